/*
 * Static entry points for server calls: each method builds an API object from its arguments and
 * the current Global.accessToken, turns its parameter map into a JSON string, and hands URL,
 * method and body to one shared RestClient. Replies arrive on the HTTP client's background thread
 * and are translated for callers in one of two ways. Login, logout, the list fetches and settings
 * treat a top-level "error" object as a server failure and otherwise map the body into model
 * objects, reporting transport, server and parse failures as MyException. All other calls go
 * through request(), which hands the parsed JSON on untouched.
 */
package com.brinoto.messenger.data.rest;

import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.model.Settings;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.model.User;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.rest.api.AddStaffAPI;
import com.brinoto.messenger.data.rest.api.AddStudentAPI;
import com.brinoto.messenger.data.rest.api.AddTemplateAPI;
import com.brinoto.messenger.data.rest.api.AllMessageListAPI;
import com.brinoto.messenger.data.rest.api.ChangePasswordAPI;
import com.brinoto.messenger.data.rest.api.DeleteStaffAPI;
import com.brinoto.messenger.data.rest.api.DeleteStudentAPI;
import com.brinoto.messenger.data.rest.api.GroupListAPI;
import com.brinoto.messenger.data.rest.api.LoginAPI;
import com.brinoto.messenger.data.rest.api.LogoutAPI;
import com.brinoto.messenger.data.rest.api.ResetPasswordAPI;
import com.brinoto.messenger.data.rest.api.SendGroupMessageAPI;
import com.brinoto.messenger.data.rest.api.SendMessageAPI;
import com.brinoto.messenger.data.rest.api.SendMessageAllAPI;
import com.brinoto.messenger.data.rest.api.SendMessageStaffAPI;
import com.brinoto.messenger.data.rest.api.SettingsAPI;
import com.brinoto.messenger.data.rest.api.StaffListAPI;
import com.brinoto.messenger.data.rest.api.StudentListAPI;
import com.brinoto.messenger.data.rest.api.TemplateListAPI;
import com.brinoto.messenger.data.rest.api.UpdateDeviceTokenAPI;
import com.brinoto.messenger.data.rest.api.UpdateStaffAPI;
import com.brinoto.messenger.data.rest.api.UpdateStudentAPI;
import com.brinoto.messenger.data.rest.api.UpdateTemplateAPI;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkWrapper {

    /**
     * One RestClient for all methods; it has no instance state, so concurrent requests from
     * different threads all reuse it.
     */
    static RestClient restClient = new RestClient();

    /**
     * On success the callback gets a User built from id, username, userType and fullName, plus the
     * accessToken string. The token is handed back, not stored here, and every later call reads
     * Global.accessToken, so those calls only carry the token once the caller saves it there.
     */
    public static void checkLogin(String username, String password, String deviceToken, final LoginCallback callback) {


        API api = new LoginAPI(username, password, deviceToken, "1.2.0", "");
        // The map is serialized up front; RestClient uses this text as a body only for POST and
        // PUT.
        String parameters = new JSONObject(api.getParams()).toString();

        restClient.request(api.getUrl(), api.getMethod(), parameters, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                // Any transport or body-parse failure is flattened to code 400 with the underlying
                // message, and no JSON is inspected.
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, null, ex);
                    return;
                }

                // isNull is true both when the key is missing and when it holds JSON null, so
                // either form counts as success. Every user field and accessToken is required: one
                // missing key throws JSONException and the login fails with code 107, never with a
                // partial User.
                if (object.isNull("error")) {
                    try {
                        User user = new User();
                        user.setId(object.getString("id"));
                        user.setUsername(object.getString("username"));
                        user.setUserType(object.getString("userType"));
                        user.setFullName(object.getString("fullName"));
                        String accessToken = object.getString("accessToken");
                        callback.completed(user, accessToken, null);
                    } catch (JSONException e) {
                        e.printStackTrace();

                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, null, ex);
                    }

                } else {
                    try {
                        // The error branch expects an object with an int code and a string
                        // message, e.g. {"error":{"code":5,"message":"x"}} becomes MyException(5,
                        // "x"); an error given as a plain string, or lacking either key, falls to
                        // code 107 instead.
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, null, ex);
                    }
                }
            }
        });


    }

    /**
     * The flag passed to SubmitCallback is false on every path, so callers can tell success only
     * by a null error.
     */
    public static void logout(final SubmitCallback callback) {
        API api = new LogoutAPI(Global.accessToken);
        // Null parameters are passed; RestClient reads them only when the API method is POST or
        // PUT.
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    // Only logout separates an unreachable server (ConnectException) as 404
                    // "Network not found"; every other transport failure stays 400.
                    if (error instanceof ConnectException) {
                        MyException ex = new MyException(404, "Network not found");
                        callback.completed(false, ex);
                        return;
                    }

                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(false, ex);
                    return;
                }

                if (object.isNull("error")) {
                    callback.completed(false, null);
                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        // The server's own error code is dropped and replaced by 301; only the
                        // message is kept.
                        MyException ex = new MyException(301, errorData.getString("message"));
                        callback.completed(false, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(false, ex);
                    }
                }
            }
        });

    }

    /**
     * Goes through request(), so the callback receives the raw response and must check its "error"
     * field itself.
     */
    public static void resetPassword(String mobileNumber, final NetworkCallback callback) {
        API api = new ResetPasswordAPI(mobileNumber, Global.accessToken);
        request(api, callback);
    }

    /**
     * Maps each element of the response's "results" array, in array order, to a Message via
     * mapJson before delivering the list.
     */
    public static void getAllMessages(final AppCallback callback) {
        API api = new AllMessageListAPI(Global.accessToken);
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        // An empty results array yields an empty list, not null. A missing results
                        // key or any element that is not a JSON object aborts the whole list with
                        // code 107, so no partial list is ever delivered.
                        JSONArray jsonArray = object.getJSONArray("results");
                        List<Message> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Message item = new Message();
                            item.mapJson(jsonArray.getJSONObject(i));
                            list.add(item);
                        }

                        callback.completed(list, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }

                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });

    }

    /**
     * Same parse and error handling as getAllMessages, building Student items; the callback is
     * raw-typed, so callers cast the list elements to Student.
     */
    public static void getStudentList(final AppCallback callback) {
        API api = new StudentListAPI(Global.accessToken);
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        JSONArray jsonArray = object.getJSONArray("results");
                        List<Student> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Student item = new Student();
                            item.mapJson(jsonArray.getJSONObject(i));
                            list.add(item);
                        }

                        callback.completed(list, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }

                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });

    }

    /**
     * Same flow as getAllMessages with Staff items; a single bad element fails the whole list with
     * code 107.
     */
    public static void getStaffList(final AppCallback callback) {
        API api = new StaffListAPI(Global.accessToken);
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        JSONArray jsonArray = object.getJSONArray("results");
                        List<Staff> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Staff item = new Staff();
                            item.mapJson(jsonArray.getJSONObject(i));
                            list.add(item);
                        }

                        callback.completed(list, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }

                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });

    }

    /**
     * Same flow as getAllMessages with UserGroup items.
     */
    public static void getGroupList(final AppCallback callback) {
        API api = new GroupListAPI(Global.accessToken);
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        JSONArray jsonArray = object.getJSONArray("results");
                        List<UserGroup> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UserGroup item = new UserGroup();
                            item.mapJson(jsonArray.getJSONObject(i));
                            list.add(item);
                        }

                        callback.completed(list, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }

                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });

    }

    /**
     * Same flow as getAllMessages with Template items.
     */
    public static void getTemplateList(final AppCallback callback) {
        API api = new TemplateListAPI(Global.accessToken);
        restClient.request(api.getUrl(), api.getMethod(), null, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        JSONArray jsonArray = object.getJSONArray("results");
                        List<Template> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Template item = new Template();
                            item.mapJson(jsonArray.getJSONObject(i));
                            list.add(item);
                        }

                        callback.completed(list, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }

                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });

    }

    /**
     * Create and update calls for students, staff and templates pass the model to its API class
     * and use request(), so a server-side error and a real success both arrive in onSuccess.
     */
    public static void addStudent(Student item, final NetworkCallback callback) {
        API api = new AddStudentAPI(item, Global.accessToken);
        request(api, callback);
    }

    public static void updateStudent(Student item, final NetworkCallback callback) {
        API api = new UpdateStudentAPI(item, Global.accessToken);
        request(api, callback);
    }

    public static void addStaff(Staff item, final NetworkCallback callback) {
        API api = new AddStaffAPI(item, Global.accessToken);
        request(api, callback);
    }

    public static void updateStaff(Staff item, final NetworkCallback callback) {
        API api = new UpdateStaffAPI(item, Global.accessToken);
        request(api, callback);
    }

    public static void addTemplate(Template item, final NetworkCallback callback) {
        API api = new AddTemplateAPI(item, Global.accessToken);
        request(api, callback);
    }

    public static void updateTemplate(Template item, final NetworkCallback callback) {
        API api = new UpdateTemplateAPI(item, Global.accessToken);
        request(api, callback);
    }

    /**
     * Both passwords travel in the API parameter map; the outcome is the raw response from
     * request().
     */
    public static void changePassword(String oldPassword, String newPassword, final NetworkCallback callback) {
        API api = new ChangePasswordAPI(oldPassword, newPassword, Global.accessToken);
        request(api, callback);
    }

    /**
     * Unlike the list calls, the result is read from a "success" object, e.g. {"success":{...}} is
     * mapped into one Settings instance; a missing or non-object success value gives code 107.
     */
    public static void getSettings(final AddCallback<Settings> callback) {
        API api = new SettingsAPI(Global.accessToken);
        String parameters = new JSONObject(api.getParams()).toString();

        restClient.request(api.getUrl(), api.getMethod(), parameters, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.completed(null, ex);
                    return;
                }

                if (object.isNull("error")) {
                    try {
                        Settings item = new Settings();
                        item.mapJson(object.getJSONObject("success"));
                        callback.completed(item, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                } else {
                    try {
                        JSONObject errorData = object.getJSONObject("error");
                        MyException ex = new MyException(errorData.getInt("code"), errorData.getString("message"));
                        callback.completed(null, ex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyException ex = new MyException(107, e.getMessage());
                        callback.completed(null, ex);
                    }
                }
            }
        });
    }

    /**
     * Delete calls take only the item id; whether the deletion happened must be read from the raw
     * response given to onSuccess.
     */
    public static void deleteStudent(String itemId, final NetworkCallback callback) {
        API api = new DeleteStudentAPI(itemId, Global.accessToken);
        request(api, callback);
    }

    public static void deleteStaff(String itemId, final NetworkCallback callback) {
        API api = new DeleteStaffAPI(itemId, Global.accessToken);
        request(api, callback);
    }

    /**
     * Shared path for calls with no model mapping. The parsed JSON goes straight to onSuccess
     * without any look at an "error" field, so a server-side failure still reaches onSuccess. Only
     * transport or body-parse failures reach onFailure, wrapped as MyException with code 400.
     */
    public static void request(API api, final NetworkCallback callback) {
        String parameters = new JSONObject(api.getParams()).toString();

        restClient.request(api.getUrl(), api.getMethod(), parameters, new RestHttpCallback() {
            @Override
            public void completed(JSONObject object, Exception error) {
                if (error != null) {
                    MyException ex = new MyException(400, error.getMessage());
                    callback.onFailure(ex);
                    return;
                }

                callback.onSuccess(object);
            }
        });
    }

    /**
     * Passes the message text and both recipient lists as given to SendMessageAPI; the outcome is
     * the raw response from request().
     */
    public static void sendMessage(String messageText, ArrayList<String> students, ArrayList<String> staffs, final NetworkCallback callback) {
        API api = new SendMessageAPI(messageText, students, staffs, Global.accessToken);
        NetworkWrapper.request(api, callback);
    }

    /**
     * sendGroupMessage, sendMessageStaff and sendMessageAll differ only in the API class built and
     * its arguments, and all report through request().
     */
    public static void sendGroupMessage(String messageText, ArrayList<String> groups, final NetworkCallback callback) {
        API api = new SendGroupMessageAPI(messageText, groups, Global.accessToken);
        NetworkWrapper.request(api, callback);
    }

    public static void sendMessageStaff(String messageText, final NetworkCallback callback) {
        API api = new SendMessageStaffAPI(messageText, Global.accessToken);
        NetworkWrapper.request(api, callback);
    }

    public static void sendMessageAll(String messageText, final NetworkCallback callback) {
        API api = new SendMessageAllAPI(messageText, Global.accessToken);
        NetworkWrapper.request(api, callback);
    }

    /**
     * Sends the new device token along with the current access token; as with every request()
     * call, onSuccess alone does not show that the server accepted it.
     */
    public static void updateDeviceToken(String newToken, final NetworkCallback callback) {
        API api = new UpdateDeviceTokenAPI(newToken, Global.accessToken);
        request(api, callback);
    }
}

/*
 * Downloads server data into the local Realm database as a chain of stages: received messages
 * first, then, only when syncAll is set, user groups, staff, students and templates. Each stage
 * replaces every local row of its type with the server list. It then broadcasts two intents, one
 * named for the stage and the general data-sync one, each carrying RESULT_OK or RESULT_CANCELED.
 * Each successful stage starts the next from its network callback, while a failed stage ends the
 * chain and, on HTTP 401, also broadcasts a logout. The static flags are shared with the rest of
 * the app and decide whether a new intent starts a sync.
 */
package com.brinoto.messenger.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.model.realm.MessageRealm;
import com.brinoto.messenger.data.model.realm.StaffRealm;
import com.brinoto.messenger.data.model.realm.StudentRealm;
import com.brinoto.messenger.data.model.realm.TemplateRealm;
import com.brinoto.messenger.data.model.realm.UserGroupRealm;
import com.brinoto.messenger.data.rest.AppCallback;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkWrapper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Timer;

public class DataSyncService extends IntentService {

    /**
     * Holds the same action string as USER_GROUP_NOTIFICATION, so receivers registered for either
     * constant get the group broadcasts.
     */
    public static final String USER_LIST_NOTIFICATION = "com.brinoto.messenger.usergroup";
    public static final String RESULT = "result";
    public static final String USER_GROUP_NOTIFICATION = "com.brinoto.messenger.usergroup";
    public static final String STAFF_NOTIFICATION = "com.brinoto.messenger.staff";
    public static final String STUDENT_NOTIFICATION = "com.brinoto.messenger.student";
    public static final String TEMPLATE_LIST_NOTIFICATION = "com.brinoto.messenger.template";
    public static final String MESSAGE_NOTIFICATION = "com.brinoto.messenger.message";
    public static final String DATA_SYNC_NOTIFICATION = "com.brinoto.messenger.datasync";
    public static final String LOGOUT_NOTIFICATION = "com.brinoto.messenger.logout";

    private int result = 0;
    private static Timer timer = new Timer(true);
    /**
     * Set when a sync starts and cleared as each stage's callback finishes; while it is true, a
     * new intent does nothing.
     */
    public static boolean currentlySynchronizing = false;
    /**
     * Read only after the message stage succeeds; when it is false, the chain stops after
     * messages.
     */
    public static boolean syncAll = false;
    /**
     * One-shot request to sync even with auto sync off; it is reset when a sync actually starts.
     */
    public static boolean manualSynchronizing = false;

    public DataSyncService() {
        // IntentService handles intents one at a time on a single worker thread that carries this
        // name.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Starts only when no sync is marked running and either auto sync is enabled or a manual
        // sync was requested. For example, with auto sync off and manualSynchronizing true, one
        // sync starts and the flag is reset, so the next intent with auto sync off is ignored.
        if (!currentlySynchronizing && (SharedData.getInstance().getAutoSyncEnabled() || manualSynchronizing)) {
            // Without an access token nothing happens and manualSynchronizing stays set, so the
            // manual request is kept for a later intent.
            if (Global.accessToken != null) {
                currentlySynchronizing = true;
                manualSynchronizing = false;
                getReceivedMessages();
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Broadcasts an intent whose action is the notification string, with the result code under the
     * RESULT extra; receivers filter on the action.
     */
    private void publishResults(int result, String notification) {

        Intent intent = new Intent(notification);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);


    }

    /**
     * This service clears no session data itself; it only broadcasts LOGOUT_NOTIFICATION with
     * RESULT_OK.
     */
    private void signOut() {
        publishResults(Activity.RESULT_OK, LOGOUT_NOTIFICATION);
    }

    void getReceivedMessages() {

        NetworkWrapper.getAllMessages(new AppCallback<Message>() {
            @Override
            public void completed(List<Message> arrayList, MyException error) {
                if (error == null) {
                    // Deletes every stored message first, so messages missing from the server list
                    // disappear locally, then inserts each received one. copyToRealmOrUpdate
                    // upserts by primary key, so if two received items share a key, only the later
                    // one is kept.
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<MessageRealm> messages = realm.where(MessageRealm.class).findAll();
                    realm.beginTransaction();
                    messages.deleteAllFromRealm();
                    realm.commitTransaction();

                    // Each item is written in its own transaction; an empty server list leaves the
                    // table empty and still reports success.
                    for (int i = 0; i < arrayList.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new MessageRealm(arrayList.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    publishResults(Activity.RESULT_OK, MESSAGE_NOTIFICATION);
                    publishResults(Activity.RESULT_OK, DATA_SYNC_NOTIFICATION);
                    // The flag is cleared before the group stage begins, so the later stages run
                    // with it unset.
                    currentlySynchronizing = false;

                    // With syncAll false, the chain ends here after messages only.
                    if (syncAll) {
                        getGroupList();
                    }

                } else {
                    publishResults(Activity.RESULT_CANCELED, MESSAGE_NOTIFICATION);
                    publishResults(Activity.RESULT_CANCELED, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;
                    // An HTTP 401 error also broadcasts a logout; other errors only report
                    // RESULT_CANCELED and end the chain.
                    if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        signOut();
                }
            }
        });
    }

    /**
     * Same replace-all pattern as the message stage, for user groups; success always moves on to
     * staff, whatever syncAll holds.
     */
    void getGroupList() {

        NetworkWrapper.getGroupList(new AppCallback<UserGroup>() {
            @Override
            public void completed(List<UserGroup> arrayList, MyException error) {

                if (error == null) {
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<UserGroupRealm> groups = realm.where(UserGroupRealm.class).findAll();
                    realm.beginTransaction();
                    groups.deleteAllFromRealm();
                    realm.commitTransaction();

                    for (int i = 0; i < arrayList.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new UserGroupRealm(arrayList.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    publishResults(Activity.RESULT_OK, USER_GROUP_NOTIFICATION);
                    publishResults(Activity.RESULT_OK, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    // Next stage; the order after messages is groups, staff, students, templates.
                    getStaffList();
                } else {
                    publishResults(Activity.RESULT_CANCELED, USER_GROUP_NOTIFICATION);
                    publishResults(Activity.RESULT_CANCELED, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        signOut();
                }

            }
        });

    }

    /**
     * Replaces stored staff with the server list and, on success, continues with students.
     */
    void getStaffList() {
        NetworkWrapper.getStaffList(new AppCallback<Staff>() {
            @Override
            public void completed(List<Staff> arrayList, MyException error) {
                if (error == null) {
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<StaffRealm> staffRealms = realm.where(StaffRealm.class).findAll();
                    realm.beginTransaction();
                    staffRealms.deleteAllFromRealm();
                    realm.commitTransaction();


                    for (int i = 0; i < arrayList.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new StaffRealm(arrayList.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    publishResults(Activity.RESULT_OK, STAFF_NOTIFICATION);
                    publishResults(Activity.RESULT_OK, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    getStudentList();
                } else {
                    publishResults(Activity.RESULT_CANCELED, STAFF_NOTIFICATION);
                    publishResults(Activity.RESULT_CANCELED, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        signOut();
                }
            }
        });
    }

    /**
     * Replaces stored students with the server list and, on success, continues with templates.
     */
    void getStudentList() {

        NetworkWrapper.getStudentList(new AppCallback<Student>() {
            @Override
            public void completed(List<Student> arrayList, MyException error) {
                if (error == null) {
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<StudentRealm> studentRealms = realm.where(StudentRealm.class).findAll();
                    realm.beginTransaction();
                    studentRealms.deleteAllFromRealm();
                    realm.commitTransaction();


                    for (int i = 0; i < arrayList.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new StudentRealm(arrayList.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    publishResults(Activity.RESULT_OK, STUDENT_NOTIFICATION);
                    publishResults(Activity.RESULT_OK, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    getTemplateList();
                } else {
                    publishResults(Activity.RESULT_CANCELED, STUDENT_NOTIFICATION);
                    publishResults(Activity.RESULT_CANCELED, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        signOut();
                }
            }
        });
    }

    /**
     * Last stage: replaces the stored templates that the template screens read from Realm, and
     * starts no further stage.
     */
    void getTemplateList() {

        NetworkWrapper.getTemplateList(new AppCallback<Template>() {
            @Override
            public void completed(List<Template> arrayList, MyException error) {
                if (error == null) {
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<TemplateRealm> templateList = realm.where(TemplateRealm.class).findAll();
                    realm.beginTransaction();
                    templateList.deleteAllFromRealm();
                    realm.commitTransaction();


                    for (int i = 0; i < arrayList.size(); i++) {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new TemplateRealm(arrayList.get(i)));
                        realm.commitTransaction();
                    }
                    realm.close();

                    publishResults(Activity.RESULT_OK, TEMPLATE_LIST_NOTIFICATION);
                    publishResults(Activity.RESULT_OK, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                } else {
                    publishResults(Activity.RESULT_CANCELED, TEMPLATE_LIST_NOTIFICATION);
                    publishResults(Activity.RESULT_CANCELED, DATA_SYNC_NOTIFICATION);
                    currentlySynchronizing = false;

                    if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                        signOut();
                }
            }
        });
    }
}

/*
 * Composes one message and sends it to the recipients passed in the launch intent. onCreate reads
 * the message type, a staff flag and two lists of "id:name" strings, and builds recipient lists
 * that a RecyclerView shows; a template picker can fill in the text. On send, the text is checked,
 * a signature is appended, and the message type picks one of four NetworkWrapper calls. Each
 * callback dismisses the shared progress dialog and hands off to handleResponse or handleFailure,
 * which post their work to the UI thread; on success the code starts DataSyncService and closes
 * the screen.
 */
package com.brinoto.messenger.presentation.message.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brinoto.messenger.R;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.model.Recipient;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.message.adapter.RecipientAdapter;
import com.brinoto.messenger.presentation.template.activity.TemplateListActivity;
import com.brinoto.messenger.service.DataSyncService;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddMessageActivity extends AppCompatActivity implements AdapterListener<Recipient> {

    /**
     * These are the values expected in the "messageType" extra. The send switch dispatches on
     * them, and any other value is sent the same way as MESSAGE_TYPE_INDIVIDUAL.
     */
    public static final int MESSAGE_TYPE_INDIVIDUAL = 0;
    public static final int MESSAGE_TYPE_GROUP = 1;
    public static final int MESSAGE_TYPE_STAFF = 2;
    public static final int MESSAGE_TYPE_ALL = 3;

    /**
     * Created in attemptSendMessage and dismissed by every network callback, so it must exist
     * before any send method runs.
     */
    ProgressDialog progressDialog;
    /**
     * Ids that run parallel to receiverList, one for each parsed individual entry; these ids are
     * what actually gets sent.
     */
    ArrayList<String> receiverIds = new ArrayList<>();
    /**
     * Ids that run parallel to receiverGroupList; these are sent for group messages.
     */
    ArrayList<String> receiverGroupIds = new ArrayList<>();
    ArrayList<Recipient> receiverList = new ArrayList<>();
    ArrayList<Recipient> receiverGroupList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecipientAdapter adapter;
    private EditText mMessageTextView;
    private int messageType = MESSAGE_TYPE_INDIVIDUAL;
    private boolean isStaff = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.setTitle("Send Message");
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LinearLayout layoutSelectTemplate = findViewById(R.id.layout_select_template);
        layoutSelectTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent templateIntent = new Intent(AddMessageActivity.this, TemplateListActivity.class);
                // onActivityResult matches request code 1 to take in the chosen template text.
                startActivityForResult(templateIntent, 1);
            }
        });

        // If these extras are missing, the screen defaults to an individual message to non-staff
        // recipients.
        messageType = getIntent().getIntExtra("messageType", MESSAGE_TYPE_INDIVIDUAL);
        isStaff = getIntent().getBooleanExtra("isStaff", false);

        // Each entry has the form "id:name"; for example "12:Maths" gives id "12" and name
        // "Maths". Entries without a colon are skipped, and anything after a second colon is
        // dropped. The list must be present in the intent, because size() is called on it
        // directly.
        ArrayList<String> receivedReceiverIds = getIntent().getStringArrayListExtra("receiverIds");
        for (int i = 0; i < receivedReceiverIds.size(); i++) {
            String receivedId = receivedReceiverIds.get(i);
            String[] idAndName = receivedId.split(":");
            if (idAndName.length > 1) {
                Recipient recipient = new Recipient();
                recipient.setId(idAndName[0]);
                recipient.setName(idAndName[1]);
                receiverList.add(recipient);
                receiverIds.add(idAndName[0]);
            }
        }

        // Group entries use the same "id:name" form and the same parsing rules.
        ArrayList<String> receivedGroupIds = getIntent().getStringArrayListExtra("receiverGroupIds");
        for (int i = 0; i < receivedGroupIds.size(); i++) {
            String receivedId = receivedGroupIds.get(i);
            String[] idAndName = receivedId.split(":");
            if (idAndName.length > 1) {
                Recipient recipient = new Recipient();
                recipient.setId(idAndName[0]);
                recipient.setName(idAndName[1]);
                receiverGroupList.add(recipient);
                receiverGroupIds.add(idAndName[0]);
            }
        }


        mMessageTextView = findViewById(R.id.txt_message);

        Button sendMessageButton = findViewById(R.id.send_button);
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSendMessage();
            }
        });

        recyclerView = findViewById(R.id.item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only one list is shown. Individual messages show the person list; every other type shows
        // the group list.
        if (messageType == MESSAGE_TYPE_INDIVIDUAL) {
            adapter = new RecipientAdapter(receiverList, this);
        } else {
            adapter = new RecipientAdapter(receiverGroupList, this);
        }
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply from the template picker replaces the text; a cancelled pick
        // keeps whatever was typed.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mMessageTextView.setText(data.getStringExtra("message"));
            }
        }
    }

    /**
     * Checks the text, then sends it according to the message type. An empty text field gets an
     * error and the focus, and no network call is made. Otherwise a non-cancelable progress dialog
     * blocks the screen until a callback dismisses it.
     */
    private void attemptSendMessage() {

        // Reset errors.
        mMessageTextView.setError(null);

        boolean cancel = false;
        View focusView = null;

        if (mMessageTextView.getText().toString().length() == 0) {
            mMessageTextView.setError("Required");
            focusView = mMessageTextView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt to send message and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            String messageText = mMessageTextView.getText().toString();
            // The signature depends on the current user and goes on a new line after the typed
            // text. User type "ADMIN" gets a fixed principal sign-off; anyone else gets their full
            // name.
            if (Global.currentUser.getUserType().equals("ADMIN")){
                messageText += "\n- Regards, Principal";
            }else {
                messageText += "\n- Regards, "+Global.currentUser.getFullName();
            }
            switch (messageType) {
                case MESSAGE_TYPE_INDIVIDUAL:
                    // The staff flag decides which slot the selected ids fill. When it is set they
                    // go in as staff ids, otherwise as student ids, and the other slot gets an
                    // empty list.
                    if (isStaff) {
                        sendMessage(messageText, new ArrayList<String>(), receiverIds);
                    } else {
                        sendMessage(messageText, receiverIds, new ArrayList<String>());
                    }
                    break;
                case MESSAGE_TYPE_GROUP:
                    sendGroupMessage(messageText, receiverGroupIds);
                    break;
                case MESSAGE_TYPE_STAFF:
                    sendMessageStaff(messageText);
                    break;
                case MESSAGE_TYPE_ALL:
                    sendMessageAll(messageText);
                    break;

                default:
                    if (isStaff) {
                        sendMessage(messageText, new ArrayList<String>(), receiverIds);
                    } else {
                        sendMessage(messageText, receiverIds, new ArrayList<String>());
                    }
                    break;
            }

        }
    }


    /**
     * Sends to explicit lists of student and staff ids. Both callbacks dismiss the dialog before
     * passing the result on.
     */
    void sendMessage(String message, ArrayList<String> studentIds, ArrayList<String> staffIds) {
        progressDialog.show();
        NetworkWrapper.sendMessage(message, studentIds, staffIds, new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();
                handleResponse(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                handleFailure();
            }
        });
    }

    /**
     * Sends to the selected group ids, with the same dialog and result handling as sendMessage.
     */
    void sendGroupMessage(String message, ArrayList<String> groupIds) {
        NetworkWrapper.sendGroupMessage(message, groupIds, new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();
                handleResponse(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                handleFailure();
            }
        });
    }

    /**
     * Passes no id list at all; NetworkWrapper.sendMessageStaff decides who receives the message.
     */
    void sendMessageStaff(String message) {
        NetworkWrapper.sendMessageStaff(message, new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();
                handleResponse(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                handleFailure();
            }
        });
    }

    /**
     * Passes no id list at all; NetworkWrapper.sendMessageAll decides who receives the message.
     */
    void sendMessageAll(String message) {
        NetworkWrapper.sendMessageAll(message, new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();
                handleResponse(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                handleFailure();
            }
        });
    }

    /**
     * Treats the reply as a success only when its "error" key is missing or JSON null. Both
     * outcomes are posted to the UI thread, because the toast, the service start and finish must
     * run there, whatever thread the callback arrives on.
     */
    void handleResponse(JSONObject jsonObject) {
        if (!jsonObject.isNull("error")) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AddMessageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    // syncAll is cleared before startService, so the value is already in place
                    // when the service starts; after that, the screen closes.
                    DataSyncService.syncAll = false;
                    Intent syncIntent = new Intent(getApplicationContext(), DataSyncService.class);
                    startService(syncIntent);
                    Toast.makeText(getApplicationContext(), "Message sent succcessfully", Toast.LENGTH_SHORT).show();
                    AddMessageActivity.this.finish();
                }
            });
        }
    }

    /**
     * A network failure only shows a toast. The screen and the typed text stay in place, so the
     * user can try sending again.
     */
    void handleFailure() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(AddMessageActivity.this, "Message not sent", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickItem(Recipient item) {

    }

    @Override
    public void onLongPressItem(Recipient item) {

    }
}

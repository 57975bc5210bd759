/*
 * Checks that a sync fills Realm and refills it after a wipe, that an unauthorized sync signs the
 * user out, and how the conversation list and a conversation show stored messages. It also checks
 * a stored message's day display in another time zone and the NetworkWrapper calls that have no
 * screen. Answer turns a NetworkCallback reply into something waitFor can poll, and count reads
 * Realm directly.
 */
package com.brinoto.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.model.Settings;
import com.brinoto.messenger.data.model.realm.MessageRealm;
import com.brinoto.messenger.data.model.realm.StaffRealm;
import com.brinoto.messenger.data.model.realm.StudentRealm;
import com.brinoto.messenger.data.model.realm.TemplateRealm;
import com.brinoto.messenger.data.model.realm.UserGroupRealm;
import com.brinoto.messenger.data.rest.AddCallback;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.login.LoginActivity;
import com.brinoto.messenger.presentation.message.activity.MessageDetailActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Sync into Realm, the conversation list, a conversation, the calls with no screen. */
@RunWith(RobolectricTestRunner.class)
public class SyncAndMessagesTest {

    /**
     * Kept so that a test can reset it mid-session or read back what it stored.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = TestSupport.backend();
    }

    @Test
    public void syncAfterLoginAndFromTheDrawerFillsRealm() throws Exception {
        MainActivity main = TestSupport.login("9000000001", "admin123");
        TestSupport.runStartedServices();
        // Templates come last in the sync chain, so once they are stored the other tables are
        // complete.
        waitForCount(TemplateRealm.class, 1);
        assertEquals(2, count(UserGroupRealm.class));
        assertEquals(1, count(StaffRealm.class));
        assertEquals(2, count(StudentRealm.class));

        // Wiping every table before the drawer sync shows that the sync refills them, rather than
        // the counts surviving from before.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        TestSupport.drawer(main, R.id.nav_sync);
        TestSupport.runStartedServices();
        waitForCount(TemplateRealm.class, 1);
        assertEquals(2, count(StudentRealm.class));
    }

    @Test
    public void unauthorizedSyncSignsOut() throws Exception {
        MainActivity main = TestSupport.login("9000000002", "staff123");
        // Resetting after login makes the backend refuse the drawer sync; the app must then open
        // the login screen and drop its access token.
        backend.reset();
        TestSupport.drawer(main, R.id.nav_sync);
        TestSupport.runStartedServices();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStartedActivity(main).getComponent().getClassName());
        assertNull(SharedData.getInstance().getAccessToken());
    }

    @Test
    public void pullToRefreshListsConversationsAndATapOpensThatConversation() throws Exception {
        MainActivity main = TestSupport.login("9000000001", "admin123");
        // Both messages go straight through NetworkWrapper; await waits for each reply and checks
        // it carries no error.
        Answer all = new Answer();
        NetworkWrapper.sendMessageAll("Exams on Monday", all);
        all.await();
        Thread.sleep(1100); // the newer conversation sorts first
        Answer group = new Answer();
        NetworkWrapper.sendGroupMessage("Trip on Friday", new ArrayList<>(Arrays.asList("4")), group);
        group.await();

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field and calls onRefresh just as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        final RecyclerView list = main.findViewById(R.id.item_list);
        // Requiring both the adapter count and the laid-out child count makes sure getChildAt
        // below returns real rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(2, count(MessageRealm.class));
        assertEquals(Color.parseColor("#052049"), TestSupport.circleColour(list.getChildAt(0).findViewById(R.id.user_image_text)));
        assertEquals(Color.parseColor("#058488"), TestSupport.circleColour(list.getChildAt(1).findViewById(R.id.user_image_text)));

        // Newest first: the group message was sent later, so it is row 0.
        String[][] expected = {{"Class 1", "Trip on Friday"}, {"All", "Exams on Monday"}};
        for (int i = 0; i < expected.length; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(expected[i][0], ((TextView) row.itemView.findViewById(R.id.user_name_text)).getText().toString());
            // Each tap starts the detail screen with a senderName extra, and that conversation
            // holds only its own single message.
            row.itemView.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getStringExtra("senderName"));
            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
            RecyclerView messages = detail.findViewById(R.id.item_list);
            assertEquals(1, messages.getAdapter().getItemCount());
            String text = ((TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_text)).getText().toString();
            assertEquals(expected[i][1], text);
        }
    }

    @Test
    public void aMessageSentAtNoonShowsItsOwnDayInTheListAndTheConversation() throws Exception {
        // The default zone is saved and restored in finally, so other tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Built from JSON and stored in Realm before login, so both views show it without a
            // sync.
            Message noon = new Message(); // as an earlier sync stored it
            noon.mapJson(new JSONObject().put("id", "50").put("messageText", "Fees due").put("messageTime", "20261211123000")
                    .put("receiverId", "0").put("receiverName", "All").put("isGroupMessage", true).put("isSentMessage", true));
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new MessageRealm(noon));
            realm.commitTransaction();
            MainActivity main = TestSupport.login("9000000001", "admin123");

            final RecyclerView list = main.findViewById(R.id.item_list);
            // Only one message is stored, so the list settles at one child.
            TestSupport.waitFor(() -> list.getChildCount() == 1);
            View row = list.getChildAt(0);
            assertEquals("Dec 11", ((TextView) row.findViewById(R.id.message_time_text)).getText().toString()); // 07:30 in New York
            row.performClick();
            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            View message = ((RecyclerView) detail.findViewById(R.id.item_list)).getChildAt(0);
            assertEquals("Dec 11", ((TextView) message.findViewById(R.id.message_time_text)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deviceTokenAndSettingsCalls() throws Exception {
        TestSupport.login("9000000002", "staff123");
        Answer answer = new Answer();
        NetworkWrapper.updateDeviceToken("device-42", answer);
        answer.await();
        // Two slots let the callback store either the settings or the error; the wait polls until
        // one of them is set.
        final Object[] settings = new Object[2];
        NetworkWrapper.getSettings(new AddCallback<Settings>() {
            @Override
            public void completed(Settings object, MyException error) {
                settings[0] = object;
                settings[1] = error;
            }
        });
        TestSupport.waitFor(() -> settings[0] != null || settings[1] != null);
        // The backend records the device token per user, so the update can be checked on its side.
        assertEquals("device-42", backend.deviceTokenOf("9000000002"));
        assertNull(settings[1]);
    }

    /** A network answer to wait for. */
    private static class Answer implements NetworkCallback {
        /**
         * volatile so that a write from whatever thread calls onSuccess is seen by the polling
         * test thread.
         */
        private volatile JSONObject json;

        @Override
        public void onSuccess(JSONObject jsonObject) {
            json = jsonObject;
        }

        /**
         * A failure leaves json null, so await ends with waitFor's timeout.
         */
        @Override
        public void onFailure(Exception e) {
        }

        void await() throws Exception {
            TestSupport.waitFor(() -> json != null);
            // isNull is true when "error" is missing or JSON null.
            assertTrue(json.isNull("error"));
        }
    }

    /**
     * Counts every row of the type in the default Realm instance.
     */
    private static int count(Class<? extends RealmObject> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    private static void waitForCount(final Class<? extends RealmObject> type, final int expected) throws Exception {
        TestSupport.waitFor(() -> count(type) == expected);
    }
}

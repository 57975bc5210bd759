/*
 * Drives the app's screens under Robolectric against the backend from TestSupport: it logs in,
 * syncs, and then taps lists and forms the way a user would. Each step builds the next screen from
 * the intent the previous one started (open) and passes a closed form's result back to its list by
 * hand (closesInto). List contents are read from the name views of rows after a forced layout, and
 * Realm rows are read back sorted so that query order never matters. The syncsDone counter is fed
 * by a receiver registered before any login, and runSync waits on it to know that a sync chain has
 * finished.
 */
package com.brinoto.messenger;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brinoto.messenger.data.model.realm.*;
import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.group.activity.*;
import com.brinoto.messenger.presentation.message.activity.AddMessageActivity;
import com.brinoto.messenger.presentation.staff.activity.*;
import com.brinoto.messenger.presentation.student.activity.*;
import com.brinoto.messenger.presentation.template.activity.*;
import com.brinoto.messenger.service.DataSyncService;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending messages, and the group, student, staff and template screens, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ManageAndSendTest {

    /**
     * Only ever grows and is never reset, so runSync compares it against a snapshot taken before
     * it starts services rather than against a fixed value.
     */
    private final AtomicInteger syncsDone = new AtomicInteger();

    @Before
    public void setUp() {
        // Resets the backend to its seed before each test, so the names and counts asserted below
        // hold whatever an earlier test added or deleted.
        TestSupport.backend();
        // The sync chain ends with the templates; the app announces it with this broadcast.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                syncsDone.incrementAndGet();
            }
        }, new IntentFilter(DataSyncService.TEMPLATE_LIST_NOTIFICATION));
    }

    /**
     * Goes through every send path on the group selection screen, including the three refusals
     * (nothing ticked, empty text, Staff mixed with a group), then logs in as each recipient to
     * check who received what.
     */
    @Test
    public void adminSendsEachMessageTypeThroughTheScreens_eachReachesOnlyItsRecipients() throws Exception {
        MainActivity main = loginAndSync("9000000001", "admin123");
        GroupSelectionActivity groups = newMessage(main);
        // Row order is fixed: All at 0, Staff at 1, then the two classes at 2 and 3. Every tick
        // and row position below depends on it.
        assertRows(groups, "All", "Staff", "Class 1", "Class 2");
        shadowOf(groups).clickMenuItem(R.id.action_send);
        assertEquals("Select at least one group", ShadowToast.getTextOfLatestToast());
        // A refused send starts no screen, so the queue of started activities is still empty.
        assertNull(shadowOf(groups).getNextStartedActivity());

        // Ticks the first class; tick only clicks the checkbox, so the same call later unticks it.
        tick(groups, 2);
        AddMessageActivity toGroup = compose(groups, AddMessageActivity.MESSAGE_TYPE_GROUP, "Class 1");
        click(toGroup, R.id.send_button);
        // Empty text is refused with a field error and the compose screen stays open.
        assertEquals("Required", ((EditText) toGroup.findViewById(R.id.txt_message)).getError().toString());
        assertFalse(toGroup.isFinishing());
        // No service intent was queued either, so nothing went to the backend.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        send(toGroup, "Class 1 picnic on Friday");
        // Unticks the class so that the next case starts with nothing selected.
        tick(groups, 2);

        // Row 0 is tapped rather than ticked; compose is given no recipients, so the All screen
        // must list none. Row 0 is tapped again once the message is sent.
        row(groups, 0).performClick();
        send(compose(groups, AddMessageActivity.MESSAGE_TYPE_ALL), "Holiday on Monday");
        row(groups, 0).performClick();

        // Ticks Staff and the class together, which is refused with the toast. Unticking the class
        // then leaves Staff alone, which composes as MESSAGE_TYPE_STAFF.
        tick(groups, 1);
        tick(groups, 2); // Staff together with a group: not sent to the group alone
        shadowOf(groups).clickMenuItem(R.id.action_send);
        assertEquals("Send to Staff on its own", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(groups).getNextStartedActivity());
        tick(groups, 2);
        send(compose(groups, AddMessageActivity.MESSAGE_TYPE_STAFF), "Staff meeting at 4");
        // Unticks Staff so the following row taps start from an empty selection.
        tick(groups, 1);

        // Tapping a class row opens its student list instead of ticking it; that list starts with
        // an "All" row.
        row(groups, 2).performClick();
        StudentListActivity students = open(groups, StudentListActivity.class);
        // Student rows read roll number, " - ", name.
        assertRows(students, "All", "1 - Arjun Sharma");
        row(students, 1).performClick();
        // Choosing one student gives MESSAGE_TYPE_INDIVIDUAL with that student as the only
        // recipient.
        send(compose(students, AddMessageActivity.MESSAGE_TYPE_INDIVIDUAL, "Arjun Sharma"), "Arjun did well");

        // Back on the selection screen, the Staff row opens the staff list in the same way.
        row(groups, 1).performClick();
        StaffListActivity staff = open(groups, StaffListActivity.class);
        assertRows(staff, "All", "Ravi Kumar");
        row(staff, 1).performClick();
        AddMessageActivity toRavi = compose(staff, AddMessageActivity.MESSAGE_TYPE_INDIVIDUAL, "Ravi Kumar");
        // Staff and student individuals share MESSAGE_TYPE_INDIVIDUAL; the isStaff extra is what
        // tells them apart.
        assertTrue(toRavi.getIntent().getBooleanExtra("isStaff", false));
        send(toRavi, "Ravi, please see me");
        resync(main); // each recipient is a conversation of its own, as ids are unique across records
        // Five sends give five conversations. They are compared sorted because the list shows the
        // newest first.
        List<String> conversations = asList("All", "Arjun Sharma", "Class 1", "Ravi Kumar", "Staff");
        // waitFor throws AssertionError after 500 tries 20 ms apart. The catch repeats the
        // comparison once so that the failure message shows the rows actually listed, not a bare
        // timeout.
        try {
            TestSupport.waitFor(() -> sorted(rows(main)).equals(conversations));
        } catch (AssertionError timedOut) {
            assertEquals(conversations, sorted(rows(main)));
        }

        // Logout finishes this main screen; the next login builds a new one and syncs that user's
        // own messages into Realm.
        logOut(main);
        MainActivity parent = loginAndSync("9000000003", "parent123");
        // This account gets the individual, class and All messages but not the staff ones; inbox
        // strips the signature and sorts.
        assertEquals(asList("Arjun did well", "Class 1 picnic on Friday", "Holiday on Monday"), inbox());
        logOut(parent);
        loginAndSync("9000000002", "staff123");
        // The staff account gets All, Staff and its individual message, and nothing sent to a
        // class or a student.
        assertEquals(asList("Holiday on Monday", "Ravi, please see me", "Staff meeting at 4"), inbox());
    }

    /**
     * Group rows get different circle colours by position. The search is driven through
     * onQueryTextChange directly, and a filtered row still opens that group's students.
     */
    @Test
    public void groupsFromTheDrawer_listSearchAndOpenTheirStudents() throws Exception {
        MainActivity main = loginAndSync("9000000001", "admin123");
        GroupListActivity groups = fromDrawer(main, R.id.nav_groups, GroupListActivity.class);
        assertRows(groups, "Class 1", "Class 2");
        assertEquals(Color.parseColor("#052049"), TestSupport.circleColour(row(groups, 0).findViewById(R.id.group_image)));
        assertEquals(Color.parseColor("#058488"), TestSupport.circleColour(row(groups, 1).findViewById(R.id.group_image)));
        // Calls the query listener directly instead of typing into the search view; "2" matches
        // only the second class.
        groups.onQueryTextChange("2");
        assertRows(groups, "Class 2");
        row(groups, 0).performClick();
        StudentListActivity students = open(groups, StudentListActivity.class);
        assertEquals("Students", students.getTitle().toString());
        assertRows(students, "2 - Meera Nair");
    }

    /**
     * Covers validation, add, edit with the group preselected, and delete through a long-press
     * dialog. Each change is checked in the list, and then in Realm after a resync so that it is
     * known to have reached the backend.
     */
    @Test
    public void studentsFromTheDrawer_addEditAndDelete_reachTheBackend() throws Exception {
        MainActivity main = loginAndSync("9000000001", "admin123");
        StudentListActivity students = fromDrawer(main, R.id.nav_students, StudentListActivity.class);
        assertRows(students, "1 - Arjun Sharma", "2 - Meera Nair");
        students.onQueryTextChange("mee");
        assertRows(students, "2 - Meera Nair");
        // Clears the search before adding, so the new row's position is checked against the full
        // list.
        students.onQueryTextChange("");

        click(students, R.id.fab);
        AddStudentActivity add = open(students, AddStudentActivity.class);
        // The group spinner fills in the background; the save must wait for its two entries or
        // setSelection(1) would have nothing to pick.
        Spinner addGroup = groupsLoaded(add);
        // Saving without a roll number sets a field error and keeps the form open.
        click(add, R.id.save_button);
        assertEquals("Required", ((EditText) add.findViewById(R.id.txt_roll_number)).getError().toString());
        type(add, R.id.txt_roll_number, "3");
        type(add, R.id.txt_student_name, "Kiran Rao");
        type(add, R.id.txt_mobile_number1, "9111111111");
        // Position 1 is the second group, which the stored row later shows as Class 2.
        addGroup.setSelection(1);
        saveInto(add, students);
        // Rows sort by student name, not roll number, so roll 3 lands between 1 and 2.
        assertRows(students, "1 - Arjun Sharma", "3 - Kiran Rao", "2 - Meera Nair");

        row(students, 1).performClick();
        AddStudentActivity edit = open(students, AddStudentActivity.class);
        assertEquals("Edit Student", edit.getTitle().toString());
        // Edit mode reopens with the stored group already selected at position 1.
        assertEquals(1, groupsLoaded(edit).getSelectedItemPosition());
        type(edit, R.id.txt_student_name, "Kiran Menon");
        type(edit, R.id.txt_mobile_number2, "9111111112");
        saveInto(edit, students);
        assertRows(students, "1 - Arjun Sharma", "3 - Kiran Menon", "2 - Meera Nair");
        // Resyncing replaces the local rows with the backend's, so the assertion proves the edit
        // was saved there.
        resync(main);
        // Prints both mobile numbers joined by a space; a student with no second number ends in a
        // trailing space, as the expected strings show.
        Function<StudentRealm, String> student = s -> s.getStudentName() + ", " + s.getGroupName() + ", "
                + s.getMobileNumber1() + " " + s.getMobileNumber2();
        assertEquals(asList("Arjun Sharma, Class 1, 9000000003 ", "Kiran Menon, Class 2, 9111111111 9111111112",
                "Meera Nair, Class 2, 9000000004 "), stored(StudentRealm.class, student));

        // A long-press asks for confirmation in an AlertDialog whose message names the student;
        // the positive button deletes.
        row(students, 1).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete Kiran Menon?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertRows(students, "1 - Arjun Sharma", "2 - Meera Nair");
        List<String> left = asList("Arjun Sharma, Class 1, 9000000003 ", "Meera Nair, Class 2, 9000000004 ");
        // The row is gone locally at once, and still gone after a resync, so the backend deleted
        // it too.
        assertEquals(left, stored(StudentRealm.class, student));
        resync(main);
        assertEquals(left, stored(StudentRealm.class, student));
    }

    /**
     * The add form has no delete menu item and the edit form does; deleting from the edit form
     * closes it into the list, which reloads while a search is still set.
     */
    @Test
    public void staffFromTheDrawer_addSearchEdit_andDeleteFromTheEditScreen() throws Exception {
        MainActivity main = loginAndSync("9000000001", "admin123");
        StaffListActivity staff = fromDrawer(main, R.id.nav_staff, StaffListActivity.class);
        assertRows(staff, "Ravi Kumar");
        click(staff, R.id.fab);
        AddStaffActivity add = open(staff, AddStaffActivity.class);
        assertNull(((Toolbar) add.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete));
        type(add, R.id.txt_staff_name, "Lata Iyer");
        type(add, R.id.txt_mobile_number, "9222222222");
        saveInto(add, staff);
        assertRows(staff, "Lata Iyer", "Ravi Kumar");
        // The search stays set on this list from here on, which is why the reload after the delete
        // shows no rows.
        staff.onQueryTextChange("lat");
        assertRows(staff, "Lata Iyer");

        row(staff, 0).performClick();
        AddStaffActivity edit = open(staff, AddStaffActivity.class);
        assertEquals("9222222222", ((EditText) edit.findViewById(R.id.txt_mobile_number)).getText().toString());
        type(edit, R.id.txt_staff_name, "Lata Menon");
        saveInto(edit, staff);
        // The renamed row still matches "lat", so it is the only row shown.
        assertRows(staff, "Lata Menon");
        resync(main);
        Function<StaffRealm, String> member = s -> s.getStaffName() + " " + s.getMobileNumber();
        assertEquals(asList("Lata Menon 9222222222", "Ravi Kumar 9000000002"), stored(StaffRealm.class, member));

        row(staff, 0).performClick();
        AddStaffActivity delete = open(staff, AddStaffActivity.class);
        assertNotNull(((Toolbar) delete.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete));
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        // Delete finishes the form with a result, and closesInto hands that result to the list,
        // which reloads.
        closesInto(delete, staff);
        assertRows(staff); // the reload, still searching "lat", has landed before the search changes
        staff.onQueryTextChange("");
        assertRows(staff, "Ravi Kumar");
        resync(main);
        assertEquals(asList("Ravi Kumar 9000000002"), stored(StaffRealm.class, member));
    }

    /**
     * Adds and edits a template and checks the stored type and message after a resync. It then
     * picks the template from the compose screen, which opens the same list in pick mode with no
     * add button.
     */
    @Test
    public void templatesFromTheDrawer_addEditSearch_andPickOneIntoAMessage() throws Exception {
        MainActivity main = loginAndSync("9000000001", "admin123");
        TemplateListActivity templates = fromDrawer(main, R.id.nav_templates, TemplateListActivity.class);
        // The seed has a single template.
        assertRows(templates, "College is closed tomorrow");
        click(templates, R.id.fab);
        AddTemplateActivity add = open(templates, AddTemplateActivity.class);
        type(add, R.id.txt_message, "Exam on Monday");
        type(add, R.id.txt_type, "Exams");
        saveInto(add, templates);
        assertRows(templates, "College is closed tomorrow", "Exam on Monday");
        templates.onQueryTextChange("exam");
        assertRows(templates, "Exam on Monday");

        row(templates, 0).performClick();
        AddTemplateActivity edit = open(templates, AddTemplateActivity.class);
        assertEquals("Edit Template", edit.getTitle().toString());
        type(edit, R.id.txt_message, "Exam moved to Tuesday");
        saveInto(edit, templates);
        assertRows(templates, "Exam moved to Tuesday");
        resync(main);
        // The type field entered on the form is stored next to the message text; rows print as
        // type, colon, message.
        assertEquals(asList("Exams: Exam moved to Tuesday", "General: College is closed tomorrow"),
                stored(TemplateRealm.class, t -> t.getType() + ": " + t.getMessage()));

        GroupSelectionActivity groups = newMessage(main);
        assertRows(groups, "All", "Staff", "Class 1", "Class 2");
        row(groups, 0).performClick();
        AddMessageActivity compose = compose(groups, AddMessageActivity.MESSAGE_TYPE_ALL);
        // Opens the template list from compose; tapping a row there closes it with the text as a
        // result instead of opening an editor.
        click(compose, R.id.layout_select_template);
        TemplateListActivity pick = open(compose, TemplateListActivity.class);
        assertEquals(View.GONE, pick.findViewById(R.id.fab).getVisibility());
        // This list instance is new, so the earlier "exam" search on the other instance does not
        // filter it.
        assertRows(pick, "College is closed tomorrow", "Exam moved to Tuesday");
        row(pick, 1).performClick();
        closesInto(pick, compose);
        assertEquals("Exam moved to Tuesday", ((EditText) compose.findViewById(R.id.txt_message)).getText().toString());
    }

    // ---- steps ----

    /** Logs in on the login screen and runs the sync it starts until it is through. */
    private MainActivity loginAndSync(String username, String password) throws Exception {
        // The login screen starts the sync service, and runSync then runs it.
        MainActivity main = TestSupport.login(username, password);
        runSync();
        return main;
    }

    /**
     * The snapshot is taken before services run so that an earlier sync's broadcast cannot satisfy
     * the wait. runStartedServices drains every queued service intent, not just the sync.
     */
    private void runSync() throws Exception {
        final int before = syncsDone.get();
        TestSupport.runStartedServices();
        TestSupport.waitFor(() -> syncsDone.get() > before);
    }

    /** The drawer's "Sync": everything again from the backend. */
    private void resync(MainActivity main) throws Exception {
        // The drawer item only queues the sync service; runSync is what runs it.
        TestSupport.drawer(main, R.id.nav_sync);
        runSync();
    }

    private static void logOut(MainActivity main) throws Exception {
        TestSupport.drawer(main, R.id.nav_logout);
        TestSupport.waitFor(main::isFinishing);
    }

    private static <T extends Activity> T fromDrawer(MainActivity main, int item, Class<T> screen) throws Exception {
        TestSupport.drawer(main, item);
        return open(main, screen);
    }

    /** The message list's "+" button. */
    private static GroupSelectionActivity newMessage(MainActivity main) throws Exception {
        // The add button belongs to the fragment in R.id.container, not to the activity's own
        // layout, so it is looked up through the fragment's view.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.fab).performClick();
        return open(main, GroupSelectionActivity.class);
    }

    /** Builds the screen {@code from} has just started, which must be {@code screen}. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        // Waits for the started intent, checks its target class, and builds the screen from that
        // intent so its extras are present.
        Intent intent = TestSupport.nextStartedActivity(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves a form; it closes and hands its result back to the list. */
    private static void saveInto(Activity form, Activity list) throws Exception {
        click(form, R.id.save_button);
        closesInto(form, list);
    }

    /** Waits for the screen to close and hands its result to the one that opened it. */
    private static void closesInto(Activity child, Activity parent) throws Exception {
        // Separately built activities don't pass results to each other, so the child's result code
        // and data go to the parent here. receiveResult matches the child's own intent to the
        // request the parent started.
        TestSupport.waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** "Send" on a selection screen: the compose screen, its message type and the recipients it shows. */
    private static AddMessageActivity compose(Activity selection, int type, String... recipients) throws Exception {
        shadowOf(selection).clickMenuItem(R.id.action_send);
        AddMessageActivity compose = open(selection, AddMessageActivity.class);
        // Defaults to -1, so an intent with no messageType extra fails the check.
        assertEquals("message type", type, compose.getIntent().getIntExtra("messageType", -1));
        assertRows(compose, recipients);
        return compose;
    }

    private static void send(AddMessageActivity compose, String text) throws Exception {
        type(compose, R.id.txt_message, text);
        click(compose, R.id.send_button);
        TestSupport.waitFor(compose::isFinishing);
        assertEquals("Message sent succcessfully", ShadowToast.getTextOfLatestToast());
        // It asks for a refresh of the sender's messages; the recipients' own syncs are what is checked here.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // getNextStartedService takes the refresh intent off the queue, so a later runSync does
        // not run it.
        assertEquals(DataSyncService.class.getName(), refresh.getComponent().getClassName());
    }

    /** The logged-in user's synced messages as they read them ("sent: " for their own), without the signature. */
    private static List<String> inbox() {
        // Own messages get a "sent: " prefix, and the "\n- Regards, " plus sender signature is
        // removed; the result is sorted.
        return stored(MessageRealm.class, m -> (m.getIsSentMessage() ? "sent: " : "")
                + m.getMessageText().replace("\n- Regards, " + m.getSenderName(), ""));
    }

    /**
     * Reads every row of the table from the default Realm on the test thread, describes each one
     * and sorts the strings.
     */
    private static <E extends RealmObject> List<String> stored(Class<E> table, Function<E, String> describe) {
        List<String> rows = new ArrayList<>();
        for (E item : Realm.getDefaultInstance().where(table).findAll()) {
            rows.add(describe.apply(item));
        }
        return sorted(rows);
    }

    private static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Two is the number of groups in the seed; setSelection before then would have nothing to
     * select.
     */
    private static Spinner groupsLoaded(Activity form) throws Exception {
        Spinner groups = form.findViewById(R.id.spinner_group);
        TestSupport.waitFor(() -> groups.getCount() == 2);
        return groups;
    }

    // ---- lists ----

    /** Waits until the screen's list shows exactly these rows (by their name text). */
    private static void assertRows(Activity screen, String... expected) throws Exception {
        // Polls until the rows match exactly. On a timeout it asserts once more so the message
        // shows what the list holds.
        try {
            TestSupport.waitFor(() -> rows(screen).equals(asList(expected)));
        } catch (AssertionError timedOut) {
            assertEquals(asList(expected), rows(screen)); // says what the list shows instead
        }
    }

    /**
     * Uses the first of the four name views that a row has, since each screen uses a different
     * one. A row with none of them adds nothing.
     */
    private static List<String> rows(Activity screen) {
        RecyclerView list = layOut(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            for (int id : new int[] {R.id.student_name, R.id.recipient_name, R.id.group_name, R.id.user_name_text}) {
                if (item.findViewById(id) != null) {
                    names.add(((TextView) item.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return names;
    }

    /**
     * Sorts in place and returns the same list.
     */
    private static List<String> sorted(List<String> rows) {
        Collections.sort(rows);
        return rows;
    }

    /** Ticks or unticks a row's checkbox. */
    private static void tick(Activity screen, int position) {
        row(screen, position).findViewById(R.id.checkbox).performClick();
    }

    private static View row(Activity screen, int position) {
        return layOut(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layOut(Activity screen) {
        // Measures and lays out the list at 1080 by 4000 pixels without a window, so view holders
        // get bound and rows can be read and clicked.
        RecyclerView list = screen.findViewById(R.id.item_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}

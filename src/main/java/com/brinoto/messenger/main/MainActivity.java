package com.brinoto.messenger.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.brinoto.messenger.R;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.data.rest.SubmitCallback;
import com.brinoto.messenger.presentation.group.activity.GroupListActivity;
import com.brinoto.messenger.presentation.login.LoginActivity;
import com.brinoto.messenger.presentation.message.fragment.MessageListFragment;
import com.brinoto.messenger.presentation.settings.ChangePasswordActivity;
import com.brinoto.messenger.presentation.staff.activity.StaffListActivity;
import com.brinoto.messenger.presentation.student.activity.StudentListActivity;
import com.brinoto.messenger.presentation.template.activity.TemplateListActivity;
import com.brinoto.messenger.service.DataSyncService;

import io.realm.Realm;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Messages");

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        if (Global.currentUser.getUserType().equalsIgnoreCase("PARENT")) {
            navigationView.getMenu().setGroupVisible(R.id.group_manage, false);
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                onDrawerItemSelected(item.getItemId());
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MessageListFragment())
                    .commit();
        }

        DataSyncService.syncAll = Global.isJustNowLoggedIn;
        Global.isJustNowLoggedIn = false;
        startService(new Intent(this, DataSyncService.class));
    }

    private void onDrawerItemSelected(int id) {
        if (id == R.id.nav_groups) {
            startActivity(new Intent(this, GroupListActivity.class).putExtra("isFromHamburgerMenu", true));
        } else if (id == R.id.nav_students) {
            startActivity(new Intent(this, StudentListActivity.class).putExtra("isFromHamburgerMenu", true));
        } else if (id == R.id.nav_staff) {
            startActivity(new Intent(this, StaffListActivity.class).putExtra("isFromHamburgerMenu", true));
        } else if (id == R.id.nav_templates) {
            startActivity(new Intent(this, TemplateListActivity.class).putExtra("isFromHamburgerMenu", true));
        } else if (id == R.id.nav_sync) {
            DataSyncService.manualSynchronizing = true;
            DataSyncService.syncAll = true;
            startService(new Intent(this, DataSyncService.class));
            Toast.makeText(getApplicationContext(), "Synchronizing...", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_change_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.nav_logout) {
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Logging out...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            NetworkWrapper.logout(new SubmitCallback() {
                @Override
                public void completed(boolean success, MyException error) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            signOut(MainActivity.this);
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            signOut(MainActivity.this);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(logoutReceiver, new IntentFilter(DataSyncService.LOGOUT_NOTIFICATION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(logoutReceiver);
    }

    public static void signOut(Activity activity) {
        SharedData.getInstance().clearData();
        Global.accessToken = null;
        Global.currentUser = null;
        Global.isJustNowLoggedIn = false;

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

package com.brinoto.messenger.presentation.staff.activity;

import android.support.v7.app.AppCompatActivity;

public class StaffListActivity extends AppCompatActivity {
}

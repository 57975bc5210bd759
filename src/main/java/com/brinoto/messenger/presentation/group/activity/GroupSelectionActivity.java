package com.brinoto.messenger.presentation.group.activity;

import android.support.v7.app.AppCompatActivity;

public class GroupSelectionActivity extends AppCompatActivity {
}

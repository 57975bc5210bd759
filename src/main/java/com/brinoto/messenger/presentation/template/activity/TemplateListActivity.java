package com.brinoto.messenger.presentation.template.activity;

import android.support.v7.app.AppCompatActivity;

public class TemplateListActivity extends AppCompatActivity {
}

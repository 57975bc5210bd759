package com.brinoto.messenger.presentation.student.activity;

import android.support.v7.app.AppCompatActivity;

public class AddStudentActivity extends AppCompatActivity {
}

package com.brinoto.messenger.presentation.message.activity;

import com.brinoto.messenger.data.model.Message;

import java.util.ArrayList;

import android.support.v7.app.AppCompatActivity;

public class MessageDetailActivity extends AppCompatActivity {

    public static ArrayList<Message> messages = new ArrayList<>();
}

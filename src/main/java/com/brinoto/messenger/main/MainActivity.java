package com.brinoto.messenger.main;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static void signOut(Activity activity) {
    }
}

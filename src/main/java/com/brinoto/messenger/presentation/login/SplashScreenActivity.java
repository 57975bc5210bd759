/*
 * Shows a splash layout, then opens the login screen. A background thread sleeps for
 * time_of_loading milliseconds and then starts LoginActivity. When the splash stops being visible,
 * onStop finishes it so that Back does not return to it.
 */
package com.brinoto.messenger.presentation.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinoto.messenger.R;

public class SplashScreenActivity extends Activity {

    int time_of_loading = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        Thread thread = new Thread() {
            public void run() {
                try {
                    sleep(time_of_loading);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // This is in finally, so the login screen still opens if the sleep is
                    // interrupted.
                    startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}

/*
 * Runs once at process start to set up crash reporting, the shared preferences store and the
 * default Realm database, then records the installed version name as a float. SharedData is
 * configured here before setAppVersion writes to it.
 */
package com.brinoto.messenger.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;
import com.brinoto.messenger.common.SharedData;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        SharedData.getInstance().configure(getApplicationContext());

        Realm.init(this);
        // Schema version 0 with deleteRealmIfMigrationNeeded means a schema change wipes the local
        // database instead of migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder().name("default.realm")
                .schemaVersion(0L).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);

        setAppVersion();
    }


    private void setAppVersion() {

        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A versionName such as "1.2" parses to 1.2f; one like "1.2.3" throws
            // NumberFormatException, which is only printed, and the stored version stays as it
            // was.
            SharedData.getInstance().setAppVersion(Float.parseFloat(packageInfo.versionName));

        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

}

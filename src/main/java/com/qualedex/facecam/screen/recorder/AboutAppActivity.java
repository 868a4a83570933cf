/*
 * Reads this app's own version name from the package manager when the screen is created and
 * formats it into the version string shown in tv_app_version.
 */
package com.qualedex.facecam.screen.recorder;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.listener.BaseActivity;

/**
 * The About screen of the settings: the app name and its version.
 */
public final class AboutAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        String version;
        // The lookup can throw the checked NameNotFoundException, so an empty version is used
        // instead and the label is still set.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_app_version)).setText(getString(R.string.version, version));
    }
}

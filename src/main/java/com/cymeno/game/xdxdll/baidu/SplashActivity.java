/*
 * Shows a Baidu splash ad full screen, then opens another activity of this app whose class name is
 * read from the manifest meta-data key "activity_path". onCreate stores that name in activityPath
 * before it creates the ad. SplashListener reads the field and calls launchActivity when the ad
 * ends or fails. Pressing back closes the splash.
 */
package com.cymeno.game.xdxdll.baidu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;

public class SplashActivity extends Activity {

    String activityPath;

    /**
     * Returns the meta-data string. If the entry is missing or empty, or the package lookup fails,
     * it returns the literal "activity_path" instead.
     */
    private static String readActivityPath(Context context) {
        String defaultValue = "activity_path";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String value = appInfo.metaData.getString("activity_path");
                if (!TextUtils.isEmpty(value)) {
                    defaultValue = value;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public final void launchActivity(String activityPath) {
        final Intent intent = new Intent();
        // activityPath must be a fully qualified class name. Pairing it with this app's package
        // name means only this package's activities can be started here.
        final ComponentName launchingComponentName = new ComponentName(getPackageName(), activityPath);
        intent.setComponent(launchingComponentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before the SplashAd is built, because the listener's callbacks read the
        // field.
        activityPath = readActivityPath(this);
        RelativeLayout adsParent = new RelativeLayout(this);
        SplashListener listener = new SplashListener(this);
        // Shows the splash ad in adsParent; the listener opens the target activity afterwards
        new SplashAd(this, adsParent, listener, "YOUR_AD_PLACE_ID", true);
        setContentView(adsParent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the splash without opening the target activity. In this code, launchActivity
        // is called only from the listener's dismiss and failure callbacks.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}

package com.Belnelin.HawaiiBeachViewswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Base of the app's screens: sets the layout and title, loads ads where they are enabled, and
 * stops a screen when the installed version is older than the one the app requires.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUpdateRequired()) {
            Toast.makeText(this, R.string.update_required, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    protected void initLayout() {
        setMainLayout();
        setTitle(getActivityTitle());
        if (isAdsEnabled()) {
            loadAds();
        }
    }

    /** No ad network is linked in this build; subclasses attach their banner slot. */
    public void loadAds() {
    }

    protected abstract boolean isAdsEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getIndexTitle();

    protected abstract String getActivityTitle();

    protected abstract boolean isUpdateRequired();

    protected abstract void setMainLayout();

    /** Compares the installed versionName with the least version the app must have. */
    public static class UpdateChecker {

        /** "none" requires no version; otherwise true when the installed version is older. */
        public boolean isUpdateRequired(Context context, String leastVersion) {
            if ("none".equals(leastVersion)) {
                return false;
            }
            try {
                String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                String[] have = installed.split("\\.");
                String[] need = leastVersion.split("\\.");
                for (int i = 0; i < need.length; i++) {
                    int part = i < have.length ? Integer.parseInt(have[i]) : 0;
                    if (part != Integer.parseInt(need[i])) {
                        return part < Integer.parseInt(need[i]);
                    }
                }
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}

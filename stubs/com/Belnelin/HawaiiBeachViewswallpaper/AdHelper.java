// Stand-in for the ad service's banner helper: no ad network is rebuilt here. It leaves the
// banner slot empty and hidden, as this app's ads are off.
package com.Belnelin.HawaiiBeachViewswallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdHelper {

    private AdHelper() {
    }

    public static void attachBanner(Activity activity, LinearLayout bannerSlot) {
        if (bannerSlot != null) {
            bannerSlot.removeAllViews();
            bannerSlot.setVisibility(View.GONE);
        }
    }
}

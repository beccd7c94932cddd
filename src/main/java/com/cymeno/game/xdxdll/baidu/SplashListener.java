/*
 * Turns splash ad callbacks into navigation. Dismissal or failure opens the configured activity
 * and then finishes the splash. A click only finishes it, and presenting does nothing.
 */
package com.cymeno.game.xdxdll.baidu;

import com.baidu.mobads.SplashAdListener;

final class SplashListener implements SplashAdListener {

    final SplashActivity activity;

    SplashListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public final void onAdClick() {
        activity.finish();
    }

    @Override
    public final void onAdDismissed() {
        activity.launchActivity(activity.activityPath);
        activity.finish();
    }

    @Override
    public final void onAdPresent() {
    }

    @Override
    public final void onAdFailed(String reason) {
        activity.launchActivity(activity.activityPath);
        activity.finish();
    }

}

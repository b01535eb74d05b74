// Stand-in for the Xiaomi install-referrer listener, which no registry serves; AppsFlyer's classes
// link against it. Nothing in this project calls it.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}

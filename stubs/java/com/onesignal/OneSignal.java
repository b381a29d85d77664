// Stand-in for the OneSignal push SDK (v4 static API): every call does nothing; nothing is sent
// anywhere and nothing is recorded.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
    }

    public static void pauseInAppMessages(boolean pause) {
    }

    public static void setLocationShared(boolean shared) {
    }
}

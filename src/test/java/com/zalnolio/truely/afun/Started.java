package com.zalnolio.truely.afun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/** What the tests read of the screen an activity opened last. */
final class Started {
    static String screen(Activity activity) {
        // The intent returned is removed from the queue. Null when no start is pending.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}

package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics of Crashlytics (not served by any registry here): it writes
 * each event to the Android log instead of sending it.
 */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "content view " + event);
    }
}

// Stand-in for the Google Analytics crash reporter (com.google.android.gms.analytics): reports nothing and hands the crash to the wrapped handler.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler original;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler original, Context context) {
        this.original = original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (original != null)
            original.uncaughtException(thread, ex);
    }
}

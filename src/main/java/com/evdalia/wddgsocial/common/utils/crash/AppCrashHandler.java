package com.evdalia.wddgsocial.common.utils.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends the stack trace of an uncaught exception to crash.log in the app's files directory,
 * then lets the handler that was installed before handle it.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final File log;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        log = new File(context.getFilesDir(), "crash.log");
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            out.println(new Date() + " " + thread.getName());
            e.printStackTrace(out);
        } catch (IOException ignored) {
            // nothing more can be done while the process dies
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}

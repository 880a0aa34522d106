/*
 * Handles uncaught exceptions by turning the stack trace into text and writing it to the debug
 * log. It then offers that text in a send-mail chooser with a fixed recipient and a subject built
 * from the app name. If no app can take the chooser, a short toast is shown instead. Either way,
 * the process is ended afterward.
 */
package com.velrotix.metrocity.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.velrotix.metrocity.R;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final Context myContext;
        public MyExceptionHandler(Context context) {
            myContext = context;
        }
        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            exception.printStackTrace();
            StringWriter stackTrace = new StringWriter();
            // The trace is printed into a StringWriter so it can be reused as text for both the
            // log and the mail body.
            exception.printStackTrace(new PrintWriter(stackTrace));
            String log = stackTrace.toString();
            Log.d("error",""+log);
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"crash-reports@mail.example"});
            intent.putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    "crash "+ myContext.getString(R.string.app_name));

            intent.putExtra(android.content.Intent.EXTRA_TEXT, stackTrace.toString());
            // Only ActivityNotFoundException is caught here. Any other exception thrown while
            // starting the chooser escapes before the process is killed.
            try {
                myContext.startActivity(Intent.createChooser(intent,
                        "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(myContext,
                        "There are no email clients installed.", Toast.LENGTH_SHORT)
                        .show();
            }
            // The process is killed so the app does not keep running after the failure.
            // System.exit(10) follows the kill call.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

/*
 * Offers level-named entry points d, i and e that each forward a tag and message, together with a
 * log file name constant, to the shared log method.
 */
package com.velrotix.core.utils;

public class LogUtils {

    private static final String JLM_DEBUG_LOG = "jlmDebugLog.txt";
    private static final String JLM_ERROR_LOG = "jlmDebugLog.txt";
    private static final String JLM_INFO_LOG = "jlmDebugLog.txt";

    public static void d(final String tag, String msg) {
        log(JLM_DEBUG_LOG, tag, msg);
    }

    public static void i(final String tag, String msg) {
        log(JLM_INFO_LOG, tag, msg);
    }

    public static void e(final String tag, String msg) {
        log(JLM_ERROR_LOG, tag, msg);
    }

    public static void log(final String fileName, final String tag, final String msg) {
        // no-op
    }
}

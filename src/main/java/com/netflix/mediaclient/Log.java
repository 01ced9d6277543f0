package com.netflix.mediaclient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Static logger over android.util.Log. A message is formatted only when arguments are given, and a
 * trailing Throwable among them is logged as the exception.
 */
public final class Log {
    private Log() {
    }

    /** Whether debug logging is on. */
    public static boolean AuthFailureError() {
        return true;
    }

    /** The stack trace of the throwable as text; null for null. */
    public static String AuthFailureError(Throwable th) {
        if (th == null) {
            return null;
        }
        StringWriter out = new StringWriter();
        th.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /** Debug. */
    public static void AuthFailureError(String tag, String fmt, Object... args) {
        android.util.Log.d(tag, format(fmt, args), throwableOf(args));
    }

    /** Info. */
    public static void NoConnectionError(String tag, String fmt, Object... args) {
        android.util.Log.i(tag, format(fmt, args), throwableOf(args));
    }

    /** Verbose. */
    public static void NetworkError(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void NetworkError(String tag, Throwable th, String msg) {
        android.util.Log.v(tag, msg, th);
    }

    /** Error. */
    public static void ParseError(String tag, String fmt, Object... args) {
        android.util.Log.e(tag, format(fmt, args), throwableOf(args));
    }

    public static void ParseError(String tag, Throwable th, String fmt, Object... args) {
        android.util.Log.e(tag, format(fmt, args), th);
    }

    /** Warning. */
    public static void JSONException(String tag, String fmt, Object... args) {
        android.util.Log.w(tag, format(fmt, args), throwableOf(args));
    }

    private static String format(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(Locale.US, fmt, args);
        } catch (IllegalFormatException e) {
            return fmt;
        }
    }

    private static Throwable throwableOf(Object... args) {
        return args != null && args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
    }
}

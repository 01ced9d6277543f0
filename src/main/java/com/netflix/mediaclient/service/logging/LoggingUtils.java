/*
 * Routes crashes and handled exceptions to the client logger, and keeps the logger's connection
 * contexts in step with the active network. installCrashReportSaver wraps the process-wide default
 * uncaught-exception handler, so a saver sees each crash before the previous handler does. The
 * CrashReportWriter saver stores the crash under NF_CrashReport, and readCrashReport loads and
 * deletes that entry on a later run. Handled exceptions are turned into error data and sent as
 * ExceptionOccurred events. AuthFailureError sets the wired, Wi-Fi and mobile connection contexts
 * to match the active network.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.Data;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.a.CrashReportSaver;
import com.netflix.mediaclient.util.PreferenceUtils;

import org.json.JSONException;

public final class LoggingUtils {
  public static void installCrashReportSaver(boolean paramBoolean, CrashReportSaver crashReportSaver)
  {
    // The current handler is captured before it is replaced, so the lambda can forward to it. If
    // none was installed, this is null and is passed to the saver as is.
    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    // The saver stores the crash and then hands it on to the previous default handler
    Thread.setDefaultUncaughtExceptionHandler((thread, throwable) ->
        crashReportSaver.JSONException(thread, throwable, previousHandler));
  }
  
  public static com.netflix.android.volley.d.ParseError readCrashReport(Context context)
    throws IllegalArgumentException
  {
    // This stays null when no report was stored or when building the object throws, so callers
    // must handle a null result.
    com.netflix.android.volley.d.ParseError crashReport = null;
    try
    {
      String storedReport = PreferenceUtils.getString(context, "NF_CrashReport", null);
      Log.AuthFailureError("nf_log_ex", "Crash report found: %s", storedReport);
      if (storedReport != null)
      {
        crashReport = new com.netflix.android.volley.d.ParseError(storedReport);
        Log.AuthFailureError("nf_log_ex", "%s", crashReport);
      }
    }
    catch (Throwable throwable)
    {
      Log.ParseError("nf_log_ex", throwable, "Failed to create crash report object!");
    }
    // Removal runs after the try whatever happened, so a stored report is returned at most once,
    // and an entry that fails to parse is dropped instead of failing again on every start.
    PreferenceUtils.remove(context, "NF_CrashReport");
    return crashReport;
  }
  
  public static void logHandledException(String message)
  {
    Log.JSONException("nf_log_ex", "logHandledExceptionWithoutCrashingInDebug %s", message);
    // The Throwable is created here, so its stack trace starts in this method rather than where
    // the caller's problem arose.
    logHandledException(new Throwable(message));
  }
  
  public static void logHandledException(Throwable throwable)
  {
    try
    {
      // Only the JSON string form of the error data goes into the event.
      Data errorData = ExtCLUtils.toError("handledException", throwable);
      Logger.INSTANCE.logEvent(new ExceptionOccurred(false, errorData.toJSONObject().toString()));
      return;
    }
    catch (JSONException e)
    {
      // If the data cannot be serialised, no event is sent and the throwable is only written to
      // the local log.
      Log.JSONException("nf_log_ex", "HandledException", throwable);
    }
  }
  
  LoggingUtils() {}
  
  /**
   * Each call recomputes the logger's connection contexts from the current active network alone,
   * so it can be called again whenever connectivity may have changed.
   */
  public final void AuthFailureError(Context context)
  {
      Context appContext = context.getApplicationContext();
      Log.NetworkError("nf_log_cl", "handleConnectivityChange started");

      ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no manager or no active network, all three connection contexts are removed, so the
      // logger reports no connection.
      if (connectivityManager == null)
      {
          Log.JSONException("nf_log_cl", "Connectivity manager is gone! Connectivity is lost!");
          Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
          Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
          Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
          return;
      }

      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null)
      {
          Log.JSONException("nf_log_cl", "Connectivity manager exist, but no active connection! Connectivity is lost!");
          Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
          Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
          Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
          return;
      }

      // A network that is still connecting counts as connected.
      boolean connected = networkInfo.isConnectedOrConnecting();
      int type = networkInfo.getType();
      if (Log.AuthFailureError())
          Log.NetworkError("nf_log_cl", "handleConnectivityChange:: connected " + connected + ", type: " + type);

      switch (type)
      {
          // WiMAX is reported as a mobile connection. In each handled case the matching context is
          // added when connected and removed when not, and the other two kinds are removed either
          // way. For example, TYPE_WIFI with connected true adds a WifiConnection and removes the
          // wired and mobile contexts.
          case ConnectivityManager.TYPE_MOBILE:
          case ConnectivityManager.TYPE_WIMAX:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new MobileConnection());

              } else {
                  Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              break;
          case ConnectivityManager.TYPE_WIFI:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new WifiConnection());
              } else {
                  Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              break;
          case ConnectivityManager.TYPE_ETHERNET:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new WiredConnection());

              } else {
                  Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              break;
          // Other network types leave the existing contexts untouched.
          default:
              Log.NetworkError("nf_log_cl", "Not supported network type " + type);
              break;
      }

  }
}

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
  /**
   * Wraps whatever default handler is current, so each call adds another saver in front of the
   * previous chain.
   */
  public static void NoConnectionError(boolean paramBoolean, CrashReportSaver paramCrashReportSaver)
  {
    Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    // The saver stores the crash and then hands it on to the previous default handler
    Thread.setDefaultUncaughtExceptionHandler((thread, throwable) ->
        paramCrashReportSaver.JSONException(thread, throwable, localUncaughtExceptionHandler));
  }
  
  /**
   * Returns null when nothing is stored under NF_CrashReport or when parsing the stored value
   * throws; callers must handle null.
   */
  public static com.netflix.android.volley.d.ParseError JSONException(Context paramContext)
    throws IllegalArgumentException
  {
    com.netflix.android.volley.d.ParseError crashReport = null;
    try
    {
      String str = PreferenceUtils.JSONException(paramContext, "NF_CrashReport", null);
      Log.AuthFailureError("nf_log_ex", "Crash report found: %s", new Object[] { str });
      if (str != null)
      {
        crashReport = new com.netflix.android.volley.d.ParseError(str);
        Log.AuthFailureError("nf_log_ex", "%s", new Object[] { crashReport });
      }
    }
    catch (Throwable localThrowable)
    {
      Log.ParseError("nf_log_ex", localThrowable, "Failed to create crash report object!", new Object[0]);
    }
    // Runs after the try, so it is reached for a found, absent or unparseable report alike.
    PreferenceUtils.AuthFailureError(paramContext, "NF_CrashReport");
    return crashReport;
  }
  
  public static void AuthFailureError(String paramString)
  {
    Log.JSONException("nf_log_ex", "logHandledExceptionWithoutCrashingInDebug %s", new Object[] { paramString });
    NoConnectionError(new Throwable(paramString));
  }
  
  /**
   * Logs the throwable as a non-fatal ExceptionOccurred; a JSON failure is only written to the
   * local log and never rethrown.
   */
  public static void NoConnectionError(Throwable paramThrowable)
  {
    try
    {
      Data localData = ExtCLUtils.toError("handledException", paramThrowable);
      Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.valueOf(false), localData.toJSONObject().toString()));
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.JSONException("nf_log_ex", "HandledException", paramThrowable);
    }
  }
  
  LoggingUtils() {}
  
  /**
   * For a supported type, at most one connection context remains afterwards: the current one if
   * connected, none if not.
   */
  public final void AuthFailureError(Context paramContext)
  {
      Context localContext = paramContext.getApplicationContext();
      Log.NetworkError("nf_log_cl", "handleConnectivityChange started");

      ConnectivityManager localConnectivityManager = (ConnectivityManager)localContext.getApplicationContext().getSystemService("connectivity");
      // A missing manager is treated like lost connectivity, so all three connection contexts are
      // dropped.
      if (localConnectivityManager == null)
      {
          Log.JSONException("nf_log_cl", "Connectivity manager is gone! Connectivity is lost!");
          Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
          Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
          Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
          return;
      }

      NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
      if (localNetworkInfo == null)
      {
          Log.JSONException("nf_log_cl", "Connectivity manager exist, but no active connection! Connectivity is lost!");
          Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
          Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
          Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
          return;
      }

      // A connection that is still being set up already counts as connected here.
      boolean connected = localNetworkInfo.isConnectedOrConnecting();
      int type = localNetworkInfo.getType();
      if (Log.AuthFailureError())
          Log.NetworkError("nf_log_cl", "handleConnectivityChange:: connected " + connected + ", type: " + type);

      // 0 and 6: mobile and WiMAX, 1: Wi-Fi, 9: Ethernet
      switch (type)
      {
          case 0:
          case 6:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new MobileConnection());

              } else {
                  Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              break;
          case 1:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new WifiConnection());
              } else {
                  Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              break;
          case 9:
              if (connected)
              {
                  Logger.INSTANCE.addContext(new WiredConnection());

              } else {
                  Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
              }

              Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
              Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
              break;
          // Unknown types leave the existing connection contexts untouched, so the last known one
          // stays in place.
          default:
              Log.NetworkError("nf_log_cl", "Not supported network type " + type);
              break;
      }

  }
}

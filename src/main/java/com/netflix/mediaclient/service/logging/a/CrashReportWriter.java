/*
 * Saves an uncaught crash for the next run and then passes it on. The throwable is turned into
 * unhandledException error data and serialised to JSON in preferences. The crash is then handed to
 * the handler that was installed before.
 */
package com.netflix.mediaclient.service.logging.a;

import android.content.Context;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PreferenceUtils;

import org.json.JSONException;

/**
 * Writes the crash under NF_CrashReport, the key that LoggingUtils reads back on a later start.
 */
public final class CrashReportWriter
  implements CrashReportSaver
{
  private final Context context;
  
  public CrashReportWriter(Context context)
  {
    this.context = context;
  }
  
  @Override
  public final void JSONException(Thread paramThread, final Throwable paramThrowable, Thread.UncaughtExceptionHandler paramUncaughtExceptionHandler)
  {
    Log.NetworkError("threadException", "Saving uncaughtException...");
    Log.NetworkError("nf_log_ex", "Saving uncaughtException...");
    Data localData = ExtCLUtils.toError(com.netflix.mediaclient.util.c.ErrorDataType.unhandledException.name(), null, paramThrowable);
    Log.AuthFailureError("nf_log_ex", "%s", localData);
    try
    {
      PreferenceUtils.putString(context, "NF_CrashReport", localData.toJSONObject().toString());
      // The write is committed before the crash is handed on, because the previous handler may end
      // the process.
      PreferenceUtils.commit(context);
    }
    catch (JSONException localJSONException)
    {
      // A serialisation failure only means no new report is stored. The crash is still forwarded
      // below.
      Log.JSONException("nf_log_ex", "Failed to save to preferences!", localJSONException);
    }
    // Let the previous handler finish the crash
    paramUncaughtExceptionHandler.uncaughtException(paramThread, paramThrowable);
  }
}

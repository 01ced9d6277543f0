/*
 * Gathers the collaborators every user flow shares: the handler, user agent and MSL agent it is
 * given, plus the context, UserManager and SsoTokenManager fetched from the user agent once at
 * construction.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

/**
 * Base class for User flows.
 */
abstract class BaseUserFlow {
  protected final Handler handler;
  protected final UserAgentImpl userAgent;
  protected final com.netflix.mediaclient.service.msl.MslAgent mslRegistry;
  protected final Context context;
  protected final UserManager userRegistry;
  protected final String flowId;
  protected final SsoTokenManager eventSender;

  BaseUserFlow(final Handler handler, final UserAgentImpl userAgent, final com.netflix.mediaclient.service.msl.MslAgent mslRegistry) {
    this.handler = handler;
    this.userAgent = userAgent;
    this.mslRegistry = mslRegistry;
    this.context = userAgent.getContext();
    this.userRegistry = userAgent.EventSender();
    // flowId is read from userRegistry, so this line must stay after userRegistry is assigned.
    this.flowId = userRegistry.getAppPackageName();
    this.eventSender = userAgent.send();
  }
}

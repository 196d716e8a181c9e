package com.google.firebase.crashlytics.ndk;

import android.content.Context;

import nemesis.ClientSettings;
import nemesis.Features;
import nemesis.InstanceContainer;
import nemesis.InstanceFactory;
import nemesis.NativeCrashController;
import nemesis.NativeCrashReporter;

public final class a implements InstanceFactory {
  @Override
  public final Object E(InstanceContainer container) {
    Context context = (Context) container.get(Context.class);
    // true when the app declares no Unity version string resource
    boolean missingUnityVersion = true;
    if (Features.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string") != 0) {
      missingUnityVersion = false;
    }
    NativeCrashController core = new NativeCrashController(context, new JniNativeApi(context), new ClientSettings(context));
    return new NativeCrashReporter(core, missingUnityVersion);
  }
}

/*
 * Builds the native crash reporter when the Firebase component container asks for it. It takes the
 * Context from the container and records whether the app declares a Unity version string resource.
 * It then wires a NativeCrashController from that context, a JNI-backed native API and client
 * settings, and passes the controller and the flag to the reporter.
 */
package com.google.firebase.crashlytics.ndk;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import nemesis.ClientSettings;
import nemesis.Features;
import nemesis.NativeCrashController;
import nemesis.NativeCrashReporter;

public final class NativeCrashReporterFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer container) {
    Context context = container.get(Context.class);
    // true when the app declares no Unity version string resource
    boolean missingUnityVersion = true;
    // A nonzero resource id means the string resource exists, which clears the flag; any zero
    // result leaves it true.
    if (Features.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string") != 0) {
      missingUnityVersion = false;
    }
    NativeCrashController core = new NativeCrashController(context, new JniNativeApi(context), new ClientSettings(context));
    return new NativeCrashReporter(core, missingUnityVersion);
  }
}

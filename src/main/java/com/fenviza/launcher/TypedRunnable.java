/*
 * Runs one of 29 small actions chosen by an int code, with the receiver and argument cast to the
 * types that code expects. The caller must pair each code with matching object types, or the first
 * cast in run() throws ClassCastException. Some actions drive the launcher screens: the launch
 * checks, a version fetch, and the settings delete popups. The rest are callbacks that deliver
 * values or finish pending work for players, stored settings, token storage, providers and job
 * scheduling. The class keeps no state besides its three final fields; every action reads or
 * changes state held on its receiver.
 */
package com.fenviza.launcher;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;

import br.com.playfivecity.game.R;

import com.fenviza.game.gui.BrpDialog;
import com.fenviza.game.gui.KeyboardStandardManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.alsara.utils.BaseU;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

import kotlin.coroutines.EmptyCoroutineContext;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import nemesis.AccountDialog;
import nemesis.AnalyticsException;
import nemesis.AppCheckRetriever;
import nemesis.AppCheckToken;
import nemesis.ArrayTimeline;
import nemesis.AudioSession;
import nemesis.ClientSettings;
import nemesis.CompletionSource;
import nemesis.CrashController;
import nemesis.CrashReporter;
import nemesis.ControllerRef;
import nemesis.DeepLinkHandler;
import nemesis.DeferredLayoutTask;
import nemesis.Dispatcher;
import nemesis.EventCode;
import nemesis.EventSender;
import nemesis.ExperimentInfo;
import nemesis.ExperimentManager;
import nemesis.ExperimentRecord;
import nemesis.ImageDecoderBase;
import nemesis.LayoutFactory;
import nemesis.LocalVideoMaterial;
import nemesis.MultiDelegate;
import nemesis.PendingItem;
import nemesis.PendingQueue;
import nemesis.PendingResultFuture;
import nemesis.Period;
import nemesis.PeriodId;
import nemesis.PlayerHolder;
import nemesis.Player;
import nemesis.PlayerUpdate;
import nemesis.Preconditions2;
import nemesis.ProviderHolder;
import nemesis.Provider;
import nemesis.Registration;
import nemesis.ResultSupplier;
import nemesis.Responder;
import nemesis.Releasable;
import nemesis.SdkInfo;
import nemesis.SafeCloser;
import nemesis.StorageHelper;
import nemesis.StringDecoder;
import nemesis.StringUtils;
import nemesis.DecoderCounters;
import nemesis.Timeline;
import nemesis.TimelineUpdate;
import nemesis.Subscriber;
import nemesis.Lazy;
import nemesis.ServerConfigHelper;
import nemesis.ThreadConfig;
import nemesis.ValueConsumer;
import nemesis.ValueHolder;
import nemesis.Verifier;
import nemesis.ViewHolderUpdater;
import nemesis.EventLogger;
import nemesis.CharEditorPopup;

import org.json.JSONObject;

/**
 * Running an instance again repeats the same action on the same objects; case 11 throws on a
 * second run because its holder is no longer empty.
 */
public final class TypedRunnable implements Runnable {
    /**
     * Chooses the branch in run(); codes 0 through 28 have their own cases, and any other value
     * goes to the default, which treats the receiver as a Consumer of a Location.
     */
    public final int type;
    /**
     * Target of the action; its runtime class must match the cast in the chosen case, or run()
     * fails at that cast.
     */
    public final Object receiver;
    /**
     * Second operand, whose type also depends on the code; case 0 ignores it, while case 24
     * ignores the receiver instead.
     */
    public final Object argument;

    /**
     * Stores the values without any checks, so a wrong pairing of code and objects shows up only
     * when run() executes.
     */
    public TypedRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by case 16. If flush or release throws, the finally block still signals the Releasable
     * and updates the shared count, and the exception then propagates to the caller of run().
     */
    private final void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.receiver;
        Releasable releasable = (Releasable) this.argument;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            releasable.signal();
            // The decrement and the zero check share one lock, so two tracks released at once
            // cannot both see the same count; with a count of 2, the first release leaves 1 and
            // only the second reaches 0.
            synchronized (AudioSession.LOCK) {
                int remaining = AudioSession.activeCount - 1;
                AudioSession.activeCount = remaining;
                if (remaining == 0) {
                    // The executor is shut down and the field set to null when the last active
                    // track is released, so code reading the field afterwards sees null.
                    AudioSession.releaseExecutor.shutdown();
                    AudioSession.releaseExecutor = null;
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Token-type code for case 18; the default name sets it to 1, and the unknown-token name
        // leaves it at 2.
        int tokenType = 2;
        // Shared flag: case 5 clears it when any folder deletion fails, and case 22 uses it as the
        // position-changed flag it passes to Player.update.
        boolean ok = true;
        // Used only by case 14, where it marks that the new value equals the stored one and
        // nothing needs writing.
        boolean unchanged = false;
        switch (this.type) {
            // Launch checks for MainHome, tested in order: a running download, then a missing file
            // at paths[1], then the server mode. Only the first match runs, and every branch
            // returns, so control never reaches case 1.
            case 0:
                MainHome mainHome = (MainHome) this.receiver;
                boolean homeStarted = MainHome.started;
                int attempts = mainHome.getAttemptCount();
                String loggerTag = EventLogger.TAG;
                Bundle bundle = new Bundle();
                // The attempt count goes into the bundle only when positive, so a first try with
                // zero attempts logs an empty bundle.
                if (attempts > 0) {
                    bundle.putLong(StringDecoder.decode("", ""), attempts);
                }
                EventLogger.logEvent(mainHome, StringDecoder.decode("", ""), bundle);
                // While a download is running nothing starts; the user only sees a short toast.
                if (mainHome.isDownloadRunning()) {
                    EventLogger.logCount(mainHome, StringDecoder.decode("", ""), attempts);
                    Toast.makeText(mainHome, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!new File(mainHome.paths[1]).exists()) {
                    EventLogger.logCount(mainHome, StringDecoder.decode("", ""), attempts);
                    int[] configAttribs = {12320, 32, 12325, 16, 12344};
                    mainHome.getApplicationContext();
                    String renderer;
                    // Read the GPU renderer name through a temporary 1x1 pbuffer context
                    try {
                        EGL10 egl10 = (EGL10) EGLContext.getEGL();
                        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                        egl10.eglInitialize(display, null);
                        EGLConfig[] configs = new EGLConfig[1];
                        egl10.eglChooseConfig(display, configAttribs, configs, 1, new int[1]);
                        // A pbuffer surface is created because eglMakeCurrent needs a surface, and
                        // glGetString returns data only while a context is current.
                        EGLSurface surface = egl10.eglCreatePbufferSurface(display, configs[0], new int[]{12375, 1, 12374, 1, 12344});
                        EGLContext context = egl10.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, null);
                        egl10.eglMakeCurrent(display, surface, surface, context);
                        renderer = GLES10.glGetString(7937);
                        // The surface, context and display are released right after the read; if
                        // an earlier EGL call throws, these calls are skipped and the catch block
                        // sets a fallback name.
                        egl10.eglDestroySurface(display, surface);
                        egl10.eglDestroyContext(display, context);
                        egl10.eglTerminate(display);
                        // glGetString can return null, for example when no context was made
                        // current, so a fallback string is used.
                        if (renderer == null) {
                            renderer = StringDecoder.decode("", "");
                        }
                    } catch (Exception e) {
                        Log.e(MainHome.TAG, StringDecoder.decode("", "") + e.getMessage(), e);
                        renderer = StringDecoder.decode("", "");
                    }
                    // Both dialog buttons get a StoreLinkAction with the same renderer name; they
                    // differ only in the mode value, 1 or 2.
                    BrpDialog.confirm(mainHome, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), -15933893, new StoreLinkAction(mainHome, renderer, 1), StringDecoder.decode("", ""), new StoreLinkAction(mainHome, renderer, 2), false);
                    return;
                } else if (ServerConfigHelper.useDefaultServer(mainHome)) {
                    EditText editText = mainHome.userInput;
                    String user = editText != null ? editText.getText().toString().trim() : mainHome.getSharedPreferences(ServerConfigHelper.LOCAL_PREFS, Context.MODE_PRIVATE).getString(StringDecoder.decode("", ""), "");
                    // Turns a null name into an empty string so validateServerName always receives
                    // a string.
                    if (user == null) {
                        user = "";
                    }
                    // A non-null result is an error message for the user; null means the name
                    // passed the check.
                    String error = ServerConfigHelper.validateServerName(user);
                    if (error != null) {
                        EventLogger.logCount(mainHome, StringDecoder.decode("", ""), attempts);
                        Toast.makeText(mainHome, error, Toast.LENGTH_SHORT).show();
                        EditText focusTarget = mainHome.userInput;
                        // Focus goes back to the input only when the field exists; in both cases
                        // the method returns without saving anything.
                        if (focusTarget != null) {
                            focusTarget.requestFocus();
                            return;
                        }
                        return;
                    }
                    // The name is saved before the worker thread starts, so MainHomeActionTask
                    // mode 10 runs after the save.
                    ServerConfigHelper.saveServerToIni(mainHome, user);
                    new Thread(new MainHomeActionTask(mainHome, 10)).start();
                    return;
                } else {
                    // Otherwise the stored server selection is restored and reused; when no name
                    // is saved, the user is sent to the login screen instead.
                    ServerConfigHelper.restoreMatchingServer(mainHome);
                    String savedUser = ServerConfigHelper.loadServerName(mainHome);
                    if (savedUser == null) {
                        EventLogger.logCount(mainHome, StringDecoder.decode("", ""), attempts);
                        Toast.makeText(mainHome, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                        mainHome.openLogin();
                        return;
                    }
                    ServerConfigHelper.saveServerToIni(mainHome, savedUser);
                    String savedToken = ServerConfigHelper.getSelectedServer(mainHome);
                    String sessionToken = mainHome.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE).getString(StringDecoder.decode("", ""), null);
                    // The launch goes ahead directly when the selected server matches the session
                    // value, or when the activity is finishing or destroyed, since a dialog cannot
                    // be shown then.
                    if (ServerConfigHelper.isSameServer(savedToken, sessionToken) || mainHome.isFinishing() || mainHome.isDestroyed()) {
                        new Thread(new MainHomeActionTask(mainHome, 10)).start();
                        return;
                    }
                    // On a mismatch, an AccountDialog receives the session value and a mode-8
                    // MainHomeActionTask as its callback; the dismiss listener is attached before
                    // show().
                    AccountDialog accountDialog = new AccountDialog(mainHome);
                    MainHomeActionTask mainHomeActionTask = new MainHomeActionTask(mainHome, 8);
                    accountDialog.pendingToken = sessionToken;
                    accountDialog.awaitingReturn = true;
                    accountDialog.pendingCallback = mainHomeActionTask;
                    accountDialog.setOnDismissListener(new DialogDismissListener(mainHome, 1));
                    accountDialog.show();
                    EventLogger.logCount(mainHome, StringDecoder.decode("", ""), attempts);
                    return;
                }
            // Fetches the version document over HTTP on the calling thread, so this case must not
            // run on the main thread, where Android rejects network calls by default. The parsed
            // number is posted back to the UI thread.
            case 1:
                Activity activity = (MainHome) this.receiver;
                File file = (File) this.argument;
                boolean versionCheckStarted = MainHome.started;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(BaseU.VERSION_URL_VA).openConnection();
                    httpURLConnection.setRequestMethod(StringDecoder.decode("", ""));
                    httpURLConnection.connect();
                    // Only a 200 response is read; any other status returns without posting
                    // anything.
                    if (httpURLConnection.getResponseCode() == 200) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        // Lines are appended without separators, which keeps a JSON body valid but
                        // joins it into a single line.
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            sb.append(readLine);
                        }
                        bufferedReader.close();
                        httpURLConnection.disconnect();
                        // The version is an integer field of the first object in a named array; a
                        // missing key, an empty array or malformed JSON throws, and the catch
                        // below logs it.
                        int version = new JSONObject(sb.toString()).getJSONArray(StringDecoder.decode("", "")).getJSONObject(0).getInt(StringDecoder.decode("", ""));
                        File versionFile = new File(file, StringDecoder.decode("", ""));
                        // RequestTask mode 0 receives the version file under the given directory
                        // together with the fetched number, and runs on the UI thread.
                        activity.runOnUiThread(new RequestTask(activity, versionFile, version, 0));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e(MainHome.TAG, StringDecoder.decode("", "") + e.getMessage(), e);
                    return;
                }
            case 2:
                ViewHolderUpdater viewHolderUpdater = (ViewHolderUpdater) this.receiver;
                // Passes the string argument to MainHome.applyResult for the activity held by the
                // updater.
                MainHome.applyResult((MainHome) viewHolderUpdater.home, (String) this.argument);
                return;
            case 3:
                DownloadTaskListener downloadTaskListener = (DownloadTaskListener) this.receiver;
                Responder responder = (Responder) this.argument;
                MainHome listenerActivity = downloadTaskListener.activity;
                String status = StringDecoder.decode("", "");
                boolean statusStarted = MainHome.started;
                // Sets a fixed status text on the listener's activity, then removes the listener
                // from the responder.
                listenerActivity.setStatus(status);
                responder.unregister(downloadTaskListener);
                return;
            case 4:
                PopupWindow popupWindow = (PopupWindow) this.receiver;
                View view = (View) this.argument;
                try {
                    // Shows the popup centered over the view's window; if that window's token is
                    // no longer valid, the resulting BadTokenException is logged instead of
                    // crashing.
                    popupWindow.showAtLocation(view, 17, 0, 0);
                    return;
                } catch (WindowManager.BadTokenException e) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());
                    return;
                }
            // Deletes four folders under the app's external files directory. The flag stays true
            // only if the directory exists and every existing folder is deleted; a folder that is
            // absent counts as success.
            case 5:
                MainSettings mainSettings = (MainSettings) this.receiver;
                PopupWindow deletePopup = (PopupWindow) this.argument;
                String deleteTag = MainSettings.TAG;
                File externalFilesDir = mainSettings.getExternalFilesDir(null);
                if (externalFilesDir == null) {
                    ok = false;
                } else {
                    String[] folders = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                    for (int index = 0; index < 4; index++) {
                        File folder = new File(externalFilesDir, folders[index]);
                        if (folder.exists() && !MainSettings.deleteRecursively(folder)) {
                            Log.e(MainSettings.TAG, StringDecoder.decode("", "") + folder.getAbsolutePath());
                            ok = false;
                        }
                    }
                }
                // On success, a toast is followed by the confirm dialog, which receives the GPU
                // renderer name.
                if (ok) {
                    Toast.makeText(mainSettings, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    mainSettings.getApplicationContext();
                    mainSettings.showDeleteConfirm(MainSettings.getGpuRenderer());
                } else {
                    Toast.makeText(mainSettings, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                }
                // The delete popup is dismissed in both outcomes.
                deletePopup.dismiss();
                return;
            case 6:
                // Handles the settings delete action: it refuses while a download is visible, goes
                // straight to the confirm dialog when paths[1] is absent, and otherwise asks
                // through a yes/no popup.
                MainSettings settingsActivity = (MainSettings) this.receiver;
                View anchor = (View) this.argument;
                String confirmTag = MainSettings.TAG;
                if (settingsActivity.isDownloadVisible()) {
                    Toast.makeText(settingsActivity, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!new File(settingsActivity.paths[1]).exists()) {
                    settingsActivity.getApplicationContext();
                    settingsActivity.showDeleteConfirm(MainSettings.getGpuRenderer());
                    return;
                } else {
                    View popupView = settingsActivity.getLayoutInflater().inflate(R.layout.popup_aviso_delete, null);
                    // The -2 width and height mean wrap content; the final true makes the popup
                    // focusable so it takes key and touch input.
                    PopupWindow confirmPopup = new PopupWindow(popupView, -2, -2, true);
                    Button yesButton = (Button) popupView.findViewById(R.id.btn_S);
                    Button noButton = (Button) popupView.findViewById(R.id.btn_N);
                    // Buttons are wired only if the layout contains them; both get the same popup,
                    // and modes 0 and 1 tell them apart.
                    if (yesButton != null) {
                        yesButton.setOnClickListener(new ScaleAnimClickListener(settingsActivity, confirmPopup, 0));
                    }
                    if (noButton != null) {
                        noButton.setOnClickListener(new ScaleAnimClickListener(settingsActivity, confirmPopup, 1));
                    }
                    confirmPopup.setElevation(10.0f);
                    confirmPopup.showAtLocation(anchor, 17, 0, 0);
                    popupView.startAnimation(AnimationUtils.loadAnimation(settingsActivity, R.anim.btn_pop_anim));
                    return;
                }
            case 7:
                // Copies the experiment's fields into a new ExperimentRecord, turning the start
                // time into a Date, and marks it active; an AnalyticsException is logged and the
                // run ends normally.
                ExperimentManager experimentManager = (ExperimentManager) this.receiver;
                ExperimentInfo experimentInfo = (ExperimentInfo) this.argument;
                // Throws NullPointerException right away if the manager is null.
                experimentManager.getClass();
                try {
                    ImageDecoderBase.logDebug("Updating active experiment: " + experimentInfo.toString());
                    experimentManager.tracker.setActive(new ExperimentRecord(experimentInfo.getId(), experimentInfo.getVariant(), experimentInfo.getTrigger(), new Date(experimentInfo.getStartTime()), experimentInfo.getTimeout(), experimentInfo.getTimeToLive()));
                    return;
                } catch (AnalyticsException e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                    return;
                }
            case 8:
                ValueConsumer valueConsumer = (ValueConsumer) this.receiver;
                // Delivers the holder's stored value to the consumer.
                valueConsumer.accept(((ValueHolder) this.argument).value);
                return;
            case 9:
                // Sends event code 1013 with an EventCode of 2, stamped with the event time of the
                // current period, through the player's event sender.
                ControllerRef controllerRef = (ControllerRef) this.receiver;
                synchronized ((DecoderCounters) this.argument) {
                }
                PlayerHolder playerHolder = controllerRef.holder;
                int sdkInt = SdkInfo.sdkInt;
                EventSender eventSender = playerHolder.core.events;
                eventSender.send(eventSender.eventTime(eventSender.periods.current), 1013, new EventCode(2));
                return;
            case 10:
                // The item is removed from pendingRunnables by its id before the command runs, so
                // a later lookup by that id finds nothing. The command is a fixed prefix, the id,
                // a space and the label.
                CharEditorPopup charEditorPopup = (CharEditorPopup) this.receiver;
                PendingItem pendingItem = (PendingItem) this.argument;
                SparseArray pendingItems = charEditorPopup.pendingRunnables;
                int itemId = pendingItem.id;
                pendingItems.remove(itemId);
                CharEditorPopup.runCommand(StringDecoder.decode("", "") + itemId + " " + pendingItem.label);
                return;
            case 11:
                // One-time hand-off: a second call finds the holder no longer EMPTY and throws
                // IllegalStateException.
                ProviderHolder providerHolder = (ProviderHolder) this.receiver;
                Provider provider = (Provider) this.argument;
                if (providerHolder.provider != ProviderHolder.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Verifier verifier;
                // The pending verifier is taken and cleared, and the provider is stored, in a
                // single locked step, so the verifier is called outside the lock.
                synchronized (providerHolder) {
                    verifier = providerHolder.pending;
                    providerHolder.pending = null;
                    providerHolder.provider = provider;
                }
                verifier.provide(provider);
                return;
            case 12:
                // While values is null, the provider is parked unresolved in waiting; once values
                // exists, the provider is resolved at once with get(), inside the lock.
                PendingQueue pendingQueue = (PendingQueue) this.receiver;
                Provider queuedProvider = (Provider) this.argument;
                synchronized (pendingQueue) {
                    if (pendingQueue.values == null) {
                        pendingQueue.waiting.add(queuedProvider);
                    } else {
                        pendingQueue.values.add(queuedProvider.get());
                    }
                }
                return;
            case 13:
                ((CrashController) this.receiver).put((String) this.argument, Boolean.FALSE);
                return;
            case 14:
                // Passes the value through StringUtils.truncate with a limit of 1024 and stores
                // the result, with the mark set, only when it differs from the current value. A
                // DeferredLayoutTask mode 10 is then queued on the settings executor.
                CrashReporter crashReporter = (CrashReporter) this.receiver;
                String rawValue = (String) this.argument;
                ClientSettings clientSettings = crashReporter.core.settings;
                // Throws NullPointerException right away if the settings object is null.
                clientSettings.getClass();
                String truncated = StringUtils.truncate(1024, rawValue);
                AtomicMarkableReference valueReference = (AtomicMarkableReference) clientSettings.storedValue;
                // The comparison and the set hold the reference's monitor, so another caller
                // cannot change the value between them.
                synchronized (valueReference) {
                    String current = (String) ((AtomicMarkableReference) clientSettings.storedValue).getReference();
                    // Two nulls count as equal: a null value with a null current value is
                    // unchanged, and a null value with a non-null current value is a change. For
                    // example, writing "a" over "a" returns without queuing anything.
                    if (truncated == null) {
                        if (current == null) {
                            unchanged = true;
                        }
                    } else {
                        unchanged = truncated.equals(current);
                    }
                    if (unchanged) {
                        return;
                    }
                    ((AtomicMarkableReference) clientSettings.storedValue).set(truncated, true);
                }
                // The task is queued outside the lock, and only after a real change.
                clientSettings.config.executor.submit(new DeferredLayoutTask(clientSettings, 10));
                return;
            case 15:
                // Sets the configured priority and, if present, the StrictMode policy on the
                // current thread before running the wrapped task; both settings stay on the thread
                // after the task returns.
                ThreadConfig threadConfig = (ThreadConfig) this.receiver;
                Runnable runnable = (Runnable) this.argument;
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 16:
                releaseAudioTrack();
                return;
            case 17:
                // Acquires a session only while the dispatcher still has references and the
                // registration is not released; otherwise nothing changes.
                Registration registration = (Registration) this.receiver;
                Subscriber subscriber = (Subscriber) this.argument;
                Dispatcher dispatcher = registration.dispatcher;
                if (dispatcher.refCount != 0 && !registration.released) {
                    Looper looper = dispatcher.looper;
                    // Throws NullPointerException right away if the dispatcher's looper is null.
                    looper.getClass();
                    registration.session = dispatcher.acquire(looper, registration.config, subscriber, false);
                    dispatcher.registrations.add(registration);
                    return;
                }
                return;
            case 18:
                // Restores a cached token from the two stored preferences, then completes the
                // source with null whether or not a token was found.
                AppCheckRetriever appCheckRetriever = (AppCheckRetriever) this.receiver;
                CompletionSource completionSource = (CompletionSource) this.argument;
                StorageHelper storageHelper = appCheckRetriever.storage;
                String tag = StorageHelper.LOGGER.tag;
                Lazy lazy = storageHelper.prefs;
                String storedType = ((SharedPreferences) lazy.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String tokenValue = ((SharedPreferences) lazy.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                AppCheckToken appCheckToken;
                // A token is restored only when both the stored type and value parse; otherwise it stays null
                resolved:
                {
                    invalid:
                    {
                        // Both stored strings must be present; if either is missing, control
                        // leaves the block and the token is set to null.
                        if (storedType != null && tokenValue != null) {
                            try {
                                if (storedType == null) {
                                    throw new NullPointerException("Name is null");
                                }
                                // Only the two known type names are accepted; any other name
                                // throws IllegalArgumentException, which the catch handles by
                                // deleting both stored keys so the bad entry is not read again.
                                if (storedType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                                    tokenType = 1;
                                } else if (!storedType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                    throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(storedType));
                                }
                                // The ordinal of the type code selects the parser: 0 uses
                                // parseDefault and 1 uses parseRaw.
                                int ordinal = LayoutFactory.ordinalOf(tokenType);
                                if (ordinal == 0) {
                                    appCheckToken = AppCheckToken.parseDefault(tokenValue);
                                    break resolved;
                                }
                                if (ordinal == 1) {
                                    appCheckToken = AppCheckToken.parseRaw(tokenValue);
                                    break resolved;
                                }
                            } catch (IllegalArgumentException e) {
                                // Only IllegalArgumentException is caught here; any other
                                // exception from a parser propagates, and the completion source is
                                // then left uncompleted.
                                Log.e(tag, LayoutFactory.startBuilder("Failed to parse TokenType of stored token  with type [", storedType, "] with exception: ").append(e.getMessage()).toString(), null);
                                SharedPreferences.Editor edit = ((SharedPreferences) lazy.get()).edit();
                                edit.remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                                break invalid;
                            }
                            // Reached only for an ordinal other than 0 or 1; after logging, the
                            // token ends up null.
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    }
                    appCheckToken = null;
                }
                // A null result leaves any existing cached token in place rather than clearing it.
                if (appCheckToken != null) {
                    appCheckRetriever.cachedToken = appCheckToken;
                }
                completionSource.complete(null);
                return;
            case 19:
                DeepLinkHandler deepLinkHandler = (DeepLinkHandler) this.receiver;
                Uri uri = (Uri) this.argument;
                // The pending flag is cleared before the URI is handled, so handle() already sees
                // the handler as not pending.
                deepLinkHandler.pending = false;
                deepLinkHandler.handle(uri);
                return;
            case 20:
                Callable callable = (Callable) this.receiver;
                // Resolves the future with the callable's result, or with the Exception it threw;
                // an Error is not caught and propagates.
                PendingResultFuture resultFuture = (PendingResultFuture) ((MultiDelegate) this.argument).delegate;
                try {
                    resultFuture.set(callable.call());
                    return;
                } catch (Exception e) {
                    resultFuture.setException(e);
                    return;
                }
            case 21:
                ((DispatchQueue) this.receiver).dispatchAndEnqueue(EmptyCoroutineContext.INSTANCE, (Runnable) this.argument);
                return;
            case 22:
                // Batches pending player updates: the update's operation count is subtracted, the
                // reason and state are kept, and one combined update is applied only when the
                // count reaches zero.
                Player player = (Player) this.receiver;
                PlayerUpdate playerUpdate = (PlayerUpdate) this.argument;
                // Example: with 3 pending operations, an update carrying 2 leaves 1, so its data
                // is kept but nothing is applied; a later update carrying 1 brings the count to 0
                // and applies.
                int remaining = player.pendingOperations -= playerUpdate.operations;
                if (playerUpdate.hasReason) {
                    player.pendingReason = playerUpdate.reason;
                    player.hasPendingChange = true;
                }
                if (playerUpdate.hasState) {
                    player.pendingState = playerUpdate.state;
                }
                if (remaining == 0) {
                    Timeline timeline = playerUpdate.info.timeline;
                    // Moving from a non-empty timeline to an empty one resets the masked index to
                    // -1 and the masked position to 0.
                    if (!player.info.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskIndex = -1;
                        player.maskPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // Child timelines are assigned to player.items by index; the precondition
                        // checks that the counts match before any item changes.
                        List timelines = Arrays.asList(((ArrayTimeline) timeline).children);
                        Preconditions2.check(timelines.size() == player.items.size());
                        for (int itemIndex = 0; itemIndex < timelines.size(); itemIndex++) {
                            player.items.get(itemIndex).timeline = (Timeline) timelines.get(itemIndex);
                        }
                    }
                    boolean pendingChange = player.hasPendingChange;
                    // One above Long.MIN_VALUE, used as the start position when there is no new
                    // position to report.
                    long startPosition = -9223372036854775807L;
                    if (pendingChange) {
                        // No position change is reported when the period is the same and the new
                        // start position equals the current position.
                        if (playerUpdate.info.periodId.equals(player.info.periodId) && playerUpdate.info.startPosition == player.info.position) {
                            ok = false;
                        }
                        if (ok) {
                            // For a non-empty timeline and a period id that is not inserted, the
                            // period's offset is added to the start position; a start of 5000 with
                            // an offset of 2000 gives 7000. Otherwise the raw start position is
                            // used.
                            if (!timeline.isEmpty() && !playerUpdate.info.periodId.isInserted()) {
                                TimelineUpdate timelineUpdate = playerUpdate.info;
                                PeriodId periodId = timelineUpdate.periodId;
                                long position = timelineUpdate.startPosition;
                                Object uid = periodId.uid;
                                Period period = player.period;
                                timeline.getPeriod(uid, period);
                                startPosition = position + period.offset;
                            } else {
                                startPosition = playerUpdate.info.startPosition;
                            }
                        }
                    } else {
                        // With no pending change, the flag passed to update is false and the start
                        // position stays unset.
                        startPosition = -9223372036854775807L;
                        ok = false;
                    }
                    // The pending-change flag is cleared before update, so the next batch starts
                    // without it.
                    player.hasPendingChange = false;
                    player.update(playerUpdate.info, 1, player.pendingState, ok, player.pendingReason, startPosition);
                }
                return;
            case 23:
                // Releases the video player, then stops the closer's handler thread; each step
                // catches any Throwable, so a failed release does not prevent the thread from
                // stopping.
                LocalVideoMaterial localVideoMaterial = (LocalVideoMaterial) this.receiver;
                SafeCloser safeCloser = (SafeCloser) this.argument;
                try {
                    Player videoPlayer = localVideoMaterial.player;
                    if (videoPlayer != null) {
                        videoPlayer.release();
                        localVideoMaterial.player = null;
                    }
                } catch (Throwable ignored) {
                }
                if (safeCloser != null) {
                    try {
                        Handler handler = safeCloser.handler;
                        HandlerThread handlerThread = safeCloser.thread;
                        // Both fields are cleared before the post and the quit, so a second run
                        // finds nulls and only repeats the player check.
                        safeCloser.handler = null;
                        safeCloser.thread = null;
                        if (handler != null) {
                            // The runnable is posted before quitSafely, and quitSafely still
                            // delivers messages that are already due, so it runs before the thread
                            // ends.
                            handler.post(new ActionRunnable(safeCloser, 23));
                        }
                        if (handlerThread != null) {
                            handlerThread.quitSafely();
                        }
                    } catch (Throwable ignored) {
                        return;
                    }
                }
                return;
            case 24:
                // Passes the violation to the fragment strict-mode handler.
                FragmentStrictMode.INSTANCE.onPolicyViolation((Violation) this.argument);
                return;
            case 25:
                Violation violation = (Violation) this.argument;
                // Logs the violation and rethrows it, ending the run with that exception; the
                // receiver appears only in the log text.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.receiver, violation);
                throw violation;
            case 26:
                // Completes the source with the supplier's result, or fails it with the Exception
                // thrown; an Error propagates instead.
                ResultSupplier resultSupplier = (ResultSupplier) this.receiver;
                CompletionSource resultSource = (CompletionSource) this.argument;
                try {
                    resultSource.complete(resultSupplier.supply());
                    return;
                } catch (Exception e) {
                    resultSource.fail(e);
                    return;
                }
            case 27:
                JobService jobService = (JobInfoSchedulerService) this.receiver;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Tells the job scheduler the job is finished; false means it is not rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 28:
                // Shows the keyboard manager for the given view.
                KeyboardStandardManager.showFor((KeyboardStandardManager) this.receiver, (View) this.argument);
                return;
            default:
                ((Consumer) this.receiver).accept((Location) this.argument);
                return;
        }
    }
}

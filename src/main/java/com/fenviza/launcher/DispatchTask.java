/*
 * Packs one deferred action into a Runnable: kind picks the branch in run, and target, payload,
 * index and extra are cast to whatever that branch expects. The branches start an unzip, end a
 * download with UI cleanup, add or update a report row, forward to NvEventQueueActivity, send a
 * transport event depending on connectivity, or upload a chat file. Whoever creates a task must
 * pair kind with fields of matching types, because each cast throws ClassCastException otherwise.
 */
package com.fenviza.launcher;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import nemesis.ChatPanel;
import nemesis.ConnectionHandler;
import nemesis.FeedbackResult;
import nemesis.PendingCall;
import nemesis.ReportItem;
import nemesis.StringDecoder;
import nemesis.TaskDispatcher;
import nemesis.ViewHolderUpdater;
import nemesis.FeedbackOverlay;
import nemesis.BlockDownloadTask;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run. Kinds 0 to 4 have their own cases; every other value, including
     * the 5 set by the ChatPanel constructor, falls through to the upload branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;
    public final Object extra;

    /**
     * The first two constructors differ only in parameter order and in payload being typed
     * Serializable here; both fill the same fields.
     */
    public DispatchTask(Object target, int index, Serializable payload, Object extra, int kind) {
        this.kind = kind; this.target = target;
        this.index = index; this.payload = payload;
        this.extra = extra;
    }

    public DispatchTask(Object target, Object payload, int index, Object extra, int kind) {
        this.kind = kind; this.target = target;
        this.payload = payload; this.index = index;
        this.extra = extra;
    }

    /**
     * Builds an upload task: the file goes into extra and deviceId into payload, which the upload
     * branch reads as its label.
     */
    public DispatchTask(ChatPanel target, File file, String deviceId, int index) {
        kind = 5; this.target = target;
        this.extra = file; this.payload = deviceId; this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ViewHolderUpdater ctx = (ViewHolderUpdater) target;
                final MainHome mainHome = (MainHome) ctx.home;
                final UnzipTask task = new UnzipTask(mainHome, (String) payload, index);
                // extra is the source path and the second argument is the absolute external files
                // path, so a null external files directory throws NullPointerException here.
                task.execute((String) extra, mainHome.getExternalFilesDir(null).getAbsolutePath());
                return;
            }
            case 1: {
                final DownloadTaskListener ref = (DownloadTaskListener) target;
                final Exception result = (Exception) payload;
                final BlockDownloadTask dResult = (BlockDownloadTask) extra;
                final MainHome activity = ref.activity;

                final TextView progressoPorcentagem = (TextView) activity.findViewById(R.id.progresso_porcentagem);
                // Every progress view is hidden with a null check before the outcome is tested, so
                // the UI is reset on both success and failure.
                if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
                if (activity.progressText != null) activity.progressText.setVisibility(View.GONE);
                if (activity.progressLayout != null) activity.progressLayout.setVisibility(View.GONE);
                if (progressoPorcentagem != null) {
                    progressoPorcentagem.setVisibility(View.GONE);
                    progressoPorcentagem.setText(StringDecoder.decode("", ""));
                }
                MainHome.applyResult(activity, StringDecoder.decode("", ""));

                // index acts as a success flag. A value of 1 marks downloads ready and continues
                // loading; any other value logs the exception message, or a fallback text when the
                // exception is null.
                if (index == 1) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    activity.downloadsReady = true;
                    activity.finishLoading();
                } else {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (result != null ? result.getMessage() : StringDecoder.decode("", "")));
                    // After a 2 s delay on the main looper, a TypedRunnable of kind 3 receives the
                    // same listener and block task.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new TypedRunnable(3, ref, dResult), 2000);
                }
                return;
            }
            case 2: {
                final FeedbackOverlay ctx = (FeedbackOverlay) target;
                final String question = (String) payload;
                final FeedbackResult report = (FeedbackResult) extra;
                // The overlay is expanded first, so the change shows whichever row path runs
                // below.
                ctx.collapsed = false;
                final ArrayList<ReportItem> items = ctx.items;
                // The answer's text, the question it answers, its place (name and map position)
                // and its command (path and label) go into the answer's row.
                if (index < items.size()) {
                    final ReportItem item = items.get(index);
                    item.message = question;
                    item.title = report.message;
                    item.label = report.title;
                    item.x = report.width;
                    item.y = report.height;
                    item.path = report.path;
                    item.fallbackPath = report.pathLabel;
                    ctx.rebuild();
                } else {
                    // A new row gets its text through the constructor with false and is added to
                    // the layout directly, without a rebuild; the scroll view then has an
                    // ActionRunnable of kind 6 posted to it.
                    final ReportItem item = new ReportItem(report.message, false);
                    item.message = question;
                    item.label = report.title;
                    item.x = report.width;
                    item.y = report.height;
                    item.path = report.path;
                    item.fallbackPath = report.pathLabel;
                    items.add(item);
                    if (ctx.listLayout != null) {
                        ctx.listLayout.addView(ctx.createReportRow(item));
                        if (ctx.scrollView != null)
                            ctx.scrollView.post(new ActionRunnable(ctx, 6));
                    }
                }
                return;
            }
            case 3: {
                NvEventQueueActivity.m0(index, (NvEventQueueActivity) target, (String) payload, (String) extra);
                return;
            }
            case 4: {
                final ConnectionHandler session = (ConnectionHandler) target;
                final TransportContext call = (TransportContext) payload;
                final int connIndex = index;
                final Runnable action = (Runnable) extra;
                final SynchronizationGuard tag = session.tag;
                try {
                    final EventStore source = session.source;
                    Objects.requireNonNull(source);
                    final TaskDispatcher ex = new TaskDispatcher(source, 11);
                    // The TaskDispatcher of kind 11 on the event store runs under the guard before
                    // connectivity is checked.
                    tag.runCriticalSection(ex);
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                    final ConnectivityManager conntTest = (ConnectivityManager) session.context.getSystemService("connectivity");
                    final NetworkInfo ni = conntTest.getActiveNetworkInfo();
                    // With no active network, or one that is not yet connected, the call goes into
                    // a PendingCall run under the guard; only a connected network processes it
                    // now.
                    if (ni == null || !ni.isConnected()) {
                        final PendingCall pc = new PendingCall(session, call, connIndex);
                        tag.runCriticalSection(pc);
                    } else {
                        session.process(call, connIndex);
                    }
                } catch (SynchronizationException e) {
                    // If the guard fails, the call is rescheduled through nameEntry with the index
                    // raised by one, so 2 becomes 3.
                    session.nameEntry.schedule(call, connIndex + 1, false);
                } finally {
                    // action runs in every outcome, including when requireNonNull or process
                    // throws something other than SynchronizationException.
                    action.run();
                }
                return;
            }
            default: {
                final ChatPanel ctx = (ChatPanel) target;
                final File file = (File) extra;
                final String label = (String) payload;
                // A null file is uploaded under a decoded fallback name. uploadFile runs on
                // whatever thread runs this task, and only DownloadResultTask, with the returned
                // id, is handed to the UI thread.
                final String fileId = ctx.uploadFile(file, null, file != null ? file.getName() : StringDecoder.decode("", ""), ChatPanel.uploadTarget, StringDecoder.decode("", ""));
                ctx.activity.runOnUiThread(new DownloadResultTask(ctx, fileId, label, index, file));
            }
        }
    }
}

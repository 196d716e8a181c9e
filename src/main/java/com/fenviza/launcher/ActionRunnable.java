/*
 * Runs one of many small deferred actions chosen by an integer mode, so one Runnable class can be
 * posted for many unrelated targets. The constructor stores a target object and a mode. run()
 * switches on the mode, casts the target to the type that mode expects, and calls into it, usually
 * with a single call. The target is the only state, and no mode's work depends on another's. A
 * target whose type does not match its mode throws ClassCastException when run, and any mode value
 * outside 0 to 28 falls through to stopping the target as a Stoppable.
 */
package com.fenviza.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.fenviza.game.gui.NeonColorPanel;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.skydoves.colorpickerview.ColorPickerView;

import nemesis.DropdownEndIcon;
import nemesis.CallCallback;
import nemesis.CallSession;
import nemesis.Callback;
import nemesis.Controller;
import nemesis.CountDownGate;
import nemesis.Disposable;
import nemesis.EventCode;
import nemesis.EventSender;
import nemesis.FeedbackOverlay;
import nemesis.DashSource;
import nemesis.Listener;
import nemesis.Logger2;
import nemesis.MessageQueue;
import nemesis.PlayerException;
import nemesis.PlayerHandler;
import nemesis.Presenter;
import nemesis.Registration;
import nemesis.SafeCloser;
import nemesis.SessionState;
import nemesis.StateHolder;
import nemesis.StringDecoder;
import nemesis.Stoppable;
import nemesis.TransitionState;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int mode;
    /**
     * Object the action works on. Its runtime type must match the type that the mode's case casts
     * to.
     */
    public final Object target;
    
    public ActionRunnable(Object target , int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    /**
     * Fixes mode 20, message delivery, with the queue entry as the target.
     */
    public ActionRunnable(PlayerHandler handler, MessageQueue target) {
        this.mode = 20;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SignatureHelper signatureHelper = (SignatureHelper) this.target;
                signatureHelper.reportSignatureHash();
                return;
            
            case 1:
                Button button = (Button) this.target;
                button.setEnabled(true);
                return;
            
            case 2:
                ImageView imageView = (ImageView) this.target;
                // Two animators each drive a float property of the image from 1.0 to 1.15. They
                // play together over 3.5 s with ease-in-out timing.
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(imageView, StringDecoder.e("", ""), new float[]{1.0F, 1.15F});
                ValueAnimator valueAnimator2 = ObjectAnimator.ofFloat(imageView, StringDecoder.e("", ""), new float[]{1.0F, 1.15F});
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(valueAnimator, valueAnimator2);
                animatorSet.setDuration(3500L);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // Repeat mode 2 is ValueAnimator.REVERSE and count -1 is INFINITE, so each
                // property pulses 1.0 to 1.15 and back forever. Repeat is set on the child
                // animators because AnimatorSet has no repeat setting of its own.
                valueAnimator.setRepeatMode(2);
                valueAnimator.setRepeatCount(-1);
                valueAnimator2.setRepeatMode(2);
                valueAnimator2.setRepeatCount(-1);
                animatorSet.start();
                return;
            
            case 3:
                ((Runnable) this.target).run();
                return;
            
            case 4:
                ((PopupWindow) this.target).dismiss();
                return;
            
            case 5:
                ActivityCompat.recreate((Activity) this.target);
                return;
            
            case 6:
                ((FeedbackOverlay) this.target).scrollView.fullScroll(130);
                return;
            
            case 7:
                CountDownGate countDownGate = (CountDownGate) this.target;

                // Counts one arrival down under the gate's lock. Once the gate is closed, further
                // arrivals change nothing.
                synchronized (countDownGate.lock) {
                    if (countDownGate.closed) {
                        return;
                    } else {
                        // Example: remaining 3 becomes 2 and the case returns. At 1 it becomes 0
                        // and the gate completes. A call when it was already 0 drives it to -1,
                        // which records an IllegalStateException as the failure instead of
                        // completing.
                        long left = countDownGate.remaining - 1;
                        countDownGate.remaining = left;
                        if (left > 0) {
                            return;
                        } else if (left < 0) {
                            IllegalStateException illegalStateException = new IllegalStateException();

                            // The lock is already held here, and Java monitors are reentrant, so
                            // this inner block never waits.
                            synchronized (countDownGate.lock) {
                                countDownGate.failure = illegalStateException;

                            }
                        } else {
                            countDownGate.complete();
                        }
                    }
                    return;
                }
            
            case 8:
                Controller controller = (Controller) this.target;
                // The callback is invoked only while its session is neither cancelled nor
                // completed. pending is cleared in every case, including when no callback is set.
                CallCallback callCallback = controller.callback;

                if (callCallback != null) {
                    SessionState sessionState = (SessionState) callCallback.value;

                    if (!sessionState.cancelled && !sessionState.completed) {
                        callCallback.invoke();
                    }
                }
                controller.pending = null;
                return;
            
            case 9:
                // The carousel's pending move to its target index: refresh() runs updateItems(), which posts it again
                ((Carousel) this.target).refresh();
                return;
            
            case 10:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            
            case 11:
                ((Presenter) this.target).refresh(true);
                return;
            
            case 12:
                ColorPickerView picker = (ColorPickerView) this.target;
                // Notifies the colour listener with the picker's current colour, then updates the
                // flag view, if one is attached, from the current colour envelope.
                picker.fireColorListener(picker.getColor(), true);
                if (picker.getFlagView() != null) picker.getFlagView().onRefresh(picker.getColorEnvelope());
                return;
            
            case 13:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            
            case 14:
                // The dialog's own back handling (Dialog.onBackPressed: cancel when cancelable)
                ((ComponentDialog) this.target).onBackPressed();
                return;
            
            case 15:
                // A create response without credential bytes: the controller reports its unknown DOM error to the callback
                ((CredentialProviderCreatePublicKeyCredentialController) this.target).handleResponse$credentials_play_services_auth_release(1, Activity.RESULT_OK, null);
                return;
            
            case 16:
                EventSender playerEngine = (EventSender) this.target;
                // Sends event 1028 with code 24, stamped with the current period's event time. The
                // event goes out before the listener set is cleared.
                playerEngine.send(playerEngine.eventTime(playerEngine.periods.current), 1028, new EventCode(24));
                playerEngine.listeners.clear();
                return;
            
            case 17:
                Registration registration = (Registration) this.target;
                // runs only once, even if posted repeatedly
                if (!registration.released) {
                    // The session field holds the removal callback. It is told the key before the
                    // registration leaves the dispatcher's list, and released is set last.
                    Callback removalCallback = (Callback) registration.session;
                    if (removalCallback != null) {
                        removalCallback.onRemoved(registration.key);
                    }
                    registration.dispatcher.registrations.remove(registration);
                    registration.released = true;
                }
                return;
            
            case 18:
                ((Listener) this.target).onEvent(null);
                return;
            
            case 19:
                DropdownEndIcon dropdownEndIcon = (DropdownEndIcon) this.target;
                // Reads the live popup state and passes it to the change handler before storing
                // it, so the handler runs while popupShowing still holds the previous value.
                boolean isPopupShowing = dropdownEndIcon.textView.isPopupShowing();
                dropdownEndIcon.onPopupVisibilityChanged(isPopupShowing);
                dropdownEndIcon.popupShowing = isPopupShowing;
                return;
            
            case 20:
                MessageQueue messageQueue = (MessageQueue) this.target;
                
                try {
                    // acquires the message's monitor before delivering it
                    synchronized (messageQueue) {}
                    try {
                        // Delivers the message's what code and payload to its target.
                        // markProcessed(true) sits in finally, so the message is marked processed
                        // even if handling throws.
                        messageQueue.target.handle(messageQueue.what, messageQueue.payload);
                    } finally {
                        messageQueue.markProcessed(true);
                    }
                    return;
                } catch (PlayerException exception) {
                    Logger2.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            case 21:
                TransitionState transitionState = (TransitionState) this.target;
                // Can only clear running, never set it. Example: running true with stopRequested
                // true becomes false, and a running value of false stays false.
                transitionState.running = transitionState.running && !transitionState.stopRequested;
                return;
            case 22:
                // Reports fully drawn once no reporter is left (the reporter's own runnable, run through its executor)
                FullyDrawnReporter reporter = (FullyDrawnReporter) this.target;
                // Adding and then removing one reporter leaves the count unchanged. The removal
                // step is where the reporter checks whether the count has reached zero.
                reporter.addReporter();
                reporter.removeReporter();
                return;
            
            case 23:
                SafeCloser closer = (SafeCloser) this.target;
                
                try {
                    closer.close();
                } catch (Throwable th) {
                    // failures while closing are ignored
                }
                return;
            
            case 24:
                // The DASH source's manifest refresh without a new load: rebuilds the periods from the manifest it holds
                ((DashSource) this.target).processManifest(false);
                return;
            
            case 25:
                HudEditorActivity hudEditorActivity = (HudEditorActivity) this.target;
                // Reloads the editor in the mode it already has, then shows a short toast.
                hudEditorActivity.loadMode(hudEditorActivity.mode);
                Toast.makeText(hudEditorActivity, StringDecoder.e("", ""), Toast.LENGTH_SHORT)
                        .show();
                return;
            
            case 26:
                NeonColorPanel.hideCard((NeonColorPanel) this.target);
                return;
            
            case 27:
                ((Disposable) this.target).dispose();
                return;
            
            case 28:
                StateHolder stateHolder = (StateHolder) this.target;
                // An inactive session ends the cycle here, with no logging and no posting.
                if (!((CallSession) stateHolder.session).active) {
                    return;
                }
                CallCallback callback = ((CallSession) stateHolder.session).current;
                if (callback != null) {

                    // Logs the current callback's value, and only when a callback is set.
                    Log.i(StringDecoder.e("", ""), StringDecoder.e("", "") + (String) callback.value + StringDecoder.e("", ""));
                }
                CallSession callSession = (CallSession) stateHolder.session;
                // Posts the session's task to its handler. This branch reschedules work only while
                // the session is active.
                callSession.handler.post(callSession.task);
                return;
            default:
                // Every mode not matched above, including negative values and values over 28,
                // stops the target.
                Stoppable stoppable = (Stoppable) this.target;
                stoppable.stop();
        }
    }
}

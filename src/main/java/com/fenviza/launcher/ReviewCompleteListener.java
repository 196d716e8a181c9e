package com.fenviza.launcher;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** The answer to the in-app review request: shows the review flow the store gave and notes the time. */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final MainHome home;
    public final SharedPreferences prefs;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(MainHome home, SharedPreferences prefs, ReviewManager reviewManager, int kind) {
        this.kind = kind;
        this.home = home;
        this.prefs = prefs;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            Log.w(MainHome.TAG, "review flow unavailable", task.getException());
            return;
        }
        if (home.isFinishing() || home.isDestroyed()) {
            return;
        }
        prefs.edit().putLong(PrefKeys.KEY_LAST_REVIEW_TIME, System.currentTimeMillis()).apply();
        reviewManager.launchReviewFlow(home, task.getResult());
    }
}

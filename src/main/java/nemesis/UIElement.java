package nemesis;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * An in-game screen over the game layout: its view is built on the first show (onCreateView adds
 * it to the front UI layout), then shown and hidden with the animations the subclass may override.
 */
public abstract class UIElement {

    protected final NvEventQueueActivity mContextUI;
    protected ViewGroup mViewUI;
    private boolean mShown;

    public UIElement(NvEventQueueActivity mContextUI) {
        this.mContextUI = mContextUI;
    }

    public abstract void onCreateView();

    public boolean isShow() {
        return mShown;
    }

    public void showView() {
        if (mViewUI == null) {
            onCreateView();
        }
        if (mViewUI == null || mShown) {
            return;
        }
        mShown = true;
        transactionShow().start();
    }

    public void hideView() {
        if (mViewUI == null || !mShown) {
            return;
        }
        mShown = false;
        final View view = mViewUI;
        transactionHide().withEndAction(() -> {
            // A show during the hide animation keeps the view.
            if (!mShown) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public ViewPropertyAnimator transactionShow() {
        mViewUI.setAlpha(0.0f);
        mViewUI.setVisibility(View.VISIBLE);
        return mViewUI.animate().alpha(1.0f).setDuration(150);
    }

    public ViewPropertyAnimator transactionHide() {
        mViewUI.setAlpha(1.0f);
        return mViewUI.animate().alpha(0.0f).setDuration(150);
    }
}

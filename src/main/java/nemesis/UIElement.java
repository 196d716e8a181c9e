package nemesis;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.jalnozo.devtech.NvEventQueueActivity;

/**
 * An in-game screen laid over the game's front UI layer (the radial menu, the object edit toolbar):
 * the subclass builds its view in onCreateView(), showView()/hideView() bring it in and out with
 * the transactionShow()/transactionHide() animations.
 */
public abstract class UIElement {
    protected final NvEventQueueActivity mContextUI;
    protected ViewGroup mViewUI;
    private boolean mShow;

    public UIElement(NvEventQueueActivity context) {
        this.mContextUI = context;
    }

    public abstract void onCreateView();

    public boolean isShow() {
        return mShow;
    }

    public void showView() {
        if (mViewUI == null) {
            onCreateView();
        }
        if (mViewUI == null || mShow) {
            return;
        }
        mShow = true;
        transactionShow().start();
    }

    public void hideView() {
        if (mViewUI == null || !mShow) {
            return;
        }
        mShow = false;
        final View view = mViewUI;
        transactionHide().withEndAction(() -> {
            if (!mShow) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public ViewPropertyAnimator transactionShow() {
        mViewUI.clearAnimation();
        mViewUI.setAlpha(0.0f);
        mViewUI.setVisibility(View.VISIBLE);
        return mViewUI.animate().alpha(1.0f).setDuration(150);
    }

    public ViewPropertyAnimator transactionHide() {
        mViewUI.clearAnimation();
        mViewUI.setAlpha(1.0f);
        return mViewUI.animate().alpha(0.0f).setDuration(150);
    }
}

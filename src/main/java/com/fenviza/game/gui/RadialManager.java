/*
 * Drives a ten-slot radial menu overlay whose slots show an icon and label picked by id from a
 * fixed table, and reports taps to native code. onCreateView inflates the layout once, sizes and
 * centres it over the front UI layout, wires every slot and the close button to this listener and
 * leaves the overlay hidden. Show then fills each slot from the ids it is given, animating only
 * the slots whose id changed, and remembers the id behind each slot so onClick can pass it to
 * onRadialClicked. transactionShow and transactionHide supply the fade-and-scale animators used
 * for the whole overlay, and onCreateView must run before Show or onClick touch the slot views.
 */
package com.fenviza.game.gui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.ButtonTouchListener;
import nemesis.StringDecoder;
import nemesis.UIElement;
import nemesis.UIViewHelper;

public class RadialManager extends UIElement implements View.OnClickListener {
    /**
     * Immutable pairing of a drawable resource id with the label text shown under it in a slot.
     */
    public static class RadialItemInfo {
        public final int imageViewID;
        public final String text;

        public RadialItemInfo(int imageViewID, String text) {
            this.imageViewID = imageViewID;
            this.text = text;
        }
    }

    /**
     * View ids of the tappable slot containers, indexed by slot; it must stay parallel to ID_IMAGE
     * and ID_TEXT and hold at least RADIAL_BUTTON_COUNT entries, because onCreateView indexes all
     * three with the same loop counter.
     */
    private static final int[] ID_ITEM = {
            R.id.radial_button_00,
            R.id.radial_button_01,
            R.id.radial_button_02,
            R.id.radial_button_03,
            R.id.radial_button_04,
            R.id.radial_button_05,
            R.id.radial_button_06,
            R.id.radial_button_07,
            R.id.radial_button_08,
            R.id.radial_button_09,
    };

    private static final int[] ID_IMAGE = {
            R.id.radial_image_00,
            R.id.radial_image_01,
            R.id.radial_image_02,
            R.id.radial_image_03,
            R.id.radial_image_04,
            R.id.radial_image_05,
            R.id.radial_image_06,
            R.id.radial_image_07,
            R.id.radial_image_08,
            R.id.radial_image_09,
    };

    private static final int[] ID_TEXT = {
            R.id.radial_text_00,
            R.id.radial_text_01,
            R.id.radial_text_02,
            R.id.radial_text_03,
            R.id.radial_text_04,
            R.id.radial_text_05,
            R.id.radial_text_06,
            R.id.radial_text_07,
            R.id.radial_text_08,
            R.id.radial_text_09,
    };

    /**
     * Number of slots handled by every loop here; it also sizes the per-slot arrays and sets how
     * many entries Show reads from its argument.
     */
    private static final int RADIAL_BUTTON_COUNT = 10;

    /**
     * Field initializers run only after super(mContextUI) returns, so this reads the inherited
     * mContextUI as the superclass constructor left it, not the constructor parameter of the same
     * name.
     */
    final Animation animItemHide = AnimationUtils.loadAnimation(mContextUI, R.anim.radial_item_hide);
    final Animation animItemShow = AnimationUtils.loadAnimation(mContextUI, R.anim.radial_item_show);
    /**
     * Per-slot views filled by onCreateView; they stay null until then, so Show and onClick depend
     * on the view having been created first.
     */
    final ImageView[] mButtonImage = new ImageView[RADIAL_BUTTON_COUNT];
    final ConstraintLayout[] mButtonItem = new ConstraintLayout[RADIAL_BUTTON_COUNT];
    final TextView[] mButtonText = new TextView[RADIAL_BUTTON_COUNT];
    /**
     * Id last placed in each slot by Show; onClick sends this value, and a slot hidden with a
     * negative id keeps its old value, but a GONE view receives no clicks.
     */
    private final int[] mButtonID = new int[RADIAL_BUTTON_COUNT];
    ConstraintLayout mButtonClose;
    /**
     * Lookup table of every item a slot can show; an id passed to Show is an index into it, and
     * its length is the bound beyond which Show leaves a slot untouched.
     */
    private final RadialItemInfo[] mRadialItemsDB;

    /**
     * Builds the item table only; no views exist until onCreateView runs.
     */
    public RadialManager(NvEventQueueActivity mContextUI) {
        super(mContextUI);

        // Entry order is significant, since ids coming from Show select entries by position;
        // inserting or removing an entry shifts the meaning of every later id.
        mRadialItemsDB = new RadialItemInfo[]{
                new RadialItemInfo(R.drawable.ic_radial_icon_20, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_celular_1, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_loja, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_all_tab, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_codigo, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_ajuda, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_report, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.ic_radial_icon_14, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.ic_radial_icon_11, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.ic_radial_icon_04, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_alegri, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_alegri_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_triste, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_triste, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_irritado, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_triste, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_tenso, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_tenso, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_tenso, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_tenso, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_action, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.ic_radial_icon_21, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_sit, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_deitar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_deitar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_deitar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_deitar, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_run, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_bar, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_eat, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_eat, StringDecoder.decode("", "")),

                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", "")),
                new RadialItemInfo(R.drawable.radial_dance_2, StringDecoder.decode("", ""))
        };
    }

    /**
     * Hides through the superclass first, then notifies UIViewHelper with the root view.
     */
    public void Hide() {
        super.hideView();

        UIViewHelper.onViewHidden(mViewUI, true);
    }

    /**
     * aPlayerItems must hold at least RADIAL_BUTTON_COUNT ids, one per slot, or the loop throws;
     * any extra entries are ignored.
     */
    public void Show(int[] aPlayerItems) {
        // showView may leave the overlay unshown, and in that case no slot is updated and
        // onViewShown is not called.
        super.showView();
        if (!isShow()) {
            return;
        }

        for (int i = 0; i < RADIAL_BUTTON_COUNT; ++i) {
            final int ri = aPlayerItems[i];

            // An id past the end of the table leaves the slot exactly as it was, with its picture,
            // label, tag and stored id unchanged.
            if (ri >= mRadialItemsDB.length) {
                continue;
            }

            // No id
            if (ri < 0) {
                // A negative id hides the slot and resets its tag to -1, so a later non-negative
                // id, including the one it held before, counts as a change and is redrawn.
                setVisibleWithAnim(mButtonItem[i], View.GONE);
                mButtonItem[i].setTag(-1);
                continue;
            }

            // The tag holds the id currently drawn in the slot; onCreateView seeds it with -1, so
            // the cast never meets null, and an unchanged id is skipped to avoid replaying the
            // slot animation.
            if ((Integer) mButtonItem[i].getTag() == ri) {
                continue;
            }

            // Example: aPlayerItems[3] = 5 on a slot tagged -1 loads table entry 5 into slot 3,
            // sets tag and mButtonID[3] to 5 and plays the show animation; a second Show with 5 in
            // that position skips the slot at the tag check.
            final RadialItemInfo ii = mRadialItemsDB[ri];
            // Forcing GONE first makes the following VISIBLE call see a change, so the show
            // animation also plays for a slot that was already visible with another item.
            setVisibleWithAnim(mButtonItem[i], View.GONE);
            mButtonImage[i].setImageResource(ii.imageViewID);
            mButtonText[i].setText(ii.text);
            mButtonItem[i].setTag(ri);
            mButtonID[i] = ri;
            setVisibleWithAnim(mButtonItem[i], View.VISIBLE);
        }

        // Reached only when the overlay is shown, after every slot has been processed.
        UIViewHelper.onViewShown(mViewUI);
    }

    /**
     * Taps are ignored while the overlay is not shown, so a click delivered during hiding sends
     * nothing to native code.
     */
    @Override
    public void onClick(View v) {
        if (!isShow()) {
            return;
        }

        if (v == mButtonClose) {
            // The close button reports the fixed code 254 instead of a table id, and the method
            // returns before the slot loop.
            onRadialClicked(254);
            return;
        }

        // The loop does not break, but each slot holds a distinct view, so at most one slot
        // matches and at most one id is sent.
        for (int i = 0; i < RADIAL_BUTTON_COUNT; ++i) {
            if (v == mButtonItem[i]) {
                onRadialClicked(mButtonID[i]);
            }
        }
    }

    /**
     * Builds the view once; while the overlay is shown a second call returns without inflating
     * again.
     */
    @Override
    public void onCreateView() {
        if (isShow()) {
            return;
        }

        // Whatever the decoded name selects, the result is cast to LayoutInflater, so that service
        // must return one.
        LayoutInflater inflater = (LayoutInflater) NvEventQueueActivity.getInstance().getSystemService(StringDecoder.decode("", ""));
        // Inflated with no parent, so the root's layout attributes are not applied; addView below
        // supplies fresh params instead.
        mViewUI = (ViewGroup) inflater.inflate(R.layout.radial_brp, null);
        NvEventQueueActivity.getInstance().getFrontUILayout().addView(mViewUI, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The params created by addView are cast to FrameLayout.LayoutParams, which holds only
        // while the front UI layout produces that type; width and height then replace MATCH_PARENT
        // with one square dimension, centred.
        FrameLayout.LayoutParams paramsRadialView = (FrameLayout.LayoutParams) mViewUI.getLayoutParams();
        paramsRadialView.width = NvEventQueueActivity.getInstance().getResources().getDimensionPixelSize(R.dimen._236sdp);
        paramsRadialView.height = NvEventQueueActivity.getInstance().getResources().getDimensionPixelSize(R.dimen._236sdp);
        paramsRadialView.gravity = Gravity.CENTER;
        mViewUI.setLayoutParams(paramsRadialView);
        // A Z of 8 draws the overlay above siblings in the same parent that have a lower Z.
        mViewUI.setZ(8.0f);

        // Local copy of the field used for the findViewById calls; later lines that write the
        // field use this.mViewUI.
        final View mViewUI = this.mViewUI;

        // Buttons
        mButtonClose = mViewUI.findViewById(R.id.radial_close);
        // Resolves each slot's container, image and text through the parallel id arrays; an id
        // missing from the layout leaves a null that fails when listeners are set below.
        for (int i = 0; i < RADIAL_BUTTON_COUNT; ++i) {
            mButtonItem[i] = mViewUI.findViewById(ID_ITEM[i]);
            mButtonImage[i] = mViewUI.findViewById(ID_IMAGE[i]);
            mButtonText[i] = mViewUI.findViewById(ID_TEXT[i]);
        }

        // Close
        mButtonClose.setOnTouchListener(new ButtonTouchListener(mContextUI, mButtonClose));
        // The close button and every slot share this object as click listener, and onClick tells
        // them apart by comparing view references.
        mButtonClose.setOnClickListener(this);

        // Buttons
        for (int i = 0; i < RADIAL_BUTTON_COUNT; ++i) {
            mButtonItem[i].setOnTouchListener(new ButtonTouchListener(mContextUI, mButtonItem[i]));
            mButtonItem[i].setOnClickListener(this);
            // -1 marks an empty slot so the first Show with any id of zero or more redraws it.
            mButtonItem[i].setTag(-1);
        }

        // The overlay starts hidden; transactionShow makes it visible again when it animates in.
        this.mViewUI.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the view already has the requested visibility, so repeated calls with the
     * same state never restart an animation; any value other than VISIBLE plays the hide
     * animation.
     */
    public void setVisibleWithAnim(View view, int visible) {
        if (view.getVisibility() != visible) {
            // The animation starts before the visibility change; for GONE the view drops out of
            // layout at once while the hide animation is attached.
            view.startAnimation(visible == View.VISIBLE ? animItemShow : animItemHide);
            view.setVisibility(visible);
        }
    }

    //---------------------------------------------------------------- Animation show/hide
    @Override
    public ViewPropertyAnimator transactionHide() {
        // Resets to fully visible at full scale so the hide animation always starts from the same
        // state, even if a show animation was cut short, since clearAnimation and the setters
        // override any partial values.
        mViewUI.setVisibility(View.VISIBLE);
        mViewUI.clearAnimation();
        mViewUI.setAlpha(1);
        mViewUI.setScaleX(1.0f);
        mViewUI.setScaleY(1.0f);

        // Fades and shrinks to nothing over 150 ms; visibility is not changed here, and the
        // animator is returned unstarted so the caller can attach listeners or end actions.
        return mViewUI.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(150);
    }

    @Override
    public ViewPropertyAnimator transactionShow() {
        // Starts from invisible at zero scale, so showing always grows from the centre over 150 ms
        // whatever state a previous hide left behind.
        mViewUI.clearAnimation();

        mViewUI.setAlpha(0.0f);
        mViewUI.setScaleX(0.0f);
        mViewUI.setScaleY(0.0f);
        // Visibility is set only after alpha and scale are zeroed, so the view never shows at full
        // size before the animation runs.
        mViewUI.setVisibility(View.VISIBLE);
        return mViewUI.animate().alpha(1).scaleX(1.0f).scaleY(1.0f).setDuration(150);
    }

    /**
     * Implemented in native code through JNI; it receives either a table id stored by Show or 254
     * for the close button.
     */
    private native void onRadialClicked(int aRadialID);
}

/*
 * Controls the vehicle lock button. A touch handler tells a tap, which toggles the doors in native
 * code, from a drag, which moves the button inside its parent. The drag start points and the
 * dragging flag are kept in fields between touch events. updatePorta swaps the icon only when the
 * reported door status changes, and HidPorta/ShowPorta animate its visibility.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.PanelTouchListener;
import nemesis.ViewAnimations;
import nemesis.StringDecoder;

public class PortaVeiculo {

    private final String TAG = StringDecoder.decode("", "");
    ImageView mPorta;
    /**
     * Starts at 0, so a first updatePorta(0) changes nothing and the layout's own icon stays.
     */
    public int mDoorsStatus;
    private Activity mActivity;
    private float mDragStartRawX, mDragStartRawY;
    private float mDragStartViewX, mDragStartViewY;
    private boolean mIsDragging = false;
    /**
     * Raw pixels that are not scaled by density, so the threshold is physically smaller on denser
     * screens.
     */
    private static final float DRAG_SLOP_PX = 12f; // pixels de movimento antes de considerar "arrastando"

    /**
     * Static entry point that forwards a touch on the button to the private handler.
     */
    public static boolean onDoorTouch(PortaVeiculo host, View v, MotionEvent e) { return host.handleDoorTouch(v, e); }

    public PortaVeiculo(Activity activity) {

        mPorta = activity.findViewById(R.id.porta_id);

        // Toque curto = tranca/destranca, arrasto = move o botao.
        mPorta.setOnTouchListener(new PanelTouchListener(this, 4));

        ViewAnimations.hide(mPorta, false);
    }

    private boolean handleDoorTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            // Records the finger and view start positions and tints the icon green while it is
            // pressed.
            case MotionEvent.ACTION_DOWN:
                mDragStartRawX = e.getRawX();
                mDragStartRawY = e.getRawY();
                mDragStartViewX = v.getX();
                mDragStartViewY = v.getY();
                mIsDragging = false;
                ImageViewCompat.setImageTintList(mPorta,
                        ColorStateList.valueOf(0xFF00FF00));
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = e.getRawX() - mDragStartRawX;
                float dy = e.getRawY() - mDragStartRawY;
                // Example: dx=8, dy=-5 is still a tap, while dx=15 starts a drag. Once set, the
                // flag stays true until the next ACTION_DOWN, even if the finger moves back.
                if (!mIsDragging && (Math.abs(dx) > DRAG_SLOP_PX || Math.abs(dy) > DRAG_SLOP_PX)) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    android.view.ViewParent parent = v.getParent();
                    // Example: parent width 1080 and button width 120 give maxX 960, so newX -30
                    // becomes 0 and newX 1000 becomes 960. Offsets are added to the start
                    // position, so the grab point stays under the finger.
                    int maxX = ((View) parent).getWidth()  - v.getWidth();
                    int maxY = ((View) parent).getHeight() - v.getHeight();
                    float newX = mDragStartViewX + dx;
                    float newY = mDragStartViewY + dy;
                    newX = Math.max(0, Math.min(maxX, newX));
                    newY = Math.max(0, Math.min(maxY, newY));
                    v.setX(newX);
                    v.setY(newY);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
                ImageViewCompat.setImageTintList(mPorta, null);
                // Only a tap toggles the doors; lifting the finger after a drag just leaves the
                // button where it was dropped.
                if (!mIsDragging) {
                    // Foi um clique
                    NvEventQueueActivity.toggleDoors();
                }
                return true;

            // Clears the press tint without toggling anything.
            case MotionEvent.ACTION_CANCEL:
                ImageViewCompat.setImageTintList(mPorta, null);
                return true;
        }
        return true; // consome sempre o toque
    }

    public void HidPorta() {
        if(mPorta != null){
            ViewAnimations.hide(mPorta, true);
        } else
            Log.d(TAG, StringDecoder.decode("", ""));
    }

    public void ShowPorta() {
        if(mPorta != null){
            ViewAnimations.show(mPorta);
        } else
            Log.d(TAG, StringDecoder.decode("", ""));
    }

    public void updatePorta(int status)
    {
        // Status 1 shows vehicle_lock_butt, and any other value shows the _s variant.
        if(mDoorsStatus != status ) {
            mDoorsStatus = status;
            if(mDoorsStatus == 1)
            {
                mPorta.setImageResource(R.drawable.vehicle_lock_butt);
            } else {
                mPorta.setImageResource(R.drawable.vehicle_lock_butt_s);
            }
        }
    }
}

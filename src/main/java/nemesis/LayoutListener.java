/*
 * One global-layout listener whose kind, fixed at construction, chooses how it treats its target.
 * Kinds 0, 2, 3 and 4 detach themselves from the view tree observer and act once the view is
 * measured. They finish a pending view, restore a color picker from saved preferences or center
 * its selector, snap one HUD marker and report its position, or snap every marker of the HUD
 * editor. Kind 1 and any other value only detach the listener from an anchor view. The target must
 * match the type its kind expects, or the cast throws ClassCastException.
 */
package nemesis;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Values 0 to 4 pick a case; any other value is treated as an AnchoredPopup target.
     */
    public final int kind;
    public final Object target;

    public LayoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                PendingLayoutView pendingView = (PendingLayoutView) this.target;
                // Removing the listener before acting makes the work run for a single layout pass.
                pendingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pendingView.onLayoutReady();
                return;
            case 1:
                ((AnchoredPanel) this.target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            case 2:
                ColorPickerView colorPickerView = (ColorPickerView) this.target;
                colorPickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ColorPickerPreferenceManager preferenceStore = ColorPickerPreferenceManager.getInstance(colorPickerView.getContext());
                // Turns off clipping on a ViewGroup parent so the picker can draw outside its own
                // bounds.
                if (!(colorPickerView.getParent() == null || !(colorPickerView.getParent() instanceof ViewGroup))) {
                    ((ViewGroup) colorPickerView.getParent()).setClipChildren(false);
                }
                if (colorPickerView.getPreferenceName() != null) {
                    if (colorPickerView.getPreferenceName() != null) {
                        String preferenceName = colorPickerView.getPreferenceName();
                        // A missing color falls back to -1, and a missing selector position falls
                        // back to the view's center point built just above.
                        colorPickerView.setPureColor(preferenceStore.getColor(preferenceName, -1));
                        Point point = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
                        int selectorX = preferenceStore.getSelectorPosition(preferenceName, point).x;
                        int selectorY = preferenceStore.getSelectorPosition(preferenceName, point).y;
                        colorPickerView.moveSelectorPoint(selectorX, selectorY, preferenceStore.getColor(preferenceName, -1));
                    }
                    int savedColor = preferenceStore.getColor(colorPickerView.getPreferenceName(), -1);
                    // -1 also marks no saved color, so the hue re-apply is posted to run after
                    // this layout work only for a real stored color on a hue palette.
                    if (colorPickerView.isHuePalette() && savedColor != -1) {
                        colorPickerView.post(new PickerTask(colorPickerView, savedColor, 1));
                        return;
                    }
                    return;
                }
                // No saved preferences: start the selector from the view's center, moved to the
                // nearest point of the palette before its color is read.
                Point middle = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
                colorPickerView.setSelectorPoint(middle.x, middle.y);
                return;
            case 3:
                HudMarkerView itemView = (HudMarkerView) this.target;
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Snapping comes before the redraw and the report, so both follow the snapped
                // position.
                itemView.snapToContainerPosition();
                itemView.invalidate();
                PositionChangedListener positionListener = itemView.positionListener;
                if (positionListener != null) {
                    int itemId = itemView.itemId;
                    float f = itemView.normCx;
                    float f2 = itemView.normCy;
                    float f3 = itemView.scale;
                    ((PositionListenerAdapter) positionListener).onPositionChanged(itemId, f, f2, f3);
                    return;
                }
                return;
            case 4:
                HudEditorActivity activity = (HudEditorActivity) this.target;
                activity.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ArrayList items = activity.items;
                int size = items.size();
                int index = 0;
                // Snaps every item once the container has its size; each item must be a
                // HudMarkerView, and an empty list does nothing.
                while (index < size) {
                    Object item = items.get(index);
                    index++;
                    ((HudMarkerView) item).snapToContainerPosition();
                }
                return;
            default:
                ((AnchoredPopup) this.target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
        }
    }
}

package nemesis;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fenviza.game.gui.HudButton.HudEditorActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.ArrayList;

/**
 * One global-layout listener shared by several targets, chosen by kind. Each kind unregisters
 * itself on the first callback, so its work runs once.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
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
                // Unregistered before onLayoutReady, so a layout triggered from there does not
                // call back in.
                pendingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pendingView.onLayoutReady();
                return;
            case 1:
                ((AnchoredPanel) this.target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            case 2:
                ColorPickerView colorPickerView = (ColorPickerView) this.target;
                colorPickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CacheManager preferenceStore = colorPickerView.L;
                // Lets the picker draw outside its own bounds inside its parent.
                if (!(colorPickerView.getParent() == null || !(colorPickerView.getParent() instanceof ViewGroup))) {
                    ((ViewGroup) colorPickerView.getParent()).setClipChildren(false);
                }
                if (colorPickerView.getPreferenceName() != null) {
                    preferenceStore.getClass();
                    SharedPreferences sharedPreferences = (SharedPreferences) preferenceStore.delegate;
                    if (colorPickerView.getPreferenceName() != null) {
                        String preferenceName = colorPickerView.getPreferenceName();
                        // -1 is the fallback when no color is saved.
                        colorPickerView.setPureColor(sharedPreferences.getInt(preferenceName + "_COLOR", -1));
                        // A saved selector position falls back to the view center. For example, a
                        // 400x300 view gives (200, 150).
                        Point point = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
                        int selectorX = new Point(sharedPreferences.getInt(LayoutFactory.concat(preferenceName, "_SELECTOR_X"), point.x), sharedPreferences.getInt(LayoutFactory.concat(preferenceName, "_SELECTOR_Y"), point.y)).x;
                        int selectorY = new Point(sharedPreferences.getInt(LayoutFactory.concat(preferenceName, "_SELECTOR_X"), point.x), sharedPreferences.getInt(LayoutFactory.concat(preferenceName, "_SELECTOR_Y"), point.y)).y;
                        colorPickerView.n = colorPickerView.d = sharedPreferences.getInt(preferenceName + "_COLOR", -1);
                        colorPickerView.p = new Point(selectorX, selectorY);
                        colorPickerView.f(selectorX, selectorY);
                        colorPickerView.b(colorPickerView.getColor(), false);
                        colorPickerView.d(colorPickerView.p);
                    }
                    int savedColor = sharedPreferences.getInt(colorPickerView.getPreferenceName() + "_COLOR", -1);
                    // -1 doubles as "nothing saved", so a stored -1 is not re-posted. The re-post
                    // happens only for an HSV palette.
                    if ((colorPickerView.v.getDrawable() instanceof HsvPaletteDrawable) && savedColor != -1) {
                        colorPickerView.post(new PickerTask(colorPickerView, savedColor, 1));
                        return;
                    }
                    return;
                }
                // No saved preferences: start the selector from the view's center
                Point middle = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
                // The center is moved to the nearest point chosen by nearestPoint before its color
                // is read.
                Point center = Preconditions2.nearestPoint(colorPickerView, middle);
                colorPickerView.n = colorPickerView.d = colorPickerView.c(center.x, center.y);
                colorPickerView.p = new Point(center.x, center.y);
                colorPickerView.f(center.x, center.y);
                colorPickerView.b(colorPickerView.getColor(), false);
                colorPickerView.d(colorPickerView.p);
                return;
            case 3:
                HudItemView itemView = (HudItemView) this.target;
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Runs only after layout, then redraws.
                itemView.snapToContainerPosition();
                itemView.invalidate();
                PositionListener positionListener = itemView.positionListener;
                // Without a position listener, the snap is not reported.
                if (positionListener != null) {
                    int itemId = itemView.itemId;
                    float f = itemView.normCx;
                    float f2 = itemView.normCy;
                    float f3 = itemView.scale;
                    ((HudPositionHandler) positionListener).onPositionChanged(itemId, f, f2, f3);
                    return;
                }
                return;
            case 4:
                HudEditorActivity activity = (HudEditorActivity) this.target;
                // Unregistered first, so the snapping below does not trigger this listener again.
                activity.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ArrayList items = activity.items;
                int size = items.size();
                int index = 0;
                while (index < size) {
                    Object item = items.get(index);
                    index++;
                    ((HudItemView) item).snapToContainerPosition();
                }
                return;
            default:
                ((AnchoredPopup) this.target).anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
        }
    }
}

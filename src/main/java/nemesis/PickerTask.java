package nemesis;

import com.skydoves.colorpickerview.ColorPickerView;

/** Selects a saved colour on a colour picker's HSV palette once the picker is laid out. */
public final class PickerTask implements Runnable {

    public final ColorPickerView picker;
    public final int color;
    public final int kind;

    public PickerTask(ColorPickerView picker, int color, int kind) {
        this.picker = picker;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            picker.selectByHsvColor(color);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

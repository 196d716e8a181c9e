/*
 * Removes a stored child FrameLayout from its stored parent when clicked. Every mode value,
 * whether 0, 1 or any other, runs the same removal, and the clicked view argument is not used.
 */
package nemesis;

import android.view.View;
import android.widget.FrameLayout;

public final class RemoveViewClickListener implements View.OnClickListener
{
    public final int mode;
    public final FrameLayout parent;
    public final FrameLayout child;
    
    public RemoveViewClickListener(final FrameLayout parent, final FrameLayout child, final int mode) {
        this.mode = mode;
        this.parent = parent;
        this.child = child;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                this.parent.removeView(this.child);
                return;
            }
            case 1: {
                this.parent.removeView(this.child);
                return;
            }
            case 0: {
                this.parent.removeView(this.child);
                return;
            }
        }
    }
}

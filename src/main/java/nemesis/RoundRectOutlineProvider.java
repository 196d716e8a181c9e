/*
 * Gives a view an outline that is a rounded rectangle covering its full width and height with the
 * stored corner radius.
 */
package nemesis;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {

	public final int shape;
	public final float radius;

	public RoundRectOutlineProvider(float radius, int shape) {
		this.shape = shape;
		this.radius = radius;
	}

	@Override public final void getOutline(View view, Outline outline) {
		// Shape 0 and every other value build the same rectangle, so shape does not change the
		// outline.
		switch(shape){
			case 0:
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
				break;
			default:
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
		}
	}
}

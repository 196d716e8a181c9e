/*
 * Mutable holder for one RelativeLayout reference, which starts out null.
 */
package com.fenviza.launcher;

import android.widget.RelativeLayout;

public final class LayoutHolder {
	public RelativeLayout layout;
	public LayoutHolder() {
	}
}

/*
 * Dialog action that closes the activity it holds; mode 0 first prints a message to standard
 * output, and every other mode just finishes.
 */
package com.fenviza.launcher;

import android.app.Activity;

import com.fenviza.game.gui.BrpDialog;

import nemesis.StringDecoder;

public final class FinishAction implements BrpDialog.Action {
	public final int mode;
	public final Activity activity;
    public FinishAction(Activity activity, int mode) {
    	this.mode = mode;
    	this.activity = activity;}
    @Override
    public final void run() {
    	switch (this.mode) {
		default:
			{
				this.activity.finish();
			}
			break;
		case 0:
			{
                System.out.println(StringDecoder.e("", ""));
                this.activity.finish();
			}
			break;
		}
	}
}

package nemesis;

import android.view.View;

import java.util.ArrayList;

/**
 * Something that lets go of what it holds when disposed; its view is what it shows. It also handles
 * the views under its root once (DispatchTask3 kind 7): the first view posted clears what was pending
 * and processes the tree.
 */
public abstract class Disposable {
    public View view;
    public View root;
    public boolean handled;
    public final ArrayList<View> pending = new ArrayList<>();

    public abstract void dispose();

    public abstract void process(View root, View view, boolean force);
}

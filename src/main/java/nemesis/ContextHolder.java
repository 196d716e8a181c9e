package nemesis;

import android.content.Context;

public final class ContextHolder {
    public ContextHolder(Context context, int kind) {
    }
}

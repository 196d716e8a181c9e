package nemesis;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps the letters, digits and '_' of what is typed into the name field. */
public final class InputCharFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}

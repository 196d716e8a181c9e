/*
 * Masks every character of the displayed text with a bullet the moment it is shown, by wrapping
 * the source in a sequence that keeps its length but reports each character as a bullet. Because
 * lengths match, cursor positions and selections still line up with the real text.
 */
package com.jalnozo.devtech;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class HiddenPasswordTransformation
extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AllMaskedCharSequence(source);
    }

    public static final class AllMaskedCharSequence
    implements CharSequence {
        /**
         * Keeps a reference to the source rather than a copy, so length() follows later edits to
         * an editable source.
         */
        private final CharSequence mSource;

        public AllMaskedCharSequence(CharSequence source) {
            this.mSource = source;
        }

        @Override
        public char charAt(int index) {
            // Ignores the index entirely and performs no bounds check, so any index, even an
            // out-of-range one, yields a bullet.
            return '\u2022';
        }

        @Override
        public int length() {
            return this.mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Wraps the slice again so substrings stay masked while keeping the slice's true
            // length.
            return new AllMaskedCharSequence(this.mSource.subSequence(start, end));
        }
    }
}

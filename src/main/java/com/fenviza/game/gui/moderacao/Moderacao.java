package com.fenviza.game.gui.moderacao;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import nemesis.StringDecoder;

/** The names the player has put under moderation, kept in the app's preferences. */
public final class Moderacao {
    private Moderacao() {
    }

    public static boolean contains(Context context, String name) {
        Set<String> names = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
                .getStringSet(StringDecoder.decode("", ""), Collections.emptySet());
        return name != null && names.contains(name);
    }
}

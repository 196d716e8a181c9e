package com.fenviza.launcher;

import nemesis.StringDecoder;

public abstract class LauncherConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // valor decodificado não é usado
        StringDecoder.e("", "");
    }
}

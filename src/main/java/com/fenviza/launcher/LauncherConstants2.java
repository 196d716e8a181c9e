/*
 * Holds five string constants decoded once when the class is initialised. The class is abstract
 * and only exposes static fields.
 */
package com.fenviza.launcher;

import nemesis.StringDecoder;

public abstract class LauncherConstants2 {
    public static final String valueOne          = StringDecoder.e("", "");
    public static final String valueTwo      = StringDecoder.e("", "");
    public static final String valueThree = StringDecoder.e("", "");
    public static final String valueFour        = StringDecoder.e("", "");
    public static final String valueFive = StringDecoder.e("", "");
}

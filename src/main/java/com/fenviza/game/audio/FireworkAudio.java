package com.fenviza.game.audio;

import nemesis.StringDecoder;

public abstract class FireworkAudio {
   public static final String cacheDirectory = StringDecoder.decode("", "");
   public static final String cacheFileName = StringDecoder.decode("", "");

   public static native void nativeSetCachedPath(String path);
}

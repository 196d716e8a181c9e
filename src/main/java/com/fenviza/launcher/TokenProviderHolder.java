package com.fenviza.launcher;

/** A token provider of the Realtime Database's connection and the executor its answers run on. */
public final class TokenProviderHolder {
    public Object provider;
    public Object executor;
}

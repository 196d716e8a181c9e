package com.fenviza.launcher;

/** A token provider of the Realtime Database's connection and the executor its answers run on. */
public final class TokenProviderHolder {
    public final Object provider;
    public final Object executor;

    public TokenProviderHolder(Object provider, Object executor) {
        this.provider = provider;
        this.executor = executor;
    }
}

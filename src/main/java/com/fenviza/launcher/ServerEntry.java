/*
 * Mutable holder for one server entry's retry count, connection state, path, link, progress and
 * size.
 */
package com.fenviza.launcher;

public final class ServerEntry {

    public int retries;
    public boolean connected;
    public String path;
    public String url;
    public int progress;
    public int width;
    public int height;
}

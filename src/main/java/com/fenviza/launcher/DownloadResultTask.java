/*
 * Carries the result of a version check to a UI component and acts on it when run. Mode 0, set by
 * the MainHome constructor, starts a download using the file's absolute path. Mode 1, set by the
 * ChatPanel constructor, either shows an error or sends a command built from the title, message
 * and code, and then removes the file. The two constructors take the same values in a different
 * parameter order.
 */
package com.fenviza.launcher;

import java.io.File;

import nemesis.ChatPanel;
import nemesis.CommonUtils;
import nemesis.StringDecoder;

public final class DownloadResultTask implements Runnable {
    public final File file;
    public final int code;
    public final String message;
    /**
     * Holds a MainHome in mode 0 and a ChatPanel in mode 1. run() casts it according to the mode.
     */
    public final Object host;
    public final int mode;
    public final String title;

    public DownloadResultTask(MainHome mainHome, String message, File file, String title, int code) {
        this.mode = 0;
        this.host = mainHome;
        this.message = message;
        this.file = file;
        this.title = title;
        this.code = code;
    }

    public DownloadResultTask(ChatPanel chatPanel, String message, String title, int code, File file) {
        this.mode = 1;
        this.host = chatPanel;
        this.message = message;
        this.title = title;
        this.code = code;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((MainHome) this.host).startDownload(this.message, this.file.getAbsolutePath(), this.title, this.code);

                return;
            default:
                File file = this.file;
                ChatPanel chatPanel = (ChatPanel) this.host;
                int code = this.code;
                String title = this.title;
                String message = this.message;
                // A null or empty message means there is no result. The panel shows an error
                // ending with its lastError, and no command is sent.
                if (message == null || message.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.e("", ""));
                    builder.append(chatPanel.lastError);
                    chatPanel.showError(builder.toString());
                } else {
                    // Otherwise the command holds the title, the message and then the code. For
                    // example, code 7 is appended as the digit 7.
                    StringBuilder builder = new StringBuilder();
                    CommonUtils.appendDecoded("", "", builder, title);
                    CommonUtils.appendDecoded("", "", builder, message);
                    builder.append(StringDecoder.e("", ""));
                    builder.append(code);
                    chatPanel.sendCommand(builder.toString());
                }

                // The file is deleted on both paths, after the error or command has been issued.
                try {
                    file.delete();
                } catch (Throwable th) {
                    // a file that cannot be removed is left behind
                }
                return;
        }
    }
}

/*
 * Builds video materials from a name. A singleton is created on the first getInstance call and
 * keeps the activity. createMaterial picks a screen-capture session or a local video by checking
 * the name's prefixes and substrings, and returns null when neither rule matches. The native
 * methods take a material id along with an error, audio bytes or a frame buffer.
 */
package com.fenviza.game.gui.video;

import android.util.Log;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.nio.ByteBuffer;
import java.util.HashMap;

import nemesis.ScreenCaptureSession;
import nemesis.LocalVideoMaterial;
import nemesis.StringDecoder;
import nemesis.VideoMaterial;

public class VideoMaterialManager {
    public static VideoMaterialManager instance;
    public final NvEventQueueActivity activity;
    public final HashMap materialCache = new HashMap();

    public VideoMaterialManager(NvEventQueueActivity activity) {
        this.activity = activity;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. After that, the
     * activity argument is ignored and the first activity is kept.
     */
    public static synchronized VideoMaterialManager getInstance(NvEventQueueActivity activity) {
        if (instance == null) {
            instance = new VideoMaterialManager(activity);
        }
        return instance;
    }

    public static native void nativeOnVideoError(int materialId);
    
    public static native void nativePushAudio(int materialId, byte[] audioData, int audioSize, int channels, int sampleRate, int duration);
    
    public static native void nativePushFrame(int materialId, ByteBuffer yuvData, int format, int width, int height);

    public final VideoMaterial createMaterial(int materialId, int shouldFlip, int width, String materialName) {
        if (materialName == null) return null;

        // The name is lowercased for the two contains checks but not for the prefix check, so only
        // the contains checks ignore case.
        if (materialName.startsWith(StringDecoder.decode("", "")) ||
            materialName.toLowerCase().contains(StringDecoder.decode("", "")) || 
            materialName.toLowerCase().contains(StringDecoder.decode("", ""))) {
            return new ScreenCaptureSession(this.activity, materialId, materialName, shouldFlip, width);
        }
        
        String videoPath = materialName;
        if (materialName.startsWith(StringDecoder.decode("", ""))) {
            // Drops a fixed four characters whatever the prefix was, so a 12-character name gives
            // an 8-character path.
            videoPath = materialName.substring(4);
        }
        
        if (videoPath.startsWith(StringDecoder.decode("", ""))) {
            return new LocalVideoMaterial(this.activity, materialId, videoPath, shouldFlip, width);
        }
        
        // A name that matches neither rule is logged with its path and yields null, so callers
        // must handle a null material.
        Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(videoPath));
        return null;
    }
}

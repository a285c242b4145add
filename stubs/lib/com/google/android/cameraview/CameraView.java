/*
 * Stand-in for the device camera view com.google.android.cameraview.CameraView (the
 * com.google.android:cameraview library), which no registry serves. Only the members the app calls
 * are here, with the library's names. There is no camera: start() and stop() mark the preview as
 * running or not, and takePicture() makes a small JPEG itself (a plain square, whiter for the front
 * camera) and hands it to the callbacks on the main thread, as the library does once the camera has
 * taken it.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** What the camera reports; the app overrides onPictureTaken. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {}
        public void onCameraClosed(CameraView cameraView) {}
        public void onPictureTaken(CameraView cameraView, byte[] data) {}
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing = FACING_BACK;
    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFacing() { return facing; }

    public void setFacing(int facing) { this.facing = facing; }

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public void removeCallback(Callback callback) { callbacks.remove(callback); }

    public boolean isCameraOpened() { return started; }

    public void start() {
        started = true;
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraOpened(this);
    }

    public void stop() {
        started = false;
        for (Callback c : new ArrayList<>(callbacks)) c.onCameraClosed(this);
    }

    /** Throws, as the library does, when the camera is not started. */
    public void takePicture() {
        if (!started) throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == FACING_FRONT ? Color.LTGRAY : Color.DKGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        post(() -> {
            for (Callback c : new ArrayList<>(callbacks)) c.onPictureTaken(this, data);
        });
    }
}

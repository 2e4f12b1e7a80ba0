package com.zalmetix.decatur.object;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class ScreenCapture extends CoreInterfaceObject{
    private static final String LOG_TAG = "ScreenCapture";
    private static final String SCREEN_CAP = "screen_cap";
    private static final int IMAGE_FORMAT = PixelFormat.RGBA_8888;
    private static final int DEFAULT_ORIENTATION = 0;
    private static final int VIRTUAL_DISPLAY_FLAGS = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;
    private static final int IMAGE_READER_MAX_IMAGES = 4;
    private static final int DEFAULT_SCALING_FACTOR = 2;
    private static final int CAPTURE_IMAGE_INTERVAL = 0; // 0 means no delay.
    private WeakReference<Context> mContextReference;
    private MediaProjection mProjection;
    private ImageReader mImageReader;
    private VirtualDisplay mVirtualDisplay;
    private int mDensity, mWidth, mHeight, mOrientation, mRotation;
    private Handler mHandler;
    private DisplayMetrics mMetrics;
    private Display mDisplay;
    private volatile boolean mProjectionStopped, mProjectionPaused;
    private long mLastCapturedImage;
    public static final String SCREEN_CAPTURE_STOP_ACTION = "com.zalmetix.ScreenCapture.stop";

    public ScreenCapture(CoreInterfaceable impl, Context context) throws CoreMissingException {
        super(impl);
        mContextReference = new WeakReference<>(context);
        Thread thread = new Thread("ScreenCaptureThread"){
            @Override
            public void run() {
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                Looper.prepare();
                mHandler = new Handler();
                Looper.loop();
            }
        };
        thread.start();
    }

    public boolean hasActiveProjection(){
        synchronized(this){
            return mProjection != null && !mProjectionStopped;
        }
    }

    public void start(int resultCode, Intent data){
        Context context = mContextReference.get();
        if(context == null) return;
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mProjection = manager.getMediaProjection(resultCode, data);

        if(mProjection != null){
            Log.d(LOG_TAG, "starting projection.");
            mProjectionStopped = false;
            mProjection.registerCallback(new MediaProjectionStopCallback(), mHandler);
            mMetrics = context.getResources().getDisplayMetrics();
            mDensity = mMetrics.densityDpi;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mDisplay = wm.getDefaultDisplay();
            createVirtualDisplay();
            OrientationChangeCallback callback = new OrientationChangeCallback(context);
            if(callback.canDetectOrientation()){
                callback.enable();
            }
        }
    }

    public void pause(){
        synchronized (this){
            mProjectionPaused = true;
        }
    }

    public void resume(){
        synchronized (this){
            mProjectionPaused = false;
        }
    }

    public void stop(){
        synchronized (this){
            mProjectionStopped = true;
            if(mProjection != null){
                mProjection.stop();
            }
        }
    }

    private void createVirtualDisplay(){
        Point size = new Point();
        mDisplay.getRealSize(size);
        float density = mMetrics.density;
        float dpi = mMetrics.densityDpi;
        int scalingFactor;
        if(density > 3){
            scalingFactor = 4;
        } else if(density > 1.5){
            scalingFactor = 3;
        } else{
            scalingFactor = DEFAULT_SCALING_FACTOR;
        }
        Log.d(LOG_TAG, "density="+density+", dpi="+dpi+", scalingFactor="+scalingFactor);
        // scale down the image size, rounding the width up to a multiple of 4.
        mWidth  = (((size.x/scalingFactor) + 3) & ~3);
        mHeight = (size.y/scalingFactor);
        mOrientation = DEFAULT_ORIENTATION | scalingFactor << 4;
        mImageReader = ImageReader.newInstance(mWidth, mHeight, IMAGE_FORMAT, IMAGE_READER_MAX_IMAGES);
        // create the virtual display.
        mVirtualDisplay = mProjection.createVirtualDisplay(SCREEN_CAP, mWidth, mHeight, mDensity,
                VIRTUAL_DISPLAY_FLAGS, mImageReader.getSurface(), null, mHandler);
        // sets the callback to capture screen images.
        mImageReader.setOnImageAvailableListener(new ImageReaderListener(), mHandler);
    }

    private ByteBuffer getByteBuffer(Image image){
        if(image == null){
            Log.w(LOG_TAG, "image is null.");
            return null;
        }
        Image.Plane[] planes = image.getPlanes();
        // RGBA images have a single plane
        if(planes == null){
            Log.w(LOG_TAG, "planes is null.");
            return null;
        }
        return planes[0].getBuffer();
    }

    private class ImageReaderListener implements ImageReader.OnImageAvailableListener{
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            Image image = null;
            try{
                image = mImageReader.acquireLatestImage();
                long now = System.currentTimeMillis();
                if((now-mLastCapturedImage) >= CAPTURE_IMAGE_INTERVAL){
                    mLastCapturedImage = now;
                    if(!mProjectionPaused){
                        ByteBuffer imageBuffer = getByteBuffer(image);
                        if(imageBuffer == null){
                            Log.w(LOG_TAG, "imageBuffer is null.");
                        } else {
                            getCoreMod().injectScreen(mWidth, mHeight, ScreenCapture.IMAGE_FORMAT, mOrientation, imageBuffer);
                        }
                    }
                }
            } catch(Exception e) {
                Log.e(LOG_TAG, "failed to capture image!", e.getStackTrace());
            } finally {
                if(image != null){
                    image.close();
                }
            }
        }
    }

    private class MediaProjectionStopCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Log.d(LOG_TAG, "projection stopped.");
            if(mProjection != null){
                mProjection.unregisterCallback(this);
            }
            if(mVirtualDisplay != null){
                mVirtualDisplay.release();
            }
            if(mImageReader != null){
                mImageReader.setOnImageAvailableListener(null, null);
            }
            if(!mProjectionStopped){
                mProjectionStopped = true;
                Context context = mContextReference.get();
                if(context != null) {
                    Intent stopIntent = new Intent(SCREEN_CAPTURE_STOP_ACTION);
                    stopIntent.putExtras(new Bundle());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
                }
            }

        }
    }

    private class OrientationChangeCallback extends OrientationEventListener {
        OrientationChangeCallback(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            final int rotation = mDisplay.getRotation();
            if(rotation != mRotation){
                mRotation = rotation;
                // release the old virtual display and detach the image reader.
                if(mVirtualDisplay != null) mVirtualDisplay.release();
                if(mImageReader != null) mImageReader.setOnImageAvailableListener(null, null);
                if(!mProjectionStopped){
                    createVirtualDisplay();
                }
            }
        }
    }

    @Override
    public void destroy() {

    }

}

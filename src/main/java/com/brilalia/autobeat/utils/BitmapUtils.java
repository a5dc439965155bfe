/*
 * Bitmap helpers that render a drawable resource into a bitmap, pick an image through the system
 * chooser, download bitmaps with Picasso or a URL stream, and write bitmaps to storage as JPEG.
 * The chooser and the Picasso download report back through the two callback interfaces, and only
 * when they succeed. saveCoverFromURL and saveBitmap share one write path: saveBitmap compresses
 * the bitmap, hands the bytes to saveImageAsByteArray, then recycles the source bitmap. getBitmap
 * is an instance method because it keeps pending Picasso targets in a per-instance set.
 */
package com.brilalia.autobeat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.utils.Android.ez.ActivityResultReceiver;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class BitmapUtils {
    /**
     * Last bitmap made by getBitmapFromVectorDrawable; each call overwrites it.
     */
    public static Bitmap instance;

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable with no
     * intrinsic size (-1 or 0) makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable has an empty rectangle and draws nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        instance = bitmap;
        return bitmap;
    }

    /**
     * Opens a chooser for any image type with request code 10101 and reads the picked URI string
     * under the key autobeat:uri. The callback runs only for an OK result that carries that key. A
     * cancelled result or a missing bundle is logged; an OK result without the key is dropped with
     * no log.
     */
    public static void selectImageFromGallery(final SelectImageCallback callback) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        final boolean forResult = true;
        AutobeatApp.startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                10101,
                forResult,
                new ActivityResultReceiver() {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        if (resultCode == Activity.RESULT_OK && resultData != null) {
                            String result = resultData.getString("autobeat:uri");
                            if (result != null) {
                                Uri uri = Uri.parse(result);
                                if (uri != null) {
                                    callback.onSuccess(uri);
                                }
                            }
                        } else {
                            Log.e("pick image intent failed");
                        }
                    }
                });
    }

    @Deprecated
    public static String saveCoverFromURL(String urlString, String currentSongPathCover) {
        Bitmap bmp = null;
        try {
            URL url = new URL(urlString);
            Log.e("saveCoverFromURL to %s", currentSongPathCover);
            InputStream inputStream = (InputStream) url.getContent();
            try {
                bmp = BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (bmp == null) return null;
            saveBitmap(bmp, currentSongPathCover);
        } catch (Exception e) {
            Log.e(e.toString());
            e.printStackTrace();

            return null;
        }

        return currentSongPathCover;
    }

    public interface SelectImageCallback {
        void onSuccess(Uri image_uri);
    }

    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * Strong references to targets whose load is pending. A target is removed when its load
     * succeeds or fails; one that never completes stays in the set.
     */
    final Set<Target> protectedFromGarbageCollectorTargets = new HashSet<>();

    /**
     * A null url is logged and returns without a callback. A failed load also never calls back, so
     * callers get no signal in either case.
     */
    public void getBitmap(final String url, final BitmapCallback callback) {
        if (url == null) {
            Log.e("image url is null");
            return;
        }

        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // A mutable copy in the same config, so the callback owns a bitmap it can change
                // apart from the one Picasso delivered.
                Bitmap cpy = bitmap.copy(bitmap.getConfig(), true);
                callback.onSuccess(cpy);
                protectedFromGarbageCollectorTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                protectedFromGarbageCollectorTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Picasso's into(Target) must be called on the main thread. The target is added before the
        // request starts, so it is held before Picasso can report back.
        ThreadUtils.runOnMainThread(AutobeatApp.getContext(), new Runnable() {
            @Override
            public void run() {
                // Picasso only keeps a weak reference to the target
                protectedFromGarbageCollectorTargets.add(target);
                Picasso.with(AutobeatApp.getContext())
                    .load(url)
                    .into(target);
            }
        });
    }

    /**
     * Encodes at JPEG quality 100 and writes the bytes to path, then recycles bmp. The caller must
     * not use that bitmap afterwards.
     */
    public static void saveBitmap(Bitmap bmp, String path) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        saveImageAsByteArray(byteArray, new File(path));
        bmp.recycle();
        System.gc();
    }

    /**
     * Replaces the file's content and returns true only if write, flush and close all succeeded.
     * It writes nothing and returns false for null or empty bytes, a null file, or an external
     * storage root that is not writable. That check is on the root, not on imageFile's folder.
     */
    private static boolean saveImageAsByteArray(byte[] byteArray, File imageFile) {
        File rootDir = Environment.getExternalStorageDirectory();
        boolean saved = false;
        if (byteArray != null && byteArray.length > 0 && imageFile != null && rootDir.canWrite()) {
            FileWriter fileWriter = null;
            ByteArrayOutputStream stream = null;
            FileOutputStream out = null;
            try {
                fileWriter = new FileWriter(imageFile, true);
                stream = new ByteArrayOutputStream();
                out = new FileOutputStream(imageFile);
                out.write(byteArray);
                out.flush();
                out.close();
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
                saved = false;
            } finally {
                // On success out is already closed, and closing a FileOutputStream again has no
                // effect. This cleanup matters only when the write threw.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        System.gc();
        return saved;
    }
}

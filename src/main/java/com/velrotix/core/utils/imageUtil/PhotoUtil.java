package com.velrotix.core.utils.imageUtil;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers for the camera / gallery pick and the map markers.
 */
public class PhotoUtil {

    /**
     * Longest side, in pixels, that scaleBitmap keeps.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Where a camera picture is written before it is uploaded; the same path on every call.
     */
    public static String getFileName(Context context) {
        return new File(context.getCacheDir(), "camera_picture.jpg").getAbsolutePath();
    }

    /**
     * The file path behind a gallery item; a file:// Uri gives its own path.
     */
    public static String getFilePathFromGallery(Context context, Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Shrinks the picture read from filePath so its longest side is at most MAX_SIDE, keeping
     * its proportions; a smaller one is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, String filePath) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE)
            return bitmap;
        float ratio = (float) MAX_SIDE / side;
        return scaleBitmapTo(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio));
    }

    public static Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The picture turned upright as the EXIF orientation of filePath says; unchanged when there is
     * none.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String filePath) {
        int degrees = 0;
        try {
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the picture as JPEG to a new temporary file and returns its path, or null on failure.
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        try {
            File file = File.createTempFile("picture", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

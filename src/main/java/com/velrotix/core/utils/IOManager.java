package com.velrotix.core.utils;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

/**
 * Byte storage for CacheManager: one file per key in the app's cache directory, so
 * General.deleteCache clears it. Keys may be any text (URLs too).
 */
public class IOManager {

    private static IOManager _instance = null;

    private IOManager() {
    }

    public static synchronized IOManager getInstance() {
        if (_instance == null)
            _instance = new IOManager();
        return _instance;
    }

    /**
     * The stored bytes, or null when nothing is stored under key.
     */
    public byte[] get(Context context, String key) throws IOException {
        File file = getFile(context, key);
        if (!file.isFile())
            return null;
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            input.readFully(data);
        }
        return data;
    }

    public void set(Context context, byte[] data, String key) throws IOException {
        setByPath(context, data, getFile(context, key).getAbsolutePath());
    }

    /**
     * Writes data to the file at path, replacing it.
     */
    public void setByPath(Context context, byte[] data, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    private static File getFile(Context context, String key) throws IOException {
        return new File(new File(context.getCacheDir(), "data"), URLEncoder.encode(key, "UTF-8"));
    }
}

/*
 * Serves byte arrays by key from a process-wide in-memory Hashtable, falling back to storage
 * through IOManager and remembering what it finds there. Writes go to both levels. The getters
 * turn the bytes into a String, a Bitmap or a JSON-deserialized object, each giving an empty or
 * null result when the key is absent.
 */
package com.velrotix.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.Hashtable;

public class CacheManager {

    private static CacheManager _instnace = null;
    /**
     * Static and filled lazily; nothing in this class removes entries, so every value read or
     * written stays in memory for the life of the process.
     */
    private static Hashtable<String, byte[]> _cache = null;

    private CacheManager() {

        _cache = new Hashtable<String, byte[]>();
    }

    /**
     * Creates the instance on first call; the constructor also replaces _cache, so it must run
     * only once or cached entries are lost.
     */
    public static CacheManager getInstance() {

        if (_instnace == null)
            _instnace = new CacheManager();

        return _instnace;

    }

    public byte[] getObj(Context context, String key) {


        byte[] val = null;

        val = _cache.containsKey(key) ? _cache.get(key) : null;

        // Not in memory: fall back to the stored copy and remember it
        if (val == null) {
            try {
                val =     IOManager.getInstance().get(context,
                        key);
            } catch (IOException e) {
                // A read failure is treated like a miss, so callers see null and nothing is
                // cached.
                val =     null;
                e.printStackTrace();
            }
            if (val != null)
                _cache.put(key, val);
        }


        return val;

    }

    public String getJsonObj(Context context, String cacheKey) {

        byte[] bytes = getObj(context, cacheKey);
        String res = "";
        if (bytes != null)
        {
            // Bytes are decoded with the platform default charset; a missing key yields "" rather
            // than null.
            res = new String(bytes);
        }
        return res;
    }

    public void putObj(String key, byte[] obj, Context context) {

        // Memory is updated first, so if the storage write fails the value is still served from
        // memory until the process ends.
        _cache.put(key, obj);

        try {
            IOManager.getInstance().set(context,
                    obj, key);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    public Bitmap getBitmap(Context context, String key) {


        byte[] byteArray = getObj(context, key);
        Bitmap bmp = null;
        // Empty arrays are skipped and undecodable bytes give null from BitmapFactory, so null
        // covers missing, empty and corrupt entries alike.
        if (byteArray != null && byteArray.length != 0)
            bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bmp;
    }

    public <T> T getObj2(Class<T> cls, Context context, String cacheKey) {

        T val = null;
        byte[] b = getObj(context, cacheKey);

        if (b != null) {

            String s = new String(b);
            val = JsonUtil.DeserializeFromJson(s, cls);
        }

        return val;
    }

}

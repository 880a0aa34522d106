package com.velrotix.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers of every layer: text and number parsing, resources, connectivity, keyboard,
 * device and asset access, and the intents that leave the app (maps, dialer).
 */
public class General {

    private static final String TAG = "General";

    /**
     * Corner radius of getRoundedCornerBitmap, in dp.
     */
    private static final float CORNER_RADIUS_DP = 10;

    //region text and numbers
    public static boolean isNullOrWhiteSpace(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Blank or non-numeric text gives 0.
     */
    public static int tryParseInt(String s) {
        Integer res = tryParseInteger(s);
        return res == null ? 0 : res;
    }

    /**
     * Blank or non-numeric text gives null.
     */
    public static Integer tryParseInteger(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the value's text, so a Number or a numeric string both parse; anything else gives null.
     */
    public static Double tryParseDouble(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "true" in any case gives true; anything else, null included, gives false.
     */
    public static boolean tryParseBoolean(String s) {
        return s != null && Boolean.parseBoolean(s.trim());
    }

    /**
     * Example: 5 gives "05".
     */
    public static String set2Digit(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    public static String removeSpaces(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /**
     * The plain text of an HTML fragment, trimmed. null gives "".
     */
    public static String cleanHTML(String html) {
        if (isNullOrWhiteSpace(html))
            return "";
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * Turns the query part of a URL (or a bare query string) into a JSON object of strings, e.g.
     * "app://x?benefit=5&source=ad" gives {"benefit":"5","source":"ad"}.
     */
    public static String queryStringToJson(String query) {
        JSONObject json = new JSONObject();
        if (!isNullOrWhiteSpace(query)) {
            int start = query.indexOf('?');
            String q = start >= 0 ? query.substring(start + 1) : query;
            try {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty())
                        continue;
                    int eq = pair.indexOf('=');
                    String key = eq >= 0 ? pair.substring(0, eq) : pair;
                    String value = eq >= 0 ? pair.substring(eq + 1) : "";
                    json.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            } catch (JSONException | IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Reads the stream to its end as UTF-8. The stream is left open.
     */
    public static String convertStreamToString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
    //endregion

    //region dates
    public static boolean isSameDay(Date date1, Date date2) {
        return DateUtils.isSameDay(date1, date2);
    }

    /**
     * The same day at 00:00:00.000, in the default time zone.
     */
    public static Date getPureDayDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
    //endregion

    //region resources
    /**
     * A null context falls back to the application.
     */
    public static String getString(Context context, int resId) {
        Context c = context != null ? context : ConfigurationManager.getInstance();
        return c != null ? c.getString(resId) : "";
    }

    /**
     * def when the context is null or the resource is missing.
     */
    public static boolean getBoolean(Context context, int resId, boolean def) {
        try {
            return context.getResources().getBoolean(resId);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * null when the resource is missing (e.g. id 0).
     */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Sets the font from assets/fontPath; a missing font leaves the view's font as it was.
     */
    public static void applyFont(Context context, TextView view, String fontPath) {
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } catch (Exception e) {
            Log.d(TAG, "font not found: " + fontPath);
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, Context context) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = convertDpToPixel(CORNER_RADIUS_DP, context);
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * The text of assets/fileName, or null when it can't be read.
     */
    public static String readFromAsset(Context context, String fileName) {
        try (InputStream input = context.getAssets().open(fileName)) {
            return convertStreamToString(input);
        } catch (IOException e) {
            Log.d(TAG, "asset not read: " + fileName);
            return null;
        }
    }
    //endregion

    //region device and app
    public static boolean getIsActiveConnection(Context context) {
        return ConnectionManager.getInstance().getIsActiveConnection(context);
    }

    /**
     * Without a connection, tells the user so and returns true; otherwise returns false.
     */
    public static boolean promptIfNoInternetAvailable(Context context) {
        if (getIsActiveConnection(context))
            return false;
        AlertsUtil.showAlert(context, getString(context, R.string.error_408));
        return true;
    }

    /**
     * versionName of the app, "" when unknown.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True while the installed version is the first one installed (never updated).
     */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The phone's IMEI where the system gives it (it needs READ_PHONE_STATE, and newer systems
     * refuse it), else the device's ANDROID_ID.
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            Log.d(TAG, "no IMEI: " + e.getMessage());
        }
        if (isNullOrWhiteSpace(id))
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id;
    }

    /**
     * Empties the app's cache directory (stored CacheManager entries included).
     */
    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                deleteContents(f);
            f.delete();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Pull-to-refresh only while the list is scrolled to its top, so scrolling up inside the list
     * doesn't start a refresh.
     */
    public static void enableScrollListViewAndSwipe(AbsListView list, final SwipeRefreshLayout swipe) {
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atTop = firstVisibleItem == 0
                        && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop());
                swipe.setEnabled(atTop);
            }
        });
    }
    //endregion

    //region intents
    /**
     * Opens a navigation / map app at the point.
     */
    public static void navigate(Context context, LatLng position) {
        String point = position.latitude + "," + position.longitude;
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
    }

    /**
     * Opens a navigation / map app searching for the address.
     */
    public static void navigateByAddress(Context context, String address) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Context context, String phoneNumber) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "no app for " + intent.getData());
        }
    }
    //endregion
}

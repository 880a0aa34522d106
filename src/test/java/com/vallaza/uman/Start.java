package com.vallaza.uman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;

import com.vallaza.uman.fragments.UmanMainPageFragment;
import com.velrotix.jerusalem.SplashActivity;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metroui.controls.EditTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Starts the program as this machine can: the back-end stand-in with stubs/backend/data, then the
 * app from its launcher (SplashActivity) under Robolectric, through the splash's download to the
 * main screen with its home page, and writes a PNG of that screen. Run it with
 * {@code mvn -B test -Dtest=Start}; it prints the PNG's path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    static final int PORT = 8480;
    static final String DATA = "stubs/backend/data";
    private static final long TIMEOUT_MS = 60000;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(PORT, Paths.get(DATA));
        try {
            MainActivity main = runToMainScreen();
            // lets the images that are still on their way arrive
            idle(3000);
            File png = new File(buildDir(), "main-screen.png");
            writePng(main.getWindow().getDecorView(), png);
            System.out.println("Main screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Launches SplashActivity, waits for the activity it starts when its download is done, and
     * runs that one until its home page shows the promoted components.
     */
    static MainActivity runToMainScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        // the class the splash names (R.string.main_activity)
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        final MainActivity main = (MainActivity) Robolectric.buildActivity(mainClass, next).setup().get();
        waitFor(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity);
            if (!(home instanceof UmanMainPageFragment) || home.getView() == null) {
                return null;
            }
            GridView grid = home.getView().findViewById(R.id.grid);
            return grid.getChildCount() > 0 ? true : null;
        });
        return main;
    }

    /**
     * Runs the main looper (its clock included) and lets the app's threads and the back end work
     * until the condition gives a value.
     */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle(100);
            T value = condition.call();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("the program did not get there in " + TIMEOUT_MS + " ms");
    }

    /** Logs the demo user in on LoginActivity, as a user would, and waits until it closes. */
    static void logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name, "123456782");
        type(login, R.id.password, "Demo1234");
        login.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> login.isFinishing() ? true : null);
    }

    /** Types into a form's EditTextControl. */
    static void type(Activity activity, int id, String text) {
        ((EditTextControl) activity.findViewById(id)).getView().setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The main screen's fragment when it is of the given type and drawn, else null. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.activity);
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    /**
     * A pull-down: the layout calls its listener only when the spinner's animation ends, which
     * Robolectric never draws, so this calls it directly.
     */
    static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The alert on screen when it shows this message, else null. */
    static AlertDialog alert(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && message.equals("" + shadowOf(d).getMessage()) ? d : null;
    }

    /** Taps the alert's OK; its listener runs from the main looper. */
    static void ok(AlertDialog alert) {
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the alert with this message and taps its OK. */
    static void closeAlert(String message) throws Exception {
        ok(waitFor(() -> alert(message)));
    }

    /** The texts of a view in each row of a list, or null while it has none. */
    static List<String> texts(ViewGroup rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts.isEmpty() ? null : texts;
    }

    /** Taps the tile of that name in a grid of components: the home page, an inner menu, benefit categories. */
    static void tapTile(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((ConfigurationComponent) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the grid");
    }

    /** Opens the drawer and taps the menu item of that name. */
    static void fromDrawer(MainActivity main, String name) {
        main.toggleMenu();
        ExpandableListView menu = main.findViewById(R.id.list);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((ConfigurationComponent) menu.getExpandableListAdapter().getGroup(i)).getName())) {
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the menu");
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The build's output folder (target/): where the build put the resources it runs with. */
    private static File buildDir() throws Exception {
        Properties config = new Properties();
        try (InputStream in = Start.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    private static void writePng(View view, File file) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

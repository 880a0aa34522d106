/*
 * Runs BaseActivity's permission helpers on a bare subclass built by Robolectric. An ask method
 * starts a request and keeps its callback; answer() then plays the system's reply by taking the
 * request intent from ShadowActivity and returning it with the asked permission names and one
 * result code. Every value a callback receives lands in the shared calls list, with "called"
 * standing for null, so the list's size and items show which callbacks ran and with what.
 */
package com.velrotix.metroui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velrotix.core.interfaces.IExecutable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity holds a permission callback until the system answers the request.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionsTest {
    public static class Screen extends BaseActivity {
        @Override
        protected void init() {
        }
    }

    private Screen activity;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Generic so one recorder serves the Void location callback and the Boolean storage and phone
     * callbacks; a Void callback can only get null, which is recorded as "called".
     */
    private <T> IExecutable<T> record() {
        return new IExecutable<T>() {
            @Override
            public void execute(T value) {
                calls.add(value == null ? "called" : value);
            }
        };
    }

    /** The system's answer to the pending request. */
    private void answer(int result) {
        ShadowActivity screen = shadowOf(activity);
        // Throws NullPointerException when no request is pending, for example if answer is called
        // twice for one ask.
        Intent request = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, screen.getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void grantedRequestRunsTheCallback() {
        activity.askForLocation(this.<Void>record());
        assertEquals(0, calls.size());
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, calls.size());

        activity.askStoragePermission(this.<Boolean>record());
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(2, calls.size());
        assertEquals(true, calls.get(1));

        // With the permission already granted no request is started, so the callback is expected
        // to get true at once and answer() is not called.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.askPhoneStatePermission(this.<Boolean>record());
        assertEquals(true, calls.get(2));
    }

    @Test
    public void deniedRequestShowsWhyAndTellsTheCaller() {
        activity.askForLocation(this.<Void>record());
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.location_permission_not_granted), ShadowToast.getTextOfLatestToast());

        activity.askStoragePermission(this.<Boolean>record());
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.storage_permission_not_granted), ShadowToast.getTextOfLatestToast());
        // The denied location request showed its message but ran no callback, so the storage
        // callback's false is the first entry.
        assertEquals(1, calls.size());
        assertEquals(false, calls.get(0));

        activity.askPhoneStatePermission(this.<Boolean>record());
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.phone_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.size());
        assertEquals(false, calls.get(1));
    }
}

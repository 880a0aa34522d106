/*
 * Base for the app's screens: it swaps fragments in the R.id.container view, keeps one progress
 * dialog in a field, shows alerts and handles runtime permission requests. Each ask method stores
 * its callback in a field. If the permission is already held it runs the callback at once;
 * otherwise it requests the permission under its own request code. onRequestPermissionsResult
 * later matches that code and runs or clears the stored callback. onResume calls initActionBar
 * every time the screen comes back to the foreground, and onPostResume registers the Application
 * object as the shared configuration instance; subclasses implement init and may override the
 * empty hooks.
 */
package com.velrotix.metroui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.metrocity.models.VM.TabLayoutSettings;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.fragments.BaseFragment;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";
    /**
     * Created by the first showProgressBar call and kept afterwards; hideProgressBar dismisses it
     * but does not clear the reference, so later shows go through the dismiss-and-recreate branch.
     */
    private ProgressDialog _progressDialog;
    /**
     * Pending callbacks for the three permission requests, set by their ask methods and read back
     * in onRequestPermissionsResult; a second ask before the answer arrives replaces the first
     * callback.
     */
    private IExecutable<Void> _locationGrantedCallBack = null;
    private IExecutable<Boolean> _storageGrantedCallBack = null;
    private IExecutable<Boolean> _phoneStateGrantedCallBack = null;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; the
     * three values (5, 8, 18) must stay distinct so each answer reaches its own case.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 5;
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 8;
    private  static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract void init();

    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so a subclass's action bar setup is reapplied
        // each time the screen returns.
        initActionBar();
    }

    /**
     * init action bar
     */
    protected void initActionBar() {


    }

    /**
     * replace fragment
     *
     * @param fragment fragment to replace
     * @param tag tag to add
     * @param addToBackStack boolean for this if needs to add to backs stack
     */
    public void replaceFragment(BaseFragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Whatever fragments sit in R.id.container are removed and the new one takes their place;
        // tag names only the back-stack entry, not the fragment itself, so findFragmentByTag will
        // not find the fragment by this value.
        transaction.replace(R.id.container, fragment);
        // Without this entry, Back does not restore the previous fragment and hideVisibleFragment
        // cannot undo this change.
        if (addToBackStack)
            transaction.addToBackStack(tag);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() schedules the transaction on the main thread, so the fragment is not yet
        // attached when this method returns.
        transaction.commit();
    }

    /**
     * add fragment
     *
     * @param fragment fragment to add
     * @param tag tag to add
     * @param addToBackStack boolean for this if needs to add to backs stack
     */
    public void addFragment(BaseFragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike replaceFragment, fragments already in R.id.container stay attached and the new
        // one is layered on top of them.
        transaction.add(R.id.container, fragment);
        if (addToBackStack)
            transaction.addToBackStack(tag);

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * pops the fragment back stack
     */
    public void hideVisibleFragment() {
        // Pops the top back-stack entry synchronously, undoing the last add or replace made with
        // addToBackStack true; with an empty back stack nothing changes.
        getSupportFragmentManager().popBackStackImmediate();
    }



    public void showAlert(String alert, IExecutable<Void> onPositiveClicked) {
        // Thin wrapper over AlertsUtil.showAlert with this activity as the context.
        AlertsUtil.showAlert(this, alert, onPositiveClicked);
    }

    /**
     * loading progress bar
     */
    public void showProgressBar() {
        // The first call builds an indeterminate dialog with an empty title and the please_wait
        // text; setCancelable(true) lets the user close it with Back.
        if (_progressDialog == null) {
            _progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true);
            _progressDialog.setCancelable(true);
        } else {
            // A later call dismisses the existing dialog first and creates a new one only if the
            // old dialog then reports that it is no longer showing.
            _progressDialog.dismiss();
            if (!_progressDialog.isShowing()) {
                _progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true);
                _progressDialog.setCancelable(true);
            }
        }
    }

    /**
     * hide progress bar
     */
    public synchronized void hideProgressBar() {
        // Any exception thrown by dismiss is caught and ignored here; if no dialog was ever shown
        // the call does nothing.
        try {
            if (_progressDialog != null) {
                _progressDialog.dismiss();
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Empty hook for subclasses; the base class ignores the header.
     */
    public void setHeader(TabLayoutSettings header) {

    }

    public void refreshUI() {

    }

    /**
     * START Permission
     */
    public void askForLocation(IExecutable<Void> callBack) {
        // Stored before the check so that onRequestPermissionsResult can find it later under
        // PERMISSIONS_REQUEST_LOCATION.
        _locationGrantedCallBack = callBack;
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (status != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; the user's answer arrives in
            // onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
        } else {
            // Already granted: the callback runs at once with null and is left stored in the
            // field.
            if (_locationGrantedCallBack != null)
                _locationGrantedCallBack.execute(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for exactly one permission, so only grantResults[0] is checked;
        // request codes not listed here pass through the switch with no action.
        switch (requestCode) {
            // On grant the location callback runs with null and is then cleared; on denial only a
            // toast is shown and the stored callback is neither run nor cleared.
            case PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (_locationGrantedCallBack != null) {
                        _locationGrantedCallBack.execute(null);
                        _locationGrantedCallBack = null;
                    }
                } else
                    Toast.makeText(this, getString(R.string.location_permission_not_granted), Toast.LENGTH_LONG).show();
            }
            return;
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // Unlike the location callback, the storage and phone-state callbacks take a
                // Boolean, so they receive true here and false in the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (_storageGrantedCallBack != null) {
                        _storageGrantedCallBack.execute(true);
                        _storageGrantedCallBack = null;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.storage_permission_not_granted), Toast.LENGTH_LONG).show();
                    // On denial the storage callback is told false and then dropped.
                    if (_storageGrantedCallBack != null)
                        _storageGrantedCallBack.execute(false);
                    _storageGrantedCallBack = null;
                }
            }
            return;
            case PERMISSIONS_REQUEST_READ_PHONE_STATE:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (_phoneStateGrantedCallBack != null) {
                        _phoneStateGrantedCallBack.execute(true);
                        _phoneStateGrantedCallBack = null;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.phone_permission_not_granted), Toast.LENGTH_LONG).show();
                    // As with storage, the phone-state callback is told false on denial.
                    if (_phoneStateGrantedCallBack != null)
                        _phoneStateGrantedCallBack.execute(false);
                    _phoneStateGrantedCallBack = null;

                }
            }
            return;
        }
    }

    /**
     * Same pattern as askForLocation, except the callback receives true when the permission is
     * already held; otherwise the answer comes back under
     * PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE.
     */
    public void askStoragePermission(IExecutable<Boolean> callBack){
        _storageGrantedCallBack = callBack;
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (status != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            // callBack and the field hold the same object at this point, so this null check guards
            // the call made through the field.
            if (callBack != null)
                _storageGrantedCallBack.execute(true);
        }
    }


    /**
     * Mirror of askStoragePermission for READ_PHONE_STATE, answered under
     * PERMISSIONS_REQUEST_READ_PHONE_STATE.
     */
    public void askPhoneStatePermission(IExecutable<Boolean> callBack){
        _phoneStateGrantedCallBack = callBack;
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (status != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
        } else {
            if (callBack != null)
                _phoneStateGrantedCallBack.execute(true);
        }
    }





    /**
     * START GRAPHIC
     */
    /**
     * set fragment background
     *
     * @param resourceId background resource to apply to the window
     */
    public void setFragmentBackground(int resourceId) {
        // The background goes on the window's decor view, so it sits behind every fragment in this
        // activity rather than on one fragment.
        getWindow().getDecorView().setBackgroundResource(resourceId);
    }

    public UtilsConfigurationManager getApplicationInstance() {
        // The cast throws ClassCastException if the Application is not a
        // UtilsConfigurationManager.
        return ((UtilsConfigurationManager) getApplication());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after every resume so that the static instances point at the live Application
        // object. When the Application is a UtilsConfigurationManager, the last check also
        // installs it as the ConfigurationManager instance.
        if (getApplication() instanceof ConfigurationManager)
            ConfigurationManager.setInstance(((ConfigurationManager) getApplication()));
        if (getApplication() instanceof UtilsConfigurationManager)
            UtilsConfigurationManager.setInstance(((UtilsConfigurationManager) getApplication()));
        if (getApplication() instanceof UtilsConfigurationManager)
            ConfigurationManager.setInstance(((UtilsConfigurationManager) getApplication()));
    }
}

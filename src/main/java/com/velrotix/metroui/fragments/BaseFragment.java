/*
 * Common base for the app's fragments. It reports a screen name to analytics on attach, sets the
 * activity title from getTitle on resume, and forwards progress-bar, action-bar and alert calls to
 * the hosting BaseActivity or BaseMainActivity. Subclasses supply the title and the analytics
 * screen name. The fragment also registers itself as a back-stack listener on attach and
 * unregisters on detach.
 */
package com.velrotix.metroui.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;

public abstract class BaseFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {
    public static final String TITLE = "title";
    public static final String COMPONENT = "component";
    public static final String COMPONENT_ID = "componentId";
    public static final String TAG = "BaseFragment";
    public static final String LOBBY_BACKGROUND = "lobby_bg";
    public static final String NODE_ID = "NodeId";
    /**
     * Left unset here; a subclass assigns it when it keeps its inflated root, as
     * BaseEventsListFragment does.
     */
    protected View _rootView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sendScreenAnalytics(getScreenNameForAnalytics());
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reports the screen only when no activity is available, so the report made in
        // onAttach(Activity) is not sent twice.
        if (getActivity() == null)
            sendScreenAnalytics(getScreenNameForAnalytics());
        Log.d("replaceFragment", this.getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is updated only when the has_const_title resource is false. Any exception from
        // getTitle, such as a subclass reading missing arguments, results in an empty title.
        if (!getResources().getBoolean(R.bool.has_const_title)){
            try {
                getActivity().setTitle(getTitle());
            } catch(Exception ex) {
                getActivity().setTitle("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        System.gc();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null while the fragment is detached.
        return getActivity();
    }

    /**
     * Goes through the activity's back handling instead of finishing the activity directly.
     */
    public void finish() {
        getActivity().onBackPressed();
    }

    protected abstract String getScreenNameForAnalytics();


    protected void sendScreenAnalytics(int valStr) {
        ConfigurationManager.getInstance().sendScreenAnalytics(getString(valStr));
    }

    protected void sendScreenAnalytics(String valStr) {
        ConfigurationManager.getInstance().sendScreenAnalytics(valStr);
    }


    public abstract String getTitle();

    public void afterLogout(){}
    public void afterLogin(){}

    /**
     * Skips the call when detached and swallows errors, so it can run from onDestroyView or late
     * callbacks. showProgressBar has neither guard and needs an attached BaseActivity host.
     */
    public void hideProgressBar()
    {
        try
        {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideProgressBar();
        }
        catch(Exception ex){}
    }

    public void showProgressBar()
    {
        ((BaseActivity) getActivity()).showProgressBar();

    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any alert shown by a BaseMainActivity host is hidden when the fragment stops.
        if (getActivity() instanceof BaseMainActivity)
        {
            ((BaseMainActivity) getActivity()).hideAlert(0);
        }
    }

    /**
     * Returns null for any other host, so callers must check the result.
     */
    public BaseMainActivity getBaseMainActivity() {
        if (getActivity() instanceof BaseMainActivity)
            return (BaseMainActivity) getActivity();
        return null;
    }

    public void setActionBarBackground(int color){
        if (getActivity() instanceof BaseMainActivity)
        {
            BaseMainActivity activity = (BaseMainActivity) getActivity();
            activity.setActionBarBg(color);
        }
    }

    /**
     * Falls back to the global UtilsConfigurationManager instance when there is no BaseActivity
     * host, so it also works while detached.
     */
    public UtilsConfigurationManager getApplicationInstance() {
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof BaseActivity)) {
            return UtilsConfigurationManager.getInstance();
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        return baseActivity.getApplicationInstance();
    }

}

/*
 * Extends the base main activity from the jerusalem package, supplying this app's fragments and
 * driving a navigation drawer for the side menu. onCreate binds the views, creates a
 * NotificationBL and calls register with null, shows the user name, and sets up the toolbar and a
 * drawer toggle that keeps the inherited isOpen flag in step with the drawer. open, close and
 * toggleMenu move the drawer and that flag together. setTopSideMenuDetails fills the menu header
 * from the login state and the current user's city card, and sets the edit label to connect or
 * logout. The click handler reads that label back to choose between starting login and the logout
 * dialog.
 */
package com.vallaza.uman;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallaza.uman.fragments.UmanEventListFragment;
import com.vallaza.uman.fragments.UmanInnerMenuFragment;
import com.vallaza.uman.fragments.UmanMainPageFragment;
import com.vallaza.uman.fragments.UmanMessagesFragment;
import com.vallaza.uman.fragments.UmanNewTicketFragment;
import com.vallaza.uman.fragments.UmanNewsFragment;
import com.vallaza.uman.fragments.UmanPhoneBookFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.NotificationBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.controls.LogoutDialog;
import com.velrotix.metroui.fragments.BaseFragment;

public class MainActivity extends com.velrotix.jerusalem.MainActivity {

    /**
     * Found under R.id.parent in onCreate and may be null, so open, close and toggleMenu check it
     * before each use.
     */
    DrawerLayout drawer;
    /**
     * Connect/logout label whose current text is the state the click handler branches on;
     * setTopSideMenuDetails dereferences it with no null check.
     */
    TextView edit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        edit = (TextView) findViewById(R.id.edit);
        setMenuStyle();

        FirebaseAnalytics.getInstance(this);

        final NotificationBL notification = new NotificationBL(this);
        notification.register(null);

        displayUserName();

        // main is inherited; init runs only if it is still null, and the next check tests it again
        // in case init leaves it null.
        if (main == null) {
            init();
        }

        if (main != null) {
            main.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.DARKEN);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.parent);
        if (drawer != null) {
            // Overriding both callbacks keeps isOpen correct when the user swipes or taps the
            // drawer directly, not only when open or close is called.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    isOpen = true;
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    isOpen = false;
                }
            };
            drawer.setDrawerListener(toggle);
            // Aligns the toolbar indicator with the drawer's state at creation time.
            toggle.syncState();
        }

    }

    /**
     * Empty hook, called once from onCreate.
     */
    private void setMenuStyle()
    {
    }

    /**
     * Runs from onCreate, onResume and setTitle; when logged out or the view is missing it leaves
     * the text as it was rather than clearing it.
     */
    private void displayUserName() {
        TextView userNameView = (TextView) findViewById(R.id.user_name_txt);
        if (userNameView != null && UtilsConfigurationManager.getInstance().isLoggedIn()) {
            userNameView.setText(UserBL.getUserName(this));
        }
    }

    @Override
    protected void connect() {
        Log.d("BaseActivity", "connect  jerusalem");
        Intent i = new Intent();
        i.setClassName(MainActivity.this, getString(R.string.registration_activity));
        // Launches the activity whose class name comes from a string resource, with request code
        // 198.
        startActivityForResult(i, 198);
    }

    @Override
    protected void close() {

        Log.d("BaseActivity", "close");
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }
        // Reset even when there is no drawer, so edit clicks stop acting after close.
        isOpen = false;
    }

    @Override
    protected void open() {
        Log.d("BaseActivity", "open");
        // Set before the keyboard is hidden and the drawer opens, and set even if there is no
        // drawer.
        isOpen = true;
        //make sure that keyboard will be hidden
        General.hideSoftKeyboard(this);

        if (drawer != null) {
            drawer.openDrawer(Gravity.START);
        }

    }

    //not used, the drawer takes the place of the top side menu
    @Override
    protected void initTopSideMenu() {
    }

    //fill the side menu with the user's details and login state
    @Override
    public void setTopSideMenuDetails()
    {
        // Three cases: logged in with a valid card (an expiry warning if it is about to expire,
        // otherwise a cleared message), logged in without a valid card, and not logged in, which
        // blanks the details and shows the registration prompt.
        if (ConfigurationManager.getInstance().isLoggedIn()) {
            Log.d("Logout", "logged in");
            edit.setText(R.string.logout);
            UserModel cityCard = this.getApplicationInstance().getCurrentUser();
            if (cityCard != null && cityCard.getCityCard() != null && cityCard.getCityCard().isValid()) {
                if (cityCard.getCityCard().IsAboutToExpire()) {
                    setUserDetails(cityCard.getUsername(), cityCard.getQuarterName(), cityCard.getPhotoUrl());
                    Log.d(BaseFragment.class.getSimpleName(), "1" + cityCard.getCityCard().getValidThru());

                    // The message embeds the card's expiry date formatted as dd/MM/yyyy; tapping
                    // its link runs the IExecutable, which opens RegistrationActivity.
                    setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValid, DateUtils.getFromRFC3339(cityCard.getCityCard().getValidThru(), "dd/MM/yyyy")), new IExecutable<Void>() {
                        @Override
                        public void execute(Void aVoid) {
                            startActivity(new Intent(MainActivity.this, RegistrationActivity.class));
                        }
                    });
                } else {
                    Log.d("Logout", "3");
                    setUserDetails(cityCard.getUsername(), cityCard.getQuarterName(), cityCard.getPhotoUrl());
                    setTopTitleMessage("", "");
                }
            } else {
                // With no user, empty strings are passed, which setUserDetails turns into hidden
                // name and neighborhood views.
                if (cityCard != null) {
                    setUserDetails(cityCard.getUsername(), cityCard.getQuarterName(), cityCard.getPhotoUrl());
                } else {
                    setUserDetails("", "", "");
                }
                //user without active city card
                if (cityCard != null && cityCard.getCityCard() != null) {
                    String date = DateUtils.getFromRFC3339(cityCard.getCityCard().getValidThru(), "dd/MM/yyyy");
                    // When the expiry cannot be formatted to a non-empty date, no warning is shown
                    // and the details are set again instead.
                    if (!date.isEmpty()) {
                        setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValid, date + "!"), new IExecutable<Void>() {
                            @Override
                            public void execute(Void aVoid) {
                                //open registration activity
                                startActivity(new Intent(MainActivity.this, RegistrationActivity.class));
                            }
                        });
                    } else {
                        setUserDetails(cityCard.getUsername(), cityCard.getQuarterName(), cityCard.getPhotoUrl());
                    }
                }
            }
        } else {
            Log.d("Logout", "not logged in");
            setUserDetails("", "", "");
            setTopTitleMessage(getString(R.string.here1), getString(R.string.register_here));
            edit.setText(R.string.connect);
        }

        // The listener is replaced on every call; it reads edit's text at click time, so it
        // follows the latest label.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks act only while isOpen is true, which open(), close() and the drawer toggle maintain.
                if (isOpen) {
                    Log.d("BaseActivity", "menu is open");
                    String connect = getString(R.string.connect);
                    String logout = getString(R.string.logout);
                    // Exact match against the connect string opens LoginActivity and closes the
                    // menu; any other text, such as the logout label, goes to the logout dialog.
                    if (edit.getText().toString().equals(connect)) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        close();
                    } else {
                        logout();
                    }
                } else {
                    Log.d("BaseActivity", "menu is close");
                }
            }
        });
    }

    /**
     * Calls initViews lazily when the views are not yet bound. Null or whitespace-only name and
     * quarter hide their views; an empty profile URL shows the no_image placeholder without
     * changing visibility. editProfile's click listener is set to this activity on every call.
     */
    @Override
    protected void setUserDetails(String userName, String quarter, String profileUrl) {
        if (userNameTV == null) {
            initViews();
        }
        //username
        if (!General.isNullOrWhiteSpace(userName)) {
            userNameTV.setText(userName);
            userNameTV.setVisibility(View.VISIBLE);
        } else
            userNameTV.setVisibility(View.GONE);

        //quarter
        Log.d("BaseActivity","quarter:" + quarter);
        if (!General.isNullOrWhiteSpace(quarter)) {
            // For example, quarter "North" gives the square string, a space, then "North".
            userNeighborhoodTV.setText(getString(R.string.square) + " " + quarter);
            userNeighborhoodTV.setVisibility(View.VISIBLE);
        } else
            userNeighborhoodTV.setVisibility(View.GONE);

        //image
        if (!General.isNullOrWhiteSpace(profileUrl)) {
            profileImage.loadImageFromUrl(profileUrl, null);
            profileImage.setVisibility(View.VISIBLE);
        } else
            profileImage.setImageResource(R.drawable.no_image);

        //onClickListeners
        editProfile.setOnClickListener(this);
    }

    /**
     * Nothing changes until the dialog's callback runs; it then writes the IsLogout shared value
     * before rebuilding the header, resetting the fragments and closing the drawer.
     */
    private void logout() {
        new LogoutDialog(this, new IExecutable<Void>() {

            @Override
            public void execute(Void paramters) {
                GeneralBL.setSharedValue(MainActivity.this, "IsLogout", "true");
                setTopSideMenuDetails();
                hideUserFragments();
                close();
            }
        }).show();

    }

    private void hideUserFragments() {
        // Pops only the top back-stack entry, then shows the home page.
        getSupportFragmentManager().popBackStackImmediate();
        setHomePage();
    }

    @Override
    protected BaseFragment getNewTicketFragment(ConfigurationComponent cc) {
        // These factory overrides hand the base activity this app's fragment for each section.
        return UmanNewTicketFragment.newInstance(cc);
    }

    /**
     * Does not call super; it refreshes the user name and writes the title into the inner_title
     * view of the fragment currently in R.id.activity.
     */
    @Override
    public void setTitle(final CharSequence title) {
        displayUserName();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity);
        if (currentFragment != null) {
            final TextView textView = (TextView) currentFragment.getView().findViewById(R.id.inner_title);
            if (textView != null) {
                // Posting defers the text change to the view's message queue, so it runs on the UI
                // thread after the current pass.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("BaseActivity", "change text to:" + title);
                        textView.setText(title);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        displayUserName();
    }

    @Override
    protected BaseFragment getPhoneBookFragment(ConfigurationComponent cc) {
        return UmanPhoneBookFragment.getInstance(cc);
    }

    @Override
    protected BaseFragment getMessagesFragment(ConfigurationComponent cc) {
        return UmanMessagesFragment.newInstance(cc);
    }

    @Override
    public BaseFragment getInnerMenuFragment(ConfigurationComponent cc) {
        return UmanInnerMenuFragment.newInstance(cc);
    }

    @Override
    protected BaseFragment getEventsFragment(ConfigurationComponent cc) {
        return UmanEventListFragment.newInstance(cc);
    }

    @Override
    protected BaseFragment getNewsFragment(ConfigurationComponent cc) {
        return UmanNewsFragment.newInstance(cc);
    }

    @Override
    protected BaseFragment getCityGateFragment(ConfigurationComponent cc) {
        // Only the component's name is passed to the main-page fragment, not the whole component.
        return UmanMainPageFragment.newInstance(cc.getName());
    }

    @Override
    public void toggleMenu() {

        // Chooses by the drawer's real state rather than isOpen; with no drawer it does nothing.
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                close();
            } else {
                open();
            }
        }
    }

    @Override
    public boolean hasWheel() {
        // Returns false to the base class on every call.
        return false;
    }
}

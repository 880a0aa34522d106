/*
 * Hosts the app's main screen, showing fragments in a container whose id the subclass supplies.
 * onCreate downloads app settings when none are loaded and only then runs init, which binds the
 * action bar. A side-menu component goes through selectItem, then getItemByComponent, which picks
 * a fragment by type through subclass factory methods and may show a login or neighborhood dialog
 * instead. Then manageBackStack decides whether replaceFragment puts it on the back stack.
 * Components of the configured home page type replace without a back stack entry, so they stay the
 * root. onActivityResult refreshes the user and returns to the home page after a logout, and
 * onKeyDown passes keys to a WebFragment at the top of the back stack.
 */
package com.velrotix.metroui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.enums.CityModelsType;
import com.velrotix.metrocity.loaders.DownloadAppData;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.fragments.BaseMainPageFragment;
import com.velrotix.metroui.fragments.BeachesFragment;
import com.velrotix.metroui.fragments.InnerMenuFragment;
import com.velrotix.metroui.fragments.MapFragment;
import com.velrotix.metroui.fragments.WebFragment;

import java.util.List;

public abstract class BaseMainActivity extends BaseActivity {
    /**
     * A component whose childs-layout equals this value always opens the inner-menu fragment,
     * checked before its parameters are looked at.
     */
    public static final int INNER_MENU_LAYOUT = 1;
    /**
     * One of the request codes that onActivityResult treats as a user change.
     */
    protected static final int REQUEST_UPDATE_USER = 1;
    protected ActionBarControl actionBar;
    public boolean isOpen = false;
    private String TAG = "BaseMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getApplicationInstance().getSettingsMap() == null) {
            // While settings are missing, init waits for the download. Both the success and the
            // failure callback hide the progress bar and call init, so the screen is built either
            // way. Until then actionBar is null.
            new DownloadAppData(this, null, new IExecutable2params<String, Boolean>() {
                @Override
                public void execute(String s, Boolean aBoolean) {
                    hideProgressBar();
                    init();
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    hideProgressBar();
                    init();
                }
            }).startDownload(null, false);
        } else
            init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void setActionBar() {
        // The first callback serves the right action-bar button and the second the menu toggle.
        // Swapping the arguments would swap the buttons.
        actionBar.setProperties(new IExecutable<Void>() {
            @Override
            public void execute(Void nullParam) {
                onActionBarRightClick();
            }
        }, new IExecutable<Void>() {
            @Override
            public void execute(Void nullParam) {
                toggleMenu();
            }
        });
    }

    public abstract boolean hasWheel();

    public abstract void toggleMenu();

    public abstract void onActionBarRightClick();

    /**
     * Unlike hideRightButton, this and the two show methods below use actionBar without a null
     * check, so they must run only after init.
     */
    public void hideLeftButton() {
        actionBar.hideLeftButton();
    }

    public void hideRightButton() {
        if (actionBar != null)
            actionBar.hideRightButton();
    }

    public void showLeftButton() {
        actionBar.showLeftButton();
    }

    public void showRightButton() {
        actionBar.showRightButton();
    }

    public void refreshTickets() {
        // Any exception from the action bar is printed and swallowed, so a ticket refresh never
        // interrupts the caller.
        try {
            actionBar.refreshTickets();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void refreshUserDetails();

    @Override
    public void setTitle(CharSequence title) {
        // Titles set before init, or null titles, are ignored; "" + title turns the CharSequence
        // into a String.
        if (actionBar != null && title != null) {
            actionBar.setTitle("" + title);
        }
    }

    /**
     * initiate the activity.
     */
    @Override
	protected void init(){
		actionBar = (ActionBarControl) findViewById(R.id.action_bar);
        // The action bar must be found first, because setActionBar calls methods on it.
        setActionBar();
    }

    /**
     * Reached from onActivityResult when the user is no longer logged in; it resets the screen to
     * the home page.
     */
    private void afterLogout() {
        setHomePage();
    }

    /**
     * returns the fragment that should open for each side menu component.
     * @param component the side menu component
     * @return the fragment
     */
    public BaseFragment getItemByComponent(final ConfigurationComponent component) {
        BaseFragment fragment = null;
        if ( component.getChildsLayout() == INNER_MENU_LAYOUT)
            fragment = getInnerMenuFragment (component);
        else if (component.getParametrs() == null) {
            return fragment;
        }
        else {
            Log.d("ChildsLayout","a "+component.getChildsLayout());
            switch (component.getParametrs().getTypeCategory()) {
                case CityModelsType.News:
                    fragment = getNewsFragment(component);
                    break;
                case CityModelsType.Events:
                    fragment = getEventsFragment(component);
                    break;
                case CityModelsType.Phonebook:
                    fragment = getPhoneBookFragment(component);
                    break;
                case CityModelsType.Maps:
                    // "" + turns the node id into the String that MapFragment.newInstance takes.
                    String nodeId = component.getParametrs().getValueAsNodeId() + "";
                    fragment = MapFragment.newInstance(component.getName(), nodeId);
                    break;
                case CityModelsType.PersonalMessages:
                    fragment = getMessagesFragment(component);
                    break;
                case CityModelsType.Benefits:
                    // Benefits require login only when the subclass asks for it, unlike MyCard,
                    // which always requires it.
                    if (shouldLoginBeforeShowBenefits() && !ConfigurationManager.getInstance().isLoggedIn()) {
                        showNotLoginDialog(R.string.noCityCard);
                        return fragment;
                    }
                    fragment = getBenefitsFragment(component);
                    break;
                case CityModelsType.MunicipalHotline:
                    fragment = getNewTicketFragment(component);
                    Log.d("BaseFragment",fragment.getClass().getName());
                    break;
                case CityModelsType.CityGate:
                    fragment = getCityGateFragment(component);
                    break;
                case CityModelsType.MyTickets:
                    fragment = getMyTicketsFragment(component);
                    break;
                case CityModelsType.MyNeighborhood:
                    // A neighborhood id of 0 shows the dialog offering connectNeighborhood instead
                    // of the fragment.
                    if (UserBL.getUserNeighborhoodId(this) != 0) {
                        fragment = getMyNeighborhoodFragment(component);
                    } else {
                        showNotBaseLoginDialog();
                        return fragment;
                    }
                    break;
                case CityModelsType.MyCard:
                    if (ConfigurationManager.getInstance().isLoggedIn()) {
                        fragment = getMyCardFragment(component);
                    } else {
                        showNotLoginDialog(R.string.noCityCard);
                        return fragment;
                    }
                    break;
                case CityModelsType.CITY_NEWS:
                    fragment = getAggregatedNewsFragment(component);
                    break;
                case CityModelsType.Beaches:
                    fragment = BeachesFragment.newInstance(component.getName(), component.getParametrs().getValueAsNodeId());
                    break;
                // links: "_blank" or no target opens inside the app, any other target opens externally
                case CityModelsType.InternalLink:
                case CityModelsType.ExternalLink:
                    // For example, a null target or "_blank" gives a WebFragment for the URL,
                    // while a target such as "_self" starts an ACTION_VIEW intent and leaves the
                    // fragment null.
                    if (component.getParametrs().getTarget() == null || (component.getParametrs().getTarget() != null && component.getParametrs().getTarget().equals("_blank"))) {
                        fragment = WebFragment.newInstance (component.getName(), component.getParametrs().getValueAsString());
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(component.getParametrs().getValueAsString()));
                            startActivity(intent);
                        } catch (Exception e) {
                            // If starting the view intent throws, for instance when no app can
                            // handle the URI, a general error alert is shown instead.
                            AlertsUtil.showAlert(BaseMainActivity.this, getString(R.string.error_general));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return fragment;
    }

    protected void showNotBaseLoginDialog() {
        // Confirming the alert runs the subclass's connectNeighborhood.
        AlertsUtil.showAlert(BaseMainActivity.this, R.string.notConnectedToNeighborhood, new IExecutable<Void>() {
            @Override
            public void execute(Void nullParam) {
                connectNeighborhood ();
            }
        });

    }

    /**
     * returns the fragment that should open for each side menu component.
     * manage the backstack.
     * @param component the side menu component
     * @return the fragment
     */
    public BaseFragment selectItem(ConfigurationComponent component) {
        // A null fragment skips manageBackStack, so nothing is replaced and the menu stays as it
        // is.
        BaseFragment fragment = getItemByComponent(component);
        if (fragment != null)
            manageBackStack(component, fragment);
        return fragment;
    }

    public void showNotLoginDialog(int messageRedId) {
        // The confirm button is labelled with the registration text and runs connect; cancel
        // passes a null callback.
        AlertsUtil.showConfirmationOkCancel(BaseMainActivity.this, getString(messageRedId),  getString(R.string.registration),  new IExecutable<Void>() {
            @Override
            public void execute(Void nullParam) {
                connect();
            }
        }, getString(R.string.cancel), null);
    }

    protected abstract void connectNeighborhood();

    protected abstract void connect();

    protected void manageBackStack(ConfigurationComponent component, BaseFragment fragment) {
        BaseFragment tmp = null;
        try {
            // Reads the "HomePage" entry from the settings map. If it or its parameters are null,
            // the exception is caught below and no fragment is shown.
            ConfigurationComponent homePage = getApplicationInstance().getSettingsMap().get("HomePage");
            // Components of the home page's type category replace the content without a back stack
            // entry, so back from them leaves the activity.
            if (component.getParametrs() != null && component.getParametrs().getTypeCategory() == homePage.getParametrs().getTypeCategory())
                replaceFragment(fragment, fragment.getClass().getSimpleName() + component.getId(), false);
            else {
                FragmentManager fm = getSupportFragmentManager();
                // Looks up a fragment tagged with the bare component id. If such a fragment is
                // visible, added and not an inner menu, only the menu is closed and no new
                // transaction is made.
                tmp = (BaseFragment) fm.findFragmentByTag("" + component.getId());
                if (tmp instanceof InnerMenuFragment || tmp == null || !tmp.isVisible() || !tmp.isAdded()) {
                    replaceFragment(fragment, fragment.getClass().getSimpleName() + component.getId(), true);
                } else {
                    closeMenu();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void closeMenu();

    @Override
    public void replaceFragment(BaseFragment fragment, String name, boolean addToBackStack) {
        if (fragment != null) {
            Log.d(TAG, "replaceFragment:" + fragment.getClass().getSimpleName());
            hideAlert(0);
            closeMenu();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack

            fragmentTransaction.replace(getContainerId(), fragment, name);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (addToBackStack)
                fragmentTransaction.addToBackStack(name);

            // Commit the transaction
            fragmentTransaction.commit();
        }
    }

    public void emptyBackStack(ConfigurationComponent component) {
        Log.d(TAG,"emptyBackStack");
        try {
            // Removes whatever fragment is in the container. Then, when homePageNotExist reports
            // true, the city gate fragment is placed under the tag "home" without a back stack
            // entry.
            Fragment f = getSupportFragmentManager().findFragmentById(getContainerId());
            if (f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            if (homePageNotExist())
                replaceFragment(getCityGateFragment(component), "home", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean homePageNotExist() {
        boolean hasMain = false;
        // Returns true when any listed fragment is a BaseMainPageFragment or when the back stack
        // has at least one entry.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            if (fragment instanceof BaseMainPageFragment)
                hasMain = true;
        }
        Log.d("hasMain",""+hasMain);
        // getFragments lists only added fragments; the home page held under the back stack counts too
        return hasMain || getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * This overload and addFragment(fragment, name) below both add the transaction to the back
     * stack.
     */
    public void replaceFragment(BaseFragment fragment, String name) {
        replaceFragment(fragment, name, true);
    }

    public void addFragment(BaseFragment fragment, String name) {
        addFragment(fragment, name, true);
    }

    @Override
    public void addFragment(BaseFragment fragment, String name, boolean addToBackStack) {
        if (fragment != null) {
            hideAlert(0);
            closeMenu();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Add this fragment to the fragment_container view,
            // and optionally add the transaction to the back stack
            fragmentTransaction.add(getContainerId(), fragment, name);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (addToBackStack)
                fragmentTransaction.addToBackStack(name);

// Commit the transaction
            fragmentTransaction.commit();
        }
    }

    public abstract BaseFragment getInnerMenuFragment(ConfigurationComponent component);

    public abstract BaseFragment getBenefitsFragment(ConfigurationComponent component);

    public abstract BaseFragment getBenefitDrillDownFragment(BenefitVM benefit);

    protected abstract boolean shouldLoginBeforeShowBenefits();

    protected abstract BaseFragment getEventsFragment(ConfigurationComponent component);

    protected abstract BaseFragment getMessagesFragment(ConfigurationComponent component);

    protected abstract BaseFragment getNewsFragment(ConfigurationComponent component);

    protected abstract BaseFragment getPhoneBookFragment(ConfigurationComponent component);

    protected abstract BaseFragment getMyCardFragment(ConfigurationComponent component);

    protected abstract BaseFragment getAggregatedNewsFragment(ConfigurationComponent component);

    protected abstract BaseFragment getMyNeighborhoodFragment(ConfigurationComponent component);

    protected abstract BaseFragment getMyTicketsFragment(ConfigurationComponent component);

    protected abstract BaseFragment getNewTicketFragment(ConfigurationComponent component);

    protected abstract BaseFragment getCityGateFragment(ConfigurationComponent component);

    public void setHomePage() {
        try {
            // Falls back to a component built with type 8 when the application has no home page.
            // Any exception while selecting it is printed and swallowed.
            ConfigurationComponent home = getApplicationInstance().getHomePage();
            if (home == null)
                home = new ConfigurationComponent(8); // city gate
            selectItem(home);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void showMessageAlert(String message, IExecutable<Void> callback);

    public abstract void showMessageAlert(String message);

    public abstract void showErrorAlert(String message);

    public abstract int getContainerId();

    /**
     * The base version only logs. replaceFragment and addFragment call it with 0 before each
     * transaction.
     */
    public void hideAlert(int alertId) {
        Log.d("hideAlert","base");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For RESULT_OK with REQUEST_UPDATE_USER, 198 or 199, user details are refreshed first,
        // and then, if the user is no longer logged in, the home page is shown.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_UPDATE_USER:
                case 198:
                case 199:
                    refreshUserDetails();
                    if (!ConfigurationManager.getInstance().isLoggedIn())
                        afterLogout();
                    break;

                default:
                    break;
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown",keyCode+":"+event);
        BaseFragment fragment = null;
        // Only the top back stack entry is checked; its name is used as a tag because
        // replaceFragment and addFragment register both under the same string. Fragments shown
        // without a back stack entry never get the key.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            String fragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null && !fragment.isHidden()) {
                // A visible WebFragment that reports the key as handled stops it here. Any other
                // case falls through to the default handling.
                if (fragment instanceof  WebFragment && ((WebFragment)fragment).onKeyDown(keyCode,event))
                    return true;
            }

        }
        return super.onKeyDown(keyCode,event);
    }

    public abstract void openNewTicketFragment();

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * Removes the fragment with a single committed transaction, the same as removeFragment.
     */
    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    public void setActionBarBg(int color) {

    }
}

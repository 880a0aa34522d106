/*
 * Runs the app's main screen: a sliding side drawer built from the configured menu components, a
 * header with the user's name, neighborhood, photo and a clickable status message, and a pie-chart
 * wheel of promoted components that slides up and down from the bottom. init looks up views and
 * screen size first, then builds the side list, sizes the header and list, builds the wheel and
 * shows the home page. Menu taps and wheel selections both go through the inherited selectItem,
 * and the get*Fragment overrides supply the fragment for each component type. Shared string values
 * "IsLogout" and "isCityzen", together with login state and city-card validity, decide the header
 * text and where connect and edit lead. onStart and refreshUI re-read that state so the header
 * follows logins and logouts made in other screens.
 */
package com.velrotix.jerusalem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaza.piamenu.pie.chart.PieChart;
import com.vallaza.piamenu.pie.enteties.Entry;
import com.vallaza.piamenu.pie.enteties.Highlight;
import com.vallaza.piamenu.pie.listeners.OnChartValueSelectedListener;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.CircleImageView;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.controls.TopAlert;
import com.velrotix.jerusalem.fragments.BenefitDrilldownFragment;
import com.velrotix.jerusalem.fragments.BenefitsFragment;
import com.velrotix.jerusalem.fragments.EventsListFragment;
import com.velrotix.jerusalem.fragments.MainPageFragment;
import com.velrotix.jerusalem.fragments.MessagesFragment;
import com.velrotix.jerusalem.fragments.MyCardFragment;
import com.velrotix.jerusalem.fragments.NeighborhoodsFragment;
import com.velrotix.jerusalem.fragments.NewTicketFragment;
import com.velrotix.jerusalem.fragments.NewsFragment;
import com.velrotix.jerusalem.fragments.PhoneBookFragment;
import com.velrotix.jerusalem.fragments.TicketsFragment;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.adapters.SideMenuExpandableListAdapter;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.fragments.InnerMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMainActivity implements View.OnClickListener
{

    protected static final boolean IS_TO_RELOAD = false;
    /**
     * Tracks whether the wheel is slid up; open and close start an animation only when this flag
     * changes, so it must match the real position of pieChartCon.
     */
    protected boolean isCircleMenuOpen = false;

    /**
     * Built inside the runnable posted by initCircleMenu once the chart has been laid out; the
     * wheel open and close animations depend on them.
     */
    protected ObjectAnimator animXOpen, animXClose;
    protected LinearLayout main;
    protected FrameLayout activity;
    protected ExpandableListView sideMenu;
    protected SideMenuExpandableListAdapter sideMenuAdapter;
    protected ImageView pieHandle;
    protected View pieChartCon, drawerShadow, editProfile;
    protected TextView messageLinkTV;
    protected TextView userNameTV, userNeighborhoodTV;
    protected CircleImageView profileImage;

    /**
     * Screen size in pixels, read in initViews; drives the header and list widths, the drawer
     * slide distance and the wheel's open and closed positions.
     */
    protected int width;
    protected int height;

    protected TopAlert topAlert;

    /**
     * Group index currently expanded in the side list; -1 means none, so the first expansion
     * collapses nothing.
     */
    protected int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initFacebook();
    }


    private void initFacebook()
    {
    }

    @Override
    protected void init()
    {
        // Views and screen size must be read before the side list and top menu use them, and the
        // home page is set last so the menus exist when it shows.
        super.init();
        // Stored as the string "false", marking that the first-open state is over.
        getApplicationInstance().setSharedValue("isFirstOpen", "false");
        initViews();
        initSideList();

        initTopSideMenu();
        initCircleMenu();
        setHomePage();
    }

    @Override
    protected void connectNeighborhood()
    {
        startActivity(new Intent(this, UserSettingsActivity.class));
    }

    protected void initViews()
    {

        topAlert = (TopAlert) findViewById(R.id.topAlert);
        drawerShadow = findViewById(R.id.drawer_shadow);
        pieChartCon = findViewById(R.id.pieChartCon);
        editProfile = findViewById(R.id.editProfile);

        // getSize fills the point with the display width and height in pixels; these two values
        // are used for every width and slide calculation below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        sideMenu = (ExpandableListView) findViewById(R.id.list);
        main = (LinearLayout) findViewById(R.id.main);
        activity = (FrameLayout) findViewById(R.id.activity);
        pieHandle = (ImageView) findViewById(R.id.pie_handle);
        userNameTV = (TextView) findViewById(R.id.userName);
        messageLinkTV = (TextView) findViewById(R.id.messageLink);
        userNeighborhoodTV = (TextView) findViewById(R.id.userNeighborhood);
        profileImage = (CircleImageView) findViewById(R.id.profileImage);

    }

    /**
     * Init list data
     */
    private void initSideList()
    {
        // When the configuration, its menu or the menu's components are missing, this returns with
        // no adapter and no listeners, so the list shows nothing and ignores taps.
        if (getApplicationInstance() != null)
        {
            ConfigurationModel2 configurationModel2 = getApplicationInstance().getConfiguration2();
            if (configurationModel2 == null || configurationModel2.getMenu() == null || configurationModel2.getMenu().getComponents() == null)
            {
                return;
            }

            sideMenuAdapter = new SideMenuExpandableListAdapter(this, configurationModel2.getMenu().getComponents());
            sideMenu = (ExpandableListView) findViewById(R.id.list);
            sideMenu.setAdapter(sideMenuAdapter);
            // Keeps one group open at a time, like an accordion: with group 2 open, expanding
            // group 5 collapses 2 and records 5; re-expanding the recorded group collapses
            // nothing.
            sideMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
            {
                @Override
                public void onGroupExpand(int i)
                {
                    if (lastExpandedPosition != -1 && i != lastExpandedPosition)
                    {
                        sideMenu.collapseGroup(lastExpandedPosition);
                    }
                    lastExpandedPosition = i;
                }
            });

            sideMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
            {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l)
                {
                    // Clears the back stack for the chosen child before showing it; returning
                    // false leaves the list's default click handling in place.
                    ConfigurationComponent component = sideMenuAdapter.getChild(i, i1);
                    emptyBackStack(component);
                    selectItem(component);
                    return false;
                }
            });

            sideMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
            {
                @Override
                public boolean onGroupClick(ExpandableListView elv, View view, int groupPos, long l)
                {
                    // Leaf groups, and groups whose children use the inner-menu layout, open
                    // directly and consume the click so they never expand; any other group returns
                    // false so the list expands it and the expand listener collapses the previous
                    // one.
                    boolean handled = true;
                    ConfigurationComponent component = sideMenuAdapter.getGroup(groupPos);
                    Log.d("ChildsLayout", "c " + component.getChildsLayout());
                    if (component.getComponents() == null || component.getComponents().size() == 0 || component.getChildsLayout() == INNER_MENU_LAYOUT)
                    {
                        emptyBackStack(component);
                        selectItem(component);
                    }
                    else
                    {
                        // let the list expand the group
                        handled = false;
                    }
                    return handled;
                }
            });
        }
    }

    protected void initTopSideMenu()
    {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.topMenu);
        setTopSideMenuDetails();

        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // Integer division happens before multiplying: a width of 1080 gives 270 * 3 = 810 for the
        // header and 180 * 4 = 720 for the list, while 1081 still gives 810.
        ll.width = width / 4 * 3;
        layout.setLayoutParams(ll);

        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) sideMenu.getLayoutParams();
        ll1.width = width / 6 * 4;

        sideMenu.setLayoutParams(ll1);
    }


    /**
     * Picks the header text by state. Logged in with a valid card shows the user's details, plus a
     * renewal link when the card is about to expire. Logged in with a missing or invalid card
     * shows only a link to registration and leaves the name fields as they were. Logged out shows
     * stored name and neighborhood with no photo, then a message chosen by "IsLogout" and
     * "isCityzen". A logged-in null user gets only the edit label.
     */
    public void setTopSideMenuDetails()
    {
        TextView topLeftAction = (TextView) findViewById(R.id.edit);

        // Made visible again on every call because the last logged-out branch hides it, so a later
        // login restores the edit button.
        editProfile.setVisibility(View.VISIBLE);
        editProfile.setOnClickListener(this);

        if (getApplicationInstance().isLoggedIn())
        {
            topLeftAction.setText(R.string.edit);
            UserModel user = UserBL.getUserDetails(this);

            if (user != null && user.getCityCard() != null && user.getCityCard().isValid())
            {
                if (user.getCityCard().IsAboutToExpire())
                {
                    setUserDetails(user.getUsername(), user.getNeighborhoodName(), user.getPhotoUrl());
                    Log.d("BaseFragment", "1" + user.getCityCard().getValidThru());
                    // The expiry date is reformatted as dd/MM/yyyy and placed into the card
                    // message; the "here" text inside it becomes the link that opens the
                    // registration steps screen.
                    setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValid, DateUtils.getFromRFC3339(user.getCityCard().getValidThru(), "dd/MM/yyyy")), new IExecutable<Void>()
                    {

                        @Override
                        public void execute(Void param)
                        {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, RegistrationStepsActivity.class));

                        }
                    });
                }
                else
                {
                    Log.d("Logout", "3");
                    setUserDetails(user.getUsername(), user.getNeighborhoodName(), user.getPhotoUrl());
                    setTopTitleMessage("", "");
                }
            }
            else if (user != null)
            {

                if (user.getCityCard() != null)
                {
                    // When the formatter yields an empty string, the message without a date is
                    // used; otherwise "!" is appended to the date before it goes into the message.
                    String dateStr = DateUtils.getFromRFC3339(user.getCityCard().getValidThru(), "dd/MM/yyyy");
                    if (!dateStr.isEmpty())
                    {
                        setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValid, dateStr + "!"), new IExecutable<Void>()
                        {

                            @Override
                            public void execute(Void param)
                            {
                                MainActivity.this.startActivity(new Intent(MainActivity.this, RegistrationStepsActivity.class));

                            }
                        });
                    }
                    else
                    {
                        setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValidNoDate), new IExecutable<Void>()
                        {

                            @Override
                            public void execute(Void param)
                            {
                                MainActivity.this.startActivity(new Intent(MainActivity.this, RegistrationStepsActivity.class));

                            }
                        });
                    }
                }
                else
                {
                    setTopTitleMessage(getString(R.string.here), getString(R.string.cardNotValidNoDate), new IExecutable<Void>()
                    {

                        @Override
                        public void execute(Void param)
                        {
                            MainActivity.this.startActivity(new Intent(MainActivity.this, RegistrationStepsActivity.class));

                        }
                    });
                }

            }
        }
        else
        {
            Log.d("Logout", "5");

            setUserDetails(UserBL.getUserName(this), UserBL.getUserNeighborhoodName(this), "");
            // Shared values are stored as strings; only an exact "true" counts, and any other
            // stored value or the default "false" counts as false.
            Boolean IsLogout = GeneralBL.getSharedValue(this, "IsLogout", "false").equals("true");
            if (IsLogout)
            {
                topLeftAction.setText(R.string.connect);
                setTopTitleMessage("", "");
            }
            else
            {
                Log.d("Logout", "6");

                topLeftAction.setText(R.string.connect);
                Boolean IsCityzen = GeneralBL.getSharedValue(this, "isCityzen", "false").equals("true");
                if (IsCityzen)
                {
                    // Residents who are not logged in get a register prompt whose link text is
                    // here1, and their name fields stay visible.
                    setTopTitleMessage(getString(R.string.here1), getString(R.string.register_here));
                    Log.d("Logout", "66");
                }
                else
                {
                    Log.d("Logout", "7");
                    setTopTitleMessage(getString(R.string.here), getString(R.string.noProfileDetails));
                    // With neither a logout flag nor resident flag there is no profile, so the
                    // edit button and name fields are hidden and only the message remains.
                    editProfile.setVisibility(View.GONE);
                    userNameTV.setVisibility(View.GONE);
                    userNeighborhoodTV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Makes the first occurrence of link inside message clickable and points it at connect. For
     * message "Tap here to join" and link "here", start is 4 and the span covers 4 to 8. An empty
     * link or message, or a message that lacks the link, hides the view and leaves its old text
     * unchanged.
     */
    protected void setTopTitleMessage(String link, String message)
    {

        if (link.isEmpty() || message.isEmpty() || !message.contains(link))
        {
            messageLinkTV.setVisibility(View.GONE);
        }
        else
        {
            messageLinkTV.setVisibility(View.VISIBLE);
            int start = message.indexOf(link);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(message);
            ClickableSpan clickableSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    MainActivity.this.connect();
                }
            };
            spannable.setSpan(clickableSpan, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageLinkTV.setText(spannable);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
            // the link would not respond.
            messageLinkTV.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Same span logic as the two-argument version, but the link runs the given action instead of
     * connect; a null action leaves the link visible but inert.
     */
    protected void setTopTitleMessage(String link, String message, final IExecutable<Void> linkAction)
    {

        if (link.isEmpty() || message.isEmpty() || !message.contains(link))
        {
            messageLinkTV.setVisibility(View.GONE);
        }
        else
        {
            messageLinkTV.setVisibility(View.VISIBLE);
            int start = message.indexOf(link);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(message);
            ClickableSpan clickableSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    if (linkAction != null)
                    {
                        linkAction.execute(null);
                    }
                }
            };
            spannable.setSpan(clickableSpan, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageLinkTV.setText(spannable);
            messageLinkTV.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    /**
     * Can run before init has looked up the views, so it looks them up first. Blank text fields
     * are set to GONE, while a blank photo URL makes the image INVISIBLE so it keeps its space in
     * the header.
     */
    protected void setUserDetails(String userName, String neighborhood, String profileUrl)
    {
        if (userNameTV == null)
        {
            initViews();
        }

        if (!General.isNullOrWhiteSpace(userName))
        {
            userNameTV.setText(userName);
            userNameTV.setVisibility(View.VISIBLE);
        }
        else
        {
            userNameTV.setVisibility(View.GONE);
        }

        if (!General.isNullOrWhiteSpace(neighborhood))
        {
            userNeighborhoodTV.setText(neighborhood);
            userNeighborhoodTV.setVisibility(View.VISIBLE);
        }
        else
        {
            userNeighborhoodTV.setVisibility(View.GONE);
        }

        if (!General.isNullOrWhiteSpace(profileUrl))
        {
            profileImage.loadImageFromUrl(profileUrl, null);
            profileImage.setVisibility(View.VISIBLE);
        }
        else
        {
            profileImage.setVisibility(View.INVISIBLE);
        }

    }

    private void setEditProfile()
    {
        // The login screen is only offered when the user explicitly logged out and is not logged
        // in now. Every other case opens settings in edit mode. Both use REQUEST_UPDATE_USER.
        if (GeneralBL.getSharedValue(this, "IsLogout", "false").equals("true") && !getApplicationInstance().isLoggedIn())
        {
            Intent i = new Intent();
            i.setClassName(this, getString(R.string.login_activity));
            // The login screen's class name comes from a string resource, so it is started with
            // setClassName rather than a class reference; shouldFinish is passed as false.
            startActivityForResult(i.putExtra("shouldFinish", false), REQUEST_UPDATE_USER);
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), UserSettingsActivity.class);
            // isToEdit tells the settings screen to open for editing the current profile.
            intent.putExtra("isToEdit", true);
            startActivityForResult(intent, REQUEST_UPDATE_USER);
        }
    }

    /**
     * Builds the promoted-items wheel. It returns early when there is no wheel or the promoted
     * list is empty. Each component becomes one equal slice carrying the component as its data.
     * Any exception is printed and ignored, leaving the wheel hidden and its animators unset.
     */
    private void initCircleMenu()
    {
        try
        {

            if (!hasWheel())
            {
                return;
            }

            List<ConfigurationComponent> configurationComponents = getApplicationInstance().getPromotedList();
            if (configurationComponents.size() == 0)
            {
                return;
            }

            final PieChart pieChart = (PieChart) findViewById(R.id.pie_chart);
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();

            for (int i = 0; i < configurationComponents.size(); i++)
            {
                // Each slice gets an integer share of 100: three components give 33 each, seven
                // give 14, and more than 100 components give 0.
                yVals1.add(new Entry(100 / configurationComponents.size(), i, configurationComponents.get(i), Color.BLACK));
            }

            pieChart.setData(yVals1);

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.bg_wheel_center);

            pieChart.setHoleBitmap(icon);
            pieChart.setStrokWidth(10);
            pieChart.setHoleRadius(10);
            pieChart.setBackgroundColor(Color.TRANSPARENT);
            pieChart.setFitsSystemWindows(true);

            pieChart.setExtraCircleColor(getResources().getColor(R.color.pieMenuExtraCircle));

            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
            {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h)
                {
                    // The slice's data is the component stored when the entries were built; after
                    // opening it, the chart's own open flag and the slide state are both reset to
                    // closed.
                    if (e != null)
                    {

                        ConfigurationComponent component = (ConfigurationComponent) e.getData();

                        selectItem(component);
                        pieChart.setmIsOpen(false);
                        closeCircleMenu();

                    }
                }

                @Override
                public void onNothingSelected()
                {

                }
            });

            // Taps on the centre circle and on the handle both go to onClick, which tells them
            // apart by view type and id.
            pieChart.setOnCenterCircleClick(this);
            pieHandle.setOnClickListener(this);

            // Posted so it runs after layout, when the chart and handle heights are known and the
            // positions below can be computed.
            pieChart.post(new Runnable()
            {
                @Override
                public void run()
                {
                    pieChart.getLayoutParams();

                    int margin = (int) (pieHandle.getHeight() - pieChart.getDiameter() * pieChart.getExtraSmallCirclePaddingSize());

                    pieChartCon.getLayoutParams();
                    // Closed position leaves only the top 35% of the chart above the bottom edge:
                    // height 1920 and chart height 1000 give y = 1920 - 350 = 1570. The open
                    // position is height / 3, which is 640 for 1920.
                    int marginFromTop = (int) (height - (pieChart.getHeight() * .35f));

                    animXClose = ObjectAnimator.ofFloat(pieChartCon, "y", marginFromTop);
                    animXClose.setDuration(800);

                    animXOpen = ObjectAnimator.ofFloat(pieChartCon, "y", height / 3);
                    animXOpen.setDuration(800);

                    // The wheel container is shown only here, after the animators exist, so taps
                    // on the handle cannot reach a null animator.
                    pieChartCon.setVisibility(View.VISIBLE);
                    pieChartCon.invalidate();
                }
            });

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void toggleCircleMenu()
    {
        if (isCircleMenuOpen)
        {
            closeCircleMenu();
        }
        else
        {
            openCircleMenu();
        }
    }

    private void openCircleMenu()
    {
        // Starts the slide only when coming from closed, so a repeated open does not replay it;
        // the handle arrow then points down to invite closing.
        if (!isCircleMenuOpen)
            animXOpen.start();
        isCircleMenuOpen = true;
        pieHandle.setImageResource(R.drawable.down_arrow);

    }

    private void closeCircleMenu()
    {
        // Starts the slide only when currently open; closeMenu relies on this to call it safely
        // when the wheel is already down.
        if (isCircleMenuOpen)
            animXClose.start();
        isCircleMenuOpen = false;
        pieHandle.setImageResource(R.drawable.up_arrow);

    }

    //    <> start side menu

    @Override
    public void toggleMenu()
    {
        // isOpen is flipped here and then set again by open or close, which also set it themselves
        // when called directly.
        isOpen = !isOpen;
        if (isOpen)
        {
            open();
        }
        else
        {
            close();
        }
    }

    protected void close()
    {
        isOpen = false;
        // Slides main content back to x 0 and restores full height; the side list and edit button
        // are disabled so the drawer cannot be used while covered.
        ObjectAnimator animX = ObjectAnimator.ofFloat(main, "x", 0);
        ObjectAnimator animScale = ObjectAnimator.ofFloat(main, "scaleY", 1);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animScale);
        animSetXY.start();

        sideMenu.setEnabled(false);
        drawerShadow.setVisibility(View.GONE);
        editProfile.setEnabled(false);
    }

    protected void open()
    {
        isOpen = true;

        // width / 3 is integer division first: a width of 1080 gives 360 * 2.5 = 900 pixels of
        // slide, while the content shrinks to 70% height to show the drawer beside it.
        ObjectAnimator animX = ObjectAnimator.ofFloat(main, "x", width / 3 * 2.5f);
        ObjectAnimator animScale = ObjectAnimator.ofFloat(main, "scaleY", 0.7f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animScale);
        animSetXY.start();

        sideMenu.setEnabled(true);
        drawerShadow.setVisibility(View.VISIBLE);
        editProfile.setEnabled(true);

        // The keyboard is closed so it does not cover the drawer once it opens.
        General.hideSoftKeyboard(this);

    }


    /**
     * Handles the header link when no other action is given. Logged in with a valid card about to
     * expire opens settings; with a valid card not about to expire, the logout flag opens login
     * and otherwise profile editing; a missing user or invalid card opens settings. Not logged in
     * goes to setEditProfile. All started screens here use request code 198.
     */
    @Override
    protected void connect()
    {
        Log.d("BaseActivity", "connect  jerusalem");
        if (getApplicationInstance().isLoggedIn())
        {
            // Reads the user from the application instance, while the header reads it through
            // UserBL.getUserDetails.
            UserModel user = getApplicationInstance().getCurrentUser();
            if (user != null && user.getCityCard() != null && user.getCityCard().isValid())
            {
                if (user.getCityCard().IsAboutToExpire())
                {
                    startActivityForResult(new Intent(getApplicationContext(), UserSettingsActivity.class), 198);
                }
                else
                {
                    Boolean IsLogout = GeneralBL.getSharedValue(this, "IsLogout", "false").equals("true");
                    if (IsLogout)
                    {
                        Intent i = new Intent();
                        i.setClassName(this, getString(R.string.login_activity));
                        startActivityForResult(i, 198);
                    }
                    else
                    {

                        setEditProfile();
                    }
                }
            }
            else
            {
                startActivityForResult(new Intent(getApplicationContext(), UserSettingsActivity.class), 198);
            }
        }
        else
        {
            setEditProfile();
        }

    }


    //    <> end side menu

    @Override
    public boolean hasWheel()
    {
        // Always true, so initCircleMenu builds the wheel whenever promoted components exist.
        return true;
    }

    @Override
    public BaseFragment getBenefitDrillDownFragment(BenefitVM benefitVM)
    {
        return BenefitDrilldownFragment.newInstance(benefitVM);
    }

    @Override
    public void showMessageAlert(String msg)
    {
        topAlert.showGeneralTopAlert(msg);
    }

    @Override
    public void showMessageAlert(String msg, IExecutable<Void> listener)
    {

    }

    @Override
    public void hideAlert(int i)
    {
        Log.d("hideAlert", "jerusalem");
        // topAlert is checked because this can run before initViews has found it.
        if (topAlert != null)
            topAlert.hide(100);
    }

    @Override
    public void openNewTicketFragment()
    {

        // The right action-bar button and this method both open the new-ticket screen with the
        // fixed first argument and the ticket-created text.
        replaceFragment(NewTicketFragment.newInstance("106", getString(R.string.ticket_created)), NewTicketFragment.class.getName(), true);
    }

    @Override
    public void onActionBarRightClick()
    {
        Log.d("jerusalem", "onActionBarRightClick");

        openNewTicketFragment();
    }

    @Override
    public void showErrorAlert(String msg)
    {
        // Error alerts show only while this activity is the root of its task and the alert view
        // exists; otherwise the message is dropped without notice.
        if (isTaskRoot() && topAlert != null)
        {
            topAlert.showErrorTopAlert(msg);
            topAlert.invalidate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refreshUserDetails()
    {
        Log.d("Logout", "refreshUserDetails");
        setTopSideMenuDetails();
    }


    @Override
    protected BaseFragment getNewsFragment(ConfigurationComponent component)
    {
        // The node id is turned into a string with + "" because the news fragment takes it in text
        // form.
        return NewsFragment.newInstance(component.getName(), component.getParametrs().getValueAsNodeId() + "");
    }

    @Override
    protected BaseFragment getEventsFragment(ConfigurationComponent component)
    {
        return EventsListFragment.newInstance(component.getName(), component.getParametrs().getValueAsNodeId());
    }


    @Override
    protected BaseFragment getPhoneBookFragment(ConfigurationComponent component)
    {
        return PhoneBookFragment.getInstance(component);
    }


    @Override
    protected BaseFragment getMessagesFragment(ConfigurationComponent component)
    {
        // The node id comes from the settings entry keyed MessagesNodeID, not from the component's
        // own parameters.
        int nodeId = getApplicationInstance().getSettingsMap().get("MessagesNodeID").getParametrs().getValueAsNodeId();
        return MessagesFragment.newInstance(component.getName(), nodeId);
    }

    @Override
    public BaseFragment getBenefitsFragment(ConfigurationComponent component)
    {
        return BenefitsFragment.newInstance(component.getName(), component.getParametrs().getValueAsNodeId() + "");
    }

    @Override
    protected BaseFragment getNewTicketFragment(ConfigurationComponent component)
    {
        Log.d("BaseFragment", "jerusalem, getNewTicketFragment ");
        // Unlike openNewTicketFragment, the component's parameter value goes first and its name
        // second.
        return NewTicketFragment.newInstance(component.getParametrs().getValueAsString(), component.getName());
    }

    @Override
    protected BaseFragment getCityGateFragment(ConfigurationComponent component)
    {
        return MainPageFragment.newInstance(component.getName());
    }

    @Override
    protected BaseFragment getMyTicketsFragment(ConfigurationComponent component)
    {
        return TicketsFragment.newInstance(component.getName());
    }

    @Override
    protected BaseFragment getMyNeighborhoodFragment(ConfigurationComponent component)
    {
        int nodeId = getApplicationInstance().getSettingsMap().get("MessagesNodeID").getParametrs().getValueAsNodeId();
        // Uses the same MessagesNodeID setting as the messages screen for its node id.
        return NeighborhoodsFragment.newInstance(component.getName(), nodeId);
    }

    @Override
    protected BaseFragment getMyCardFragment(ConfigurationComponent component)
    {
        return MyCardFragment.newInstance(component.getName());
    }

    @Override
    protected BaseFragment getAggregatedNewsFragment(ConfigurationComponent component)
    {
        return null;
    }

    @Override
    public void refreshUI()
    {

        // Rebuilds the side list and the wheel from the current configuration and then redraws the
        // header; the wheel's animators are recreated by the posted runnable.
        initSideList();
        initCircleMenu();
        refreshUserDetails();
    }

    @Override
    public void closeMenu()
    {

        try
        {
            // The wheel is closed before the drawer; any exception from either is printed and
            // ignored so back handling keeps working.
            closeCircleMenu();
            close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public int getContainerId()
    {
        return R.id.activity;
    }

    @Override
    public void onBackPressed()
    {
        Log.d("BaseActivity", "onBackPressed isOpen=" + isOpen);
        // Back first closes an open drawer and wheel; only with the drawer closed does it fall
        // through to the base handling, whose exceptions are printed and ignored.
        if (isOpen)
        {
            closeMenu();
        }
        else
        {
            try
            {
                super.onBackPressed();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Checked first because a tap on the chart's centre circle arrives with the chart itself
        // as the view; it toggles the wheel and also returns to the home page.
        if (v instanceof PieChart)
        {
            toggleCircleMenu();

            setHomePage();

        }
        else if (v.getId() == R.id.menu_btn)
        {
            toggleMenu();
        }
        else if (v.getId() == R.id.pie_handle)
        {
            toggleCircleMenu();
        }
        else if (v.getId() == R.id.editProfile)
        {
            setEditProfile();
        }

    }

    @Override
    public BaseFragment getInnerMenuFragment(ConfigurationComponent item)
    {
        return InnerMenuFragment.newInstance(item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Log.d("Logout", "onStart");
        try
        {
            // Refreshed on every start so a login, logout or card change made in another screen
            // shows in the header on return; errors are printed and ignored.
            refreshUserDetails();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean shouldLoginBeforeShowBenefits()
    {
        // Benefits are shown without asking the user to log in first.
        return false;
    }
}

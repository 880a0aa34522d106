/*
 * Custom action bar that inflates the action_bar layout into itself: a left menu button, a right
 * button, a title and a plus-button container. Callers call setProperties after construction to
 * attach callbacks; a button whose callback is null becomes INVISIBLE. onClick routes taps by view
 * id to the stored IExecutable. When the supportBadge attribute is true, the right button carries
 * a BadgeView showing the ticket count from TicketsBL.
 */
package com.velrotix.metroui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metroui.R;

public class ActionBarControl extends RelativeLayout implements View.OnClickListener {

    TextView titleTV;
    View plusButton;
    ImageButton leftButton, rightButton;
    IExecutable<Void> rightClick;
    IExecutable<Void> leftClick;
    String title;
    Boolean supportBadge;

    public ActionBarControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public ActionBarControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ActionBarControl(Context context) {
        super(context);
        init(null);
    }

    /**
     * Without attributes, supportBadge stays null and no badge is shown.
     */
    private void init(AttributeSet attrs)     {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.action_bar, this);

        if (attrs != null) {
            // Load attributes
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.ActionBarControl);

            // Defaults to false when the attribute is absent from the XML.
            supportBadge = a.getBoolean(R.styleable.ActionBarControl_supportBadge, false);
            // The TypedArray is recycled once the value is read, as Android requires.
            a.recycle();
        }

        // These lookups need the action_bar layout to contain these ids; otherwise the fields are
        // null.
        leftButton = (ImageButton) findViewById(R.id.menu_btn);
        rightButton = (ImageButton) findViewById(R.id.phone);
        titleTV = (TextView) findViewById(R.id.mainTitle);
        plusButton = findViewById(R.id.new_ticket_container);
    }

    public void setProperties(IExecutable<Void> rightClick, IExecutable<Void> leftClick)
    {
        // Uses an empty title.
        setProperties("", rightClick, leftClick);
    }

    public void setProperties(String title, IExecutable<Void> rightClick, IExecutable<Void> leftClick)
    {
        this.title = title;
        this.rightClick = rightClick;
        this.leftClick = leftClick;
        // One listener serves both buttons; onClick tells them apart by id.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        setVisibilityView(rightButton, rightClick != null);
        setVisibilityView(leftButton, leftClick != null);

        setTitle(title);

        // The badge is refreshed only once callbacks are set, and only if supportBadge was read as
        // true.
        if (supportBadge != null && supportBadge) refreshTickets();
    }

    public void hideLeftButton()
    {
        setVisibilityView(leftButton, false);
    }

    public void hideRightButton()
    {
        setVisibilityView(rightButton, false);
    }

    public void showLeftButton()
    {
        setVisibilityView(leftButton, true);
    }

    public void showRightButton()
    {
        setVisibilityView(rightButton, true);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the title does not shift when a
     * button hides.
     */
    private void setVisibilityView(View view, boolean isToShow)
    {
        if (isToShow)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    public void setTitle(String title) {
        // The field keeps the full title; only the displayed text is shortened, and nothing is
        // shown when has_const_title is true. Example: a 30-character title shows its first 25
        // characters plus "...".
        this.title = title;
        if (!getResources().getBoolean(R.bool.has_const_title)) {
            if (title != null && title.length() > 25)
                title = title.substring(0, 25) + "...";
            titleTV.setText(title);
        }
    }

    public void showPlusButton(OnClickListener onClickListener)
    {
        plusButton.setVisibility(VISIBLE);
        // The plus button takes over visually from the right button, which is made invisible.
        rightButton.setVisibility(INVISIBLE);
        plusButton.setOnClickListener(onClickListener);
    }

    public void refreshTickets()
    {
        try {
            BadgeView badge;
            // The BadgeView is kept in the right button's tag so repeated refreshes reuse one
            // badge.
            if (rightButton.getTag() != null)
                badge = (BadgeView) rightButton.getTag();
            else
                badge = new BadgeView(getContext(), rightButton);

            rightButton.setTag(badge);

            int numberOfTickets = TicketsBL.getTickets().size();

            if (numberOfTickets > 0) {

                badge.hide();
                badge.setText(Integer.toString(numberOfTickets));
                // Counts of two or more digits get a text size from convertPixelsToDp(25).
                // Example: 12 tickets shows "12" at that size.
                if (numberOfTickets > 9)
                    badge.setTextSize(General.convertPixelsToDp(25, getContext()));
                badge.show();
            } else {
                badge.hide();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLeftImageSrc(int resId)
    {
        leftButton.setImageResource(resId);
    }

    @Override
    public void onClick(View view) {
        // Ids match the buttons found in init; clicks from other views are ignored.
        if (view.getId() == R.id.menu_btn) {
            if (leftClick != null)
                leftClick.execute(null);
        } else if (view.getId() == R.id.phone) {
            if (rightClick != null)
                rightClick.execute(null);
        }

    }
}

/*
 * A popup for one benefit business, built from a BenefitBusinessesVM. It shows the business name,
 * an HTML-rendered description and an image, plus buttons to read more, navigate or close. Every
 * constructor casts the Context to Activity, and "read more" further requires it to be
 * MainActivity. Button taps all go through the one onClick, which branches on the view id.
 */
package com.velrotix.jerusalem.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.fragments.BenefitDrilldownFragment;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.models.VM.BenefitBusinessesVM;

public class MarkerDialog extends Dialog implements
        android.view.View.OnClickListener {

    BenefitBusinessesVM businesses;
    TextView title;
    TextView description;
    Button nevigate;
    Button readMore;
    UrlImageViewControl image;
    Activity activity;

    /**
     * The only constructor that supplies a business, and so the only one that builds any content.
     */
    public MarkerDialog(Context context, BenefitBusinessesVM businesses) {
        super(context);
        this.businesses = businesses;
        activity = (Activity) context;
        init();
    }

    public MarkerDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        init();
    }

    protected MarkerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
        init();
    }

    private void init() {
        // The theme and cancelable constructors give no business, so there is nothing to show.
        if (businesses == null)
            return;
        // The visible display frame is the window area not covered by system bars. Its width
        // becomes the layout's minimum width, so the popup spans the screen.
        Rect displayRectangle = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        View layout = null;
        layout = View.inflate(activity, R.layout.window_info_dialog, null);
        layout.setMinimumWidth(displayRectangle.width());

        setContentView(layout);
        // A transparent window background lets the inflated layout's own background and edges show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        title = (TextView) findViewById(R.id.benefit_title);
        description = (TextView) findViewById(R.id.description);
        readMore = (Button) findViewById(R.id.read_more);
        image = (UrlImageViewControl) findViewById(R.id.business_image);
        nevigate = (Button) findViewById(R.id.benefit_navigate);

        title.setText(businesses.getBusinessName());
        // Blank or null descriptions show as empty text instead of going through the HTML parser.
        if (!General.isNullOrWhiteSpace(businesses.getBenefitDescription())) {

            description.setText(Html.fromHtml(businesses.getBenefitDescription()));
        } else
            description.setText("");
        readMore.setOnClickListener(this);
        // The completion callback does nothing; transparent is used for both the placeholder and
        // the error image.
        image.loadImageWithAnimation(businesses.getImageUrl(),
                android.R.color.transparent, android.R.color.transparent, null, new IExecutable<String>() {
                    @Override
                    public void execute(String url) {
                    }
                });
        nevigate.setOnClickListener(this);
        findViewById(R.id.close_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_more) {
            // The dialog is dismissed first; then the full benefit, looked up by the business's
            // benefit id, opens as a new fragment, with true passed to replaceFragment.
            dismiss();
            ((MainActivity) activity).replaceFragment(BenefitDrilldownFragment.newInstance(BenefitsBL
                    .getBenefitsById(businesses.getBenefitId())), BenefitDrilldownFragment.class
                    .getSimpleName(), true);
        } else if (v.getId() == R.id.benefit_navigate) {
            // Hands the business location to General.navigate with the activity as context; the
            // dialog stays open.
            General.navigate(activity,
                    businesses.getLocation());
        } else if (v.getId() == R.id.close_dialog) {
            dismiss();
        }
    }

}

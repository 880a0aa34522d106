/*
 * Shows benefit items as rows of a list, one inflated row per benefit, and handles every tap
 * inside those rows through one shared click handler. getView fills a ViewHolder, tags each
 * clickable child with what its handler needs (a position, a phone number, an address, or a holder
 * and position pair), and onClick routes on the view id. The wish list is kept as one shared
 * string of benefit ids that the row button reads and rewrites. Coupon ordering goes through
 * BenefitWithdrawalBL, and tapping a row's details opens a drilldown fragment for that benefit.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.fragments.BenefitDrilldownFragment;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.models.VM.BenefitRealizationModel;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.CouponWithdrawals;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metrocity.utils.Consts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.utils.ActivitiesStarter;

import java.util.List;

public class BenefitsCategoryAdapter extends ArrayAdapter<BenefitVM> implements View.OnClickListener {

    /**
     * Kept as BaseActivity, not just Context, because ordering needs showProgressBar and
     * hideProgressBar and the details tap needs replaceFragment.
     */
    BaseActivity context;
    LayoutInflater inflater;
    String moreInfo;
    /**
     * Layout params shared by all rows; the two text params are rebuilt by each row's posted
     * runnable, so whichever row ran last sets the values that open and close use.
     */
    RelativeLayout.LayoutParams imageLayoutParams;
    LinearLayout.LayoutParams textLayoutParamsOpen, textLayoutParamsWrap;
    float padding;
    String removeFromWishList;
    String addToWishList;
    String phoneText;
    /**
     * These strings are read once in the constructor so getView does not look up resources for
     * every row.
     */
    String validUntil = "";
    String address = "";
    /**
     * Called with the row position after the wish list button changes the stored list; may be
     * null.
     */
    IExecutable<Integer> onWishListChangeListener;
    /**
     * Hex color without the leading hash; stays null when the constructor gets an empty color, and
     * getView then uses the green fallback.
     */
    String titleColor;
    int infoConHeight;
    boolean isToShowBenefitsOptions;

    /**
     * color must be non-null, since isEmpty is called on it before any null check.
     */
    public BenefitsCategoryAdapter(BaseActivity context, List<BenefitVM> objects, String color, boolean isToShowBenefitsOptions) {
        super(context, 0, objects);
        this.context = context;
        this.isToShowBenefitsOptions = isToShowBenefitsOptions;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moreInfo = getContext().getString(R.string.else_details);
        imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParamsOpen = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayoutParamsWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        padding = General.convertDpToPixel(getContext().getResources().getDimensionPixelSize(R.dimen.padding_large), getContext());
        validUntil = getContext().getString(R.string.valid_until);
        address = getContext().getString(R.string.address);
        removeFromWishList = getContext().getString(R.string.remove_wish_list_benefit);
        addToWishList = getContext().getString(R.string.benefitOptionMark);
        phoneText = getContext().getString(R.string.phone_);
        if (!color.isEmpty()) {
            titleColor = color;
        }
    }

    /**
     * Pass null to stop callbacks; handleWishList checks for null before calling.
     */
    public void setOnWishListChangeListener(IExecutable<Integer> onWishListChangeListener) {
        this.onWishListChangeListener = onWishListChangeListener;
    }

    /**
     * Fills a row from the benefit at position, reusing convertView and its ViewHolder when the
     * list recycles a row; returns the bare row if the item is null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its children looked up once; the holder is stored as the row
        // tag so later recycles skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_big_benefits, parent, false);
            holder = ViewHolder.getView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BenefitVM current = getItem(position);
        if (current == null)
            return convertView;
        holder.title.setText(current.getTitle());
        // The resource flag turns on tinting of the title, close button and plus icon.
        if (getContext().getResources().getBoolean(com.velrotix.jerusalem.R.bool.benefit_inner_text_change_color)) {
            int color;
            // With titleColor null the parsed string is "#null", which throws and falls back to
            // the green resource; a bad hex value ends the same way.
            try {
                color = Color.parseColor("#" + titleColor);
            } catch (Exception e) {
                color = getContext().getResources().getColor(com.velrotix.jerusalem.R.color.green);
            }
            holder.title.setTextColor(color);
            holder.close.setTextColor(color);
            holder.plus.setColorFilter(color);
        }
        holder.subTitle.setText(current.getSubTitle());
        holder.description.setText(getBusinessesNames(position));
        holder.businessPhone.setVisibility(View.GONE);

        // The RFC 3339 valid-through date is reformatted to day/month/two-digit year after the
        // "valid until" label.
        holder.validation.setText(validUntil + ": " + DateUtils.getFromRFC3339(current.getValidThru(), "dd/MM/yy"));

        // Clearing the bitmap when there is no thumbnail stops a recycled row from showing the
        // previous benefit's image.
        if (!General.isNullOrWhiteSpace(current.getThumbnail1x1Image())) {
            holder.image.loadImageWithAnimation(getContext(), current.getThumbnail1x1Image(), android.R.color.transparent, null, getContext().getResources().getBoolean(R.bool.rounded_corners));
        } else {
            holder.image.setImageBitmap(null);
        }
        // A recycled row may have been left expanded, so every bind starts from the collapsed
        // state.
        close(holder);
        holder.close.setVisibility(View.INVISIBLE);
        holder.close.setTag(holder);
        holder.close.setOnClickListener(this);
        ViewHolder infoHolder = holder;
        holder.mark.setTag(position);
        holder.mark.setOnClickListener(this);
        // The holder and position go together in the tag because the handler needs both.
        holder.moreInfo.setTag(new Object[] { holder, position });
        holder.moreInfo.setOnClickListener(this);
        final TextView strip = holder.strip;
        // Posted so it runs after the row is laid out; it rebuilds the shared open and wrap params
        // and collapses this row's info area to wrap content.
        holder.infoCon.post(new Runnable() {
            @Override
            public void run() {
                textLayoutParamsOpen = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, infoConHeight + (int) (padding / 2f));
                textLayoutParamsWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoHolder.benefitsMoreInfo.setLayoutParams(textLayoutParamsWrap);
            }
        });

        // Options off: wish list and order controls are hidden, and a coupon code button replaces
        // the button bar only when the benefit has at least one withdrawal.
        if (!isToShowBenefitsOptions) {
            holder.askToWithdrawal.setVisibility(View.INVISIBLE);
            holder.dividerLeft.setVisibility(View.INVISIBLE);
            holder.dividerRight.setVisibility(View.INVISIBLE);
            holder.mark.setVisibility(View.INVISIBLE);
            holder.strip.setVisibility(View.GONE);

            if (current.getCouponWithdrawals() != null) {
                if (current.getCouponWithdrawals().size() > 0) {
                    convertView.findViewById(R.id.buttonsCon).setVisibility(View.GONE);
                    holder.couponCode.setVisibility(View.VISIBLE);
                    holder.couponCode.setOnClickListener(this);
                    holder.couponCode.setTag(position);
                } else {
                    holder.couponCode.setVisibility(View.GONE);
                }
            } else {
                holder.couponCode.setVisibility(View.GONE);
            }
        } else {
            // Options on: coupon benefits show the order button and dividers instead of the wish
            // list button; other benefits show the wish list button.
            if (current.isAllocateCoupons()) {
                if (current.isIsAvailable())
                    holder.askToWithdrawal.setVisibility(View.VISIBLE);
                holder.dividerLeft.setVisibility(View.VISIBLE);
                holder.dividerRight.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.GONE);
                holder.askToWithdrawal.setTag(position);
                holder.askToWithdrawal.setOnClickListener(this);
                // The "ordered x of y" text fills the 1_ and 2_ placeholders; for example 2
                // coupons taken of 5 per user turns "1_ / 2_" into "2 / 5". The view stays GONE
                // either way.
                if (UtilsConfigurationManager.getInstance().isLoggedIn()) {
                    int amount = BenefitWithdrawalBL.getCouponsAmountForBenefit(current.getId());
                    String xFromY = context.getString(R.string.oredred_from_all).replace("1_", "" + amount).replace("2_", "" + current.getCouponPerUser());
                    holder.xFromYCoupons.setVisibility(View.GONE);
                    holder.xFromYCoupons.setText(xFromY);
                } else {
                    holder.xFromYCoupons.setVisibility(View.GONE);
                    holder.xFromYCoupons.setText("");
                }

            } else {
                holder.askToWithdrawal.setVisibility(View.INVISIBLE);
                holder.dividerLeft.setVisibility(View.INVISIBLE);
                holder.dividerRight.setVisibility(View.INVISIBLE);
                holder.askToWithdrawal.setTag(position);
                holder.askToWithdrawal.setOnClickListener(null);
                holder.mark.setVisibility(View.VISIBLE);
                holder.xFromYCoupons.setVisibility(View.GONE);
                holder.xFromYCoupons.setText("");
            }

            // Signed-out users see the wish list button dimmed to half opacity with no click
            // handler, since the list is tied to a signed-in user's actions.
            if (!UtilsConfigurationManager.getInstance().isLoggedIn()) {
                holder.mark.setClickable(false);
                holder.mark.setOnClickListener(null);
                holder.mark.setAlpha(0.5f);
            } else {
                holder.mark.setAlpha(1f);
            }
        }


        // The button label reflects the stored list, and handleWishList later reads this label to
        // choose between add and remove.
        if (isInWishList("" + current.getId())) {
            holder.mark.setText(removeFromWishList);
        } else {
            holder.mark.setText(addToWishList);
        }
        // Visibility is settled a second time here and overrides the branch above: a coupon
        // benefit that is not available gets the strip and loses its order button.
        if (isToShowBenefitsOptions) {
            if (current.isAllocateCoupons()) {
                if (!current.isIsAvailable()) {
                    strip.setVisibility(View.VISIBLE);
                    holder.askToWithdrawal.setVisibility(View.GONE);
                    if (getContext().getResources().getBoolean(R.bool.rotate_strip)) {
                        // A one-millisecond animation applies the 45 degree turn almost at once;
                        // the rotation stays on the recycled view.
                        strip.animate().rotation(45).setDuration(1);
                    }
                } else {
                    holder.askToWithdrawal.setVisibility(View.VISIBLE);
                    strip.setVisibility(View.GONE);
                }
            } else {
                holder.askToWithdrawal.setVisibility(View.INVISIBLE);
                strip.setVisibility(View.GONE);
            }
        } else {
            strip.setVisibility(View.GONE);
        }

        holder.detailsCon.setTag(new Object[] { holder, position });
        holder.detailsCon.setOnClickListener(this);
        holder.benefitsMoreInfo.setTag(new Object[] { holder, position });
        holder.benefitsMoreInfo.setOnClickListener(this);
        return convertView;
    }

    /**
     * Joins the benefit's business names, each followed by a newline, so ["A", "B"] gives
     * "A\nB\n"; a null list gives "".
     */
    private String getBusinessesNames(int position) {
        String businesses = "";
        BenefitVM current = getItem(position);
        if (current.getBusinessesNames() != null) {
            for (String s : current.getBusinessesNames()) {
                businesses += s+"\n";
            }

        }
        return businesses;
    }

    /**
     * Expands a row: swaps plus for close, shows the HTML description, a tappable phone line when
     * a phone exists, and the address list.
     */
    private void open(ViewHolder holder, int position) {
        holder.close.setVisibility(View.VISIBLE);
        holder.plus.setVisibility(View.GONE);
        // Exactly three lines of text chooses the fixed-height open params; any other count wraps
        // to content.
        if (holder.moreInfo.getLineCount() == 3) {
            holder.benefitsMoreInfo.setLayoutParams(textLayoutParamsOpen);
        } else {
            holder.benefitsMoreInfo.setLayoutParams(textLayoutParamsWrap);
        }

        BenefitVM current = getItem(position);
        if (!General.isNullOrWhiteSpace(current.getDescription())) {
            holder.moreInfo.setText(Html.fromHtml(current.getDescription()));
        } else {
            holder.moreInfo.setText("");
        }

        if (!General.isNullOrWhiteSpace(current.getBusinessPhone())) {
            holder.businessPhone.setText(phoneText + " " + current.getBusinessPhone());
            holder.businessPhone.setOnClickListener(this);
            holder.businessPhone.setTag(current.getBusinessPhone());
            holder.businessPhone.setVisibility(View.VISIBLE);
        } else {
            holder.businessPhone.setVisibility(View.GONE);

        }
        buildAddressesContainer(position, holder);
    }

    /**
     * Rebuilds the address list from scratch on each expand, so repeated opens do not stack
     * duplicate views.
     */
    private void buildAddressesContainer(int position, ViewHolder viewHolder) {
        // The moreInfo text size comes back in pixels and is turned into dp before being given to
        // setTextSize, which takes scaled pixels.
        float textSize = General.convertPixelsToDp(viewHolder.moreInfo.getTextSize(), getContext());
        List<String> businessAddress = getItem(position).getBusinessesAddress();
        if (businessAddress != null && businessAddress.size() > 0) {
            // The current description is saved once so the address label is appended to it, not to
            // itself on each pass.
            String text = "" + viewHolder.moreInfo.getText();
            viewHolder.addresses.setVisibility(View.VISIBLE);
            viewHolder.addresses.removeAllViews();

            for (int i = 0; i < businessAddress.size(); i++) {

                if (!General.isNullOrWhiteSpace(businessAddress.get(0))) {
                    viewHolder.moreInfo.setText(text + address);
                    TextView addressTv = new TextView(getContext());
                    addressTv.setText(businessAddress.get(i));
                    // Address views have no id, so onClick sends them to its last branch, which
                    // reads the tag as an address.
                    addressTv.setOnClickListener(this);
                    addressTv.setTag(businessAddress.get(i));
                    addressTv.setTextColor(Color.WHITE);
                    addressTv.setTextSize(textSize);
                    addressTv.setBackgroundColor(Color.TRANSPARENT);
                    addressTv.setGravity(Gravity.START);
                    addressTv.setPadding(0, 5, 5, 0);
                    viewHolder.addresses.addView(addressTv);
                }
            }
        } else {
            viewHolder.addresses.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses a row back to the plain "more details" label with addresses and phone hidden; used
     * on bind and by the close button.
     */
    private void close(ViewHolder holder) {
        holder.benefitsMoreInfo.setLayoutParams(textLayoutParamsWrap);
        holder.plus.setVisibility(View.VISIBLE);
        holder.moreInfo.setText(moreInfo);
        holder.close.setVisibility(View.INVISIBLE);
        holder.addresses.setVisibility(View.GONE);
        holder.businessPhone.setVisibility(View.GONE);

    }

    // The wish list is stored as comma-terminated benefit ids, e.g. "5,12,"
    private boolean isInWishList(String id) {
        // Read fresh from shared storage on every check, so changes made elsewhere show up on the
        // next bind.
        String benefitsIds = GeneralBL.getSharedValue(context, "benefitsWishList", "");
        // The leading comma lets the first id match too, and matching whole ",id," pieces keeps id
        // 2 from matching inside ",12,".
        return !(("," + benefitsIds).indexOf("," + id + ",") == -1);
    }

    /**
     * The label decides the action: the exact add text means add, any other text means remove. The
     * listener gets the position stored in the button's tag.
     */
    private void handleWishList(View v) {
        Button addToWishListBtn = ((Button) v);
        if (!addToWishListBtn.getText().equals(addToWishList)) {
            removeFromWishList(addToWishListBtn);
        } else {
            addToWishList(addToWishListBtn);
        }
        if (onWishListChangeListener != null) {
            onWishListChangeListener.execute((Integer) v.getTag());
        }
    }

    /**
     * Appends id plus comma without checking for the id first; the button label shown by getView
     * keeps add from being offered for an id already stored.
     */
    private void addToWishList(Button v) {
        int position = (Integer) v.getTag();
        String benefitsIds = GeneralBL.getSharedValue(context, "benefitsWishList", "");
        benefitsIds += getItem(position).getId() + ",";
        GeneralBL.setSharedValue(context, "benefitsWishList", benefitsIds);
        v.setText(removeFromWishList);
    }

    private void removeFromWishList(Button v) {
        int position = (Integer) v.getTag();
        String id = "" + getItem(position).getId();
        String benefitsIds = GeneralBL.getSharedValue(context, "benefitsWishList", "");
        // The match in the comma-prefixed string starts at its comma, so its index equals where
        // the id starts in the stored string. For "5,12,7," and id 12 the index is 2, and cutting
        // "12," gives "5,7,".
        int index = ("," + benefitsIds).indexOf("," + id + ",");
        if (index != -1) {
            benefitsIds = benefitsIds.substring(0, index) + benefitsIds.substring(index + (id + ",").length(), benefitsIds.length());
        }
        GeneralBL.setSharedValue(context, "benefitsWishList", benefitsIds);
        v.setText(addToWishList);
    }

    /**
     * Three outcomes: not signed in asks to register, a missing or invalid city card offers
     * registration, otherwise one coupon is ordered for the benefit at position.
     */
    private void realizationBenefit(int position) {
        if (context != null && UtilsConfigurationManager.getInstance().isLoggedIn() && UtilsConfigurationManager.getInstance().getCurrentUser() != null) {
            if (UtilsConfigurationManager.getInstance().getCurrentUser().getCityCard() == null
                    || !UtilsConfigurationManager.getInstance().getCurrentUser().getCityCard().isValid()) {
                AlertsUtil.showConfirmation2buttons(context, R.string.cardNotValid, new IExecutable<Void>() {
                    @Override
                    public void execute(Void aVoid) {
                        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.REGISTRATION, context);

                    }
                },null, R.string.register, R.string.ok);
            } else {
                // The progress bar is hidden by whichever callback runs, success or failure.
                context.showProgressBar();
                UserModel userModel = UtilsConfigurationManager.getInstance().getCurrentUser();

                BenefitRealizationModel benefitRealizationModel = new BenefitRealizationModel();
                benefitRealizationModel.setFirstName(userModel.getFirstName());
                benefitRealizationModel.setLastName(userModel.getLastName());
                benefitRealizationModel.setPhoneNumber(userModel.getPhoneNumber());
                benefitRealizationModel.setEmailAddress(userModel.getEmail());
                benefitRealizationModel.setBenefitNodeId(getItem(position).getId());
                benefitRealizationModel.setScopeID(UtilsConfigurationManager.getInstance().getScope());
                // Each tap orders a single coupon.
                benefitRealizationModel.setCouponsAmount(1);

                BenefitWithdrawalBL.realizationBenefit(context, benefitRealizationModel.toString(), new IExecutable<List<String>>() {
                    @Override
                    public void execute(List<String> couponCodes) {

                        context.hideProgressBar();
                        // List.toString gives "[A, B]"; stripping the brackets leaves "A, B" for
                        // the success message.
                        String coupons = (couponCodes.toString()).replace("[", "").replace("]", "");
                        AlertsUtil.showAlert(context, context.getString(R.string.send_benefit_sucsess, coupons, context.getString(R.string.my_card)), null);
                        // Redraws the rows so the order button, strip and coupon counts reflect
                        // the new withdrawal.
                        notifyDataSetChanged();
                    }
                }, new IExecutable<Boolean>() {
                    @Override
                    public void execute(Boolean aBoolean) {
                        context.hideProgressBar();
                    }
                });
            }

        } else {
            AlertsUtil.showConfirmationOkCancel(getContext(), getContext().getString(R.string.unauthorized_benefit), getContext().getString(R.string.registration), new IExecutable<Void>() {
                @Override
                public void execute(Void aVoid) {
                    Bundle bundle = new Bundle();
                    // shouldFinish false is passed to registration, and the result returns under
                    // RETURN_FROM_REGISTER.
                    bundle.putBoolean("shouldFinish", false);
                    ActivitiesStarter.startActivityForResult(ActivitiesStarter.ActivitiesNames.REGISTRATION, context, bundle, Consts.RETURN_FROM_REGISTER);
                }
            }, getContext().getString(com.velrotix.metroui.R.string.cancel), null);
        }

    }

    /**
     * Routes on view id; each branch casts the tag to the type its bind code stored, so a tag and
     * id set differently would fail the cast.
     */
    @Override
    public void onClick(View v) {
        Log.d("onclick", "fired");
        // All three ids carry the same {holder, position} tag and open the drilldown.
        if (v.getId() == R.id.infoCon || v.getId() == R.id.benefit_more_details_das || v.getId() == R.id.benefit_det_con) {
            moreInfoClick(v);
        } else if (v.getId() == R.id.benefit_close) {
            closeMoreInfo(v);
        } else if (v.getId() == R.id.benefit_mark) {
            handleWishList(v);
        } else if (v.getId() == R.id.benefit_ask) {
            realizationBenefit((Integer) v.getTag());
        } else if (v.getId() == R.id.busines_phone) {
            call((String) v.getTag());
        } else if (v.getId() == R.id.coupon_code) {
            showCoupons((Integer) v.getTag());
        } else {
            // Only the dynamic address views reach here; the municipality name is appended to
            // narrow the map search.
            String address = (String) v.getTag();
            General.navigateByAddress(getContext(), address + " ," + getContext().getString(R.string.municipality));
        }
    }

    /**
     * Each coupon renders itself as HTML in the title color; fromHtml(...).toString() drops the
     * markup so the alert shows plain text, one coupon per line.
     */
    private void showCoupons(int position) {
        String msg = "";
        for (CouponWithdrawals coupon : (getItem(position).getCouponWithdrawals())) {
            msg += Html.fromHtml(coupon.toString(getContext(), titleColor)).toString() + "\n";
        }
        AlertsUtil.showAlert(getContext(), msg, null);
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
     * exception, such as no dialer app, is printed and ignored.
     */
    private void call(String phone) {
        try {
            if (!General.isNullOrWhiteSpace(phone)) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone));
                getContext().startActivity(callIntent);
            } else {
                ((BaseMainActivity) getContext()).showMessageAlert(getContext().getString(com.velrotix.metroui.R.string.msg_phone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The benefit is looked up again by id through BenefitsBL instead of using the list item, and
     * nothing happens if that lookup returns null.
     */
    private void moreInfoClick(View v) {
        Object[] objects = (Object[]) v.getTag();
        if (objects != null && objects.length > 1) {
            int position = (Integer) objects[1];
            BenefitVM benefit = BenefitsBL.getBenefitsById(getItem(position).getId());
            if (benefit != null) {
                try {
                    BenefitDrilldownFragment fragment = BenefitDrilldownFragment.newInstance(benefit);
                    // The fragment tag joins the class name and benefit id, so each benefit's
                    // drilldown gets its own tag.
                    context.replaceFragment(fragment, fragment.getClass().getName() + benefit.getId(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The close button's tag is the holder set in getView.
     */
    private void closeMoreInfo(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        close(holder);
    }

    /**
     * Holds a row's child views so binding does not search the view tree each time.
     */
    public static class ViewHolder {
        View container;
        View infoCon;
        TextView title;
        TextView strip;
        TextView validation;
        TextView moreInfo;
        View moreInfoContainer;
        LinearLayout addresses;
        TextView subTitle;
        TextView description;
        TextView businessPhone;
        UrlImageViewControl image;
        Button mark;
        Button couponCode;
        Button askToWithdrawal;
        Button close;
        View dividerLeft;
        View dividerRight;
        View benefitsMoreInfo;
        View detailsCon;
        ImageView plus;
        /**
         * Shows the "ordered x of y" text; getView sets it but keeps it hidden.
         */
        TextView xFromYCoupons = null;

        /**
         * Looks up each child once for a freshly inflated row. benefitsMoreInfo is bound to
         * R.id.infoCon while infoCon is bound to R.id.info1, so the infoCon click id reaches
         * benefitsMoreInfo.
         */
        public static ViewHolder getView(View v) {
            ViewHolder holder = new ViewHolder();
            holder.container = v.findViewById(R.id.item_container);
            holder.infoCon = v.findViewById(R.id.info1);
            holder.title = (TextView) v.findViewById(R.id.benefit_title);
            holder.strip = (TextView) v.findViewById(R.id.strip);
            holder.validation = (TextView) v.findViewById(R.id.benefit_valid);
            holder.moreInfo = (TextView) v.findViewById(R.id.benefit_more_details_das);
            holder.moreInfoContainer = v.findViewById(R.id.benefit_more_details);
            holder.addresses = (LinearLayout) v.findViewById(R.id.addresses);
            holder.subTitle = (TextView) v.findViewById(R.id.benefit_sub_title);
            holder.description = (TextView) v.findViewById(R.id.benefit_description);
            holder.image = (UrlImageViewControl) v.findViewById(R.id.benefit_img);
            holder.mark = (Button) v.findViewById(R.id.benefit_mark);
            holder.askToWithdrawal = (Button) v.findViewById(R.id.benefit_ask);
            holder.close = (Button) v.findViewById(R.id.benefit_close);
            holder.benefitsMoreInfo = v.findViewById(R.id.infoCon);
            holder.plus = (ImageView) v.findViewById(R.id.benefit_plus);
            holder.dividerRight = v.findViewById(R.id.dividerRight);
            holder.dividerLeft = v.findViewById(R.id.dividerLeft);
            holder.businessPhone = (TextView) v.findViewById(R.id.busines_phone);
            holder.couponCode = (Button) v.findViewById(R.id.coupon_code);
            holder.detailsCon = v.findViewById(R.id.benefit_det_con);
            holder.xFromYCoupons = (TextView) v.findViewById(R.id.coupons_x_from_y);

            return holder;
        }

    }
}

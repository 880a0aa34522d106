/*
 * Shows businesses looked up by id, one row each with a name, an optional address, a tappable
 * phone number and a navigate button. The constructor resolves the ids once through BusinessesBL
 * and keeps only those found, so positions index that resolved list rather than the id list.
 * getView fills a new or recycled row. Tapping the phone opens the dialer through call, and
 * tapping navigate passes the address plus the municipality string to General.navigateByAddress.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.BL.BusinessesBL;
import com.velrotix.metrocity.models.VM.BusinessVM;
import com.velrotix.metroui.BaseMainActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessInBenefitDrillDownAdapter extends BaseAdapter {

    Context context;
    List<BusinessVM> businesses;
    LayoutInflater layoutInflater;
    /**
     * When false, the address block stays hidden even if the business has an address. A blank
     * address hides it whatever this flag says.
     */
    private boolean shouldShowBossinessAddress = true;

    public BusinessInBenefitDrillDownAdapter(Context context, List<Integer> businessesIds, boolean shouldShowBossinessAddress) {
        this.context = context;
        this.shouldShowBossinessAddress = shouldShowBossinessAddress;

        // Ids that resolve to null are skipped, so getCount can be smaller than the id list. For
        // example, ids [5, 9, 12] with 9 not found give two rows. A null or empty id list gives an
        // empty adapter.
        this.businesses = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (businessesIds != null && businessesIds.size() > 0) {
            for (Integer id : businessesIds) {
                BusinessVM businessVM = BusinessesBL.getBusinessById(id);
                if (businessVM != null)
                    businesses.add(businessVM);
            }
        }
    }

    @Override
    public int getCount() {
        return businesses.size();
    }

    @Override
    public BusinessVM getItem(int position) {
        return businesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the business's own id, not its position.
        return businesses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every text and visibility below is set on each call to clear
        // whatever the previous business left.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_business_in_benefits, parent, false);
        }

        View addressContainer = convertView.findViewById(R.id.con1);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView location = (TextView) convertView.findViewById(R.id.location);
        TextView phone = (TextView) convertView.findViewById(R.id.phoneNumber);
        View navigate = convertView.findViewById(R.id.btnNavigate);

        name.setText(getItem(position).getName());

        // The address block is visible only when the address is non-blank and the flag is on.
        if (!General.isNullOrWhiteSpace(getItem(position).getAddress())) {
            location.setText(getItem(position).getAddress());

            if (shouldShowBossinessAddress == true)
                addressContainer.setVisibility(View.VISIBLE);
            else
                addressContainer.setVisibility(View.GONE);

        } else {
            convertView.findViewById(R.id.con1).setVisibility(View.GONE);
        }

        // The number is kept on the view's tag, so the listener reads the current row's number at
        // tap time even after the view is recycled.
        phone.setTag(getItem(position).getPhoneNumber());
        phone.setPaintFlags(phone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call((String) v.getTag());
            }
        });

        // A blank number hides the whole phone container. The click listener stays attached, and
        // call handles a blank number with an alert.
        if (!General.isNullOrWhiteSpace(getItem(position).getPhoneNumber())) {
            phone.setText(getItem(position).getPhoneNumber());
            convertView.findViewById(R.id.phoneCon).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.phoneCon).setVisibility(View.GONE);
        }

        // The destination passed on is the address, then " ," and then the municipality name. The
        // address may be blank here, since navigate is not hidden when it is.
        navigate.setTag(getItem(position).getAddress());
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = (String) v.getTag();
                General.navigateByAddress(context, address + " ," + context.getString(R.string.municipality));
            }
        });
        return convertView;
    }


    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call itself. An
     * exception from startActivity, such as no app handling the intent, is printed and swallowed.
     * A blank number shows an alert instead, and that needs the context to be a BaseMainActivity.
     */
    private void call(String phoneNumber) {
        if (!General.isNullOrWhiteSpace(phoneNumber)) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((BaseMainActivity) context).showMessageAlert(context.getString(com.velrotix.metroui.R.string.msg_phone));
        }

    }
}

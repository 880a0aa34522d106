/*
 * Shows one message's title, date and body, taking the MessageModel from the arguments that
 * newInstance stores under MESSAGE. When the view is created, it hides the soft keyboard and
 * parses the message's start date as RFC 3339. It then formats that date as the weekday, day/month
 * and time, or, for a message from today, as the localized today label followed by the time.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metroui.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseMessageDrilldownFragment extends BaseFragment {
    public static final String MESSAGE = "message";

    /**
     * Passes the message through the arguments bundle instead of a constructor, so the fragment
     * can be rebuilt from its arguments; the message is stored with putSerializable.
     */
    public static BaseMessageDrilldownFragment newInstance(MessageModel message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE, message);
        BaseMessageDrilldownFragment frag = new BaseMessageDrilldownFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_dd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        General.hideSoftKeyboard(getActivity());
        MessageModel message = (MessageModel)getArguments().getSerializable(MESSAGE);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        // Without a message, all three text views keep whatever the layout gives them.
        if (message != null) {
            Date today = new Date();
            Date date = DateUtils.fromRFC3339(message.getStartDate());
            // Short weekday name, then day/month without zero padding, then 24-hour time, all in
            // the device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("E d/M , HH:mm");

            String formattedDate = dateFormat.format(date);
            // Compared with the device's current date. A same-day message shows the today label
            // and HH:mm instead of the full pattern.
            if (DateUtils.isSameDay(today, date)) { // checks the same day.
                SimpleDateFormat tsdf = new SimpleDateFormat("HH:mm");
                formattedDate = tsdf.format(date);
                formattedDate = String.format("%s %s", getString(R.string.today_message), formattedDate);
            }

            tvTitle.setText(message.getTitle());
            String desc = message.getText();
            // The body is set only when it is not blank, after General.cleanHTML has processed it.
            if (!General.isNullOrWhiteSpace(desc)) {
                tvDesc.setText(General.cleanHTML(desc));
            }
            tvDate.setText(formattedDate);

        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.message);
    }


    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_personal_message);
    }
}

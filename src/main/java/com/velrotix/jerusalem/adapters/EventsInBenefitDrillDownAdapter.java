/*
 * Lists the given events, one row each with a title, an optional address, the start time, a
 * navigate button and an info button. The list reference is kept as given, and row ids are
 * positions. Navigate sends the address plus the municipality name to General.navigateByAddress.
 * Info replaces the current fragment with the event's drilldown, which needs the context to be a
 * MainActivity.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.fragments.EventDrilldownFragment;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventsInBenefitDrillDownAdapter extends BaseAdapter {

    Context context;

    List<EventVM> events;
    LayoutInflater layoutInflater;

    public EventsInBenefitDrillDownAdapter(Context context, List<EventVM> events) {
        this.context = context;
        this.events = events;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public EventVM getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row and not the event if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so the address visibility below is set on every call.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_event_in_benefits, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView location = (TextView) convertView.findViewById(R.id.location);
        TextView time = (TextView) convertView.findViewById(R.id.date);
        View navigate = convertView.findViewById(R.id.btnNavigate);
        View info = convertView.findViewById(R.id.btnInfo);


        name.setText(getItem(position).getTitle());

        if (!General.isNullOrWhiteSpace(getItem(position).getAddress())) {
            location.setText(getItem(position).getAddress());
            convertView.findViewById(R.id.con1).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.con1).setVisibility(View.GONE);
        }

        // Starts is parsed from RFC 3339 and shown as day/month/two-digit year followed by the
        // hour (24-hour clock) and minutes.
        time.setText(new SimpleDateFormat("dd/MM/yy HH:mm").format(DateUtils.fromRFC3339(getItem(position).getStarts())));

        // Navigate uses the address from its tag followed by " ," and the municipality name, even
        // when the address is blank.
        navigate.setTag(getItem(position).getAddress());
        navigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = (String) v.getTag();
                General.navigateByAddress(context, address + " ," + context.getString(R.string.municipality));
            }
        });

        // The event itself rides on the tag. The fragment tag is the feed id as text, so feed id
        // 42 gives "42".
        info.setTag(getItem(position));
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventVM eventVM = (EventVM) v.getTag();
                ((MainActivity) context).replaceFragment(EventDrilldownFragment.newInstance(eventVM),
                        eventVM.getFeedId() + "", true);
            }
        });


        return convertView;
    }
}

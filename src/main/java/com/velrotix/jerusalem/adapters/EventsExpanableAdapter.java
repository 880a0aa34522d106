/*
 * Groups events by calendar day for an expandable list: each group is a day and each child is an
 * event starting that day. The constructor builds a day-to-events TreeMap from the full list once,
 * and that map (data) is the source for every filter run. The filter searches titles and
 * descriptions, rebuilds a day map, and can narrow it to selectedDate. publishResults then swaps
 * that map into filterEvents and rebuilds dates. Group positions index the sorted dates list, and
 * children are looked up in filterEvents by that date, so dates and filterEvents must always be
 * rebuilt together.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.fragments.EventDrilldownFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EventsExpanableAdapter extends BaseExpandableListAdapter implements Filterable {
    List<EventVM> fullList = null;
    /**
     * Guards the writes to FilterResults in performFiltering, which Filter runs on a worker
     * thread.
     */
    Object lockObj = new Object();
    Context context;
    /**
     * When set, filterByDate keeps only this day. Null keeps all days.
     */
    Date selectedDate = null;
    float radius;

    TreeMap<Date, List<EventVM>> orgEvents;
    /**
     * The map currently shown. It is replaced in publishResults, and its keys must match dates.
     */
    TreeMap<Date, List<EventVM>> filterEvents;


    private static final String TAG = "EventsAdapter";
    /**
     * Sorted keys of the shown map. Group position n is dates.get(n).
     */
    List<Date> dates;

    // map day to list of events
    TreeMap<Date, List<EventVM>> data = null;


    /**
     * One listener is shared by all child rows. It reads the EventVM stored on the row under the
     * R.id.action_bar tag key and parses its node id with General.tryParseInt. It then adds a
     * drilldown fragment whose tag is the class name followed by that id, which needs the context
     * to be a BaseMainActivity.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventVM eventVM = (EventVM) v.getTag(R.id.action_bar);

            int feedId = General.tryParseInt(eventVM.getNodeId());


            EventDrilldownFragment fragment = EventDrilldownFragment.newInstance(feedId);

            ((BaseMainActivity) context).addFragment(fragment, fragment.getClass().getName() + feedId, true);


        }
    };

    public EventsExpanableAdapter(Context context, List<EventVM> objects) {
        this.fullList = objects;
        this.orgEvents = new TreeMap<Date, List<EventVM>>();
        this.filterEvents = new TreeMap<Date, List<EventVM>>();
        this.context = context;

        this.radius = context.getResources().getDimension(R.dimen.radiusCircleCorner);

        // Builds data and, as a side effect, fills dates, so groups are ready before any filter
        // runs. orgEvents and filterEvents then both refer to this same map.
        data = convertEventListToMap(fullList);

        orgEvents = data;
        filterEvents = data;

    }

    /**
     * deivde event records to day dates
     */
    private TreeMap<Date, List<EventVM>> convertEventListToMap(List<EventVM> orgList) {
        // reset the dates
        dates = new ArrayList<Date>();

        TreeMap<Date, List<EventVM>> map = new TreeMap<Date, List<EventVM>>();

        for (EventVM eventVM : orgList) {

            // Each start is parsed from RFC 3339 and cut to its day by getPureDayDate. Events at
            // 09:00 and 21:30 on the same day therefore share one key and keep their input order
            // in that day's list.
            Date date = DateUtils.fromRFC3339(eventVM.getStarts());

            date = General.getPureDayDate(date);
            if (map.get(date) == null) {
                List<EventVM> list = new ArrayList<EventVM>();
                list.add(eventVM);
                map.put(date, list);
            } else {
                map.get(date).add(eventVM);
            }
        }
        // Dates are taken from the map just built, so after construction they match data.
        initDatesByMap(map);
        this.notifyDataSetChanged();
        return map;
    }

    /**
     * initiates daily days list of the current map.
     *
     * @param map given days to events
     */
    private void initDatesByMap(TreeMap<Date, List<EventVM>> map) {
        dates = new ArrayList<Date>();
        for (Date date : map.keySet()) {
            dates.add(date);
        }
        // Groups appear in ascending order, earliest day first.
        Collections.sort(dates, new Comparator<Date>() {
            @Override
            public int compare(Date lhs, Date rhs) {

                return lhs.compareTo(rhs);
            }
        });
    }

    @Override
    public Filter getFilter() {
        // A new filter is made per call. It keeps no state of its own and reads data and
        // selectedDate from the adapter when it runs.
        Filter filter = new EventsSearchFilter
                ();

        return filter;
    }

    /**
     * this methid will filter the events by date. if date is in the input filter (date), the events will be in the result
     * otherwise, events will not be listed
     *
     * @param org original map of events
     * @return filtered map of events
     */
    public Map<Date, List<EventVM>> filterByDate(Map<Date, List<EventVM>> org) {
        // Without selectedDate, the same map instance is returned. With one set, for example 14:30
        // on some day, it is cut to that day's start. The result then holds one key mapped to
        // org.get(day), which is null if that day has no events, and getChildrenCount reports 0
        // for it.
        Map<Date, List<EventVM>> filteredMap = org;
        if (selectedDate != null) {
            // The field itself is overwritten with the truncated value.
            selectedDate = General.getPureDayDate(selectedDate);

            filteredMap = new TreeMap<Date, List<EventVM>>();
            filteredMap.put(selectedDate, org.get(selectedDate));
        }
        return filteredMap;
    }

    /**
     * Takes effect only on the next filter run.
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }


    @Override
    public int getGroupCount() {
        return filterEvents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null-checked because filterByDate can map the selected day to null.
        return filterEvents.get(this.getGroup(groupPosition)) == null ? 0 : filterEvents.get(this.getGroup(groupPosition)).size();
    }

    @Override
    public Date getGroup(int groupPosition) {
        return dates.get(groupPosition);
    }

    @Override
    public EventVM getChild(int groupPosition, int childPosition) {
        return filterEvents.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the day's time in epoch milliseconds.
        return dates.get(groupPosition).getTime();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the event's feed id.
        return getChild(groupPosition, childPosition).getFeedId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header is inflated on every call, and convertView is not used.
        TextView view = (TextView) View.inflate(context, R.layout.row_event_header, null);


        // Skips binding when the position is past the current number of groups.
        if (getGroupCount() > groupPosition) {
            // The header shows day and month only, as dd/MM.
            view.setText(new SimpleDateFormat("dd/MM").format(getGroup(groupPosition)));

            ExpandableListView eLV = (ExpandableListView) parent;
            // Each group is expanded as soon as it is bound, so all days show open. This needs the
            // parent to be an ExpandableListView.
            eLV.expandGroup(groupPosition);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The holder sits in the default tag and the event under the R.id.action_bar key, so the
        // two tags coexist on one view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_event, null);
            holder = ViewHolder.getViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EventVM eventVM = getChild(groupPosition, childPosition);
        convertView.setTag(R.id.action_bar, eventVM);
        convertView.setOnClickListener(listener);

        if (holder.getTitle() != null && !General.isNullOrWhiteSpace(eventVM.getTitle()))
            holder.getTitle().setText(Html.fromHtml(eventVM.getTitle()));

        TextView strip = holder.getStrip();
        // A benefit id of -1 means no benefit. Any other value shows the strip with its label,
        // rotated 45 degrees over 1 ms.
        if (eventVM.getBenefitId() != -1) {
            strip.setVisibility(View.VISIBLE);
            strip.setText(R.string.benefit_jerusalem);
            strip.animate().rotation(45).setDuration(1);
        } else {
            strip.setVisibility(View.GONE);
        }

        // All-day events show the date only. Other events add the time, and the quoted spaces put
        // three literal spaces between the date and the time.
        String dateFormat = "dd/MM/yyyy";
        if (!(eventVM.isAllDayEvent()))
            dateFormat += "'   'HH:mm";
        holder.getDate().setText(DateUtils.getFromRFC3339(eventVM.getStarts(), dateFormat));

        holder.getDescription().setText(General.cleanHTML(eventVM.getDescription()));
        holder.getAddress().setText(eventVM.getLocation());

        // With no thumbnail, the image is set to a transparent color and made INVISIBLE, so it
        // still takes up its layout space. Otherwise it loads with animation, rounded as
        // R.bool.rounded_corners says.
        if (General.isNullOrWhiteSpace(eventVM.getThumbnail1x1Image())) {
            holder.getBgImage().setImageResource(R.color.tabTransparent);
            holder.getBgImage().setVisibility(View.INVISIBLE);
        } else {
            holder.getBgImage().loadImageWithAnimation(context,
                    eventVM.getThumbnail1x1Image(),
                    R.color.tabTransparent, null,
                    context.getResources().getBoolean(R.bool.rounded_corners));
            holder.getBgImage().setVisibility(View.VISIBLE);
        }

        if (context.getResources().getBoolean(R.bool.is_debug_mode)) {
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Runs a text search over data, then the date narrowing from filterByDate, and hands the
     * resulting day map to publishResults.
     */
    private class EventsSearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            List<EventVM> startWithRes = new ArrayList<EventVM>();
            List<EventVM> containsRes = new ArrayList<EventVM>();

            // An empty constraint or "-" means no text search: data is only narrowed by date. The
            // cast holds because filterByDate returns either its TreeMap argument or a new
            // TreeMap.
            if (constraint.toString().equals("-") || constraint.toString().isEmpty()) {
                TreeMap<Date, List<EventVM>> filtered = (TreeMap<Date, List<EventVM>>) filterByDate(data);
                synchronized (lockObj) {
                    results.values = filtered;
                    results.count = filtered.size();
                }

            } else {
                Map<Date, List<EventVM>> eventVMMap = new TreeMap<Date, List<EventVM>>();

                // Matching is case-sensitive. The title is checked first: a prefix match goes to
                // startWithRes, otherwise a substring match goes to containsRes. The description
                // only adds events not already in either list, so each event appears at most once.
                // For example, with "Con", the title "Big Concert" puts the event in containsRes,
                // and a description starting "Concert" is then ignored.
                for (Map.Entry<Date, List<EventVM>> pair : data.entrySet()) {
                    List<EventVM> eventsList = pair.getValue();
                    for (EventVM eventVM : eventsList) {
                        if (eventVM.getTitle() != null) {
                            if (eventVM.getTitle().startsWith(constraint.toString()))
                                startWithRes.add(eventVM);
                            else if (eventVM.getTitle().contains(constraint.toString()))
                                containsRes.add(eventVM);
                        }
                        if (eventVM.getDescription() != null) {
                            if (eventVM.getDescription().startsWith(constraint.toString()) &&
                                    !startWithRes.contains(eventVM) && !containsRes.contains(eventVM))
                                startWithRes.add(eventVM);
                            else if (eventVM.getDescription().contains(constraint.toString()) &&
                                    !containsRes.contains(eventVM) && !startWithRes.contains(eventVM))
                                containsRes.add(eventVM);
                        }
                    }
                }

                // Prefix matches are grouped first, so within each day they come before substring
                // matches.
                for (EventVM eventVM : startWithRes) {
                    Date date = DateUtils.fromRFC3339(eventVM.getStarts());

                    date = General.getPureDayDate(date);
                    if (eventVMMap.get(date) == null) {
                        List<EventVM> list = new ArrayList<EventVM>();
                        list.add(eventVM);
                        eventVMMap.put(date, list);
                    } else {
                        eventVMMap.get(date).add(eventVM);
                    }
                }

                for (EventVM eventVM : containsRes) {
                    Date date = DateUtils.fromRFC3339(eventVM.getStarts());

                    date = General.getPureDayDate(date);
                    if (eventVMMap.get(date) == null) {
                        List<EventVM> list = new ArrayList<EventVM>();
                        list.add(eventVM);
                        eventVMMap.put(date, list);
                    } else {
                        eventVMMap.get(date).add(eventVM);
                    }
                }

                // The date narrowing is applied after the text search, so both conditions must
                // hold.
                TreeMap<Date, List<EventVM>> filtered = (TreeMap<Date, List<EventVM>>) filterByDate(eventVMMap);
                synchronized (lockObj) {
                    results.values = filtered;
                    results.count = filtered.size();
                }
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Count is the number of day keys. A selected date with no events therefore still
            // counts 1 and shows an empty header.
            if (results.count == 0) {
                filterEvents = new TreeMap<Date, List<EventVM>>();
                initDatesByMap(filterEvents);
                notifyDataSetInvalidated();
            } else {
                filterEvents = (TreeMap<Date, List<EventVM>>) results.values;
                initDatesByMap(filterEvents);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches a child row's view lookups, so findViewById runs only when the row is first inflated.
     */
    private static class ViewHolder {
        TextView title;
        TextView date;
        TextView address;
        TextView description;
        UrlImageViewControl bgImage;
        TextView strip;

        public static ViewHolder getViewHolder(View v) {
            ViewHolder holder = new ViewHolder();
            holder.title = ((TextView) v.findViewById(R.id.title));
            holder.date = ((TextView) v.findViewById(R.id.dateTime));
            holder.address = ((TextView) v.findViewById(R.id.address));
            holder.description = ((TextView) v.findViewById(R.id.descretion));
            holder.bgImage = (UrlImageViewControl) v.findViewById(R.id.image);
            holder.strip = ((TextView) v.findViewById(R.id.strip));
            return holder;
        }

        public UrlImageViewControl getBgImage() {
            return bgImage;
        }

        public TextView getDate() {
            return date;
        }

        public TextView getDescription() {
            return description;
        }

        public TextView getAddress() {
            return address;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getStrip() {
            return strip;
        }
    }
}

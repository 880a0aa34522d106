/*
 * Lists events in an AdapterView and supports searching them by text and by day. orgEvents holds
 * the full list, and filterEvents holds what is currently shown, starting as a copy of all events.
 * EventsSearchFilter matches the query against titles and descriptions, removes duplicate hits,
 * and then narrows the result through filterByDate, which uses the date set by setSelectedDate.
 * publishResults swaps in the new list and notifies the view. So setSelectedDate must be called
 * before a filter pass for the date to count. getView shows each event's HTML title, its formatted
 * start, description, location and an optional thumbnail.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventsAdapter extends BaseAdapter implements Filterable{
    private static final String TAG = "EventsAdapter";
	/**
	 * Caches the row's child views in the row's tag so recycled rows skip the lookups.
	 */
	private static class ViewHolder{
        UrlImageViewControl bgImage;
        TextView date;
        TextView description;
        TextView address;
        TextView title;
		public static ViewHolder getViewHolder(View v) {

			ViewHolder holder = new ViewHolder();

            holder.title = (TextView)v.findViewById(R.id.title);
            holder.date = (TextView)v.findViewById(R.id.dateTime);
            holder.address = (TextView) v.findViewById(R.id.address);
            holder.description = (TextView) v.findViewById(R.id.descretion);
            holder.bgImage = (UrlImageViewControl)v.findViewById(R.id.image);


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
    }



	List<EventVM> orgEvents;
	List<EventVM> filterEvents;
	Context context;
	float radius;
	/**
	 * Guards the reads of orgEvents and the date filter in performFiltering, which the Filter
	 * framework runs on a background thread.
	 */
	Object lockObj = new Object();


	public EventsAdapter(Context context, List<EventVM> objects) {
		super();

		this.orgEvents = objects;
		// Copied so that replacing filterEvents later never changes orgEvents, and so all events
		// show before any filtering.
		this.filterEvents = new ArrayList<>(this.orgEvents);

		this.context = context;

		// radius is read only when a context is given, and stays 0 otherwise.
		if(context!=null)
			radius = context.getResources().getDimension(R.dimen.radiusCircleCorner);

	}

	@Override
	public int getCount() {
		return filterEvents.size();
	}

	@Override
	public EventVM getItem(int position) {
		return filterEvents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the event's hashCode, so two events that hash alike share an id.
		return filterEvents.get(position).hashCode();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_event, null);
			holder = ViewHolder.getViewHolder(view);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

        EventVM event =  getItem(position);

        // Html.fromHtml renders markup in the title instead of showing the raw tags.
        holder.getTitle().setText(Html.fromHtml(event.getTitle()));
		String dateFormat;

		// All-day events show only the day. Timed events add three spaces and a 24-hour time.
		if(event.isAllDayEvent())
			dateFormat = "dd/MM/yyyy";
		else
			dateFormat = "dd/MM/yyyy'   'HH:mm";

        holder.getDate().setText(DateUtils.getFromRFC3339(event.getStarts(), dateFormat));
        holder.getDescription().setText(event.getDescription());
        holder.getAddress().setText(event.getLocation());
		// A blank thumbnail makes the image INVISIBLE, not GONE, so the row keeps its layout
		// space.
		if(General.isNullOrWhiteSpace(event.getThumbnail1x1Image()))
		{
			holder.getBgImage().setImageResource(R.color.tabTransparent);
			holder.getBgImage().setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.getBgImage().loadImageWithAnimation(context, event.getThumbnail1x1Image(), R.color.tabTransparent,null);
			holder.getBgImage().setVisibility(View.VISIBLE);
		}

		if(context.getResources().getBoolean(R.bool.is_debug_mode))
		{

		}

		return view;
	}

	@Override
	public Filter getFilter() {
		return new EventsSearchFilter();
	}

    Date selectedDate = null;
    /**
     * Keeps an event if the selected date falls strictly between its start and end, or falls on
     * the same calendar day as either one. Example: start Monday 10:00, end Wednesday 18:00,
     * selected Wednesday 20:00 is not before the end but is the same day, so the event is kept.
     * Events whose start or end cannot be parsed are dropped. With no date selected, the input
     * list itself is returned.
     */
    public List<EventVM> filterByDate(List<EventVM> org)
    {
        if(selectedDate != null)
        {
            List<EventVM> res = new ArrayList<>();

            for (EventVM evt: org)
            {
                Date start =  DateUtils.fromRFC3339(evt.getStarts());
                Date end =  DateUtils.fromRFC3339(evt.getEnds());

                if(start != null && end != null)
                {
                    if((selectedDate.after(start) && selectedDate.before(end)) || General.isSameDay(start, selectedDate) || General.isSameDay(end,selectedDate))
                        res.add(evt);
                }

                Log.d(TAG, "date:"+selectedDate+" start"+start+" end"+end);
            }

            return res;
        }
        else
        {
            return org;
        }
    }
    public void setSelectedDate(Date date)
    {
        selectedDate = date;
    }

	private class EventsSearchFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			List<EventVM> res = new ArrayList<>();
			List<EventVM> startWithRes = new ArrayList<>();
			List<EventVM> containsRes = new ArrayList<>();
			// "-" returns all events without filtering
			if (constraint.toString().equals("-")) {

				synchronized (lockObj) {
					results.values = orgEvents;
					results.count = orgEvents.size();
				}

			} else {

				// Matching is case-sensitive. An empty query matches every non-null title or
				// description, because every string starts with "".
				Map<Integer, EventVM> eventVMMap = new HashMap<>();

				// search by title
				for (EventVM data: orgEvents)
				{
					if(data.getTitle()!=null)
					{
						if(data.getTitle().startsWith(constraint.toString()))
						{
							startWithRes.add(data);
						}
						else if(data.getTitle().contains(constraint.toString()))
						{
							containsRes.add(data);
						}
					}
				}

				// search by description
				for (EventVM data: orgEvents)
				{
					if(data.getDescription()!=null)
					{
						if(data.getDescription().startsWith(constraint.toString()))
						{
							startWithRes.add(data);
						}
						else if(data.getDescription().contains(constraint.toString()))
						{
							containsRes.add(data);
						}
					}
				}

				// Keying by hashCode removes duplicates. An event whose title starts with the
				// query and whose description contains it ends up as one entry. res follows the
				// HashMap's iteration order, not the kind of match.
				for (EventVM event:
						 startWithRes) {

					eventVMMap.put(event.hashCode(), event);
				}
				for (EventVM event:
						containsRes) {

					eventVMMap.put(event.hashCode(), event);
				}

				Iterator it = eventVMMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Integer, EventVM> pair = (Map.Entry)it.next();
					res.add(pair.getValue());
					it.remove();
				}
				synchronized (lockObj) {
					List<EventVM> dated = filterByDate(res);
					results.values = dated;
					results.count = dated.size();
				}
			}
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// An empty result installs a fresh empty list and invalidates the data set. Any other
			// result becomes the shown list and triggers a normal refresh.
			if (results.count == 0) {
				filterEvents = new ArrayList<>();
				notifyDataSetInvalidated();
			} else {
				filterEvents = (List<EventVM>) results.values;
				notifyDataSetChanged();
			}
		}
	}
}

/*
 * Shows phonebook entries with a name, the first phone number and optional call, navigate and info
 * buttons, and supports name search through a Filter. The constructor keeps two copies of the
 * incoming list. origValues is the fixed source that every search scans, while each search result
 * replaces the adapter's own contents. getView resets each recycled row to its collapsed look and
 * then rebinds the buttons from the entry's data. The info button and row clicks expand or
 * collapse the extra text through toggleInfoButton, which finds the row's views from the
 * ViewHolder stored as a tag.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.GeoLocation;
import com.velrotix.metrocity.models.VM.PhonebookVM;
import com.velrotix.metroui.BaseMainActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookAdapter extends ArrayAdapter<PhonebookVM> implements View.OnClickListener {

    /**
     * Last row view selected among entries without working hours. It is kept so that selecting a
     * different row can clear the previous one.
     */
    View oldSelection;
    private List<PhonebookVM> values;
    /**
     * Copy of the constructor's list that never changes. Every search scans it, so a new query
     * never works from an earlier filtered result.
     */
    private final List<PhonebookVM> origValues;
    /**
     * Guards the writes into FilterResults, since performFiltering runs on the Filter's worker
     * thread.
     */
    private Object lockObj = new Object();
    /**
     * Created lazily by getFilter and then reused for every search.
     */
    private PhoneSearchFilter filter = null;


    LayoutInflater inflater;

    public PhoneBookAdapter(Context context, List<PhonebookVM> values) {
        super(context, 0, values);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.values = new ArrayList<>();
        this.values.addAll(values);
        origValues = new ArrayList<>();
        origValues.addAll(values);
    }




    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView==null)
        {
            convertView = inflater.inflate(R.layout.item_phonebook, parent, false);
            viewHolder = ViewHolder.getView(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        final PhonebookVM phonebookVM = getItem(position);
        // Set values to the TextView
        viewHolder.nameTv.setText(phonebookVM.getFullName());
        // Only the first phone number is shown. With no list, an empty list or a null first entry,
        // the field is cleared so a recycled row does not keep an old number.
        if(phonebookVM.getPhones()!=null&&phonebookVM.getPhones().size()>0&&phonebookVM.getPhones().get(0)!=null)
            viewHolder.phoneTv.setText(phonebookVM.getPhones().get(0));
        else
            viewHolder.phoneTv.setText("");

        if(phonebookVM.getGeoLocation()!=null) {
            viewHolder.navigate.setVisibility(View.VISIBLE);
            // The location is stored on the button's tag and the adapter itself is the listener,
            // so onClick reads the location back without knowing the row.
            viewHolder.navigate.setTag(phonebookVM.getGeoLocation());
            viewHolder.navigate.setOnClickListener(this);
        }
        else
            viewHolder.navigate.setVisibility(View.GONE);

        viewHolder.informationTv.setText(phonebookVM.getAddress()+"\n"+getItem(position).getWorkingHours()+"\n"+phonebookVM.getDescription());
        // Every bind starts collapsed: information hidden, background transparent, info button
        // unselected and the name in the regular colour (set below). An expanded state therefore
        // never carries over to a recycled row.
        viewHolder.informationTv.setVisibility(View.GONE);
        viewHolder.parent.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.infoBtn.setSelected(false);
        // The info button carries the row's ViewHolder so toggleInfoButton can reach the row's
        // other views from the clicked button.
        viewHolder.infoBtn.setTag(viewHolder);


        viewHolder.nameTv.setTextColor(getContext().getResources().getColor(R.color.message_regular_title_color));
        // The call button appears only when the first phone number has non-blank text, which is a
        // stricter check than the one used for the displayed number above.
        if(phonebookVM.getPhones()!=null&&phonebookVM.getPhones().size()>0&&!General.isNullOrWhiteSpace(phonebookVM.getPhones().get(0))) {
            // A recycled row may have had the button hidden
            viewHolder.callBtn.setVisibility(View.VISIBLE);
            // The entry goes on the button's tag, and the listener reads it back from the clicked
            // view.
            viewHolder.callBtn.setTag(getItem(position));
            viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call((PhonebookVM) view.getTag());
                }
            });
        }
        else
        {
            viewHolder.callBtn.setVisibility(View.GONE);
        }

        // Rows with working hours expand when either the info button or the whole row is clicked.
        // Both views carry the ViewHolder as their tag, so toggleInfoButton works with either one.
        if(!General.isNullOrWhiteSpace(getItem(position).getWorkingHours())) {
            viewHolder.infoBtn.setVisibility(View.VISIBLE);
            viewHolder.infoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleInfoButton(v);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleInfoButton(v);
                }
            });
        }
        else
        {
            viewHolder.infoBtn.setVisibility(View.GONE);
            // Rows without working hours instead toggle the selected state of the parent view.
            // Clicking a different row first clears the selection of the previous one.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(oldSelection!=null&&oldSelection!=v)
                        oldSelection.setSelected(false);
                    oldSelection=v;
                    v.setSelected(!v.isSelected());

                }
            });
        }
        // The icon is reset to the info drawable so a recycled row does not keep the yellow
        // expanded icon.
        viewHolder.infoBtn.setImageResource(R.drawable.info);
        return convertView;
    }

    private void toggleInfoButton(View v)
    {
        // The clicked view's tag must be a ViewHolder. getView tags both the info button and the
        // row view that way.
        ViewHolder tempHolder = (ViewHolder)v.getTag();
        ImageView imgBtn = tempHolder.infoBtn;
        // The visibility of the information text acts as the expanded flag. If it is gone, this
        // click expands the row and highlights the name, icon and background. Otherwise all of
        // these return to the collapsed look that getView sets.
        if(tempHolder.informationTv.getVisibility() == View.GONE){
            tempHolder.informationTv.setVisibility(View.VISIBLE);
            tempHolder.nameTv.setTextColor(getContext().getResources().getColor(R.color.yellow));
            imgBtn.setImageResource(R.drawable.yellow_circle);
            imgBtn.setSelected(true);
            tempHolder.parent.setBackgroundColor(getContext().getResources().getColor(R.color.listTransparent));
        }else {
            tempHolder.informationTv.setVisibility(View.GONE);
            tempHolder.nameTv.setTextColor(getContext().getResources().getColor(R.color.message_regular_title_color));
            imgBtn.setImageResource(R.drawable.info);
            tempHolder.parent.setBackgroundColor(Color.TRANSPARENT);
            imgBtn.setSelected(false);
        }

    }

    @Override
    public Filter getFilter() {
        if(filter==null)
            filter=new PhoneSearchFilter();
        return filter;
    }

    @Override
    public void onClick(View v) {
        // Only the navigate button is routed here, and its tag holds the GeoLocation set in
        // getView.
        if(v.getId()== R.id.phoneBookNavBtn)
        {
            GeoLocation position=(GeoLocation)v.getTag();
            General.navigate(getContext(),new LatLng(position.getLatitude(),position.getLongtitude()));
        }
    }

    public static class ViewHolder
    {
        View parent;
        TextView nameTv;
        TextView phoneTv;
        TextView informationTv;
        ImageButton callBtn;
        ImageButton infoBtn;
        ImageButton navigate;


        public static ViewHolder getView(View v)
        {
            ViewHolder holder=new ViewHolder();
            holder.parent=v.findViewById(R.id.parent);
            holder.nameTv=(TextView)v.findViewById(R.id.phoneBookTitleName);
            holder.phoneTv=(TextView)v.findViewById(R.id.phoneBookPhone);
            holder.informationTv=(TextView)v.findViewById(R.id.phoneBookInformation);
            holder.callBtn=(ImageButton)v.findViewById(R.id.phoneBookPhoneBtn);
            holder.infoBtn=(ImageButton)v.findViewById(R.id.phoneBookInfo);
            holder.navigate=(ImageButton)v.findViewById(R.id.phoneBookNavBtn);
            return holder;
        }
    }

    /**
     * Opens the dialer with the first phone number filled in; ACTION_DIAL does not place the call
     * itself. Without a usable number an alert is shown instead, which requires the context to be
     * a BaseMainActivity. Any exception, such as no app handling the intent, is printed and
     * swallowed.
     */
    private void call(PhonebookVM phonebook)
    {
        try {

            if (phonebook.getPhones() != null && phonebook.getPhones().size()>0 && !General.isNullOrWhiteSpace(phonebook.getPhones().get(0))) {
                String phone = phonebook.getPhones().get(0).toString();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                getContext().startActivity(intent);
            } else
                ((BaseMainActivity) getContext()).showMessageAlert(getContext().getString(com.velrotix.metroui.R.string.msg_phone));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Searches full names in origValues and lists names that start with the query before names
     * that only contain it. The literal query "-" returns every entry.
     */
    private class PhoneSearchFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults fr = new FilterResults();
            List<PhonebookVM> res = new ArrayList<PhonebookVM>();
            List<PhonebookVM> resStartWith = new ArrayList<PhonebookVM>();
            List<PhonebookVM> resContains = new ArrayList<PhonebookVM>();

            // A query of exactly "-" returns the original list untouched, so the full set is
            // shown.
            if(charSequence.toString().equals("-"))
            {
                synchronized (lockObj)
                {
                    fr.values = origValues;
                    fr.count = origValues.size();
                }
            }
            else
            {
                // Matching is case-sensitive, and entries with a null name never match. For the
                // query "Ab", the names "Abel", "Sal Abu" and "Abba" come out as Abel, Abba, Sal
                // Abu.
                for (PhonebookVM data : origValues)
                {
                    if(data.getFullName()!=null) {
                        if (data.getFullName().startsWith(charSequence.toString()))
                            resStartWith.add(data);
                        else if (data.getFullName().contains(charSequence.toString()))
                            resContains.add(data);
                    }
                }
                // Prefix matches come first, and each group keeps its order from origValues.
                res.addAll(resStartWith);
                res.addAll(resContains);

                synchronized (lockObj)
                {
                    fr.values = res;
                    fr.count = res.size();
                }
            }
            return fr;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The adapter's contents are cleared first. With zero matches the list stays empty and
            // observers are told the data is invalid.
            clear();
            if(filterResults.count==0)
            {
                notifyDataSetInvalidated();
            }
            else
            {
                // The result list is kept in values and added to the adapter's contents, then the
                // list is redrawn.
                values = (List<PhonebookVM>) filterResults.values;
                addAll(values);
                notifyDataSetChanged();
            }

        }
    }

}

/*
 * Backs a searchable list of items, optionally shown with checkboxes. The full list lives in
 * origValues and the currently shown subset in values: the filter rebuilds values from origValues,
 * and getView draws values. In multi-choose mode, multiChoose holds one check state per origValues
 * entry in the same order, so positions in the filtered list go through origIndex before a state
 * is read or toggled. With the choose-all option, entry 0 acts as "all": toggling it copies its
 * state to every entry, and getChooseValues leaves it out of the result.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velrotix.metroui.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Full unfiltered list, copied from the caller's list so filtering never changes the caller's
     * list.
     */
    private final List<T> origValues;
    /**
     * Items currently shown; replaced wholesale by publishResults.
     */
    private List<T> values;
    private int resId;
    Context context;
    /**
     * Check states indexed like origValues; stays null when the three-argument constructor is
     * used.
     */
    private List<MultiChoose> multiChoose = null;
    boolean isChooseAllOption, isChooseAll;
    private boolean isMultiChoose; //True iff the adapter should show - checked or unchecked boxes
    List<T> chooseItems;

    private Object lockObj = new Object();

    private SearchFilter filter = null;

    /**
     * A null list gives an empty adapter; no check states are created, so this form is for plain
     * rows.
     */
    public SearchAdapter(Context context, int layoutResId,
                         List<T> values) {
        this.values = new ArrayList<>();
        this.origValues = new ArrayList<>();
        if (values != null) {
            origValues.addAll(values);
            this.values.addAll(values);
        }
        this.resId = layoutResId;
        this.context = context;
    }

    /**
     * items must be non-null because of addAll. Each selectItems element is found with indexOf
     * (equals), and elements absent from items are ignored. Example: items [A, B, C] and
     * selectItems [C, X] give states [false, false, true].
     */
    public SearchAdapter(Context context, int layoutResId, List<T> items, List<T> selectItems, boolean isChooseAllOption) {
        this.context = context;
        this.values = new ArrayList<>();
        this.values.addAll(items);
        this.origValues = new ArrayList<>();
        this.origValues.addAll(items);
        resId = layoutResId;
        this.isChooseAllOption = isChooseAllOption;
        isMultiChoose = true;
        chooseItems = selectItems;
        multiChoose = new ArrayList<>();

        for (T item : items) {
            multiChoose.add(new MultiChoose(item, false));
        }

        if (selectItems != null) {
            for (T item : selectItems) {
                int index = items.indexOf(item);
                if (index != -1) {
                    multiChoose.get(index).setIsChoose(true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public T getItem(int pos) {
        return values.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public String getValueAt(int pos) {
        return (this.values.get(pos).toString());
    }

    /**
     * Collects the data of checked entries in origValues order. With choose-all, a checked entry 0
     * is always collected first, so remove(0) drops the "all" item itself. Example: [All, A, B]
     * with states [true, true, false] collects [All, A] and returns [A].
     */
    public List<T> getChooseValues() {
        List<T> chooseVaules = new ArrayList<>();

        if (multiChoose.size() > 0) {
            for (MultiChoose item : multiChoose) {
                if (item.getIsChoose()) {
                    chooseVaules.add(item.data);
                }
            }

            if (isChooseAllOption) {
                if (multiChoose.get(0).getIsChoose() && chooseVaules.size() > 0) {
                    chooseVaules.remove(0);
                }
            }
        }

        return chooseVaules;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so it is not inflated again.
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(resId, parent, false);
            holder = ViewHolder.getInstance(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.textView.setText(values.get(position).toString());

        // The checkbox exists only if the layout has one; without it the row shows text only and
        // gets no click handlers.
        if (holder.checkBox != null) {
            // Read through origIndex because position counts rows of the filtered list, not of
            // multiChoose.
            holder.checkBox.setChecked(multiChoose.get(origIndex(position)).getIsChoose());
            holder.checkBox.setTag(position);

            // Listeners are re-created on every bind so they capture this row's current position.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChildToCheck(position);
                }
            });

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChildToCheck(position);
                }
            });
        }

        return row;
    }

    /**
     * Matches the shown item in origValues by reference (==), not equals; if nothing matches,
     * position is returned unchanged. Example: filtering [A, B, C] down to [C] maps position 0 to
     * 2.
     */
    private int origIndex(int position) {
        T item = values.get(position);
        for (int i = 0; i < origValues.size(); i++) {
            if (origValues.get(i) == item) {
                return i;
            }
        }
        return position;
    }

    public void setChildToCheck(int position) {
        position = origIndex(position);
        multiChoose.get(position).toggleCheck();
        // With choose-all, toggling entry 0 sets every entry, entry 0 included, to entry 0's new
        // state.
        if (isChooseAllOption && position == 0) {
            for (MultiChoose item : multiChoose) {
                item.setIsChoose(multiChoose.get(position).isChoose);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }


    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            List<T> res = new ArrayList<>();
            List<T> startWithRes = new ArrayList<>();
            List<T> startContainsRes = new ArrayList<>();

            if (constraint.toString().equals("-")) {
                synchronized (lockObj) {
                    // The result is the origValues list itself, so after publishing, values and
                    // origValues refer to the same list.
                    filterResults.values = origValues;
                    filterResults.count = origValues.size();
                }
            } else {

                for (T data : origValues) {
                    if (data.toString().startsWith(constraint.toString())) {
                        startWithRes.add(data);
                    } else if (data.toString().contains(constraint.toString())) {
                        startContainsRes.add(data);
                    }
                }

                res.addAll(startWithRes);
                res.addAll(startContainsRes);

                synchronized (lockObj) {
                    filterResults.values = res;
                    filterResults.count = res.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // With no matches the displayed list is emptied, and observers are told it is invalid.
            if (results.count == 0) {
                values = (List<T>) results.values;
                notifyDataSetInvalidated();
            } else {
                // Any non-empty result replaces the shown list and redraws it.
                values = (List<T>) results.values;
                notifyDataSetChanged();
            }
        }

    }


    private static class ViewHolder {
        CheckBox checkBox;
        TextView textView;

        /**
         * findViewById gives null when the layout lacks a view; the catches also leave a view null
         * if its R.id field cannot be resolved at run time.
         */
        public static ViewHolder getInstance(View row) {
            ViewHolder holder = new ViewHolder();

            try {
                holder.checkBox = (CheckBox) row.findViewById(R.id.item_check_box);
            } catch (NoSuchFieldError noSuchFieldError) {
                holder.checkBox = null;
            }

            try {
                holder.textView = (TextView) row.findViewById(R.id.tvSearchItem);
            } catch (NoSuchFieldError noSuchFieldError) {
                holder.textView = null;
            }

            return holder;
        }
    }

    /**
     * Pairs one item with its check state; isChoose is a boxed Boolean that toggleCheck unboxes.
     */
    private class MultiChoose {
        private T data;
        private Boolean isChoose;

        public MultiChoose(T data, Boolean isChoose) {
            this.data = data;
            this.isChoose = isChoose;
        }

        public Boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(Boolean isChoose) {
            this.isChoose = isChoose;
        }

        public void toggleCheck() {
            this.isChoose = !this.isChoose;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}

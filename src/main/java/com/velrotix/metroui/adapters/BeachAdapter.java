/*
 * Shows a list of beaches in a RecyclerView and opens a beach's detail screen when a row with
 * extra info is tapped. Each BeachVM picks its row layout through getItemViewType: a separated
 * layout for segregated beaches and a regular one for the rest. onBindViewHolder then fills the
 * row with the flag, jellyfish warning, opening hours and parking count. Rows that have info get
 * the beach stored in their tag and the adapter set as their click listener. onClick reads the
 * beach back from the tag and asks the hosting BaseActivity to add a BeachFragment, so the context
 * passed in must be a BaseActivity.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.BeachVM;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.fragments.BeachFragment;

import java.util.List;

public class BeachAdapter extends RecyclerView.Adapter<BeachAdapter.ViewHolder> implements View.OnClickListener {
    public static final int SEPARATE_TYPE = 0;
    public static final int REGULAR_TYPE = 1;

    List<BeachVM> objects = null;
    Context context = null;

    public BeachAdapter(Context context, List<BeachVM> objects) {
        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows isSegregated, and onCreateViewHolder relies on it to inflate the
        // matching layout.
        return objects.get(position).isSegregated()?SEPARATE_TYPE:REGULAR_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View resultView;
        if (viewType == SEPARATE_TYPE) {
            resultView = View.inflate(context, R.layout.item_beach_with_parking_seperated, null);
        } else {
            resultView = View.inflate(context, R.layout.item_beach_with_parking, null);
        }

        ViewHolder holder = new ViewHolder(resultView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Rows alternate background colours, for example position 3 gets divider_gray and position
        // 4 gets white. Both branches set a colour so a recycled holder never keeps the colour
        // from its previous position.
        if (position % 2 == 1) {
            viewHolder.itemView.setBackgroundResource(R.color.divider_gray);
        } else {
            viewHolder.itemView.setBackgroundResource(R.color.white);
        }

        BeachVM beach = objects.get(position);
        // The white flag is the default, so a flag type matching none of the three cases still
        // shows a white flag.
        int flagRes = R.drawable.flag_white;

        switch (beach.getFlagType()) {
            case BeachFragment.FLAG_WHITE:
                flagRes = R.drawable.flag_white;
                break;

            case BeachFragment.FLAG_RED:
                flagRes = R.drawable.flag_red;
                break;

            case BeachFragment.FLAG_BLACK:
                flagRes = R.drawable.flag_black;
                break;
        }

        viewHolder.seaFlag.setImageResource(flagRes);

        // Both branches set visibility because holders are reused, and a row without a hazard must
        // hide an icon that an earlier beach may have shown.
        if (beach.isJellyfishHazard()) {
            viewHolder.jellyfish.setImageResource(R.drawable.gellifish);
            viewHolder.jellyfish.setVisibility(View.VISIBLE);
        } else {
            viewHolder.jellyfish.setVisibility(View.GONE);
        }
        viewHolder.video.setVisibility(View.INVISIBLE);
        viewHolder.name.setText(beach.getName());
        // Segregated rows fill both the men's and women's hour fields. Regular rows put only the
        // men's hours into man1.
        if (beach.isSegregated()) {
            viewHolder.man1.setText(String.format("%s ", beach.getWorkingHoursMen()));
            viewHolder.woman1.setText(String.format("%s ", beach.getWorkingHoursWomen()));
        } else {
            viewHolder.man1.setText(String.format("%s", beach.getWorkingHoursMen()));
        }
        // Appending "" turns the count into a String, so setText shows the number itself rather
        // than treating it as a resource id.
        viewHolder.parkingCount.setText(beach.getAvaliableParkingSpots() + "");

        // A beach with zero available spots has its whole parking block hidden.
        if (beach.getAvaliableParkingSpots() == 0)
            viewHolder.parkingContainer.setVisibility(View.GONE);
        else
            viewHolder.parkingContainer.setVisibility(View.VISIBLE);
        // Only beaches with non-blank info are clickable and show the arrow. The tag carries the
        // BeachVM that onClick reads back.
        if(!General.isNullOrWhiteSpace(beach.getInfo())){
            viewHolder.itemView.setTag(R.id.beach_tag, beach);
            viewHolder.itemView.setOnClickListener(BeachAdapter.this);
            viewHolder.arrow.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.arrow.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from staying clickable after it showed a
            // beach with info.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onClick(View view) {
        // The beach comes from the tag set in onBindViewHolder. The cast of context requires the
        // adapter to have been built with a BaseActivity.
        BeachVM beachVM = (BeachVM) view.getTag(R.id.beach_tag);
        ((BaseActivity)context).addFragment(BeachFragment.newInstance(beachVM), BeachFragment.class.getSimpleName(), true);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView seaFlag;
        ImageView jellyfish;
        ImageView video;
        TextView name;
        TextView man1;
        TextView days1;
        TextView woman1;
        TextView man2;
        TextView days2;
        TextView woman2;
        TextView parkingCount;
        LinearLayout parkingContainer;
        View arrow;

        public ViewHolder(View view) {
            super(view);

            seaFlag = (ImageView) view.findViewById(R.id.seaFlag);
            jellyfish = (ImageView) view.findViewById(R.id.jellyfish);
            // The camera view is stored as video, and onBindViewHolder always makes it INVISIBLE.
            video = (ImageView) view.findViewById(R.id.camera);
            parkingContainer = (LinearLayout) view.findViewById(R.id.parkingContainer);
            name = (TextView) view.findViewById(R.id.name);
            man2 = (TextView) view.findViewById(R.id.man_r2);
            woman2 = (TextView) view.findViewById(R.id.women_r2);
            man1 = (TextView) view.findViewById(R.id.man);
            woman1 = (TextView) view.findViewById(R.id.women);
            parkingCount = (TextView) view.findViewById(R.id.parkingCount);
            arrow = view.findViewById(R.id.arrow);
        }
    }
}

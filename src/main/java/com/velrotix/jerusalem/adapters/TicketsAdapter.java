/*
 * Shows tickets as expandable rows: the number, subject and department are always bound, while an
 * extend container opens or closes. The open state lives on each TicketRes, not on the row view.
 * getView first resets the row and then applies the item's state through openCloseTicket, so
 * recycled rows match their item. One shared click listener on the arrow and the left container
 * flips the item's state and redraws only that row. It finds the holder and position through keyed
 * view tags.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.TicketRes;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.util.List;

public class TicketsAdapter extends ArrayAdapter<TicketRes> {
    /**
     * Field initializers run after the super constructor has stored the context, so getContext()
     * is already usable here. The strings and colours are read once per adapter.
     */
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    String open = getContext().getString(R.string.open);
    String close = getContext().getString(R.string.close);
    String status=getContext().getString(R.string.status2);
    int green=getContext().getResources().getColor(R.color.green),red=getContext().getResources().getColor(R.color.red);

    public TicketsAdapter(Context context, List<TicketRes> objects) {
        super(context, R.layout.item_tiket, objects);
    }

    /**
     * Shared by every row, this listener relies on the R.id.viewHolder and R.id.position tags set
     * in getView. Toggling updates the model and that row's views directly, without
     * notifyDataSetChanged.
     */
    View.OnClickListener onTicketClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag(R.id.viewHolder);
            // The position tag comes from the latest bind, so after recycling it points at the
            // row's current item.
            TicketRes ticket = getItem((Integer) v.getTag(R.id.position));
            ticket.setIsOpen(!ticket.isOpen());
            openCloseTicket(ticket, holder);
        }
    };

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_tiket, parent, false);
            viewHolder = ViewHolder.getViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // Prefixing an empty string turns the ID into text before it is shown.
        viewHolder.number.setText("" + getItem(position).getCrmcTicketID());
        viewHolder.subject.setText(getItem(position).getSubject());

        viewHolder.department.setText(getItem(position).getDepartmentName());

        // When there is no image name, the image control is hidden. Otherwise the URL is the
        // configured media URL, a slash, then the image name: base M with name a.jpg gives
        // M/a.jpg.
        if (General.isNullOrWhiteSpace(getItem(position).getImageName())) {
            viewHolder.imageViewControl.setVisibility(View.GONE);
            viewHolder.arrowContainer.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
        } else {
            String imageUrl = UtilsConfigurationManager.getInstance().getMediaUrl() +"/"+ getItem(position).getImageName();
            viewHolder.imageViewControl.loadImageWithAnimation(getContext(), imageUrl, R.color.white, null);
            viewHolder.imageViewControl.setVisibility(View.VISIBLE);
        }
        viewHolder.description.setText(getItem(position).getContent());

        // The status value follows the status2 label, separated by one space.
        viewHolder.status.setText(status+" "+getItem(position).getStatus());

        // The row is reset to closed first; openCloseTicket below then applies the item's real
        // state.
        viewHolder.arrow.setRotation(0);
        viewHolder.extendContainer.setVisibility(View.GONE);
        // Tags are keyed by resource IDs, so two values sit on one view alongside the untagged
        // ViewHolder tag on the row.
        viewHolder.arrow.setTag(R.id.viewHolder, viewHolder);
        viewHolder.arrow.setTag(R.id.position, position);

        viewHolder.leftContainer.setTag(R.id.viewHolder, viewHolder);
        viewHolder.leftContainer.setTag(R.id.position, position);

        viewHolder.arrow.setOnClickListener(onTicketClick);
        viewHolder.leftContainer.setOnClickListener(onTicketClick);

        openCloseTicket(getItem(position), viewHolder);

        return rowView;
    }

    /**
     * When open, the extend container and divider are shown, the arrow turns 180 degrees and the
     * background is green; when closed, all four are reversed. The method reads only
     * ticketRes.isOpen, so it must run after that flag has been changed.
     */
    private void openCloseTicket(TicketRes ticketRes, ViewHolder holder) {
        if (!ticketRes.isOpen()) {
            holder.arrow.setRotation(0);
            holder.extendContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.arrowContainer.setBackgroundResource(R.drawable.gray_rectangle);

        } else {
            holder.arrow.setRotation(180);
            holder.extendContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.arrowContainer.setBackgroundResource(R.drawable.green_rectangle);
        }
    }

    /**
     * Child views of one ticket row, looked up once in getViewHolder and kept as the row's default
     * tag.
     */
    public static class ViewHolder {
        TextView number;
        TextView subject;
        TextView department;
        TextView status;
        TextView description;
        UrlImageViewControl imageViewControl;
        View extendContainer;
        View arrow, divider, leftContainer, arrowContainer;

        public static ViewHolder getViewHolder(View v) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.number = (TextView) v.findViewById(R.id.item_tiket_num);
            viewHolder.subject = (TextView) v.findViewById(R.id.item_tiket_subject);
            viewHolder.department = (TextView) v.findViewById(R.id.item_tiket_class);
            viewHolder.status = (TextView) v.findViewById(R.id.item_tiket_status);
            viewHolder.description = (TextView) v.findViewById(R.id.item_tiket_description);
            viewHolder.imageViewControl = (UrlImageViewControl) v.findViewById(R.id.item_tiket_image);
            viewHolder.extendContainer = v.findViewById(R.id.item_tiket_extend_container);
            viewHolder.arrow = v.findViewById(R.id.item_tiket_arrow);
            viewHolder.divider = v.findViewById(R.id.secondDivider);
            viewHolder.leftContainer = v.findViewById(R.id.leftContainer);
            viewHolder.arrowContainer = v.findViewById(R.id.arrowContainer);

            return viewHolder;
        }
    }
}

/*
 * Shows messages as collapsible rows with a title, a start date and a hidden body. Tapping a row
 * toggles the body, turns the arrow 180 degrees and tints the background. Each bind resets the row
 * to collapsed, so expanded state is not kept when rows are recycled while scrolling.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.core.utils.DateUtils;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.MessageModel;

import java.util.List;

public class MessagesAdapter extends ArrayAdapter<MessageModel> {

    LayoutInflater inflater;

    public MessagesAdapter(Context context, List<MessageModel> objects) {
        // The layout id is 0 because getView inflates item_message itself.
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, parent, false);
            holder = ViewHolder.getView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // fill data
        holder.messageTitle.setText(getItem(position).getTitle());

        holder.messageBody.setText(getItem(position).getText());
        // Reset to collapsed, since a recycled row may have been expanded for another message.
        holder.messageBody.setVisibility(View.GONE);
        holder.infoBtn.setRotation(0f);
        holder.infoBtn.setSelected(false);
        convertView.setSelected(false);
        convertView.setBackgroundColor(Color.TRANSPARENT);

        // Only the date part of the start is shown, as dd/MM/yyyy.
        holder.messageDate.setText(DateUtils.getFromRFC3339(getItem(position).getStartDate(), "dd/MM/yyyy"));

        // Emergency titles are red, and others use the regular title color, so recycled rows never
        // keep the wrong color.
        if (getItem(position).isEmergency())
            holder.messageTitle.setTextColor(Color.RED);
        else {
            holder.messageTitle.setTextColor(getContext().getResources().getColor(R.color.message_regular_title_color));
        }


        // The listener reads the holder from the tapped view's tag, and that view is the row
        // itself, so it always acts on that row's own views.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();

                // Body visibility is the toggle state. Expanding tints the row, and collapsing
                // clears the tint and the row's selected flag.
                if(holder.messageBody.getVisibility() == View.GONE) {
                    holder.messageBody.setVisibility(View.VISIBLE);
                    holder.infoBtn.setRotation(180f);
                    holder.infoBtn.setSelected(true);
                    v.setBackgroundColor(getContext().getResources().getColor(R.color.listTransparent));

                }
                else {
                    holder.messageBody.setVisibility(View.GONE);
                    holder.infoBtn.setRotation(0f);
                    holder.infoBtn.setSelected(false);
                    v.setSelected(false);
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        
        return convertView;
    }

    /**
     * Holds the four child views found once per inflated row, reached through the row's tag.
     */
    public static class ViewHolder {
        TextView messageTitle;
        TextView messageBody;
        TextView messageDate;
        ImageView infoBtn;

        public static ViewHolder getView(View holder) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.messageTitle = ((TextView) holder.findViewById(R.id.messageTitle));
            viewHolder.messageBody = ((TextView) holder.findViewById(R.id.messageBody));
            viewHolder.messageDate = ((TextView) holder.findViewById(R.id.messageDate));
            viewHolder.infoBtn = ((ImageView) holder.findViewById(R.id.messageArrow));
            return viewHolder;
        }
    }
}

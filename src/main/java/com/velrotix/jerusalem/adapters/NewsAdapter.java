/*
 * Shows a list of news items as rows, each with a title, a subtitle, a square thumbnail and a
 * publish date, and reports taps to a callback supplied by the caller. getView inflates a row
 * once, caches its child views in a ViewHolder stored as the row's tag, and refills them on every
 * call so a recycled row shows its current item. On a tap the item is given the adapter's channel
 * before it is handed to the callback.
 */
package com.velrotix.jerusalem.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.Channel;
import com.velrotix.metrocity.models.VM.NewsItem;

import java.util.List;

public class NewsAdapter extends BaseAdapter
{
    private List<NewsItem> _data;
    private Context _context;
    IExecutable<NewsItem> _onItemClickListener;
    Channel _channel;

    public NewsAdapter(Context context, List<NewsItem> data,Channel channel,IExecutable<NewsItem> onItemClickListener) {
        _context = context;
        _data = data;
        _onItemClickListener = onItemClickListener;
        _channel=channel;
        if(channel==null)
            Toast.makeText(context,"3 null",Toast.LENGTH_LONG).show();
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public NewsItem getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs come from the item's hashCode widened to long, not from the position.
        return _data.get(position).hashCode();
    }

    private void newsClick(int position)
    {
        if (_onItemClickListener != null) {
            NewsItem item=_data.get(position);
            // Attaches this adapter's channel to the item just before the callback runs, so the
            // callback receives the item with its channel set. With no listener the tap does
            // nothing.
            item.setChannel(_channel);
            _onItemClickListener.execute(item);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the XML root are not
            // applied to it.
            convertView=View.inflate(_context, R.layout.item_new,null);
            holder=ViewHolder.getView(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder) convertView.getTag();
        }

        holder.title.setText(getItem(position).getTitle());
        // When the subtitle is empty, the description is shown instead, after passing through
        // cleanHTML. A non-empty subtitle is shown as is: subtitle "" with an HTML description
        // shows the cleaned description text.
        String s = (getItem(position).getSubTitle().isEmpty() ? General.cleanHTML(getItem(position).getDescription()) : getItem(position).getSubTitle());
        holder.subTitle.setText(s);
        // Loads the square thumbnail over a transparent placeholder. The rounded_corners boolean
        // resource decides whether the corners are rounded.
        holder.image.loadImageWithAnimation(_context, getItem(position).getThumbnail1x1Image().getUrl(), android.R.color.transparent, null, _context.getResources().getBoolean(R.bool.rounded_corners));
        holder.date.setText(getItem(position).getPubdate());

        // A new listener is set on every bind because a recycled view may now show another
        // position. The captured position is the one being bound in this call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsClick(position);
            }
        });



        return convertView;
    }



    public static class ViewHolder
    {
        TextView title;
        TextView subTitle;
        TextView date;
        UrlImageViewControl image;

        /**
         * Looks up each child view once, so later binds of a recycled row skip findViewById.
         */
        public static ViewHolder getView(View v)
        {
            ViewHolder holder=new ViewHolder();
            holder.title=(TextView)v.findViewById(R.id.title);
            holder.date=(TextView)v.findViewById(R.id.dateTime);
            holder.subTitle=(TextView)v.findViewById(R.id.description);
            holder.image=(UrlImageViewControl)v.findViewById(R.id.image);
            return holder;
        }
    }
}

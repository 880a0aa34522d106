/*
 * Supplies menu tiles for a ListView or GridView, each built from a ConfigurationComponent. It
 * works in one of two modes, chosen by the constructor used. In the first, a list of ids is
 * resolved through a map of components. In the second, a plain list of components is used and
 * _data is null. getCount and getItem check _data to tell the modes apart. getView inflates the
 * given layout, keeps a ViewHolder in the view's tag, and fills whichever optional views exist:
 * icon and background images from URLs, a hex background colour and the title.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metroui.R;

import java.util.List;
import java.util.Map;

public class CityMenuAdapter extends BaseAdapter{
    List<Integer> _data;
	Map<Integer, ConfigurationComponent> uiModules;
	List<ConfigurationComponent> allUiModules;
    int _resource;
    LayoutInflater inflater;
    Context context;

    /**
     * Passed as the error callback to every image load. Its body is empty, so a failed load sets
     * off no action here.
     */
    IExecutable<Void> imageErrorUrl = new IExecutable<Void>() {
		@Override
		public void execute(Void aVoid) {

		}
	};

    /**
     * Id mode: the order of objects sets the tile order, and uiModules supplies the component for
     * each id. allUiModules stays null.
     */
    public CityMenuAdapter(Context context, int resource, List<Integer> objects, Map<Integer, ConfigurationComponent> uiModules) {
        _data = objects;
        _resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.uiModules = uiModules;
        this.context = context;
    }
	
    /**
     * Component mode: _data is set to null, which makes getCount and getItem read allUiModules
     * instead.
     */
    public CityMenuAdapter(Context context, int resource, List<ConfigurationComponent> uiModules) {
        this.context = context;
        _data = null;
        _resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allUiModules = uiModules;
    }

    @Override
    public int getCount() {
        // Examples: in id mode with three ids the count is 3. In component mode with a null list
        // the count is 0.
        return (_data == null ? (allUiModules != null ? allUiModules.size() : 0) : _data.size());
    }
    @Override
    public ConfigurationComponent getItem(int position)
    {
		// In id mode, an id that is missing from the map returns null, which getView skips without
		// binding.
		return (_data == null ? allUiModules.get(position) : uiModules.get( _data.get(position)));

    }


    @Override
    public long getItemId(int position){
        return getItem(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        Log.d("position", "" + position);

        // A new row is inflated and given a ViewHolder only when no recycled view is offered.
        // Otherwise the cached holder is taken from the tag.
        if(convertView == null){
            convertView = inflater.inflate(_resource, parent, false);
            viewHolder = ViewHolder.getViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ConfigurationComponent model = getItem(position);

        if(model != null)
        {
            viewHolder.imgCenter.loadImageFromUrl(model.getIconUrl(), android.R.color.transparent, imageErrorUrl);
            if(viewHolder.imgBackground!=null)
                viewHolder.imgBackground.loadImageFromUrl(model.getBackgroundImageUrl(), android.R.color.transparent, imageErrorUrl);

            // The colour is stored without a leading '#', so one is added: "FF0000" becomes
            // "#FF0000". Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            if(viewHolder.imgSub != null && model.getBackgroundColor()!=null && !General.isNullOrWhiteSpace(model.getBackgroundColor()))
            {
            	Log.d("backgound menu", model.getBackgroundColor());
                viewHolder.imgSub.setBackgroundColor(Color.parseColor("#"+model.getBackgroundColor()));
            }
            else
            {
            	Log.d("backgound menu", "not available");
            }

            // The same colour is also applied to the bg view whenever that view exists in the
            // layout.
            if(viewHolder.bg != null && model.getBackgroundColor()!=null && !General.isNullOrWhiteSpace(model.getBackgroundColor()))
            {
                viewHolder.bg.setBackgroundColor(Color.parseColor("#"+model.getBackgroundColor()));
            }
            else
            {
                Log.d("bg bg", "not available");
            }
            // The title is set only when the layout has a text view with that id.
            if(viewHolder.tvTitle != null)
                viewHolder.tvTitle.setText(model.getName());
        }

        return convertView;
    }

    /**
     * Lets the adapter use several layouts, each of which may have only some of these views.
     */
    public static class ViewHolder
    {
        ImageView bg;
        UrlImageViewControl imgCenter;
        UrlImageViewControl imgBackground;
        ImageView imgSub;
        TextView tvTitle;

        /**
         * Builds a holder from an inflated row. Any slot whose view is not in the layout stays
         * null, and getView checks for null before use on most of them.
         */
        public static ViewHolder getViewHolder(View view)
        {
            ViewHolder viewHolder = new ViewHolder();

            // Each lookup is wrapped so that a missing generated R.id field at runtime, which
            // raises NoSuchFieldError, leaves that slot null instead of crashing.
            try{
                viewHolder.imgCenter = (UrlImageViewControl) view.findViewById(R.id.city_item_center);
            }
            catch (NoSuchFieldError e)
            {
                viewHolder.imgCenter = null;
            }
            try{
                viewHolder.bg = (ImageView) view.findViewById(R.id.bg);
            }
            catch (NoSuchFieldError e)
            {
                viewHolder.bg = null;
            }
            try {
                viewHolder.imgBackground = (UrlImageViewControl) view.findViewById(R.id.city_item_bg);
            }
            catch (NoSuchFieldError e)
            {
                viewHolder.imgBackground = null;
            }
            try {
                viewHolder.imgSub = (ImageView) view.findViewById(R.id.city_item_sub);
            }
            catch (NoSuchFieldError e)
            {
                viewHolder.imgSub = null;
            }
            try {
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.city_item_text);
            }
            catch (NoSuchFieldError e)
            {
                viewHolder.tvTitle = null;
            }

            return viewHolder;
        }
    }

}

/*
 * Shows map layers in a list, one row per MapsVM.Layer. Each row has the layer's pin icon loaded
 * by Picasso, its trimmed name, and a check mark shown when the layer is marked as shown. The
 * row's tag holds the layer's untrimmed name for whoever handles the rows.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.MapsVM;
import com.velrotix.metroui.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MapLayersAdapter extends ArrayAdapter<MapsVM.Layer> {
    LayoutInflater inflater;
    List<MapsVM.Layer> layers;

    public MapLayersAdapter(Context context, int resource, List<MapsVM.Layer> layers) {
        super(context, resource, layers);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layers = layers;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused as they are. No holder is kept, so the child views are looked
        // up on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_map_layers, parent, false);
        }

        ImageView imageView = (ImageView)view.findViewById(R.id.layerImage);
        Picasso.with(getContext()).load(layers.get(position).getPinIcon()).into(imageView);

        // A null or blank name is shown as an empty string.
        String name = "";

        if(!General.isNullOrWhiteSpace(layers.get(position).getName()))
        {
            name = layers.get(position).getName().trim();
        }

        ((TextView)view.findViewById(R.id.layerTxt)).setText(name);
        // Both branches set visibility so a recycled row cannot keep another layer's check mark.
        // INVISIBLE keeps the mark's space so text stays aligned.
        if(layers.get(position).isShow())
        {
            view.findViewById(R.id.txtCheckMark).setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.txtCheckMark).setVisibility(View.INVISIBLE);
        }

        view.setTag(layers.get(position).getName());

        return view;
    }

}

/*
 * Feeds an expandable side menu from a list of ConfigurationComponent objects: each top-level
 * component is a group, and its getComponents() list supplies that group's children. The
 * constructor prunes hidden components from the passed list before any row is drawn. Rows are
 * inflated only when no recycled view is given, then filled with name, an icon loaded through
 * Universal Image Loader, and an expand arrow. A row flagged hidden, or whose type category is in
 * excludeComponents, stays in place but is set to GONE.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SideMenuExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's own list; the constructor removes entries from it, so the caller sees the
     * pruning.
     */
    List<ConfigurationComponent> data;

    LayoutInflater layoutInflater;
    /**
     * Type categories whose rows are set to GONE; starts empty.
     */
    List<Integer> excludeComponents = new ArrayList<>();

    public SideMenuExpandableListAdapter(Context context, List<ConfigurationComponent> data) {
        this.data = data;
        // Pruning happens only with more than one entry, so a single hidden entry is kept. Walking
        // backwards keeps removals from shifting entries not yet checked. Example: size 3 with
        // index 0 and 2 hidden removes 2, then 0, leaving the old index 1.
        if (data.size() > 1) {
            for (int i = data.size() - 1; i >= 0; i--) {
                if (data.get(i).isHideInNavigation()) {
                    data.remove(i);
                }
            }
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children.
        return data.get(groupPosition).getComponents() != null ? data.get(groupPosition).getComponents().size() : 0;
    }

    @Override
    public ConfigurationComponent getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ConfigurationComponent getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getComponents().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the component's getId while group ids are positions; hasStableIds
        // reports false.
        return getChild(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_burger_menu_list, parent, false);
        }

        ImageView cityImage = (ImageView) convertView.findViewById(R.id.city_item_center);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
        TextView cityName = (TextView) convertView.findViewById(R.id.city_item_text);

        ImageLoader.getInstance().displayImage(getGroup(groupPosition).getIconUrl(), cityImage);
        cityName.setText(getGroup(groupPosition).getName());

        // Here visibility is only ever set to GONE for a matching group.
        if (getGroup(groupPosition).isHideInNavigation() ||
                (getGroup(groupPosition).getParametrs() != null &&
                        excludeComponents.contains(getGroup(groupPosition).getParametrs().getTypeCategory()))) {
            convertView.setVisibility(View.GONE);
        }

        // The arrow shows only when the group has children and its child layout is not
        // INNER_MENU_LAYOUT.
        if (getGroup(groupPosition).getComponents() != null && getGroup(groupPosition).getComponents().size() > 0
                && getGroup(groupPosition).getChildsLayout() != BaseMainActivity.INNER_MENU_LAYOUT) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }

        // A 180-degree turn points the arrow the other way while the group is open.
        if (isExpanded) {
            arrow.setRotation(180);
        } else {
            arrow.setRotation(0);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_open_side_menu, parent, false);
        }

        TextView neighborhoodName = (TextView) convertView.findViewById(R.id.text);
        neighborhoodName.setText(getChild(groupPosition, childPosition).getName());

        // Visibility is set both ways because a recycled child view may have been hidden earlier.
        if (getChild(groupPosition, childPosition).isHideInNavigation() ||
                (getChild(groupPosition, childPosition).getParametrs() != null &&
                        excludeComponents.contains(getChild(groupPosition, childPosition).getParametrs().getTypeCategory()))) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * A collapsible header panel that inflates its own layout and, below the header, shows either a
 * plain list or an expandable list, never both. A tap on the container, title or icon first runs
 * the optional onClick callback and then toggles the panel, flipping the list's visibility and the
 * arrow image. One of the two setCategories methods must run before open or close mean anything,
 * since the chosen style decides which list they show or hide. A swipe-to-refresh wrapper forwards
 * pulls to an optional callback, and the static height helper sizes the plain list to fit all its
 * rows.
 */
package com.velrotix.jerusalem.controls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;
import com.velrotix.jerusalem.R;

public class CollapsePanel extends LinearLayout {

    private final static String TAG = "CollapsePanel";
    private UrlImageViewControl panelImage;
    private ListView panelContainerList;
    private ExpandableListView expandableList;
    /**
     * Shared by the container, the title and the icon. The callback runs before toggle(), so it
     * sees isOpen as it was before the tap.
     */
    View.OnClickListener openClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CollapsePanel.this.onClick != null)
                CollapsePanel.this.onClick.execute(CollapsePanel.this);
            toggle();
        }
    };
    private IExecutable<CollapsePanel> onClick;
    private IExecutable<Object> onCategorySelected;
    private IExecutable<SwipeRefreshLayout> onRefresh;
    private IExecutable<CollapsePanel> onBackClick;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View backBtn;
    /**
     * Replaced in init() by the collapse_panel_closeable boolean resource, so this default is
     * never what close() sees.
     */
    private boolean closeable = true;
    private boolean isOpen = false;

    private TextView panelTitle;
    private View container;
    private ImageView collapseImg = null;
    private enum Style {
        List,ExpendableList
    };
    /**
     * Stays null until a setCategories call; open() and close() then fall into their plain-list
     * branch.
     */
    private Style style;
    private boolean shouldShowHeader = true;

    public CollapsePanel(Context context) {
        super(context);
        init();
    }

    public CollapsePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before init() because init() uses shouldShowHeader to hide the
        // header row; the one-argument constructor keeps the default of true.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CollapsePanel);
        shouldShowHeader = a.getBoolean(R.styleable.CollapsePanel_shouldShowHeader, true);
        a.recycle();
        init();
    }

    public void setOnRefresh(IExecutable<SwipeRefreshLayout> onRefresh) {
        this.onRefresh = onRefresh;
    }

    public IExecutable<SwipeRefreshLayout> getOnRefresh() {
        return onRefresh;
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cnt_callapse_panel, this);

        panelContainerList = (ListView) findViewById(R.id.panel_continer_list);
        panelContainerList.setVisibility(View.GONE);
        expandableList = (ExpandableListView) findViewById(R.id.panel_continer_ex_list);
        expandableList.setVisibility(View.GONE);
        panelTitle = (TextView) findViewById(R.id.panelTitle);
        panelImage = (UrlImageViewControl) findViewById(R.id.panel_image);

        backBtn = findViewById(R.id.panelBack);
        backBtn.setVisibility(View.INVISIBLE);

        collapseImg = (ImageView) findViewById(R.id.collapse_img);
        container = findViewById(R.id.collapse_continer);
        // An exception while setting the arrow image is printed and ignored, so inflation still
        // goes on to wire the listeners.
        try {
            collapseImg.setBackgroundResource(R.drawable.panel1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeable = getResources().getBoolean(R.bool.collapse_panel_closeable);
        container.setOnClickListener(openClose);
        panelTitle.setOnClickListener(openClose);
        panelImage.setOnClickListener(openClose);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Without a callback the spinner is stopped at once, so a pull never leaves it spinning.
        // With one, the callback receives the layout so it can end the refresh itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onRefresh != null)
                    onRefresh.execute(swipeRefreshLayout);
                else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Hides the title's parent view, which takes the whole header row out of the layout.
        if (!shouldShowHeader)
            ((View) panelTitle.getParent()).setVisibility(View.GONE);


    }

    public void setTitle(String title) {
        panelTitle.setText(title);
    }

    /**
     * Takes hex digits without the leading '#'. For example "FF0000" becomes "#FF0000", which is
     * red; text that Color.parseColor cannot read makes it throw IllegalArgumentException.
     */
    public void setTitleColor(String color) {
        panelTitle.setTextColor(Color.parseColor("#" + color));
    }

    /**
     * The argument is a color resource id that is looked up here, not a packed ARGB value.
     */
    public void setTitleColor(int color) {
        panelTitle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setIcon(int resId) {
        panelImage.setImageResource(resId);
    }

    /**
     * filterColor is a color resource id. SRC_ATOP paints that color over the image's opaque
     * pixels and leaves the transparent ones clear, so the icon keeps its shape.
     */
    public void setIcon(int resId, int filterColor) {
        Resources res = getResources();
        int newColor = res.getColor(filterColor);
        panelImage.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
        panelImage.setImageResource(resId);
    }

    public void setIcon(Drawable drawable) {
        panelImage.setImageDrawable(drawable);
    }

    public void setIconBackground(int resId) {
        panelImage.setBackgroundResource(resId);
    }

    public void setIcon(String url) {
        loadImageFromUrl(url, panelImage);
    }

    /**
     * The back button starts INVISIBLE, which keeps its space in the header; setting a handler is
     * what makes it show.
     */
    public void setOnBackClick(IExecutable<CollapsePanel> OnBackClick) {
        backBtn.setVisibility(View.VISIBLE);
        this.onBackClick = OnBackClick;
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onBackClick != null)
                    onBackClick.execute(CollapsePanel.this);
            }

        });
    }

    /**
     * Selects the plain-list style and hides the expandable list. The onClick passed here replaces
     * any earlier header callback, because openClose reads the field at tap time.
     */
    public void setCategories(ListAdapter adapter,
                              IExecutable<CollapsePanel> onClick,
                              IExecutable<Object> onCategorySelected) {
        this.style = Style.List;
        panelContainerList.setVisibility(View.VISIBLE);
        expandableList.setVisibility(View.GONE);
        panelContainerList.setAdapter(adapter);
        panelContainerList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d(TAG, "onScrollStateChanged");
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                Log.d(TAG, "onScroll");
            }
        });
        this.onCategorySelected = onCategorySelected;
        this.onClick = onClick;
        // Passes the adapter's item at the tapped position to onCategorySelected, not the row
        // view.
        panelContainerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                if (CollapsePanel.this.onCategorySelected != null)
                {
                    CollapsePanel.this.onCategorySelected.execute(arg0.getAdapter().getItem(position));
                }
            }

        });

    }

    /**
     * Selects the expandable style and hides the plain list; the header callback is replaced as in
     * the list version.
     */
    public void setCategories(ExpandableListAdapter adapter,
                              IExecutable<CollapsePanel> onClick,
                              IExecutable<Object> onCategorySelected) {
        this.style = Style.ExpendableList;
        panelContainerList.setVisibility(View.GONE);
        expandableList.setVisibility(View.VISIBLE);
        expandableList.setAdapter(adapter);
        this.onCategorySelected = onCategorySelected;
        this.onClick = onClick;
        // Returning true skips the list's own expand and collapse handling, so tapping a group
        // only ever expands it.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                expandableList.expandGroup(groupPosition);
                return true;
            }
        });

    }

    public void loadIconFromUrl(String string) {
        panelImage.loadImageWithAnimation(getContext(), string
                , android.R.color.transparent, null);
    }

    /**
     * Only the plain list is resized on opening. When closeable is false, close() leaves the views
     * as they are even though isOpen has just flipped to false.
     */
    private void toggle() {
        isOpen = !isOpen;
        if (isOpen) {
            this.open();
            setListViewHeightBasedOnChildren(panelContainerList);
        } else {
            close();
        }
    }

    /**
     * Only the title's listener is removed; the container and icon keep openClose.
     */
    public void lockOpen() {
        panelTitle.setOnClickListener(null);
        open();
    }


    public void lockClose() {
        panelTitle.setOnClickListener(null);
        close();
    }


    /**
     * Does nothing at all when closeable is false, isOpen included.
     */
    public void close() {
        if (closeable) {
            isOpen = false;
            if (style == Style.ExpendableList) {
                expandableList.setVisibility(View.GONE);
            } else {
                panelContainerList.setVisibility(View.GONE);
            }

            try {
                collapseImg.setBackgroundResource(R.drawable.panel1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike close(), this ignores closeable and shows the list for the current style.
     */
    public void open() {
        isOpen = true;
        if (style == Style.ExpendableList) {
            expandableList.setVisibility(View.VISIBLE);
        } else {
            panelContainerList.setVisibility(View.VISIBLE);
        }
        collapseImg.setBackgroundResource(R.drawable.panel2);
    }

    public void loadImageFromUrl(String url, ImageView image) {
        ImageLoaderUtils.loadImage(url, android.R.color.transparent, image);
    }


    public void setImage(int image) {
        panelImage.setImageResource(image);
    }

    /**
     * Sums the measured height of every row and adds one divider between each pair of rows. For
     * example 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. The previous row view
     * is passed back to getView so the adapter can reuse it. The list does nothing when it has no
     * adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Mode 0 is MeasureSpec.UNSPECIFIED, so rows are measured without a size limit from the
        // list.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.measure(desiredWidth, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Changes only the flag; no view is shown or hidden, so the next toggle() flips from this
     * value.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public ListView getPanelContainerList() {
        return panelContainerList;
    }

    /**
     * colorId is a drawable or color resource id. On API 23 and up it goes through ContextCompat;
     * below that, through the Resources lookup.
     */
    public void setDivider(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            panelContainerList.setDivider(ContextCompat.getDrawable(getContext(), colorId));
        } else {
            panelContainerList.setDivider(getContext().getResources().getDrawable(colorId));
        }
    }

    /**
     * The fraction is dropped by the cast, so 1.7 becomes 1 px.
     */
    public void setDividerHeight(float dividerHeight) {
        panelContainerList.setDividerHeight((int)dividerHeight);
    }

    public void setCustomOnClick(IExecutable<CollapsePanel> executable){
        onClick = executable;
    }

}

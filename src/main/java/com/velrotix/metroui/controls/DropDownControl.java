/*
 * A form field built on LinearLayout that shows a title and a chosen value, and on tap opens
 * either a searchable list dialog (single or multi choice) or a number-picker dialog. The XML
 * constructor reads its attributes first, then init() inflates one of two layouts and wires the
 * tap. setAdapter, setMultiChooseAdapter or setMinMaxNumber pick the dialog kind, and showMenu
 * opens it. Each completed pick stores the selection, writes the value text through setText,
 * notifies the listener and calls focus() on nextControl, so a chain of controls opens one after
 * another. isValid passes only when the value text is non-blank.
 */
package com.velrotix.metroui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.SearchAdapter;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.ValidationObj;

import java.util.ArrayList;
import java.util.List;

public class DropDownControl extends LinearLayout implements IValidation {

    /**
     * Style codes (1, 2) and choose-type codes (3, 4) are matched against the integers from the
     * dStyle and dType attributes and from setChooseType.
     */
    private final int SPINNER_STYLE = 1;
    private final int BUTTON_STYLE = 2;
    private final int SINGLE_CHOOSE = 3;
    private final int MULTI_CHOOSE = 4;

    /**
     * Values for errorType: GENERAL_TOP leaves the title visible, while INSIDE_ERROR hides the
     * title and writes validation messages into tvError instead.
     */
    public static final int GENERAL_TOP = 0;
    public static final int INSIDE_ERROR = 1;
    int errorType = 0;
    boolean isChooseAll = false;
    TextView textViewError;

    private AlertDialog.Builder builder;

    SearchAdapter adapter;

    String customEmptyMessage;

    TextView textView;
    TextView valueTv;
    String titleTxt = "";
    private int titleColor = Color.WHITE;
    private int style;
    private int chooseType = SINGLE_CHOOSE;

    private boolean _mandatory;
    private boolean _mandatoryOnStart;

    /**
     * Source rows for the list dialog; chooseList holds the rows confirmed in multi-choice mode.
     */
    List<? extends IDropDown> items;
    int selectedPosition;
    IDropDown selectedValue;

    /**
     * selectedNumber starts at 0 and is the value the number picker opens on.
     */
    int maxNumber, minNumber, selectedNumber;
    NumberPicker numberPicker;

    SearchView search;

    DropDownDialogType dropDownDialogType;
    IValidation nextControl;
    IExecutable<DropDownControl> onClickListener;

    IExecutable<IDropDown> onItemSelectListener;
    IExecutable<String> onSelectListener;

    List<? extends IDropDown> chooseList;

    public DropDownControl(Context context) {
        super(context);
        init();
    }

    /**
     * Attributes must be read before init(), because init uses style, titleColor, errorType and
     * both mandatory flags.
     */
    public DropDownControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DropDownControl);
            titleTxt = a.getString(R.styleable.DropDownControl_android_text);
            style = a.getInt(R.styleable.DropDownControl_dStyle, BUTTON_STYLE);
            chooseType = a.getInt(R.styleable.DropDownControl_dType, SINGLE_CHOOSE);
            errorType = a.getInt(R.styleable.DropDownControl_dErrorType, GENERAL_TOP);
            titleColor = a.getInt(R.styleable.DropDownControl_textColor, Color.WHITE);
            _mandatory = a.getBoolean(R.styleable.DropDownControl_dd_mandatory, false);
            _mandatoryOnStart = a.getBoolean(R.styleable.DropDownControl_dd_mandatoryOnStart, false);
            // The choose-all flag is read only for multi choice, so in single-choice mode it stays
            // false.
            if (chooseType == MULTI_CHOOSE) {
                isChooseAll = a.getBoolean(R.styleable.DropDownControl_chooseAllOption, false);
            }
            a.recycle();
        }
        init();
    }

    /**
     * This overload stores a callback but does not replace the view's click handler; when it is
     * set, a tap runs it instead of showMenu, so the dialog opens only if the callback calls
     * showMenu or focus.
     */
    public void setOnClickListener(IExecutable<DropDownControl> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void clearOnClickListener() {
        this.onClickListener = null;
    }

    public IExecutable<? extends IDropDown> getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(IExecutable<IDropDown> onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setOnSelectListener(IExecutable<String> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setDropDownDialogType(DropDownDialogType dropDownDialogType) {
        this.dropDownDialogType = dropDownDialogType;
    }

    /**
     * The list is kept by reference; later changes to it show up the next time the dialog opens.
     */
    public void setAdapter(List<? extends IDropDown> items) {
        setDropDownDialogType(DropDownDialogType.DataList);
        this.items = items;
    }

    /**
     * With the choose-all option on, each call inserts the first item's choose-all entry at index
     * 0 of the caller's list, so the list must accept add and calling again on the same list adds
     * another entry.
     */
    public void setMultiChooseAdapter(List<IDropDown> items) {
        setDropDownDialogType(DropDownDialogType.DataList);
        this.items = items;
        if (items != null && items.size() > 0 && isChooseAll)
            items.add(0, items.get(0).getChooseAllItem());

    }

    /**
     * The arguments come as min then max, the reverse of the field order below.
     */
    public void setMinMaxNumber(int minNumber, int maxNumber) {
        setDropDownDialogType(DropDownDialogType.NumberPicker);
        this.maxNumber = maxNumber;
        this.minNumber = minNumber;
    }

    /**
     * With the Context-only constructor, style is still 0, which is not BUTTON_STYLE, so
     * cnt_drop_down2 is inflated and titleTxt is "".
     */
    private void init() {
        // One builder serves every number-picker opening; setView swaps in a fresh picker layout
        // each time.
        builder = new AlertDialog.Builder(getContext());
        int res;
        if (style == BUTTON_STYLE) {
            res = R.layout.cnt_drop_down;
        } else {
            res = R.layout.cnt_drop_down2;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(res, this);
        this.textView = (TextView) findViewById(R.id.title);
        this.textView.setText(titleTxt);

        this.textViewError = (TextView) findViewById(R.id.tvError);

        // White is the default, so a white request leaves whatever color the layout gives the
        // title.
        if (titleColor != Color.WHITE)
            this.textView.setTextColor(titleColor);

        this.valueTv = (TextView) findViewById(R.id.value);

        // The argument is a View.OnClickListener, so this resolves to the view's own method and
        // registers the real tap handler, not the IExecutable overload.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.execute(DropDownControl.this);
                else
                    showMenu();
            }
        });

        // INVISIBLE keeps the title's space, so the layout does not shift when it is shown again
        // after a pick.
        if (errorType == INSIDE_ERROR)
            textView.setVisibility(INVISIBLE);

        // The asterisk appears at start only when both mandatory and mandatoryOnStart are true.
        if(_mandatory && _mandatoryOnStart) {
            this.textViewError.setText(getContext().getString(R.string.asterisk));
            this.textViewError.setVisibility(VISIBLE);
        }
        else {
            this.textViewError.setVisibility(GONE);
        }
    }

    public void showMenu() {
        // With no dialog type set, a tap does nothing.
        if (dropDownDialogType != null) {
            switch (dropDownDialogType) {
                case DataList:
                    this.showSearchDialog(items);
                    break;
                case NumberPicker:
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_number_picker, null);
                    numberPicker = (NumberPicker) linearLayout.findViewById(R.id.numberPicker);

                    this.builder.setView(linearLayout);
                    numberPicker.setMaxValue(this.maxNumber);
                    numberPicker.setMinValue(this.minNumber);
                    // The picker opens on the last confirmed number, or 0 if none has been set.
                    numberPicker.setValue(this.getSelectedNumber());
                    numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BEFORE_DESCENDANTS);
                    builder.setTitle(this.titleTxt)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // selectedNumber keeps the raw int, while the visible text
                                    // goes through General.set2Digit.
                                    selectedNumber = numberPicker.getValue();
                                    setText(General.set2Digit(numberPicker.getValue()));
                                    if (nextControl != null) nextControl.focus();
                                    if (onSelectListener != null)
                                        onSelectListener.execute("" + numberPicker.getValue());
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).create().show();

                    // The cast requires the view's context to be an Activity; any other context
                    // throws ClassCastException here.
                    General.hideSoftKeyboard((Activity) getContext());
                    break;
            }
        }
    }

    /**
     * Builds a dialog each time, sized from the default display: at 1080x1920 it becomes 972 wide
     * and 1152 high.
     */
    private void showSearchDialog(List<? extends IDropDown> data) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (size.x * 0.9);
        lp.height = (int) (size.y * 0.6);
        // The size is applied after show(), once the dialog window holds its attributes.
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        TextView textView = (TextView) dialog.findViewById(R.id.title);
        textView.setText(getTitleTxt());

        ListView listView = (ListView) dialog.findViewById(R.id.searchListResult);

        //set adapter
        if (chooseType == SINGLE_CHOOSE) {
            adapter = new SearchAdapter(getContext(), R.layout.search_item, data);

        } else if (chooseType == MULTI_CHOOSE) {

            adapter = new SearchAdapter(getContext(), R.layout.item_search_multy_choose, data, chooseList, isChooseAll);
        }

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        search = (SearchView) dialog.findViewById(R.id.searchView);

        Button buttonOK = (Button) dialog.findViewById(R.id.ok);

        // In multi-choice mode the search box is hidden and the OK button confirms the checked
        // rows; in single-choice mode search is shown, OK is hidden, and a row tap confirms.
        if (chooseType == MULTI_CHOOSE) {
            search.setVisibility(View.GONE);
            buttonOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    chooseList = adapter.getChooseValues();
                    String s = "";
                    // Names are joined with a trailing comma that is then cut, so A and B give
                    // "A,B," and then "A,B"; an empty list leaves "" and skips the cut.
                    for (IDropDown t : chooseList) {
                        s += t.getName() + ",";
                    }

                    if (!General.isNullOrWhiteSpace(s))
                        s = s.substring(0, s.length() - 1);

                    setText(s);

                    if (onSelectListener != null)
                        onSelectListener.execute(s);

                    if (nextControl != null) nextControl.focus();
                }
            });
        } else if (chooseType == SINGLE_CHOOSE) {
            search.setQueryHint(getContext().getString(R.string.search) + " " + getTitleTxt());
            // The query listener reads the adapter field, which is assigned above before any
            // typing can happen.
            search.setOnQueryTextListener(queryTextListener);
            search.onActionViewExpanded();

            buttonOK.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (chooseType == SINGLE_CHOOSE) {
                    dialog.dismiss();
                    // selectedPosition is the row index in the adapter at tap time, and the shown
                    // text is the item's toString().
                    selectedValue = (IDropDown) adapter.getItem(position);
                    selectedPosition = position;
                    setText(adapter.getItem(position).toString());

                    if (onItemSelectListener != null)
                        onItemSelectListener.execute(selectedValue);

                    if (nextControl != null) nextControl.focus();
                    // After a pick, INSIDE_ERROR mode brings the title back and hides any error
                    // message left by isValid.
                    if (errorType == INSIDE_ERROR) {
                        DropDownControl.this.textView.setVisibility(VISIBLE);
                        ((TextView) findViewById(R.id.tvError)).setVisibility(INVISIBLE);
                    }
                } else if (chooseType == MULTI_CHOOSE)
                    adapter.setChildToCheck(position);
            }
        });

        // Focus is cleared around show() so the expanded search view does not take focus and raise
        // the keyboard.
        search.clearFocus();
        dialog.show();
        search.clearFocus();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                search.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
        textView.setText(titleTxt);
    }

    /**
     * In button style the first value hides the title and reveals the value view; the other style
     * only replaces the value text.
     */
    public void setText(String text) {
        if (style == BUTTON_STYLE) {
            textView.setVisibility(GONE);
            valueTv.setVisibility(VISIBLE);
        }
        valueTv.setText(text);
    }

    /**
     * Reads the title from the view rather than titleTxt, so it reflects the text most recently
     * placed there.
     */
    public String getTitleTxt() {
        return "" + textView.getText();
    }

    public enum DropDownDialogType {
        DataList,
        NumberPicker
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // An empty query filters with "", and returning true marks the change as handled.
            if (TextUtils.isEmpty(newText)) {
                adapter.getFilter().filter("");
            } else {
                adapter.getFilter().filter(newText);
            }
            return true;
        }
    };

    @Override
    public ValidationObj isValid() {
        ValidationObj validationObj;
        // Only the value text is checked, so a value set through setText or setSelectedNumber with
        // showUI counts as a selection.
        if (General.isNullOrWhiteSpace("" + valueTv.getText())) {
            // In INSIDE_ERROR mode the message is written into tvError; a later valid result does
            // not hide it.
            if (errorType == INSIDE_ERROR) {
                ((TextView) findViewById(R.id.tvError)).setText(getEmptyErrorMessage());
                ((TextView) findViewById(R.id.tvError)).setVisibility(VISIBLE);
            }
            validationObj = new ValidationObj(false, this.getEmptyErrorMessage());
        } else
            validationObj = new ValidationObj(true, "");

        return validationObj;
    }

    @Override
    public String getCustomEmptyMessage() {
        return this.customEmptyMessage;
    }

    /**
     * With no custom message, the current title is copied into customEmptyMessage, so later title
     * changes no longer alter the message; a title "City" gives the alert_choose_ditails string
     * followed by " City".
     */
    public String getEmptyErrorMessage() {
        if (General.isNullOrWhiteSpace(customEmptyMessage))
            customEmptyMessage = getTitleTxt();
        return getContext().getString(R.string.alert_choose_ditails) + " " + customEmptyMessage;
    }

    public int getChooseType() {
        return this.chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setSelectedValue(IDropDown selected) {
        if (selected != null) {
            this.selectedValue = selected;
            this.setText(selected.toString());
        }
    }

    /**
     * Matches by getName() and the last matching item wins; the text is shown even when nothing
     * matches, leaving selectedValue unchanged, and nothing happens at all while items is null.
     */
    public void setSelectedValue(String selected) {
        if (!General.isNullOrWhiteSpace(selected) && items != null) {
            for (IDropDown item : items) {
                if (item.getName().equals(selected))
                    this.selectedValue = item;
            }
            this.setText(selected.toString());
        }
    }

    public IDropDown getSelectedValue() {
        return selectedValue;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Same effect as setSelectedValue(IDropDown): a null argument changes nothing, and
     * selectedPosition is left unchanged.
     */
    public void setSelection(IDropDown obj) {
        if (obj != null) {
            this.selectedValue = obj;
            this.setText(obj.toString());
        }
    }

    public List<? extends IDropDown> getChooseList() {
        // Created lazily, so callers always get a list, empty until a choice is made.
        if (chooseList == null)
            chooseList = new ArrayList<>();
        return chooseList;
    }

    /**
     * Joins with toString(), whereas the dialog's OK button joins with getName().
     */
    public void setChooseList(List<IDropDown> ChooseList) {
        if (ChooseList != null) {
            this.chooseList = ChooseList;
            String s = "";
            for (IDropDown t : chooseList) {
                s += t.toString() + ",";
            }
            if (!General.isNullOrWhiteSpace(s))
                s = s.substring(0, s.length() - 1);
            this.setText(s);
        }
    }

    public String getText() {
        return "" + valueTv.getText();
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    /**
     * With showUI false, only the picker's starting value changes and the shown text stays as it
     * was.
     */
    public void setSelectedNumber(int selectedNumber, boolean showUI) {
        this.selectedNumber = selectedNumber;
        if (showUI)
            setText(General.set2Digit(selectedNumber));
    }

    @Override
    public void focus() {
        showMenu();
    }

    @Override
    public void setNextControl(IValidation nextControl) {
        this.nextControl = nextControl;
    }

    public void setCustomEmptyMessage(String customEmptyMessage) {
        this.customEmptyMessage = customEmptyMessage;
    }
}

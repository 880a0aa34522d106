/*
 * A labelled text-entry control: a LinearLayout inflated from a layout that holds an EditText plus
 * title, error, comment and asterisk views. It is configured from XML attributes or left at Java
 * defaults. init applies the fields to those views and wires the EditText's focus, text and
 * editor-action listeners, so each constructor fills the fields first and calls init last. Every
 * text change and every editor action re-runs isValid. isValid chains the mandatory check,
 * specificRegex, the length limits and then either the semicolon-separated regexes or the added
 * IValidatable constraints, and it shows the error only for mandatory fields.
 */
package com.velrotix.metroui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IValidatable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metroui.R;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.ValidationObj;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The int constants form two groups in one block. NON to MOBILE select the specificRegex branch
 * through validationType, while GENERAL_TOP and INSIDE_ERROR are errorType values, so NON and
 * GENERAL_TOP are both 0 and EMAIL and INSIDE_ERROR are both 1.
 */
public class EditTextControl extends LinearLayout implements IValidation {
    /**
     * Constants
     **/
    public static final int
            NON = 0,
            EMAIL = 1,
            PHONE = 2,
            TZ = 3,
            CAR = 4,
            NAME = 5,
            MOBILE = 6,
            GENERAL_TOP = 0,
            INSIDE_ERROR = 1;

    private static final String TAG = "EditTextControl";

    /**
     * Fields
     **/
    private int type = NON;
    private String _title = "";
    /**
     * Holds one or more patterns separated by ';', and isValid requires each one to match the
     * whole text. When it is blank, the added constraints are checked instead.
     */
    private String _regex = "";
    /**
     * setImeOptions maps 2 to Done and every other value to Next.
     */
    private int _imeOptions;
    /**
     * These limits are checked in isValid only after specificRegex passes. A nonzero _maxLength
     * also becomes an InputFilter in init. Only the attribute constructor sets them; the other
     * constructors leave both at 0.
     */
    private int _maxLength, _minLength;
    /**
     * A value of -1 keeps the layout's title color. Any other value is applied as a color int, not
     * as a resource id.
     */
    private int titleColor;
    /**
     * _mandatory decides whether a failed check is shown in tvError, and together with
     * _mandatoryOnStart it shows the asterisk message before any typing. _rtl picks right or left
     * text gravity.
     */
    private boolean _mandatory, _mandatoryOnStart, _showAsterisk, _rtl;
    /**
     * Only INSIDE_ERROR changes behaviour. In that mode the title becomes the hint while the field
     * is empty and unfocused, and clearError empties the error view.
     */
    int errorType = NON;
    private TextView.OnEditorActionListener _onEditorActionListener;
    private View.OnClickListener _onClickListener;
    private OnFocusChangeListener _onFocusChangeListener;
    /**
     * Checked in insertion order by isValid, and only when _regex is blank.
     */
    private List<IValidatable> _constraints = new ArrayList<>();
    private EditText et;
    /**
     * Called with the new text on each non-empty change, so clearing the field does not call it.
     */
    private IExecutable<String> _onTextChanged;
    /**
     * Selects the specificRegex branch, using the NON to MOBILE constants.
     */
    int validationType;
    /**
     * Holds android:inputType from XML. When it is nonzero, it replaces the input class chosen
     * from type.
     */
    int inputType;
    boolean isPassword = false;
    boolean isSingleLine = false;
    /**
     * Line count from android:lines. A value of 1 also forces single-line mode in init, and the
     * constructors without attributes leave it at 0.
     */
    int lins;
    private TextView tvError;
    private TextView tvTitle;
    private TextView tvComment;
    private TextView tvAsterisk;
    private String comment;
    private String hint;
    /**
     * When blank, getEmptyErrorMessage fills it with the title on first use.
     */
    private String customEmptyMessage;

    /**
     * Takes focus on the keyboard's Next action, ahead of any focus search.
     */
    private IValidation nextControl = null;

    /**
     * Constructor
     *
     * @param context
     */
    public EditTextControl(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException. No attributes
        // are read here, so every configurable field keeps its Java default.
        LayoutInflater inflater = ((Activity) this.getContext()).getLayoutInflater();
        inflater.inflate(R.layout.cnt_edit_text, this);
        init();
    }

    /**
     * Constructor
     *
     * @param context
     */
    public EditTextControl(Context context, int resourceID) {
        super(context);
        // The caller's layout must still contain the tvError, tvTitle, etValue, tvComment and
        // tvAsterisk ids, because init looks them up and uses them directly.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(resourceID, this);
        init();
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public EditTextControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cnt_edit_text, this);
        // Attributes are read into fields before init, because init applies them to the views.
        // Missing attributes fall back to the defaults given here, such as no length cap and Next
        // as the IME action.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextControl);
        _title = a.getString(R.styleable.EditTextControl_titleTxt);
        _regex = a.getString(R.styleable.EditTextControl_regex);
        type = a.getInt(R.styleable.EditTextControl_type, 0);
        _imeOptions = a.getInt(R.styleable.EditTextControl_imeOptions, 1);
        titleColor = a.getInt(R.styleable.EditTextControl_titleColor, -1);
        _maxLength = a.getInt(R.styleable.EditTextControl_maxLength, Integer.MAX_VALUE);
        _minLength = a.getInt(R.styleable.EditTextControl_minLength, 0);
        _mandatory = a.getBoolean(R.styleable.EditTextControl_mandatory, false);
        _mandatoryOnStart = a.getBoolean(R.styleable.EditTextControl_mandatoryOnStart, false);
        _showAsterisk = a.getBoolean(R.styleable.EditTextControl_showAsterisk, false);
        _rtl = a.getBoolean(R.styleable.EditTextControl_rtl, true);
        validationType = a.getInt(R.styleable.EditTextControl_validationType, 0);
        inputType = a.getInt(R.styleable.EditTextControl_android_inputType, 0);
        isSingleLine = a.getBoolean(R.styleable.EditTextControl_android_singleLine, false);
        isPassword = a.getBoolean(R.styleable.EditTextControl_android_password, false);
        lins = a.getInt(R.styleable.EditTextControl_android_lines, 1);
        errorType = a.getInt(R.styleable.EditTextControl_errorType, 0);
        hint = a.getString(R.styleable.EditTextControl_hint1);
        comment = a.getString(R.styleable.EditTextControl_message);
        tvError = (TextView) findViewById(R.id.tvError);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // recycle returns the TypedArray to the framework, so it must not be read after this call.
        a.recycle();
        init();
    }

    /**
     * Add constraint class as IValidatable
     *
     * @param constraint - class implements IValidatable
     */
    public void addConstraint(IValidatable constraint) {
        _constraints.add(constraint);
    }

    /**
     * Clear the error text
     */
    public void clearError() {
        // In the other error mode the error view is left as it is, and isValid hides it later
        // anyway.
        if (errorType == INSIDE_ERROR) {
            tvError.setText("");
            tvError.setVisibility(View.INVISIBLE);
        }
    }

    public void setHint() {
        if (errorType == INSIDE_ERROR) {
            // Falls back to the title when no hint attribute was given, so an empty field still
            // shows its label.
            String s = General.isNullOrWhiteSpace(hint) ? _title : hint;

            et.setHint(s);

            et.setHintTextColor(getResources().getColor(R.color.gray));
        }
    }

    public int getTitleHeight() {
        // Returns 0 until the view has been laid out.
        return tvTitle.getHeight();
    }

    public void clearText() {
    }

    /**
     * enable\disable the edit
     *
     * @param enabled
     */
    public void enabled(Boolean enabled) {
        et.setEnabled(enabled);
    }

    /**
     * prevent the selection menu (cut, copy, paste, etc...)
     *
     * @param prevent
     */
    public void preventActionMode(Boolean prevent) {
        // Turning prevention off only removes the callback. Long-click, selection and cursor
        // settings made by an earlier call stay off.
        if (!prevent)
            et.setCustomSelectionActionModeCallback(null);
        else {
            et.setLongClickable(false);
            et.setTextIsSelectable(false);
            et.setCursorVisible(false);
            // Returning false from onCreateActionMode cancels the selection menu before it
            // appears.
            et.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {

                }
            });
        }
    }

    /**
     * Check if control data is valid
     *
     * @return valid instance
     */
    @Override
    public ValidationObj isValid() {
        // A GONE control passes with an empty error whatever its text holds, while an INVISIBLE
        // one is still checked.
        if (getVisibility() == View.GONE) {
            return new ValidationObj(true, "");
        }
        boolean isValid = true;
        // The hint doubles as the error for an empty mandatory field, and the asterisk string is
        // used when no hint is set.
        String error = hint;
        clearError();
        if (_mandatory && General.isNullOrWhiteSpace(toString())) { //no data
            isValid = false;
            if (General.isNullOrWhiteSpace(error)) {
                error = getContext().getString(R.string.asterisk);
            }
        } else {
            // An empty field that is not mandatory also reaches this branch, and specificRegex
            // fails it with the empty-field message.
            ValidationObj validationObj = specificRegex();
            isValid = validationObj.isValid();
            error = validationObj.getError();

            if (validationObj.isValid()) {
                // Example: with _minLength 3, the text "ab" fails here, and the error is the
                // minLength string followed by 3.
                if (toString().length() < _minLength) { //data too short
                    isValid = false;
                    error = getContext().getString(R.string.minLength) + _minLength;
                } else {
                    if (toString().length() > _maxLength) { //data too long
                        isValid = false;
                        error = getContext().getString(R.string.maxLength) + _maxLength;
                    } else {

                        if (!General.isNullOrWhiteSpace(_regex)) {
                            // Example: _regex "[0-9]+;.{4}" accepts "1234" but rejects "12",
                            // because String.matches requires the second pattern to cover the
                            // whole text.
                            String[] regexes = _regex.split(";");
                            isValid = true;
                            error = getContext().getString(R.string.no_correct_pattern);

                            // The password-specific message applies only when _regex equals the
                            // english_and_numbers resource exactly and the password attribute is
                            // set.
                            if (_regex.equals(getResources().getString(R.string.english_and_numbers)) && isPassword) {
                                error = getResources().getString(R.string.english_and_numbers_error);
                            }

                            for (String regex : regexes) {
                                if (!toString().matches(regex)) { //no match for regex
                                    isValid = false;
                                }
                            }
                        } else { //check custom constraints

                            // Each failing constraint overwrites error with its first message, so
                            // the last failing constraint that supplies messages decides the text.
                            // A failure that supplies no messages leaves the error from
                            // specificRegex in place.
                            for (IValidatable constraint : _constraints) {
                                Response<Void> res = constraint.validate();
                                if (!res.isSucceeded()) { //true when the validation is succeeded
                                    isValid = false;
                                    if (res.getErrors() != null && res.getErrors().length > 0) {
                                        error = res.getErrors()[0];
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG, "isValid:" + isValid + "," + error);
        // Non-mandatory fields never show their error in the view; callers get it only from the
        // returned object.
        if (!isValid && _mandatory) {
            Log.d(TAG, error);
            tvError.setText(error);
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }

        // Re-applies the asterisk state on every check, the same way init does.
        if (_showAsterisk) {
            tvAsterisk.setText("*");
            tvAsterisk.setVisibility(View.VISIBLE);
        } else {
            tvAsterisk.setVisibility(View.GONE);
        }

        // The error text is dropped on success, so callers receive an empty message.
        if (isValid) {
            error = "";
        }

        return new ValidationObj(isValid, error);
    }


    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Null or the same listener is ignored. Nothing is passed to super; the stored listener
        // goes to the EditText once it exists.
        if (onClickListener != null && onClickListener != _onClickListener) {
            _onClickListener = onClickListener;
            if (et != null)
                et.setOnClickListener(_onClickListener);
        }
    }


    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The stored listener is called from the EditText's own focus listener set in init. Null
        // is ignored, so a listener once set cannot be removed here.
        if (onFocusChangeListener != null && onFocusChangeListener != _onFocusChangeListener)
            this._onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnTextChanged(IExecutable<String> delegate) {
        _onTextChanged = delegate;
    }

    public EditText getView() {
        return et;
    }

    /**
     * Initialize elements
     */
    private void init() {
        // Clicks on the whole control, the title or the error view all move focus into the
        // EditText and raise the keyboard.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                focus();
            }
        };

        tvError = (TextView) findViewById(R.id.tvError);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // On the first run et is still null, so this call only stores the listener. The
        // et.setOnClickListener call further down attaches it to the EditText.
        setOnClickListener(onClickListener);
        tvError.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);

        setDuplicateParentStateEnabled(true);

        et = (EditText) findViewById(R.id.etValue);

        tvComment = (TextView) findViewById(R.id.tvComment);
        tvAsterisk = (TextView) findViewById(R.id.tvAsterisk);
        // The comment view is hidden when no message attribute was given.
        if(General.isNullOrWhiteSpace(comment))
            tvComment.setVisibility(View.GONE);
        else tvComment.setText(comment);
        setInputType(et);
        setImeOptions(et);

        // A limit of 0 comes from the constructors without attributes, and then no filter is
        // added. The XML default of Integer.MAX_VALUE adds a filter that never trims in practice.
        if (_maxLength != 0) {
            et.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(_maxLength)
            });
        }

        tvTitle.setText(_title);
        // setSingleLine(isSingleLine) runs before setLines, and a lins of 1 then turns single-line
        // on even when the attribute said false.
        et.setSingleLine(isSingleLine);
        et.setLines(lins);
        if (lins == 1)
            et.setSingleLine();

        et.setOnClickListener(_onClickListener);

        et.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the title is shown as a label, and in INSIDE_ERROR mode the hint is
                // cleared so the title does not appear twice.
                if (hasFocus) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(_title);
                    if (errorType == INSIDE_ERROR)
                        et.setHint("");
                } else { //no focus - set title as edit text hint
                    // Only an empty field gets its hint back. INVISIBLE keeps the title's space,
                    // so the layout does not shift.
                    if (et.getText().toString().length() == 0 && errorType == INSIDE_ERROR) {
                        setHint();
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                }

                // The outside listener is called after the label handling, both when focus is
                // gained and when it is lost.
                if (_onFocusChangeListener != null)
                    _onFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isValid runs here and again in afterTextChanged, so each edit validates twice
                // and refreshes the error view each time.
                if (s.length() != 0 && _onTextChanged != null)
                    _onTextChanged.execute(s.toString());
                isValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isValid();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Validation runs on every editor action before focus moves, so leaving the field
                // by Next shows its error.
                isValid();
                // For Next, an explicit nextControl wins. Otherwise focus search tries right, then
                // down. The found view may be any View, and a view that refuses focus is logged.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true;
                    if (nextControl != null) {
                        nextControl.focus();
                    } else {
                        View nextView = v.focusSearch(View.FOCUS_RIGHT);
                        if (nextView != null) {
                            boolean isFocused = nextView.requestFocus(View.FOCUS_RIGHT);
                            if (!isFocused) {
                                Log.w(TAG, "unfocusable view...");
                            }
                        } else {
                            nextView = v.focusSearch(View.FOCUS_DOWN);
                            if (nextView != null) {
                                boolean isFocused = nextView.requestFocus(View.FOCUS_DOWN);
                                if (!isFocused) {
                                    Log.w(TAG, "unfocusable view...");
                                }
                            }
                        }


                    }
                } else {
                    // Search and Done hide the keyboard. Any other action returns false, so the
                    // EditText's default handling applies.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        handled = true;
                    }
                }

                return handled;
            }
        });

        //set error asterics if should
        if (_mandatory && _mandatoryOnStart) {
            // The asterisk message appears before any input only when both flags are set, and the
            // first isValid call then replaces or hides it.
            tvError.setText(getContext().getString(R.string.asterisk));
            tvError.setVisibility(View.VISIBLE);
        }
        // Focus is cleared before setHint, so the control starts in its unfocused look with the
        // hint shown.
        et.clearFocus();

        setHint(); //if hint isn't set - just set as title

        // The XML default gives right gravity. The constructors without attributes leave _rtl
        // false, so they get left gravity.
        if (_rtl)
            et.setGravity(Gravity.RIGHT);
        else
            et.setGravity(Gravity.LEFT);

        if (titleColor != -1) {
            tvTitle.setTextColor(titleColor);
        }

        if (_showAsterisk) {
            tvAsterisk.setText("*");
            tvAsterisk.setVisibility(View.VISIBLE);
        } else {
            tvAsterisk.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        // The title is shown and the hint cleared because the field is about to hold text. setText
        // then fires the TextWatcher, which runs isValid and, for non-empty text, the text-changed
        // delegate.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(_title);
        et.setHint("");
        et.setText(text);
    }

    @Override
    public void focus() {
        // Touch-mode focusability is set first, because in touch mode requestFocus fails on a view
        // that is not focusable in touch mode.
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard, and the system may decline the request.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void setNextControl(IValidation nextControl) {
        this.nextControl = nextControl;
    }

    public Editable getText() {
        return et.getText();
    }

    @Override
    public String toString() {
        // Returns the plain text, which isValid uses for every length and pattern check.
        return et.getText().toString();
    }

    public void setTextColor(int color) {
        // Takes a color resource id, not a color value; a raw ARGB int makes the lookup throw
        // Resources.NotFoundException. setTitleColor below works the same way.
        et.setTextColor(getResources().getColor(color));
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Set the IME options of the EditText.
     * Supported values: "Next", "Done"
     *
     * @param et
     */
    private void setImeOptions(EditText et) {
        // Example: an attribute of 2 gives Done, while 0 (the value without attributes), 1 and any
        // other value give Next.
        switch (_imeOptions) {
            case 1:
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case 2:
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
        }
    }

    private void setInputType(EditText et) {
        // Switches on raw numbers: 0 gives plain text, 1 email, 2 password, 3 the phone keypad,
        // and 4 multi-line text with lins lines.
        switch (type) {
            case 0:
                et.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 2:
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                et.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                et.setLines(lins); //set size multilines size

                break;
            default:
                et.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        // A nonzero android:inputType replaces the class set above, and the password attribute is
        // honoured only on this path.
        if (inputType != 0) {
            et.setInputType(inputType);
            if (isPassword) {
                // Posted so it runs after init has finished, including its setSingleLine calls.
                // Those calls install their own transformation method and would otherwise replace
                // the password masking.
                et.post(new Runnable() {
                    @Override
                    public void run() {
                        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                });
            }
        }
    }

    /**
     * Check with regular expressions
     *
     * @return ValidationObj that define validation
     */
    public ValidationObj specificRegex() {
        ValidationObj obj = new ValidationObj(true, "");
        // String concatenation turns the Editable into a String.
        String input = "" + et.getText();

        // Blank input fails with the empty-field message before the type switch, whatever
        // validationType holds.
        if (General.isNullOrWhiteSpace(input))
            return new ValidationObj(false, getEmptyErrorMessage());

        switch (validationType) {
            case NON:
                break;
            case EMAIL: {
                boolean b = Patterns.EMAIL_ADDRESS.matcher(input).matches();
                if (!b)
                    obj = new ValidationObj(false, getContext().getString(R.string.msg_email));
                break;
            }
            case PHONE:
                // Numbers starting with "05" need exactly 10 characters, other numbers need 9 or
                // 10, and both must match Patterns.PHONE. Example: "0501234567" passes, "05012345"
                // fails the first test, and "031234567" passes the second.
                if ((input.startsWith("05") && input.length() != 10) || !Patterns.PHONE.matcher(input).matches())
                    obj = new ValidationObj(false, getContext().getString(R.string.msg_phone));
                else if (!(input.length() >= 9 && input.length() <= 10) || !Patterns.PHONE.matcher(input).matches()) {
                    obj = new ValidationObj(false, getContext().getString(R.string.msg_phone));
                }
                break;
            case TZ:
                if (!validTZ(input))
                    obj = new ValidationObj(false, getContext().getString(R.string.msg_tz));
                break;
            case CAR:
                obj = new ValidationObj(false, getContext().getString(R.string.msg_car));
                break;
            case NAME: {
                // The pattern comes from a string resource and must match the whole input.
                String pattern = getContext().getString(R.string.regex_last_name);
                Pattern r = Pattern.compile(pattern);

                boolean b = r.matcher(input).matches();
                if (!b)
                    obj = new ValidationObj(false, getContext().getString(R.string.msg_user_name));
                break;
            }
            case MOBILE:
                // Only a 10-character number that starts with "05" and matches Patterns.PHONE
                // passes; any other input falls through to the mobile error.
                if ((input.startsWith("05") && input.length() == 10)
                        && (Patterns.PHONE.matcher(input).matches()))
                    break;

                obj = new ValidationObj(false, getContext().getString(R.string.msg_mobile));
                break;
        }

        return obj;
    }

    /**
     * Get error message for empty input
     *
     * @return String the error message
     */
    public String getEmptyErrorMessage() {
        // A blank custom message is replaced by the title and stored, so getCustomEmptyMessage
        // returns the title from then on. Example: the title "City" gives the alert_fill_ditails
        // string, a space and "City".
        if (General.isNullOrWhiteSpace(customEmptyMessage))
            customEmptyMessage = _title;
        return getContext().getString(R.string.alert_fill_ditails) + " " + customEmptyMessage;
    }

    /**
     * Check if valid TZ ID identification number with luhn algorithm
     *
     * @param tz
     * @return isValid
     */
    public static boolean validTZ(String tz) {
        boolean isValid = true;

            Pattern pattern;

            // matches() needs the whole string to fit, so only strings of 5 to 9 digits pass.
            pattern = Pattern.compile("\\d{5,9}$");
            if (!pattern.matcher(tz).matches())
                isValid = false;
            else {
                // Padding to 9 digits fixes each digit's weight by its place in the 9-digit form.
                if (tz.length() < 9)
                    while (tz.length() < 9)
                        tz = "0" + tz;
                int mone = 0;
                int incNum;
                // Weights alternate 1 and 2 from the left, and a doubled digit above 9 loses 9,
                // which equals the sum of its two digits. Example: "00018" pads to "000000018",
                // the 1 at index 7 doubles to 2, and the 8 at index 8 stays 8. The sum is 10,
                // which divides by 10, so the number is valid.
                for (int i = 0; i < 9; i++) {
                    incNum = General.tryParseInt("" + tz.charAt(i));
                    incNum *= (i % 2) + 1;
                    if (incNum > 9)
                        incNum -= 9;
                    mone += incNum;
                }
                if (mone % 10 != 0)
                    isValid = false;
            }
        return isValid;
    }

    @Override
    public String getCustomEmptyMessage() {
        return customEmptyMessage;
    }

    public void setCustomEmptyMessage(String customEmptyMessage) {
        this.customEmptyMessage = customEmptyMessage;
    }
}

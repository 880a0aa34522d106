/*
 * Builds EditTextControl and DropDownControl views from Robolectric attribute sets inside a plain
 * Activity and checks the ValidationObj that isValid returns. field() always sets the title
 * "Field" before the given pairs, check() sets the text and then validates, and assertInvalid
 * compares the error with a string resource, so each case reads as an input and its expected
 * message.
 */
package com.velrotix.metroui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velrotix.metroui.R;
import com.velrotix.metroui.models.ValidationObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

/**
 * The form rules every screen's validation rests on (EditTextControl, DropDownControl).
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A field titled "Field", with the given attributes (attr id, value) pairs. */
    private EditTextControl field(Object... attrs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet().addAttribute(R.attr.titleTxt, "Field");
        // Arguments alternate attribute ids and string values; an odd count runs past the array
        // and a value of the wrong type fails its cast.
        for (int i = 0; i < attrs.length; i += 2)
            builder.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        return new EditTextControl(activity, builder.build());
    }

    private ValidationObj check(EditTextControl field, String text) {
        // isValid reads the text as it is at that moment, so the text must be set first.
        field.setText(text);
        return field.isValid();
    }

    private void assertInvalid(int message, ValidationObj result) {
        assertFalse(result.isValid());
        assertEquals(activity.getString(message), result.getError());
    }

    @Test
    public void validationTypesCheckTheirFormat() {
        EditTextControl email = field(R.attr.validationType, "email");
        assertTrue(check(email, "dana@example.com").isValid());
        assertInvalid(R.string.msg_email, check(email, "dana@example"));

        EditTextControl phone = field(R.attr.validationType, "phone");
        // The test expects ten digits starting 05 and nine starting 02 to pass, and each of them
        // one digit short to fail.
        assertTrue(check(phone, "0501234567").isValid());
        assertTrue(check(phone, "021234567").isValid());
        assertInvalid(R.string.msg_phone, check(phone, "050123456"));
        assertInvalid(R.string.msg_phone, check(phone, "0212345"));

        EditTextControl mobile = field(R.attr.validationType, "mobile");
        assertTrue(check(mobile, "0521234567").isValid());
        assertInvalid(R.string.msg_mobile, check(mobile, "0221234567"));

        EditTextControl name = field(R.attr.validationType, "name");
        assertTrue(check(name, "Dana Levi-Cohen").isValid());
        assertInvalid(R.string.msg_user_name, check(name, "Dana2"));

        EditTextControl car = field(R.attr.validationType, "car");
        assertInvalid(R.string.msg_car, check(car, "1234567"));
    }

    @Test
    public void idNumberNeedsItsCheckDigit() {
        EditTextControl id = field(R.attr.validationType, "tz");
        assertTrue(check(id, "123456782").isValid());
        assertInvalid(R.string.msg_tz, check(id, "123456789"));
        // shorter numbers are read with leading zeros: 012345674
        assertTrue(check(id, "12345674").isValid());
        assertInvalid(R.string.msg_tz, check(id, "12345678"));
    }

    @Test
    public void emptyFieldFailsAndOnlyMandatoryOnesShowTheError() {
        EditTextControl mandatory = field(R.attr.mandatory, "true", R.attr.hint1, "Your e-mail");
        // A single space is expected to count as empty; the hint then becomes the error text.
        ValidationObj result = check(mandatory, " ");
        assertFalse(result.isValid());
        assertEquals("Your e-mail", result.getError());
        View error = mandatory.findViewById(R.id.tvError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(check(mandatory, "x").isValid());
        assertEquals(View.GONE, error.getVisibility());

        // A mandatory field without a hint gives the asterisk string as its error.
        assertInvalid(R.string.asterisk, check(field(R.attr.mandatory, "true"), ""));

        EditTextControl optional = field();
        result = check(optional, "");
        // The error is the fill-in string, a space and the title, yet for an optional field the
        // error view stays hidden.
        assertEquals(activity.getString(R.string.alert_fill_ditails) + " Field", result.getError());
        assertEquals(View.GONE, optional.findViewById(R.id.tvError).getVisibility());

        // A hidden field passes even though its text is still empty.
        optional.setVisibility(View.GONE);
        assertTrue(optional.isValid().isValid());
    }

    @Test
    public void lengthLimits() {
        EditTextControl min = field(R.attr.minLength, "6");
        ValidationObj result = check(min, "abcde");
        assertFalse(result.isValid());
        // The limit is appended to the message, so the error is the minLength string followed by
        // 6.
        assertEquals(activity.getString(R.string.minLength) + 6, result.getError());
        assertTrue(check(min, "abcdef").isValid());

        EditTextControl max = field(R.attr.maxLength, "4");
        // maxLength cuts the text rather than failing it: six digits pass and only 1234 is kept.
        assertTrue(check(max, "123456").isValid());
        assertEquals("1234", max.toString());
    }

    @Test
    public void everyRegexMustMatch() {
        // The attribute holds several patterns split on ';', and the whole text must match each
        // one: "ab" fails the three-character pattern and "abC" the lower-case one.
        EditTextControl field = field(R.attr.regex, "[a-z]+;.{3,}");
        assertTrue(check(field, "abc").isValid());
        assertInvalid(R.string.no_correct_pattern, check(field, "ab"));
        assertInvalid(R.string.no_correct_pattern, check(field, "abC"));

        // Uses the string resource itself as the pattern; with the password attribute the expected
        // error is english_and_numbers_error instead of no_correct_pattern.
        EditTextControl password = field(R.attr.regex, activity.getString(R.string.english_and_numbers),
                android.R.attr.password, "true");
        assertTrue(check(password, "abc123").isValid());
        assertInvalid(R.string.english_and_numbers_error, check(password, "abc 123"));
    }

    @Test
    public void dropDownNeedsAChoice() {
        // android:text gives the title used in the message, and insideError is expected to show
        // tvError when validation fails.
        DropDownControl dropDown = new DropDownControl(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Gender")
                .addAttribute(R.attr.dErrorType, "insideError").build());
        ValidationObj result = dropDown.isValid();
        assertFalse(result.isValid());
        assertEquals(activity.getString(R.string.alert_choose_ditails) + " Gender", result.getError());
        assertEquals(View.VISIBLE, dropDown.findViewById(R.id.tvError).getVisibility());

        dropDown.setText("Female");
        assertTrue(dropDown.isValid().isValid());
    }
}

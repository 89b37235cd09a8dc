/*
 * Models an HTML input element whose current value and checked state are kept apart from its
 * "value" and "checked" attributes, and are read from those attributes only on first use. An
 * attribute observer set up in the constructor sends each attribute change to indexIn, which
 * re-syncs the checked state or re-sanitizes the value, depending on the attribute. setValue and
 * value-related attribute changes both pass through sanitizeValue, which normalizes or blanks the
 * value according to the type attribute, using the date, month, week, time, colour and
 * datetime-local validators further down. Checking the element clears the other radios with the
 * same name in its form.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.core.base.pd.internal.globalization.CalendarInfo;
import com.belvovio.parser.internal.core.base.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.core.base.pd.internal.helpers.IntFlag;
import com.belvovio.parser.internal.core.base.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.core.base.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.IObjectCollection;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io.ObjectCollection;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.core.base.pd.internal.ms.System.StringExtensions;

import java.util.Iterator;

public class InputElement extends HtmlElement {
    // attribute names and input types, looked up by index
    private static final IntFlag inputTypes = new IntFlag("type",
            "checked", "multiple", "value", "name", "email", "url", "text", "search", "tel", "password", "date",
            "month", "week", "time", "color", "datetime-local");

    /**
     * Filled by getForm from the nearest FormElement ancestor, or set directly by setForm; once
     * non-null it is not looked up again, even if the element is moved.
     */
    private FormElement form;

    /**
     * Set once checkedState has been taken from the "checked" attribute or set by setChecked, so
     * loadCheckedState reads the attribute at most once.
     */
    private boolean checkedLoaded;

    /**
     * Set once value has been taken from the "value" attribute or set by setValue; after that,
     * getValue returns the stored value and no longer reads the attribute.
     */
    private boolean valueLoaded;

    private boolean checkedState;

    private boolean dirtyFlag = false;

    private String value;

    private IObjectCollection writer = new ObjectCollection();

    public InputElement(QualifiedName name, HtmlDocument document) {
        super(name, document);
        // Both flags start cleared, so the "checked" attribute keeps driving checkedState in
        // indexIn until setChecked marks CheckedChanged.
        flags.setFlag(ElementFlags.ValueChanged, false);
        flags.setFlag(ElementFlags.CheckedChanged, false);
        // react to attribute changes
        getAttributes().addObserver(ActionObserver.of(new Callback() {
            // Runs for every attribute change on this element; invoke below casts the untyped
            // argument to Attr before handing it here.
            public void handle(Attr attr) {
                indexIn(attr);
            }

            @Override
            public void invoke(Object arg) {
                handle((Attr) arg);
            }
        }));
    }

    public String getDefaultValue() {
        return getAttributeValue("value", StringExtensions.Empty);
    }

    /**
     * The current value is loaded from the old attribute before the attribute changes; otherwise a
     * later getValue would lazily read the new default as the current value.
     */
    public void setDefaultValue(String value) {
        loadValue();
        setAttribute("value", value);
    }

    public boolean getDefaultChecked() {
        return hasAttribute("checked");
    }

    /**
     * Loads the current checked state from the old attribute first, for the same reason as
     * setDefaultValue.
     */
    public void setDefaultChecked(boolean value) {
        loadCheckedState();
        toggleAttribute("checked", value);
    }

    public FormElement getForm() {
        if (form == null)
            form = getAncestorOfType(FormElement.class);
        return form;
    }

    public void setForm(FormElement form) {
        this.form = form;
    }

    public IObjectCollection getWriter() {
        return writer;
    }

    public String getAccept() {
        return getAttributeValue("accept", StringExtensions.Empty);
    }

    public void setAccept(String value) {
        setAttribute("accept", value);
    }

    public String getAccessKey() {
        return getAttributeValue("accesskey", StringExtensions.Empty);
    }

    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    public String getAlign() {
        return getAttributeValue("align", StringExtensions.Empty);
    }

    public void setAlign(String value) {
        setAttribute("align", value);
    }

    public String getAlt() {
        return getAttributeValue("alt", StringExtensions.Empty);
    }

    public void setAlt(String value) {
        setAttribute("alt", value);
    }

    public boolean getChecked() {
        loadCheckedState();
        return checkedState;
    }

    public void setChecked(boolean value) {
        // After this the "checked" attribute no longer changes checkedState through indexIn's
        // checked case. Checking clears the other radios, which are set with false, so the
        // clearing does not cascade.
        flags.setFlag(ElementFlags.CheckedChanged, true);
        checkedState = value;
        checkedLoaded = true;
        if (checkedState)
            uncheckOtherRadios();
    }

    public boolean getDisabled() {
        return hasAttribute("disabled");
    }

    public void setDisabled(boolean value) {
        toggleAttribute("disabled", value);
    }

    public String getList() {
        return getAttributeValue("list", StringExtensions.Empty);
    }

    public void setList(String list) {
        setAttribute("list", list);
    }

    public int getMaxLength() {
        // Falls back to Short.MAX_VALUE (32767) when the attribute is absent.
        return getShortAttribute("maxlength", Short.MAX_VALUE);
    }

    public void setMaxLength(int value) {
        setIntAttribute("maxlength", value);
    }

    public String getName() {
        return getAttributeValue("name", StringExtensions.Empty);
    }

    public void setName(String value) {
        setAttribute("name", value);
    }

    public boolean getReadOnly() {
        return hasAttribute("readonly");
    }

    public void setReadOnly(boolean value) {
        toggleAttribute("readonly", value);
    }

    public int getSize() {
        return getIntAttribute("size", 20);
    }

    public void setSize(int value) {
        setIntAttribute("size", value);
    }

    public String getSrc() {
        return getAttributeValue("src", StringExtensions.Empty);
    }

    public void setSrc(String value) {
        setAttribute("src", value);
    }

    public int getTabIndex() {
        return getIntAttribute("tabindex", 0);
    }

    public void setTabIndex(int value) {
        setIntAttribute("tabindex", value);
    }

    public String getType() {
        // Because of the "text" fallback, an input with no type attribute is sanitized like text,
        // with CR and LF removed.
        return getAttributeValue("type", "text");
    }

    public void setType(String value) {
        setAttribute("type", value);
    }

    public String getUseMap() {
        return getAttributeValue("usemap", StringExtensions.Empty);
    }

    public void setUseMap(String value) {
        setAttribute("usemap", value);
    }

    public String getValue() {
        loadValue();
        return value;
    }

    public void setValue(String value) {
        // valueLoaded is set before sanitizing, so the getValue calls inside sanitizeValue return
        // this new value and not the attribute; for example, with type text, "a\r\nb" becomes
        // "ab".
        this.value = value;
        valueLoaded = true;
        flags.setFlag(ElementFlags.ValueChanged, true);
        sanitizeValue();
    }

    private void loadCheckedState() {
        if (checkedLoaded)
            return;

        checkedState = getDefaultChecked();
        checkedLoaded = true;
    }

    private void indexIn(Attr attr) {
        // The case numbers are positions in the inputTypes list (0 is "type", up to 16 for
        // "datetime-local"); inserting or reordering names there shifts this switch and the one in
        // sanitizeValue. Names not in the list go to default.
        switch (inputTypes.indexOf(attr.getName())) {
            case 1:  // checked
                // Only while the checked state has not been set directly does it follow whether
                // the attribute is present; becoming checked also clears the rest of the radio
                // group.
                if (!flags.isSet(ElementFlags.CheckedChanged) && hasAttribute("checked")) {
                    checkedState = true;
                    uncheckOtherRadios();
                }

                if (!flags.isSet(ElementFlags.CheckedChanged) && !hasAttribute("checked"))
                    checkedState = false;

                break;
            case 2: // multiple
            case 3: // value
                // Changing "multiple" or "value" re-sanitizes the current value; adding "multiple"
                // to an email input, for instance, switches it to per-address trimming.
                flags.setFlag(ElementFlags.ValueChanged, true);
                sanitizeValue();
                break;

            case 4: // name
                // Unlike the checked case, this resets checkedState to the attribute's presence
                // whether or not CheckedChanged is set.
                checkedState = hasAttribute("checked");
                break;

            default:
                break;
        }
    }

    // clears the other radio buttons of the same group in the form
    private void uncheckOtherRadios() {
        // Without a form there is no group to search, so nothing is cleared.
        if (getForm() == null)
            return;

        Iterator iterator = getForm().getElements().getEnumerator();
        try {
            while (iterator.hasNext()) {
                Element element = (Element) iterator.next();
                if (!element.getTagName().equals("INPUT"))
                    continue;

                InputElement input = ValueConverter.castTo(element, InputElement.class);

                // A match is an element with tag name "INPUT" that is a radio whose normalized
                // name equals this element's normalized name and which is not this element.
                if (input != null && "radio".equals(input.getType()) && input.getName() != null && StringExtensions.areEqual(StringExtensions.normalize(input.getName()), StringExtensions.normalize(getName()))
                        && !equals(input))
                    input.setChecked(false);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if setChecked throws
            // part way through the loop.
            if (ValueConverter.isInstanceOf(iterator, Disposable.class))
                ((Disposable) (iterator)).dispose();
        }
    }

    private void loadValue() {
        if (valueLoaded)
            return;

        value = getDefaultValue();
        valueLoaded = true;
    }

    private void sanitizeValue() {
        // Types in inputTypes that have no case here, and types absent from the list, leave the
        // value as it is.
        switch (inputTypes.indexOf(getType())) {
            case 5: // email
                if (hasAttribute("multiple")) {
                    // With "multiple", the value is split on commas, each part is trimmed and the
                    // parts are rejoined, so " a@x , b@y " becomes "a@x,b@y"; line breaks are not
                    // removed on this path.
                    String[] sections = StringExtensions.split(getValue(), new String[]{","}, 1);

                    for (int i = 0; i < sections.length; i++)
                        sections[i] = StringExtensions.trim(sections[i]);

                    value = StringExtensions.join(",", sections);
                    break;
                }

                // A single email and a url (below) both lose every CR and LF and are then trimmed
                // at both ends.
                value = StringExtensions.trim(StringExtensions.replace(StringExtensions.replace(getValue(),
                        "\r", StringExtensions.Empty), "\n", StringExtensions.Empty));
                break;
            case 6: // url
                value = StringExtensions.trim(StringExtensions.replace(StringExtensions.replace(getValue(),
                        "\r", StringExtensions.Empty), "\n", StringExtensions.Empty));
                break;
            case 7: // text
            case 8: // search
            case 9: // tel
            case 10: // password
                // These text-like types lose CR and LF but keep leading and trailing spaces.
                value = StringExtensions.replace(StringExtensions.replace(getValue(),
                        "\r", StringExtensions.Empty), "\n", StringExtensions.Empty);
                break;
            case 11: // date
                if (!isValidDate(getValue()))
                    value = StringExtensions.Empty;
                break;
            case 12: // month
                if (!isValidMonth(getValue()))
                    value = StringExtensions.Empty;
                break;
            case 13: // week
                if (!isValidWeek(getValue()))
                    value = StringExtensions.Empty;
                break;
            case 14: // time
                if (!isValidTime(getValue()))
                    value = StringExtensions.Empty;
                break;
            case 15: // color
                // An invalid colour becomes "#000000"; a valid one is lowercased, so "#AABBCC"
                // becomes "#aabbcc".
                if (!isValidColor(getValue())) {
                    value = "#000000";
                    break;
                }

                value = StringExtensions.toLowerInvariant(getValue());
                break;
            case 16: // datetimelocal
                if (!isValidDateTimeLocal(getValue())) {
                    value = StringExtensions.Empty;
                    break;
                }

                value = getValue();
                break;
            default:
                break;
        }
    }

    private boolean isValidDateTimeLocal(String text) {
        // Valid only when splitting on 'T' yields exactly two parts, a date that passes
        // isValidDate followed by a time that passes parseTime.
        String[] sections = StringExtensions.splitByChars(text, new char[]{'T'}, (short) 1);
        return sections.length == 2 && isValidDate(sections[0]) && isValidTime(sections[1]);
    }

    private boolean isValidColor(String text) {
        // Accepts exactly '#' followed by six hex digits; a three-digit form such as "#abc" is
        // rejected.
        if (text.length() != 7)
            return false;

        if (text.charAt(0) != '#')
            return false;

        for (int i = 1; i < 7; i++) {
            if (!CssErrors.isHexDigit(text.charAt(i)))
                return false;
        }

        return true;
    }

    private boolean isValidTime(String text) {
        // Only the success flag of parseTime is used; the parsed hour, minute and second values
        // are discarded.
        int h = 0;
        int m = 0;
        float s = 0F;
        return parseTime(text, new int[]{h}, new int[]{m}, new float[]{s});
    }

    /**
     * Accepts "HH:mm", "HH:mm:ss" or "HH:mm:ss.fff" with at most 12 characters; ss marks that the
     * text has ended, so the later checks are skipped.
     */
    private boolean parseTime(String text, int[] h, int[] m, float[] s) {
        boolean ss = false;
        h[0] = 0;
        m[0] = 0;
        s[0] = 0F;

        int length = text.length();

        // Shorter than "HH:mm" cannot hold the two two-digit fields and the colon.
        if (length < 5)
            return false;

        int[] parsedHour = {0};
        boolean error = !IntParser.tryParse(StringExtensions.substring(text, 0, 2), parsedHour);
        int hour = parsedHour[0];

        if (error)
            return false;

        if (hour < 0 || hour > 23)
            return false;

        if (text.charAt(2) != ':')
            return false;

        int[] parsedMinutes = {0};
        error = !IntParser.tryParse(StringExtensions.substring(text, 3, 2), parsedMinutes);
        int minutes = parsedMinutes[0];

        if (error)
            return false;

        if (minutes < 0 || minutes > 59)
            return false;

        // A five-character text such as "09:30" is complete here: hour 9 and minute 30 are stored,
        // and seconds and fraction stay 0.
        if (length == 5) {
            ss = true;
            h[0] = hour;
            m[0] = minutes;
        }

        // Past five characters there must be ":ss"; a text like "09:30:" (length 6) is rejected.
        if (!ss && (length < 8 || text.charAt(5) != ':'))
            return false;

        int[] parsedSeconds = {0};
        error = !ss && !IntParser.tryParse(StringExtensions.substring(text, 6, 2), parsedSeconds);
        int seconds = parsedSeconds[0];

        if (error)
            return false;

        if (!ss && (seconds < 0 || seconds > 59))
            return false;

        // Exactly eight characters, such as "09:30:15", ends after the seconds with s set to 15.
        if (!ss && length == 8) {
            s[0] = seconds;
            ss = true;
        }

        if (!ss && text.charAt(8) != '.')
            return false;

        int[] parsedMs = {0};
        // The fraction is read from index 9 to the end, and the length cap below limits it to at
        // most three characters.
        error = !ss && !IntParser.tryParse(StringExtensions.substringFrom(text, 9), parsedMs);
        int ms = parsedMs[0];

        if (error)
            return false;

        if (!ss && length > 12)
            return false;

        // Seconds and fraction are joined as text and parsed as a float into s, so "09:30:15.250"
        // gives "15.250"; the short forms give "0.0" or "15.0".
        if (!FloatFormatter.tryParse(StringExtensions.concat(IntParser.format(seconds), ".", IntParser.format(ms)), 0xA7, CultureInfo.getInvariant(), s))
            return false;

        return true;
    }

    private boolean isValidDate(String text) {
        DateTime date = new DateTime();
        DateTime[] parsedDate = {date};
        // Any text that DateTime.tryParse accepts counts as valid; only when that fails is the
        // strict "yyyy-MM-dd" check below applied.
        boolean parsed = DateTime.tryParse(text, parsedDate);
        parsedDate[0].cloneTo(date);
        if (parsed)
            return true;

        if (text.length() != 10)
            return false;

        int[] year = {0};
        int[] month = {0};
        // The first seven characters must form a valid "yyyy-MM", which also supplies the year and
        // month used for the day limit.
        boolean error = !parseYearMonth(StringExtensions.substring(text, 0, 7), year, month);
        if (error)
            return false;
        if (text.charAt(7) != '-')
            return false;

        int[] day = {0};
        error = !IntParser.tryParse(StringExtensions.substring(text, 8, 2), day);
        if (error)
            return false;
        // The day must be between 1 and the number of days in that month, so day 31 in a 30-day
        // month is rejected.
        if (day[0] <= 0 || day[0] > DateTime.daysInMonth(year[0], month[0]))
            return false;

        return true;
    }

    private boolean isValidWeek(String text) {
        // Expects "yyyy-Www": a four-digit year from 1 to 9999, a hyphen, a capital W and a
        // two-digit week number.
        if (text.length() != 8)
            return false;

        int[] parsedYear = {0};

        boolean error = !IntParser.tryParse(StringExtensions.substring(text, 0, 4), parsedYear);
        int year = parsedYear[0];

        if (error)
            return false;

        if (year <= 0 || year > 9999)
            return false;

        if (text.charAt(4) != '-')
            return false;

        if (text.charAt(5) != 'W')
            return false;

        int[] parsedWeek = {0};
        error = !IntParser.tryParse(StringExtensions.substring(text, 6, 2), parsedWeek);
        int week = parsedWeek[0];
        if (error)
            return false;

        // The upper limit depends on the year and on the calendar rules used by weeksInYear.
        int weeksPerYear = weeksInYear(year);
        if (week < 1 || week > weeksPerYear)
            return false;

        return true;
    }

    // week number of December 31st of the given year
    private int weeksInYear(int year) {
        // The result depends on CalendarInfo's first day of week and minimum days in the first
        // week, so the same year can give different limits under different settings.
        CalendarInfo info = CalendarInfo.getInstance();
        DateTime end = new DateTime(year, 12, 31);
        return info.getCalendar().getWeekOfYear(end.getDate(), info.getFirstDayOfWeek(), info.getMinDaysInWeek());
    }

    private boolean isValidMonth(String text) {
        int year = 0;
        int month = 0;
        // Only the success flag is kept; the parsed year and month are discarded.
        return parseYearMonth(text, new int[]{year}, new int[]{month});
    }

    /**
     * Both outputs are reset to 0 first and then filled as parsing goes on, so after a failure
     * they may hold a partial result, such as a year with month 0.
     */
    private boolean parseYearMonth(String text, int[] year, int[] month) {
        year[0] = 0;
        month[0] = 0;

        // Only exactly "yyyy-MM" fits; "2024-1" (six characters) and forms with extra text fail
        // here.
        if (text.length() != 7)
            return false;

        boolean errorYear = !IntParser.tryParse(StringExtensions.substring(text, 0, 4), year);

        if (errorYear)
            return false;

        if (year[0] <= 0 || year[0] > 9999)
            return false;

        if (text.charAt(4) != '-')
            return false;

        if (!IntParser.tryParse(StringExtensions.substring(text, 5, 2), month))
            return false;

        if (month[0] < 1 || month[0] > 12)
            return false;

        return true;
    }

}

/*
 * Holds a header value that is either a date-time, kept by the parent class, or a duration kept in
 * the date field, and keeps at most one of the two set at a time. Parsing tries the parent's
 * date-time format first and falls back to a duration. Setting either kind clears the other and
 * updates the value-type parameter.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class DateHeader extends AbstractSettingsItem {
    static final String DATE_KIND = StringDecoder.decode(new byte[]{});

    private Duration2 date;

    public Duration2 getDate() {
        return date;
    }

    public void setDate(Duration2 value) {
        date = value;
        // Calls the parent directly to clear the date-time, because the override below would also
        // null the duration just stored.
        super.applyFlag((DateTimeValue) null);
        if (getParameter(HeaderField.VALUE_KIND) != null) {
            getParameters().setValueType(ValueDataType.DURATION);
        }
    }

    public DateHeader() {
        super(DATE_KIND);
    }

    public DateHeader(FieldKind kind, String rawValue) {
        super(DATE_KIND, kind);
        setValue(rawValue);
    }

    public DateHeader(Duration2 date) {
        super(DATE_KIND);
        setDate(date);
    }

    public DateHeader(DateTimeValue date) {
        super(DATE_KIND);
        applyFlag(date);
    }

    @Override
    protected void setValue(String value) {
        try {
            super.setValue(value);
            date = null;
        } catch (FormatException e) {
            // Text the parent cannot parse as a date-time is kept as a duration, and the parent's
            // date-time is cleared.
            date = new Duration2(value);
            super.applyFlag((DateTimeValue) null);
        }
    }

    @Override
    protected String getValue() {
        return (date != null) ? date.toString() : super.getValue();
    }

    @Override
    protected void applyFlag(DateTimeValue value) {
        super.applyFlag(value);
        date = null;
        getParameters().setValueType(ValueDataType.DATE_TIME);
    }
}

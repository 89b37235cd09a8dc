/*
 * Keeps a header element's text even when it cannot be parsed, holding it as a RawValue instead of
 * rejecting it. setValue tries the base parser and falls back to a RawValue on FormatException.
 * getValue returns that RawValue's text in preference to the base value. Setting a read-only flag
 * discards the RawValue and marks the value structured, while setting a RawValue clears the base
 * flag and marks it raw when a RAW_VALUE_PARAMETER parameter is present.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class HeaderValue extends ReadOnlyElement {

    /**
     * Non-null only while the value is held unparsed; while it is set, getValue returns its text
     * instead of the base value.
     */
    private RawValue parsedValue;

    public RawValue getParsedValue() {
        return parsedValue;
    }

    public void setParsedValue(RawValue value) {
        parsedValue = value;
        super.setReadOnlyFlag((BooleanProperty) null);
        if (findParameter(NamedValue2.RAW_VALUE_PARAMETER) != null) {
            getFlags().setFlag(VCardKnownName.RAW_VALUE);
        }
    }

    public HeaderValue() {
        super(ELEMENT_KIND);
    }

    public HeaderValue(ItemList parent, String name) {
        super(ELEMENT_KIND, parent);
        setValue(name);
    }

    public HeaderValue(RawValue value) {
        super(ELEMENT_KIND);
        setParsedValue(value);
    }

    public HeaderValue(BooleanProperty readOnlyFlag) {
        super(ELEMENT_KIND);
        setReadOnlyFlag(readOnlyFlag);
    }

    @Override
    protected void setValue(String value) {
        try {
            super.setValue(value);
            // A successful parse drops any earlier RawValue, so getValue falls through to the
            // newly parsed base value.
            parsedValue = null;
        } catch (FormatException ignored) {
            // keep the text as it is when it cannot be parsed
            parsedValue = new RawValue(value);
            super.setReadOnlyFlag((BooleanProperty) null);
        }
    }

    @Override
    protected String getValue() {
        if (parsedValue != null) {
            return parsedValue.toString();
        } else {
            return super.getValue();
        }
    }

    @Override
    protected void setReadOnlyFlag(BooleanProperty value) {
        super.setReadOnlyFlag(value);
        // Clearing parsedValue means any raw text is forgotten once a flag is set, and getValue
        // reverts to the base value.
        parsedValue = null;
        getFlags().setFlag(VCardKnownName.STRUCTURED_VALUE);
    }
}

/*
 * Holds a property value as either a date-time, kept by the base class, or a Duration2, kept here.
 * Each setter clears the other form, so getValue reports whichever form was set last.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class RawTextValue extends ReadOnlyConfigBase {
    private Duration2 rawValue;
    public Duration2 getRawValue() {
        return this.rawValue;
    }
    public void setRawValue(Duration2 value) {
        this.rawValue = value;
        // Calls super.setOption directly because the override would null rawValue just after it
        // was assigned.
        super.setOption(null);
        // The value type is updated only when the parameter is already present.
        if (this.getParameter(VProperty.TOKEN_U) != null)
            this.getParameters().setValueType(VCardParameterValue.KNOWN_VALUE_6);
    }

    public RawTextValue() {
        super(DATE_OR_DURATION);
    }

    public RawTextValue(PropertyParameterList items, String xTexts) {
        super(DATE_OR_DURATION, items);
        this.setValue(xTexts);
    }

    public RawTextValue(Duration2 rawValue) {
        super(DATE_OR_DURATION);
        this.setRawValue(rawValue);
    }

    public RawTextValue(DateTimeWithZone dateTimeWithZone) {
        super(DATE_OR_DURATION);
        this.setOption(dateTimeWithZone);
    }

    @Override protected void setValue(String value) {
        try {
            super.setValue(value);
            this.rawValue = null;
        } catch (FormatException ignored) {
            this.rawValue = new Duration2(value);
            // The base setter is used so the duration is kept and the value type stays as it was.
            super.setOption(null);
        }
    }

    @Override protected String getValue() {
        // A stored duration takes precedence over the base-class value.
        if (this.rawValue != null)
            return this.rawValue.toString();

        return super.getValue();
    }

    @Override protected void setOption(DateTimeWithZone value) {
        super.setOption(value);
        this.rawValue = null;
        // Every date-time assignment, including the one from the DateTimeWithZone constructor,
        // resets the value type on the parameters.
        getParameters().setValueType(VCardParameterValue.KNOWN_VALUE_5);
    }
}

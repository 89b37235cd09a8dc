/*
 * DateProperty with one fixed kind name. The no-argument form starts from a new DateTimeWithZone;
 * the other two set a string or a DateTimeValue2, and the string form also keeps the given
 * parameters.
 */
package com.aspose.email;

class DataPropertyValue extends DateProperty {
    private static final String DATE_VALUE_KIND = StringDecoder.decode(new byte[]{});

    public DataPropertyValue() {
        super(DATE_VALUE_KIND);
        setValue(new DateTimeWithZone());
    }

    public DataPropertyValue(NamedValueList parameters, String value) {
        super(DATE_VALUE_KIND, parameters);
        setValue(value);
    }

    public DataPropertyValue(DateTimeValue2 value) {
        super(DATE_VALUE_KIND);
        setValue(value);
    }
}

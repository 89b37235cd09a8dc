package com.aspose.email;

class DataPropertyValue extends DateProperty {

    public DataPropertyValue() {
        super(DATE_VALUE_KIND);
        setValue(new DateTimeWithZone());
    }

    public DataPropertyValue(NamedValueList parameters, String value) {
        super(DATE_VALUE_KIND, parameters);
        setValue(value);
    }

    public DataPropertyValue(DateTimeValue value) {
        super(DATE_VALUE_KIND);
        setValue(value);
    }
}

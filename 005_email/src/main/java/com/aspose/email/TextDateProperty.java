/*
 * Date property under key keyNameM with every DatePropertyBase entry point. The zone constructor
 * applies its zone before any value exists. A later setDateTime then binds to that zone instead of
 * using the UTC flag.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class TextDateProperty extends DatePropertyBase {
    public TextDateProperty() {
        super(VProperty.keyNameM);
    }

    public TextDateProperty(TimeZoneInfo2 value) {
        super(VProperty.keyNameM, value);
    }

    public TextDateProperty(DateTime value) {
        super(VProperty.keyNameM);
        this.setDateTime(value.Clone());
    }

    public TextDateProperty(String value) {
        super(VProperty.keyNameM);
        this.setValue(value);
    }

    public TextDateProperty(VPropertyList parameters, String value) {
        super(VProperty.keyNameM, parameters);
        this.setValue(value);
    }

    public TextDateProperty(DateTimeBase value) {
        super(VProperty.keyNameM);
        this.setValue(value);
    }
}

/*
 * Date property stored under key keyNameN. Each constructor fills it through a different
 * DatePropertyBase path: a DateTime goes through setDateTime, text is parsed by setValue, and a
 * ready DateTimeBase is stored as is.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateProperty extends DatePropertyBase {
    public DateProperty() {
        super(VProperty.keyNameN);
    }

    public DateProperty(DateTime value) {
        super(VProperty.keyNameN);
        this.setDateTime(value.Clone());
    }

    public DateProperty(HeaderList parameters, String value) {
        super(VProperty.keyNameN, parameters);
        this.setValue(value);
    }

    public DateProperty(DateTimeBase value) {
        super(VProperty.keyNameN);
        this.setValue(value);
    }
}

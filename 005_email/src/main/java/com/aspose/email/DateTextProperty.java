/*
 * Read-only option stored under key keyNameT. The text constructors parse through setValue, and a
 * DateTime is stored through setDateTimeUtc with its flag fixed to true.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTextProperty extends ReadOnlyOptionBase {
    public DateTextProperty() {
        super(VProperty.keyNameT);
    }

    public DateTextProperty(String value) {
        super(VProperty.keyNameT);
        this.setValue(value);
    }

    public DateTextProperty(DateTime value) {
        super(VProperty.keyNameT);
        this.setDateTimeUtc(value.Clone(), true);
    }

    public DateTextProperty(VPropertyList parameters, String value) {
        super(VProperty.keyNameT, parameters);
        this.setValue(value);
    }
}

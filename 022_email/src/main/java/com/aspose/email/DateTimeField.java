/*
 * Wraps a date-time value in a read-only item under the shared field label, taken from nothing,
 * from a string parsed on construction, or from a DateTime value set with the flag true.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeField extends ReadOnlyItem {
    public DateTimeField() {
        super(fieldLabel);
    }

    public DateTimeField(PropertyGroup group, String s) {
        super(fieldLabel, group);
        parse(s);
    }

    public DateTimeField(String s) {
        super(fieldLabel);
        parse(s);
    }

    public DateTimeField(DateTime value) {
        super(fieldLabel);
        setValue(value.Clone(), true);
    }
}

/*
 * Read-only option under key keyNameK. The UtcDateTime constructor marks the passed object itself
 * as UTC before storing it, so the caller's instance changes too.
 */
package com.aspose.email;

class DateValueProperty extends ReadOnlyOptionBase {
    public DateValueProperty() {
        super(VProperty.keyNameK);
    }

    public DateValueProperty(VPropertyList parameters, String value) {
        super(VProperty.keyNameK, parameters);
        this.setValue(value);
    }

    public DateValueProperty(UtcDateTime value) {
        super(VProperty.keyNameK);
        value.setUtc(true);
        this.setValue((DateTimeBase) value);
    }
}

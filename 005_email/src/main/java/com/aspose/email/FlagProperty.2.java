package com.aspose.email;

class FlagProperty extends DatePropertyBase {
    public FlagProperty() {
        super(VProperty.keyNameC);
        this.setValue(new UtcDateTime(true));
    }

    public FlagProperty(TimeZoneInfo2 value) {
        super(VProperty.keyNameC, value);
    }

    public FlagProperty(HeaderList parameters, String value) {
        super(VProperty.keyNameC, parameters);
        this.setValue(value);
    }
}

package com.aspose.email;

class StringProperty extends NamedBase {
    /**
     * Initializes a new instance of the {@link StringProperty} class.
     */
    public StringProperty() {
        super(NamedBase.STRING_PROPERTY);
    }


    public StringProperty(PropertyInfo info, String value) {
        super(NamedBase.STRING_PROPERTY, info);
        setText(value);
    }

    public StringProperty(PropertyValue property) {
        super(NamedBase.STRING_PROPERTY, property);
    }
}

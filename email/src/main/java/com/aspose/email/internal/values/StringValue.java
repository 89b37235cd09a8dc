package com.aspose.email.internal.values;

import com.aspose.email.internal.textvalue.AbstractTextValue;

public class StringValue extends AbstractTextValue {
    /**
     The string value.
     */
    private String value;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public StringValue(String value) {
        super();
        setValue(value);
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        return getValue();
    }
}

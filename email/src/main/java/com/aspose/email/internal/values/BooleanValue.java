package com.aspose.email.internal.values;

import com.aspose.email.internal.lang.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class BooleanValue extends AbstractTextValue {
    /**
     The boolean value.
     */
    private boolean value;

    public final boolean getValue() {
        return this.value;
    }

    public final void setValue(boolean value) {
        this.value = value;
    }

    /**
     Creates a value object for the given value.
    
    
     @param value The value.
     */
    public BooleanValue(boolean value) {
        setValue(value);
    }

    /**
     Creates a value object set to false.
     */
    public BooleanValue() {
        this(false);
    }

    /**
     Creates a value object from the given text.
    
    
     @param value The value.
     */
    public BooleanValue(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            throw new ArgumentNullException("value");
        }

        setValue(BoolBoxing.parse(value));
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        return BoolBoxing.toString(getValue());
    }
}

package com.aspose.email.internal.values;

import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class LongValue extends AbstractTextValue {
    /**
     The long value.
     */
    private long value;

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    /**
     Creates a value object from the given text.
    
     @param value The value.
     */
    public LongValue(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            throw new ArgumentNullException("value");
        }

        setValue(Int64Parser.parse(value));
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        return Int64Parser.toString(getValue());
    }
}

package com.belvovio.parser.internal.pdf.annotations.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;

/**
 * This class provides long value type representation.
 */
public class LongValue extends ValueHolder<Long> {
    /**
     * Initializes a new instance of the LongValue class.
     */
    public LongValue(long value) {
        // The value is boxed into a Long. The kind is always 1.
        super(value);
    }

    /**
     * Gets kind (type) of the value.
     */
    @Override
    public int getKind() {
        return 1;
    }

    /**
     * Returns LongValue interface.
     */
    @Override
    public LongValue asLong() {
        return this;
    }

    /**
     * Compares object with another one.
     */
    public boolean equalsValue(LongValue other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // Compares unboxed primitives, because == on two boxed Long values compares references.
        return this.getValue().longValue() == other.getValue().longValue();
    }

    @Override
    public boolean equals(Object obj) {
        LongValue val = ValueConverter.as(obj, LongValue.class);
        // A null conversion result makes equalsValue return false.
        return equalsValue(val);
    }

    /**
     * Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

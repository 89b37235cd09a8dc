package com.belvovio.parser.internal.pdf.annotations.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

/**
 * This class provides string value type representation.
 */
public class StringValue extends ValueHolder<String> {
    /**
     * This width is also the value's kind. A null or empty string always gets 4.
     */
    private final int encodingWidth;

    /**
     * Gets the string value.
     */
    public static String stringOf(StringValue value) {
        // A null argument throws NullPointerException.
        return value.getValue();
    }

    /**
     * Initializes a new instance of the StringValue class.
     */
    public StringValue() {
        super(StringUtils.empty);
        encodingWidth = 4;
    }

    public StringValue(String value, int encWidth) {
        super(value);
        // For example, ("", 1) gets kind 4, while ("a", 1) gets kind 1.
        if (StringUtils.isNullOrEmpty(value)) {
            encodingWidth = 4;
        } else {
            encodingWidth = encWidth;
        }
    }

    /**
     * Returns StringValue interface.
     */
    @Override
    public StringValue asString() {
        return this;
    }

    /**
     * Gets kind (type) of the value.
     */
    @Override
    public int getKind() {
        return encodingWidth;
    }

    /**
     * Compares string with an ordinal value.
     */
    public boolean matchesText(String other) {
        // Ordinal, case-sensitive comparison with no width check.
        return StringUtils.ordinalEquals(this.getValue(), other);
    }

    /**
     * Compares object with another one.
     */
    public boolean equalsValue(StringValue other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // Both text and width must match. "a" with width 1 differs from "a" with width 2.
        return StringUtils.ordinalEquals(this.getValue(), other.getValue()) && encodingWidth == other.encodingWidth;
    }

    @Override
    public boolean equals(Object obj) {
        // A plain String is compared by text alone, ignoring the width.
        String str = ValueConverter.as(obj, String.class);
        if (str != null) {
            return matchesText(str);
        }
        StringValue other = ValueConverter.as(obj, StringValue.class);
        return equalsValue(other);
    }

    /**
     * Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}

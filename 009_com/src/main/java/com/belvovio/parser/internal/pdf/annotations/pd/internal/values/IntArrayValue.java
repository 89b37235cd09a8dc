package com.belvovio.parser.internal.pdf.annotations.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;

/**
 * This class provides IntArray value type representation.
 */
public class IntArrayValue extends ValueHolder<int[]> {
    /**
     * Initializes a new instance of the IntArrayValue class.
     */
    public IntArrayValue() {
        // Holds eight zeros by default. getValue returns this same array, so callers can change
        // its elements.
        super(new int[]{0, 0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * Gets kind (type) of the value.
     */
    @Override
    public int getKind() {
        return 2;
    }

    /**
     * Returns IntArrayValue interface.
     */
    @Override
    public IntArrayValue asIntArray() {
        return this;
    }

    /**
     * Compares object with another one.
     */
    public boolean equalsValue(IntArrayValue other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // Iterates over this array's length. A shorter other array throws
        // ArrayIndexOutOfBoundsException, and extra elements in a longer one are ignored.
        for (int index = 0; index < this.getValue().length; index++) {
            // Only the low 16 bits are compared. For example, 65541 & 65535 = 5, so 65541 matches
            // 5.
            if ((this.getValue()[index] & 65535) != (other.getValue()[index] & 65535)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        IntArrayValue other = ValueConverter.as(obj, IntArrayValue.class);
        // A null conversion result makes equalsValue return false.
        return equalsValue(other);
    }

    /**
     * Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        for (int item : this.getValue()) {
            hash = 31 * hash + (item & 65535);
        }
        return hash;
    }
}

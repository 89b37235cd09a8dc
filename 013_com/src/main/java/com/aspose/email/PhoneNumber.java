/*
 * Holds one phone entry: a number string, a PhoneNumberCategory and a preferred flag, all
 * changeable through setters. Equality compares the toString() forms, which format category and
 * number together, while hashCode() uses only the number and compareTo() orders by number alone.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

/**
 * Class represents phone number data
 */
@ApiMarker
public class PhoneNumber implements Comparable<PhoneNumber> {

    private String number;
    private PhoneNumberCategory category;
    private boolean prefered;

    /**
     * For internal use
     * @return Returns prefered flag
     */
    public final boolean getPrefered() {
        return this.prefered;
    }

    /**
     * For internal use
     */
    public final void setPrefered(boolean value) {
        this.prefered = value;
    }

    /**
     * Type of phone number
     * @return Returns phone type
     */
    public final PhoneNumberCategory getCategory() {
        return this.category;
    }

    /**
     * Type of phone number
     */
    public final void setCategory(PhoneNumberCategory value) {
        this.category = value;
    }

    /**
     * Phone number
     * @return Returns phone number
     */
    public final String getNumber() {
        return this.number;
    }

    /**
     * Phone number
     */
    public final void setNumber(String value) {
        this.number = value;
    }


    @Override
    public String toString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getNumber()});
    }


    @Override
    public int hashCode() {

        // A null number hashes to 0; the category and the preferred flag do not affect the hash.
        return getNumber() == null ? 0 : getNumber().hashCode();
    }

    /**
     * Returns the argument's hash, not this object's, and throws for a null argument.
     */
    public int hashCode(PhoneNumber obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!TypeConverter.is(obj, PhoneNumber.class)) {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
        return obj.hashCode();
    }


    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!TypeConverter.is(other, PhoneNumber.class)) {
            return false;
        }
        return this.equals((PhoneNumber) other);
    }

    /**
     * compares two objects
     */

    public final boolean equals(PhoneNumber other) {
        if (other == null) {
            return false;
        }
        // Two entries are equal when their formatted text matches, so category and number decide
        // and the preferred flag is ignored.
        return StringHelper.areEqual(this.toString(), other.toString());
    }

    /**
     * compares two objects
     */

    public final boolean equals(PhoneNumber a, PhoneNumber b) {
        // Two nulls count as equal and exactly one null as unequal; otherwise a.equals(b) decides,
        // and this receiver plays no part.
        if (a == null && b == null) {
            return true;
        }
            if (a == null || b == null) {
                return false;
            }
            
            if (!TypeConverter.is(a, PhoneNumber.class)) {
                throw new AsposeArgumentException("Parameter type is not supported");
            }

        return a.equals(b);
    }

    /**
     * compares two objects
     */

    public static boolean op_Equality(PhoneNumber a, PhoneNumber b) {
        // Null-safe: two nulls are equal, one null is not, and otherwise the typed equals decides.
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * compares two objects
     */

    public static boolean op_Inequality(PhoneNumber a, PhoneNumber b) {
        return !PhoneNumber.op_Equality(a, b);
    }


    @Override
    public final int compareTo(PhoneNumber other) {
        // A non-null entry sorts after null; otherwise only the numbers are compared and the
        // category is not considered.
        if (other == null) {
            return 1;
        }
        return StringHelper.compare(this.getNumber(), other.getNumber(), ((short) (3)));
    }
}

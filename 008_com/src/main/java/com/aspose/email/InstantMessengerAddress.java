/*
 * Holds one instant-messaging address together with a category and a preferred flag, all mutable.
 * equals compares the formatted toString text, which includes only the category and the address.
 * hashCode and compareTo look only at the address, and the preferred flag plays no part in any
 * comparison. The static op_Equality and op_Inequality treat two nulls as equal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * Represents email message IM address.
 */
public class InstantMessengerAddress implements Comparable<InstantMessengerAddress> {
    private InstantMessengerCategory category;
    private String address;
    private boolean prefered;

    /**
     * Gets whether this address is preferred.
     */
    public final boolean getPrefered() {
        return prefered;
    }

    /**
     * Sets whether this address is preferred.
     */
    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Gets instant message address category.
     */
    public final InstantMessengerCategory getCategory() {
        return category;
    }

    /**
     * Sets instant message address category.
     */
    public final void setCategory(InstantMessengerCategory value) {
        category = value;
    }

    /**
     * Gets IM address.
     */
    public final String getAddress() {
        return address;
    }

    /**
     * Sets IM address.
     */
    public final void setAddress(String value) {
        address = value;
    }

    public String toString() {
        // This formatted text is what both equals overloads compare, so any change to the format
        // changes equality.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getAddress()});
    }

    public int hashCode() {
        // A null address hashes to 0.
        return getAddress() == null ? 0 : getAddress().hashCode();
    }

    /**
     * Returns hash code of the given address.
     */
    public final int hashCode(InstantMessengerAddress obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (ResponseCodeFormatter.is(obj, InstantMessengerAddress.class)) {
            return obj.hashCode();
        }

        throw new AsposeArgumentException("Parameter type is not supported");
    }

    /**
     * For a non-null object of another type this throws AsposeArgumentException instead of
     * returning false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (ResponseCodeFormatter.is(obj, InstantMessengerAddress.class)) {
            return equals((InstantMessengerAddress) obj);
        }

        throw new AsposeArgumentException("Parameter type is not supported");
    }


    public final boolean equals(InstantMessengerAddress obj) {
        if (obj == null) {
            return false;
        }

        // Two addresses that differ only in the preferred flag format to the same text and so
        // compare equal.
        return StringHelper.areEqual(toString(), obj.toString());
    }

    /**
     * The receiver is ignored, and the result depends only on the two arguments, as in
     * op_Equality.
     */
    public final boolean equals(InstantMessengerAddress obj1, InstantMessengerAddress obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }

        if (obj1 != null && obj2 != null) {
            return obj1.equals(obj2);
        }

        return false;
    }

    public static boolean op_Equality(InstantMessengerAddress obj1, InstantMessengerAddress obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }

        if (obj1 != null && obj2 != null) {
            return obj1.equals(obj2);
        }

        return false;
    }

    public static boolean op_Inequality(InstantMessengerAddress obj1, InstantMessengerAddress obj2) {
        return !InstantMessengerAddress.op_Equality(obj1, obj2);
    }

    /**
     * A null argument sorts before any instance. Because only the address is compared, two
     * instances can return 0 here while equals reports them as different.
     */
    public final int compareTo(InstantMessengerAddress other) {
        if (other == null) {
            return 1;
        }

        return StringHelper.compare(getAddress(), other.getAddress(), (short) 3);
    }
}

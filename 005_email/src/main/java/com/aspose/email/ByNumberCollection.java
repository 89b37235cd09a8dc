/*
 * Keeps a list of integers that must lie within bounds fixed at construction. When negatives are
 * allowed, the bounds apply to the absolute value, so with minimum 1 and maximum 7 both 3 and -3
 * are accepted, while 0 and 8 are rejected. Equality ignores order but counts duplicates, and it
 * does not compare the bounds.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**

 Represents collection of integers.
 */
public class ByNumberCollection extends List<Integer> 
{
    private final int minimum;
    private final int maximum;
    private final boolean allowNegative;

    ByNumberCollection(int min, int max, boolean isAllowNegative)
    {
        minimum = min;
        maximum = max;
        allowNegative = isAllowNegative;
    }

    /**
     * Copies the bounds and all elements; elements go through super.addItem, so they are not
     * checked against the bounds again.
     */
    ByNumberCollection(ByNumberCollection collection) {
        this(collection.minimum, collection.maximum, collection.allowNegative);
        for (int i = 0; i < collection.size(); i++)
            super.addItem(collection.get_Item(i));
    }

    /**
     * Returns the index of the new item. Example with minimum 1, maximum 53 and negatives allowed:
     * -10 passes as 10 and is stored as -10, while -60 fails as 60 and throws. When negatives are
     * allowed, the message gets both the negative range (-maximum to -minimum) and the positive
     * range.
     */
    public final int add(int value) {
        // when negatives are allowed, the range check applies to the absolute value
        int number = allowNegative ? ArrayOps.abs(value) : value;
        if (number >= minimum && number <= maximum) {
            super.addItem(value);
            return size() - 1;
        }
        String message;
        if (allowNegative)
            message = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), -maximum, -minimum, minimum, maximum);
        else
            message = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), minimum, maximum);
        throw new ArgumentOutOfRangeException(message);
    }
    
    /**
     * Values are added in array order, so if one is out of range, the earlier ones stay added when
     * the exception is thrown.
     */
    public final void add(int[] values) {
        MessageValidator.requireNonNull(values, ResourceStringDecoder.decode(new byte[]{}));
        for (int i = 0; i < values.length; i++)
            add(values[i]);
    }

    /**
     * Compares the two lists as multisets: [1,2,2] equals [2,1,2], but [1,1,2] does not equal
     * [1,2,2], because the second 1 finds no partner.
     */
    public boolean equals(ByNumberCollection other) {
        if (ObjectComparer.referenceEquals(null, other))
            return false;
        if (ObjectComparer.referenceEquals(this, other))
            return true;
        if (size() != other.size()) {
            return false;
        }

        // Matches are removed from a copy, so each element of other pairs with at least one
        // element of this list, and other itself is left unchanged.
        ByNumberCollection otherCollection = new ByNumberCollection(other);

        for (int i = 0; i < size(); i++) {
            boolean found = false;
            for (int j = 0; j < otherCollection.size(); j++) {
                if (get_Item(i).equals(otherCollection.get_Item(j))) {
                    found = true;
                    otherCollection.removeAt(j);
                    break;
                }
            }

            if (!found) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        // Requires the exact runtime type, so instances of a subclass never compare equal.
        if (ObjectComparer.typeOf(obj) != TypeCast.typeOf(ByNumberCollection.class))
            return false;
        return equals((ByNumberCollection) obj);
    }

    @Override
    public int hashCode() {
        // A constant is consistent with the order-insensitive equals, since equal collections
        // always share it.
        return 0;
    }
}

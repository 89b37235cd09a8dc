/*
 * Holds a list of integers that accepts only values inside a range fixed at construction, and when
 * negatives are allowed it checks the absolute value against that range instead. add(int) checks
 * and appends one value, add(int[]) runs it for each element, and the copy constructor copies the
 * range settings and items. Equality compares contents as a multiset, ignoring order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

public class ByNumberCollection extends List<Integer> {
    private final int minValue;
    private final int maxValue;
    private final boolean allowNegative;

    ByNumberCollection(int minValue, int maxValue, boolean allowNegative) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.allowNegative = allowNegative;
    }

    ByNumberCollection(ByNumberCollection collection) {
        this(collection.minValue, collection.maxValue, collection.allowNegative);

        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Items go straight through addItem without a range check, because they were already
            // checked when added to the source collection.
            super.addItem(((Integer) iterator.next()).intValue());
        }
    }

    public final int add(int value) {
        // Example with range 1 to 31: if negatives are allowed, -5 becomes 5, passes, and -5 is
        // stored; if not, -5 fails and is rejected.
        int absValue = allowNegative ? MathHelper.abs(value) : value;
        if (absValue >= minValue && absValue <= maxValue) {
            super.addItem(value);
            // Returns the index of the item just appended.
            return size() - 1;
        }

        String message;
        // The message arguments describe both the negative and the positive allowed range when
        // negatives are allowed, and only the positive range otherwise.
        if (allowNegative)
            message = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{-maxValue, -minValue, minValue, maxValue});
        else
            message = StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{minValue, maxValue});
        throw new ArgumentOutOfRangeException(message);
    }

    public final void add(int[] values) {
        // A null array is rejected before anything is added; if a later element is out of range,
        // the elements before it stay in the list.
        ArgumentValidator.requireNonNull(values, StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < values.length; i++) {
            add(values[i]);
        }
    }

    public boolean equals(ByNumberCollection other) {
        if (ObjectComparer.referenceEquals(null, other))
            return false;
        if (ObjectComparer.referenceEquals(this, other))
            return true;
        if (this.size() != other.size())
            return false;
        // Works on a copy so that removing matches leaves the argument unchanged. Each match is
        // removed, so duplicates must appear the same number of times: [1,1,2] against [1,2,2]
        // fails on the second 1.
        ByNumberCollection otherClone = new ByNumberCollection(other);
        boolean isFound = false;
        for (int i = 0; i < this.size(); i++) {
            isFound = false;
            for (int j = 0; j < otherClone.size(); j++) {
                if (this.get_Item(i).equals(otherClone.get_Item(j))) {
                    isFound = true;
                    otherClone.removeAt(j);
                    break;
                }
            }
            if (!isFound)
                return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        // Only an exact runtime type of ByNumberCollection can compare equal, so subclasses are
        // never equal to it.
        if (ObjectComparer.getType(obj) != TypeHelper.getType(ByNumberCollection.class))
            return false;
        return equals((ByNumberCollection) obj);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with the order-independent equals, because equal
        // collections always share it.
        return 0;
    }
}

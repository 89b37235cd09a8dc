package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * for internal use only.
 **/
public class ByNumberCollection extends List<Integer>
{
    private final int min;
    private final int max;
    private final boolean allowNegative;

    ByNumberCollection(int min, int max, boolean allowNegative)
    {
        this.min = min;
        this.max = max;
        this.allowNegative = allowNegative;
    }

    ByNumberCollection(ByNumberCollection collection) {
        this(collection.min, collection.max, collection.allowNegative);
        for (int item : collection) {
            super.addItem(item);
        }
    }

    /**
     * Adds the specified value.
     *
     * @param value The value.
     * @return the added index
     * @throws IllegalArgumentException
     */
    public final int add(int value) {
        int abs = allowNegative ? MathHelper.abs(value) : value;
        if ((abs < min) || (abs > max)) {
            String errorString;
            if (allowNegative) {
                errorString = StringHelper.format(StringDecoder.decode(new byte[]{}), -max, -min, min, max);
            } else {
                errorString = StringHelper.format(StringDecoder.decode(new byte[]{}), min, max);
            }
            throw (new ArgumentOutOfRangeException(errorString));
        } else {
            super.addItem(value);
            return (size() - 1);
        }
    }

    /**
     * Adds the specified numbers.
     *
     * @param numbers the numbers to add to collection
     * @throws IllegalArgumentException
     */
    public final void add(int[] numbers)
    {
        ArgumentValidator.requireNonNull(numbers, StringDecoder.decode(new byte[]{}));
        for (int i = 0; i < numbers.length; i++) {
            add(numbers[i]);
        }
    }

    public boolean equals(ByNumberCollection other)
    {
        // Specification of required behaviour:
        // Reference equality is true
        // Value equality is false if left object is null
        // Value equality is false if right object is null

        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        if (size() != other.size()) {
            return false;
        }

        boolean result = true;
        ByNumberCollection tmpOther = new ByNumberCollection(other);
        for (int i = 0; i < size(); i++) {
            boolean foundItem = false;
            for (int k = 0; k < tmpOther.size(); k++) {
                if (get_Item(i).equals(tmpOther.get_Item(k))) {
                    foundItem = true;
                    tmpOther.removeAt(k);
                    break;
                }
            }

            if (!foundItem) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // STEP 1: Check for null... required because this is not a static method
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        // STEP 2: Check for reference equality.
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        // STEP 3: Check for type equality.
        if (ObjectComparer.getType(obj) != ResponseCodeFormatter.typeOf(ByNumberCollection.class)) {
            return false;
        }

        return equals((ByNumberCollection) obj);
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

}

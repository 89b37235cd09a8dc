/*
 * A list of integers that accepts only values inside an inclusive range fixed at construction;
 * when converted is set, the range is tested against a value's absolute value, so negative values
 * mirror it. add throws ArgumentOutOfRangeException for values outside the range, while the copy
 * constructor copies items without that check. Equality ignores order but counts duplicates.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ByNumberCollection extends List<Integer>
{
    private final int lowerBound;
    private final int upperBound;

    private final boolean converted;

    ByNumberCollection(int lowerBound, int upperBound, boolean converted)
    {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.converted = converted;
    }

    /**
     * Copies the items as they are, skipping the range check in add.
     */
    ByNumberCollection(ByNumberCollection source)
    {
        this(source.lowerBound, source.upperBound, source.converted);
        for (int item : source)
        {
            super.addItem(item);
        }
    }

    /**
     * Returns the new item's index. With bounds 1 to 12 and converted set, -3 passes as 3 and is
     * stored as -3, while 13 or -13 throws.
     */
    public final int add(int value)
    {
        // When converted, the absolute value is checked against the bounds.
        int number = converted ? com.aspose.email.internal.util.MathHelper.abs(value) : value;
        if (number >= lowerBound && number <= upperBound)
        {
            super.addItem(value);
            return size() - 1;
        }

        String message;
        if (converted)
        {
            // The message gets both ranges: -upperBound to -lowerBound, and lowerBound to
            // upperBound.
            message = com.aspose.ms.System.StringHelper.format(zbfa.a(new byte[]{}),
                    new Object[] {-upperBound, -lowerBound, lowerBound, upperBound});
        }
        else
        {
            message = com.aspose.ms.System.StringHelper.format(zbfa.a(new byte[]{}),
                    new Object[] {lowerBound, upperBound});
        }

        throw new ArgumentOutOfRangeException(message);
    }

    /**
     * If a value is out of range, the values before it stay added.
     */
    public final void add(int[] values)
    {
        ArgumentChecks.requireNonNull(values, zbfa.a(new byte[]{}));

        for (int i = 0; i < values.length; i++)
        {
            this.add(values[i]);
        }
    }

    /**
     * Matches each item to a distinct item of a copy of the other list and removes it when
     * matched, so [1, 1, 2] equals [2, 1, 1] but not [1, 2, 2].
     */
    public boolean equals(ByNumberCollection object)
    {
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, object))
        {
            return false;
        }

        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, object))
        {
            return true;
        }

        if (size() != object.size())
        {
            return false;
        }

        ByNumberCollection temp = new ByNumberCollection(object);

        for (int i = 0; i < size(); i++)
        {
            boolean isSame = false;
            for (int j = 0; j < temp.size(); j++)
            {
                if (get_Item(i).equals(temp.get_Item(j)))
                {
                    isSame = true;
                    temp.removeAt(j);
                    break;
                }
            }

            if (!isSame)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object object)
    {
        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, object))
        {
            return false;
        }

        if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, object))
        {
            return true;
        }

        if (com.aspose.email.internal.helpers.ObjectHelper.getType(object) != com.aspose.email.internal.util.TypeResolver.typeOf(ByNumberCollection.class))
        {
            return false;
        }

        return equals((ByNumberCollection)object);
    }

    /**
     * The hash is constant, so equal collections hash alike whatever their order.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
}

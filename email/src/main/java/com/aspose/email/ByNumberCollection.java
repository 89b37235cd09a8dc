/*
 * Stores a list of integers, each checked against an inclusive min..max range when added through
 * add. When negatives are allowed, a value passes if its absolute value is in range, so the valid
 * set is the range plus its mirror image below zero. The list can be sorted in place. Equality
 * compares only the values, ignoring order but counting duplicates, and never looks at the bounds.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ByNumberCollection extends Collection<Integer>
    {
        /**
         * The bounds and the sign flag are fixed at construction; the copy constructor carries
         * them over.
         */
        private int min;
        private int max;
        private boolean allowNegative;

        ByNumberCollection(int min, int max, boolean isAllowNegative)
        {
            super();
            this.min = min;
            this.max = max;
            allowNegative = isAllowNegative;
        }

        ByNumberCollection(ByNumberCollection collection)
        {
            this(collection.min, collection.max, collection.allowNegative);
            // Copied values go straight into the item list without passing through add, so they
            // are not checked against the bounds again.
            for (int item : collection)
            {
                get_Items().addItem(item);
            }
        }
        
        public int add(int value)
        {
            // With min 1, max 31 and negatives allowed, -5 is checked as 5 and accepted, -40 as 40
            // and rejected, and 0 is rejected. Without the flag, -5 is checked as-is and falls
            // below min.
            int absoluteValue = allowNegative ? MathUtil.abs(value) : value;
            if (absoluteValue < min || absoluteValue > max)
            {
                String errorMessage;
                if (allowNegative)
                {
                    // With negatives allowed, the message lists both ranges; for example, "from
                    // -31 to -1 or from 1 to 31" when min is 1 and max is 31.
                    errorMessage = StringArrayUtil.format("The value should be from {0} to {1} or from {2} to {3}", new Object[] {-max, -min, min, max});
                }
                else
                {
                    errorMessage =  StringArrayUtil.format("The value should be from {0} to {1}", new Object[] {min, max});
                }

                throw new ArgumentOutOfRangeException(errorMessage);
            }

            get_Items().addItem(value);
            // The value is appended at the end, so its index is the new size minus one.
            return (get_Items().size() - 1);
        }

        public void add(int[] values)
        {
            // Adds the values one at a time in order, so an out-of-range value throws after every
            // earlier value has already been added.
            for (int i = 0; i < Array.boxing(values).getLength(); i++)
            {
                this.add(values[i]);
            }
        }

        public boolean contains(int value)
        {
            // Matching is exact, so a stored -5 does not make contains(5) true.
            return containsItem(value);
        }
        
        /**
         * Sort values.
        */

        public void sort()
        {
            // Sorts the underlying item list in place through an ArrayList adapter, which changes
            // the index of each value.
            ArrayList.adapter(this.getIList()).sort();
        }

        public Integer get(int index)
        {
            return get_Item(index);
        }

        public void set(int index, int value)
        {
            set_Item(index, value);
        }

        /**
         * The bounds and sign flag are not compared: two collections with different ranges but the
         * same values are equal.
         */
        public boolean equals(ByNumberCollection other)
        {
            if (ObjectUtils.referenceEquals(null, other))
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, other))
            {
                return true;
            }

            if (size() != other.size())
            {
                return false;
            }

            // Matched values are removed from a copy, so [3, 1, 3] equals [1, 3, 3], but [3, 1, 1]
            // does not, because the second 1 has no partner left.
            ByNumberCollection otherCopy = new ByNumberCollection(other);
            for (int i = 0; i < this.size(); i++)
            {
                boolean found = false;
                for (int j = 0; j < otherCopy.size(); j++)
                {
                    if (StringFormatter.areEqual(this.get_Item(i).intValue(), otherCopy.get_Item(j)))
                    {
                        found = true;
                        otherCopy.removeAt(j);
                        break;
                    }
                }

                if (!found)
                {
                    return false;
                }
            }

            return true;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }

            if (ObjectUtils.getType(obj) != TypeUtils.getTypeInfo(ByNumberCollection.class))
            {
                return false;
            }

            return equals( (ByNumberCollection) obj);
        }

        @Override
        public int hashCode()
        {
            // A constant hash keeps hashCode consistent with the order-insensitive equals, at the
            // cost of every instance sharing one hash value.
            return 0;
        }
    }

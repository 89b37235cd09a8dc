/*
 * Keeps an ordered list of ByDay rules. The add overloads return the new rule's position. Lookups
 * work either by weekday alone or by weekday plus an occurrence index resolved for a given year.
 * Equality ignores order but counts duplicates, and the copy constructor gives equals a scratch
 * list it can remove from.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.collections.objectmodel.Collection;

public class ByDayCollection extends Collection<ByDay>
    {
        ByDayCollection()
        {
            super();
        }

        /**
         * Copies the element references into a new list, so removing items from the copy leaves
         * the source collection unchanged.
         */
        ByDayCollection(ByDayCollection collection)
        {
            super();

            for (ByDay day : collection)
            {
                get_Items().addItem(day);
            }
        }

        public int add(ByDay byDay)
        {
            get_Items().addItem(byDay);

            // The returned position comes from searching the list after the append, not from the
            // list size.
            return get_Items().indexOfItem(byDay);
        }

        public int add(int dayOfWeek)
        {
            // Occurrence index 0 makes this rule match every occurrence of the weekday.
            ByDay day = new ByDay(0, dayOfWeek);
            get_Items().addItem(day);

            return get_Items().indexOfItem(day);
        }

        public int add(int nthOccurrence, int dayOfWeek)
        {
            ByDay day = new ByDay(nthOccurrence, dayOfWeek);
            get_Items().addItem(day);

            return get_Items().indexOfItem(day);
        }

        public ByDay get(int index)
        {
            return get_Item(index);
        }

        public void set(int index, ByDay value)
        {
            set_Item(index, value);
        }

        /**
         * Only the weekday is compared first; the stored rule then matches if it covers all
         * occurrences or if both occurrence indexes resolve to the same value for the given year.
         */
        boolean containsDay(ByDay day, int year)
        {
            for  (int i = 0 ; i < this.size() ; i++)
            {
                ByDay cd = get_Items().get_Item(i);

                if (cd.getDayOfWeek() == day.getDayOfWeek())
                {
                    // The wildcard applies only to the stored rule: a stored ByDay(0, d) matches
                    // any rule for weekday d, whatever its index.
                    if (cd.isAllOccurrences() || RecurrenceDates.resolveNthOccurrence(cd.getNthOccurrence(),year) == RecurrenceDates.resolveNthOccurrence(day.getNthOccurrence(),year))
                    {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Ignores occurrence indexes, so a stored ByDay(2, d) makes contains(d) true.
         */
        public boolean contains(int dayOfWeek)
        {
            for  (int i = 0 ; i < this.size() ; i++)
            {
                ByDay cd = get_Items().get_Item(i);
                if (cd.getDayOfWeek() == dayOfWeek)
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * Compares the two collections as multisets, so order does not matter but repeated rules
         * must match count for count.
         */
        public boolean equals(ByDayCollection other)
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

            // Each match is removed from the copy so it cannot be paired twice; for example, {A,
            // A, B} against {A, B, B} fails when the second A finds no partner left.
            ByDayCollection otherCopy = new ByDayCollection(other);
            for (int i = 0; i < this.size(); i++)
            {
                boolean found = false;
                for (int j = 0; j < otherCopy.size(); j++)
                {
                    if (get_Item(i).equals(otherCopy.get_Item(j)))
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

            if (ObjectUtils.getType(obj) != TypeUtils.getTypeInfo(ByDayCollection.class))
            {
                return false;
            }

            return equals( (ByDayCollection) obj);
        }

        @Override
        public int hashCode()
        {
            // A constant hash matches the order-insensitive equals, since equal collections always
            // hash alike; it also means every instance shares one hash value.
            return 0;
        }
    }

/*
 * Holds one weekday rule made of a weekday value and an occurrence index, where 0 stands for every
 * occurrence of that weekday and any other value in -53..53 picks a single one. Equality compares
 * both fields, and hashCode combines them so that equal rules hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class ByDay
    {
        private int nthOccurrence;

        private int dayOfWeek;

        public ByDay(int dayOfWeek)
        {
            setNthOccurrence(0); // all occurrences
            setDayOfWeek(dayOfWeek);
        }

        public ByDay(int nthOccurrence, int dayOfWeek)
        {
            setNthOccurrence(nthOccurrence);
            setDayOfWeek(dayOfWeek);
        }
        
        public int getNthOccurrence()
        {
            return nthOccurrence;
        }

        public void setNthOccurrence(int value)
        {
            // Both constructors go through this setter, so an index outside -53..53 also makes
            // construction fail; the bound is inclusive, so -53 and 53 are accepted.
            if (value < -53 || value > 53)
            {
                throw new InvalidOperationException("Value of property NthOccurrence should be in a range from -53 up to 53.");
            }
            else
            {
                nthOccurrence = value;
            }
        }

        public int getDayOfWeek()
        {
            return dayOfWeek;
        }

        public void setDayOfWeek(int value)
        {
            // The weekday value is stored as given, with no range check.
            dayOfWeek = value;
        }
        
        public boolean isAllOccurrences()
        {
            return getNthOccurrence() == 0;
        }

        public boolean equals(ByDay other)
        {
            if (ObjectUtils.referenceEquals(null, other))
            {
                return false;
            }

            if (ObjectUtils.referenceEquals(this, other))
            {
                return true;
            }

            return other.nthOccurrence == nthOccurrence && ObjectUtils.areEqual((Integer)other.dayOfWeek, (Integer)dayOfWeek);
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

            // The runtime types must match exactly, so an instance of a subclass never equals a
            // plain ByDay.
            if (ObjectUtils.getType(obj) != TypeUtils.getTypeInfo(ByDay.class))
            {
                return false;
            }

            return equals( (ByDay) obj);
        }

        @Override
        public int hashCode()
        {
            // Mixes the two fields with a multiplier and XOR; for example, nthOccurrence 2 and
            // dayOfWeek 3 give 794 ^ 3 = 793.
            return (nthOccurrence * 397) ^ dayOfWeek;
        }
    }

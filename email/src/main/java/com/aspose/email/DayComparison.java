/*
 * Small value type holding a mode and two numbers that describe a day condition. RecurrenceRule2
 * reads mode 0 as a fixed day number (second). It reads mode 3 as the last weekday first on or
 * before day second, and other modes as the first such weekday on or after it. Copies are made
 * field by field, and equality and hashing both use all three fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class DayComparison extends Struct
{
    private int mode;
    private int first;
    private int second;

    public DayComparison(){}
    public DayComparison(int mode, int first, int second)
    {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public final int getMode() {
        return mode;
    }


    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    
    @Override
    public String toString() {
        // Mode 0 prints just the day number. Other modes print the operator text, first and second
        // through the format.
        return this.mode == 0
                ? com.aspose.email.internal.b.NumberParser.formatInt(this.second)
                : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{getOperatorText(this.mode),
                        com.aspose.email.internal.hu.TypeCast.boxInt(first), com.aspose.email.internal.hu.TypeCast.boxInt(second)});
    }

    private String getOperatorText(int atom) {
        switch (atom) {
        case 0:
            return " ";
        case 1:
            return EncodedStrings.decode(new byte[]{});
        case 2:
            return ">=";
        case 3:
            return "<=";
        // Modes outside 0–3 throw, so toString also throws for them.
        default:
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }
    }
    
    public void copyTo(DayComparison structure)
    {
        structure.mode = mode;
        structure.first = first;
        structure.second = second;
    }

    public DayComparison copy()
    {
        DayComparison result = new DayComparison();
        copyTo(result);
        return result;
    }

    /**
     * clone and Clone both return a separate copy built by copyTo.
     */
    @Override
    public Object clone()
    {
        return this.copy();
    }
    
    private boolean hasSameFields(DayComparison obj)
    {
        return (obj.mode == mode)
                && (obj.first == first)
                && (obj.second == second);
    }

    /**
     * Uses the same three fields as hasSameFields, so equal instances hash alike.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + mode;
        result = prime * result + second;
        result = prime * result + first;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof DayComparison))
        {
            return false;
        }

        final DayComparison other = (DayComparison)obj;

        return hasSameFields(other);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    /**
     * The argument must be a DayComparison; any other type fails the cast.
     */
    @Override
    public void CloneTo(Object obj)
    {
        copyTo((DayComparison) obj);
    }
}

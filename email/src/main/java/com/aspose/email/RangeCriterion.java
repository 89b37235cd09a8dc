/*
 * Value type holding three ints, a kind, an operator and a value, with field-wise copying,
 * cloning, equality and hashing as Struct-based types use. For any nonzero kind, toString builds
 * its text from symbolOf, the operator read as a DayOfWeek constant, and the value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents range criterion type
 */
class RangeCriterion extends Struct
{
    private int kind;
    private int operator;
    private int value;

    public RangeCriterion()
    {
    }

    public RangeCriterion(int kind, int operator, int value)
    {
        this.kind = kind;
        this.operator = operator;
        this.value = value;
    }

    public final int getKind()
    {
        return kind;
    }

    public final int getValue()
    {
        return value;
    }

    public final int getOperator()
    {
        return operator;
    }

    public String toString()
    {
        // kind 0 is written as the bare value
        if (kind == 0)
            return Int32Parser.toText(value);

        return StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] {
                symbolOf(kind),
                EnumExtensions.toString(DayOfWeek.class, operator),
                Integer.valueOf(value) });
    }

    private static String symbolOf(int rangeKind)
    {
        // Kind 0 maps to a space, 2 to >= and 3 to <=; any kind outside 0 to 3 throws
        // ArgumentOutOfRangeException.
        switch (rangeKind)
        {
            case 0:
                return " ";
            case 1:
                return StringDecoder.decode(new byte[] {});
            case 2:
                return ">=";
            case 3:
                return "<=";
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
    }

    public void copyTo(RangeCriterion other)
    {
        // Overwrites all three fields of other; copy, both clone methods and CloneTo all go
        // through it.
        other.kind = this.kind;
        other.operator = this.operator;
        other.value = this.value;
    }

    public RangeCriterion copy()
    {
        RangeCriterion stru = new RangeCriterion();
        this.copyTo(stru);
        return stru;
    }

    public Object Clone()
    {
        return this.copy();
    }

    private boolean fieldsEqual(RangeCriterion other)
    {
        return other.kind == this.kind &&
               other.operator == this.operator &&
               other.value == this.value;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Mixes kind, then value, then operator: kind 1, operator 2 and value 3 give 30847.
        result = prime * result + this.kind;
        result = prime * result + this.value;
        result = prime * result + this.operator;
        return result;
    }

    public boolean equals(Object obj)
    {
        // With assertions disabled a null argument falls through to the next check and returns
        // false.
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj))
            return false;

        if (ObjectUtils.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof RangeCriterion))
            return false;

        return this.fieldsEqual((RangeCriterion)obj);
    }

    public Object clone()
    {
        return this.copy();
    }

    public void CloneTo(Object o)
    {
        // The argument must be a RangeCriterion, or the cast fails.
        this.copyTo((RangeCriterion)o);
    }
}

/*
 * A mutable value type of six fields with field-by-field copy, equality and hashing. copy and both
 * clone methods create a new instance and fill it through copyTo, which assigns each field, so the
 * new instance refers to the same label string. equals needs an instance of this class and matches
 * all six fields, with label compared through ObjectHelper.equals.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectHelper;
import com.aspose.email.system.Struct;

class TextStyleRecord extends Struct
{
    short categoryCode;
    short subCode;
    char letter;
    short weight;
    boolean enabled;
    String label;

    public TextStyleRecord()
    {
    }

    TextStyleRecord(short categoryCode, short subCode, char letter, short weight, boolean enabled, String label)
    {
        this.categoryCode = categoryCode;
        this.subCode = subCode;
        this.letter = letter;
        this.weight = weight;
        this.enabled = enabled;
        this.label = label;
    }

    public void copyTo(TextStyleRecord dest)
    {
        dest.categoryCode = categoryCode;
        dest.subCode = subCode;
        dest.letter = letter;
        dest.weight = weight;
        dest.enabled = enabled;
        dest.label = label;
    }

    public TextStyleRecord copy()
    {
        TextStyleRecord clone = new TextStyleRecord();
        copyTo(clone);
        return clone;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(TextStyleRecord other)
    {
        if ((other.categoryCode == categoryCode) && (other.subCode == subCode) && (other.letter == letter) && (other.weight == weight) && (other.enabled == enabled) && (ObjectHelper.equals(other.label, label)))
        {
            return true;
        }
        return false;
    }

    public int hashCode()
    {
        int result;
        // Uses the common 31-multiplier scheme, with 1231 or 1237 for the boolean and 0 for a null
        // label. With enabled true, the sum starts at 31 + 1231 = 1262 before the other fields are
        // folded in.
        return result = ((((((31 + (enabled ? 1231 : 1237)) * 31 + letter) * 31 + weight) * 31 + categoryCode) * 31 + subCode) * 31 + (label == null ? 0 : label.hashCode()));
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; without them the next check returns
        // false.
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof TextStyleRecord))
        {
            return false;
        }
        TextStyleRecord other = (TextStyleRecord)obj;

        return isEqualTo(other);
    }

    /**
     * Clone and CloneTo give the Struct base the same behavior as copy and copyTo.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object clone) {
        copyTo((TextStyleRecord)clone);
    }
}

/*
 * Holds a pair of short codes as a Struct value, with copy, clone and field-by-field equality, so
 * two instances with the same codes compare equal.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

class EnumPair extends Struct
{
    private short modeCode;
    private short kindCode;

    public EnumPair()
    {
    }

    /**
     * Takes kindCode first, although modeCode is declared first; new EnumPair(3, 5) sets kindCode
     * to 3 and modeCode to 5.
     */
    EnumPair(short kindCode, short modeCode)
    {
        this.modeCode = modeCode;
        this.kindCode = kindCode;
    }

    public String toString()
    {
        // For kindCode 3 and modeCode 5 this yields "3 /5/".
        return StringExtensions.concat(new String[]{Short.toString(kindCode), " /", Short.toString(modeCode), "/"});
    }

    /**
     * Copies from this onto the argument, not the other way round; a null argument throws
     * NullPointerException.
     */
    public void copyFields(EnumPair that)
    {
        that.kindCode = this.kindCode;
        that.modeCode = this.modeCode;
    }

    public EnumPair copy()
    {
        EnumPair instance = new EnumPair();
        this.copyFields(instance);
        return instance;
    }

    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(EnumPair that)
    {
        return that.kindCode == this.kindCode && that.modeCode == this.modeCode;
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument raises AssertionError here; otherwise the next
        // check returns false.
        assert obj != null;
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof EnumPair))
            return false;
        EnumPair that = (EnumPair)obj;
        return this.sameAs(that);
    }

    public Object Clone()
    {
        return this.copy();
    }

    /**
     * A non-EnumPair argument throws ClassCastException.
     */
    public void CloneTo(Object that)
    {
        this.copyFields((EnumPair)that);
    }
}

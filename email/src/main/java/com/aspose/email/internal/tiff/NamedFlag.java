/*
 * A value type pairing an enabled flag with a name, with copying and field-by-field equality.
 * clone, Clone and duplicate each return a fresh copy, while CloneTo copies into an existing
 * instance.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.system.Struct;

class NamedFlag extends Struct
{
    public boolean enabled;
    public String name;

    public void copyTo(NamedFlag target)
    {
        target.enabled = enabled;
        target.name = name;
    }

    public NamedFlag duplicate()
    {
        NamedFlag clone = new NamedFlag();
        copyTo(clone);
        return clone;
    }

    public Object clone()
    {
        return duplicate();
    }

    private boolean equalsValue(NamedFlag other)
    {
        return other.enabled == enabled && ObjectUtil.areEqual(other.name, name);
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here; otherwise the null check below
        // returns false.
        assert obj != null;

        if ( ObjectUtil.referenceEquals(null, obj) )
            return false;

        if ( ObjectUtil.referenceEquals(this, obj) )
            return true;

        if ( !(obj instanceof NamedFlag) )
            return false;

        return equalsValue((NamedFlag) obj);
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        // A target that is not a NamedFlag throws ClassCastException.
        copyTo((NamedFlag) target);
    }
}

/*
 * Value-style record of a name, a boolean flag and a position, with copy, clone and field-by-field
 * equality. copy builds a fresh entry and copyTo fills it, and both clone spellings reuse copy, so
 * each clone is a separate entry sharing the same name reference. equals and hashCode read the
 * same three fields, keeping equal entries in the same hash bucket.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class NameEntry extends Struct
{
    public String name;
    public boolean flag;
    public int index;

    public NameEntry()
    {
    }

    public NameEntry(int index, String name, boolean flag)
    {
        this.index = index;
        this.name = name;
        this.flag = flag;
    }

    public void copyTo(NameEntry target)
    {
        target.name = this.name;
        target.flag = this.flag;
        target.index = this.index;
    }

    public NameEntry copy()
    {
        NameEntry target = new NameEntry();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean matches(NameEntry other)
    {
        if (ObjectHelper.areEqual(other.name, this.name) && other.flag == this.flag && other.index == this.index)
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.index;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (this.flag ? 1231 : 1237);
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // This fires only when assertions are enabled. Otherwise a null argument reaches the
        // referenceEquals check below and returns false.
        assert obj != null;


        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals((Object)this, obj))
        {
            return true;
        }
        if (!(obj instanceof NameEntry))
        {
            return false;
        }
        return this.matches((NameEntry) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((NameEntry) target);
    }
}

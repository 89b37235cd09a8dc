/*
 * Groups a short code, a label and a count as a value type. Equality compares all three, with the
 * label compared through ObjectComparer, and the hash mixes them in field order. copy, clone and
 * Clone return new instances through copyTo, which shares the label string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class TaggedValueStruct extends Struct
{
    short code;
    
    String label;
    
    int count;
	
    public TaggedValueStruct()
    {
		
    }

    TaggedValueStruct(short code, String label, int count) 
	{
		this.code = code;
		this.label = label;
		this.count = count;
	}


    public void copyTo(TaggedValueStruct target)
    {
        target.code = this.code;
        target.label = this.label;
        target.count = this.count;
    }


    public TaggedValueStruct copy()
    {
        TaggedValueStruct x = new TaggedValueStruct();
        this.copyTo(x);
        return x;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(TaggedValueStruct obj)
    {
        return obj.code == this.code
            && ObjectComparer.areEqual(obj.label, this.label)
            && obj.count == this.count;
    }

    
    public int hashCode()
    {
        int rv = 1;
        // With code 1, a null label and count 2, the hash runs 31+1 = 32, then 32*31+0 = 992, then
        // 992*31+2 = 30754.
        rv = 31 * rv + this.code;
        rv = 31 * rv + (this.label == null ? 0 : this.label.hashCode());
        rv = 31 * rv + this.count;
        return rv;
    }


    
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof TaggedValueStruct)) return false;
        return this.valueEquals((TaggedValueStruct) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a TaggedValueStruct.
        this.copyTo((TaggedValueStruct) target);
    }
}

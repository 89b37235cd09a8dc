package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

/// A value type that holds 16-bit integer, string reference and 32-bit integer.
/// 
class ShortStringStruct extends Struct
{

    /**
     * Initializes a new instance of the ShortStringStruct structure
     */
    public ShortStringStruct()
    {
        super();
    }

	/**
     * Initializes a new instance of the ShortStringStruct structure
     * @param code
     * @param text
     * @param count
     */
    ShortStringStruct(short code, String text, int count)
    {
        super();
        this.code = code;
        this.text = text;
        this.count = count;
    }


    /**
     * the field where the value is stored
     */
    short code;
    /**
     * the field where the value is stored
     */
    String text;
    /**
     * the field where the value is stored
     */
    int count;


    /**
     * Copies the values of this ShortStringStruct into the target
     */
    public void copyTo(ShortStringStruct target)
    {
        target.code = this.code;
        target.text = this.text;
        target.count = this.count;
    }

    /**
     * clones this instance to a new ShortStringStruct instance and returns the clone.
     */
    public ShortStringStruct copy()
    {
        ShortStringStruct target = new ShortStringStruct();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
	{
		return copy();
	}

    /**
     * Compares two ShortStringStructs for value equality
     * @param other the ShortStringStruct to compare
     * @return true if the 2 ShortStringStructs are equal 
     */
    private boolean isSameValue(ShortStringStruct other)
    {
        return other.code==this.code && ArrayComparer.areEqual(other.text, this.text) && other.count == this.count;
    }


    /**
     * Returns the hash code for this instance.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.code;
        result = prime * result + ((this.text == null) ? 0 : this.text.hashCode());
        result = prime * result + this.count;
        return result;
    }

    /**
     * Compares 2 ShortStringStructs for value equality
     * @param obj  the ShortStringStruct to compare
     * @return true if the 2 ShortStringStructs are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ArrayComparer.referenceEquals((Object)null, obj))
        {
            return false;
        }
        if (ArrayComparer.referenceEquals((Object) this, obj))
        {
            return true;
        }
        if (!(obj instanceof ShortStringStruct))
        {
            return false;
        }
        
        return isSameValue((ShortStringStruct)obj);
    }
    @Override
    public Object Clone()
    {
        return copy();
    }
    @Override
    public void CloneTo(Object target)
    {
        copyTo((ShortStringStruct)target);
    }
}

package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

/// A helper class to provide a strongly typed wrapper for byte type value
/// 
class ByteStruct extends Struct
{

    /**
     * Initializes a new instance of the ByteStruct structure
     */
    public ByteStruct()
    {
        super();
    }


	/**
     * Initializes a new instance of the ByteStruct structure
     * @param value - the initial value of the value field
     */
    ByteStruct(byte value)
    {
        this.value = value;
    }


    /**
     * the field where the value is stored
     */
    byte value;


    /**
     * Copies the value of this ByteStruct into the target
     */
    public void copyTo(ByteStruct target)
    {
        target.value = this.value;
    }

    /**
     * clones this instance to a new ByteStruct instance and returns the clone.
     */
    public ByteStruct copy()
    {
        ByteStruct target = new ByteStruct();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone()
	{
		return copy();
	}

    /**
     * Compares two ByteStructs for value equality
     * @param other the ByteStruct to compare
     * @return true if the 2 ByteStructs are equal 
     */
    private boolean isSameValue(ByteStruct other)
    {
        return other.value == this.value;
    }


    /**
     * Returns the hash code for this instance.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.value;
        return result;
    }

    /**
     * Compares 2 ByteStructs for value equality
     * @param obj  the ByteStruct to compare
     * @return true if the 2 ByteStructs are equal.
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
        if (!(obj instanceof ByteStruct))
        {
            return false;
        }
        
        return isSameValue((ByteStruct)obj);
    }
    @Override
    public Object Clone()
    {
        return copy();
    }
    @Override
    public void CloneTo(Object target)
    {
        copyTo((ByteStruct)target);
    }
}

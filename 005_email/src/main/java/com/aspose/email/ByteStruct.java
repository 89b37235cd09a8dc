/*
 * Wraps a single byte as a value type. copy, clone and Clone each return a fresh instance filled
 * through copyTo. Equality and hashing look only at the stored byte, so two distinct instances
 * holding the same byte are equal and hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ByteStruct extends Struct
{
    /**
     * Package-visible, so callers may set it directly; it is the only input to equals and
     * hashCode.
     */
    byte value;
	
    public ByteStruct()
    {
		
    }

    ByteStruct(byte value) 
	{
		this.value = value;
	}


    public void copyTo(ByteStruct target)
    {
        target.value = this.value;
    }


    public ByteStruct copy()
    {
        ByteStruct x = new ByteStruct();
        this.copyTo(x);
        return x;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(ByteStruct obj)
    {
        return obj.value == this.value;
    }

    
    public int hashCode()
    {
        int rv = 1;
        // A byte of 5 gives 31*1+5 = 36; negative bytes sign-extend, so -1 gives 30.
        rv = 31 * rv + this.value;
        return rv;
    }


    
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ByteStruct)) return false;
        return this.valueEquals((ByteStruct) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((ByteStruct) target);
    }
}

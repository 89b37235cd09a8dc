/*
 * Wraps a single byte as a value type. Copies are made field by field, and equality compares the
 * byte. The hash is built from the same byte, so equal instances hash alike. Both clone forms
 * return a fresh copy, and CloneTo writes into an existing instance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

/** 
 Represents structure that contains one byte value
 */
class ByteStruct extends Struct
{
    
    
    /**
     Byte value
    */
    byte value;
    
    ///#region Constructors
    
    /**
     Creates instance of *ByteStruct* with specified byte value.
    
        @param value Byte value.
    */
    ByteStruct(byte value)
    {
        this.value = value;
    }
    
    ///#endregion

    ///#region Methods
    
    public void copyTo(ByteStruct target)
    {
        target.value = this.value;
    }
    
    public ByteStruct copy()
    {
        // Starts from the no-argument constructor, so the new instance holds zero until copyTo
        // overwrites it.
        ByteStruct target = new ByteStruct();
        copyTo(target);
        return target;
    }
    @Override
    public Object clone()
    {
        return this.copy();
    }
    
    private boolean valueEquals(ByteStruct item)
    {
        return item.value == this.value;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Example: value 5 gives 31*1+5 = 36, and value -1 widens with its sign to give 30.
        result = prime * result + (int)this.value;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (NullSafeEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof ByteStruct))
        {
            return false;
        }
        return valueEquals((ByteStruct) obj);
    }
    ///#endregion
    
    
    public ByteStruct()
    {
    }
    @Override
    public Object Clone() {
        return copy();
    }
    @Override
    public void CloneTo(Object target) {
        // The cast means a target of any other type throws ClassCastException.
        copyTo(((ByteStruct)(target)));
    }
}

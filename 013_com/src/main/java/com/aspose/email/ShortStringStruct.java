/*
 * Holds a short code, a label and a count as one value. copyTo and copy duplicate all three
 * fields. Equality compares all three, with the label checked through NullSafeEquality, and
 * hashCode mixes the same three so equal values hash alike. The label string reference is shared
 * between copies.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

/** 
 Structure that combines short code, name and counter
 */
class ShortStringStruct extends Struct
{
    
    
    ///#region Fields
    
    /**
     Short code
    */
    short code;
    
    /**
     Name
    */
    String label;
    
    /**
     Counter
    */
    int count;
    
    ///#endregion
    
    ///#region Constructors
    
    /**
     Creates instance of ShortStringStruct using specified parameters.
    
        @param shortCode Short code.
        @param name Name.
        @param value Counter.
    */
    ShortStringStruct(short shortCode, String name, int value)
    {
        this.code = shortCode;
        this.label = name;
        this.count = value;
    }
    
    ///#endregion
    
    ///#region Methods
    
    public void copyTo(ShortStringStruct target)
    {
        target.code = this.code;
        target.label = this.label;
        target.count = this.count;
    }

    public ShortStringStruct copy()
    {
        // Starts from the empty constructor, so code and count are zero and label is null until
        // copyTo fills them.
        ShortStringStruct target = new ShortStringStruct();
        copyTo(target);
        return target;
    }
    @Override
    public Object clone()
    {
        return this.copy();
    }
    
    private boolean valueEquals(ShortStringStruct item)
    {
        return item.code == this.code && NullSafeEquality.equalsNullSafe(item.label,
                this.label) && item.count == this.count;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int)this.code;
        // A null label adds 0. Example: code 2, label null and count 3 give ((31+2)*31+0)*31+3 =
        // 31716.
        result = prime * result + (this.label == null ? 0 : this.label.hashCode());
        result = prime * result + this.count;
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
        if (!(obj instanceof ShortStringStruct))
        {
            return false;
        }
        return valueEquals((ShortStringStruct) obj);
    }
    ///#endregion
    
    
    public ShortStringStruct()
    {
    }
    @Override
    public Object Clone() {
        return copy();
    }
    @Override
    public void CloneTo(Object target) {
        // The cast means a target of any other type throws ClassCastException.
        copyTo(((ShortStringStruct)(target)));
    }
}

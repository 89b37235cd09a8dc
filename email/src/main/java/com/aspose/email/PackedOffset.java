package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;

/**
 Packed offset
*/
class PackedOffset
{
    public PackedOffset(long value)
    {
        this.value = value;
        highBits = (value & 0xFFFFFFFFL) >> 5;
        lowBits = (short) ((value & 0xFFFFFFFFL) & 0x1F);
    }

    public PackedOffset(short lowBits, long highBits)
    {
        this.lowBits = lowBits;
        this.highBits = highBits;
        value = (highBits << 5) & 0xFFFFFFFFL | (byte)lowBits;
    }

    /**
     Gets the offset value.
    */
    public final long getValue()
    {
        return value;
    }
    private final long value;

    /**
     Gets the low bits value.
    */
    public final short getLowBits()
    {
        return lowBits;
    }
    private final short lowBits;

    /**
     Gets the high bits value.
    */
    public final long getHighBits()
    {
        return highBits;
    }
    private final long highBits;

    /**
     Checks if specified packed offset has same value.
     
     @param p Packed offset to compare with.
     @return 
     true if is same value
    */
    protected final boolean sameValue(PackedOffset p)
    {
        return value == p.value;
    }

    /**
     Determines whether the specified object is equal to the current object.
     
     @param obj The object to compare with the current object.
     
     @return True if the specified object is equal to the current object;otherwise, false.
    */
    @Override
	public boolean equals(Object obj)
    {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;

       if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
            return false;
        return sameValue((PackedOffset)obj);
    }

    /**
     Serves as a hash function for a particular type.
     
     @return A hash code for the current object.
    */
    @Override
	public int hashCode()
    {
        return (int) (this.value );
    }
}

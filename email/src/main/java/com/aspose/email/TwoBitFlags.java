package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * This class represents an efficiently packed boolean value.
 * It also supports a notion of 'undefined', or null, value.
 * All two-bit flags are initialized to 'undefined' by default.
 * 
 * @see UnitLength
 */
class TwoBitFlags extends Struct
{

    /**
     * The bits of this object.
     */
    long bits;

    /**
     * Intialize a TwoBitFlags with undefined value.
     */
    public TwoBitFlags()
    {
    }

    /**
     * Empty data value.
     */
    static TwoBitFlags empty = new TwoBitFlags();

    /**
     * Full data value
     */
    static TwoBitFlags full = new TwoBitFlags();

    static

    {
        empty = new TwoBitFlags(0x00000000);

        full = new TwoBitFlags(0x55555555);
        // b01010101010101010101010101010101

    }

    /**
     * Initialize a TwoBitFlags with the specified bits.
     * 
     * @param value The bits to initialize this object with.
     */
    TwoBitFlags(long value)
    {
        bits = value;
    }

    /**
     * Reveal the bits of this object.
     * 
     * @return The representation of the bits of this object as an Int32.
     */
    final int getBits()
    {
        return (int)(bits & 0xffffffff);
    }

    /**
     * Set the bits of this object.
     * 
     * @param value The new value of the bits of this object.
     */
    final void setBits(int value)
    {
        bits = value;
    }

    /**
     * Indicate whether a supplied index is valid for a TwoBitFlags object.
     * 
     * @param index The index to check.
     * @return True if the index is between 1 and 16 inclusive.
     */
    static boolean isValidIndex(int index)
    {

        return (index & 0xffff) >= 1 && (index & 0xffff) <= 16;
    }

    /**
     * Set the flag at the specified index.
     * 
     * @param index The index of the flag to set. Flag is one-based.
     * @param flag The value to assign to the flag.
     */
    final void setFlag(int index, boolean flag)
    {
        // Calculate the 0-based index of the first bit to set.

        int offset = ((index & 0xffff) - 1) * 2;

        if (flag)
        {
            // In order to set a 'true' value, we must set both bits.
            // We know it is currently 'undefined', which is 0 - 0, or
            // 'false', which is 0 - 1. Thus we can simply OR the
            // bits to get the new value.

            bits = (bits & 0xffffffff) | ((3L << (offset & 0x1f)) & 0xffffffff);
        }
        else
        {
            // We want to set a 'false' value, so the first bit
            // must be cleared and the second must be set.
            // (If we clear both, we get 'undefined', thus we must
            // set the second.) We know what the previous value
            // was, and we don't want to assume the second bit is
            // set. So we must explicitly clear the first bit,
            // And set the second bit.

            bits = bits & ~(1 << offset);
            bits = (bits & 0xffffffff) | ((2L << (offset & 0x1f)) & 0xffffffff);
        }
    }

    /**
     * Clear all flags (set to undefined)
     */
    final void clear()
    {
        bits = 0;
    }

    /**
     * Determine if the flag at a specified index is defined.
     * 
     * @param index The 1-based index of the flag to inspect.
     * @return True if the flag is defined.
     */
    final boolean isDefined(int index)
    {
        // The flag is considered defined if the second bit is set.

        return 0 != ((bits & 0xffffffff) & ((2 << ((index & 0xffff) - 1) * 2)));
    }

    /**
     * Determine if the flag at a specified index is 'true'.
     * 
     * @param index The 1-based index of the flag to inspect.
     * @return True if the flag is true.
     */
    final boolean isTrue(int index)
    {
        // The flag is true if the first bit is set.

        return 0 != ((bits & 0xffffffff) & ((1 << ((index & 0xffff) - 1) * 2)));
    }

    /**
     * Reveal the boolean value of a specified index of this object.
     * 
     * @param index The 1-based index value to check.
     * @return A nullable boolean.
     */
    final UnitLength getNullableFlag(int index)
    {
        // The second bit tells whether the flag has a value,
        // the first bit holds the value itself.

        int bit = ((index & 0xffff) - 1) * 2;

        if (0 != ((bits & 0xffffffff) & ((2 << bit))))
        {

            return new UnitLength(0 != ((bits & 0xffffffff) & ((1 << bit))));
        }

        return UnitLength.DEFAULT;
    }

    /**
     * Set the boolean flag at a specified index of this object.
     * 
     * @param index The 1-based index value to set.
     * @param value The new value to set.
     */
    final void setNullableFlag(int index, UnitLength value)
    {
        if (value.isFlagged())
        {
            setFlag(index, value.hasPayload());
        }
    }

    /**
     * Merge the two sets of flags into this set of flags.
     * Flags defined in the supplied data override the flags of this object.
     * 
     * @param data Second set of flags to merge into this set.
     */
    final void merge(TwoBitFlags data)
    {
        // The second bits of the supplied data mark its defined flags.
        // Shifting them onto the first bits clears the values of those
        // flags in this instance before the supplied data is OR-ed in.

        bits = (bits & 0xffffffffL)
                & ~(((data.bits & 0xffffffffL) & ~0x55555555L) >> 1)

                // perform a union with the supplied data

                | (data.bits & 0xffffffffL);
    }

    /**
     * Copies this object's data to a specified object.
     * 
     * @param target Reference to an existing object to be overwritten with this object's data.
     */
    public void copyTo(TwoBitFlags target)
    {
        target.bits = bits;
    }

    /**
     * Returns a deep copy of this object.
     * 
     * @return Copy of this object.
     */
    public TwoBitFlags copy()
    {
        TwoBitFlags result = new TwoBitFlags();
        copyTo(result);
        return result;
    }

    /**
     * Compares the data in this object to the data in a specified object.
     * 
     * @param other Object to be compared with this object.
     * @return True if both objects have the same value, otherwise false.
     */
    private boolean valueEquals(final TwoBitFlags other)
    {
        return other.bits == this.bits &&
                true;
    }

    /**
     *' Returns a hash code of this object.
     * 
     * @return Hash code for this object.
     */
    @Override
    public int hashCode()
    {
        int hash = 1;
        hash = hash * 31 + (int)(this.bits ^ (this.bits >>> 32));
        return hash;
    }

    /**
     * Indicates whether this object is equal to a specified object.
     * 
     * @param obj Object to be compared with this object.
     * @return True if both objects are equal, otherwise false.
     */
    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof TwoBitFlags))
        {
            return false;
        }

        return valueEquals((TwoBitFlags)obj);
    }

    /**
     * Creates a copy of this object that contains the same data as this object.
     * 
     * @return The cloned object.
     */
    @Override
    public java.lang.Object Clone()
    {
        return copy();
    }

    /**
     * Creates a copy of this object that contains the same data as this object.
     * 
     * @param target The target object to receive a copy of this object's data.
     */
    @Override
    public void CloneTo(Object target)
    {
        copyTo((TwoBitFlags)target);
    }

    
     @Override
     public java.lang.Object clone() {
        return copy();
    }

}

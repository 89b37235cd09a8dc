/*
 * Mutable holder of three bytes with value equality, a hash built from all three, and copying
 * through the Clone and CloneTo overrides.
 */
package com.belvovio.parser.internal.c.a.i.t.colorspace;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

public class ByteTriple extends ValueHolder
{
    private byte firstByte;
    private byte secondByte;
    private byte thirdByte;

    public final byte getFirstByte()
    {
        return this.firstByte;
    }

    public final void setFirstByte(byte value)
    {
        this.firstByte = value;
    }

    public final byte getSecondByte()
    {
        return this.secondByte;
    }

    public final void setSecondByte(byte value)
    {
        this.secondByte = value;
    }

    public final byte getThirdByte()
    {
        return this.thirdByte;
    }

    public final void setThirdByte(byte value)
    {
        this.thirdByte = value;
    }

    /**
     * Overwrites all three bytes of target; a null target throws.
     */
    public void copyInto(ByteTriple target)
    {
        target.firstByte = this.firstByte;
        target.secondByte = this.secondByte;
        target.thirdByte = this.thirdByte;
    }

    public ByteTriple copy()
    {
        ByteTriple target = new ByteTriple();
        this.copyInto(target);
        return target;
    }

    private boolean sameValues(ByteTriple other)
    {
        return this.secondByte == other.secondByte && this.firstByte == other.firstByte && this.thirdByte == other.thirdByte;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // instanceof admits subclasses, so any ByteTriple with the same three bytes counts as
        // equal.
        if (!(obj instanceof ByteTriple))
        {
            return false;
        }
        return this.sameValues((ByteTriple)obj);
    }

    @Override
    public int hashCode()
    {
        // The third byte fills bits 0 to 7, the second is shifted by 8 and the first by 16,
        // combined by XOR; the first two are sign-extended, so a negative value also sets higher
        // bits. Example: bytes 1, 2, 3 hash to 66051.
        return this.thirdByte & 255 ^ this.secondByte << 8 ^ this.firstByte << 16;
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The cast throws ClassCastException when target is not a ByteTriple.
        this.copyInto((ByteTriple)target);
    }
}

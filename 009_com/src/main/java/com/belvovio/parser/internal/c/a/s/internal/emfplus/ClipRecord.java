package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.gl.ByteBuffer2;
import com.belvovio.parser.internal.c.a.s.internal.zi.ClipMode;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Combines a finite clipping region with the current clipping region of the
 * graphics context. represents the EMF+ ClipRecord Record.
 */
public class ClipRecord extends AbstractFlagsRecord {
    /*
     * The clip rectangle of this record.
     */
    private ByteBuffer2 clipRect;

    /**
     * Initializes a new instance of the {@link ClipRecord} class.
     */
    public ClipRecord() {
        setType((short) 16434);
    }

    /**
     * Initializes a new instance of the {@link ClipRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public ClipRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the combine mode to use to interact with the current clipping region.
     *
     * @return The combine mode to use to interact with the current clipping region.
     */
    public final byte getCmValue() {
        // The combine mode is flag bits 8 to 11, so it is always in the range 0 through 15.
        return getNibbleField();
    }

    /**
     * Sets the combine mode to use to interact with the current clipping region.
     *
     * @param value The combine mode to use to interact with the current clipping
     *              region.
     */
    public final void setCmValue(byte value) {
        // Only the low four bits of the value are kept, so 0x13 is stored as 3. All other flag
        // bits are unchanged.
        setNibbleField(value);
    }

    /**
     * Gets the clip rectangle.
     *
     * @return The clip rectangle.
     */
    public final ByteBuffer2 getClipRect() {
        return clipRect;
    }

    /**
     * Sets the clip rectangle.
     *
     * @param value The clip rectangle.
     */
    public final void setClipRect(ByteBuffer2 value) {
        clipRect = value;
    }

    protected final boolean isEqualTo(ClipRecord other) {
        // The base comparison must also hold, so the flags, including the combine mode, take part
        // alongside the rectangle.
        return super.isEqualTo(other) && ObjectUtil.areEqual(clipRect, other.clipRect);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return isEqualTo((ClipRecord) obj);
    }

    @Override
    public int hashCode() {
        // Follows equals: the base hash is combined with the rectangle's hash, and a null
        // rectangle contributes 0.
        return super.hashCode() * 397 ^ (this.clipRect != null ? this.clipRect.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the ClipMode constant name for the nibble rather than its number.
        return StringHelper.format("{0}, ClipRect: {1}, Cm: {2}", super.toString(), clipRect,
                ConstantValue.getName(ClipMode.class, getCmValue()));
    }

    @Override
    public int computeDataSize() {
        // The data size is the rectangle's own size. The clip rectangle must be set before this is
        // called.
        return clipRect.computeDataSize();
    }
	
}

/*
 * Holds an EMF+ image-draw record: destination and source rectangles, a stack index, and a page
 * unit packed into the high byte of the header flags. computeDataSize gives the payload size for
 * getRecordSize. Equality covers the two rectangles and the stack index, and toString names the
 * unit through UnitType.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.internal.enums.UnitType;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

public class DrawImageRecord extends StateRecord {

    private com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 destRect;
    private com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 srcRect;
    private long stackIndex;

    public DrawImageRecord() {
        setType((short) 16423);
    }

    public DrawImageRecord(EmfPlusRecord other) {
        super(other);
    }

    public final int getPageUnit() {
        // getHighFlags returns a signed byte, so the mask maps it to 0..255. Flags 0x0200 give
        // unit 2, and 0xFF00 gives 255 rather than -1.
        return this.getHighFlags() & 0xFF;
    }

    public final com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 getDestRect() {
        return this.destRect;
    }

    public final void setDestRect(com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 value) {
        this.destRect = value;
    }

    public final com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 getSrcRect() {
        return this.srcRect;
    }

    public final void setSrcRect(com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ByteBuffer2 value) {
        this.srcRect = value;
    }

    public final long getStackIndex() {
        return this.stackIndex;
    }

    public final void setStackIndex(long value) {
        this.stackIndex = value;
    }

    /**
     * Header fields, including the page unit held in the flags, are not part of equality.
     */
    protected final boolean isEqualTo(DrawImageRecord other) {
        return (ObjectUtil.areEqual(getDestRect(), other.getDestRect()) && ObjectUtil.areEqual(getSrcRect(), other.getSrcRect()) && getStackIndex() == other.getStackIndex());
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
        return this.isEqualTo((DrawImageRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = (result * 397) ^ (getDestRect() != null ? getDestRect().hashCode() : 0);
        result = (result * 397) ^ (getSrcRect() != null ? getSrcRect().hashCode() : 0);
        // The cast keeps only the low 32 bits, so indexes 1 and 0x100000001 hash the same.
        result = (result * 397) ^ (int) getStackIndex();
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.format(
                "{0}, PageUnit: {1}, DestRect: {2}, SrcRect: {3}, StackIndex: {4}",
                super.toString(),
                ConstantValue.getName(UnitType.class, getPageUnit()),
                getDestRect(),
                getSrcRect(),
                (getStackIndex()));
    }

    @Override
    public int computeDataSize() {
        // The stack index counts as 4 bytes even though the field is a long, and the page unit
        // lives in the flags and adds nothing. With two 16-byte rectangles the result is 36.
        return getDestRect().computeDataSize() + getSrcRect().computeDataSize() + 4;
    }
}

/*
 * Holds the state shared by shape nodes: an owner fixed at construction, plus kind, flags, z-order
 * and depth. It derives bytes and single-bit answers from the flags. Subtypes are built from an
 * existing Shape2 through the copy constructor, which carries over all five fields.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.container.ShapeOwner;
import com.belvovio.parser.internal.c.a.i.t.meta.MetaBase;

public class Shape2 extends MetaBase {

    private final ShapeOwner owner;
    private short kind;
    private short flags;
    private int zOrder;
    private int depth;

    public Shape2(ShapeOwner shapeOwner) {
        this.owner = shapeOwner;
    }

    public Shape2(Shape2 shape2) {
        this(shape2.getOwner());
        setKind(shape2.getKind());
        // The field is assigned directly, not through setFlags, so an override that checks values,
        // such as the one in Caption, is not applied to copied flags.
        this.flags = shape2.getFlags();
        this.zOrder = shape2.getZOrder();
        this.depth = shape2.getDepth();
    }

    public final ShapeOwner getOwner() {
        return this.owner;
    }

    public final short getKind() {
        return this.kind;
    }

    public final void setKind(short value) {
        this.kind = value;
    }

    public short getFlags() {
        return this.flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    @Override
    public int getZOrder() {
        return this.zOrder;
    }

    public void setZOrder(int value) {
        this.zOrder = value;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int value) {
        this.depth = value;
    }

    final byte lowByte() {
        return (byte) (this.flags & 0xFF);
    }

    /**
     * For example, flags 0x1234 give 0x12, and 0x8100 give (byte) 0x81, which is -127.
     */
    final byte highByte() {
        return (byte) ((this.flags & 0xFF00) >> 8);
    }

    final boolean hasFlag(int bitPosition) {
        boolean result = false;
        // The short flags widen to int with sign extension. Bit 15 still tests correctly, and any
        // position above 15 matches exactly when bit 15 is set.
        int temp = 1 << bitPosition;

        if ((this.flags & temp) == temp) {
            result = true;
        }

        return result;
    }

    public final byte lowByteOfFlags() {
        return (byte)(this.flags & 0xFF);
    }

    @Override
    public int getObjectType() {
        // The kind widens to int with its sign kept, so a negative kind gives a negative object
        // type.
        return getKind();
    }
}

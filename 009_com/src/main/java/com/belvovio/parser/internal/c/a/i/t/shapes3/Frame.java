/*
 * Holds a frame index and frame content for a node copied from another Shape2, plus a bit-15 query
 * and two byte views of the inherited flags.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.objects.FrameContent;

public class Frame extends FrameBase {

    private int index;
    private FrameContent frameContent;

    public Frame(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final byte getHighBits() {
        // The mask 0x7f00 drops bit 15, so the result stays between 0 and 127. For example, flags
        // 0xC512 give 0x45.
        return (byte) ((getFlags() & 0x7f00) >> 8);
    }

    /**
     * Gives the same value as the low byte in Shape2. Flags 0x12AB give (byte) 0xAB, which is
     * negative.
     */
    public final byte getLowBits() {
        return lowByteOfFlags();
    }

    public final int getFrameIndex() {
        return this.index;
    }

    public final void setFrameIndex(int index) {
        this.index = index;
    }

    public final FrameContent getFrameContent() {
        return this.frameContent;
    }

    public final void setFrameContent(FrameContent frameContent) {
        this.frameContent = frameContent;
    }
}

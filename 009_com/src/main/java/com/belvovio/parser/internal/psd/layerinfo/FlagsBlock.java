/*
 * Packs three booleans into bits 0, 1 and 2 of one int, read and changed through paired accessors,
 * and writes them as a four-byte block. The constructor routes through the setters, so the
 * no-argument form starts with every bit clear.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public class FlagsBlock extends SignedRecord {
    private int flags;

    public FlagsBlock(boolean flag1, boolean flag2, boolean flag3) {
        setFlag1(flag1);
        setFlag2(flag2);
        setFlag3(flag3);
    }

    public FlagsBlock() {
        this(false, false, false);
    }

    public final boolean isFlag1() {
        return (flags & 1) != 0;
    }

    public final void setFlag1(boolean value) {
        if (value) {
            flags |= 1;
        } else {
            flags &= ~1;
        }
    }

    public final boolean isFlag2() {
        return (flags & 2) != 0;
    }

    public final void setFlag2(boolean value) {
        if (value) {
            flags |= 2;
        } else {
            flags &= ~2;
        }
    }

    public final boolean isFlag3() {
        return (flags & 4) != 0;
    }

    public final void setFlag3(boolean value) {
        if (value) {
            flags |= 4;
        } else {
            flags &= ~4;
        }
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1819504742; // "lspf"
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        // Each flag gets its own byte, and the last byte is the whole mask cast to a byte. With
        // flags 1 and 3 set, the mask is 5 and the bytes are 1, 0, 1, 5.
        byte[] arrr = new byte[]{ValueConverter.toByte(isFlag1()), ValueConverter.toByte(isFlag2()), ValueConverter.toByte(isFlag3()), ValueConverter.intToByte(flags)};
        stream.write(arrr);
    }
}

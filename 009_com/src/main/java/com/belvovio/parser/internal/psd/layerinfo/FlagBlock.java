/*
 * Abstract base for a four-byte block that carries one lock flag; concrete subclasses supply the
 * id.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public abstract class FlagBlock extends SignedRecord {
    private boolean isUnlocked;

    protected FlagBlock(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);

        byte val = ValueConverter.toByte(this.isUnlocked);
        // The flag takes the first byte and three zero bytes fill the rest, so the body always
        // matches the fixed length of 4.
        stream.write(new byte[]{val, 0, 0, 0});
    }
}

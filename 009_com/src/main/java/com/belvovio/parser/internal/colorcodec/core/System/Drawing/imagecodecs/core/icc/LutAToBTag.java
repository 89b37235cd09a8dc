/*
 * Variant of LutBToATag that accepts only the 'mft2' signature. Counts come from 16-bit fields,
 * curve samples are 16-bit values scaled to 0..1, and 2 is passed to the lookup grid as its
 * channel count.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class LutAToBTag extends LutBToATag {
    @Override
    protected int readCount(IccStreamReader reader) {
        // read calls this twice, so the third-curve count is read before the first-curve count.
        return reader.readUInt16();
    }

    @Override
    protected float[] readValues(IccStreamReader reader, int count) {
        return reader.readUnitUInt16s(TypeCast.toInt32(count, 8));
    }

    @Override
    protected byte getChannelCount() {
        return 2;
    }

    @Override
    public boolean isPassThrough() {
        return true;
    }

    @Override
    protected void checkSignature() {
        // 'mft2'
        if (signature != 1835430962) {
            throw new IccInvalidProfileException();
        }
    }
}

/*
 * Holds a one-dimensional transfer curve read from a 'curv' tag and maps a value in 0..1 through
 * it. read stores 16-bit samples scaled to 0..1. evaluate and isIdentity treat an empty array as
 * identity, a single entry as an exponent, and longer arrays as evenly spaced samples with linear
 * interpolation between them.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.internal.common.port.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class CurveTag extends TransferCurve {
    public CurveTag() {
        super();
    }

    @Override
    public void read(IccStreamReader reader) {
        this.signature = TypeCast.toInt32(reader.readUInt32(), 10);
        checkSignature();
        this.reserved = reader.readUInt32();
        long count = reader.readUInt32();
        // The count is an unsigned 32-bit value held in a long, so it is bounded before the int
        // cast to keep it from wrapping negative.
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new IccInvalidProfileException();
        }
        this.data = reader.readUnitUInt16s((int) count);
    }

    @Override
    protected void checkSignature() {
        // 'curv'
        if (this.signature != 1668641398) {
            throw new IccInvalidProfileException();
        }
    }

    @Override
    public boolean isIdentity() {
        // identity tag
        if (getData().length == 0) {
            return true;
        }

        // power const tag
        if (getData().length == 1) {
            // The single entry was stored as raw/65535, so multiplying by 65535/256 recovers the
            // raw value as an 8.8 fixed exponent; a raw 256 gives 1.0.
            return IccUtils.isUnity(data[0] * 65535f / 256f);
        }

        // actual curve tag
        int count = data.length - 1;
        for (int i = 0; i < data.length; i++) {
            // Sample i must equal i/count within 1e-7; for three samples that means 0, 0.5 and 1.
            if (MathHelper.abs(data[i] - i / (float) count) > 1.0E-07f) {
                return false;
            }
        }

        return true;
    }

    @Override
    public float evaluate(float v) {
        if (v < 0.0) {
            v = 0.0f;
        }

        if (v > 1.0) {
            v = 1.0f;
        }

        // identity tag
        if (data.length == 0) {
            return v;
        }

        // power const tag
        if (data.length == 1) {
            return (float) MathHelper.pow(v, (float) (data[0] * 65535.0 / 256.0));
        }

        // actual curve tag
        int count = data.length - 1;
        int index = TypeCast.toInt32(v * count, 13);
        // When v is 1.0, index equals count and there is no data[index + 1]; with five samples
        // (count 4), v = 1 returns data[4] directly.
        if (index != count) {
            float rem = v * count - index;
            float a = data[index];
            v = a + (data[index + 1] - a) * rem;
            if (v > 1) {
                v = 1;
            }
        } else {
            v = data[index];
        }

        return v;
    }
}

package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;

/**
 * A WordReader whose per-sample mapping passes each value through SampleConverter.toScaled; all
 * other decoding behaviour comes unchanged from WordReader.
 */
public class ScaledSampleDecoder extends WordReader {
    public ScaledSampleDecoder(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected int mapSample(int value) {
        return com.belvovio.parser.internal.vendor.imaging.engine.core.colorconvert.SampleConverter.toScaled(value);
    }
}

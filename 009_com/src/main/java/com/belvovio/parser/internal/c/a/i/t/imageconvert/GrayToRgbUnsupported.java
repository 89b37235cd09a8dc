/*
 * A WordReader whose per-sample mapping always throws UnsupportedOperationException, so any decode
 * that reaches mapSample fails with a message that grayscale to RGB conversion is unsupported.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;

public class GrayToRgbUnsupported extends WordReader {
    public GrayToRgbUnsupported(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected int mapSample(int value) {
        throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
    }
}

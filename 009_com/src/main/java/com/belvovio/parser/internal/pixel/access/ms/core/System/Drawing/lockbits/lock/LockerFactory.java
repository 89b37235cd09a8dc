/*
 * Chooses the LockedImageSource that serves a lock, keyed by the requested lock format in
 * LockInfo, not the bitmap's own format. Most formats map to one fixed class. Two branches also
 * inspect the bitmap's current BufferedImage to choose between two classes. UnlockerFactory
 * accepts the same fifteen values, so every format that can be locked can also be unlocked. Any
 * other value throws ArgumentException before BitmapLocker marks anything locked.
 */
package com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.lock;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.awt.colorspace.CmykColorSpace;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.LockedImageSource;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.MappedColorWriter;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.GrayscaleWriter;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.FxColorWriter;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.FzColorWriter;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.BitonalLocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgb24Locker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.CmykLocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Argb32Locker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgba32Locker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.YcckLocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgb48Locker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Indexed4BppLocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgb64Locker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.ByteImageLocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Gray16Locker;

import java.awt.color.ColorSpace;
import java.awt.image.DataBuffer;

public class LockerFactory {

    public LockedImageSource createLocker(Bitmap bitmap, LockInfo lockInfo) {
        switch (lockInfo.getPixelFormat()) {
            case 397319:
                return new MappedColorWriter(bitmap, lockInfo);

            case 135173:
                return new FxColorWriter(bitmap, lockInfo);

            case 135174:
                return new FzColorWriter(bitmap, lockInfo);

            case 196865:
                return new BitonalLocker(bitmap, lockInfo);

            case 197634:
                return new Indexed4BppLocker(bitmap, lockInfo);

            case 1851406:
                return new ByteImageLocker(bitmap, lockInfo);

            case 1052676:
                return new GrayscaleWriter(bitmap, lockInfo);

            case 198659:
                return new Gray16Locker(bitmap, lockInfo);

            case 137224:
                return new Rgb24Locker(bitmap, lockInfo);

            // Three formats share this branch, and the choice depends on the raster's storage type
            // rather than the format value. For example, a bitmap with a TYPE_INT buffer locked as
            // 925707 gets Argb32Locker, while a TYPE_BYTE buffer gets Rgba32Locker.
            case 139273:
            case 925707:
            case 2498570:

                // byte-backed rasters get their own locker
                return bitmap.toBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new Rgba32Locker(bitmap, lockInfo)
                        : new Argb32Locker(bitmap, lockInfo);

            // Format 8207 is split by color space: a CmykColorSpace gives YcckLocker, and any
            // other color space gives CmykLocker.
            case 8207:
                ColorSpace cs = bitmap.toBufferedImage().getColorModel().getColorSpace();
                return cs instanceof CmykColorSpace ?
                        new YcckLocker(bitmap, lockInfo)
                        : new CmykLocker(bitmap, lockInfo);

            case 1060876:
                return new Rgb48Locker(bitmap, lockInfo);

            case 3424269:
                return new Rgb64Locker(bitmap, lockInfo);

            // Covers every value not listed above. The throw happens inside lockBits before
            // markLocked, so the locker stays unlocked.
            default:
                throw new ArgumentException("Parameter is not valid");
        }
    }
}

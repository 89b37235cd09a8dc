/*
 * Chooses the PixelApplier that BitmapLocker.unlockBits applies, keyed by the lock format stored
 * at lock time. Each strategy receives the bitmap, that LockInfo and the caller's BitmapData. The
 * case list matches LockerFactory value for value, and the two data-dependent branches repeat its
 * tests. Those tests run again here rather than being remembered from the lock. The pairing
 * therefore matches only if the bitmap's buffer type and color space are the same at lock and
 * unlock.
 */
package com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.unlock;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Imaging.BitmapData;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.awt.colorspace.CmykColorSpace;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.IndexedPixelUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.GrayscaleToRgbUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.IndexedPixelUnlockerAlt;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.IndexedPixelUnlockerB;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Indexed1BppUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgb24Unlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.CmykUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Argb32Unlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Abgr32Unlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.YcckUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgb48Unlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Indexed4BppUnlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rgba64Unlocker;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.Rle4Decoder;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.ByteImageWriter;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.PixelApplier;

import java.awt.color.ColorSpace;
import java.awt.image.DataBuffer;

public class UnlockerFactory {

    public PixelApplier createUnlocker(Bitmap bitmap, LockInfo lockInfo, BitmapData bitmapData) {
        switch (lockInfo.getPixelFormat()) {
            case 397319:
                return new IndexedPixelUnlocker(bitmap, lockInfo, bitmapData);

            case 135173:
                return new IndexedPixelUnlockerAlt(bitmap, lockInfo, bitmapData);

            case 135174:
                return new IndexedPixelUnlockerB(bitmap, lockInfo, bitmapData);

            case 196865:
                return new Indexed1BppUnlocker(bitmap, lockInfo, bitmapData);

            case 197634:
                return new Indexed4BppUnlocker(bitmap, lockInfo, bitmapData);

            // The pairing follows the format value, not the class names. Here 198659 yields
            // ByteImageWriter and 1851406 yields Rle4Decoder, while LockerFactory gives
            // Gray16Locker and ByteImageLocker for those same values.
            case 198659:
                return new ByteImageWriter(bitmap, lockInfo, bitmapData);

            case 1052676:
                return new GrayscaleToRgbUnlocker(bitmap, lockInfo, bitmapData);

            case 1851406:
                return new Rle4Decoder(bitmap, lockInfo, bitmapData);

            case 137224:
                return new Rgb24Unlocker(bitmap, lockInfo, bitmapData);

            // This is the same buffer-type test as in LockerFactory: TYPE_BYTE gives
            // Abgr32Unlocker, and any other type gives Argb32Unlocker. For example, a TYPE_INT
            // bitmap locked as 139273 goes through Argb32Locker and then Argb32Unlocker.
            case 139273:
            case 925707:
            case 2498570:
                // byte-backed rasters get their own unlocker
                return bitmap.toBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new Abgr32Unlocker(bitmap, lockInfo, bitmapData)
                        : new Argb32Unlocker(bitmap, lockInfo, bitmapData);

            // A CmykColorSpace selects YcckUnlocker and any other color space selects
            // CmykUnlocker, mirroring the locker choice for 8207.
            case 8207:
                ColorSpace cs = bitmap.toBufferedImage().getColorModel().getColorSpace();
                return cs instanceof CmykColorSpace ?
                        new YcckUnlocker(bitmap, lockInfo, bitmapData)
                        : new CmykUnlocker(bitmap, lockInfo, bitmapData);

            case 1060876:
                return new Rgb48Unlocker(bitmap, lockInfo, bitmapData);

            case 3424269:
                return new Rgba64Unlocker(bitmap, lockInfo, bitmapData);

            // Both factories list the same values, so a LockInfo stored by a successful lockBits
            // never reaches this branch. A direct caller passing any other format gets
            // ArgumentException.
            default:
                throw new ArgumentException("Parameter is not valid");
        }
    }
}

/*
 * Picks the Releasable that ImageLocker.unlockBits releases for a LockedBitmap, keyed by
 * frame.getHeight() of the frame recorded at lock time. Each writer receives the bitmap, that
 * frame and the locked bitmap. Its codes and inner tests match ReaderFactory's, so the writer is
 * chosen by the same rules as the reader that produced the LockedBitmap. Unlisted codes throw
 * ArgumentException2 before any writer is built.
 */
package com.belvovio.parser.internal.c.a.i.t.writefactory;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.shared.lib.imaging.core.colorspace.CmykColorSpace;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.imagecore.FrameInfo;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Abgr32Reader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Argb32Reader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ByteRasterLoader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.CmykReader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.GrayToRgbUnsupported;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.IndexedBitReader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.LinearSampleDecoder;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.PackedRowLoader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Releasable;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Rgb24Reader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Rgb48Reader;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Rgba32AlphaDecoder;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Rgba32Decoder;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.SampleDecoderD;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.SampleDecoderF;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.YcckReader;

/**
 * Factory for creating the writer (color space converter / pixel writer)
 * that matches the bitmap's pixel format.
 */
public class WriterFactory {

    public WriterFactory() {
    }

    public Releasable createWriter(Bitmap bitmap, FrameInfo frame, LockedBitmap locked) {
        // The code comes from the frame, so this branch follows the reader's branch only when the
        // same FrameInfo is passed, as ImageLocker does with currentFrame.
        switch (frame.getHeight()) {
            case 1052676:
                return new GrayToRgbUnsupported(bitmap, frame, locked);
            case 196865:
                return new IndexedBitReader(bitmap, frame, locked);
            case 8207:
                // Tested again at unlock against the bitmap's current color model, so the branch
                // matches the reader's only if the color space class has not changed since the
                // lock.
                if (bitmap.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                    return new YcckReader(bitmap, frame, locked);
                }
                return new CmykReader(bitmap, frame, locked);
            case 197634:
                return new PackedRowLoader(bitmap, frame, locked);
            case 198659:
                return new ByteRasterLoader(bitmap, frame, locked);
            case 1851406:
                return new Rgba32AlphaDecoder(bitmap, frame, locked);
            case 139273:
            case 925707:
            case 2498570:
                // Data type 0 (DataBuffer.TYPE_BYTE) selects Abgr32Reader and any other buffer
                // type selects Argb32Reader, the same test the reader side applies.
                if (bitmap.getBufferedImage().getRaster().getDataBuffer().getDataType() == 0) {
                    return new Abgr32Reader(bitmap, frame, locked);
                }
                return new Argb32Reader(bitmap, frame, locked);
            case 1060876:
                return new Rgb48Reader(bitmap, frame, locked);
            case 397319:
                return new LinearSampleDecoder(bitmap, frame, locked);
            case 135174:
                return new SampleDecoderF(bitmap, frame, locked);
            case 135173:
                return new SampleDecoderD(bitmap, frame, locked);
            case 137224:
                return new Rgb24Reader(bitmap, frame, locked);
            case 3424269:
                return new Rgba32Decoder(bitmap, frame, locked);
            default:
                throw new ArgumentException2("Parameter is not valid");
        }
    }
}

/*
 * Picks the converter that produces the LockedBitmap for a lock request, keyed by
 * frameInfo.getHeight(), which ImageLocker fills from the height argument of lockBits. Most codes
 * map straight to one converter class. One code also checks whether the bitmap's color space is a
 * CmykColorSpace, and three codes share a branch that checks whether the raster is backed by
 * bytes. The accepted codes and both inner tests mirror WriterFactory's switch, so any code that
 * locks here also gets a writer at unlock.
 */
package com.belvovio.parser.internal.c.a.i.t.readfactory;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.shared.lib.imaging.core.colorspace.CmykColorSpace;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.imagecore.FrameInfo;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.AbgrPixelReorderer;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ArgbPixelWriter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.BilevelThresholdConverter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ByteRgbWriter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ChannelMapperA;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ChannelMapperC;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ChannelMapperE;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.CmykColorConverter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ColorSpaceSource;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.GrayscaleIndexMapper;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.IccColorSpaceCopier;
import com.belvovio.parser.internal.shared.lib.imaging.core.imageconvert.Indexed4BitConverter;
import com.belvovio.parser.internal.shared.lib.imaging.core.imageconvert.Indexed8BitConverter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.LookupRgbWriter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Rgb16PixelWriter;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.RgbPixelCopier;

/**
 * Factory for creating image reader/converter instances based on pixel format.
 */
public class ReaderFactory {
    public ReaderFactory() {
    }

    public ColorSpaceSource createReader(Bitmap image, FrameInfo frameInfo) {
        // The switch reads the frame's height value, not its pixel rectangle; any code not listed
        // throws ArgumentException2 before a converter is built.
        switch (frameInfo.getHeight()) {
            case 1052676:
                return new GrayscaleIndexMapper(image, frameInfo);
            case 196865:
                return new BilevelThresholdConverter(image, frameInfo);
            case 8207:
                // For this code only the color space class decides between the two converters; the
                // raster's data type is not consulted.
                if (image.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                    return new IccColorSpaceCopier(image, frameInfo);
                }
                return new CmykColorConverter(image, frameInfo);
            case 197634:
                return new Indexed4BitConverter(image, frameInfo);
            case 198659:
                return new Indexed8BitConverter(image, frameInfo);
            case 1851406:
                return new LookupRgbWriter(image, frameInfo);
            case 139273:
            case 925707:
            case 2498570:
                // Data type 0 is DataBuffer.TYPE_BYTE, so byte-backed rasters get
                // AbgrPixelReorderer and every other buffer type, such as int-packed, gets
                // ArgbPixelWriter.
                if (image.getBufferedImage().getRaster().getDataBuffer().getDataType() == 0) {
                    return new AbgrPixelReorderer(image, frameInfo);
                }
                return new ArgbPixelWriter(image, frameInfo);
            case 1060876:
                return new Rgb16PixelWriter(image, frameInfo);
            case 397319:
                return new ChannelMapperA(image, frameInfo);
            case 135174:
                return new ChannelMapperE(image, frameInfo);
            case 135173:
                return new ChannelMapperC(image, frameInfo);
            case 137224:
                return new RgbPixelCopier(image, frameInfo);
            case 3424269:
                return new ByteRgbWriter(image, frameInfo);
            default:
                throw new ArgumentException2("Parameter is not valid");
        }
    }
}

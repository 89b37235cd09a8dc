/*
 * Splits the rectangle's pixels into three separate planes for the planar path. getPlanes reads
 * packed pixels, converts each through convertToYCbCr, and returns the Y, Cb and Cr planes in that
 * order. That order fixes their positions in the header offsets and in the written data.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.planar;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Writes planar YCbCr data.
 */
public class YCbCrWriter extends PlanarWriter {
	
	/**
     * Initializes a new instance of the class.
     */
    public YCbCrWriter(Stream stream, RasterImage2 image, DicomOptions options) {
    	super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ItemList<byte[]> getPlanes(Rectangle2 rect)
    {
        int[] pixelData = getPixels(rect);
        // The planes are indexed by pixel position, so pixelData must hold at most width * height
        // entries.
        int capacity = rect.getWidth() * rect.getHeight();

        byte[] y = new byte[capacity];
        byte[] cb = new byte[capacity];
        byte[] cr = new byte[capacity];
        
        // One-element arrays act as out parameters for convertToYCbCr; they are reused across
        // pixels and reset before each call.
        byte[] targetY = new byte[1];
        byte[] targetCb = new byte[1];
        byte[] targetCr = new byte[1];

        for (int i = 0; i < pixelData.length; i++)
        {
        	targetY[0] = 0;
        	targetCb[0] = 0;
        	targetCr[0] = 0;
            convertToYCbCr(pixelData[i], targetY, targetCb, targetCr);
            y[i] = targetY[0];
            cb[i] = targetCb[0];
            cr[i] = targetCr[0];
        }

        ItemList<byte[]> frames = new ItemList<byte[]>(3);
        frames.addItem(y);
        frames.addItem(cb);
        frames.addItem(cr);	
        return frames;
    }

    private static void convertToYCbCr(int color, byte[] y, byte[] cb, byte[] cr)
    {
        final byte pad = 0;
        // Bits 16-23, 8-15 and 0-7 of the packed int are taken as red, green and blue; the top
        // byte is not read.
        byte r = (byte) ((color >> 16) & 0xff);
        byte g = (byte) ((color >> 8) & 0xff);
        byte b = (byte) (color & 0xff);

        // White (255,255,255) gives Y 255 and Cb and Cr 128, because each chroma row's
        // coefficients sum to zero. Pure red gives Y about 76.2, Cb about 85.0 and Cr 255.5, which
        // lies above byte range and depends on toByteClamped.
        y[pad] = TypeHelper.toByteClamped(((0.299) * (r & 0xff) + (0.587) * (g & 0xff) + (0.114) * (b & 0xff)));
        cb[pad] = TypeHelper.toByteClamped(((-0.1687) * (r & 0xff) + (-0.3313) * (g & 0xff) + (0.5) * (b & 0xff) + 128.0));
        cr[pad] = TypeHelper.toByteClamped(((0.5) * (r & 0xff) + (-0.4187) * (g & 0xff) + (-0.0813) * (b & 0xff) + 128.0));
    }
}

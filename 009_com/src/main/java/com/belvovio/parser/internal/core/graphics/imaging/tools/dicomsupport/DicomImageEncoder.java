/*
 * Turns a region of a RasterImage2 into raw bytes by two routes. encodeImage reads the region's
 * pixels as ints, packs them into RGB24 bytes, then converts those to the requested PixelFormat
 * through a converter from PixelConverterRegistry. encodeWith instead has an IndexRange export the
 * image into an in-memory stream, detaching the page listener of a ChartTransformMatrix parent
 * while the export runs.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport;

import com.belvovio.parser.internal.core.graphics.imaging.ChartTransformMatrix;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.graphics.imaging.IndexRange;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.core.graphics.imaging.PixelFormat;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions.Action0;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class DicomImageEncoder {
    /**
     * Pixel ints are read with red, green and blue in bits 16 to 23, 8 to 15 and 0 to 7; packRgb
     * drops any higher bits.
     */
    public static byte[] encodeImage(RasterImage2 rasterImage, Rectangle2 bounds, PixelFormat pixelFormat) {
        int[] colors = rasterImage.readPixelArray(bounds);
        byte[] pixelValues = packRgb(colors);
        return renderPixels(rasterImage, bounds, pixelFormat, pixelValues);
    }

    /**
     * The stream is disposed in finally, so it is released even when the export throws; the byte
     * array is taken before disposal.
     */
    public static byte[] encodeWith(final RasterImage2 rasterImage, final IndexRange indexRange, final ImageOptionsBase imageOptionsBase, final Rectangle2 bounds) {
        MemoryStream memoryStream = new MemoryStream();
        try {
            runGuarded(rasterImage, new Action0() {
                @Override
                public void invoke() {
                    indexRange.export(rasterImage, memoryStream.toOutputStream(), imageOptionsBase, bounds);
                }
            });
            return memoryStream.toArray();
        } finally {
            memoryStream.dispose();
        }
    }

    /**
     * Only a parent that castTo resolves to a ChartTransformMatrix has its listener detached; when
     * castTo gives null the action runs as is.
     */
    private static void runGuarded(RasterImage2 rasterImage, Action0 action0) {
        ChartTransformMatrix chartTransformMatrix = TypeHelper.castTo(rasterImage.getParent(), ChartTransformMatrix.class);
        if (chartTransformMatrix == null) {
            action0.invoke();
        } else {
            runWithDetached(chartTransformMatrix, action0);
        }
    }

    // Detaches the owner's listener while the action runs, then restores it
    private static void runWithDetached(ChartTransformMatrix owner, Action0 action0) {
        PageListener listener = owner.getPageListener();

        // A null listener is neither cleared nor restored, so the owner ends in the same listener
        // state it started in.
        if (listener != null) {
            owner.setPageListener(null);
        }

        action0.invoke();

        if (listener != null) {
            owner.setPageListener(listener);
        }
    }

    private static byte[] packRgb(int[] pixels) {
        // RGB24 gives 24 / 8 = 3 bytes per pixel, so 4 pixels need a 12-byte buffer.
        byte[] buffer = new byte[pixels.length * bytesPerSample(PixelFormat.getRgb24())];

        for (int i = 0; i < pixels.length; i++) {
            int baseOffset = i * bytesPerSample(PixelFormat.getRgb24());

            int roffset = 0 + baseOffset;
            int goffset = 1 + baseOffset;
            int boffset = 2 + baseOffset;

            // For pixel 0x00FF8040 at index 2, bytes 6, 7 and 8 become 0xFF, 0x80 and 0x40.
            buffer[roffset] = (byte) ((pixels[i] >> 16) & 0xFF);
            buffer[goffset] = (byte) ((pixels[i] >> 8) & 0xFF);
            buffer[boffset] = (byte) (pixels[i] & 0xFF);
        }

        return buffer;
    }

    private static byte[] renderPixels(RasterImage2 rasterImage, Rectangle2 bounds, PixelFormat pixelFormat, byte[] pixels) {
        ColorConverter converter;
        // The output holds width × height × target bytes per sample, e.g. 10 × 5 at 3 bytes gives
        // 150; the converter fills it from offset 0.
        byte[] result = new byte[bounds.getWidth() * bounds.getHeight() * bytesPerSample(pixelFormat)];
        converter = createConverter(rasterImage, bounds, pixelFormat);
        converter.convert(bounds, pixels, 0, result, 0);
        return result;
    }

    private static ColorConverter createConverter(RasterImage2 rasterImage, Rectangle2 bounds, PixelFormat pixelFormat) {
        // The source stride is width × 3 because packRgb writes RGB24 rows back to back with no
        // row padding; the destination stride is width × target bytes per sample.
        return PixelConverterRegistry.createConverter(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * bytesPerSample(PixelFormat.getRgb24()), null, PixelFormat.getRgb24(), bounds, null, pixelFormat, bounds.getWidth() * bytesPerSample(pixelFormat), 0, null, null, 0,
                rasterImage.getConversionOptions());
    }

    private static int bytesPerSample(PixelFormat pixelFormat) {
        // This is integer division, so a format under 8 bits per pixel gives 0 and a 12-bit format
        // gives 1.
        return pixelFormat.getBitsPerPixel() / 8;
    }
}

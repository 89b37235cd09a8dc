/*
 * Writes each pixel as four bytes in blue, green, red, alpha order. The handler from createWriter
 * reads one int sample per pixel and passes it to writeSample, and toSample returns the pixel
 * unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.SampleStream;

public class ArgbPixelWriter extends ConvertingImageLoader {
    public ArgbPixelWriter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void process(SampleStream sampleIterator, PackedByteStream inverter) {
                int pixel = sampleIterator.read();
                writeSample(pixel, inverter);
            }
        };
    }

    /**
     * Example: 0x80112233 (alpha 0x80, red 0x11, green 0x22, blue 0x33) is written as 0x33, 0x22,
     * 0x11, 0x80.
     */
    @Override
    protected void writeSample(int pixel, PackedByteStream inverter) {
        byte r = (byte)(pixel >> 16 & 0xFF);
        byte g = (byte)(pixel >> 8 & 0xFF);
        byte b = (byte)(pixel & 0xFF);
        byte a = (byte)(pixel >> 24 & 0xFF);
        inverter.write(b);
        inverter.write(g);
        inverter.write(r);
        inverter.write(a);
    }

    @Override
    protected int toSample(int pixel) {
        return pixel;
    }
}

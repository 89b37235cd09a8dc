/*
 * Writes pixels as three channel groups in blue, green, red order. The handler from createWriter
 * reads three separate samples (red, green, blue) from the sample stream and writes each as two
 * bytes, low byte first. writeSample instead splits one packed int into 8-bit channels and writes
 * toBytes of each.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.SampleStream;

public class Rgb16PixelWriter extends BytePairWriter {
    public Rgb16PixelWriter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        return new PixelTransfer.Handler() {
            @Override
            public void process(SampleStream sampleIterator, PackedByteStream inverter) {
                int r = sampleIterator.read();
                int g = sampleIterator.read();
                int b = sampleIterator.read();

                // Example: a blue sample of 0x1234 is written as 0x34 and then 0x12; bits above
                // the sixteenth are dropped.
                inverter.write((byte)(b & 0xFF));
                inverter.write((byte)((b >> 8) & 0xFF));

                inverter.write((byte)(g & 0xFF));
                inverter.write((byte)((g >> 8) & 0xFF));

                inverter.write((byte)(r & 0xFF));
                inverter.write((byte)((r >> 8) & 0xFF));
            }
        };
    }

    @Override
    protected void writeSample(int pixel, PackedByteStream inverter) {
        // Only the low 24 bits of the pixel are used here; bits 24 to 31 are ignored.
        byte r = (byte)(pixel >> 16 & 0xFF);
        byte g = (byte)(pixel >> 8 & 0xFF);

        byte b = (byte)(pixel & 0xFF);

        byte[] bytes = toBytes(b);

        for (byte oneByte: bytes) {
            inverter.write(oneByte);
        }

        bytes = toBytes(g);

        for (byte oneByte: bytes) {
            inverter.write(oneByte);
        }

        bytes = toBytes(r);

        for (byte oneByte: bytes) {
            inverter.write(oneByte);
        }
    }
}

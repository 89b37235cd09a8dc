/*
 * Reads 32-bit pixels stored as bytes R, G, B, A and packs them into one int, with alpha in the
 * top byte and red in the bottom byte. The converter returned by createWriter and the readSample
 * method pack bytes the same way. readSample alone forces full opacity for color type 0x22009.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleCopier;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleWriter;

public class Argb32Reader extends IndexedImageLoader {
    public Argb32Reader(Bitmap bitmap, LockOptions options, LockedBitmap lockedBitmap) {
        super(bitmap, options, lockedBitmap);
    }

    @Override
    protected SampleCopier.Converter createWriter() {
        return new SampleCopier.Converter() {
            @Override
            public void convert(SampleWriter writer, SampleReader reader) {
                // Masking with 0xFF keeps bytes above 127 from sign-extending over the higher bits
                // once shifted.
                int r = reader.readByte() & 0xFF;
                int g = reader.readByte() & 0xFF;
                int b = reader.readByte() & 0xFF;
                int a = reader.readByte() & 0xFF;
                // Bytes 0x10, 0x20, 0x30, 0x40 are written as 0x40302010.
                writer.write(a << 24 | b << 16 | g << 8 | r);
            }
        };
    }

    @Override
    protected int readSample(SampleReader reader) {
        int r = reader.readByte() & 0xFF;
        int g = reader.readByte() & 0xFF;
        int b = reader.readByte() & 0xFF;
        int a = reader.readByte() & 0xFF;
        // this color type carries no alpha, so the pixel is opaque
        if (this.getColorType() == 0x22009) {
            a = 0xFF;
        }
        // The fourth byte is still read for 0x22009, so the reader stays aligned on 4-byte pixels.
        return a << 24 | b << 16 | g << 8 | r;
    }
}

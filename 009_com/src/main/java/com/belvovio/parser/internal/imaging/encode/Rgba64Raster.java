/*
 * Reads eight-byte pixels into packed ints. The first six bytes form three little-endian 16-bit
 * values, which ByteMath scales to 8 bits, and the last two give alpha through packIndex.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.core.api.engine.imaging.math.ByteMath;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class Rgba64Raster extends PackedPixelEncoder {
    public Rgba64Raster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected int readSample(ByteStream data) {
        int r1 = data.readByte() & 255;
        int g1 = data.readByte() & 255;
        int b1 = data.readByte() & 255;
        int r2 = data.readByte() & 255;
        int g2 = data.readByte() & 255;
        int b2 = data.readByte() & 255;
        int a1 = data.readByte() & 255;
        int a2 = data.readByte() & 255;
        // Each value pairs adjacent bytes low first, bytes 0-1, 2-3 and 4-5, whatever the variable
        // names suggest.
        int r = ByteMath.scale16To8((g1 << 8) | r1) & 255;
        int g = ByteMath.scale16To8((r2 << 8) | b1) & 255;
        int b = ByteMath.scale16To8((b2 << 8) | g2) & 255;
        int a = packIndex(a1, a2);
        // The first value lands in the low byte and the third in bits 16 to 23, with alpha on top.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}

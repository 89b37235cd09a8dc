/*
 * Reads six-byte pixels made of three little-endian 16-bit samples. The block visitor writes the
 * three 16-bit samples to the raster cursor, last one first. readSample scales each sample to 8
 * bits with ByteMath, takes the first as blue and the third as red, and returns an opaque ARGB
 * int.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.core.api.engine.imaging.math.ByteMath;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

public class Rgb48Raster extends PixelEncoderBase {
    public Rgb48Raster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        return new BlockScanner.BlockVisitor() {
            @Override
            public void visitBlock(RasterCursor output, ByteStream data) {
                int e1 = data.readByte() & 255;
                int e2 = data.readByte() & 255;
                int e3 = data.readByte() & 255;
                int e4 = data.readByte() & 255;
                int e5 = data.readByte() & 255;
                int e6 = data.readByte() & 255;
                // Each pair is low byte first: 0x34 then 0x12 gives 0x1234.
                int sample1 = (e2 << 8) | e1;
                int sample2 = (e4 << 8) | e3;
                int sample3 = (e6 << 8) | e5;
                // The writing order is reversed relative to the stream, so the third stored sample
                // reaches the cursor first.
                output.write(sample3);
                output.write(sample2);
                output.write(sample1);
            }
        };
    }

    @Override
    protected int readSample(ByteStream data) {
        int e1 = data.readByte() & 255;
        int e2 = data.readByte() & 255;
        int e3 = data.readByte() & 255;
        int e4 = data.readByte() & 255;
        int e5 = data.readByte() & 255;
        int e6 = data.readByte() & 255;
        int input1 = (e2 << 8) | e1;
        int input2 = (e4 << 8) | e3;
        int input3 = (e6 << 8) | e5;
        // The first sample becomes blue and the third red, the reverse of their stream order.
        int b = ByteMath.scale16To8(input1) & 255;
        int g = ByteMath.scale16To8(input2) & 255;
        int r = ByteMath.scale16To8(input3) & 255;
        // -16777216 is 0xFF000000, which makes every returned pixel fully opaque.
        return (-16777216) | (r << 16) | (g << 8) | b;
    }
}

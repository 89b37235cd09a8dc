/*
 * Decodes four-byte pixels stored as blue, green, red, alpha into packed ARGB ints. This happens
 * either block by block, through a visitor that writes each result to the raster cursor, or one
 * sample at a time through readSample.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

public class Bgra32Raster extends PixelEncoderBase {
    public Bgra32Raster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected BlockScanner.BlockVisitor createVisitor() {
        return new BlockScanner.BlockVisitor() {
            @Override
            public void visitBlock(RasterCursor output, ByteStream data) {
                int b = data.readByte() & 255;
                int g = data.readByte() & 255;
                int r = data.readByte() & 255;
                int a = data.readByte() & 255;
                // For example, bytes 0x10, 0x20, 0x30, 0x40 read in that order give 0x40302010.
                int sample = (a << 24) | (r << 16) | (g << 8) | b;
                output.write(sample);
            }
        };
    }

    @Override
    protected int readSample(ByteStream data) {
        int b = data.readByte() & 255;
        int g = data.readByte() & 255;
        int r = data.readByte() & 255;
        int a = data.readByte() & 255;
        // For this one target format the stored alpha byte is ignored and the returned pixel is
        // made fully opaque.
        if (targetFormat() == 139273) {
            a = 255;
        }
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}

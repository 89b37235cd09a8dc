/*
 * Copies a packed byte buffer into a region of the image: a cursor over that region and a stream
 * over the bytes are handed to a BlockScanner. Each subclass decides how the bytes become samples
 * by supplying the block visitor that the scanner calls.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

public abstract class AbstractBufferedRaster extends AbstractPixelReader {
    protected AbstractBufferedRaster(RasterImage source, FrameInfo frameInfo) {
        super(source, frameInfo);
    }

    @Override
    protected void fillPacked(byte[] data) {
        RasterCursor output = new RasterCursor(this.offsetX, this.offsetY, this.width, this.height,
                getImage());
        ByteStream byteStream = createStream(data);
        new BlockScanner(this.offsetX, this.offsetY, this.width, this.height, output, byteStream).scan(createVisitor());
    }

    protected abstract BlockScanner.BlockVisitor createVisitor();
}

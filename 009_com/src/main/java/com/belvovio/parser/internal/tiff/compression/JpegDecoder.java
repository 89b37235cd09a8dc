/*
 * Decodes image areas stored as one embedded JPEG stream. loadTags records the stream's offset
 * from tag 513, so it must run before decode; otherwise the offset stays 0. decode hands the
 * requested rectangle to RectangleProcessor with a callback. For each tile, the callback seeks the
 * shared reader to the offset, loads the JPEG image, and puts the reader back where it was. It
 * then reads that tile's pixels from the image and writes them to the canvas between the tile's
 * top-left and bottom-right corners.
 */
package com.belvovio.parser.internal.tiff.compression;

import com.belvovio.parser.internal.imaging.codecs.engine.internal.conversion.ArrayTypes;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.decoding.TiffDataDecoder;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.decoding.TiffField;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.io.ImageStream;
import com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg.JpegImage;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.loading.ImageLoader;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RectangleProcessor;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamContainer;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.processing.PixelSink;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.processing.TileCallback;
import com.belvovio.parser.internal.imaging.codecs.engine.internal.reading.StreamReader;

public class JpegDecoder extends TiffDataDecoder {
    private TiffField[] tags;
    private long jpegOffset;

    public JpegDecoder(ImageStream stream, int width, int height) {
        super(stream, width, height);
    }

    /**
     * Keeps the tag array and scans all of it. Tags other than 513 are ignored, and if 513 appears
     * more than once the last occurrence wins.
     */
    public void loadTags(TiffField[] tags) {
        this.tags = tags;

        for (int i = 0; i < this.tags.length; i++) {
            switch (this.tags[i].getTagId()) {
                // offset of the embedded JPEG stream
                case 513:
                    // The tag value is converted to a long array and only its first element is
                    // used.
                    this.jpegOffset = ArrayTypes.convert(this.tags[i].getValue(), long[].class)[0];
                    break;
            }
        }
    }

    @Override
    public void decode(StreamReader reader, Rectangle imageDataInfo, PixelSink canvas) {
        JpegDecoder.JpegTileCallback callback = new JpegDecoder.JpegTileCallback(reader, canvas, this.jpegOffset);
        RectangleProcessor.process(imageDataInfo.copy(), callback);
    }

    static class JpegTileCallback implements TileCallback {
        private final StreamReader reader;
        private final PixelSink canvas;
        private final long offset;

        public JpegTileCallback(StreamReader reader, PixelSink canvas, long offset) {
            this.reader = reader;
            this.canvas = canvas;
            this.offset = offset;
        }

        public void process(Rectangle imageDataInfo) {
            ImageLoader imageLoadOptions = new ImageLoader();
            long position = this.reader.getPosition();
            // Masking with 0xffffffffL reads the offset as an unsigned 32-bit value, so a stored
            // -1 becomes 4294967295 rather than a negative position.
            this.reader.seek(this.offset & 0xffffffffL, 0);
            JpegImage image = (JpegImage) imageLoadOptions.load(new StreamContainer(this.reader.getStream()), null);
            // Restoring the saved position means loading the JPEG leaves the shared reader where
            // the caller had it.
            this.reader.setPosition(position);
            int[] bytes = image.readPixels(imageDataInfo.copy());
            this.canvas.setPixels(imageDataInfo.copy(), bytes, new Point(imageDataInfo.getX(), imageDataInfo.getY()), new Point(imageDataInfo.getRight(), imageDataInfo.getBottom()));
        }
    }
}

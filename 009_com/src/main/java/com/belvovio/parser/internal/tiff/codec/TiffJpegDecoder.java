/*
 * Decodes a TIFF image stored as one embedded JPEG stream. setTagEntries scans the tags for 513
 * and keeps its first value as the stream offset. decode passes each tile to JpegStripCallback,
 * which seeks to that offset, parses the JPEG, restores the stream position and sends the tile's
 * decoded pixels to the sink. setTagEntries must run before decode, or the offset stays 0.
 */
package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiffio.TiffStream;
import com.belvovio.parser.internal.shared.imaging.engine.core.convert.NumericConverter;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiff.TiffDecoderBase;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.codec.jpeg.reader.JpegMarkerParser;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.jpeg.markers.JpegImage;

/**
 * JPEG decoder
 *
 */
public class TiffJpegDecoder extends TiffDecoderBase {
    // Tag entries
    private TiffTag tagEntries[];
    // offset
    private long jpegOffset;

    /**
     * Create JPEG decoder
     *
     * @param directory Image directory
     * @param width
     * @param height
     */
    public TiffJpegDecoder(ImageDirectory directory, int width, int height) {
        super(directory, width, height);
    }

    /**
     * Set tag entries
     *
     * @param entries Tag entries
     */
    public void setTagEntries(TiffTag entries[]) {
        tagEntries = entries;

        // Only tag 513 is used and other tags are ignored; if it appears more than once, the last
        // entry wins.
        for (int i = 0; i < tagEntries.length; i++) {
            switch (tagEntries[i].getTag()) {
                case 513:
                    // The tag value is converted to a long array and only its first element is
                    // kept.
                    jpegOffset = (NumericConverter.convert(tagEntries[i].getValue(), long[].class))[0];
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decode image
     *
     * @param stream TIFF stream
     * @param region Region
     * @param sink Output data sink
     */
    @Override
    public void decode(TiffStream stream, Bounds region, RowProcessor sink) {
        // The offset is copied into the callback here, so later setTagEntries calls do not affect
        // this decode.
        JpegStripCallback callback = new JpegStripCallback(stream, sink, jpegOffset);
        RegionTiler.processWholeRegion(region.copy(), callback);
    }

    static class JpegStripCallback implements StreamStarter {

        private final TiffStream stream;
        private final RowProcessor outputSink;
        private final long offset;

        public JpegStripCallback(TiffStream stream, RowProcessor outputSink, long offset) {
            this.stream = stream;
            this.outputSink = outputSink;
            this.offset = offset;
        }

        /**
         * Masking the offset with 0xffffffffL reads it as an unsigned 32-bit value: a stored -1
         * becomes 4294967295.
         */
        @Override
        public void start(Bounds region) {
            JpegMarkerParser parser = new JpegMarkerParser();

            // save stream position
            long position = stream.getPosition();
            // offset is an unsigned 32-bit value, seek from the beginning
            stream.seek(offset & 0xffffffffL, 0);

            // The JPEG is parsed again for every tile, and the stream position is restored after
            // parsing, before the tile is decoded.
            JpegImage jpegImage = (JpegImage) parser.parseImage(
                    new SliceStream(stream.getBaseStream()), null);
            // restore position
            stream.setPosition(position);

            // decodeRegion returns the tile's pixels, which are passed on with the tile's top-left
            // and bottom-right corners.
            int[] pixels = jpegImage.decodeRegion(region.copy());
            outputSink.processRow(region.copy(), pixels,
                    new Point2(region.getX(), region.getY()), new Point2(region.getEndX(), region.getEndY()));
        }
    }

}

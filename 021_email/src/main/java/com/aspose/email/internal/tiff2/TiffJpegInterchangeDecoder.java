/*
 * Decodes a TIFF image stored as one embedded JPEG stream located by the JPEGInterchangeFormat tag
 * (513). readTags must run before decode because it sets the offset the callback is built with;
 * decode then lets RegionProcessor call JpegInterchangeCallback for each block, which parses the
 * JPEG from the shared stream and writes that block's pixels to the PixelSink.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.imaging.ByteReader;
import com.aspose.email.internal.imaging.PixelSink;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.imaging.RegionCallback;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg.JpegParser;
import com.aspose.email.internal.streams.ExifContainer;
import com.aspose.email.internal.tiffcore.TiffStripCodec;
import com.aspose.email.internal.tiffcore.TiffTag;
import com.aspose.email.internal.tiffoptions.TiffOptions;

public class TiffJpegInterchangeDecoder extends TiffStripCodec {

    private TiffTag[] tags;
    private long jpegOffset;

    public TiffJpegInterchangeDecoder(TiffOptions tiffOptions, int samplesPerPixel, int isMask) {
        super(tiffOptions, samplesPerPixel, isMask);
    }

    /**
     * Only the first element of tag 513's value is kept; without the tag jpegOffset stays 0, and a
     * later tag 513 overrides an earlier one.
     */
    public void readTags(TiffTag[] tags) {
        this.tags = tags;

        for (int i = 0; i < this.tags.length; i++) {
            switch (this.tags[i].getId()) {

                case 513:
                    jpegOffset = ObjectConverter.cast(this.tags[i].getValue(), long[].class)[0];
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void decode(ExifContainer reader, Rectangle region, PixelSink callback) {
        RegionCallback stripCallback = new JpegInterchangeCallback(reader, callback, jpegOffset);
        RegionProcessor.process(region.copy(), stripCallback);
    }

    static class JpegInterchangeCallback implements RegionCallback {
        private final PixelSink sink;
        private final long offset;
        private final ExifContainer writer;

        public JpegInterchangeCallback(ExifContainer writer, PixelSink sink, long offset) {
            this.writer = writer;
            this.sink = sink;
            this.offset = offset;
        }

        /**
         * The whole JPEG is parsed again for every block, and the stream position is saved and
         * restored around the parse so the container is left where it was; the offset is masked to
         * its low 32 bits read as unsigned, so -1 becomes 4294967295.
         */
        @Override
        public void process(Rectangle region) {
            JpegParser decoder = new JpegParser();

            long pos = writer.getPosition();
            writer.seek(offset & 0xFFFFFFFFL, 0);
            JpegImage image = (JpegImage) decoder.createImage(new ByteReader(writer.getStream()), null);
            writer.setPosition(pos);

            int[] pixels = image.writeSoi(region.copy());
            sink.writePixels(region.copy(), pixels, new Point(region.getX(), region.getY()), new Point(region.getRight(), region.getBottom()));
        }
    }
}

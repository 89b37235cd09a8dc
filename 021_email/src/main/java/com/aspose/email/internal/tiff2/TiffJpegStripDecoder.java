/*
 * Decodes TIFF images whose strips are each a JPEG stream, optionally sharing quantization and
 * Huffman tables supplied through setJpegTables. For each block RegionProcessor hands to
 * JpegStripCallback, the strips are parsed in order and stacked vertically, and only the part
 * overlapping the block is loaded and sent to the PixelSink, with RegionForwarder adding the
 * strip's offset back. setJpegTables must be called before decode, since the tables are captured
 * when the callback is created.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.imaging.ByteReader;
import com.aspose.email.internal.imaging.ColorTypeConverter;
import com.aspose.email.internal.imaging.PixelSink;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.imaging.RegionCallback;
import com.aspose.email.internal.imaging.RegionProcessor;
import com.aspose.email.internal.jpeg.HuffmanTable;
import com.aspose.email.internal.jpeg2.JpegStream;
import com.aspose.email.internal.jpeg.QuantizationTable;
import com.aspose.email.internal.jpeg.JpegData;
import com.aspose.email.internal.jpeg.JpegParser;
import com.aspose.email.internal.jpegoptions.ColorOptions;
import com.aspose.email.internal.jpegreading.JpegReaderContext;
import com.aspose.email.internal.streams.ExifContainer;
import com.aspose.email.internal.tiffcore.TiffStripCodec;
import com.aspose.email.internal.tiffoptions.TiffOptions;
import com.aspose.email.system.io.MemoryStream;

public class TiffJpegStripDecoder extends TiffStripCodec {
    private byte[] jpegTables;

    public TiffJpegStripDecoder(TiffOptions tiffOptions, int samplesPerPixel, int isMask) {
        super(tiffOptions, samplesPerPixel, isMask);
    }

    public void setJpegTables(byte[] tables) {
        jpegTables = tables;
    }

    @Override
    public void decode(ExifContainer reader, Rectangle region, PixelSink callback) {
        RegionCallback stripCallback = new JpegStripCallback(this, reader, callback, jpegTables);
        RegionProcessor.process(region.copy(), stripCallback);
    }

    private static class JpegStripCallback implements RegionCallback {
        private final PixelSink sink;
        private final ExifContainer writer;
        private final long[] stripOffsets;
        private final byte[] tables;
        /**
         * Holds the Photometric value, which is converted to a JPEG color type for every strip.
         */
        private final int samplesPerPixel;

        public JpegStripCallback(TiffJpegStripDecoder decoder, ExifContainer writer, PixelSink sink, byte[] tables) {
            this.writer = writer;
            this.sink = sink;
            this.tables = tables;

            this.stripOffsets = decoder.getTiffOptions().getStripOffsets();
            this.samplesPerPixel = decoder.getTiffOptions().getPhotometric();
        }

        @Override
        public void process(Rectangle region) {
            long oldPosition = writer.getPosition();

            int jpegTop = 0;
            // Every strip is parsed even when it lies outside the block, because a strip's height
            // is known only after parsing and jpegTop, its first image row, is the sum of the
            // heights before it; strips of height 16 start at rows 0, 16, 32 and so on.
            for (int i = 0; i < this.stripOffsets.length; i++) {
                writer.setPosition(ObjectConverter.toInt64(Long.valueOf(stripOffsets[i]), 10));

                ColorOptions colorOptions = new ColorOptions();
                colorOptions.setColorType(ColorTypeConverter.fromPhotometric(samplesPerPixel));

                QuantizationTable[] quantizationTables = null;
                HuffmanTable[] huffmanTables = null;

                if (tables != null) {
                    // The tables are read through two separate streams over the same bytes, so
                    // each kind of table is read from the start of the data.
                    quantizationTables = JpegReaderContext.readQuantizationTables(new JpegStream(new MemoryStream(tables)));
                    huffmanTables = JpegReaderContext.readHuffmanTables(new JpegStream(new MemoryStream(tables)));

                    colorOptions.setQuantizationTables(quantizationTables);
                    colorOptions.setHuffmanTables(huffmanTables);
                }

                ByteReader segmentReader = new ByteReader(writer.getStream());
                try {

                    JpegData imageData = JpegParser.readSegments(segmentReader, colorOptions);

                    Rectangle segmentRegion = new Rectangle(0, jpegTop, imageData.getWidth(), imageData.getHeight());
                    Point imageRectOnSink = new Point(0, jpegTop);

                    RegionForwarder copier = new RegionForwarder(imageRectOnSink, this.sink);

                    // The overlap is moved into strip coordinates by subtracting jpegTop from its
                    // y; with jpegTop 16 and a block starting at row 20, loading starts at strip
                    // row 4 and RegionForwarder adds 16 back.
                    if (segmentRegion.intersectsWith(region.copy())) {
                        Rectangle intersectedRegion = Rectangle.intersect(segmentRegion.copy(), region.copy()).copy();
                        Rectangle clipped = new Rectangle(intersectedRegion.getX(), intersectedRegion.getLocation().getY() - jpegTop, intersectedRegion.getWidth(), intersectedRegion.getHeight());

                        imageData.getPixelSource().loadPixels(clipped.copy(), copier);
                    }

                    jpegTop += imageData.getHeight();

                } finally {
                    // The segment reader is disposed for each strip even when parsing throws.
                    if (segmentReader != null) {
                        segmentReader.dispose();
                    }
                }
            }

            writer.setPosition(oldPosition);
        }

        /**
         * Shifts the region and both points by the strip's origin before passing the call on,
         * turning strip-relative coordinates into image coordinates.
         */
        private static class RegionForwarder implements PixelSink {
            private final Point rect = new Point();
            private final PixelSink next;

            public RegionForwarder(Point offset, PixelSink next) {
                offset.copyTo(rect);
                this.next = next;
            }

            @Override
            public void writePixels(Rectangle region, int[] pixels, Point drawRect, Point originalRect) {

                region.offset(rect.copy());
                drawRect.offset(rect.copy());
                originalRect.offset(rect.copy());

                next.writePixels(region.copy(), pixels, drawRect.copy(), originalRect.copy());
            }
        }
    }
}

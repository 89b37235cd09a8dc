/*
 * Reads every strip of the image as its own JPEG stream and copies the part of each strip that
 * falls inside the requested bounds into the pixel sink. Strips are stacked vertically, so each
 * one starts at the sum of the heights of the strips before it. When the owner has dictionary
 * bytes, the Huffman and quantization tables parsed from them go to the reader inside an
 * ImageInfo. The stream position saved at the start of decode is restored after the last strip.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.system.drawing.readers.JpegReader;
import com.aspose.ms.system.drawing.options.ImageInfo;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.jpeg.codec.JpegWriter;
import com.aspose.ms.jpeg.codec.QuantTable;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class DictionaryStripTask implements ImageDecoder {
    private final BinaryStream stream;
    private final PixelSink sink;
    private final Rectangle2 region = new Rectangle2();
    private long[] offsets;
    private byte[] dictionary;
    private long[] byteCounts;

    public DictionaryStripTask(DictionaryStripDecoder owner, BinaryStream stream, PixelSink sink, final Rectangle2 region, byte[] dictionary) {
        this.stream = stream;
        this.sink = sink;
        region.copyTo(this.region);
        this.dictionary = dictionary;
        // Offsets are captured once here, and decode walks all of them whatever bounds it is
        // given.
        this.offsets = owner.getOptions().getStripOffsets();
        this.byteCounts = owner.getOptions().getStripByteCounts();
    }

    @Override
    public void decode(Rectangle2 bounds) {
        JpegReader reader = new JpegReader();
        long savedPosition = this.stream.getPosition();
        // Y of the current strip in image coordinates, advanced by each strip's height after it is
        // read.
        int top = 0;

        for(int i = 0; i < ArrayUtil2.wrap(this.offsets).length(); ++i) {
            this.stream.setPosition(this.offsets[i]);
            ImageInfo info = null;
            if (this.dictionary != null) {
                // the shared tables are parsed for every strip
                HuffmanTable[] segments = ImageTileDecoder.parseDescriptors(new JpegStream(new MemoryStream(this.dictionary)));
                QuantTable[] markers = ImageTileDecoder.parseRecords(new JpegStream(new MemoryStream(this.dictionary)));
                info = new ImageInfo();
                info.setSegments(segments);
                info.setMarkers(markers);
            }

            // The SubStream wraps the underlying stream, which was just positioned at this strip's
            // offset; info stays null when no dictionary is set.
            JpegWriter tile = (JpegWriter)reader.readImage(new SubStream(this.stream.getStream()), info);
            final Rectangle2 tileBounds = new Rectangle2(0, top, tile.getWidth(), tile.getHeight());
            if (tileBounds.intersects(bounds.copy())) {
                Rectangle2 overlap = Rectangle2.intersect(tileBounds.copy(), bounds.copy()).copy();
                // The overlap is in image coordinates, and subtracting top turns its y into the
                // strip's own row. Example: with top 64 and overlap y 70, strip row 6 is read.
                final int[] tilePixels = tile.readRegion((new Rectangle2(overlap.getX(), overlap.getLocation().getY() - top, overlap.getWidth(), overlap.getHeight())).copy());
                this.sink.writeRegion(overlap.copy(), tilePixels, overlap.getLocation().copy(), new Point2(overlap.getRight(), overlap.getBottom()));
            }

            top += tile.getHeight();
        }

        this.stream.setPosition(savedPosition);
    }
}

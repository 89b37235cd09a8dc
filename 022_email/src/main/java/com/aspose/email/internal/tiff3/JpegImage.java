/*
 * Decodes TIFF images whose pixel data is JPEG-compressed, both in tiled layouts and as a single
 * embedded JPEG stream. setEntries scans the directory entries and caches several values that the
 * decoders read later: the dimensions, rows per strip, the JPEG stream offset and length, the
 * restart interval and the three table offset arrays. It must therefore run before decodeStrip.
 * decodeStrip uses JpegTileDecoder for tiled images, which renders each tile from its own strip
 * offset and byte count. Otherwise it uses TileDecoder, which decodes the stream at the JPEG
 * offset and, when that stream has no scan segment, rebuilds one from the strip data and tries
 * again.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.geometry.DimensionHelper;
import com.aspose.email.internal.sources.JpegTileSource;
import com.aspose.email.internal.tiling.TileCallback;
import com.aspose.email.internal.tiling.TileWalker;
import com.aspose.email.internal.streams.ByteSource;
import com.aspose.email.internal.streams.MarkerWriter;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.decoding.DecoderFactory;
import com.aspose.email.internal.imagedata.ChannelCounter;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.JpegSegmentStream;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.jpeg.JpegMarkerException;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.jpeg2.DecodeState;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.JpegInputStream;
import com.aspose.email.internal.jpeg2.TileRenderer;
import com.aspose.email.internal.jpeg3.JpegDecoder;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.tiff2.TiffStripImage;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.xmp.XmpUnsupportedException;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class JpegImage extends TiffStripImage {
    /**
     * Pixel state that each TileRenderer receives; the nested decoders read it through their owner
     * reference.
     */
    private final PixelState codec;
    /**
     * Offset of the embedded JPEG stream, stored as an unsigned 32-bit value; TileDecoder opens
     * the source at this position.
     */
    private long jpegOffset;
    /**
     * Copies of the table offset arrays taken from the directory entries; JpegTileSource receives
     * them together in the order quantization, DC, AC.
     */
    private long[] quantTables;
    private long[] dcTables;
    private long[] acTables;
    /**
     * Length of the embedded JPEG stream; buildJpegStream rebuilds nothing while this is zero.
     */
    private int jpegLength;
    private int restartInterval;
    private int imageWidth;
    private int imageHeight;
    private int rowsPerStrip;
    private TiffTagValue[] entries;

    public JpegImage(ImageOptions options, int imageWidth, int imageHeight, PixelState codec) {
        super(options, imageWidth, imageHeight);
        this.codec = codec;
    }

    public final TiffTagValue[] getEntries() {
        return this.entries;
    }

    /**
     * Stores the entries and fills the cached fields from the tags it recognises, ignoring all
     * other tags. A later entry with the same tag overwrites an earlier one, and a value that does
     * not cast to the expected array type leaves its field unchanged. Scalar tags read only the
     * first array element, so an empty array throws.
     */
    public final void setEntries(TiffTagValue[] entries) {
        this.entries = entries;
        for (int i = 0; i < this.entries.length; ++i) {
            switch (this.entries[i].getTag()) {
                case 256:
                    int[] values = TypeCaster.cast(entries[i].getValue(), int[].class);
                    if (values != null) {
                        // The mask keeps only the low 16 bits, so a stored value of 70000 becomes
                        // 4464.
                        this.imageWidth = values[0] & 0xffff;
                    }
                    break;
                case 257:
                    values = TypeCaster.cast(entries[i].getValue(), int[].class);
                    if (values != null) {
                        this.imageHeight = values[0] & 0xffff;
                    }
                    break;
                case 278:
                    values = TypeCaster.cast(entries[i].getValue(), int[].class);
                    if (values != null) {
                        this.rowsPerStrip = values[0] & 0xffff;
                    }
                    break;
                case 513:
                    long[] offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        // The mask reads the first offset as an unsigned 32-bit quantity;
                        // getJpegOffset narrows it back to int.
                        this.jpegOffset = offsets[0] & 0xffffffffL;
                    }
                    break;
                case 514:
                    offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        // Narrowed to int without masking.
                        this.jpegLength = (int) offsets[0];
                    }
                    break;
                case 515:
                    offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        this.restartInterval = (int) offsets[0];
                    }
                    break;
                case 519:
                    offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        // A new array is allocated for the copy, so the cached tables are never
                        // the entry's own array.
                        this.quantTables = new long[offsets.length];
                        Array.copy(offsets, this.quantTables, this.quantTables.length);
                    }
                    break;
                case 520:
                    offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        this.dcTables = new long[offsets.length];
                        Array.copy(offsets, this.dcTables, this.dcTables.length);
                    }
                    break;
                case 521:
                    offsets = TypeCaster.cast(entries[i].getValue(), long[].class);
                    if (offsets != null) {
                        this.acTables = new long[offsets.length];
                        Array.copy(offsets, this.acTables, this.acTables.length);
                    }
                    break;
            }
        }
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }

    public final int getRowsPerStrip() {
        return this.rowsPerStrip;
    }

    public final int getJpegLength() {
        return this.jpegLength;
    }

    public final int getJpegOffset() {
        return (int) this.jpegOffset;
    }

    public final int getRestartInterval() {
        return this.restartInterval;
    }

    /**
     * Both decoders implement RecordFinisher, so TileSplitter.processTiled can drive either one
     * with a copy of the requested bounds.
     */
    @Override
    public void decodeStrip(ByteSource source, Rectangle2 bounds, RowCallback sink) {
        RecordFinisher decoder;

        if (this.tiled) {
            decoder = new JpegTileDecoder(source, sink, this.jpegOffset, this);
        } else {
            decoder = new TileDecoder(source, sink, this.jpegOffset, this);
        }

        TileSplitter.processTiled(bounds.copy(), decoder);
    }

    /**
     * Decodes a tiled image. finish walks the tile grid, and onTile renders each tile directly
     * into the sink instead of returning a pixel array.
     */
    static class JpegTileDecoder implements TileCallback, RecordFinisher {
        private final RowCallback sink;
        private final long offset;
        private final ByteSource source;
        private final JpegImage owner;

        public JpegTileDecoder(ByteSource source, RowCallback sink, long offset, JpegImage owner) {
            this.source = source;
            this.sink = sink;
            this.offset = offset;
            this.owner = owner;
        }

        /**
         * TileWalker receives the grid geometry and the sink, and calls back into this object's
         * onTile while it walks a copy of the bounds.
         */
        @Override
        public final void finish(Rectangle2 bounds) {
            // A fresh walker is created for every finish call, so no walking state carries over
            // between calls.
            TileWalker wrapper = new TileWalker(this.owner.getTilesAcross(), this.owner.tileWidth, this.owner.tileHeight, this.sink);
            wrapper.walk(bounds.copy(), this);
        }

        /**
         * Renders tile ti at grid position (tx, ty). The pixel offset is the grid position times
         * the tile size, so tx = 2 with 256-pixel tiles starts at x = 512.
         */
        @Override
        public final int[] onTile(int ti, int tx, int ty, Rectangle2 tileBounds) {
            int offsetX = tx * this.owner.tileWidth;
            int offsetY = ty * this.owner.tileHeight;

            // The strip arrays are indexed by tile index, so each tile's compressed bytes come
            // from that tile's own offset and byte count.
            final int stripOffset = (int) this.owner.stripOffsets[ti];
            final int stripLength = (int) this.owner.stripByteCounts[ti];

            final int channelCount = ChannelCounter.getChannelCount(this.owner.getImage().getBitDepth());
            // The stream opens at position 0, and JpegTileSource receives the tile's absolute
            // offset and length instead. The finally block disposes the stream even when rendering
            // fails.
            BinaryWriter stream = new BinaryWriter(this.source.openStream(0L).getStream());

            try {
                JpegInputStream jpegStream = new JpegInputStream(stream);
                DecodeState decoder = new DecodeState(jpegStream);
                // The three table arrays are passed in the fixed order quantization, DC, AC.
                decoder.setSource(new JpegTileSource(stream, this.owner.getImage(), this.owner.tileWidth, this.owner.tileHeight, stripOffset, stripLength, new long[][]
                        {this.owner.quantTables, this.owner.dcTables, this.owner.acTables}));

                RawDataSettings options = new RawDataSettings();
                // The raw output format follows the channel count derived from the image bit
                // depth.
                options.setFormat(selectPredictor(channelCount));

                JpegDecoder processor = new JpegDecoder();
                processor.setDecodeState(decoder);
                processor.setRawSettings(options);

                TileRenderer renderer = new TileRenderer(processor, this.owner.codec);
                renderer.setSettings(this.owner);
                // Shifts rendered pixels by the tile origin so the sink receives image coordinates
                // rather than tile coordinates.
                renderer.setPixelTransform(new Point2(offsetX, offsetY));

                renderer.render(tileBounds.copy(), this.sink);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            // The sink has already received the pixels, so the walker gets nothing back.
            return null;
        }

        /**
         * Maps each channel-count result from 0 to 3 to its own output format; any other value
         * falls back to 24-bit RGB.
         */
        private PixelFormat selectPredictor(int channelCount) {
            switch (channelCount) {
                case 0:
                    return PixelFormat.getGrayscaleFormat();
                case 1:
                    return PixelFormat.getYCbCrFormat();
                case 2:
                    return PixelFormat.getCmyk32Format();
                case 3:
                    return PixelFormat.getYccKFormat();
                default:
                    return PixelFormat.getRgb24BppFormat();
            }
        }
    }

    /**
     * Decodes the single JPEG stream at the owner's JPEG offset for non-tiled images and delivers
     * the requested region to the sink in one call.
     */
    static class TileDecoder implements RecordFinisher {
        /**
         * Upper limit for each read while copying strip data, so a 150000-byte strip is read as
         * 65536, 65536 and 18928 bytes.
         */
        private static final int STRIP_READ_CHUNK = 65536;

        private final RowCallback sink;
        private final long offset;
        private final ByteSource source;
        private final JpegImage owner;

        public TileDecoder(ByteSource source, RowCallback sink, long offset, JpegImage owner) {
            this.source = source;
            this.sink = sink;
            this.offset = offset;
            this.owner = owner;
        }

        /**
         * Decodes the stream, reads the pixels for the bounds and passes them on, with start at
         * the top-left corner and end at the bottom-right corner. If decoding fails with a marker
         * error of code 1 and the parsed segments contain no 0xda marker, the scan segment is
         * rebuilt and decoding runs once more. Any other failure, or a rebuild that yields null,
         * rethrows the original exception.
         */
        @Override
        public final void finish(Rectangle2 bounds) {
            StreamContainer stream;
            com.aspose.email.internal.jpeg2.JpegImage image = null;

            try {
                DecoderFactory decoder = new DecoderFactory();
                // The source stream starts at the JPEG offset. The inner finally disposes it only
                // after any retry has finished with it.
                stream = this.source.openStream(this.offset);

                try {
                    image = (com.aspose.email.internal.jpeg2.JpegImage) decoder.decode(stream, null);

                    int[] output = image.readPixels(bounds.copy());
                    this.sink.onRow(bounds.copy(), output, new Point2(bounds.getX(), bounds.getY()), new Point2(bounds.getRight(), bounds.getBottom()));
                } catch (XmpException ex) {
                    if (TypeCaster.isInstance(ex.getInnerException(), JpegMarkerException.class)) {
                        JpegMarkerException jex = TypeCaster.cast(ex.getInnerException(), JpegMarkerException.class);
                        if (jex.getCode() == 0x01) {
                            boolean missingScan = false;
                            // Searches the segments that the failed decoder parsed; a null or
                            // empty result means it never saw the scan marker.
                            List list = DecoderFactory.findMarkers((byte) 0xda, decoder.getSegments());
                            if (list == null || list.size() == 0) {
                                missingScan = true;
                            }

                            if (missingScan) {
                                // Rebuild the scan segment from the strip data and decode again
                                StreamContainer reconstructed = buildJpegStream(stream, (byte) 0xda, jex.getSegments());
                                try {
                                    if (reconstructed != null) {
                                        // The retry uses a fresh factory instead of the one whose
                                        // segments were just inspected.
                                        decoder = new DecoderFactory();
                                        image = (com.aspose.email.internal.jpeg2.JpegImage) decoder.decode(reconstructed, null);

                                        int[] output = image.readPixels(bounds.copy());
                                        this.sink.onRow(bounds.copy(), output, new Point2(bounds.getX(), bounds.getY()), new Point2(bounds.getRight(), bounds.getBottom()));
                                        // Returning here skips the rethrow, and the finally blocks
                                        // still dispose the rebuilt stream, the source stream and
                                        // the image.
                                        return;
                                    }
                                } finally {
                                    if (reconstructed != null) {
                                        reconstructed.dispose();
                                    }
                                }
                            }
                        }
                    }
                    // Reached for every XmpException that was not recovered above, including the
                    // case where the rebuild returned null.
                    throw ex;
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } finally {
                // Disposes the image that was decoded last, which is the retry's image when there
                // was a retry.
                if (image != null) {
                    image.dispose();
                }
            }
        }

        /**
         * Returns a segment stream over the original JPEG data with the rebuilt data added. It
         * returns null when the marker is not 0xda, when the JPEG offset or length is zero, or
         * when either strip array is null.
         */
        private StreamContainer buildJpegStream(StreamContainer jpegStream, byte marker, FrameHeader[] segments) {
            JpegSegmentStream output = null;

            switch (marker) {
                case (byte) 0xda:
                    if (this.owner.getJpegOffset() != 0 && this.owner.getJpegLength() != 0 && this.owner.stripOffsets != null && this.owner.stripByteCounts != null) {
                        StreamContainer stream = new StreamContainer(new MemoryStream(), true);
                        MarkerWriter writer = new MarkerWriter(stream);

                        // pmax and smax become the least common multiple of every frame header's
                        // packed high and low values. They start at 1, so with no headers both
                        // stay 1.
                        int pmax = 1;
                        int smax = 1;

                        if (segments != null) {
                            for (FrameHeader entry : segments) {
                                pmax = MathHelper.lcm(entry.getPackedHigh(), pmax);
                                smax = MathHelper.lcm(entry.getPackedLow(), smax);
                            }
                        }

                        // Multiplying by 8 turns the sampling factor into a block size in pixels.
                        int mcuWidth = DimensionHelper.alignTo(this.owner.getImageWidth(), pmax * 8);
                        int mcuHeight = DimensionHelper.alignTo(this.owner.getRowsPerStrip(), smax * 8);

                        // Without a restart interval the count is blocks across times blocks down.
                        // An aligned width of 112 with pmax 2 gives 112 / 16 = 7, and an aligned
                        // height of 16 with smax 2 gives 1, so the count is 7. A nonzero restart
                        // interval is used unchanged.
                        int segmentSize = this.owner.getRestartInterval() == 0 ? (mcuWidth / (pmax * 8)) * (mcuHeight / (smax * 8)) : this.owner.getRestartInterval();
                        byte[] headerData = new byte[]{};
                        writer.write(headerData);
                        // Writes 4 and then the segment size as 16-bit values; the mask keeps only
                        // the low 16 bits of the size.
                        writer.writeUInt16(4);
                        writer.writeUInt16(segmentSize & 0xffff);

                        // Eight marker entries, chosen in turn by markerIndex.
                        List restartMarkers = new List();
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});
                        restartMarkers.addItem(new byte[]{});

                        long[] offsets = this.owner.stripOffsets;
                        long[] byteCounts = this.owner.stripByteCounts;

                        int markerIndex = 0;
                        int lastMarkerIndex = 7;
                        int stripCount = offsets.length;

                        // Concatenate all strips, placing one of the markers between consecutive strips
                        StreamContainer fileStream = this.source.openStream(0L);
                        for (int index = 0; index < stripCount; ++index) {
                            int offset = (int) offsets[index];
                            int byteCount = (int) byteCounts[index];

                            // Locks the underlying stream so that the seek and the reads after it
                            // form one unit with respect to other users of the same stream.
                            synchronized (fileStream.getValue()) {
                                fileStream.setPosition(offset);
                                int bytesRead = 0;
                                // A short read stops the copy and keeps the partial count. A
                                // negative byte count skips the loop entirely and then fails the
                                // length check below.
                                while (byteCount >= 0 && bytesRead < byteCount) {
                                    byte[] data = new byte[Math.min(byteCount - bytesRead, STRIP_READ_CHUNK)];
                                    int read = fileStream.readRange(data, 0, data.length);
                                    if (read != data.length) {
                                        if (read > 0) {
                                            bytesRead += read;
                                        }
                                        break;
                                    }
                                    writer.write(data);
                                    bytesRead += read;
                                }

                                // Any difference between the requested and copied byte counts
                                // aborts the rebuild with an XmpException.
                                if (byteCount != bytesRead) {
                                    throw new XmpException(StringUtil.format("Failed to read strip data. Bytes read = {0} from {1}", new Object[]{bytesRead, byteCount}), new XmpUnsupportedException("Failed to reconstruct JPEG scan data segment"));
                                }
                            }

                            // Markers go only between strips, so n strips get n - 1 markers.
                            if (index != stripCount - 1) {
                                writer.write((byte[]) restartMarkers.get_Item(markerIndex));
                            }

                            // Wraps after index 7, so the ninth strip uses entry 0 again.
                            markerIndex = markerIndex == 7 ? 0 : markerIndex + 1;
                        }

                        // The segment stream wraps the original JPEG stream, and the rebuilt
                        // memory stream is added to it together with the JPEG length.
                        output = new JpegSegmentStream(jpegStream, true);
                        output.addSegment(this.owner.jpegLength, stream, true);
                    }
                    break;
            }

            return output;
        }
    }
}

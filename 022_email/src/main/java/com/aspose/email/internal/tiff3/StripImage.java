/*
 * Decodes TIFF strips or tiles that are JPEG-compressed, optionally using JPEG tables stored with
 * the image. For tiled images, decodeStrip passes a copy of the bounds to TileSplitter with
 * JpegStripDecoder, which walks the tile grid and decodes each tile from its own offset. Otherwise
 * it uses PlanarStripDecoder, which decodes every strip in order and stacks the strips vertically.
 * For each tile or strip, the tables, the channel count and the codec's value go into a
 * TransformData. DecoderFactory then builds a decoder, and a small sink moves its output into
 * image coordinates before forwarding it.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.tiling.TileCallback;
import com.aspose.email.internal.tiling.TileWalker;
import com.aspose.email.internal.streams.ByteSource;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.decoding.DecodeResult;
import com.aspose.email.internal.decoding.DecoderFactory;
import com.aspose.email.internal.imagedata.ChannelCounter;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.jpeg2.CodeTable;
import com.aspose.email.internal.jpeg2.ComponentInfo;
import com.aspose.email.internal.jpeg3.JpegDecoder;
import com.aspose.email.internal.tiff2.TiffStripImage;
import com.aspose.email.internal.transform.TransformData;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class StripImage extends TiffStripImage {
    private final PixelState codec;
    /**
     * Shared JPEG tables, parsed again for every tile or strip when present; when this is null,
     * the components and code tables are not set.
     */
    private byte[] jpegTables;

    public StripImage(ImageOptions options, int width, int height, PixelState codec) {
        super(options, width, height);
        this.codec = codec;
    }

    public final byte[] getJpegTables() {
        return this.jpegTables;
    }

    public final void setJpegTables(byte[] value) {
        this.jpegTables = value;
    }

    @Override
    public void decodeStrip(ByteSource source, Rectangle2 bounds, RowCallback sink) {
        RecordFinisher decoder = (this.tiled) ? new JpegStripDecoder(this, source, sink, this.jpegTables) : new PlanarStripDecoder(this, source, sink, this.jpegTables);
        TileSplitter.processTiled(bounds.copy(), decoder);
    }

    /**
     * Copies the grid geometry, the strip offset array reference and the bit depth from the owner
     * at construction, so later reassignment of those owner fields does not affect this decoder.
     */
    private static class JpegStripDecoder implements TileCallback, RecordFinisher {
        private final RowCallback sink;
        private final ByteSource source;
        private final long[] stripOffsets;
        private final byte[] jpegTables;

        private final int pixelFormat;
        private final int tilesAcross;
        private final int tileWidth;
        private final int tileHeight;

        private final StripImage owner;

        public JpegStripDecoder(StripImage owner, ByteSource source, RowCallback sink, byte[] jpegTables) {
            this.source = source;
            this.sink = sink;
            this.jpegTables = jpegTables;
            this.stripOffsets = owner.stripOffsets;
            this.tilesAcross = owner.getTilesAcross();
            this.tileWidth = owner.tileWidth;
            this.tileHeight = owner.tileHeight;
            this.pixelFormat = owner.getImage().getBitDepth();
            this.owner = owner;
        }

        @Override
        public final void finish(Rectangle2 bounds) {
            // TileWalker calls back into onTile while it walks a copy of the bounds.
            TileWalker wrapper = new TileWalker(this.tilesAcross, this.tileWidth, this.tileHeight, sink);
            wrapper.walk(bounds.copy(), this);
        }

        /**
         * Decodes tile ti from its own offset and sends its rows through an OffsetSink placed at
         * the tile origin. For example, tx = 1 and ty = 2 with 256-pixel tiles give the origin
         * (256, 512). Nothing is returned.
         */
        @Override
        public final int[] onTile(int ti, int tx, int ty, Rectangle2 tileBounds) {
            int offsetX = tx * this.tileWidth;
            int offsetY = ty * this.tileHeight;

            TransformData entry = new TransformData();
            entry.setCount(ChannelCounter.getChannelCount(this.pixelFormat));

            // The tables are parsed once per tile, so the parsing cost repeats for every tile.
            if (this.jpegTables != null) {
                // Components and code tables are each read from their own stream over the same table data
                BinaryWriter componentReader = new BinaryWriter(new MemoryStream(this.jpegTables), true);
                try {
                    BinaryWriter tableReader = new BinaryWriter(new MemoryStream(this.jpegTables), true);
                    try {
                        ComponentInfo[] components = JpegDecoder.readComponents(componentReader);
                        CodeTable[] codeTables = JpegDecoder.readCodeTables(tableReader);
                        entry.setEntries(components);
                        entry.setProfiles(codeTables);
                    } finally {
                        if (tableReader != null) {
                            tableReader.dispose();
                        }
                    }
                } finally {
                    if (componentReader != null) {
                        componentReader.dispose();
                    }
                }
            }

            // The mask treats the stored offset as an unsigned 32-bit value.
            long offset = this.stripOffsets[ti] & 0xffffffffL;
            StreamContainer memStream = this.source.openStream(offset);
            try {
                Object tag = null;
                // Without a codec, the decoder receives a null tag.
                if (this.owner.codec != null) {
                    tag = this.owner.codec.getValue();
                }
                entry.setTag(tag);

                DecodeResult decoder = DecoderFactory.createDecoder(memStream, entry);

                try {
                    // The processor is given the owner before it processes anything.
                    decoder.getProcessor().setOwner(this.owner);

                    OffsetSink tileSink = new OffsetSink(new Point2(offsetX, offsetY), tileBounds.copy(), this.sink);
                    decoder.getProcessor().processWith(tileBounds.copy(), tileSink);
                } finally {
                    // Reader and writer streams are disposed separately, each only when present;
                    // the outer finally disposes the tile stream itself.
                    if (decoder.getReader() != null && decoder.getReader().getStream() != null) {
                        decoder.getReader().getStream().dispose();
                    }
                    if (decoder.getWriter() != null && decoder.getWriter().getStream() != null) {
                        decoder.getWriter().getStream().dispose();
                    }
                }
            } finally {
                if (memStream != null)
                    memStream.dispose();
            }

            return null;
        }

        /**
         * Forwards decoded rows using the tile region captured at construction, and ignores the
         * region and points passed to onRow.
         */
        private static class OffsetSink implements RowCallback {
            private final Point2 origin = new Point2();
            private final RowCallback sink;
            private Rectangle2 region = new Rectangle2();

            public OffsetSink(Point2 origin, Rectangle2 region, RowCallback sink) {
                origin.copyTo(this.origin);
                this.sink = sink;
                region.copyTo(this.region);
            }

            /**
             * Moves the stored region by the origin in place and reports end as the origin plus
             * the region size. Origin (256, 0) with a stored region at (0, 0) of 256 by 256 gives
             * region (256, 0) and end (512, 256).
             */
            @Override
            public final void onRow(Rectangle2 region, int[] data, Point2 start, Point2 end) {
                this.region.setX(this.region.getX() + this.origin.getX());
                this.region.setY(this.region.getY() + this.origin.getY());
                this.sink.onRow(this.region.copy(), data, this.origin.copy(), new Point2(this.origin.getX() + this.region.getWidth(), this.origin.getY() + this.region.getHeight()));
            }
        }
    }

    /**
     * Decodes a non-tiled image strip by strip, placing each strip directly below the previous
     * one.
     */
    private static class PlanarStripDecoder implements RecordFinisher {
        private final RowCallback sink;
        private final ByteSource source;
        private final byte[] jpegTables;
        private final int pixelFormat;
        private final StripImage owner;

        public PlanarStripDecoder(StripImage owner, ByteSource source, RowCallback sink, byte[] jpegTables) {
            this.source = source;
            this.sink = sink;
            this.jpegTables = jpegTables;

            this.pixelFormat = owner.getImage().getBitDepth();

            this.owner = owner;
        }

        @Override
        public final void finish(Rectangle2 bounds) {
            // Running top edge, equal to the sum of the heights of the strips decoded so far, so
            // with 16-row strips the third strip starts at y = 32.
            int offsetY = 0;
            // Every strip is opened and gets a decoder, even strips outside the bounds, because
            // each strip's height is needed to place the next one.
            for (int i = 0; i < this.owner.stripOffsets.length; i++) {
                long offset = this.owner.stripOffsets[i] & 0xffffffffL;

                TransformData entry = new TransformData();
                entry.setCount(ChannelCounter.getChannelCount(this.pixelFormat));

                if (this.jpegTables != null) {
                    // Components and code tables are each read from their own stream over the same table data
                    BinaryWriter componentReader = new BinaryWriter(new MemoryStream(this.jpegTables), true);
                    try {
                        BinaryWriter tableReader = new BinaryWriter(new MemoryStream(this.jpegTables), true);
                        try {
                            ComponentInfo[] components = JpegDecoder.readComponents(componentReader);
                            CodeTable[] codeTables = JpegDecoder.readCodeTables(tableReader);
                            entry.setEntries(components);
                            entry.setProfiles(codeTables);
                        } finally {
                            if (tableReader != null) {
                                tableReader.dispose();
                            }
                        }
                    } finally {
                        if (componentReader != null) {
                            componentReader.dispose();
                        }
                    }
                }

                StreamContainer memStream = this.source.openStream(offset);
                try {
                    // Locks the underlying stream for the whole decode of this strip.
                    synchronized (memStream.getValue()) {
                        Object tag = null;
                        if (this.owner.codec != null) {
                            tag = this.owner.codec.getValue();
                        }
                        entry.setTag(tag);

                        DecodeResult decoder = DecoderFactory.createDecoder(memStream, entry);

                        try {
                            // Planar configuration 2 combined with default format 2 is rejected
                            // before any pixels are read.
                            if (decoder.getProcessor().getPlanarConfig() == 2
                                    && this.owner.getImage().getDefaultFormat() == 2) {
                                throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                            }

                            // The strip rectangle uses the decoder's own width and height, placed
                            // at the running offset.
                            Rectangle2 stripBounds = new Rectangle2(0, offsetY, decoder.getWidth(), decoder.getHeight());
                            RegionSink stripSink = new RegionSink(new Point2(0, offsetY), this.sink);

                            // Only the overlap with the requested bounds is decoded, shifted into
                            // strip-local rows. Bounds covering y 20 to 40 and a strip at y 16
                            // with height 16 give the overlap y 20 to 32, which is local y 4 to
                            // 16.
                            if (stripBounds.intersects(bounds.copy())) {
                                Rectangle2 part = Rectangle2.intersect(stripBounds.copy(), bounds.copy()).copy();
                                Rectangle2 offsetPart = new Rectangle2(part.getX(), part.getLocation().getY() - offsetY, part.getWidth(), part.getHeight());

                                decoder.getProcessor().processWith(offsetPart.copy(), stripSink);
                            }
                        } finally {
                            if (decoder.getReader() != null && decoder.getReader().getStream() != null) {
                                decoder.getReader().getStream().dispose();
                            }
                            if (decoder.getWriter() != null && decoder.getWriter().getStream() != null) {
                                decoder.getWriter().getStream().dispose();
                            }
                        }

                        // Advances by the decoder's height even when the strip did not overlap the
                        // bounds.
                        offsetY += decoder.getHeight();
                    }
                } finally {
                    if (memStream != null)
                        memStream.dispose();
                }
            }
        }

        /**
         * Adds its origin to the region and to both points it receives, changing those objects in
         * place, then forwards copies to the wrapped sink.
         */
        private static class RegionSink implements RowCallback {
            private final Point2 origin = new Point2();
            private final RowCallback sink;

            public RegionSink(Point2 origin, RowCallback sink) {
                origin.copyTo(this.origin);
                this.sink = sink;
            }

            @Override
            public final void onRow(Rectangle2 region, int[] data, Point2 start, Point2 end) {
                region.offset(this.origin.copy());
                start.offset(this.origin.copy());
                end.offset(this.origin.copy());
                this.sink.onRow(region.copy(), data, start.copy(), end.copy());
            }
        }
    }
}

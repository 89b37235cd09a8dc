/*
 * Decodes a region of a tiled, JPEG-compressed TIFF image into byte rows. accept hands the region
 * to a ByteTileSplitter together with the tile geometry, the sink, a data filter and the progress
 * options, and passes this object as the ByteTileSource. readByteTile parses one tile's JPEG data
 * from its offset and configures the colour model from the directory. It then renders into a
 * TileOffsetByteSink, which places the output at the tile's position in the image. Offsets, image
 * height, tile size and decode flags are copied from the directory at construction.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffregion;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.ProgressTask;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.api.imaging.StreamContainer;
import com.belvovio.parser.internal.common.api.imaging.engine.rendering.BufferFactory;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.c.a.i.t.jpeg.HuffmanTable;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegdata.QuantTable;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegtables.JpegTableReader;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffBufferedRenderer;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.ByteTileSource;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.ByteTileSplitter;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegoptions.JpegDecodeOptions;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.ImageLoadState;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.JpegLoader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

public class TileRegionDecoder implements RectangleConsumer, ByteTileSource, ContextAware
{
    private final RawDataSettings colorFilter;
    /**
     * When non-null, this filter is the one given to the splitter in place of colorFilter. It is
     * also the filter readByteTile passes to render.
     */
    private final RawDataSettings alternateFilter;
    private final ByteRowCallback sink;
    private final TiffDataReader imageSource;
    /**
     * Offsets of the compressed tile data, indexed by the tile index that readByteTile receives.
     */
    private final long[] stripOffsets;
    private final int imageHeight;
    private final int tileWidth;
    private final int tileHeight;
    private final int decodeFlags;
    private final byte[] data;
    private final TiffBufferedRenderer tiffDirectory;
    private final MemoryScope decoderSettings;

    /**
     * Sink that disregards the rectangle and points it is handed and instead writes its stored
     * window, shifted by the tile origin, downstream.
     */
    private static class TileOffsetByteSink implements ByteRowCallback
    {
        private final Point2 offset = new Point2();
        private final ByteRowCallback downstream;
        private final Rectangle2 window = new Rectangle2();

        public TileOffsetByteSink(Point2 offset, Rectangle2 window, ByteRowCallback downstream)
        {
            // Both the offset and the window are copied into the sink's own objects.
            offset.copyTo(this.offset);
            this.downstream = downstream;
            window.copyTo(this.window);
        }

        @Override
        public final void write(Rectangle2 r, byte[] data, Point2 min, Point2 max)
        {
            // Forwards to the five-argument overload with a null render state.
            write(r, data, min, max, null);
        }

        @Override
        public final void write(Rectangle2 r, byte[] rawData, Point2 min, Point2 max, RenderState state)
        {
            // The window moves by the tile origin. Example: window (0, 0, 256, 100) with offset
            // (512, 256) becomes (512, 256, 256, 100).
            this.window.setX(this.window.getX() + this.offset.getX());
            this.window.setY(this.window.getY() + this.offset.getY());

            // max is the tile origin plus the window size. With the example above this gives (768,
            // 356).
            Point2 max1 = new Point2(this.offset.getX() + this.window.getWidth(), this.offset.getY() + this.window.getHeight());

            // Downstream receives copies of the window and offset, not the sink's own objects.
            downstream.write(this.window.copy(), rawData, this.offset.copy(), max1, state);
        }
    }

    public TileRegionDecoder(TiffBufferedRenderer tiffDirectory, TiffDataReader imageSource, byte[] jpegTables,
                             RawDataSettings dataSettings, RawDataSettings alternateDataSettings, ByteRowCallback sink, MemoryScope decoderSettings)
    {
        this.tiffDirectory = tiffDirectory;
        this.imageSource = imageSource;
        this.data = jpegTables;
        this.colorFilter = dataSettings;
        this.alternateFilter = alternateDataSettings;
        this.sink = sink;
        this.decoderSettings = decoderSettings;
        // These are snapshots of the directory's values, taken once per decoder.
        this.stripOffsets = tiffDirectory.getStripOffsets();
        this.imageHeight = tiffDirectory.getImageHeight();
        this.tileWidth = tiffDirectory.getTileWidth();
        this.tileHeight = tiffDirectory.getTileHeight();
        this.decodeFlags = tiffDirectory.getDirectory().getDecodeFlags();
    }

    @Override
    public final MemoryScope getContext()
    {
        // setContext leaves the final field unchanged, so this always returns the constructor's
        // scope.
        return decoderSettings;
    }

    @Override
    public final void setContext(MemoryScope settings)
    {

    }

    @Override
    public final void accept(Rectangle2 r)
    {
        // alternateFilter is used when it is non-null. Otherwise colorFilter goes to the splitter.
        ByteTileSplitter splitter = new ByteTileSplitter(
                this.imageHeight,
                this.tileWidth,
                this.tileHeight,
                this.sink,
                alternateFilter != null ? alternateFilter : colorFilter,
                tiffDirectory.getProgressOptions());

        // This object is passed as the ByteTileSource, whose readByteTile supplies each tile's
        // data.
        splitter.split(r, this);
    }

    @Override
    public final byte[] readByteTile(int index, int col, int row, Rectangle2 region)
    {
        // The tile origin in image coordinates. Example: column 2, row 1 with 256x128 tiles gives
        // (512, 128). The data offset below is masked to its low 32 bits and read as unsigned.
        int offset_x = col * this.tileWidth;
        int offset_y = row * this.tileHeight;

        // read tile data
        long position = this.stripOffsets[index] & 0xFFFFFFFFL;

        // parse image data
        JpegDecodeOptions configuration = new JpegDecodeOptions();
        // Each tile gets a new options object and buffer built from the stored decode flags.
        configuration.setBuffer(BufferFactory.create(this.decodeFlags));

        // The tables are re-read from the shared bytes for every tile. Each marker stream wraps
        // its own MemoryStream.
        if (this.data != null)
        {
            // parse prepared JPEG tables
            JpegMarkerStream baseline = new JpegMarkerStream(new MemoryStream(this.data), true);
            try
            {
                JpegMarkerStream qt = new JpegMarkerStream(new MemoryStream(this.data), true);
                try
                {
                    // using separate instances of markers parser to reset markers lookup position
                    HuffmanTable[] huffman = JpegTableReader.readHuffmanTables(baseline);
                    QuantTable[] quantization = JpegTableReader.readQuantTables(qt);

                    configuration.setHuffmanTables(huffman);
                    configuration.setQuantTables(quantization);
                }
                finally
                {
                    // The nested finally blocks close the inner stream before the outer one, even
                    // when reading fails.
                    qt.close();
                }
            }
            finally
            {
                baseline.close();
            }
        }

        // The container starts at this tile's offset. The outer finally closes it after the image
        // data.
        StreamContainer memory = this.imageSource.openSubStream(position);
        try
        {
            // Without progress options, both the tag and the handler stay null and are set that
            // way on the configuration.
            Object tag = null;
            ProgressTask handler = null;
            if (tiffDirectory.getProgressOptions() != null)
            {
                tag = tiffDirectory.getProgressOptions().getTag();
                handler = tiffDirectory.getProgressOptions().getOptions();
            }
            configuration.setTag(tag);
            configuration.setHandler(handler);
            ImageLoadState meta = JpegLoader.parse(memory, configuration, getContext());
            // The colour model is configured from the directory before rendering. Rendering covers
            // the given region with alternateFilter into a TileOffsetByteSink positioned at the
            // tile origin.
            try
            {
                // update meta.ColorModel
                meta.getColorModel().configure(tiffDirectory);
                // render smaller image
                TileOffsetByteSink offsetRegionSink = new TileOffsetByteSink(new Point2(offset_x, offset_y), region, this.sink);
                // requested pixels inside the current tile
                // read pixels
                meta.getColorModel().render(region, alternateFilter, offsetRegionSink);
            }
            finally
            {
                // Runs whether or not rendering threw. Each image-data object is null-checked
                // before it is closed.
                TiffWriter td = meta.getDimensions();
                if (td != null && td.getImageData() != null)
                {
                    td.getImageData().close();
                }
                JpegSegment jpeg = meta.getJpegData();  // container for JPEG image
                if (jpeg != null && jpeg.getImageData() != null)
                {
                    jpeg.getImageData().close();
                }
            }
        }
        finally
        {
            // Guards against a null container before closing it.
            if (memory != null)
            {
                memory.close();
            }
        }
        // Decoded bytes reach the sink only through TileOffsetByteSink. The method itself returns
        // null.
        return null;
    }
}

/*
 * Decodes a region of a tiled, JPEG-compressed TIFF image into int pixels. accept gives the region
 * to an IntTileSplitter along with the image height, tile size and sink, and passes this object as
 * the IntTileSource. readIntTile opens one tile's JPEG data at its offset, parses it (with Huffman
 * and quantisation tables from jpegTables when present) and configures the colour model from the
 * directory. It then renders into a TileOffsetRegionSink, which writes at the tile's position in
 * the image. The memory context for parsing comes from ContextHolder.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffregion;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.ProgressTask;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.api.imaging.StreamContainer;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.common.api.imaging.engine.rendering.BufferFactory;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.c.a.i.t.jpeg.HuffmanTable;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegdata.QuantTable;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegtables.JpegTableReader;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffBufferedRenderer;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSource;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSplitter;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegoptions.JpegDecodeOptions;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.ImageLoadState;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.JpegLoader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

public class TileRegionLoader extends ContextHolder implements RectangleConsumer, IntTileSource
{
    private final PixelSink sink;
    private final TiffDataReader imageSource;
    /**
     * Compressed tile offsets, indexed by the tile index passed to readIntTile.
     */
    private final long[] stripOffsets;
    private final int imageHeight;
    private final int tileWidth;
    private final int tileHeight;
    private final int decodeFlags;
    private final byte[] data;
    private final TiffBufferedRenderer tiffDirectory;

    /**
     * Sink that ignores the rectangle and points it receives. It writes its stored window, moved
     * by the tile origin, with the caller's pixel array.
     */
    private static class TileOffsetRegionSink implements PixelSink
    {
        private final Point2 offset = new Point2();
        private final PixelSink downstream;
        private final Rectangle2 window = new Rectangle2();

        public TileOffsetRegionSink(Point2 offset, Rectangle2 window, PixelSink downstream)
        {
            // The offset and window are copied into the sink's own objects.
            offset.copyTo(this.offset);
            this.downstream = downstream;
            window.copyTo(this.window);
        }

        @Override
        public final void write(Rectangle2 ignored, int[] pixels, Point2 min, Point2 max)
        {
            // The window shifts by the tile origin. Example: window (0, 0, 64, 32) with origin
            // (128, 64) becomes (128, 64, 64, 32).
            window.setX(window.getX() + offset.getX());
            window.setY(window.getY() + offset.getY());

            // max is the origin plus the window size, (192, 96) in the example above.
            Point2 max1 = new Point2(offset.getX() + window.getWidth(), offset.getY() + window.getHeight());

            // The sink's own window and offset objects are passed downstream directly, without
            // copies.
            downstream.write(window, pixels, offset, max1);
        }
    }

    public TileRegionLoader(TiffBufferedRenderer tiffDirectory, TiffDataReader imageSource, PixelSink sink, byte[] jpegTables)
    {
        this.imageSource = imageSource;
        this.sink = sink;
        this.data = jpegTables;
        // Values copied from the directory once, at construction.
        this.stripOffsets = tiffDirectory.getStripOffsets();
        this.imageHeight = tiffDirectory.getImageHeight();
        this.tileWidth = tiffDirectory.getTileWidth();
        this.tileHeight = tiffDirectory.getTileHeight();
        this.decodeFlags = tiffDirectory.getDirectory().getDecodeFlags();
        this.tiffDirectory = tiffDirectory;
    }

    @Override
    public final void accept(Rectangle2 r)
    {
        // This splitter receives no data filter and no progress options.
        IntTileSplitter splitter = new IntTileSplitter(imageHeight, tileWidth, tileHeight, sink);

        // This object serves as the IntTileSource, and its readIntTile supplies the tile data.
        splitter.split(r, this);
    }

    @Override
    public final int[] readIntTile(int index, int col, int row, Rectangle2 region)
    {
        // The tile origin. Example: column 3, row 2 with 64x32 tiles gives (192, 64). The data
        // offset below is masked to an unsigned 32-bit value.
        int offset_x = col * tileWidth;
        int offset_y = row * tileHeight;

        // read tile data
        long position = stripOffsets[index] & 0xFFFFFFFFL;

        // parse image data
        JpegDecodeOptions configuration = new JpegDecodeOptions();
        // A new options object and buffer are created for each tile from the stored decode flags.
        configuration.setBuffer(BufferFactory.create(decodeFlags));

        // The shared table bytes are parsed again for each tile, through two separate
        // MemoryStreams.
        if (data != null)
        {
            // parse prepared JPEG tables
            JpegMarkerStream baseline = new JpegMarkerStream(new MemoryStream(data), true);
            try
            {
                JpegMarkerStream qt = new JpegMarkerStream(new MemoryStream(data), true);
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
                    // on error.
                    qt.close();
                }
            }
            finally
            {
                baseline.close();
            }
        }

        // The container starts at the tile's offset. It is closed last, in the outer finally.
        StreamContainer memory = imageSource.openSubStream(position);
        try
        {
            // The tag and handler remain null when the directory has no progress options.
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
            // The colour model is configured from the directory, then the region is rendered into
            // a TileOffsetRegionSink placed at the tile origin.
            try
            {
                // update meta.ColorModel
                meta.getColorModel().configure(tiffDirectory);
                // render smaller image
                TileOffsetRegionSink offsetRegionSink = new TileOffsetRegionSink(
                        new Point2(offset_x, offset_y),
                        region,
                        this.sink);
                // requested pixels inside the current tile
                // read pixels
                meta.getColorModel().render(region, offsetRegionSink);
            }
            finally
            {
                // The image data is released even if rendering throws. Each object is null-checked
                // before closing.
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
        // Pixels reach the sink through TileOffsetRegionSink. The method itself returns null.
        return null;
    }
}

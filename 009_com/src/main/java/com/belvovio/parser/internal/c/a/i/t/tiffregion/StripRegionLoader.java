/*
 * Decodes a requested region of a strip-organised, JPEG-compressed TIFF image into int pixels.
 * accept visits each strip offset in turn and parses the strip as its own JPEG, taking Huffman and
 * quantisation tables from jpegTables when they are given. It renders only the overlap with the
 * region, in strip-relative coordinates, and then adds the strip's decoded height to a running
 * top. OffsetRegionSink moves the written rectangles and points back to image coordinates before
 * the PixelSink receives them. The memory context used for parsing comes from ContextHolder.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffregion;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.api.imaging.StreamContainer;
import com.belvovio.parser.internal.graphics.progressmanagement.ProgressKind;
import com.belvovio.parser.internal.common.api.imaging.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.common.api.imaging.engine.rendering.BufferFactory;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.jpeg.HuffmanTable;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegdata.QuantTable;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegtables.JpegTableReader;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffBufferedRenderer;
import com.belvovio.parser.internal.common.api.imaging.engine.jpegoptions.JpegDecodeOptions;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.ImageLoadState;
import com.belvovio.parser.internal.c.a.i.t.imagehandlers.JpegLoader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressHelper;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressHolderImpl;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressOptions;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

public class StripRegionLoader extends ContextHolder implements RectangleConsumer
{
    private final PixelSink sink;
    private final TiffDataReader imageSource;
    /**
     * Shared JPEG table bytes. When null, each strip is parsed with only the tables it carries
     * itself.
     */
    private final byte[] data;
    private final int decodeFlags;
    private final TiffBufferedRenderer tiffDirectory;

    public StripRegionLoader(TiffBufferedRenderer tiffDirectory, TiffDataReader imageSource, PixelSink sink, byte[] jpegTables)
    {
        this.imageSource = imageSource;
        this.sink = sink;
        this.data = jpegTables;
        // The flags are read once from the directory. accept creates each strip's buffer from
        // them.
        decodeFlags = tiffDirectory.getDirectory().getDecodeFlags();
        this.tiffDirectory = tiffDirectory;
    }

    /**
     * Translates rectangles and points by a fixed offset on their way to the downstream PixelSink.
     * The pixel array passes through unchanged.
     */
    private static class OffsetRegionSink implements PixelSink
    {
        private final Point2 offset = new Point2();
        private final PixelSink downstream;

        public OffsetRegionSink(Point2 offset, PixelSink downstream)
        {
            // The offset is copied into the sink's own point, so the sink keeps the value it was
            // given at construction.
            offset.copyTo(this.offset);
            this.downstream = downstream;
        }

        @Override
        public final void write(Rectangle2 r, int[] pixels, Point2 min, Point2 max)
        {
            // Only the copies are shifted, so the caller's objects are left as they were. For
            // example, with a strip top of 48, a max at y 10 reaches the sink as y 58.
            Rectangle2 r1 = r.copy();
            Point2 min1 = min.copy();
            Point2 max1 = max.copy();
            r1.offset(offset);
            min1.offset(offset);
            max1.offset(offset);
            downstream.write(r1, pixels, min1, max1);
        }
    }

    @Override
    public final void accept(Rectangle2 region)
    {
        // Example: with 8-row strips and a region covering rows 10 to 13, strip 0 is skipped.
        // Strip 1 at top 8 renders relative rows 2-5, and OffsetRegionSink adds 8 to give rows
        // 10-13.
        int top = 0; // top of the current strip
        final ProgressOptions options = tiffDirectory.getProgressOptions();
        // One holder covers the whole loop and is sized by the number of strips.
        ProgressHolderImpl progressHolder = ProgressHolderImpl.create(tiffDirectory.getStripOffsets().length, options);
        for (int i = 0; i < tiffDirectory.getStripOffsets().length; ++i)
        {
            // The offset is masked to its low 32 bits and read as unsigned, so a stored -1 becomes
            // 4294967295.
            long position = (long) tiffDirectory.getStripOffsets()[i] & 0xFFFFFFFFL;

            // parse image data
            JpegDecodeOptions configuration = new JpegDecodeOptions();
            // A fresh options object and buffer per strip keeps each decode independent of the
            // previous strip.
            configuration.setBuffer(BufferFactory.create(decodeFlags));
            // The tables are read again for every strip from the same bytes. Each marker stream
            // gets its own MemoryStream over the array.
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
                        // The inner stream is disposed first and the outer one second, even when a
                        // read throws.
                        qt.dispose();
                    }
                }
                finally
                {
                    baseline.dispose();
                }
            }

            ProgressHelper.setListener(progressHolder, ProgressKind.RelativeProgress);
            // The container is positioned at this strip's offset. The outer finally disposes it
            // after the image data.
            StreamContainer memory = imageSource.openSubStream(position);
            try
            {
                // Holding the sync root keeps other users of the same root out while this strip is
                // parsed and rendered.
                synchronized (memory.getSyncRoot())
                {
                    Object tag = null;
                    if (tiffDirectory.getProgressOptions() != null)
                    {
                        tag = tiffDirectory.getProgressOptions().getTag();
                    }
                    configuration.setTag(tag);
                    if (options != null)
                    {
                        configuration.setHandler(options.getOptions());
                    }
                    // Parsing uses the context held by ContextHolder. It runs for every strip,
                    // overlapping or not, because the strip's height sets the next top.
                    ImageLoadState meta = JpegLoader.parse(memory, configuration, getContext());

                    try
                    {
                        // lossless JPEG strips with separate planes are rejected
                        if (meta.getColorModel().getColorType() == 2
                                && tiffDirectory.getDirectory().getPlanarConfiguration() == 2)
                        {
                            // Thrown inside the try, so the parsed image data is still released by
                            // the finally.
                            throw new NotSupportedException2("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                        }
                        // source region
                        Rectangle2 stripRegion = new Rectangle2(0, top, meta.getWidth(), meta.getHeight());
                        // render smaller image
                        OffsetRegionSink offsetRegionSink = new OffsetRegionSink(new Point2(0, top), sink);
                        // requested pixels inside the current strip
                        if (stripRegion.intersects(region))
                        {
                            // absolute coordinates
                            Rectangle2 absolute = Rectangle2.intersect(stripRegion, region);
                            // intersection relative to top of the current strip
                            Rectangle2 relative = new Rectangle2(absolute.getX(), absolute.getLocation().getY() - top,
                                    absolute.getWidth(), absolute.getHeight());
                            // read pixels
                            meta.getColorModel().render(relative, offsetRegionSink);
                        }
                    }
                    finally
                    {
                        // Both image-data objects are released whether or not rendering threw.
                        // Each one is null-checked first.
                        TiffWriter td = meta.getDimensions();
                        if (td != null && td.getImageData() != null)
                        {
                            td.getImageData().dispose();
                        }
                        JpegSegment jpeg = meta.getJpegData(); // container for JPEG image
                        if (jpeg != null && jpeg.getImageData() != null)
                        {
                            jpeg.getImageData().dispose();
                        }
                    }
                    // Advances only after a strip finished without an exception. An exception
                    // leaves the loop, and the stream is still disposed.
                    top += meta.getHeight();
                }
            }
            finally
            {
                // Guards against a null container before disposal.
                if (memory != null)
                {
                    memory.dispose();
                }
            }
        }
    }
}

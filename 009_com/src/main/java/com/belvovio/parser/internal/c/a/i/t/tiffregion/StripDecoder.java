/*
 * Decodes one requested region of a strip-organised, JPEG-compressed TIFF image into raw byte
 * rows. accept goes through the strip offsets in order and parses each strip as a separate JPEG,
 * seeded with Huffman and quantisation tables from the jpegTables bytes when they are present. A
 * running top coordinate grows by each strip's decoded height. Only the part of a strip that
 * overlaps the region is rendered, in strip-relative coordinates, into an OffsetStripSink, which
 * shifts the rows back to image coordinates before they reach the sink. Every parse uses the
 * memory scope given to the constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffregion;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.RenderState;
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
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressHelper;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressHolderImpl;
import com.belvovio.parser.internal.common.api.imaging.engine.progress.ProgressOptions;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.io2.MemoryStream;

public class StripDecoder implements RectangleConsumer, ContextAware
{
    private final RawDataSettings colorFilter;
    private final ByteRowCallback sink;
    private final TiffDataReader imageSource;
    /**
     * Shared JPEG table bytes. When null, strips are parsed without pre-supplied Huffman or
     * quantisation tables.
     */
    private final byte[] data;
    private final int decodeFlags;
    private final TiffBufferedRenderer tiffDirectory;
    private final MemoryScope decoderSettings;

    public StripDecoder(TiffBufferedRenderer tiffDirectory, TiffDataReader imageSource, byte[] jpegTables, RawDataSettings dataSettings, ByteRowCallback sink, MemoryScope decoderSettings)
    {
        this.tiffDirectory = tiffDirectory;
        this.imageSource = imageSource;
        this.data = jpegTables;
        this.colorFilter = dataSettings;
        this.sink = sink;
        this.decoderSettings = decoderSettings;
        // The flags are read once here. accept builds a fresh buffer from them for each strip.
        decodeFlags = tiffDirectory.getDirectory().getDecodeFlags();
    }

    /**
     * Wraps a ByteRowCallback and translates every rectangle and point it forwards by a fixed
     * offset, turning strip-relative coordinates into image coordinates.
     */
    private static class OffsetStripSink implements ByteRowCallback
    {
        private final Point2 offset = new Point2();
        private final ByteRowCallback downstream;

        public OffsetStripSink(Point2 offset, ByteRowCallback downstream)
        {
            // The offset is copied into this sink's own point, so the sink keeps the value the
            // offset had at construction.
            offset.copyTo(this.offset);
            this.downstream = downstream;
        }

        @Override
        public final void write(Rectangle2 r, byte[] rawData, Point2 min, Point2 max)
        {
            // Forwards with a null render state. These copies come on top of the ones the
            // five-argument overload makes.
            write(r.copy(), rawData, min.copy(), max.copy(), null);
        }

        @Override
        public final void write(Rectangle2 r, byte[] rawData, Point2 min, Point2 max, RenderState renderState)
        {
            // The copies are offset, not the arguments, so the caller's rectangle and points stay
            // unchanged. For example, a strip with top 32 that reports a min at y 4 passes y 36
            // downstream.
            Rectangle2 r1 = r.copy();
            Point2 min1 = min.copy();
            Point2 max1 = max.copy();
            r1.offset(offset);
            min1.offset(offset);
            max1.offset(offset);
            downstream.write(r1, rawData, min1, max1, renderState);
        }
    }

    @Override
    public final MemoryScope getContext()
    {
        // setContext below leaves the field unchanged and the field is final, so this always
        // returns the scope passed to the constructor.
        return decoderSettings;
    }

    @Override
    public final void setContext(MemoryScope settings)
    {
    }

    @Override
    public final void accept(Rectangle2 region)
    {
        // Strip i starts at the sum of the decoded heights of strips 0 to i-1. Example: with
        // 16-row strips and a region covering rows 20 to 39, strip 0 (rows 0-15) does not
        // intersect. Strip 1 at top 16 renders rows 20-31 as relative rows 4-15. Strip 2 at top 32
        // renders rows 32-39 as relative rows 0-7. The sink adds each top back.
        int top = 0; // top of the current strip
        final ProgressOptions progressOptions = tiffDirectory.getProgressOptions();
        long[] stripOffsets = tiffDirectory.getStripOffsets();
        // One progress holder spans the whole loop and is sized by the number of strips.
        ProgressHolderImpl progressHolder = ProgressHolderImpl.create(stripOffsets.length, progressOptions);
        for (int i = 0; i < stripOffsets.length; i++)
        {
            // The mask keeps the low 32 bits as an unsigned value, so an offset stored as -16 is
            // read as 4294967280.
            long position = (long) stripOffsets[i] & 0xFFFFFFFFL;
            // parse image data
            JpegDecodeOptions configuration = new JpegDecodeOptions();
            // Each strip gets a new options object and buffer, so no decoding state carries over
            // from the previous strip.
            configuration.setBuffer(BufferFactory.create(decodeFlags));
            // The tables are re-read from the same byte array for every strip. Each marker stream
            // wraps its own MemoryStream over the array.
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
                        // The nested finally blocks dispose the two marker streams in reverse
                        // order of creation, even if reading a table throws.
                        qt.dispose();
                    }
                }
                finally
                {
                    baseline.dispose();
                }
            }

            ProgressHelper.setListener(progressHolder, ProgressKind.RelativeProgress);
            // The sub-stream starts at this strip's offset. The outer finally disposes it after
            // the parsed image data has been released.
            StreamContainer memory = imageSource.openSubStream(position);
            try
            {
                // Parsing and rendering hold the stream's sync root, so other code that locks the
                // same root cannot interleave with this strip.
                synchronized (memory.getSyncRoot())
                {
                    Object tag = null;
                    if (tiffDirectory.getProgressOptions() != null)
                    {
                        tag = tiffDirectory.getProgressOptions().getTag();
                    }
                    configuration.setTag(tag);
                    if (progressOptions != null)
                    {
                        configuration.setHandler(progressOptions.getOptions());
                    }
                    // Every strip is parsed, including strips that lie outside the region, because
                    // the strip's height is needed to place the next one.
                    ImageLoadState meta = JpegLoader.parse(memory, configuration, getContext());
                    try
                    {
                        // lossless JPEG strips with separate planes are rejected
                        if (meta.getColorModel().getColorType() == 2
                                && tiffDirectory.getDirectory().getPlanarConfiguration() == 2)
                        {
                            // The exception is thrown inside the try, so the finally below still
                            // releases the parsed image data.
                            throw new NotSupportedException2("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                        }

                        // source region
                        Rectangle2 stripRegion = new Rectangle2(0, top, meta.getWidth(), meta.getHeight());
                        // render smaller image
                        OffsetStripSink offsetRegionSink = new OffsetStripSink(new Point2(0, top), sink);
                        // requested pixels inside the current strip
                        if (stripRegion.intersects(region))
                        {
                            // absolute coordinates
                            Rectangle2 absolute = Rectangle2.intersect(stripRegion, region);
                            // intersection relative to top of the current strip
                            Rectangle2 relative = new Rectangle2(absolute.getX(), absolute.getLocation().getY() - top,
                                    absolute.getWidth(), absolute.getHeight());
                            // read pixels
                            meta.getColorModel().render(relative, colorFilter, offsetRegionSink);
                        }
                    }
                    finally
                    {
                        // Runs whether rendering succeeded or threw. Each piece of image data is
                        // null-checked before it is disposed.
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
                    // Reached only when the strip rendered without error. An exception ends the
                    // loop, and the outer finally still disposes the stream.
                    top += meta.getHeight();
                }
            }
            finally
            {
                // Guards disposal against a null container from openSubStream.
                if (memory != null)
                {
                    memory.dispose();
                }
            }
        }
    }
}

/*
 * Decodes one LZW-compressed GIF image block from a shared stream and delivers its pixels as
 * palette colours to a PixelSink. writeFrame positions the stream at the block's data under the
 * stream's lock and builds an LzwDecoder. PartialProcessing then walks the frame from its top row
 * down to the bottom of the requested bounds in rectangles. FrameCompressor decodes each rectangle
 * into palette indexes and hands the part inside the bounds to FrameWriter, which maps indexes to
 * colours through IndexedPixelTask. graphicControl must be set before writeFrame, since its region
 * is the processing context and its transparent index blanks one palette entry.
 */
package com.belvovio.parser.internal.c.a.i.t.gif;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.lib.graphics.imaging.core.lzw.LzwDecoder;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;
import com.belvovio.parser.internal.components.common.imaging.core.progress.ProgressOptions;
import com.belvovio.parser.internal.components.common.imaging.core.storage.ByteArrayStorage;
import com.belvovio.parser.internal.components.common.imaging.core.streams.LzwInputStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;

public class GifImageBlock implements FrameSettings
{
    private final OffsetStream stream;
    private final IBrushCollection palette;
    private final int width;
    private final int height;
    private final boolean interlaced;
    /**
     * Absolute stream position of the compressed data. Each writeFrame seeks here first, so
     * decoding does not depend on where the stream was left.
     */
    private final long dataOffset;
    private GifFrame graphicControl;
    /**
     * Bit depth handed to LzwInputStream when decoding starts.
     */
    private int pixelDepth;
    private final ProgressOptions taskRunner;
    private boolean transparent;

    @Override
    public boolean isSeekable()
    {
        return false;
    }

    @Override
    public RawDataSettings getImageInfo()
    {
        throw new NotImplementedException2();
    }

    public final GifFrame getGraphicControl()
    {
        return graphicControl;
    }

    public final boolean isTransparent()
    {
        return transparent;
    }

    public final void setTransparent(boolean value)
    {
        transparent = value;
    }

    private ProgressOptions getTaskRunner()
    {
        return taskRunner;
    }

    @Override
    public void readFrame(Rectangle2 bounds, RawDataSettings rawData, ByteRowCallback callback)
    {
        throw new NotImplementedException2();
    }

    public void setGraphicControl(GifFrame value)
    {
        graphicControl = value;
    }

    /**
     * Stream and palette are required. Width and height are masked to 16 bits when decoding, and
     * taskRunner is passed to every PartialProcessing run.
     */
    public GifImageBlock(OffsetStream loadPixelsDataStream, long dataOffset, boolean interlaced,
                         IBrushCollection pixelsPalette, int width, int height, int pixelDepth, ProgressOptions taskRunner)
    {
        if (loadPixelsDataStream == null)
            throw new ArgumentNullException2("loadPixelsDataStream");
        if (pixelsPalette == null)
            throw new ArgumentNullException2("pixelsPalette");

        this.dataOffset = dataOffset;
        this.stream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.interlaced = interlaced;
        this.taskRunner = taskRunner;

        setPixelDepth(pixelDepth);
    }

    @Override
    public void writeFrame(Rectangle2 bounds, PixelSink sink)
    {
        writeFrameData(bounds, sink);
    }

    private void setPixelDepth(int pixelDepth)
    {
        this.pixelDepth = pixelDepth;
    }

    private void writeFrameData(Rectangle2 bounds, PixelSink sink)
    {
        LzwDecoder compressor;
        // The stream may be shared, so seeking and initializing the LZW reader happen under its
        // sync root. This keeps another user from moving the position in between.
        synchronized (this.stream.getSyncRoot())
        {
            this.stream.seek(this.dataOffset, 0);
            LzwInputStream lzwStream = new LzwInputStream(this.stream, this.pixelDepth);
            lzwStream.initialize();
            // Interlacing is requested from the decoder only when the block is not marked
            // transparent.
            compressor = new LzwDecoder(lzwStream, this.width & 0xFFFF, this.height & 0xFFFF,
                this.interlaced && (!this.isTransparent()));
        }

        ByteRowCallback writer = new FrameWriter(bounds, this, sink);
        RectangleMeasurer frameCompressor =
            new FrameCompressor(compressor, writer, bounds, this.graphicControl.getRegion());
        // LZW data can only be read front to back, so the processed area always starts at row 0,
        // spans the full frame width and ends at the bottom of the requested bounds.
        // FrameCompressor decodes the rows above the bounds and then drops them. For bounds
        // (10,5)-(50,20) on a 100-wide frame, rows 0 to 19 of all 100 columns are decoded.
        PartialProcessing.processAll(Rectangle2.fromLTRB(0, 0, this.width & 0xFFFF, bounds.getBottom()), frameCompressor,
                this.getTaskRunner());
    }

    /**
     * Turns each decoded index rectangle into colour pixels for the sink, clipped to the bounds
     * given at construction.
     */
    private static class FrameWriter implements ByteRowCallback
    {
        private PixelSink consumer;
        private GifImageBlock owner;
        private Rectangle2 clipRect = new Rectangle2();

        FrameWriter(Rectangle2 clipRect, GifImageBlock owner, PixelSink consumer)
        {
            clipRect.copyTo(this.clipRect);
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public void acceptPixels(Rectangle2 bounds, byte[] pixels, Point2 pixelSize, Point2 location)
        {
            // If the graphic control carries an indexed block, its transparent entry in the
            // palette offsets is set to 0 before mapping, so pixels with that index come out as 0.
            // An index past the end of the table is ignored.
            int[] colorActiveTable = this.owner.palette.getOffsets();
            if (this.owner.graphicControl != null)
            {
                GifBlock grBlock = this.owner.graphicControl.getGraphicControl();
                if (grBlock != null)
                {
                    if (grBlock.isIndexed())
                    {
                        int index = grBlock.getTransparentIndex() & 0xFF;
                        if (index < colorActiveTable.length)
                        {
                            colorActiveTable[index] = 0;
                        }
                    }
                }
            }

            // Runs over the writer's clip bounds. IndexedPixelTask intersects each piece with the
            // data rectangle, so only decoded pixels are mapped.
            IndexedPixelTask task =
                new IndexedPixelTask(pixels, bounds, colorActiveTable, this.consumer,
                    this.owner.getGraphicControl().getRegion());
            PartialProcessing.processAll(this.clipRect, task, this.owner.getTaskRunner());
        }

        @Override
        public void acceptIndexedPixels(Rectangle2 bounds, byte[] pixels, Point2 pixelSize, Point2 location,
                                        RenderState state)
        {
            throw new NotImplementedException2();
        }
    }

    /**
     * Decodes one rectangle of rows per accept call from the shared LzwDecoder and forwards only
     * the part that falls inside the clip rectangle.
     */
    private static class FrameCompressor implements RectangleMeasurer
    {
        private final LzwDecoder compressor;
        private final ByteRowCallback sink;
        private final Rectangle2 clipRect = new Rectangle2();
        private final MemoryScope pixelFormat;

        public FrameCompressor(LzwDecoder compressor, ByteRowCallback sink, Rectangle2 rect, MemoryScope pixelFormat)
        {
            rect.copyTo(this.clipRect);
            this.compressor = compressor;
            this.sink = sink;
            this.pixelFormat = pixelFormat;
        }

        @Override
        public final MemoryScope getContext()
        {
            return this.pixelFormat;
        }

        /**
         * The context is the graphic control region fixed at construction and cannot be replaced.
         */
        @Override
        public final void setContext(MemoryScope value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void accept(Rectangle2 rect)
        {
            int width = rect.getWidth(), height = rect.getHeight();
            int pixelCount = width * height;
            // When BufferUtils reports a positive limit, a rectangle with more pixels than that is
            // refused before allocating. A limit of 0 or less skips the check.
            if ((BufferUtils.getLastValue() > 0) && (pixelCount > BufferUtils.getLastValue()))
            {
                throw new OutOfMemoryError();
            }

            Rectangle2 intersectedRect = Rectangle2.intersect(rect, this.clipRect);

            byte[] pixels = new byte[pixelCount];
            byte[] optimizedPixels = null;
            // A separate buffer is allocated only when the clip covers part, but not all, of the
            // rectangle; otherwise null goes to copyRegion.
            if ((intersectedRect.getWidth() > 0) && (intersectedRect.getHeight() > 0) &&
                (!intersectedRect.equals(rect)))
            {
                optimizedPixels = new byte[intersectedRect.getWidth() * intersectedRect.getHeight()];
            }

            // Decoding runs for every rectangle, even one that misses the clip, because the
            // decoder is sequential and skipping rows would misalign all later ones.
            StrokeStyle status = this.compressor.decode(new ByteArrayStorage(pixels), pixels.length);

            int bytesWritten = status.getWeight();
            // The decoder must fill the whole buffer and report itself enabled; a short or failed
            // decode throws BmpException.
            if ((pixels.length != bytesWritten) || (!status.isEnabled()))
            {
                throw new BmpException(
                    "Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if ((intersectedRect.getWidth() > 0) && (intersectedRect.getHeight() > 0))
            {
                // Moves the overlap into coordinates relative to the rectangle so copyRegion can
                // cut it from the row-major buffer, then offsets it back to frame coordinates. For
                // rect (0,8) 100x4 and clip (10,5)-(50,20), the overlap (10,8) 40x4 becomes (10,0)
                // for copying and (10,8) again for the sink.
                Rectangle2 convertedRect = new Rectangle2(intersectedRect.getLeft() - rect.getLeft(),
                    intersectedRect.getTop() - rect.getTop(), intersectedRect.getWidth(), intersectedRect.getHeight());
                byte[] convertedPixels = BufferUtils.copyRegion(pixels, width, height, optimizedPixels,
                    convertedRect, false);
                convertedRect.offset(rect.getLocation());
                this.sink.acceptPixels(convertedRect, convertedPixels, convertedRect.getLocation(),
                    new Point2(convertedRect.getRight(), convertedRect.getBottom()));
            }
        }

        @Override
        public final long measureSpan(Rectangle2 rect)
        {
            // Area times getTotal (2 here): a 100x4 rectangle gives 800, and measureOffset gives
            // one row of that, 200.
            return (long)rect.getWidth() * (long)rect.getHeight() * this.getTotal();
        }

        @Override
        public final long measureOffset(Rectangle2 rect)
        {
            return (long)rect.getWidth() * this.getTotal();
        }

        @Override
        public final long getTotal()
        {
            return 1 + 1;
        }
    }

    /**
     * Maps a row-major buffer of palette indexes covering dataRect to colour values and writes
     * each requested piece to the sink.
     */
    private static class IndexedPixelTask implements RectangleMeasurer
    {
        private byte[] indexes;
        private PixelSink sink;
        private int[] palette;
        private final MemoryScope pixelFormat;
        private Rectangle2 clipRect = new Rectangle2();

        public IndexedPixelTask(byte[] pixels, Rectangle2 dataRect, int[] palette, PixelSink sink,
                                MemoryScope pixelFormat)
        {
            this.palette = palette;
            this.indexes = pixels;
            dataRect.copyTo(this.clipRect);
            this.sink = sink;
            this.pixelFormat = pixelFormat;
        }

        @Override
        public final MemoryScope getContext()
        {
            return this.pixelFormat;
        }

        @Override
        public final void setContext(MemoryScope value)
        {
            throw new NotSupportedException2();
        }

        @Override
        public void accept(Rectangle2 rect)
        {
            // Pieces outside the decoded data rectangle produce no output.
            Rectangle2 intersected = Rectangle2.intersect(this.clipRect, rect);
            if (!intersected.isEmpty())
            {
                if ((intersected.getHeight() <= 0) || (intersected.getWidth() <= 0))
                {
                    return;
                }

                int[] pixels = new int[intersected.getWidth() * intersected.getHeight()];

                for (int y = intersected.getTop(); y < intersected.getBottom(); y++)
                {
                    // Start of the row's first overlapping index in the data buffer, whose rows
                    // are the data rectangle's width long. With data at (10,8), 40 wide, and a
                    // piece starting at (20,9), row 9 starts at (9-8)*40 + (20-10) = 50.
                    int sourceShift = (y - this.clipRect.getTop()) * this.clipRect.getWidth()
                        + (intersected.getLeft() - this.clipRect.getLeft());
                    int destinationShift = (y - intersected.getTop()) * intersected.getWidth();

                    for (int x = 0; x < intersected.getWidth(); x++)
                    {
                        // Indexes are read unsigned, so bytes 128-255 select the upper palette
                        // entries instead of going negative.
                        pixels[x + destinationShift] = this.palette[this.indexes[x + sourceShift] & 0xFF];
                    }
                }

                this.sink.writePixels(intersected, pixels, intersected.getLocation(),
                    new Point2(intersected.getRight(), intersected.getBottom()));
            }
        }

        @Override
        public final long measureSpan(Rectangle2 rect)
        {
            // Area times getTotal (4 here), so a 100x4 rectangle gives 1600.
            return rect.getHeight() * this.measureOffset(rect);
        }

        @Override
        public final long measureOffset(Rectangle2 rect)
        {
            return rect.getWidth() * this.getTotal();
        }

        @Override
        public final long getTotal()
        {
            return 1 + 1 + 1 + 1;
        }
    }
}

/*
 * Decodes one GIF frame's LZW-compressed indexed raster into ARGB rows. renderRows wraps the row
 * sink in a TransparentFrameHandler and calls renderFrame, which seeks to the raster, starts an
 * LzwDecoder and drives a PixelDataDecoder over the region, with interlace-aware tiling when the
 * frame is interlaced. PixelDataDecoder turns each tile into index bytes and passes the part
 * overlapping the frame bounds to TransparentFrameHandler. That handler clears the alpha of the
 * transparent palette entry named by the graphic control of the frame given to setColorModel, then
 * lets IndexedPixelHandler map indices through the palette and send int pixels to the
 * RowProcessor.
 */
package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.bundled.imaging.core.formats.lzw.LzwDecoder;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.GifFrame;
import com.belvovio.parser.internal.c.a.e.i.gif.GraphicControlExtension;
import com.belvovio.parser.internal.bundled.imaging.core.formats.helpers.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.codec.jpeg.api.SegmentReader;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.Buffers;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.drawing2.Palette;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.drawing2.Settings;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

/**
 * Reads pixels from the indexed and LZW-compressed data.
 *
 */
public class GifImageReader implements SegmentReader
{
	private final SliceStream pixelStream;
	private final ScanState palette;

	private final int width;
	private final int height;

	/**
	 * Initial LZW code size handed to the LzwDecoder on each render.
	 */
	private final int codeSize;
	private final boolean interlaced;

	/**
	 * Position of the compressed raster in pixelStream; seek uses it with origin 0.
	 */
	private final long offset;

	/**
	 * Initializes a new instance of the {@link GifImageReader} class with specified data stream that contains indexed image data and the color palette with which decoded image should be indexed.
	 *
	 * @param loadPixelsDataStream The data stream to load raster data (indexed pixels).
	 * @param offset         The offset of raster data.
	 * @param interlaced     The value indicating that image is interlaced.
	 * @param pixelsPalette  The color palette to colorize decoded image.
	 * @param codeSize       Size of the LZW code.
	 *
	 * @throws ArgumentNullException2 Thrown when one or more arguments does
	 *                               not specified.
	 */
	public GifImageReader(SliceStream loadPixelsDataStream, long offset, boolean interlaced, ScanState pixelsPalette, int width, int height, int codeSize)
	{
		if (loadPixelsDataStream == null)
			throw new ArgumentNullException2("loadPixelsDataStream");

		if (pixelsPalette == null)
			throw new ArgumentNullException2("pixelsPalette");

		this.offset = offset;
		this.pixelStream = loadPixelsDataStream;

		this.palette = pixelsPalette;

		this.width = width;
		this.height = height;

		this.codeSize = codeSize;
		this.interlaced = interlaced;
	}

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ColorModelInfo getOutput() {
        throw new NotImplementedException2();
    }

    @Override
    public void decode(Bounds sourceBounds, ColorModelInfo requiredFormat, BlockProcessor processor) {
        throw new NotImplementedException2();
    }

    /**
     * Optional frame whose graphic control supplies the transparent index; while it is null no
     * palette entry is made transparent.
     */
    private GifFrame colorModel;

    public void setColorModel(GifFrame value)
    {
        colorModel = value;
    }

    @Override
    public void renderRows(Bounds bounds, RowProcessor rowProcessor)
    {
        // Test for transparent index.
        TransparentFrameHandler handler = new TransparentFrameHandler(bounds.copy(), this, rowProcessor);
        // Both arguments are copies because renderFrame overwrites the bounds it receives with
        // copyTo.
        renderFrame(bounds.copy(), handler);
    }

    public void renderFrame(Bounds srcBounds, BlockProcessor blockProcessor)
    {
        // Each render seeks back to the raster start, because the compressed data can only be
        // decoded in order from its beginning.
        this.pixelStream.seek(this.offset, 0);

        LzwDecoder lzwDecoder = new LzwDecoder(this.pixelStream, this.codeSize);
        lzwDecoder.initialize();

        StreamStarter tiler = new PixelDataDecoder(lzwDecoder, blockProcessor, srcBounds.copy());
        // The region becomes the full frame width from x=0 and rows 0 up to the requested bottom,
        // since earlier rows must be decoded to reach later ones; a request (10,5,20,10) on a
        // 100-pixel-wide frame becomes 100 pixels wide from row 0 to row 15. The mask 0xffff keeps
        // the width within GIF's unsigned 16-bit range.
        Bounds bounds = Bounds.create(0, 0, this.width & 0xffff, srcBounds.getBottom());
        bounds.copyTo(srcBounds);
        if (this.interlaced)
            RegionTiler.processRegion(srcBounds.copy(), this.width & 0xffff, this.height & 0xffff, tiler);
        else
            RegionTiler.processWholeRegion(srcBounds.copy(), tiler);
    }

    /// <summary>
    /// Provides converting from GIF raster (indexed pixels stream) to ARGB pixels.
    /// </summary>
    	private static class PixelDataDecoder implements StreamStarter
    {
        /**
         * Shared by all tiles, so tiles must be started in the order the compressed data was
         * written.
         */
        private final LzwDecoder lzwDecoder;
        private final BlockProcessor consumer;
        private final ScanState paletteRef = null;
        private final Palette transparency = null;
        private final int[] codes = null;

        private final byte codeBits = 0;
        private final int clearCode = 0;
        private final int endCode = 0;

        private final boolean flipped = false;

        /**
         * Frame bounds as given to renderFrame; only the part of each tile overlapping them is
         * passed on.
         */
        private final Bounds region = new Bounds();

        public PixelDataDecoder(LzwDecoder lzwDecoder, BlockProcessor consumer, Bounds frameBounds)
        {
            frameBounds.copyTo(this.region);
            this.lzwDecoder = lzwDecoder;
            this.consumer = consumer;
        }

        @Override
        public void start(Bounds bounds)
        {
            int width = bounds.getWidth();
            int height = bounds.getHeight();

            // With a positive allocation limit, a tile larger than it throws; with a limit of
            // 1,000,000, a 1200 by 1000 tile (1,200,000 samples) fails before allocation.
            int area = width * height;
            if (Buffers.getAllocationLimit() > 0 && area > Buffers.getAllocationLimit()) {
                throw new OutOfMemoryException2();
            }

            Bounds overlap = Bounds.intersect(bounds.copy(), this.region.copy()).copy();

            // Decode indexed pixels from compressed raster data
            byte[] samples = new byte[area];
            byte[] mask = null;
            // The mask is allocated only when the overlap is non-empty and smaller than the tile
            // itself.
            if (overlap.getWidth() > 0 && overlap.getHeight() > 0 && !overlap.equals(NumericConverter.box(bounds)))
            {
                mask = new byte[overlap.getWidth() * overlap.getHeight()];
            }

            Settings info = this.lzwDecoder.decode(samples, samples.length).copy();
            int lengthRead = info.number;
            // The decoder must fill exactly one byte per pixel and report success through its
            // flag, otherwise the frame data is treated as inconsistent.
            if (samples.length != lengthRead || !info.flag)
            {
                throw new StreamStateException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            if (overlap.getWidth() > 0 && overlap.getHeight() > 0)
            {
                // Translates the overlap into tile-relative coordinates: for a tile whose top is
                // 10 and an overlap whose top is 15, the target top is 5.
                Bounds target = new Bounds(overlap.getLeft() - bounds.getLeft(), overlap.getTop() - bounds.getTop(), overlap.getWidth(), overlap.getHeight());
                byte[] bs2 = Buffers.copyRegion(samples, width, height, mask, target.copy(), false);
                // After the copy the target keeps its offset but takes the tile's size, which the
                // consumer receives as canvas size and uses to compute the last location.
                target.setSize(bounds.getSize().copy());
                this.consumer.process(target.copy(), bs2, target.getSize().copy(), new Point2(target.getRight(), target.getBottom()));
            }
        }
    }

    private static class TransparentFrameHandler implements BlockProcessor
    {
        private final RowProcessor sink;
        private final GifImageReader owner;

        private final Bounds region = new Bounds();

        public TransparentFrameHandler(Bounds clipRegion, GifImageReader owner, RowProcessor sink)
        {
            clipRegion.copyTo(this.region);
            this.owner = owner;
            this.sink = sink;
        }

        @Override
        public void process(Bounds imageBounds, byte[] pixels, Point2 canvasSize, Point2 lastLocation)
        {
            // The transparent entry is changed in this array before it is used for colour lookup.
            int[] colors = (this.owner.palette.getComponentIds());

            // Update transparent color in the palette
            if (this.owner.colorModel != null)
            {
                GraphicControlExtension graphicsBlock = this.owner.colorModel.getGraphicControl();
                if (graphicsBlock != null && graphicsBlock.isTransparent())
                {
                    // Get transparent component index in palette
                    short transparent = graphicsBlock.getTransparentIndex();
                    // Masking with 0xff gives 0 to 255; the length check skips indexes beyond
                    // smaller palettes, such as index 200 in a 16-entry palette.
                    int index = ((transparent) & 0xff);
                    // Update transparent component in palette
                    if (index >= 0 && index < colors.length)
                    {
                        int c = colors[index];
                        // Keeping only the low 24 bits preserves RGB and zeroes the alpha byte of
                        // the ARGB value.
                        colors[index] = (c & 0xffffff);
                    }
                }
            }

            StreamStarter handler = new IndexedPixelHandler(pixels, imageBounds.copy(), colors, this.sink);
            // The region is the clip region captured from renderRows, so only that area is turned
            // into ARGB rows.
            RegionTiler.processWholeRegion(this.region.copy(), handler);
        }
    }

    private static class IndexedPixelHandler implements StreamStarter
    {
        private final byte[] indices;
        private final RowProcessor sink;
        private final int[] palette;
        private Bounds region = new Bounds();

        public IndexedPixelHandler(byte[] indices, Bounds bounds, int[] palette, RowProcessor sink)
        {
            this.palette = palette;
            this.indices = indices;
            bounds.copyTo(this.region);
            this.sink = sink;
        }

        @Override
        public void start(Bounds bounds)
        {
            // Tiles that do not intersect the decoded index region are skipped.
            Bounds area = Bounds.intersect(this.region.copy(), bounds.copy()).copy();

            if (!area.isEmpty())
            {
                int[] pixels = new int[area.getWidth() * area.getHeight()];
                for (int y = area.getTop(); y < area.getBottom(); y++)
                {
                    // Row offset into the index buffer: with a region at (0,0) of width 100 and an
                    // area starting at (10,5), row 5 starts at 5*100+10 = 510.
                    int srcIdx = (y - this.region.getTop()) * this.region.getWidth() + (area.getLeft() - this.region.getLeft());
                    int dstIdx = (y - area.getTop()) * area.getWidth();
                    for (int x = 0; x < area.getWidth(); x++)
                    {
                        // Masking the byte makes indexes 128 to 255 positive instead of negative.
                        pixels[x + dstIdx] = this.palette[this.indices[x + srcIdx] & 0xff];
                    }
                }

                this.sink.process(area.copy(), pixels, area.getSize().copy(), new Point2(area.getRight(), area.getBottom()));
            }
        }
    }
}

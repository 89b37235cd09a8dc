package com.belvovio.parser.internal.c.a.i.t.gif3;

import com.belvovio.parser.internal.buffers.ByteSink;
import com.belvovio.parser.internal.buffers.DisposableBase;
import com.belvovio.parser.internal.buffers.MemoryUtil;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.ext.lib.imaging.core.buffers.PaletteColorMapper;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.buffers.RegionTiler;
import com.belvovio.parser.internal.buffers.TileRenderer;
import com.belvovio.parser.internal.c.a.i.t.gif2.Block;
import com.belvovio.parser.internal.c.a.i.t.gif2.BlockWriter;
import com.belvovio.parser.internal.c.a.i.t.gif2.FrameDecoder;
import com.belvovio.parser.internal.c.a.i.t.gif2.GifImage;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.BitstreamReader;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Flushable;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.SequentialWriter;
import com.belvovio.parser.internal.ext.lib.imaging.core.errors.InvalidOperationException2;
import com.belvovio.parser.internal.ext.lib.imaging.core.faults.ImageException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.ext.lib.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.deflate.LzwWriter;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Represents the frame in the GIF container. Each frame defines a rectangular
 * area that stores indexed pixel data.
 * 
 *          <p>
 *          GIF frame contains image dimensions, coordinates of the top left
 *          corner corresponding to the logical screen left and top sides, an
 *          optional local color palette and indexed pixel data. A preceding
 *          graphics control extension block {@link GraphicControlExtension}
 *          holds the transparent color information.
 *          </p>
 *          <p>
 *          Frame pixels represent zero-based indices in the color palette,
 *          meaning that pixel with index 0 will identify first color in the
 *          palette, pixel with index 5 identify 6th color in the palette and so
 *          on. When the frame has no local palette, the palette of the parent
 *          {@link GifImage} is used.
 *          </p>
 * 
 * @see GifImage
 * @see GraphicControlExtension
 */
public final class GifFrame extends TileRenderer implements Block
{
	/**
	 * Kept between 2 and 8 by initialize; written in front of the LZW data as the minimum code
	 * size.
	 */
	private byte lzwCodeSize;

	private int width;

	private int height;

	private int left;

	private int top;

	/**
	 * Image descriptor packed byte: 0x80 local color table present, 0x40 interlaced, 0x20 sorted,
	 * low bits palette size. Only packFlags builds it.
	 */
	private byte packedFlags;

	/**
	* Construct {@link GifFrame} with empty local color palette and use global color palette for indexed pixels processing.
	* Sets the <see cref="Width"/> and <see cref="Height"/> properties values. Sets the <see cref="Left"/> and
	* <see cref="Top"/> property value to the 0 value.
	* This would force image of the parent {@link GifImage} object to use global color palette for the current frame.
	* @param width The frame width.
	* @param height The frame height.
	*/
	public GifFrame(int width, int height) {
		this(0, 0, width, height);
	}

	/**
	* Construct {@link GifFrame} with empty local color palette and use global color palette for indexed pixels processing.
	* Sets the <see cref="Left"/> and <see cref="Top"/> property values to the defined values. Sets the
	* <see cref="Width"/> and <see cref="Height"/> property values.
	* This would force image of the parent {@link GifImage} object to use global color palette for the current frame.
	* @param left The physical left position of the frame relative to logical screen.
	* @param top The physical top position of the frame relative to logical screen.
	* @param width The frame width.
	* @param height The frame height.
	*/
	public GifFrame(int left, int top, int width, int height) {
		this(null, left, top, width, height, null, false, false, (byte) 8);
	}

	/**
	* Construct {@link GifFrame} with specified local color palette and use specified color palette for indexed pixels processing.
	* Sets the <see cref="Left"/> and <see cref="Top"/> point values. Sets the <see cref="Width"/> and <see cref="Height"/>
	* property values.
	* @param left The physical left position of the frame relative to logical screen.
	* @param top The physical top position of the frame relative to logical screen.
	* @param width The frame width.
	* @param height The frame height.
	* @param colorPalette The local color palette. The color palette defines one ore more color entries. Any entry value
	* inclusivelly between 0 and 255 also identifies pixel value when transforming indexed pixel values to colors.
	* 0 value identifies first color in the palette, 1 second color and so on. Color palette may contain minimal 2 or
	* maximum 256 color entries.
	* @param sorted Whether the color palette is sorted.
	* @param isInterlaced Whether the frame pixels are stored interlaced.
	* @param lzwmininiumcodesize The LZW minimum code size, kept between 2 and 8.
	*/
	public GifFrame (int left, int top, int width, int height, BitstreamReader colorPalette, 
		boolean sorted, boolean isInterlaced, byte lzwmininiumcodesize) {
		this(null, left, top, width, height, colorPalette, sorted,  isInterlaced, lzwmininiumcodesize);
	}

	public GifFrame(FrameDecoder decoder, int left, int top, int width, int height, BitstreamReader colorPalette,
		boolean sorted, boolean isInterlaced, byte lzwMinimumCodeSize) {
		super(colorPalette);
		// Width and height keep only their low 16 bits because the descriptor stores them as
		// UInt16, e.g. 70000 becomes 4464.
		initialize(colorPalette, left, top, width & 0xFFFF, height & 0xFFFF, sorted,  isInterlaced, lzwMinimumCodeSize);
		// Links frame and decoder both ways, so each can reach the other later.
		if (decoder != null)
		{
			setGraphicsControl(decoder);
			decoder.setGraphicsControl(this);
		}
	}
	
	/**
	* Gets the frame width.
	*/
	@Override
	public int getWidth() {
		return this.width;
	}

	/**
	* Gets the frame height.
	*/
	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	* Gets whether the frame pixels are stored in an interlaced manner.
	*/
	public boolean isInterlaced() {
		checkNotDisposed();
		return (this.packedFlags & 0x40) != 0;
	}

	/**
	* Gets the physical left edge of the frame relative to the logical screen left edge.
	*/
	public int getLeft() {
		checkNotDisposed();
		return this.left;
	}

	/**
	* Gets the physical top edge of the frame relative to the logical screen top edge.
	*/
	public int getTop() {
		checkNotDisposed();
		return this.top;
	}

	/**
	 * Only the block directly before this frame in the parent GifImage counts. A frame outside a
	 * GifImage, or one whose previous block is something else, gets null.
	 */
	public GraphicControlExtension getGraphicControl()
	{
		GraphicControlExtension result = null;
		if (TypeHelper.isInstanceOf(getContainer(), GifImage.class))
		{
			final Block[] blocks = TypeHelper.castTo(getContainer(), GifImage.class).getBlocks();
			for (int i = 0; i < blocks.length; i++)
			{
				if (blocks[i] == this)
				{
					if (i > 0)
					{
						Block block = blocks[i - 1];
						if (TypeHelper.isInstanceOf(block, GraphicControlExtension.class))
						{
							result = (GraphicControlExtension)block;
						}
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	* Gets transparency state from the graphics control block preceding this frame.
	* @return True if color with transparent index is considered transparent.
	*/
	@Override
	public boolean isTransparentColorEnabled() {
		final GraphicControlExtension control = getGraphicControl();
		if (control == null)
		{
			return false;
		}

		return control.isTransparent();
	}

	/**
	* Sets transparency state for the underlying block or image that contains it.
	* @param value If true, color with transparent index is considered transparent.
	*/
	@Override
	public void setTransparentColorEnabled(boolean value) {
		if (getGraphicControl() != null)
		{
			getGraphicControl().setTransparent(value);
		}
		else
		{
			if (TypeHelper.isInstanceOf(getContainer(), GifImage.class))
			{
				Block[] blocks = TypeHelper.castTo(getContainer(), GifImage.class).getBlocks();
				for (int i = 0; i < blocks.length; i++)
				{
					if (blocks[i] == this)
					{
						GifImage image = TypeHelper.castTo(getContainer(), GifImage.class);
						GraphicControlExtension control = new GraphicControlExtension();
						control.setTransparent(value);
						image.insertBlock(i, control);
					}
				}
			}
			else
			{
				throw new InvalidOperationException2("The block does not belong to any image and transparent color could not be set.");
			}
		}
	}

	@Override
	public int getTransparentColor() {
		GraphicControlExtension control;
		if ((control = getGraphicControl()) == null)
		{
			return 0;
		}

		BitstreamReader colorPalette = getEffectivePalette();
		// The index is a signed byte, so it is masked first, e.g. 200 is stored as -56.
		if (colorPalette != null && (control.getTransparentIndex() & 0xFF) < colorPalette.getCount())
		{
			return colorPalette.getColorIndex(control.getTransparentIndex() & 0xFF);
		}

		return 0;
	}

	/**
	 * A local palette always wins over the global one. Throws when neither exists, so callers
	 * never get null.
	 */
	public static BitstreamReader selectPalette(BitstreamReader localPalette, BitstreamReader globalPalette) {
		BitstreamReader effectiveColorPalette = null;
		if (localPalette != null)
		{
			effectiveColorPalette = localPalette;
		}
		else 
		{
			if (globalPalette != null)
			{
				effectiveColorPalette = globalPalette;
			}
		}
		
		if (effectiveColorPalette == null)
		{
			throw new ImageException("Cannot work with GIF frame pixels since palette is not present " +
				"neither in GIF image nor in GIF frame. Tip: setup color palette first.");
		}

		return effectiveColorPalette;
	}

	/**
	 * The size field n means 2^(n+1) entries. The loop halves the count down to 2, e.g. 256 gives
	 * 7, 16 gives 3 and 2 gives 0. A count of 1, or an odd count above 2 met while halving (12 ->
	 * 6 -> 3), throws.
	 */
	public static byte packFlags(BitstreamReader colorPalette, boolean sorted, boolean isInterlaced) {
		byte result = (byte)0;
		if(colorPalette != null)
		{
			if (colorPalette.getCount() == 1)
			{
				throw new ArgumentOutOfRangeException2("colorPalette",
					"The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
			}

			byte packedPaletteSize = 0;
			int paletteSize = colorPalette.getCount();
			while (paletteSize > 2)
			{
				if ((paletteSize & 1) == 1)
				{
					throw new ArgumentOutOfRangeException2("colorPalette",
						"The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
				}
				paletteSize >>= 1;
				packedPaletteSize++;
			}

			result = (byte) TypeHelper.convertByte((byte) (TypeHelper.convertByte(result, 6) | TypeHelper.convertByte(packedPaletteSize,  6)), 6);
			// Marks the local color table as present. A null palette leaves this bit clear, so the
			// frame falls back to the global palette.
			result = (byte)(result | 0x80);
		}

		if (sorted)
		{
			result = (byte) (TypeHelper.convertByte(result, 6) | 0x20);
		}

		if (isInterlaced)
		{
			result = (byte) (TypeHelper.convertByte(result, 6) | 0x40);
		}

		return result;
	}

	/**
	 * Image separator 0x2C, then left, top, width and height as UInt16, then the packed byte.
	 */
	static void writeImageDescriptor(OffsetStream stream, Rectangle2 frameRectangle, byte packedFlags) {
		stream.writeByte((byte) 0x2C);
		stream.writeBytes(ByteConverter.getBytesUInt16(TypeHelper.changeType(Integer.valueOf(frameRectangle.getLeft()), 9)));
		stream.writeBytes(ByteConverter.getBytesUInt16(TypeHelper.changeType(Integer.valueOf(frameRectangle.getTop()), 9)));
		stream.writeBytes(ByteConverter.getBytesUInt16(TypeHelper.changeType(Integer.valueOf(frameRectangle.getWidth()), 9)));
		stream.writeBytes(ByteConverter.getBytesUInt16(TypeHelper.changeType(Integer.valueOf(frameRectangle.getHeight()), 9)));
		stream.writeByte(packedFlags);		
	}

	static void writeImageData(ByteSink renderer, OffsetStream stream, BitstreamReader palette, byte lzwmininiumcodesize, 
		boolean interlace) {
		if (palette == null)
		{
			throw new ArgumentNullException2("palette");
		}

		// The minimum code size byte must come directly before the LZW sub-blocks.
		stream.writeByte(lzwmininiumcodesize);
		writeLzwData(renderer, stream, palette, lzwmininiumcodesize, interlace);
	}

	@Override
	protected void saveData(Stream stream) {
        checkNotDisposed();
		OffsetStream offsetStream = new OffsetStream(stream);
		try
		{
			writeImageDescriptor (
				offsetStream, 
				new Rectangle2(TypeHelper.convert(Integer.valueOf(left), 8), TypeHelper.convert(Integer.valueOf(top), 8), this.width, this.height),
				packedFlags);

			// Write local color table only if it is present.
			BitstreamReader localPalette = getPalette();
			if (localPalette != null)
			{
				BlockWriter.writePalette(offsetStream, localPalette);
			}

			writeImageData(this, offsetStream, getEffectivePalette(), lzwCodeSize, isInterlaced());
		}
		finally
		{
			// Disposed even when writing fails part way.
			offsetStream.dispose();
		}
	}

	@Override
	protected void updateSize(int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
	}

	@Override
	protected void onPaletteChanged(BitstreamReader oldReader, BitstreamReader reader) {
        this.packedFlags = packFlags(
            reader,
            (TypeHelper.convert(Byte.valueOf(this.packedFlags), 6) & 0x20) > 0,
            (TypeHelper.convert(Byte.valueOf(this.packedFlags), 6) & 0x40) > 0);

        super.onPaletteChanged(oldReader, reader);
	}

	private static void writeLzwData(ByteSink renderer, OffsetStream stream, BitstreamReader palette, byte lzwmininiumcodesize,
		boolean interlace) {
		LzwFrameWriter writer = new LzwFrameWriter (
            renderer,
            stream, 
			palette, 
			TypeHelper.convertByte(lzwmininiumcodesize, 6),
			renderer.getWidth(),
			renderer.getHeight());
		try 
        { 
            // An interlaced frame is fed through processClipped with the full frame size; a plain
            // frame goes through processRegion.
            if (interlace)
            {
                RegionTiler.processClipped(renderer.getBounds().copy(), renderer.getWidth(), renderer.getHeight(), writer);
            }
            else
            {
                RegionTiler.processRegion(renderer.getBounds().copy(), writer); 
            }
        }
        finally
        {
            writer.dispose();
        }
	}

	private BitstreamReader getEffectivePalette() {
		BitstreamReader globalColorPalette = null;
		if (getContainer() != null)
		{
			globalColorPalette = getContainer().getPalette();
		}

		return selectPalette(getPalette(), globalColorPalette);
	}

	private void initialize(BitstreamReader colorPalette, int left, int top, int width, int height, boolean sorted, 
		boolean isInterlaced, byte lzwMininiumCodeSize) {
		packedFlags = packFlags(colorPalette, sorted,  isInterlaced);
		this.left = left;
		this.top = top;

		// Clamps the code size to 2..8, e.g. 1 becomes 2 and 12 becomes 8.
		if (TypeHelper.convertByte(lzwMininiumCodeSize, 6) > 8)
		{
			this.lzwCodeSize = 8;
		}
		else
		{
			if (TypeHelper.convertByte(lzwMininiumCodeSize, 6) < 2)
			{
				this.lzwCodeSize = 2;
			}
			else
			{
				this.lzwCodeSize = lzwMininiumCodeSize;
			}
		}

		this.width = width;
		this.height = height;
	}

	/**
	 * Turns frame pixels into palette indices and feeds them to LzwWriter. Compressed output goes
	 * back out through writeCompressed.
	 */
	private static class LzwFrameWriter extends DisposableBase
		implements SequentialWriter, RowProcessor, Flushable, Renderer
	{
		private final OffsetStream dataStream;

		private final BitstreamReader palette;

		private final PaletteColorMapper colorMapper;

		private final LzwWriter lzwEncoder;

		private final int height;

		private byte[] buffer = null;

		private final ByteSink frame;

		private int bufferPos;

		private int remaining;

		public LzwFrameWriter(ByteSink frame, OffsetStream dataStream,
								 BitstreamReader palette, int lzwMinimumCodeSize,
								 int width, int height)
		{
			this.frame = frame;
			this.palette = palette;
			colorMapper = new PaletteColorMapper(palette);
			// Works on its own OffsetStream over the same underlying stream, released in
			// releaseResources.
			this.dataStream = new OffsetStream(dataStream.getStream());
			this.dataStream.rewind();
			this.lzwEncoder = new LzwWriter(this, lzwMinimumCodeSize);
			this.lzwEncoder.begin();
			this.height = height;
			// Total pixel count, e.g. 10x10 gives 100. Encoding ends when this drops to 0.
			this.remaining = width * height;
			// In direct write the decoder supplies index bytes through render, so no buffer is
			// needed. Otherwise the buffer holds indices for the whole frame.
			if (!isDirectWrite())
			{
				this.buffer = MemoryUtil.allocateBytes(remaining);
			}
		}

		@Override
		public void process(Rectangle2 x, int[] y, Point2 lastpoint, Point2 lastloc) {
			int limit = MathHelper.min(this.buffer.length - bufferPos, y.length);
			int src = 0;
			do
			{
				for (int dst = 0; dst < limit; dst++)
				{
					final int value = y[src++];
					this.buffer[bufferPos++] = (byte)colorMapper.findIndex(value);
				}

				if (this.buffer.length - bufferPos == 0)
				{
					lzwEncoder.write(buffer, bufferPos);
					bufferPos = 0;
				}

				limit = MathHelper.min(this.buffer.length - bufferPos, y.length - src);
			} while (limit > 0);

			this.remaining -= y.length;
			if (this.remaining == 0)
			{
				this.lzwEncoder.write(this.buffer, bufferPos);
				this.lzwEncoder.end(height);
			}
		}

		@Override
		public void render(Rectangle2 x, byte[] y, Point2 lastpoint, Point2 lastloc) {
			this.lzwEncoder.write(y, y.length);
			this.remaining -= y.length;
			if (this.remaining == 0)
			{
				this.lzwEncoder.end(height);
			}
		}

		@Override
		public void writeCompressed(byte[] y, int count) {
			this.dataStream.writeBlock(y, 0, count);
		}

		@Override
		public void start() {
		}

		@Override
		public void skipRows(int rowcount) {
		}

		@Override
		public void finish(Rectangle2 rect) {
			if (isDirectWrite())
			{
				((FrameDecoder)frame.getDecoder()).decodeRegion(rect.copy(), (Renderer) this);
			}
			else
			{
				frame.loadPixels(rect.copy(), this);
			}
		}

		@Override
		protected void releaseResources() 
		{
			dataStream.dispose();
			super.releaseResources();
		}

		private boolean isDirectWrite()
		{
			return TypeHelper.isInstanceOf(frame, GifFrame.class) && 
				TypeHelper.isInstanceOf(TypeHelper.castTo(frame, GifFrame.class).getDecoder(), FrameDecoder.class);
		}
	}
}

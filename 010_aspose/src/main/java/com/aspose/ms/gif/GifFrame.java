/*
 * Models one GIF image block: its position, size, bits per pixel and packed descriptor flags, plus
 * an optional local palette. It writes itself out as an image descriptor, an optional local color
 * table and LZW-compressed pixel data. Pixels come from one of two delegates: an image proxy over
 * a wrapped raster image, or a GifFrameSource that re-reads data already encoded in a loaded file.
 * The package-private constructor links that source back to the frame. When writing, the frame's
 * own palette is used, or else the parent GifImage palette, and pixels are handed to
 * GifFrameEncoder through PixelRegionRunner.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ImageBase;
import com.aspose.ms.palette.ImageProxy;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

final public class GifFrame extends ImageBase implements GifBlock
{
	/**
	 * First byte of every descriptor that writeImageDescriptor emits.
	 */
	final static int IMAGE_SEPARATOR = 0x2C;
	final static int LINE_FEED = 0x0A;
	private byte bitsPerPixel;
	private int width;
	private int height;
	private int left;
	private int top;
	/**
	 * Packed descriptor byte: bit 128 means a local palette is present, 64 means interlaced, 32
	 * means sorted, and the low three bits give the palette size, where count = 2 << bits.
	 */
	private byte flags;

	public GifFrame(int width, int height)
	{
		this(0, 0, width, height);
	}

	public GifFrame(int left, int top, int width, int height)
	{
		this(null, left, top, width, height, null, false, false, (byte)8);
	}

	public GifFrame(int left, int top, int width, int height, Palette colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel)
	{
		this(null, left, top, width, height, colorPalette, sorted, interlaced, bitsPerPixel);
	}

	public GifFrame(RasterImage image)
	{
		this(image, 0, 0, false, false, (byte)8);
	}

	public GifFrame(RasterImage image, int left, int top)
	{
		this(image, left, top, false, false, (byte)8);
	}

	public GifFrame(RasterImage image, int left, int top, boolean sorted, boolean interlaced, byte bitsPerPixel)
	{
		if (image == null)
			throw new ArgumentNullException("image");

		initializeFrom(new ImageProxy(image), left, top, sorted, interlaced, bitsPerPixel);
	}

	GifFrame(GifFrameSource delegate, int left, int top, int width, int height, Palette colorPalette, boolean sorted, boolean interlaced, byte bitsPerPixel)
	{
		super(colorPalette);

		// The descriptor stores sizes as unsigned 16-bit values, so they are masked here; for
		// example 70000 becomes 4464.
		initialize(colorPalette, left, top, width & 65535, height & 65535, sorted, interlaced, bitsPerPixel);

		if (delegate != null)
		{
			setDelegate(delegate);
			// The back-link lets the source reach this frame's preceding graphic control when it
			// applies transparency.
			delegate.setFrame(this);
		}
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public int getBitsPerPixel()
	{
		checkNotDisposed();
		// The value is stored as a signed byte, and the mask reads it back as 0 to 255.
		return bitsPerPixel & 255;
	}

	public boolean isInterlaced()
	{
		checkNotDisposed();
		return (flags & 255 & 64) != 0;
	}

	public void setInterlaced(boolean interlaced)
	{
		checkNotDisposed();
		flags = (byte)(interlaced ? flags | 64 : flags & ~64);
	}

	public boolean isSorted()
	{
		checkNotDisposed();
		return (flags & 255 & 32) != 0;
	}

	public void setSorted(boolean sorted)
	{
		checkNotDisposed();
		flags = (byte)(sorted ? flags | 32 : flags & ~32);
	}

	public byte getBitsPerPixelByte()
	{
		checkNotDisposed();
		return bitsPerPixel;
	}

	public void setBitsPerPixel(byte value)
	{
		checkNotDisposed();

		// Unlike initialize, which clamps values into 2..8, this setter rejects them: 1 throws
		// here, but a constructor given 1 stores 2.
		if ((value & 255) > 8)
			throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
		else if ((value & 255) < 2)
			throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
		else
			bitsPerPixel = value;
	}

	public int getLeft()
	{
		checkNotDisposed();
		return left;
	}

	public void setLeft(int value)
	{
		checkNotDisposed();
		left = value;
	}

	public int getTop()
	{
		checkNotDisposed();
		return top;
	}

	public void setTop(int value)
	{
		checkNotDisposed();
		top = value;
	}

	public byte getFlags()
	{
		checkNotDisposed();
		return flags;
	}

	public void setFlags(byte value)
	{
		checkNotDisposed();
		// Setting the current value again skips every check below.
		if (flags != value)
		{
			// Bit 128 must match whether a palette exists, and the palette count must equal 2 <<
			// (value & 7); for example, a 16-entry palette needs low bits 3.
			if ((value & 255 & 128) > 0 && getPalette() == null)
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
			else if ((value & 255 & 128) == 0 && getPalette() != null)
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
			else if (getPalette() != null && getPalette().getCount() != (2 << (value & 255 & 7)))
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");

			flags = value;
		}
	}

	public GifGraphicsControlExtension getPrecedingGraphicControl()
	{
		GifGraphicsControlExtension control = null;

		// Only a frame whose parent is a GifImage can find a control. The control counts only if
		// it is the block directly before this frame; otherwise the result is null.
		if (ValueConverter.isInstanceOf(getParent(), GifImage.class))
		{
			GifBlock[] blocks = ValueConverter.cast(getParent(), GifImage.class).getBlocks();
			for (int i = 0; i < ArrayUtil2.wrap(blocks).length(); i++)
			{
				if (blocks[i] == this)
				{
					if (i > 0)
					{
						GifBlock prevBlock = blocks[i - 1];
						if (ValueConverter.isInstanceOf(prevBlock, GifGraphicsControlExtension.class))
							return ((GifGraphicsControlExtension) prevBlock);
					}
					break;
				}
			}
		}

		return control;
	}

	/**
	 * The priority palette wins when both are present. A GifException is thrown only when both are
	 * null.
	 */
	public static Palette chooseEffectivePalette(Palette priorityPalette, Palette secondPalette)
	{
		Palette palette = null;
		if (priorityPalette != null)
		{
			palette = priorityPalette;
		}
		else if (secondPalette != null)
		{
			palette = secondPalette;
		}

		if (palette == null)
			throw new GifException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");

		return palette;
	}

	/**
	 * The size bits are found by halving the count until it reaches 2. For 16: 16→8→4→2 gives 3,
	 * and 2 << 3 = 16 again. A count of 2 gives 0. A count of 1, or any odd count above 2 (6→3
	 * fails), throws.
	 */
	public static byte buildFlags(Palette palette, boolean sorted, boolean interlaced)
	{
		byte flags = 0;

		if (palette != null)
		{
			if (palette.getCount() == 1)
				throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");

			int bitsPerPixel = 0;
			int currentCount = palette.getCount();
			while (currentCount > 2)
			{
				if ((currentCount & 1) == 1)
					throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");

				currentCount >>= 1;
				bitsPerPixel++;
			}

			flags |= (byte)bitsPerPixel;
			flags |= 128;
		}

		if (sorted)
			flags |= 32;

		if (interlaced)
			flags |= 64;

		return flags;
	}

	/**
	 * The descriptor is ten bytes: the separator, then left, top, width and height as 16-bit
	 * values, then the flags byte.
	 */
	static void writeImageDescriptor(SubStream stream, Rectangle2 bounds, byte flags)
	{
		stream.writeByte((byte)IMAGE_SEPARATOR);
		stream.writeBytes(ByteConverter.getUInt16Bytes(bounds.getLeft()));
		stream.writeBytes(ByteConverter.getUInt16Bytes(bounds.getTop()));
		stream.writeBytes(ByteConverter.getUInt16Bytes(bounds.getWidth()));
		stream.writeBytes(ByteConverter.getUInt16Bytes(bounds.getHeight()));
		stream.writeByte(flags);
	}

	static void writeImageData(RasterImage image, SubStream stream, Palette palette, byte bitsPerPixel, boolean interlaced)
	{
		if (palette == null)
			throw new ArgumentNullException("palette");

		// This leading byte is the LZW minimum code size, which equals the frame's bits per pixel.
		stream.writeByte(bitsPerPixel);
		encodeImageData(image, stream, palette, bitsPerPixel, interlaced);
	}

	@Override
	protected void writeContent(SeekableStream seekableStream)
	{
		checkNotDisposed();
		// The wrapper is disposed in the finally block even if writing throws.
		SubStream stream = new SubStream(seekableStream);
		try
		{
			// Left and top are masked only here, because setLeft and setTop accept any int.
			writeImageDescriptor(stream, new Rectangle2(left & 65535, top & 65535, width, height), flags);

			Palette framePalette = getPalette();
			// The local table is written only when the frame has its own palette, which matches
			// the 128 bit that buildFlags sets.
			if (framePalette != null)
				GifBlockIO.writeColorTable(stream, framePalette);

			// This throws when neither the frame nor its parent has a palette.
			writeImageData(this, stream, getEffectivePalette(), bitsPerPixel, isInterlaced());
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	@Override
	protected void onCacheUpdated(int newWidth, int newHeight)
	{
		// This keeps the descriptor size in step when the cached pixel data changes size.
		width = newWidth;
		height = newHeight;
	}

	@Override
	protected void onSourceChanged(Palette oldPalette, Palette newPalette)
	{
		// The sorted and interlaced bits are kept, and the palette bits are recomputed. A null new
		// palette clears bit 128 and the size bits.
		flags = buildFlags(newPalette, (flags & 255 & 32) > 0, (flags & 255 & 64) > 0);
		super.onSourceChanged(oldPalette, newPalette);
	}

	private static void encodeImageData(RasterImage image, SubStream stream, Palette palette, byte bitsPerPixel, boolean interlaced)
	{
		GifFrameEncoder encoder = new GifFrameEncoder(image, stream, palette, bitsPerPixel & 255, image.getWidth(), image.getHeight());
		try
		{
			// Interlaced frames are run through runRegion with the full image size; plain frames
			// use runFull.
			if (interlaced)
				PixelRegionRunner.runRegion(image.getBounds().copy(), image.getWidth(), image.getHeight(), encoder);
			else
				PixelRegionRunner.runFull(image.getBounds().copy(), encoder);
		}
		finally
		{
			// The encoder is disposed even if encoding throws, which also releases its own
			// substream.
			if (encoder != null)
				encoder.dispose();
		}
	}

	private Palette getEffectivePalette()
	{
		Palette imgPalette = null;
		if (getParent() != null)
			imgPalette = getParent().getPalette();

		return chooseEffectivePalette(getPalette(), imgPalette);
	}

	private void initialize(Palette colorPalette, int left, int top, int width, int height, boolean sorted, boolean interlaced, byte bitsPerPixel)
	{
		flags = buildFlags(colorPalette, sorted, interlaced);
		this.left = left;
		this.top = top;

		// Here out-of-range values are clamped instead of rejected, so construction never fails on
		// bits per pixel.
		if ((bitsPerPixel & 255) > 8)
			this.bitsPerPixel = 8;
		else if ((bitsPerPixel & 255) < 2)
			this.bitsPerPixel = 2;
		else
			this.bitsPerPixel = bitsPerPixel;

		this.width = width;
		this.height = height;
	}

	private void initializeFrom(ImageProxy delegate, int left, int top, boolean sorted, boolean interlaced, byte bitsPerPixel)
	{
		try
		{
			// The image palette drives both the flags and the local palette, so a wrapped image
			// that has a palette gets a local color table.
			initialize(delegate.getImage().getPalette(), left, top, delegate.getImage().getWidth(), delegate.getImage().getHeight(), sorted, interlaced, bitsPerPixel);
			setPalette(delegate.getImage().getPalette());
			setDelegate(delegate);
		}
		catch (RuntimeException exception)
		{
			// On any failure during setup, the proxy is disposed before the exception is rethrown.
			delegate.dispose();
			throw exception;
		}
	}
}

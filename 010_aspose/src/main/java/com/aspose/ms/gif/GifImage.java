package com.aspose.ms.gif;

import com.aspose.ms.palette.Frame;
import com.aspose.ms.palette.ImageBase;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.Palettes;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.StreamSaver;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.imaging.palette.dithering.PaletteSettings;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.util.convert.ArrayUtil;
import com.aspose.slides.util.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.util.runtime.Operators;

/**
 * This class represents GIF images.
 *
 * @see GifGraphicsControlExtension
 * @see GifFrame
 * @see PlainTextExtension
 * @see RasterImage
 */
public final class GifImage extends RasterImage
{
	private final GifHeader header;
	private final List<GifBlock> blocks = new List<GifBlock>();
	/**
	 * The active frame within a GIF image.
	 *
	 * By default an active frame corresponds to the first image frame stored in the GIF image.
	 */
	GifFrame activeFrame;
	/**
	 * Indicates whether GIF file trailer should be written when image is saved or not.
	 */
	private boolean writeTrailer;

	/**
	 * Initializes a new instance of the GifImage class with first frame and custom palette
	 * specified. Image contains one frame and global palette is created automatically.
	 *
	 * @param firstFrame The first frame GIF image should contain.
	 * @param palette Palette may be specified. This is optional.
	 * @throws (ArgumentNullException) The firstFrame value cannot be null.
	 * @throws (GifException) The palette specified should contain entries count equal
	 *              	to power of 2. Minimal palette size is 2, maximal is 256.
	 */
    public GifImage(GifFrame firstFrame, Palette palette)
	{
		// Defaults: unsorted table, color resolution 0, background index 0, no aspect ratio
		// information, and a trailer is written.
		this(firstFrame, palette, false, (byte)0, (byte)0, (byte)0, true);
	}

	/**
	 * Initializes a new instance of the GifImage class with first frame specified.
	 *
	 * Image contains one frame and global palette is created automatically.
	 *
	 * @param firstFrame The first frame GIF image should contain.
	 * @throws (ArgumentNullException) The firstFrame value cannot be null.
	 */
	public GifImage(GifFrame firstFrame)
	{
		this(firstFrame, null);
	}

	/**
	 * Initializes a new instance of the GifImage class with first frame and custom palette
	 * specified. Image contains one frame and global palette is created automatically.
	 *
	 * @param firstFrame The first frame that should be contained in GIF image.
	 * @param palette The palette to set as global in image. Optional.
	 * @param sorted True if global color table is sorted. This field is optional.
	 * @param colorResolution The number of bits minus one of color
	 *              	resolution.
	 * @param backgroundColorIndex The index of background color index.
	 * @param pixelAspectRatio The pixel aspect ratio. By default 0 is set which
	 *              	means there is no aspect ratio information.
	 * @param writeTrailer Indicates whether the GIF file trailer should be written to
	 *              	stream when image is saved. The default value is true.
	 * @throws (ArgumentNullException) The firstFrame value cannot be null.
	 * @throws (ArgumentException) The first frame already belongs to some other image.
	 *              	Check the Container property.
	 * @throws (GifException) The palette specified should contain entries count equal
	 *              	to power of 2. Minimal palette size is 2, maximal is 256.
	 */
     public GifImage(GifFrame firstFrame, Palette palette, boolean sorted, byte colorResolution, byte backgroundColorIndex, byte pixelAspectRatio, boolean writeTrailer)
	{
		if (firstFrame == null)
		{
			throw new ArgumentNullException("firstFrame");
		}

		// A frame can belong to one image only; ownership passes to this image once the frame is
		// in blocks.
		if (firstFrame.getOwner() != null)
		{
			throw new ArgumentException("The first frame already belongs to some other image. Check the Container property.", "firstFrame");
		}

		GifHeader header;

		Palette framePalette = firstFrame.getPalette();
		int paletteSize = 0;
		byte packedFlags;

		// An explicit palette becomes the global table with the caller's flags. Without one, a
		// frame lacking its own palette gets the extended colors as global table. A frame with its
		// own palette gets no global table, and paletteSize stays 0.
		if (palette != null)
		{
			paletteSize = palette.getEntryCount();
			packedFlags = GifHeader.packFlags(paletteSize, true, sorted, colorResolution);
		}
		else
		{
			if (framePalette == null)
			{
				palette = Palettes.extendedColors();
				paletteSize = palette.getEntryCount();
				packedFlags = GifHeader.packFlags(paletteSize, true, false, (byte)0);
			}
			else
			{
				packedFlags = GifHeader.packFlags(0, false, false, (byte)0);
			}
		}

		header = new GifHeader(firstFrame.getWidth(), firstFrame.getHeight(), packedFlags, backgroundColorIndex, pixelAspectRatio);

		//make sure palette size is power of 2
		if (header.getGlobalColorCount() != paletteSize && paletteSize > 0)
		{
			// Reached when the count the header derives from the packed flags differs from the
			// palette's entry count. paletteSize 0, the frame-palette case, never gets here.
			throw new GifException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}

		// header is assigned before setPalette below, because onSourceChanged writes the global
		// table flag and count into it.
		this.header = header;
		blocks.addItem(firstFrame);
		firstFrame.setOwner(this);
		activeFrame = firstFrame;

		this.writeTrailer = writeTrailer;

		//set global palette
		setPalette(palette);

		setDelegate(new GifPixelSource(this));
	}

	/**
	 * Initializes a new instance of the GifImage class with specified header, blocks, palette, trailer
	 * and active frame to be used when reading GIF.
	 *
	 * @param header The GIF header.
	 * @param blocks Custom blocks that has been read from stream.
	 * @param palette The palette associated with this GIF image.
	 * @param writeTrailer Indicates whether the GIF file trailer should be written to
	 *              	stream when image is saved.
	 * @param activeFrame The active GIF frame. The value can be null.
	 */
     public GifImage(GifHeader header, GifBlock[] blocks, Palette palette, boolean writeTrailer, GifFrame activeFrame)
	{
		super(palette);

		this.header = header;
		// Frames among the read blocks are taken over by this image; other blocks carry no owner.
		for (int i = 0; i < ArrayUtil.wrap(blocks).length(); i++)
		{
			Frame frame = Operators.cast(blocks[i], Frame.class);
			if (frame != null)
			{
				frame.setOwner(this);
			}
		}

		this.blocks.addRange(blocks);
		this.writeTrailer = writeTrailer;
		// activeFrame may be null; pixel reads and writes then throw GifException until a frame is
		// selected.
		this.activeFrame = activeFrame;

		setDelegate(new GifPixelSource(this));
	}

	//region Properties
	/**
	 * Value indicating whether GIF file trailer should be written to stream when image is saved.
	 */
	public boolean getWriteTrailer()
	{
		return writeTrailer;
	}
	public void setWriteTrailer(boolean value)
	{
		writeTrailer = value;
	}

	public boolean getUsesGlobalPalette()
	{
		return header.isColorTableSorted();
	}
	public void setUsesGlobalPalette(boolean value)
	{
		header.setColorTableSorted(value);
	}

	public byte getBackgroundIndex()
	{
		return header.getColorResolution();
	}
	public void setBackgroundIndex(byte value)
	{
		header.setColorResolution(value);
	}

	@Override
	public int getWidth()
	{
		// The mask yields the unsigned 16-bit size, 0..65535; a stored -1 reads as 65535.
		return header.getWidth() & 0xFFFF;
	}

	@Override
	public int getHeight()
	{
		return header.getHeight() & 0xFFFF;
	}

	@Override
	public int getBitsPerPixel()
	{
		// With no active frame the depth is reported as 0.
		return (activeFrame != null) ? activeFrame.getBitsPerPixel() : 0;
	}

	/**
	 * Gets the blocks that current GIF image contains.
	 */
	public GifBlock[] getBlocks()
	{
		// Frame ownership is kept by addBlock and removeBlock, so blocks are changed through
		// those.
		return blocks.toArray(new GifBlock[0]);
	}

	@Override
	public PaletteSettings getColorMap()
	{
		return activeFrame.getColorMap();
	}
	@Override
	public void setColorMap(PaletteSettings value)
	{
		int i = 0;
		while (i < blocks.size())
		{
			if (Operators.is(blocks.get_Item(i), RasterImage.class) || Operators.is(blocks.get_Item(i), ImageBase.class))
			{
				RasterImage item = Operators.cast(blocks.get_Item(i), RasterImage.class);
				item.setColorMap(value);
				blocks.set_Item(i, (GifBlock)item);
			}
			i++;
		}
	}

	/**
	 * The active frame within a GIF image.
	 *
	 * By default an active frame corresponds to the first image frame stored in the GIF image.
	 */
	public GifFrame getActiveFrame()
	{
		return activeFrame;
	}
	public void setActiveFrame(GifFrame value)
	{
		// null clears the active frame. A non-null frame must be owned by this image, e.g. one
		// added with addBlock.
		if (value != null && (value.getOwner() == null || value.getOwner() != this))
		{
			throw new GifException("The frame does not belong to the current GIF image.");
		}

		activeFrame = value;
	}

	/**
	 * The background color of GIF image as it specified in GIF global palette.
	 */
	public int getBackgroundColor()
	{
		// The index is read unsigned. A byte of -1 reads as 255, which is past the end of a
		// 16-entry palette, so 0 is returned.
		if (getPalette() == null || (header.getBackgroundColorIndex() & 0xFF) >= getPalette().getEntryCount())
		{
			return 0;
		}

		return getPalette().getEntry(header.getBackgroundColorIndex() & 0xFF);
	}
	public void setBackgroundColor(int value)
	{
		// Without a global palette the index is left as it is. The index is kept in one byte, and
		// palettes here hold at most 256 entries.
		if (getPalette() != null)
		{
			header.setBackgroundColorIndex((byte)(getPalette().indexOf(value)));
		}
	}

	public byte getPixelAspectRatio()
	{
		return header.getBackgroundColorIndex();
	}
	public void setPixelAspectRatio(byte value)
	{
		header.setBackgroundColorIndex(value);
	}

	public byte getPackedFlags()
	{
		return header.getPixelAspectRatio();
	}
	public void setPackedFlags(byte value)
	{
		header.setPixelAspectRatio(value);
	}
	//endregion

	//region Methods

	@Override
	public final boolean hasPixelCache()
	{
		// True only when every StreamSaver block is buffered; also true when there are none. Stops
		// at the first unbuffered one.
		GifBlock[] array = getBlocks();
		boolean result = true;
		for (int i = 0; i < ArrayUtil.wrap(array).length(); i++)
		{
			if (Operators.is(array[i], StreamSaver.class))
			{
				result = Operators.cast(array[i], StreamSaver.class).isBuffered();
				if (!result)
				{
					return result;
				}
			}
		}

		return result;
	}

	@Override
	public final void ensureCache()
	{
		// Flushes every StreamSaver block; other blocks are skipped.
		GifBlock[] array = getBlocks();
		for (int i = 0; i < ArrayUtil.wrap(array).length(); i++)
		{
			if (Operators.is(array[i], StreamSaver.class))
			{
				Operators.cast(array[i], StreamSaver.class).flush();
			}
		}
	}

	/**
	 * Applies the given rotate/flip mode to every frame and takes the image size from the active frame.
	 */
	public void setFrameDelay(int delay)
	{
		checkNotDisposed();

		for (final GifBlock block :  blocks)
		{
			if (Operators.is(block, GifFrame.class))
			{
				Operators.cast(block, GifFrame.class).rotateFlip(delay);
			}
		}

		header.setWidth(activeFrame.getWidth());
		header.setHeight(activeFrame.getHeight());
	}

	/**
	 * Removes unused frames and graphic controls from image.
	 */
	public void removeUnusedBlocks()
	{
		checkNotDisposed();

		List<Integer> idxToRemove = new List<Integer>();
		List<Integer> gctlList = new List<Integer>();
		int i = 0;
		// At each graphics control extension, the later ones up to the next frame or plain text
		// block are marked, so only the first of a run stays. For example, GCE, GCE, GCE, frame
		// keeps the first GCE. A run that reaches the end without a frame is kept and ends the
		// scan.
		while (i < blocks.size())
		{
			if (Operators.is(blocks.get_Item(i), GifGraphicsControlExtension.class))
			{
				gctlList.clear();
				int j = i + 1;
				while (j < blocks.size())
				{
					GifBlock blk = blocks.get_Item(j);
					if (Operators.is(blk, GifGraphicsControlExtension.class))
					{
						gctlList.addItem(j); //collect gctls to delete
					}
					else if (Operators.is(blk, GifFrame.class) || Operators.is(blk, PlainTextExtension.class))
					{
						idxToRemove.addRange(gctlList); //gctl block is not used by frame or plain text ext
						// Resume at the frame; the i++ below steps past it.
						i = j;
						break;
					}
					j++;
				}
				if (j == blocks.size())
				{
					//end of blocks is reached, no more frame details to check
					break;
				}
			}
			i++;
		}

		// Indexes were collected in ascending order, so removing from the end keeps the earlier
		// ones valid.
		for (i = idxToRemove.size() - 1; i >= 0; i--)
		{
			int idx = idxToRemove.get_Item(i);
			Frame fr = Operators.cast(blocks.get_Item(idx), Frame.class);
			if (fr != null)
			{
				fr.setOwner(null);
			}
			blocks.removeAt(idx);
		}
	}

	/**
	 * Clears current GIF image by removing all blocks from it.
	 */
	public void clear()
	{
		checkNotDisposed();

		blocks.clear();
		// Dropped with the blocks, so pixel access throws GifException instead of reaching a
		// removed frame.
		activeFrame = null;
	}

	/**
	 * Adds a specified block to the GIF image.
	 *
	 * @param block the block to add to the current image.
	 */
	public void addBlock(GifBlock block)
	{
		checkNotDisposed();

		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		Frame frame = Operators.cast(block, Frame.class);
		// A frame owned by another image is rejected; one already owned by this image is accepted.
		if (frame != null && frame.getOwner() != null && frame.getOwner() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
		}

		blocks.addItem(block);
		if (frame != null)
		{
			frame.setOwner(this);
		}
	}

	/**
	 * Removes the block from the current GIF image.
	 *
	 * @param block the block to remove from the current image.
	 */
	public void removeBlock(GifBlock block)
	{
		checkNotDisposed();

		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		Frame frame = Operators.cast(block, Frame.class);
		// Non-frame blocks are removed without an ownership check.
		if (frame != null && frame.getOwner() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
		}

		blocks.removeItem(block);
		if (frame != null)
		{
			frame.setOwner(null);
		}

		// Removing the active frame leaves none active until another is selected.
		if (activeFrame == block)
		{
			activeFrame = null;
		}
	}

	/**
	 * Rotates current image.
	 *
	 * @param mode the rotate/flip mode.
	 */
	@Override
	public void rotateFlip(int mode)
	{
		checkNotDisposed();

		// Only the active frame is rotated; the logical screen then takes its size.
		activeFrame.rotateFlip(mode);

		//update image size from the active frame
		header.setWidth(activeFrame.getWidth());
		header.setHeight(activeFrame.getHeight());
	}

	@Override
	public void fill(int newWidth, int newHeight, int color)
	{
		checkNotDisposed();

		if (newWidth <= 0)
		{
			throw new ArgumentOutOfRangeException("newWidth", "The new width should be positive number and at least 1.");
		}

		if (newHeight <= 0)
		{
			throw new ArgumentOutOfRangeException("newHeight", "The new height should be positive number and at least 1.");
		}

		// Every frame is filled to the same size, and the logical screen follows.
		for (final GifBlock block : blocks)
		{
			GifFrame frame = Operators.cast(block, GifFrame.class);
			if (frame != null)
			{
				frame.fill(newWidth, newHeight, color);
			}
		}

		header.setWidth(newWidth);
		header.setHeight(newHeight);
	}

	public void scale(int newWidth, int newHeight, int color)
	{
		checkNotDisposed();

		// The ratios use the current screen size, so they must be taken before the header changes.
		// With a screen 200 wide scaled to 100, a 51-wide frame becomes (int)(0.5*51+0.5) = 26.
		double scaleW = (double)newWidth / getWidth();
		double scaleH = (double)newHeight / getHeight();

		for (final GifBlock block : blocks)
		{
			GifFrame frame = Operators.cast(block, GifFrame.class);
			if (frame != null)
			{
				frame.fill((int)(scaleW * frame.getWidth() + 0.5), (int)(scaleH * frame.getHeight() + 0.5), color);
			}
		}

		header.setWidth(newWidth);
		header.setHeight(newHeight);
	}

	@Override
	public void clearRegion(Rectangle2 rect)
	{
		checkNotDisposed();

		for (final GifBlock block : blocks)
		{
			GifFrame frame = Operators.cast(block, GifFrame.class);
			if (frame != null)
			{
				// Each frame gets its own copy, so nothing one frame does to its rectangle reaches
				// the next or the caller.
				frame.clearRegion(rect.copy());
			}
		}

		header.setWidth(rect.getWidth());
		header.setHeight(rect.getHeight());
	}

	/**
	 * Writes the whole GIF image as it is represented in memory to output stream.
	 * This is done by exporting image blocks and auxiliary data. All GIF specific data is reexported.
	 *
	 * @param stream Destination stream.
	 */
	@Override
	public void writeContent(SeekableStream stream)
	{
		checkNotDisposed();

		SubStream subStream = new SubStream(stream);
		try
		{
			// Written in GIF layout order: header, optional global color table, blocks, then
			// trailer byte 0x3B.
			header.writeTo(subStream);
			if (getPalette() != null)
			{
				GifBlockIO.writeColorTable(subStream, getPalette());
			}

			for(final GifBlock block : blocks)
			{
				block.writeTo(subStream.getBaseStream());
			}

			if (writeTrailer)
			{
				subStream.writeByte((byte)0x3B);
			}
			// Cuts the stream at the last written byte so no earlier, longer content remains after
			// it.
			subStream.setLength(subStream.getPosition());
		}
		finally
		{
			if (subStream != null)
				subStream.dispose();
		}
	}
	//endregion

	//region Overriden methods

	@Override
	protected void storeRegion(Rectangle2 rect, int[] pixels)
	{
		if (activeFrame == null)
		{
			throw new GifException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
		}

		// Pixels go to the active frame only.
		activeFrame.writePixels(rect.copy(), pixels);
	}

	/**
	 * This version is restricted to palette having 2, 4, 8, 16, 32, 64, 128 or 256 entries count as it is required by GIF format.
	 */
	@Override
	protected void validatePalette(Palette oldPalette, Palette newPalette)
	{
		// null passes and means no global color table. Otherwise the count must be a power of two
		// from 2 to 256; e.g. 16 passes, 24 fails.
		if (newPalette != null && newPalette.getEntryCount() != 2 && newPalette.getEntryCount() != 4 && newPalette.getEntryCount() != 8 && newPalette.getEntryCount() != 16 && newPalette.getEntryCount() != 32 && newPalette.getEntryCount() != 64 && newPalette.getEntryCount() != 128 && newPalette.getEntryCount() != 256)
		{
			throw new GifException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}

		super.validatePalette(oldPalette, newPalette);
	}

	@Override
	protected void onSourceChanged(Palette oldPalette, Palette newPalette)
	{
		// The global table flag follows whether a palette is set. The count is left untouched when
		// the palette is removed.
		header.setGlobalColorTable(newPalette != null);
		if (newPalette != null)
		{
			header.setGlobalColorCount(newPalette.getEntryCount());
		}

		super.onSourceChanged(oldPalette, newPalette);
	}

	@Override
	protected void disposeResources()
	{
		for (final GifBlock block : blocks)
		{
			// Blocks implementing DeepCloneable are disposed; the others are just dropped with the
			// list.
			DeepCloneable disposable = Operators.cast(block, DeepCloneable.class);
			if (disposable != null)
			{
				disposable.dispose();
			}
		}

		blocks.clear();
		// Cleared before the base class releases its resources, so no frame stays reachable.
		activeFrame = null;

		super.disposeResources();
	}
	//endregion
}

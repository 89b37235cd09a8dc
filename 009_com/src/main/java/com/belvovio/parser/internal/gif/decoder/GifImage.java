package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamStateException;
import com.belvovio.parser.internal.c.a.e.i.gif.GifFrame;
import com.belvovio.parser.internal.common.vendor.engine.imaging.interop.NumericConverter;
import com.belvovio.parser.internal.codec.jpeg.api.BlockProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.codec.jpeg.api.SegmentReader;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.drawing2.ImageSource;
import com.belvovio.parser.internal.drawing2.RasterBase;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.drawing2.StreamFilter;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

import java.util.Iterator;

/**
 * Represents GIF image.
 */
public final class GifImage extends ImageSource
{
	/**
	 * Header written first by writeBlocks. Palette changes also update its global table flag and
	 * size.
	 */
	private final GifHeader descriptor;
	/**
	 * Blocks are kept and written in insertion order. A raster block in this list has this image
	 * as its parent.
	 */
	private final GenericList<GifBlock> blocks = new GenericList<GifBlock>();
	private GifFrame frame;
	private boolean trailer;

	/**
		Initializes a new instance of the {@link GifImage}
		class.
		<p>
		Blocks that are rasters are attached to this image.
		@param descriptor Initialized descriptor of the GIF
		image.
		@param initialBlocks Initial blocks of the GIF
		image.
		@param initialPalette Initial palette of the image
		or
		{@code null} if image contains no global palette.
		@param writeTrailer if set to <c>true</c> [write trailer].
		@param frame Initial frame of the GIF image.
	*/
	public GifImage(GifHeader descriptor, GifBlock[] initialBlocks, ScanState initialPalette, boolean writeTrailer, GifFrame frame)
	{
		// A null initialBlocks throws NullPointerException at the length check. Raster blocks are
		// re-parented without the ownership check that addBlock and insertBlock make.
		super(initialPalette);
		this.descriptor = descriptor;
		for (int i = 0; i < initialBlocks.length; i++)
		{
			RasterBase raster = NumericConverter.as(initialBlocks[i], RasterBase.class);
			if (raster != null)
			{
				raster.setParent(this);
			}
		}
		this.blocks.addRange(SystemArray.asList(initialBlocks));
		this.trailer = writeTrailer;
		this.frame = frame;
		setPixelReader(new FramePixelAccessor(this));
	}

	/**
	 * Gets a value indicating the width of the image.
	 *
	 * @return The width of the image in pixels.
	 */
	@Override
	public int getWidth()
	{
		return NumericConverter.unboxToInt(this.descriptor.getWidth(), 8);
	}

	/**
	 * Gets a value indicating the height of the image.
	 *
	 * @return The height of the image in pixels.
	 */
	@Override
	public int getHeight()
	{
		return NumericConverter.unboxToInt(this.descriptor.getHeight(), 8);
	}

	/**
		Gets the blocks of the GIF image.

		@return The collection of blocks of the GIF image.
	*/
	public GifBlock[] getBlocks()
	{
		return this.blocks.toArray(new GifBlock[0]);
	}

	/**
	 * Gets the color of the global palette at the background index.
	 * @return The palette color at the background index, or <c>0</c>
	 *         if there is no palette or the index is out of its range.
	 */
	@Override
	public int getTransparentColorIndex()
	{
		// The result is a palette color value, not an index. It is 0 when there is no palette or
		// the background index is past the palette's end.
		int transparentIndex = 0;
		if (this.getPalette() != null && NumericConverter.unboxToInt(this.descriptor.getBackgroundIndex(), 6) < this.getPalette().getComponentCount())
		{
			transparentIndex = this.getPalette().getColor(NumericConverter.unboxToInt(this.descriptor.getBackgroundIndex(), 6));
		}
		return transparentIndex;
	}

	/**
	 * Gets a value indicating whether all filter blocks of the image pass through.
	 * @return true if all filter blocks pass through; otherwise, false.
	 */
	@Override
	public final boolean isAllBlocksValid()
	{
		// With no filter blocks this returns true. It stops at the first filter that does not pass
		// through.
		boolean success = true;
		GifBlock[] blocks = this.getBlocks();
		for (int i = 0; i < blocks.length; i++)
		{
			if (NumericConverter.is(blocks[i], StreamFilter.class))
			{
				success = NumericConverter.as(blocks[i], StreamFilter.class).isPassThrough();
				if (!success)
				{
					break;
				}
			}
		}
		return success;
	}

	/**
	 * Gets a value indicating whether the currently selected frame is active.
	 *
	 * @return true if frame is active;otherwise, false.
	 */
	@Override
	public boolean isFrameActive()
	{
		// The frame is null after clear() or releaseResources(), so this and the other frame
		// accessors throw NullPointerException then.
		return this.frame.isActive();
	}

	@Override
	public void setFrameActive(boolean value)
	{
		this.frame.setActive(value);
	}

	/**
		Gets the index of currently selected frame of image.

		@return Index of currently selected frame.
	*/
	@Override
	public int getFrameIndex()
	{
		return this.frame.getIndex();
	}

	/**
	 * Gets a value indicating whether image contains transparent color component.
	 *
	 * @return True if image contains transparent color component; otherwise, false.
	 */
	@Override
	public boolean hasTransparency()
	{
		// A background color whose value is 0 is indistinguishable from the absent case, so it
		// reports no transparency.
		return this.getTransparentColorIndex() != 0;
	}

	/**
		Flushes the output of all filter blocks of the image.
	*/
	@Override
	public final void disposeBlocks()
	{
		GifBlock[] blocks = this.getBlocks();
		for (int i = 0; i < blocks.length; i++)
		{
			if (NumericConverter.is(blocks[i], StreamFilter.class))
			{
				NumericConverter.as(blocks[i], StreamFilter.class).flushOutput();
			}
		}
	}

	/**
	 * Removes all blocks from the image and resets the active frame.
	 */
	public void clear()
	{
		this.checkNotDisposed();
		this.blocks.clear();
		this.frame = null;
	}

	/**
		Inserts the block into image.
		@param position the zero-based position in the image blocks collection. The first
		block has zero position.
		@param block Block to be inserted.
		@exception ArgumentNullException2 Specified block is null.
		@exception ArgumentOutOfRangeException2 Specified block belongs to
		other GIF image.
	*/
	public void insertBlock(int position, GifBlock block)
	{
		this.checkNotDisposed();
		if (block == null)
		{
			throw new ArgumentNullException2("block");
		}

		RasterBase raster = NumericConverter.as(block, RasterBase.class);
		// A raster owned by another image is rejected. One already owned by this image is
		// accepted, so the same block can appear twice. The parent is set only after the insert
		// succeeds.
		if (raster != null && raster.getParent() != null && raster.getParent() != this)
		{
			throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be inserted into this GIF image.");
		}

		this.blocks.insertItem(position, block);
		if (raster != null)
		{
			raster.setParent(this);
		}
	}

	/**
		Adds the block into image.
		@param block Block to be added.
		@exception ArgumentNullException2 Specified block is null.
		@exception ArgumentOutOfRangeException2 The block belongs to other
		GIF image.
	*/
	public void addBlock(GifBlock block)
	{
		this.checkNotDisposed();
		if (block == null)
		{
			throw new ArgumentNullException2("block");
		}

		// Same ownership rule as insertBlock.
		RasterBase raster = NumericConverter.as(block, RasterBase.class);
		if (raster != null && raster.getParent() != null && raster.getParent() != this)
		{
			throw new ArgumentOutOfRangeException2("block", "The block belongs to other image and cannot be added to this GIF image.");
		}

		this.blocks.addItem(block);
		if (raster != null)
		{
			raster.setParent(this);
		}
	}

	/**
	 * Writes GIF image blocks to the output stream.
	 *
	 * @param stream The output stream to save blocks to.
	 */
	@Override
	protected void writeBlocks(ByteStream stream)
	{
		this.checkNotDisposed();
		SliceStream wrapped = new SliceStream(stream);
		try
		{
			// The order is the GIF layout: header, optional global palette, blocks, then the 0x3B
			// trailer when requested.
			this.descriptor.write(wrapped);
			if (this.getPalette() != null)
			{
				GifStreamUtils.writePalette(wrapped, this.getPalette());
			}
			Iterator<GifBlock> blockEnumerator = this.blocks.iterator();
			try
			{
				while (blockEnumerator.hasNext())
				{
					GifBlock block = blockEnumerator.next();
					// Blocks write straight to the underlying stream rather than through the
					// wrapper.
					block.writeBlock(wrapped.getBaseStream());
				}
			}
			finally
			{
				if (NumericConverter.is(blockEnumerator, Disposable.class))
				{
					((Disposable) blockEnumerator).dispose();
				}
			}
			if (this.trailer)
			{
				wrapped.writeByte((byte) 0x3B);
			}
			// Cuts the stream at the current position, so no bytes from longer earlier content
			// stay past the trailer.
			wrapped.setLength(wrapped.getPosition());
		}
		finally
		{
			if (wrapped != null)
			{
				wrapped.dispose();
			}
		}
	}

	@Override
	protected void savePixels(Bounds rect, int[] pixels)
	{
		if (this.frame == null)
		{
			throw new StreamStateException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
		}
		this.frame.savePixels(rect.toRectangle(), pixels);
	}

	/**
	 * Checks that the new palette has a power of two entries between 2 and 256.
	 *
	 * @param oldPalette The palette before the change.
	 * @param newPalette The palette to set.
	 */
	@Override
	protected void setPalette(ScanState oldPalette, ScanState newPalette)
	{
		// A null palette is allowed. Any other size must be a power of two from 2 to 256, checked
		// before the base class applies it.
		if (newPalette != null && newPalette.getComponentCount() != 2 && newPalette.getComponentCount() != 4 && newPalette.getComponentCount() != 8 && newPalette.getComponentCount() != 16 && newPalette.getComponentCount() != 32 && newPalette.getComponentCount() != 64 && newPalette.getComponentCount() != 128 && newPalette.getComponentCount() != 256)
		{
			throw new StreamStateException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}
		super.setPalette(oldPalette, newPalette);
	}

	/**
	 * Updates the global color table flag and size in the descriptor.
	 */
	@Override
	protected void updatePalette(ScanState oldPalette, ScanState newPalette)
	{
		// A null palette clears the global table flag. The table size is only updated when a
		// palette is present.
		this.descriptor.setGlobalColorTable(newPalette != null);
		if (newPalette != null)
		{
			this.descriptor.setColorTableSize(newPalette.getComponentCount());
		}
		super.updatePalette(oldPalette, newPalette);
	}

	/**
	 * Raises dispose signal for all blocks.
	 */
	@Override
	protected void releaseResources()
	{
		// Disposes each disposable block before clearing the list and dropping the frame, then
		// releases the base resources last.
		Iterator<GifBlock> blockEnumerator = this.blocks.iterator();
		try
		{
			while (blockEnumerator.hasNext())
			{
				Disposable blockDisposable = NumericConverter.as(blockEnumerator.next(), Disposable.class);
				if (blockDisposable != null)
				{
					blockDisposable.dispose();
				}
			}
		}
		finally
		{
			if (NumericConverter.is(blockEnumerator, Disposable.class))
			{
				((Disposable) blockEnumerator).dispose();
			}
		}
		this.blocks.clear();
		this.frame = null;
		super.releaseResources();
	}

	public GifHeader getDescriptor()
	{
		return this.descriptor;
	}

	/**
	 * The class to provide additional tool to work with image pixels.
	 */
	private static class FramePixelAccessor implements SegmentReader
	{
		/**
		 * Reads owner.frame on every call, so it always follows the image's current frame.
		 */
		private final GifImage owner;

		public FramePixelAccessor(GifImage owner)
		{
			this.owner = owner;
		}

		/**
		 * Gets a value indicating whether the active frame is ready to provide pixels in its reported format.
		 */
		@Override
		public boolean isReady()
		{
			return this.owner.frame.isReady();
		}

		@Override
		public ColorModelInfo getOutput()
		{
			return this.owner.frame.getOutput();
		}

		/**
		 * Reads the image pixels into a row pixel processor provided.
		 *
		 * @param rect The rectangle to define bounds of input region.
		 * @param processor The processor to provide access to pixels in image's palette.
		 */
		@Override
		public void loadPixels(Bounds rect, RowProcessor processor)
		{
			// Only this method and savePixels check for a missing frame. The other accessor
			// methods throw NullPointerException when it is null.
			if (this.owner.frame == null)
			{
				throw new StreamStateException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
			}
			this.owner.frame.loadPixels(rect.toRectangle(), processor);
		}

		/**
		 * Reads the image pixels in provided format into a block pixel processor provided.
		 *
		 * @param rect The rectangle to define bounds of input region.
		 * @param outputInfo An information about expected output format.
		 * @param processor The processor to provide access to pixels in image's palette.
		 */
		@Override
		public void loadPixelsWithInfo(Bounds rect, ColorModelInfo outputInfo, BlockProcessor processor)
		{
			this.owner.frame.loadPixels(rect.toRectangle(), outputInfo, processor);
		}
	}
}

/*
 * Holds a GIF image as a logical screen descriptor, an optional global palette and an ordered list
 * of blocks, and writes them back out in that order followed by an optional trailer byte. Frames
 * that are RasterImage blocks are owned by this image: their parent is set when the image is built
 * or a block is added, and frames owned by another image are rejected. Pixel loading and saving go
 * through the active frame, reached either directly or via the FrameAccessor installed as the
 * codec. Palette changes are limited to power-of-two sizes and are mirrored into the descriptor so
 * the written header matches.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.GifImageException;
import com.belvovio.parser.internal.compat.port.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.port.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.compat.port.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.ImageSourceHolder;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.RawDataSource;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

public final class GifImage extends BaseImageCodec
{
	/**
	 * Source of width, height, background index and palette flag and size; it is written before
	 * everything else.
	 */
	private final LogicalScreenDescriptor descriptor;
	/**
	 * Order here is the order in which blocks are written.
	 */
	private final GenericList<GifBlock> blocks;
	/**
	 * Target of pixel saves and loads; clearBlocks and disposal set it to null, after which saving
	 * or row decoding throws GifImageException.
	 */
	private FrameBlock activeFrame;
	private boolean hasTrailer;

	@Override
	public int getWidth()
	{
		return TypeCast.toInt32(descriptor.getWidth(), 8);
	}

	@Override
	public int getHeight()
	{
		return TypeCast.toInt32(descriptor.getHeight(), 8);
	}

	/**
	 * Returns the palette entry at the descriptor's background index when a palette exists and the
	 * index is below its count; otherwise 0, e.g. a 4-entry palette with background index 5 gives
	 * 0.
	 */
	@Override
	public int getDefaultColor()
	{
		int defautColor = 0;

		if (getPalette() != null
			&& TypeCast.toInt32(descriptor.getBackgroundIndex(), 6) < getPalette().getCount())
		{
			return getPalette().getEntry(TypeCast.toInt32(descriptor.getBackgroundIndex(), 6));
		}

		return defautColor;
	}

	public GifBlock[] getBlocks()
	{
		return blocks.toArray(new GifBlock[0]);
	}

	/**
	 * Stays true when no block is an ImageSourceHolder; otherwise it reports the last holder
	 * checked, stopping at the first one that is not cached.
	 */
	@Override
	public final boolean isCached()
	{
		boolean isCached = true;
		for (GifBlock blk : getBlocks())
		{
			if (TypeCast.isOfType(blk, ImageSourceHolder.class))
			{
				isCached = TypeCast.as(blk, ImageSourceHolder.class).isCached();
				if (!isCached)
					break;
			}
		}
		return isCached;
	}

	@Override
	public boolean isPartialLoadSupported()
	{
		return activeFrame.isPartialLoadSupported();
	}

	@Override
	public void setPartialLoadSupported(boolean value)
	{
		activeFrame.setPartialLoadSupported(value);
	}

	@Override
	public int getPaletteSize()
	{
		return activeFrame.getPaletteSize();
	}

	@Override
	public boolean isTransparent()
	{
		// True only when the default color resolved above is a nonzero value.
		return getDefaultColor() != 0;
	}

	public GifImage(LogicalScreenDescriptor descriptor, GifBlock[] blocks,
		ColorPalette palette, boolean hasTrailer, FrameBlock activeFrame)
	{
		super(palette);

		this.blocks = new GenericList<GifBlock>();

		this.descriptor = descriptor;
		// Parents are assigned before the blocks join the list, so every frame passed in is owned
		// by this image from the start.
		for (int i = 0; i < blocks.length; i++)
		{
			RasterImage frame = TypeCast.as(blocks[i], RasterImage.class);
			if (frame != null)
				frame.setParent(this);
		}

		this.blocks
			.addRange(SystemArray.asGenericList(blocks));

		this.hasTrailer = hasTrailer;
		this.activeFrame = activeFrame;

		// The accessor reads this image's activeFrame on every call, so changing the active frame
		// later takes effect without installing a new codec.
		setCodec(new FrameAccessor(this));
	}

	@Override
	public final void cacheData()
	{
		for (GifBlock blk : getBlocks())
		{
			if (TypeCast.isOfType(blk, ImageSourceHolder.class))
			{
				TypeCast.as(blk, ImageSourceHolder.class).cacheData();
			}
		}
	}

	/**
	 * With the active frame gone, pixel saves and row decoding throw until a frame is available
	 * again.
	 */
	public void clearBlocks()
	{
		throwIfDisposed();

		blocks.clear();
		activeFrame = null;
	}

	public void insertBlock(int index, GifBlock block)
	{
		throwIfDisposed();

		if (block == null)
			throw new ArgumentNullException("block");

		final RasterImage frame = TypeCast.as(block, RasterImage.class);

		// A frame with no parent, or already owned by this image, is accepted; any other owner
		// causes rejection before the list changes.
		if (frame != null
			&& frame.getParent() != null
			&& frame.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("block",
				"The block belongs to other image and cannot be inserted into this GIF image.");
		}

		blocks.insertItem(index, block);

		// Parent is set only after insertion succeeds, so a failed insert leaves the frame
		// unowned.
		if (frame != null)
			frame.setParent(this);

	}

	/**
	 * Same ownership rules as insertBlock, but the block is appended and written last.
	 */
	public void addBlock(GifBlock block)
	{
		throwIfDisposed();

		if (block == null)
			throw new ArgumentNullException("block");

		final RasterImage frame = TypeCast.as(block, RasterImage.class);

		if (frame != null
			&& frame.getParent() != null
			&& frame.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("block",
				"The block belongs to other image and cannot be added to this GIF image.");
		}

		blocks.addItem(block);

		if (frame != null)
			frame.setParent(this);
	}

	@Override
	protected void writeContent(BinaryStream stream)
	{
		throwIfDisposed();
		final OffsetStream offsetStream = new OffsetStream(stream);

		try
		{
			// Header, then global palette, then blocks, then trailer; the palette follows the
			// descriptor because the descriptor carries its flag and size.
			descriptor.write(offsetStream);
			if (getPalette() != null)
				GifStreamHelper.writePalette(offsetStream, getPalette());

			Iterator<GifBlock> iterator = blocks.iterator();
			try
			{
				while (iterator.hasNext())
				{
					// Blocks write to the underlying stream, not to the offset wrapper.
					iterator.next().writeTo(offsetStream.getBaseStream());
				}
			}
			finally
			{
				if (TypeCast.isOfType(iterator, IDisposable.class))
					((IDisposable)iterator).dispose();
			}

			if (hasTrailer)
			{
				// GIF trailer byte
				offsetStream.writeByte((byte)59);
			}

			// Cuts the stream at the end of what was just written, so leftover bytes from longer
			// earlier content are dropped.
			offsetStream.setLength(offsetStream.getPosition());
		}
		finally
		{
			if (offsetStream != null)
				offsetStream.dispose();
		}
	}

	@Override
	protected void savePixelData(Rectangle2 rectangle, int[] pixels)
	{
		if (activeFrame == null)
		{
			throw new GifImageException(
				"Cannot save pixels as no active GIF frame exists. Select an active frame first.");
		}

		activeFrame.savePixels(rectangle.copy(), pixels);
	}

	@Override
	protected void onPaletteChanging(ColorPalette oldPalette,
		ColorPalette newPalette)
	{
		// Null is allowed and removes the palette; otherwise the count must be a power of two from
		// 2 to 256, e.g. 16 passes while 20 or 512 throw before the base class sees the change.
		if (newPalette != null && newPalette.getCount() != 2
			&& newPalette.getCount() != 4 && newPalette.getCount() != 8
			&& newPalette.getCount() != 16 && newPalette.getCount() != 32
			&& newPalette.getCount() != 64 && newPalette.getCount() != 128
			&& newPalette.getCount() != 256)
		{
			throw new GifImageException(
				"The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
		}

		super.onPaletteChanging(oldPalette, newPalette);
	}

	@Override
	protected void onPaletteChanged(ColorPalette oldPalette,
		ColorPalette newPalette)
	{
		// Keeps the descriptor's palette flag and size in step with the palette written after it.
		descriptor.setPalette(newPalette != null);
		if (newPalette != null)
			descriptor.setPaletteSize(newPalette.getCount());

		super.onPaletteChanged(oldPalette, newPalette);
	}

	@Override
	protected void disposeManaged()
	{
		// Each block that is IDisposable is disposed before the list and active frame are cleared
		// and base disposal runs.
		Iterator<GifBlock> iterator = blocks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final IDisposable disposable = TypeCast.as(iterator.next(), IDisposable.class);
				if (disposable != null)
					disposable.dispose();
			}
		}
		finally
		{
			if (TypeCast.isOfType(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		blocks.clear();
		activeFrame = null;

		super.disposeManaged();
	}

	public LogicalScreenDescriptor getDescriptor()
	{
		return descriptor;
	}

	/**
	 * RawDataSource handed to the base codec; each call forwards to the owning image's current
	 * active frame.
	 */
	private static class FrameAccessor implements RawDataSource
	{
		private final GifImage image;

		public FrameAccessor(GifImage image)
		{
			this.image = image;
		}

		@Override
		public boolean supportsDirectRead()
		{
			return image.activeFrame.supportsDirectRead();
		}

		@Override
		public RawDataSettings createRawDataSettings()
		{
			return image.activeFrame.createRawDataSettings();
		}

		@Override
		public void decodeRows(Rectangle2 rectangle, PixelOperation operation)
		{
			// The rectangle is passed as a copy, so the frame receives its own instance.
			if (image.activeFrame == null)
			{
				throw new GifImageException(
					"Cannot load pixels as no active GIF frame exists. Select an active frame first.");
			}

			image.activeFrame.loadPixels(rectangle.copy(), operation);
		}

		@Override
		public void decodeRawData(Rectangle2 rectangle,
			RawDataSettings settings, ImageOutput output)
		{
			image.activeFrame.loadRawData(rectangle.copy(), settings, output);
		}
	}
}

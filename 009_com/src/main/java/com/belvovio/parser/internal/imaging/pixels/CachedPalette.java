/*
 * Wraps a palette so that repeated colour-to-index lookups are answered from a cache. The
 * constructor picks one cache wrapper from the palette size and from whether any entry is
 * translucent. getPatternIndex and indexOf go through that wrapper, while the other members go
 * straight to the source palette. Each wrapper asks the source on a miss and stores the answer
 * under its key. If a wrapper for a translucent palette cannot be allocated, the source palette
 * itself serves as the cache.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.cache.ByteCache;
import com.belvovio.parser.internal.core.graphics.imaging.tools.cache.IntCache;
import com.belvovio.parser.internal.core.graphics.imaging.tools.cache.ShortCache;

public final class CachedPalette implements IBrushCollection
{
	private final IBrushCollection source;
	private final IBrushCollection cache;

	/**
	 * Creates a new <strong>CachedPalette</strong> instance which caches the index lookups of the source palette.
	 * 
	 * @param source
	 *            The source palette.
	 */
	public CachedPalette(IBrushCollection source)
	{
		boolean withAlpha = false;
		// One entry whose top byte is not 0xFF is enough to switch to the alpha-aware caches.
		for (int offset : source.getOffsets())
		{
			// If there are any non-opaque colors we will have to store the
			// alpha.
			if ((offset & 0xFF000000) != 0xFF000000)
			{
				withAlpha = true;
				break;
			}
		}
		// Up to 256 entries an index fits in a byte, and up to 65536 in a short, so larger
		// palettes need full int storage.
		if (source.getBrushCount() <= 256)
		{
			if (withAlpha)
			{
				// With translucency the key is the full ARGB value, so colours that differ only in
				// alpha are cached separately.
				cache = BytePaletteCache.tryCreate(source);
			}
			else
			{
				// With an all-opaque palette the Indexed caches key on the colour blended over
				// black, so lookups that blend to the same RGB share one entry.
				cache = new IndexedIntPaletteCache(source);
			}
		}
		else if (source.getBrushCount() <= (1 << 16))
		{
			if (withAlpha)
			{
				cache = ShortPaletteCache.tryCreate(source);
			}
			else
			{
				cache = new IndexedShortPaletteCache(source);
			}
		}
		else
		{
			if (withAlpha)
			{
				cache = IntPaletteCache.tryCreate(source);
			}
			else
			{
				cache = new IndexedIntCache(source);
			}
		}
		this.source = source;
	}

	@Override
	public int getBrushCount()
	{
		return this.source.getBrushCount();
	}

	@Override
	public int[] getOffsets()
	{
		return this.source.getOffsets();
	}

	@Override
	public boolean hasItems()
	{
		return this.source.hasItems();
	}

	@Override
	public int getPatternIndex(int level)
	{
		return this.cache.getPatternIndex(level);
	}

	@Override
	public int indexOf(Color2 brush)
	{
		// The brush is looked up by its packed ARGB value, so it shares cache entries with direct
		// getPatternIndex calls.
		return this.getPatternIndex(brush.getArgb());
	}

	@Override
	public int getLevel(int index)
	{
		return this.source.getLevel(index);
	}

	@Override
	public Color2 getBrush(int index)
	{
		return this.source.getBrush(index);
	}

	private static class BytePaletteCache extends PaletteWrapperBase
	{
		private final ByteCache byteCache = new ByteCache();

		public BytePaletteCache(IBrushCollection source)
		{
			super(source);
		}

		/**
		 * Falls back to the uncached source when the cache cannot be allocated, so callers then
		 * get plain source lookups.
		 */
		public static IBrushCollection tryCreate(IBrushCollection source)
		{
			try
			{
				return new BytePaletteCache(source);
			}
			catch (OutOfMemoryError e)
			{
				return source;
			}

		}

		@Override
		public int getPatternIndex(int level)
		{
			// One-element array used as an out parameter for tryGet.
			byte[] value = new byte[1];
			if (!this.byteCache.tryGet(level, value))
			// Not cached yet, look up and store.
			{
				value[0] = (byte)this.source.getPatternIndex(level);
				this.byteCache.put(level, value[0]);
			}
			// The mask undoes the sign of the stored byte: index 200 is cached as -56 and returned
			// as 200.
			return (value[0] & 0xFF);
		}
	}

	private static class ShortPaletteCache extends PaletteWrapperBase
	{
		private final ShortCache shortCache = new ShortCache();

		public ShortPaletteCache(IBrushCollection source)
		{
			super(source);
		}

		public static IBrushCollection tryCreate(IBrushCollection source)
		{
			try
			{
				return new ShortPaletteCache(source);
			}
			catch (OutOfMemoryError e)
			{
				return source;
			}

		}

		@Override
		public int getPatternIndex(int level)
		{
			short[] value = new short[1];
			if (!this.shortCache.tryGet(level, value))
			// Not cached yet, look up and store.
			{
				value[0] = (short)this.source.getPatternIndex(level);
				this.shortCache.put(level, value[0]);
			}
			// Index 40000 is stored as -25536 and comes back as 40000 after the 0xFFFF mask.
			return (value[0] & 0xFFFF);
		}

	}

	private static class IntPaletteCache extends PaletteWrapperBase
	{
		private final IntCache intCache = new IntCache();

		private IntPaletteCache(IBrushCollection source)
		{
			super(source);
		}

		public static IBrushCollection tryCreate(IBrushCollection source)
		{
			try
			{
				return new IntPaletteCache(source);
			}
			catch (OutOfMemoryError e)
			{
				return source;
			}

		}

		@Override
		public int getPatternIndex(int level)
		{
			int[] value = new int[1];
			if (!this.intCache.tryGet(level, value))
			// Not cached yet, look up and store.
			{
				value[0] = this.source.getPatternIndex(level);
				this.intCache.put(level, value[0]);
			}
			return value[0];
		}
	}
	private static class IndexedIntPaletteCache extends PaletteWrapperBase
	{
		private final IntCache indexedIntCache = new IntCache(16);

		public IndexedIntPaletteCache(IBrushCollection source)
		{
			super(source);
		}

		@Override
		public int getPatternIndex(int level)
		{
			// Alpha blend with black.
			int key = PaletteWrapperBase.blendOverBlack(level);
			int color;
			int[] cached = new int[1];
			// On a miss the source is asked with the original level, but the answer is stored
			// under the alpha-free blended key, keeping only the low byte since this palette has
			// at most 256 entries.
			if (!this.indexedIntCache.tryGet(key, cached))
			// Determine the color index.
			{
				color = this.source.getPatternIndex(level) & 0xFF;
				indexedIntCache.put(key, color);
			}
			else {
				color = cached[0];
			}
			return color;
		}
	}
	private static class IndexedShortPaletteCache extends PaletteWrapperBase
	{
		private final ShortCache indexedShortCache = new ShortCache();

		public IndexedShortPaletteCache(IBrushCollection source)
		{
			super(source);
		}

		@Override
		public int getPatternIndex(int level)
		{
			// Alpha blend with black.
			int key = PaletteWrapperBase.blendOverBlack(level);
			short color;
			short[] cached = new short[1];
			// Determine the color index.
			if (!this.indexedShortCache.tryGet(key, cached))
			{
				color = (short)this.source.getPatternIndex(level);
				this.indexedShortCache.put(key, color);
			}
			else {
				color = cached[0];
			}
			return (color & 0xFFFF);
		}
	}
	private static class IndexedIntCache extends PaletteWrapperBase
	{
		private final IntCache indexedIntCache = new IntCache();

		public IndexedIntCache(IBrushCollection source)
		{
			super(source);
		}

		@Override
		public int getPatternIndex(int level)
		{
			// Alpha blend with black.
			int key = PaletteWrapperBase.blendOverBlack(level);
			int color;
			int[] cached = new int[1];
			// Determine the color index.
			if (!this.indexedIntCache.tryGet(key, cached))
			{
				color = this.source.getPatternIndex(level);
				this.indexedIntCache.put(key, color);
			}
			else {
				color = cached[0];
			}
			return color;
		}
	}
	/**
	 * Only getPatternIndex is meant to be called on these wrappers, because CachedPalette sends
	 * every other member to the source, and here those members throw NotImplementedException2.
	 */
	private static abstract class PaletteWrapperBase implements IBrushCollection
	{
		protected final IBrushCollection source;

		protected PaletteWrapperBase(IBrushCollection source)
		{
			this.source = source;
		}

		@Override
		public int getBrushCount()
		{
			throw new NotImplementedException2();
		}

		@Override
		public int[] getOffsets()
		{
			throw new NotImplementedException2();
		}

		@Override
		public boolean hasItems()
		{
			throw new NotImplementedException2();
		}

		@Override
		public int indexOf(Color2 brush)
		{
			throw new NotImplementedException2();
		}

		@Override
		public int getLevel(int index)
		{
			throw new NotImplementedException2();
		}

		@Override
		public Color2 getBrush(int index)
		{
			throw new NotImplementedException2();
		}

		/**
		 * Builds the alpha-free cache key. Alpha 0 gives 0, partial alpha scales each colour
		 * channel with AlphaMath.scaleChannel, and full alpha just drops the top byte, so
		 * 0xFF336699 gives 0x336699.
		 */
		protected static int blendOverBlack(int c)
		{
			int scaledAlpha = (c >> 24 & 0xFF);
			if (scaledAlpha == 0)
			{
				return 0x000000;
			}
			if (scaledAlpha < 255)
			{
				return AlphaMath.scaleChannel(c >> 16 & 0xFF, scaledAlpha) << 16 | AlphaMath.scaleChannel(c >> 8 & 0xFF, scaledAlpha) << 8 | AlphaMath.scaleChannel(c & 0xFF, scaledAlpha);
			}
			return c & 0xFFFFFF;
		}
	}
}

package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import java.util.HashMap;
import java.util.Map;

import com.belvovio.parser.internal.common.adapted.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Caches the lookup operations of source palette to improve a performance.
 */
public final class ColorLookupCache implements ColorPalette
{
	/**
	 * The wrapped palette.
	 */
	private final ColorPalette source;

	/**
	 * The lookup value cache.
	 */
	private final ColorLookupCache.CacheBase cache;

	/**
	 * Initializes a new instance of the {@link ColorLookupCache} class.
	 *
	 * @param source The wrapped palette.
	 */
	public ColorLookupCache(ColorPalette source)
	{
		// The cache kind follows palette size: a hash map up to 256 entries, a short table up to
		// 65536, and an int table beyond that. Each table allocates 16,777,216 slots plus as many
		// flag bytes, about 48 MiB or 80 MiB.
		if (source.getEntriesCount() <= 0x100)
		{
			this.cache = new MapLookupCache(source);
		}
		else if (source.getEntriesCount() <= 0x10000)
		{
			this.cache = new ColorLookupCache.ShortTableCache(source);
		}
		else
		{
			this.cache = new ColorLookupCache.IntTableCache(source);
		}

		this.source = source;
	}

	/**
	 * Gets the number of elements in the palette.
	 * @return The number of elements in the palette.
	 */
	@Override
	public int getEntriesCount()
	{
		return this.source.getEntriesCount();
	}

	/**
	 * Gets the list of colors.
	 * @return The list of colors within the palette.
	 */
	@Override
	public int[] getEntries()
	{
		return this.source.getEntries();
	}

	/**
	 * Gets a value indicating whether a list of colors can be modified.
	 * @return The value of the wrapped palette.
	 */
	@Override
	public boolean isModifiable()
	{
		return this.source.isModifiable();
	}

	/**
	 * Gets the best palette element matching the specified ARGB color.
	 *
	 * @param argb The searching ARGB color.
	 * @return The index source of most similar element.
	 */
	@Override
	public int getNearestColorIndex(int argb)
	{
		// Results are cached permanently, so later changes to a modifiable source palette are not
		// seen for colors already looked up. Lookups update the cache without synchronization.
		return this.cache.lookup(argb);
	}

	/**
	 * Gets the color associated with the specified palette element.
	 *
	 * @param index The index.
	 * @return The ARGB color associated with the specified palette element.
	 */
	@Override
	public int getArgbColor(int index)
	{
		return this.source.getArgbColor(index);
	}

	/**
	 * The class represents the base color cache.
	 */
	private abstract static class CacheBase
	{
		protected final ColorPalette source;

		protected CacheBase(ColorPalette source)
		{
			this.source = source;
		}

		public abstract int lookup(int argb);
	}

	/**
	 * The table-based color lookup cache.
	 */
	private static class IntTableCache extends CacheBase
	{
		private final int[] intCache;
		private final byte[] cachedFlags;

		public IntTableCache(ColorPalette source)
		{
			super(source);

			this.intCache = new int[0x1000000];
			this.cachedFlags = new byte[0x1000000];
		}

		@Override
		public int lookup(int argb)
		{
			// Only the low 24 bits form the key. Colors that differ only in alpha share the result
			// of whichever was looked up first.
			int invKey = (argb) & 0xFFFFFF;

			int result;
			if ((int)TypeCast.toInt32(cachedFlags[invKey], 6) > 0)
			{
				result = intCache[invKey];
			}
			else
			{
				result = super.source.getNearestColorIndex(argb);
				// The flag separates a cached index 0 from an unfilled slot; both read as zero.
				this.cachedFlags[invKey] = 1;
				this.intCache[invKey] = result;
			}

			return result;
		}
	}

	/**
	 * The table-based color lookup cache.
	 */
	private static class ShortTableCache extends CacheBase
	{
		private final short[] shortCache;
		private final byte[] cachedFlags;

		public ShortTableCache(ColorPalette source)
		{
			super(source);

			this.shortCache = new short[0x1000000];
			this.cachedFlags = new byte[0x1000000];
		}

		@Override
		public int lookup(int argb)
		{
			int invKey = (argb) & 0xFFFFFF;

			int result;
			if ((int)TypeCast.toInt32(cachedFlags[invKey], 6) > 0)
			{
				result = this.shortCache[invKey] & 0xFFFF;
			}
			else
			{
				result = TypeCast.toShort(super.source.getNearestColorIndex(argb),9) & 0xFFFF;
				this.cachedFlags[invKey] = 1;
				this.shortCache[invKey] = (short)result;
			}

			return result;
		}
	}

	/**
	 * The simple map-based color lookup cache.
	 */
	private static class MapLookupCache extends CacheBase
	{
		private final Map<Integer, Integer> lookupMap;

		public MapLookupCache(ColorPalette source)
		{
			super(source);
			this.lookupMap = new HashMap<Integer, Integer>();
		}

		@Override
		public int lookup(int argb)
		{
			// Unlike the tables, the map keys on the full ARGB value, so alpha affects caching.
			Integer cached = this.lookupMap.get(argb);
			if (cached == null)
			{
				cached = this.source.getNearestColorIndex(argb);
				this.lookupMap.put(argb, cached);
			}

			return cached;
		}
	}
}

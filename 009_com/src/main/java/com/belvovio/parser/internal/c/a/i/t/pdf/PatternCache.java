/*
 * Caches pattern brushes under a hash of the image brush that produced them. Only brush type 2 is
 * accepted, and it is cast to ImageBrush. add, get and contains all build a BrushKey from the
 * brush, so calling them with any other type throws; isSupported is the check to make first.
 * Entries are stored in a Hashtable2, mapping each key to a CacheEntry.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.lib.imaging.render.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.render.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.lib.imaging.render.encoding.ByteEncoder;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class PatternCache
{
	private final Hashtable2 cache = new Hashtable2();

	public static boolean isSupported(Brush brush)
	{
		return 2 == brush.getType();
	}

	public boolean contains(Brush brush)
	{
		return cache.containsKey(createKey(brush));
	}

	public void add(Brush brush, PatternBrush patternBrush)
	{
		// A duplicate key throws instead of replacing the earlier pattern.
		if (2 != brush.getType())
		{
			throw new NotSupportedException2(StringHelper.formatWithArgs("{0} is not supported for caching.",
				new Object[]{Integer.valueOf(brush.getType())}));
		}

		CacheKey key = createKey(brush);
		if (cache.containsKey(key))
		{
			throw new ArgumentException2("An element with the same key already exists.");
		}
		cache.put(key, new CacheEntry(key, patternBrush));
	}

	public PatternBrush get(Brush brush)
	{
		CacheKey key = createKey(brush);
		if (cache.containsKey(key))
		{
			return ((CacheEntry) cache.get(key)).getBrush();
		}
		// Null signals a miss.
		return null;
	}

	private static CacheKey createKey(Brush brush)
	{
		if (2 == brush.getType())
		{
			return new BrushKey((ImageBrush) brush);
		}
		throw new NotSupportedException2(StringHelper.formatWithArgs("{0} is not supported for caching.",
			new Object[]{Integer.valueOf(brush.getType())}));
	}

	/**
	 * A key whose identity is a single int built from the brush's bounds, encoded data, opacity,
	 * matrix, flags and colors.
	 */
	private static class BrushKey extends CacheKey
	{
		private int hash;

		public BrushKey(ImageBrush brush)
		{
			int boundsHash = brush.getBounds().hashCode();

			int dataHash = 137;
			ByteEncoder encoder = new ByteEncoder();
			try
			{
				byte[] bytes = encoder.encode(brush.getData());
				int length = bytes.length;
				for (int i = 0; i < length; ++i)
				{
					// Each step computes 13 * hash first and then applies XOR, since * binds
					// tighter than ^. For the bytes 1 and 2: 137 gives 1781 ^ 1 = 1780, and then
					// 23140 ^ 2 = 23142.
					dataHash = 13 * dataHash ^ ByteUtil.toUnsignedInt(bytes[i]);
				}
			}
			finally
			{
				encoder.dispose();
			}

			int opacityHash = FloatBits.getHashCode(brush.getOpacity());
			int matrixHash = brush.getMatrix().hashCode();
			int flags = brush.getFlags();

			int colorsHash;
			if (brush.getColors() != null)
			{
				colorsHash = 137;
				Color2[] colors = brush.getColors();
				int length = colors.length;
				for (int i = 0; i < length; ++i)
				{
					colorsHash = 13 * colorsHash ^ colors[i].hashCode();
				}
			}
			else
			{
				// A null colors array gets the marker value -1, which differs from the 137
				// produced by folding an empty array.
				colorsHash = -1;
			}

			this.hash = 137;
			this.hash = 13 * this.hash ^ boundsHash;
			this.hash = 13 * this.hash ^ dataHash;
			this.hash = 13 * this.hash ^ opacityHash;
			this.hash = 13 * this.hash ^ matrixHash;
			this.hash = 13 * this.hash ^ flags;
			this.hash = 13 * this.hash ^ colorsHash;
		}

		@Override
		public int hashCode()
		{
			return this.hash;
		}

		@Override
		public boolean equals(Object key)
		{
			if (!(key instanceof BrushKey))
			{
				return false;
			}

			BrushKey other = (BrushKey) key;
			// Two keys are equal exactly when their combined hashes match.
			return this.hash == other.hash;
		}
	}

	private abstract static class CacheKey
	{
	}

	/**
	 * The value stored in the cache, pairing a pattern with its key.
	 */
	private static class CacheEntry
	{
		private final CacheKey key;
		private final PatternBrush brush;

		public CacheEntry(CacheKey key, PatternBrush brush)
		{
			this.key = key;
			this.brush = brush;
		}

		public PatternBrush getBrush()
		{
			return this.brush;
		}

		@Override
		public int hashCode()
		{
			return this.key.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			// An entry compares equal both to another entry with an equal key and to a bare key.
			if (obj instanceof CacheKey)
			{
				return this.key.equals(obj);
			}
			if (obj instanceof CacheEntry)
			{
				return this.key.equals(((CacheEntry) obj).key);
			}
			return false;
		}
	}
}

package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.drawing.Brush;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * Caches patterns per brush so that brushes with equal content share one pattern. Only brush type
 * 2 is supported, and such brushes must be ShadingStream instances.
 */
public class ElementCache
{
	/** 
	 The entries.
	*/
	final Hashtable entries = new Hashtable();

	/** 
	 Determines whether cache is supported by the specified brush.
	 
	 @param brush The brush.
	 @return <c>true</c> if this cache is supported; otherwise, <c>false</c>.
	*/
	public static boolean isSupported(Brush brush)
	{
		if (2 == brush.getBrushType())
		{
			return true;
		}
		return false;
	}

	/** 
	 Determines whether the cache contains an element with the specified brush.
	 
	 @param brush The brush.
	 @return <c>true</c> if this cache contains an element with the specified brush; otherwise, <c>false</c>.
	*/
	public boolean containsKey(Brush brush)
	{
		// Like get and put, this throws UnsupportedOperationException for unsupported brushes, so
		// check isSupported first.
		return this.entries.contains(toKey(brush));
	}

	/** 
	 Adds an element with the provided brush and value to the cache.
	 
	 @param brush The brush.
	 @param pattern The value.
	*/
	public void put(Brush brush, PatternBase pattern)
	{
		if (2 != brush.getBrushType())
		{
			throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for caching.", brush.getBrushType()));
		}

		CacheKeyBase key = toKey(brush);

		// Adding a second brush with an equal key throws; test containsKey first.
		if (this.entries.contains(key))
		{
			throw new ArgumentException("An element with the same key already exists.");
		}

		this.entries.addItem(key, new CacheEntry(key, pattern));
	}

	/** 
	 Gets the value associated with the specified brush.
	 
	 @param brush The brush.
	 @return The value.
	*/
	public PatternBase get(Brush brush)
	{
		CacheKeyBase key = toKey(brush);

		// Returns null when no entry matches.
		if (this.entries.contains(key))
		{
			return ((CacheEntry)this.entries.get_Item(key)).getPattern();
		}

		return null;
	}

	/** 
	 Creates a cache key from a brush.
	 
	 @param brush The brush.
	 @return The cache key.
	*/
	private static CacheKeyBase toKey(Brush brush)
	{
		// Keys are built fresh from brush content, so separate brush objects with the same content
		// map to one entry.
		if (2 == brush.getBrushType())
		{
			return new BrushKey((ShadingStream)brush);
		}

		throw new UnsupportedOperationException(StringHelper.format("{0} is not supported for caching.", brush.getBrushType()));
	}
}

/*
 * Holds one lazily created shared instance with a string-keyed object dictionary, a separately
 * settable AttributeProvider array and a factory for new Token handles. Values are stored with put
 * and read with get. The items array has nothing to do with the dictionary.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.runtime.convert.handles.tokens.Token;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;

public final class StateCache
{
	private static StateCache instance;
	private final Dictionary<String, Object> cache;

	private StateCache()
	{
		super();
		this.cache = new Dictionary<String, Object>();
	}

	public static StateCache getInstance()
	{
		// The instance is created on first request and reused after that, without any
		// synchronization.
		if (instance == null)
			instance = new StateCache();
		return instance;
	}

	private AttributeProvider[] items;

	public AttributeProvider[] getItems()
	{
		return items;
	}

	public void setItems(AttributeProvider[] value)
	{
		items = value;
	}


	public Object get(String key)
	{
		// The slot starts as null, so a missing key returns null unless tryGetValue fills it. A
		// stored null looks the same as a missing key.
		Object[] value = new Object[] { null };
		cache.tryGetValue(key, value);
		return value[0];
	}

	public void put(String key, Object value)
	{
		cache.set_Item(key, value);
	}

	public Token createHandle()
	{
		// Each call makes a fresh Token; nothing is cached or stored.
		return new Token();
	}
}

/*
 * String-keyed map that ignores case and falls back to a parent scope on lookup. contains and get
 * search this scope and then each ancestor in turn. put and clear touch only this scope, so a
 * child entry hides a parent entry with the same key.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ScopedDictionary
{
	private final ScopedDictionary parent;
	private final Dictionary<String, Object> values;

	public ScopedDictionary()
	{
		this(null);
	}

	public ScopedDictionary(ScopedDictionary parent)
	{
		this.parent = parent;		
		this.values = new Dictionary(com.aspose.email.internal.b.StringComparer.ignoreCase());
	}

	public final void clear()
	{
		this.values.clear();
	}

	public final boolean contains(String key)
	{
		if (this.values.containsKey(key))
			return true;

		if (this.parent != null)
			return this.parent.contains(key);

		return false;
	}

	public final Object get(String key)
	{
		if (!this.values.containsKey(key))
		{
			if (this.parent != null)
				return this.parent.get(key);

			// null comes back both for a key found in no scope and for a key stored with a null
			// value.
			return null;
		}

		return this.values.get_Item(key);
	}

	public final void put(String key, Object value)
	{
		this.values.set_Item(key, value);
	}
}

/*
 * Maps string keys to string values on top of a Hashtable, passing every key through
 * StringUtil.normalizeKey with the current culture before any lookup, store, containment check or
 * removal. Values are stored and compared as given, so only keys are normalized. Count, key and
 * value collections, enumeration and copying are handed straight to the table, so getKeys returns
 * keys in their normalized form.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;

@ClassMarker
public class StringDictionary implements IEnumerable
{
	private Hashtable table;

	public StringDictionary()
	{
		this.table = new Hashtable();
	}
	public int getCount()
	{
		return this.table.size();
	}
	/**
	 * Reports false even though getSyncRoot exposes the table's root; callers that share an
	 * instance must lock on that root themselves.
	 */
	public boolean isSynchronized()
	{
		return false;
	}
	/**
	 * A null key throws ArgumentNullException before normalization, and the culture is read on
	 * each call rather than stored with the dictionary.
	 */
	public String get_Item(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return (String)this.table.get_Item(StringUtil.normalizeKey(key, CultureInfo.getCurrentCulture()));
	}
	public void set_Item(String key, String value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		this.table.set_Item(StringUtil.normalizeKey(key, CultureInfo.getCurrentCulture()), value);
	}
	public ICollection getKeys()
	{
		return this.table.getKeys();
	}
	public ICollection getValues()
	{
		return this.table.getValues();
	}
	public Object getSyncRoot()
	{
		return this.table.getSyncRoot();
	}
	public void add(String key, String value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		this.table.addItem(StringUtil.normalizeKey(key, CultureInfo.getCurrentCulture()), value);
	}
	public void clear()
	{
		this.table.clear();
	}
	public boolean containsKey(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return this.table.containsKey(StringUtil.normalizeKey(key, CultureInfo.getCurrentCulture()));
	}
	/**
	 * Values get no null check and no normalization, so they are matched exactly as stored.
	 */
	public boolean containsValue(String value)
	{
		return this.table.containsValue(value);
	}
	public void copyTo(Array array, int index)
	{
		this.table.copyTo(array, index);
	}
	@Override
	public IEnumerator iterator()
	{
		return this.table.iterator();
	}
	public void remove(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		this.table.removeItem(StringUtil.normalizeKey(key, CultureInfo.getCurrentCulture()));
	}
}

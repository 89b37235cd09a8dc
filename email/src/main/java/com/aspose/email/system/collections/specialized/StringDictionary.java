/*
 * Maps string keys to string values case-insensitively by lowercasing every key with the invariant
 * culture before it reaches a Hashtable. Each method that takes a key rejects null with
 * ArgumentNullException and applies the same lowercasing, so "Content-Type" and "content-type"
 * address one entry. Keys seen through getKeys, copyTo and the iterator are therefore the
 * lowercased forms. Values are stored and compared as given.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class StringDictionary implements IEnumerable
{
	/**
	 * Holds keys only in lowercased form, because every write path lowercases the key first.
	 */
	private Hashtable hashtable = new Hashtable();

	public int getCount()
	{
		return hashtable.size();
	}

	public boolean isSynchronized()
	{
		// Always false; getSyncRoot exposes the Hashtable's lock object for callers that need one.
		return false;
	}

	public String get_Item(String key)
	{
		if(key == null)
		{
			throw new ArgumentNullException("key");
		}
		// The cast to String holds because only String values are stored, through set_Item and
		// add.
		return (String)hashtable.get_Item(Strings.toLower(key, CultureInfo.getInvariantCulture()));
	}

	public void set_Item(String key, String value)
	{
		if(key == null)
		{
			throw new ArgumentNullException("key");
		}
		// Writing with "KEY" and then reading with "key" reaches the same entry, since both become
		// "key".
		hashtable.set_Item(Strings.toLower(key, CultureInfo.getInvariantCulture()), value);
	}

	public ICollection getKeys()
	{
		return hashtable.getKeys();
	}

	public ICollection getValues()
	{
		return hashtable.getValues();
	}

	public Object getSyncRoot() 
	{
		return hashtable.getSyncRoot();
	}

	public void add(String key, String value)
	{
		if(key == null)
		{
			throw new ArgumentNullException("key");
		}
		// Uses the Hashtable's addItem rather than set_Item, with the same lowercased key.
		hashtable.addItem(Strings.toLower(key, CultureInfo.getInvariantCulture()), value);
	}

	public void clear()
	{
		hashtable.clear();
	}

	public boolean containsKey(String key)
	{
		if(key == null)
		{
			throw new ArgumentNullException("key");
		}
		return hashtable.containsKey(Strings.toLower(key, CultureInfo.getInvariantCulture()));
	}

	public boolean containsValue(String value)
	{
		// Values are not lowercased, so they are matched as stored.
		return hashtable.containsValue(value);
	}

	public void copyTo(Array array, int index)
	{
		hashtable.copyTo(array, index);
	}

	@Override
	public IEnumerator iterator()
	{
		return hashtable.iterator();
	}

	public void remove(String key)
	{
		if(key == null)
		{
			throw new ArgumentNullException("key");
		}
		// The lowercased key must match the form used on insert, or the entry will not be found.
		hashtable.removeItem(Strings.toLower(key, CultureInfo.getInvariantCulture()));
	}
}

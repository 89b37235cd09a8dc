package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.delegates.Action2;
import com.belvovio.parser.internal.core.common.impl.engine.runtime.TypeUtils;
import com.belvovio.parser.internal.core.common.impl.system.IDisposable;
import com.belvovio.parser.internal.core.common.impl.system.collections.Generic.ItemList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *	dictionaries 
 */
public class PsDictionary extends PsBaseObject implements Iterable<Map.Entry<Object, Object>>
{
	/**
	 * Backed by a HashMap, so iteration order is unspecified.
	 */
	public PsDictionary()
	{
		this(new HashMap<Object, Object>());
	}
	
	private final HashMap<Object, Object> map;
	
	private PsDictionary(HashMap<Object, Object> map)
	{
		this.map = map;
	}
	
	/**
	 *	Gets the number of elements in the dictionary. 
	 */
	public final int size()
	{
		return map.size();
	}
	
	/**
	 *	Gets the value by the specified key. 
	 *  @param key The key of the element to get.
	 *  @return The element associated with the given key, or <see langword="null"/> if the key is not found.
	 */
	public final Object lookup(Object key)
	{
		// Null means either a missing key or a key stored with null; tryGet tells the two apart.
		return map.get(key);
	}
	
	/**
	 *	Adds or replaces the element with the specified key. 
	 *  @param key   The key of the element to put.
	 *  @param value The value of the element to put.
	 */
	public final void put(Object key, Object value)
	{
		// Unlike putChecked, a null key is accepted and stored by HashMap as an ordinary entry.
		map.put(key, value);
	}
	
	/**
	 *	Indicates whether the dictionary contains an element with the specified key. 
	 *  @param key The key to locate.
	 *  @return <see langword="true"/> if the dictionary contains an element with the key; otherwise, <see langword="false"/>.
	 */
	public final boolean containsKey(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return map.containsKey(key);
	}
	
	/**
	 *	Adds or replaces the element with the specified key. 
	 *  @param key   The key of the element to add.
	 *  @param value The value of the element to add.
	 */
	public final void putChecked(Object key, Object value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		map.put(key, value);
	}
	
	/**
	 *	Removes the element with the specified key from the dictionary. 
	 *  @return Always <see langword="true"/>.
	 */
	public final boolean remove(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		map.remove(key);
		return true;
	}
	
	/**
	 *	Gets the value associated with the specified key. 
	 *  @param value One-element array that receives the value associated with the specified key.
	 *  @return <see langword="true"/> if the dictionary contains an element with the specified key; otherwise, <see langword="false"/>.
	 */
	public final boolean tryGet(Object key, Object[] value)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		// Checking containsKey first makes a key stored with a null value still report true.
		if (map.containsKey(key))
		{
			// The caller's array needs at least one slot; it is left untouched when the key is
			// missing.
			value[0] = map.get(key);
			return true;
		}
		return false;
	}
	
	/**
	 *	Gets the value by the specified key or the default value if the key is not found. 
	 *  @param defaultValue Default value to return.
	 */
	public final <T> T getOrDefault(Object key, T defaultValue)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		if (map.containsKey(key))
		{
			// The cast is unchecked, so a wrong T fails at the caller's assignment with
			// ClassCastException.
			return (T)map.get(key);
		}
		return defaultValue;
	}
	
	/**
	 *	Copies the elements of the dictionary to another. 
	 */
	public final void copyTo(PsDictionary dictionary)
	{
		if (dictionary == null)
		{
			throw new ArgumentNullException("destination");
		}
		
		for (Map.Entry<Object, Object> entry : map.entrySet())
		{
			// Keys already in the destination are overwritten; keys only in the destination
			// remain.
			dictionary.put(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 *	Visits all keys and values. 
	 */
	public final void forEachEntry(Action2<Object, Object> visitEntry)
	{
		if (visitEntry == null)
		{
			throw new ArgumentNullException("visitEntry");
		}
		// Iterates over a snapshot of the keys.
		Iterator iterator = new ItemList<Object>(map.keySet()).getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				// Keys come from the snapshot, so the visitor may change the map; a key removed
				// meanwhile is visited with null.
				visitEntry.invoke(key, map.get(key));
			}
		}
		finally
		{
			if (TypeUtils.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
	
	/**
	 *	Returns a new dictionary with the same elements. 
	 */
	public final PsDictionary copy()
	{
		// New map with the same key and value objects; the values themselves are not copied.
		return new PsDictionary(new HashMap<Object, Object>(map));
	}
	
	public final void clear()
	{
		map.clear();
	}
	
	@Override
	public final Iterator<Map.Entry<Object, Object>> iterator()
	{
		// This is a live view; changing the dictionary while iterating can throw
		// ConcurrentModificationException.
		return map.entrySet().iterator();
	}
}

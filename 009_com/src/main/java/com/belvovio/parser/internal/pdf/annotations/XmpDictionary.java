package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.collections.RawEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ICollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.xmp.PdfFilter;

import java.util.Iterator;

/// <summary>
/// Represents a dictionary of XMP properties.
/// </summary>
public final class XmpDictionary implements IDictionary
{
	/**
	 * Every method delegates to store. Both constructors assign it.
	 */
	private PdfFilter store = null;
	private PdfReference xmpNodes;

	/**
	 * Registers the prefix only when it is unknown, so an existing mapping for the same prefix is
	 * kept even if its uri differs.
	 */
	public void ensureXmpNamespace(String prefix, String uri)
	{
		if (store.lookupNamespace(prefix) == null)
		{
			store.registerNamespace(prefix, uri);
		}
	}

	/**
	 * Adding and setting register the "xmp" prefix first. Removing, clearing and reading do not.
	 */
	public void addProperty(String key, XmpValue value)
	{
		ensureXmpNamespace("xmp", "http://ns.adobe.com/xap/1.0/");
		store.add(key, value);
	}

	/// <summary>
	/// Removes all keys and values from the dictionary.
	/// </summary>
	@Override
	public void clear()
	{
		store.clear();
	}

	@Override
	public IEnumerator<KeyValuePair<String, XmpValue>> getEnumerator()
	{
		return store.getEnumerator();
	}

	/// <summary>
	/// Returns a collection of the dictionary's keys.
	/// </summary>
	/// <returns>A collection of keys of the dictionary.</returns>
	@Override
	public ICollection<String> getKeys()
	{
		return store.getKeys();
	}

	/// <summary>
	/// Removes the property with the specified name.
	/// </summary>
	/// <param name="key">The name of the property to remove.</param>
	/// <returns>True if the property was removed; otherwise false.</returns>
	public boolean removeProperty(String key)
	{
		return store.remove(key);
	}

	/// <summary>
	/// Gets a collection of the dictionary's values.
	/// </summary>
	/// <returns>A collection of values of the dictionary.</returns>
	@Override
	public ICollection<XmpValue> getValues()
	{
		return store.getValues();
	}

	/// <summary>
	/// Returns a property with the specified name.
	/// </summary>
	/// <param name="key">The name of the property to retrieve.</param>
	/// <returns>A XmpValue object.</returns>
	public XmpValue getProperty(String key)
	{
		return store.get(key);
	}

	/// <summary>
	/// Sets the value of a property with the specified name.
	/// </summary>
	/// <param name="key">The name of the property.</param>
	/// <param name="value">A <see cref="XmpValue"/> object.</param>
	public void setProperty(String key, XmpValue value)
	{
		ensureXmpNamespace("xmp", "http://ns.adobe.com/xap/1.0/");
		store.set(key, value);
	}

	/// <summary>
	/// Copies the dictionary entries to a <see cref="KeyValuePair{TKey, TValue}"/> array, starting at a particular array index.
	/// </summary>
	/// <param name="widgetsArray">The one-dimensional array that is the destination of the elements copied from the dictionary.</param>
	/// <param name="index">The zero-based index in <paramref name="widgetsArray"/> at which copying begins.</param>
	public void copyPropertiesTo(KeyValuePair<String, XmpValue> [] widgetsArray, int index)
	{
		store.copyTo(widgetsArray, index);
	}

	@Override
	public int size()
	{
		return store.size();
	}

	/**
	 * Wraps the given store rather than copying it, so every change made here lands in that store.
	 */
	XmpDictionary(PdfFilter form, PdfReference reference)
	{
		this.store = form;
		this.xmpNodes = reference;
	}

	/**
	 * Starts with a new, empty store that is not tied to any reference.
	 */
	XmpDictionary()
	{
		this.store = new PdfFilter();
	}

	public boolean containsKey(String key)
	{
		return store.hasKey(key);
	}

	/**
	 * The array is passed through to the store as the out slot for the found value.
	 */
	public boolean tryGetProperty(String key, java.lang.Object [] result)
	{
		return store.tryGet(key, result);
	}

	public void addEntry(KeyValuePair<String, XmpValue> value)
	{
		store.addPair(value.copy());
	}

	public boolean containsEntry(KeyValuePair<String, XmpValue> property)
	{
		return store.containsPair(property);
	}

	public boolean removeEntry(KeyValuePair<String, XmpValue> value)
	{
		return store.removePair(value);
	}

	/**
	 * The untyped IDictionary members below cast their arguments and delegate to the typed
	 * methods. Arguments of the wrong type throw ClassCastException.
	 */
	@Override
	public void set_Item(Object key, Object value)
	{
		setProperty((String)key, (XmpValue) value);
	}

	@Override
	public Object get_Item(Object key)
	{
		return getProperty((String)key);
	}

	@Override
	public boolean tryGetValue(Object key, java.lang.Object [] result)
	{
		return tryGetProperty((String)key, result);
	}

	@Override
	public boolean removeItemByKey(Object key)
	{
		return removeProperty((String)key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		// The cast selects the String overload, so this call does not recurse into itself.
		return containsKey((String)key);
	}

	@Override
	public void addItem(Object key, Object value)
	{
		addProperty((String)key, (XmpValue)value);
	}

	@Override
	public boolean removeItem(Object entry)
	{
		return removeEntry((KeyValuePair<String, XmpValue>)entry);
	}

	@Override
	public void copyToTArray(Object [] array, int index)
	{
		// The raw cast requires the runtime array type to be a KeyValuePair array. An Object[]
		// throws here.
		copyPropertiesTo((KeyValuePair [])array, index);
	}

	@Override
	public boolean containsItem(Object entry)
	{
		return containsEntry((KeyValuePair<String, XmpValue>)entry);
	}

	@Override
	public void addItem(Object entry)
	{
		addEntry((KeyValuePair<String, XmpValue>)entry);
	}

	@Override
	public RawEnumerator getRawEnumerator()
	{
		// Each call returns a fresh enumerator from the store, which serves both as RawEnumerator
		// and as Iterator.
		return getEnumerator();
	}

	@Override
	public Iterator iterator()
	{
		return getEnumerator();
	}
}

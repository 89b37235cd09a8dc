/*
 * Stores MapiProperty values keyed by their long property tag in a SortedDictionary and exposes
 * them through IGenericDictionary. The Object- and Long-typed overloads cast and unbox, then
 * forward to the long-keyed methods, which delegate to the dictionary. Beyond plain lookup, the
 * class finds properties by descriptor with a linear scan, sums serialized sizes, deep-copies into
 * another collection, extracts resolved named properties, and compresses the PR_RTF_COMPRESSED
 * property into raw bytes on demand.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

/** Represents a collection of MAPI property items. 
 */
public class MapiPropertyCollection implements IGenericDictionary
{
	private final SortedDictionary entries = new SortedDictionary();

	byte[] getPropertyBytes()
	{
		MapiProperty lzxProp = null;
		// PR_RTF_COMPRESSED
		RawProperty rawLzSvr = (RawProperty)ResponseCodeFormatter.tryCast((lzxProp = containsKey(0x10090102L) ? get_Item(0x10090102L) : null), RawProperty.class);
		if (rawLzSvr != null && rawLzSvr.getBytes() != null)
		{
			return rawLzSvr.getBytes();
		}
		else if (lzxProp != null && lzxProp.getData() != null)
		{
			// The uncompressed data is LZFu-compressed, and the entry is replaced by a RawProperty
			// holding both the compressed and the original bytes, so the collection is changed as
			// a side effect.
			byte[] tmpPropertyValue = new LzfuCodec().compress(lzxProp.getData());
			set_Item(0x10090102L, new RawProperty(tmpPropertyValue, lzxProp.getData()));
			return tmpPropertyValue;
		}

		// Reached when the tag is absent or its property has no data.
		return null;
	}

	public IGenericCollection get_Keys()
	{
		return entries.getKeys();
	}

	public IGenericCollection get_Values()
	{
		return entries.getValues();
	}

	@Override
	public int size()
	{
		return entries.size();
	}

	@Override
	public boolean isReadOnly()
	{
		return entries.isReadOnly();
	}

	public MapiProperty get_Item(long key)
	{
		// The key is checked first so that a missing tag yields null rather than whatever the
		// dictionary does for an absent key.
		if (!entries.containsKey(key))
		{
			return null;
		}
		return (MapiProperty)entries.get_Item(key);
	}
	public void set_Item(long index, MapiProperty value)
	{
		entries.set_Item(index, value);
	}

	public MapiProperty get_Item(PropertyDescriptor descriptor)
	{
		// Linear scan that returns the first property whose descriptor equals the given one, or
		// null when none matches.
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			KeyValuePair kvp = (KeyValuePair)iterator.next();
			if (PropertyDescriptor.op_Equality(((MapiProperty)kvp.getValue()).getDescriptor(), descriptor))
			{
				return (MapiProperty)kvp.getValue(); // found it!
			}
		}
		return null; // not found
	}
	public void set_Item(PropertyDescriptor descriptor, MapiProperty value)
	{
		// Replaces the value under the tag of the first property whose descriptor matches; with no
		// match it throws IllegalAccessError instead of adding a new entry.
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			KeyValuePair kvp = (KeyValuePair)iterator.next();
			if (PropertyDescriptor.op_Equality(((MapiProperty)kvp.getValue()).getDescriptor(), descriptor))
			{
				this.set_Item((Long)kvp.getKey(), value);
				return;
			}
		}
		throw new IllegalAccessError(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{descriptor}));
	}

	// Adds MAPI property to the collection
	// Key: property tag
	// value: MAPI property
	public void add(long Key, MapiProperty value)
	{
		try
		{
			// Goes through set_Item, so a duplicate tag overwrites the existing property, and any
			// ArgumentException from the dictionary is swallowed.
			entries.set_Item(Key, value);
		}
		catch (ArgumentException e)
		{
			// ignored
		}
	}


	/** Gets the total serialized size of the properties.
	*/
	int getSerializedSize()
	{
		// Sums each property's serialized size, giving 0 for an empty collection.
		int sizeOfProperties = 0;
		for (MapiProperty propertyEntry : (Iterable<MapiProperty>)this.getValues())
		{
			sizeOfProperties += (int)propertyEntry.getSerializedSize();
		}
		return (int)sizeOfProperties;
	}

	MapiPropertyCollection resolveNamedProperties(MapiNamedPropertyMappingStorage storage)
	{
		// Returns a new collection holding only the named properties that the storage resolves,
		// each keyed by its resolved tag; it is empty when this collection is empty or the storage
		// is null.
		MapiPropertyCollection collection = new MapiPropertyCollection();
		if (this.getValues().size() != 0 && storage != null)
		{
			for (MapiProperty property : (Iterable<MapiProperty>)this.getValues())
			{
				if (property.isNamed())
				{
					MapiNamedProperty property2 = storage.resolveNamedProperty(property);
					if (property2 != null)
					{
						collection.add(property2.getTag(), property2);
					}
				}
			}
		}
		return collection;
	}


	/** Gets the keys. 
	 */
	@Override
	public IGenericCollection getKeys()
	{
		return entries.getKeys();
	}

	/** An array that contains the identifiers or Keys of the MapiPropertyCollection. 
	 */
	Long[] getKeyArray()
	{
		// Builds a fresh array of the keys, so changes to the collection afterwards do not affect
		// it.
		IGenericCollection keys = entries.getKeys();
		Long[] array = new Long[keys.size()];
		keys.copyToTArray(array, 0);
		return array;
	}

	/** An array that contains the Values of the MapiPropertyCollection. 
	 */
	@Override
	public IGenericCollection getValues()
	{
		return entries.getValues();
	}

	public boolean containsKey(long key)
	{
		return entries.containsKey(key);
	}

	public boolean remove(long key)
	{
		return entries.removeItemByKey(key);
	}

	public boolean tryGetValue(long key, MapiProperty[] out_value)
	{
		return entries.tryGetValue(key, out_value);
	}

	public void add(KeyValuePair item)
	{
		this.add(((Long)item.getKey()).longValue(), (MapiProperty)item.getValue());
	}

	@Override
	public void clear()
	{
		entries.clear();
	}
	public boolean contains(KeyValuePair item)
	{
		// The pair is cloned before the lookup; removal below does the same.
		return entries.containsItem(item.Clone());
	}
	public void copyTo(KeyValuePair[] array, int arrayIndex)
	{
		entries.copyToTArray(array, arrayIndex);
	}

	public boolean remove(KeyValuePair item)
	{
		return entries.removeItem(item.Clone());
	}

	@Override
	public IGenericEnumerator iterator()
	{
		return entries.iterator();
	}

	public void addItem(KeyValuePair value)
	{
		add(value);
	}

	public boolean containsItem(KeyValuePair value)
	{
		return contains(value);
	}

	public void copyToTArray(KeyValuePair[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}

	public boolean removeItem(KeyValuePair value)
	{
		return remove(value);
	}

	public void addItem(Long key, MapiProperty value)
	{
		add(key.longValue(), value);
	}

	public boolean containsKey(Long key)
	{
		return containsKey(key.longValue());
	}

	public MapiProperty get_Item(Long key)
	{
		return get_Item(key.longValue());
	}

	public boolean removeItemByKey(Long key)
	{
		return remove(key.longValue());
	}

	public void set_Item(Long key, MapiProperty value)
	{
		set_Item(key.longValue(), value);
	}

	public boolean tryGetValue(Long key, Object[] outValue)
	{
		// The out array is cast to MapiProperty[], so a plain Object[] argument throws
		// ClassCastException.
		return tryGetValue(key.longValue(), (MapiProperty[])outValue);
	}
	
	final void copyPropertiesTo(MapiPropertyCollection collection)
	{
		// Each property is deep-copied and added under its tag, so a target entry with the same
		// tag is overwritten.
		for (MapiProperty property : (Iterable<MapiProperty>)this.getValues())
		{
			collection.add(property.getTag(), property.deepCopy());
		}
	}

	@Override
	public void set_Item(Object key, Object value) {
		// These Object-typed overloads cast to Long and MapiProperty; a wrong type throws
		// ClassCastException, and a null key fails when it is unboxed.
		set_Item((Long) key, (MapiProperty) value);
	}

	@Override
	public void addItem(Object key, Object value) {
		addItem((Long) key, (MapiProperty) value);
	}

	@Override
	public Object get_Item(Object key) {
		return get_Item((Long) key);
	}

	@Override
	public boolean tryGetValue(Object key, Object[] obj) {
		return tryGetValue((Long) key, obj);
	}

	@Override
	public boolean containsKey(Object key) {
		return containsKey((Long) key);
	}

	@Override
	public boolean removeItemByKey(Object key) {
		return removeItemByKey((Long) key);
	}

	@Override
	public void addItem(Object value) {
		addItem((KeyValuePair)value);
	}

	@Override
	public boolean containsItem(Object value) {
		return containsItem((KeyValuePair)value);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex) {
		copyToTArray((KeyValuePair[])array, arrayIndex);
	}

	@Override
	public boolean removeItem(Object value) {
		return removeItem((KeyValuePair)value);
	}
}

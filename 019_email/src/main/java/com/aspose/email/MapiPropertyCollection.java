/*
 * Stores MAPI properties in a dictionary sorted by 32-bit tag and offers access both by tag and by
 * property descriptor. Tag lookups go straight to the sorted dictionary. Descriptor lookups,
 * replacement and removal scan the entries in key order and act on the first property whose
 * descriptor is equal. Descriptor-based writes build a property through createProperty and merge
 * it through addOrUpdate, which keeps an existing object and only copies new data into it. The
 * collection also hands out tags for new named properties from a synchronized counter, and it
 * finds existing named properties by numeric id or by string name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class MapiPropertyCollection implements INamedPropertyTagProvider, IGenericDictionary<Long, MapiProperty> {
	/**
	 * Lock object that guards only namedPropertyIndex; the dictionary itself is read and written
	 * without it.
	 */
	private final Object syncRoot = new Object();
	/**
	 * Counter for the next named-property tag; it starts at 0 and only grows.
	 */
	private long namedPropertyIndex = 0;
	/**
	 * Backing store keyed by tag; its ascending key order is the order that every scan and
	 * iterator in this class sees.
	 */
	private final SortedDictionary<Long, MapiProperty> items = new SortedDictionary<Long, MapiProperty>();
	
	/** Generates a new tag for named property (LID or String) with specified data type.
	*
	*  @param dataType Specifies data type for named property of MAPI message.
	*  @return unsigned integer tag value.*/
	@Override
	public final long generateNamedPropertyTag(long dataType)  {
		synchronized (syncRoot)
		{
			// Puts 0x8000 | index in the upper 16 bits and the data type in the lower 16, then
			// keeps 32 bits. With index 0 and data type 0x1F the result is 0x8000001F and the
			// index becomes 1, so the next call with the same type yields 0x8001001F. Tags stay
			// distinct for indices 0 through 0x7FFF.
			return (0xFFFFFFFFL & (((0x8000 | (namedPropertyIndex++)) << 16) | dataType));
		}
	}
	
	/** Retrieves tag from MapiProperty with provided id.*/
	@Override
	public final long getTagFromNamedProperty( long LId) {
		// Linear scan in key order that returns the tag of the first named property whose id
		// matches.
		for( MapiProperty item : (IGenericCollection<MapiProperty>) getValues() )
		{
			if (TypeHelper.isInstance(item, MapiNamedProperty.class))
			{
				MapiNamedProperty named;

				named = (MapiNamedProperty)((item instanceof MapiNamedProperty) ? item : null);

				// The stored id is reduced to its low 32 bits as an unsigned value before it is
				// compared with LId.
				if ((0xFFFFFFFFL & named.lid) == LId)
				{
					return named.getTag();
				}
			}
		}
		// A miss returns 1 instead of throwing; the name overload returns the same value on a
		// miss.
		return 0x00000001L;
	}
	
	/**Retrieves tag associated with named property provided by string name.*/
	@Override
	public final long getTagFromNamedProperty( String name) {
		// A null or empty name is rejected before any scanning.
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		for( MapiProperty item : (IGenericCollection<MapiProperty>) getValues() )
		{
			if (TypeHelper.isInstance(item, MapiNamedProperty.class))
			{
				MapiNamedProperty named = (MapiNamedProperty)((item instanceof MapiNamedProperty) ? item : null);
				// Properties whose name id is null are skipped.
				if (named.getNameId() != null && StringHelper.equals(name, named.getNameId(), (short)5)
						)
				{
					return named.getTag();
				}
			}
		}
		return 0x00000001L;
	}
	
	/**
	 * Returns the decompressed bytes of the property under tag 0x10090102 and decompresses at most
	 * once. The first call replaces the entry with a MultiValueProperty that holds both the
	 * decompressed and the original data, so later calls return the cached bytes from the first
	 * branch. Returns null when the tag is absent or holds no data.
	 */
	final byte[] getNameIdBytes()
	{
		MapiProperty p = containsKey(0x10090102L) ? get_Item(0x10090102L) : null;

		MultiValueProperty mvp = TypeHelper.as(p, MultiValueProperty.class);
		if (mvp != null && mvp.getMultipleValuesAsString() != null)
		{
			return mvp.getMultipleValuesAsString();
		}
		else if ((p != null && p.getData() != null))
		{
			byte[] blob = new RtfDecompressor().decompress(p.getData());

			// Cache the converted bytes together with the original data
			set_Item(0x10090102L, new MultiValueProperty(blob, p.getData()));

			return blob;
		}

		return null;
	}
	
	/** Gets an {@link Iterable} containing the keys of this collection.
	*
	*  @return The keys of the object that implements {@link com.aspose.email.system.collections.generic.IGenericDictionary} interface.*/
	@Override
	public final com.aspose.email.system.collections.generic.IGenericCollection getKeys()
	{
		return (com.aspose.email.system.collections.generic.IGenericCollection)items.getKeys();
	}

	/**
	 * Returns a new array holding the keys in ascending tag order; later changes to the collection
	 * do not alter this array.
	 */
	final Long[] getKeysArray()
	{
		Object tempVar = items.getKeys();
		com.aspose.email.system.collections.generic.IGenericCollection keys = (com.aspose.email.system.collections.generic.IGenericCollection)((tempVar instanceof com.aspose.email.system.collections.generic.IGenericCollection) ? tempVar : null);

		Long[] arr = new Long[keys.size()];
		keys.copyToTArray(arr, 0);
		return arr;
	}
	
	/** Gets an {@link Iterable} containing the values of this collection.
	*
	*  @return The values of the object that implements {@link com.aspose.email.system.collections.generic.IGenericDictionary} interface.*/
	@Override
	public final com.aspose.email.system.collections.generic.IGenericCollection getValues()
	{
		return (com.aspose.email.system.collections.generic.IGenericCollection)items.getValues();
	}
	
	/** Gets an {@link Iterable} containing the keys of this collection.
	*
	*  @return The keys of the object that implements {@link com.aspose.email.system.collections.generic.IGenericDictionary} interface.*/
	public final com.aspose.email.system.collections.generic.IGenericCollection<Long> get_Keys()
	{
		return items.getKeys();
	}
	
	/** Gets an {@link Iterable} containing the values of this collection.
	*
	*  @return The values of the object that implements {@link com.aspose.email.system.collections.generic.IGenericDictionary} interface.*/
	public final com.aspose.email.system.collections.generic.IGenericCollection<? extends MapiProperty> get_Values()
	{
		return items.getValues();
	}
	
	/**Gets number of stored properties*/ 
	@Override
	public final int size()
	{
		return items.size();
	}


	@Override
	public final boolean isReadOnly()
	{
		return items.isReadOnly();
	}
	
	/**
	 * Checks containsKey first and returns null for a missing tag, so callers test the result for
	 * null.
	 */
	public final MapiProperty get_Item(long tag)
	{
		if (!items.containsKey(tag))
		{
			return null;
		}

		return (MapiProperty)items.get_Item(tag);
	}
	
	/**
	 * Adds or replaces the entry under tag without the data-copying merge done by addOrUpdate, so
	 * the caller's object becomes the stored one.
	 */
	public final void set_Item(long tag, MapiProperty value)
	{
		items.set_Item(tag, value);
	}
	
	/**
	 * Linear scan in ascending tag order that returns the first property whose descriptor equals
	 * pd, or null.
	 */
	public final MapiProperty get_Item(PropertyDescriptor pd)
	{
		for( KeyValuePair<Long, MapiProperty> pair :  this)
		{
			if (PropertyDescriptor.op_Equality(pair.getValue().getDescriptor(), pd))
			{
				return pair.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Replaces only an existing entry: the key of the first property whose descriptor equals pd
	 * gets the new value. When no property matches, a KeyNotFoundException is thrown, so this
	 * method never adds.
	 */
	public final void set_Item(PropertyDescriptor pd, MapiProperty value)
	{
		for( KeyValuePair<Long, MapiProperty> pair :  this)
		{
			if (PropertyDescriptor.op_Equality(pair.getValue().getDescriptor(), pd))
			{
				this.set_Item(pair.getKey(), value);
				return;
			}
		}
		throw new com.aspose.email.system.exceptions.KeyNotFoundException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{pd}));
	}

	/**
	 * Same first-match scan as the descriptor indexer, but it iterates the dictionary directly.
	 */
	public MapiProperty getProperty(PropertyDescriptor pd)
	{
		for(KeyValuePair<Long, MapiProperty> pair : items)
		{
			if (PropertyDescriptor.op_Equality(pair.getValue().getDescriptor(), pd))
			{
				return pair.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Serializes value through the descriptor first, then picks the property kind from the
	 * descriptor subtype. Tag descriptors build a plain property from those bytes. Numeric-id and
	 * string-name descriptors build a named property bound to this collection, so that property
	 * can obtain a tag. Any other descriptor subtype yields null.
	 */
	private MapiProperty createProperty(PropertyDescriptor descriptor, Object value)
	{
		ArgumentValidator.requireNonNull(descriptor, "");

		byte[] bytes = descriptor.toBytes(value);
		PidTagPropertyDescriptor tagDescriptor = TypeHelper.as(descriptor, PidTagPropertyDescriptor.class);
		if (tagDescriptor != null)
		{
			return MapiProperty.createMapiPropertyFromBytes(tagDescriptor.getTag(), bytes);
		}
		PidLidPropertyDescriptor lidDescriptor = TypeHelper.as(descriptor, PidLidPropertyDescriptor.class);
		if (lidDescriptor != null)
		{
			return new MapiNamedProperty(this, lidDescriptor, value);
		}
		PidNamePropertyDescriptor nameDescriptor = TypeHelper.as(descriptor, PidNamePropertyDescriptor.class);
		if (nameDescriptor != null)
		{
			return new MapiNamedProperty(this, nameDescriptor, value);
		}
		return null;

	}
	
	/**
	 * A null from createProperty, which comes from an unhandled descriptor subtype, is ignored
	 * without error.
	 */
	protected void setProperty(PropertyDescriptor pd, Object value)
	{
		MapiProperty prop = createProperty(pd, value);
		if (prop != null)
		{
			this.addOrUpdate(prop);
		}
	}
	
	/**
	 * Merges a property: a new tag stores the given object, while an existing tag keeps its
	 * current object and copies the new data into it. Null properties and null data are rejected
	 * before the dictionary is touched.
	 */
	void addOrUpdate(MapiProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}
		if (property.getData() == null)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		if (!this.containsKey(property.getTag()))
		{
			this.add(property.getTag(), property);
		}
		else
		{
			this.get_Item(property.getTag()).setDataCopy(property.getData());
		}
	}
	
	/** Adds property with defined tag to the properties collection.
	*
	*  @param key Mapi data tag of property.
	*  @param value Mapi property object.*/
	public void add(long key, MapiProperty value)
	{
		// Overwrites any entry with the same key; an ArgumentException from the dictionary is
		// swallowed, so this call does not fail for that reason.
		try
		{
			items.set_Item(key, value);
		}
		catch (ArgumentException e)
		{
		}
	}
	
	/** Adds property with defined tag to the properties collection.
	*
	*  @param value Mapi property object.*/
	public void add(MapiProperty value)
	{
		try
		{
			// The key comes from the descriptor, not from the property's tag. A tag descriptor
			// supplies its tag, and any other descriptor is treated as a numeric-id descriptor and
			// keyed by its long id.
			if (TypeHelper.isInstance(value.getDescriptor(), PidTagPropertyDescriptor.class))
			{
				PidTagPropertyDescriptor descriptor;

				descriptor = (PidTagPropertyDescriptor)((value.getDescriptor() instanceof PidTagPropertyDescriptor) ? value.getDescriptor() : null);

				items.set_Item(descriptor.getTag(), value);
			}
			else
			{
				PidLidPropertyDescriptor lidDescriptor;
				lidDescriptor = (PidLidPropertyDescriptor)((value.getDescriptor() instanceof PidLidPropertyDescriptor) ? value.getDescriptor() : null);
				items.set_Item(lidDescriptor.getLongId(), value);
			}
		}
		catch (ArgumentException e)
		{
		}
	}
	
	/**
	 * Sums getSize over every stored property using int arithmetic.
	 */
	final int getTotalSize()
	{
		int totalSize = 0;

		for( MapiProperty property : (IGenericCollection<MapiProperty>) getValues() )
		{
			totalSize += property.getSize();
		}
		return totalSize;
	}

	/**
	 * Builds a new collection that holds only the named properties the storage maps successfully,
	 * keyed by the mapped tag. Unnamed and unmappable properties are dropped, and an empty
	 * collection or a null storage gives an empty result. This collection is left unchanged.
	 */
	final MapiPropertyCollection mapNamedProperties(MapiNamedPropertyMappingStorage namedPropertiesMappingStorage)
	{
		MapiPropertyCollection result = new MapiPropertyCollection();

		if (this.getValues().size() == 0 || namedPropertiesMappingStorage == null)
		{
			return result;
		}

		for( MapiProperty property : (IGenericCollection<MapiProperty>) getValues() )
		{
			if (property.isNamed())
			{
				// A one-element array serves as the out parameter for the mapping call.
				MapiNamedProperty[] tempRef_mappedProperty = new MapiNamedProperty[1];
				boolean mappingResult = namedPropertiesMappingStorage.tryMapNamedProperty(property, tempRef_mappedProperty);
				MapiNamedProperty mappedProperty = tempRef_mappedProperty[0];

				if (mappingResult && mappedProperty != null)
				{
					result.add(mappedProperty.getTag(), mappedProperty);
				}
			}
		}
		return result;
	}

	public final boolean containsKey(long key)
	{
		return items.containsKey(key);
	}

	public final boolean remove(long key)
	{
		return items.removeItemByKey(key);
	}
	
	/**
	 * Removes only the first property in tag order whose descriptor equals pd, and returns false
	 * when none matches.
	 */
	public final boolean remove(PropertyDescriptor pd)
	{
		for( KeyValuePair<Long, MapiProperty> pair :  this)
		{
			if (PropertyDescriptor.op_Equality(pair.getValue().getDescriptor(), pd))
			{
				return ((SortedDictionary<Long, MapiProperty> )items).removeItemByKey(pair.getKey());
			}
		}
		return false;
	}
   
	public final boolean tryGetValue(long key, MapiProperty[] value)
	{
		return items.tryGetValue(key, value);
	}

	/**
	 * Goes through add(long, MapiProperty), so a duplicate key overwrites the old entry instead of
	 * failing.
	 */
	public final void add(KeyValuePair<Long, MapiProperty> item)
	{
		add(item.getKey(), item.getValue());
	}

	@Override
	public final void clear()
	{
		items.clear();
	}
	
	public final boolean contains(KeyValuePair<Long, MapiProperty> item)
	{
		// Passes a clone of the pair, not the caller's instance, to the dictionary's pair lookup.
		return items.containsItem(item.Clone());
	}
	
	public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}
	
	
	public final boolean remove(KeyValuePair<Long, MapiProperty> item)
	{
		return items.removeItem(item.Clone());
	}
	
	/**Enumerator of properties*/
	@Override
	public final com.aspose.email.system.collections.generic.IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator()
	{
		return items.iterator();
	}

	/**
	 * The overrides from here on adapt the boxed-key dictionary interface to the primitive-key
	 * methods above. Each one unboxes its Long key, so a null key throws NullPointerException.
	 */
	@Override
	public void addItem(KeyValuePair<Long, MapiProperty> item)
	{
			this.add(item);

	}

	@Override
	public boolean containsItem(KeyValuePair<Long, MapiProperty> item)
	{
		return this.contains(item);
	}

	@Override
	public void copyToTArray(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		this.copyTo(array, arrayIndex);

	}

	@Override
	public boolean removeItem(KeyValuePair<Long, MapiProperty> item)
	{
		return this.remove(item);
	}

	@Override
	public void addItem(Long key, MapiProperty value)
	{
		this.add((long)(key), value);

	}

	@Override
	public boolean containsKey(Long key)
	{
		return this.containsKey((long)(key));
	}

	@Override
	public MapiProperty get_Item(Long key)
	{
		return this.get_Item((long)(key));
	}

	@Override
	public boolean removeItemByKey(Long key)
	{
		return this.remove((long)(key));
	}

	@Override
	public void set_Item(Long key, MapiProperty value)
	{
		this.set_Item((long)(key), value);

	}

	/**
	 * The untyped array from the interface is cast to MapiProperty[], so callers must pass an
	 * array of that runtime type.
	 */
	@Override
	public boolean tryGetValue(Long key, Object[] value)
	{
		return this.tryGetValue((long)(key), (MapiProperty[]) value);
	}

	/**
	 * Adds the copy() of each property to target under the source property's tag, overwriting any
	 * target entry with the same tag.
	 */
	final void copyPropertiesTo(MapiPropertyCollection target)
	{
		for( MapiProperty property : (IGenericCollection<MapiProperty>) getValues() )
		{
			target.add(property.getTag(), property.copy());
		}
	}
	
}

/*
 * Holds MAPI properties keyed by their long tag in a sorted dictionary, so enumeration and key
 * arrays come out in ascending tag order. Tag lookups return null for a missing tag instead of
 * failing, while descriptor lookups scan every entry. The boxed Long and KeyValuePair overloads
 * all forward to the long-keyed methods. The remaining helpers build derived data from the stored
 * values: a cached byte form, a size total, a named-property subset and a deep copy.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.util.StringUtils;

public class MapiPropertyCollection implements IGenericDictionary<Long, MapiProperty>
{
	private final SortedDictionary<Long, MapiProperty> entries = new SortedDictionary<Long, MapiProperty>();

	/**
	 * Yields bytes for tag 269025538. A StringPropertyValue that already has raw bytes is returned
	 * as is. Otherwise the property's data runs through Compressor, and the entry is replaced by a
	 * StringPropertyValue that holds both the converted and the original bytes, so the next call
	 * takes the first branch. Returns null when the tag is absent or has no data.
	 */
	final byte[] computeCachedBytes()
	{
		MapiProperty ip = containsKey(269025538L) ? get_Item(269025538L) : null;
		StringPropertyValue spv = (StringPropertyValue) TypeCast.as(ip, StringPropertyValue.class);
		if (spv != null && spv.getRawBytes() != null)
		{
			return spv.getRawBytes();
		}

		if (ip != null && ip.getData() != null)
		{
			Compressor compressor = new Compressor();
			byte[] cachedBytes = compressor.convert(ip.getData());
			set_Item(269025538L, new StringPropertyValue(cachedBytes, ip.getData()));
			return cachedBytes;
		}
		return null;
	}

	@Override
	public final IGenericCollection<Long> getKeys()
	{
		return this.entries.getKeys();
	}

	/**
	 * Copies the keys into an array sized from the key count, keeping ascending tag order.
	 */
	final Long[] toKeyArray()
	{
		IGenericCollection<Long> keys = this.entries.getKeys();
		Long[] result = new Long[keys.size()];
		keys.copyToTArray(result, 0);
		return result;
	}

	@Override
	public final IGenericCollection<MapiProperty> getValues()
	{
		return this.entries.getValues();
	}

	public final IGenericCollection<Long> get_Keys()
	{
		return this.entries.getKeys();
	}

	public final IGenericCollection<MapiProperty> get_Values()
	{
		return this.entries.getValues();
	}

	@Override
	public final int size()
	{
		return this.entries.size();
	}

	@Override
	public final boolean isReadOnly()
	{
		return this.entries.isReadOnly();
	}

	/**
	 * Checks for the key first, so a missing tag gives null.
	 */
	public final MapiProperty get_Item(long key)
	{
		if (!this.entries.containsKey(key))
		{
			return null;
		}
		else
		{
			return this.entries.get_Item(key);
		}
	}

	public final void set_Item(long key, MapiProperty value)
	{
		this.entries.set_Item(key, value);
	}

	/**
	 * Linear scan that compares descriptors with op_Equality. It returns the match with the lowest
	 * tag, or null when no descriptor matches.
	 */
	public final MapiProperty get_Item(PropertyDescriptor key)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), key))
			{
				return item.getValue();
			}
		}

		return null;
	}

	/**
	 * Stores the value under the key of the first entry whose descriptor matches, even when the
	 * new value's own tag differs. It never creates an entry: when nothing matches it throws
	 * IllegalAccessError.
	 */
	public final void set_Item(PropertyDescriptor descriptor, MapiProperty value)
	{
		for (KeyValuePair<Long, MapiProperty> item : this)
		{
			if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor))
			{
				this.set_Item(item.getKey(), value);
				return;
			}
		}

		throw new IllegalAccessError(StringUtils.format("Unexpected value is discovered: {0}", new Object[]{descriptor}));
	}

	/**
	 * Goes through the dictionary's set_Item and swallows any ArgumentException, so a failure on
	 * this path is never reported to the caller.
	 */
	public void add(long key, MapiProperty value)
	{
		try
		{
			this.entries.set_Item(key, value);
		}
		catch (ArgumentException ae)
		{
			/* ignore */
		}
	}

	/**
	 * Sums getSize over every value; an empty collection gives 0.
	 */
	final int getTotalSize()
	{
		int totalSize = 0;
		for (MapiProperty item : this.getValues())
		{
			totalSize += item.getSize();
		}
		return totalSize;
	}

	/**
	 * Keeps only the named properties that the mapping resolves, keyed by the resolved property's
	 * tag. Unresolved ones are skipped, and an empty collection or a null mapping yields an empty
	 * result.
	 */
	final MapiPropertyCollection getNamedProperties(MapiNamedPropertyMappingStorage mapping)
	{
		MapiPropertyCollection list = new MapiPropertyCollection();

		if (this.getValues().size() == 0)
		{
			return list;
		}

		if (mapping == null)
		{
			return list;
		}

		for (MapiProperty property : this.getValues())
		{
			if (property.isNamed())
			{
				MapiNamedProperty namedProperty = mapping.toNamedProperty(property);
				if (namedProperty == null)
				{
					continue;
				}

				list.add(namedProperty.getTag(), namedProperty);
			}
		}

		return list;
	}

	public final boolean containsKey(long key)
	{
		return this.entries.containsKey(key);
	}

	public final boolean remove(long key)
	{
		return this.entries.removeItemByKey(key);
	}

	public final boolean tryGetValue(long key, MapiProperty[] value)
	{
		return this.entries.tryGetValue(key, value);
	}

	public final void add(KeyValuePair<Long, MapiProperty> item)
	{
		this.add(item.getKey().longValue(), item.getValue());
	}

	@Override
	public final void clear()
	{
		this.entries.clear();
	}

	public final boolean contains(KeyValuePair<Long, MapiProperty> item)
	{
		return this.entries.containsItem(item.Clone());
	}

	public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		this.entries.copyToTArray(array, arrayIndex);
	}

	public final boolean remove(KeyValuePair<Long, MapiProperty> item)
	{
		return this.entries.removeItem(item.Clone());
	}

	@Override
	public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator()
	{
		return this.entries.iterator();
	}

	public void addItem(KeyValuePair<Long, MapiProperty> item)
	{
		add(item);
	}

	public boolean containsItem(KeyValuePair<Long, MapiProperty> item)
	{
		return contains(item);
	}

	public void copyToTArray(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}

	public boolean removeItem(KeyValuePair<Long, MapiProperty> item)
	{
		return remove(item);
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

	/**
	 * The array must really be a MapiProperty[] at runtime, or the cast throws ClassCastException.
	 */
	public boolean tryGetValue(Long key, Object[] value)
	{
		return tryGetValue(key.longValue(), (MapiProperty[])value);
	}

	/**
	 * Each property is added through add under its own getTag rather than under the key it is
	 * stored with here, and the value stored is that property's copy().
	 */
	final void copyPropertiesTo(MapiPropertyCollection clone)
	{
		for (MapiProperty property : this.getValues())
		{
			clone.add(property.getTag(), property.copy());
		}
	}
}

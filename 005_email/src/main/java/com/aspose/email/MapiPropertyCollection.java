package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;

public class MapiPropertyCollection implements IGenericDictionary<Long, MapiProperty>
{
	private final SortedDictionary<Long, MapiProperty> entries = new SortedDictionary<Long, MapiProperty>();
	
	final byte[] getDecompressedRtf()
	{
		MapiProperty v = containsKey(MapiPropertyTag.PR_RTF_COMPRESSED) ? (MapiProperty)get_Item(MapiPropertyTag.PR_RTF_COMPRESSED) : null;
		EncodedStringProperty dp = (EncodedStringProperty)TypeCast.as(v, EncodedStringProperty.class);
		if (dp != null && dp.getBinaryValue() != null)
			return dp.getBinaryValue();
		else if(v != null && v.getData() != null)
		{
			// Cache the decompressed data in place of the raw property
			byte[] buf = new RtfDecompressor().decompress(v.getData());
			set_Item(MapiPropertyTag.PR_RTF_COMPRESSED, new EncodedStringProperty(buf, v.getData()));
			return buf;
		}
		else return null;
	}

	public final IGenericCollection getKeys()
	{
		return entries.getKeys();
	}
	
	final Long[] toKeyArray()
	{
		IGenericCollection<Long> keys = entries.getKeys();
		Long[] buf = new Long[keys.size()];
		keys.copyToTArray(buf, 0);
		return buf;
	}

	public final IGenericCollection getValues()
	{
		return entries.getValues();
	}

	/** 
	 Gets properties keys in collection.
	 
	*/
	public final IGenericCollection<Long> get_Keys()
	{
		return entries.getKeys();
	}

	/** 
	 Gets properties values in collection.
	*/
	public final IGenericCollection<? extends MapiProperty> get_Values()
	{
		return entries.getValues();
	}

	/** 
	 Returns numbers of properties in the collection.
	*/
	public final int size()
	{
		return entries.size();
	}

	/** 
	 Gets whether collection is read only.
	*/
	public final boolean isReadOnly()
	{
		return entries.isReadOnly();
	}

	/** 
	 Gets a mapi property by its key.
	 
	 @param key The key of mapi property.
	*/
	public final MapiProperty get_Item(long key)
	{
		if (!entries.containsKey(key))
			return null;
		return (MapiProperty)entries.get_Item(key);
	}

	/** 
	 Sets a mapi property by its key.
	 
	 @param key The property key.
	*/
	public final void set_Item(long key, MapiProperty value)
	{
		entries.set_Item(key, value);
	}

	/** 
	 Gets a mapi property by its named property descriptor.
	 
	 @param descriptor The descriptor of named mapi property.
	*/
	public final MapiProperty get_Item(PropertyDescriptor descriptor)
	{
		for (KeyValuePair<Long, MapiProperty> kv : this)
		{
			if (PropertyDescriptor.op_Equality(((MapiProperty)kv.getValue()).getDescriptor(), descriptor))
			{
				return (MapiProperty)kv.getValue();
			}
		}
		return null;
	}

	/** 
	 Sets a mapi property by its named property descriptor.
	 
	 @param descriptor The named property descriptor.
	*/
	public final void set_Item(PropertyDescriptor descriptor, MapiProperty value)
	{
		for (KeyValuePair<Long, MapiProperty> kv : this)
		{
			if (PropertyDescriptor.op_Equality(((MapiProperty)kv.getValue()).getDescriptor(), descriptor))
			{
				set_Item(kv.getKey(), value);
				return;
			}
		}
		throw new IllegalAccessError(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{descriptor}));

	}

	/** 
	 Adds a property to the collection.
	 
	 @param key The property key.
	 @param value The property value.
	*/
	public void add(long key, MapiProperty value)
	{
		try
		{
			entries.set_Item(key, value);
		}
		catch (ArgumentException ex)
		{
		}
	}

	final int getTotalLength()
	{
		int length = 0;
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			length += property.getSerializedLength();
		}
		return length;
	}

	final MapiPropertyCollection resolveNamedProperties(MapiNamedPropertyMappingStorage mninfo)
	{
		MapiPropertyCollection ppc = new MapiPropertyCollection();
		if (getValues().size() == 0 ||  mninfo == null)
		{
			return ppc;
		}
		for (MapiProperty property : (IGenericCollection<MapiProperty>)getValues())
		{
			if (property.isNamed())
			{
				MapiNamedProperty mnp = mninfo.parseNamedProperty(property);
				if (mnp != null)
				{
					ppc.add(mnp.getTag(), mnp);
				}
			}
		}
		return ppc;
	}

	/** 
	 Determines whether the collection contains a property by its key.
	 
	 @param key The property key.
	 @return true if property exists; false otherwise.
	*/
	public final boolean containsKey(long key)
	{
		return entries.containsKey(key);
	}

	/** 
	 Removes the property by its key.
	 
	 @param key The property identifier.
	 @return true if property is removed; false otherwise.
	*/
	public final boolean remove(long key)
	{
		return entries.removeItemByKey(key);
	}

	/** 
	 Attempts to get the value by its key of collection.
	 
	 @param key The key.
	 
	 @param value The value get.
	 @return True if key is found in the dictionary; false if key is not found.
	*/
	public final boolean tryGetValue(long key, MapiProperty[] value)
	{
		return entries.tryGetValue(key, value);
	}

	public final void add(KeyValuePair<Long, MapiProperty> item)
	{
		add(item.getKey(), (MapiProperty)item.getValue());
	}

	public final void clear()
	{
		entries.clear();
	}

	public final boolean contains(KeyValuePair<Long, MapiProperty> item)
	{
		return entries.containsItem(item.Clone());
	}

	public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex)
	{
		entries.copyToTArray(array, arrayIndex);
	}

	public final boolean remove(KeyValuePair<Long, MapiProperty> item)
	{
		return entries.removeItem(item.Clone());
	}

	public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator()
	{
		return entries.iterator();
	}
	
	@Override
	public void addItem(KeyValuePair<Long, MapiProperty> arg0) {

		add(arg0);
	}

	@Override
	public boolean containsItem(KeyValuePair<Long, MapiProperty> arg0) {

		return contains(arg0);
	}

	@Override
	public void copyToTArray(KeyValuePair<Long, MapiProperty>[] arg0, int arg1) {

		copyTo(arg0, arg1);
	}

	@Override
	public boolean removeItem(KeyValuePair<Long, MapiProperty> arg0) {
		return remove(arg0);
	}

	@Override
	public void addItem(Long arg0, MapiProperty arg1) {

		add(arg0, arg1);
	}

	@Override
	public boolean containsKey(Long arg0) {

		return containsKey((long) arg0);
	}

	@Override
	public MapiProperty get_Item(Long arg0) {

		return get_Item((long) arg0);
	}

	@Override
	public boolean removeItemByKey(Long arg0) {
		return remove((long) arg0);
	}

	@Override
	public void set_Item(Long arg0, MapiProperty arg1) {

		set_Item((long) arg0, arg1);
	}

	@Override
	public boolean tryGetValue(Long arg0, Object[] arg1) {

		return tryGetValue(arg0.longValue(), (MapiProperty[])arg1);
	}
	
	
	final void copyPropertiesTo(MapiPropertyCollection dst)
	{
		for (MapiProperty p : (IGenericCollection<MapiProperty>)getValues())
		{
			dst.add(p.getTag(), p.deepClone());
		}
	}

}

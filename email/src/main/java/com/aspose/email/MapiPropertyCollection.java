package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

public class MapiPropertyCollection implements IGenericDictionary<Long, MapiProperty> {
    private final SortedDictionary<Long, MapiProperty> sortedProperties = new SortedDictionary<Long, MapiProperty>();

    final byte[] getCompressedData() {
        MapiProperty mapiProperty = containsKey(OutlookConstants.PidTagRtfCompressed)
                ? get_Item(OutlookConstants.PidTagRtfCompressed)
                : null;
        LazyMapiProperty lazyProperty = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(mapiProperty,
                LazyMapiProperty.class);
        if (lazyProperty != null && lazyProperty.getBytes() != null)
            return lazyProperty.getBytes();

        if (mapiProperty != null && mapiProperty.getData() != null) {
            byte[] compressedBody = new RtfCompressor().decompress(mapiProperty.getData());
            set_Item(OutlookConstants.PidTagRtfCompressed, new LazyMapiProperty(compressedBody, mapiProperty.getData()));
            return compressedBody;
        }

        return null;
    }

    /**
     * The raw bytes of the HTML body (PidTagHtml, 0x10130102), or null when there is none.
     */
    final byte[] getHtmlBodyBytes() {
        MapiProperty property = containsKey(269680898L) ? get_Item(269680898L) : null;
        return property != null ? property.getData() : null;
    }

    @Override
    public final IGenericCollection getKeys() {
        return sortedProperties.getKeys();
    }

    final Long[] getKeyArray() {
        Long[] output = new Long[getKeys().size()];
        (getKeys()).copyToTArray(output, 0);
        return output;
    }

    @Override
    public final IGenericCollection getValues() {
        return sortedProperties.getValues();
    }

    /**
     * Gets the tags of collection.
     * 
     * @return The tags of collection.
     */
    public final com.aspose.email.system.collections.generic.IGenericCollection<Long> get_Keys() {
        return (com.aspose.email.system.collections.generic.IGenericCollection<Long>) getKeys();
    }

    /**
     * Gets the values of collection.
     * 
     * @return The values of collection.
     */
    public final com.aspose.email.system.collections.generic.IGenericCollection<? extends MapiProperty> get_Values() {
        return getValues();
    }

    /**
     * Gets the count of properties in collection.
     * 
     * @return The count of properties in collection.
     */
    @Override
    public final int size() {
        return sortedProperties.size();
    }

    /**
     * Gets a value indicating whether this instance is read only.
     * 
     * @return The is read only.
     */
    @Override
    public final boolean isReadOnly() {
        return sortedProperties.isReadOnly();
    }

    /**
     * Gets the {@link MapiProperty} with the specified tag.
     *
     * @return The value associated with the specified tag. If the specified tag is not
     * found, a get operation returns null.
     */
    public final MapiProperty get_Item(long tag) {
        if (!sortedProperties.containsKey(tag))
            return null;
        else
            return sortedProperties.get_Item(tag);
    }

    /**
     * Sets the {@link MapiProperty} with the specified tag.
     *
     */
    public final void set_Item(long tag, MapiProperty value) {
        sortedProperties.set_Item(tag, value);
    }

    /**
     * Gets the {@link MapiProperty} with the specified descriptor.
     *
     * @return The value associated with the specified descriptor. If the specified descriptor is not
     * found, a get operation returns null.
     */
    public final MapiProperty get_Item(PropertyDescriptor pd) {
        Iterator<KeyValuePair<Long, MapiProperty>> iter = iterator();
        while (iter.hasNext()) {
            KeyValuePair<Long, MapiProperty> pair = iter.next();
            if (PropertyDescriptor.op_Equality((pair.getValue()).getDescriptor(), pd))
                return pair.getValue();
        }

        return null;
    }

    /**
     * Sets the {@link MapiProperty} with the specified descriptor.
     */
    public final void set_Item(PropertyDescriptor pd, MapiProperty value) {
        Iterator<KeyValuePair<Long, MapiProperty>> iter = iterator();

        while (iter.hasNext()) {
            KeyValuePair<Long, MapiProperty> pair = iter.next();
            if (PropertyDescriptor.op_Equality((pair.getValue()).getDescriptor(), pd)) {
                set_Item(pair.getKey(), value);
                return;
            }
        }

        throw new IllegalAccessError(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{pd}));
    }

    /**
     * Gets the {@link MapiProperty} with the specified descriptor, or null when there is none.
     */
    public final MapiProperty getProperty(PropertyDescriptor pd) {
        return get_Item(pd);
    }

    /**
     * Sets the value of the property with the specified descriptor; a new named property (PidLid/PidName) gets
     * the next free property id from 0x8000.
     */
    public final void setProperty(PropertyDescriptor pd, Object value) {
        MapiProperty old = get_Item(pd);
        long tag = old != null ? old.getTag() : pd instanceof PidTagPropertyDescriptor ? ((PidTagPropertyDescriptor) pd).getTag() : 0;
        if (tag == 0) {
            long id = 0x8000;
            for (Long key : getKeyArray())
                id = Math.max(id, (key >>> 16) + 1);
            tag = ((id << 16) | pd.getDataType()) & 0xFFFFFFFFL;
        }
        MapiProperty property = pd instanceof PidLidPropertyDescriptor
                ? new MapiNamedProperty(tag, ((PidLidPropertyDescriptor) pd).getLongId(), ((PidLidPropertyDescriptor) pd).getPropertySetInfo(), null)
                : pd instanceof PidNamePropertyDescriptor
                ? new MapiNamedProperty(tag, pd.getName(), ((PidNamePropertyDescriptor) pd).getPropertySetInfo(), null)
                : new MapiProperty(tag);
        property.applyValue(value);
        set_Item(tag, property);
    }

    /**
     * Adds the {@link MapiProperty} with the specified tag.
     *
     * @param key   The key.
     * @param value The MAPI property.
     */
    public void add(long key, MapiProperty value) {
        try {
            sortedProperties.set_Item(key, value);
        } catch (ArgumentException e) {
            // ignored
        }
    }

    final int getTotalSize() {
        int totalSize = 0;
        Iterator<MapiProperty> iter = getValues().iterator();
        while (iter.hasNext()) {
            MapiProperty mapiProp = iter.next();
            totalSize += mapiProp.getDataSize();
        }
        return totalSize;
    }

    final MapiPropertyCollection mapNamedProperties(MapiNamedPropertyMappingStorage storage) {
        MapiPropertyCollection retVal = new MapiPropertyCollection();
        if (getValues().size() == 0 || storage == null) {
            return retVal;
        }

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getValues()) {
            if (prop.isNamed()) {
                MapiNamedProperty mapped = storage.findNamedProperty(prop);
                if (mapped != null) {
                    retVal.add(mapped.getTag(), mapped);
                }
            }
        }

        return retVal;
    }

    /**
     * Determines whether this collection contains the specified tag.
     *
     * @return 1 : true if the collection contains an element with the specified tag
     * otherwise,  0 : false.
     */
    public final boolean containsKey(long key) {
        return sortedProperties.containsKey(key);
    }

    /**
     * Removes the collection element with the specified tag.
     *
     * @return 1 : true if the collection specified tag was successfully removed,
     * otherwise, 0 : false. This method also returns 0 : false if
     * the specified tag is not found in collection.
     */
    public final boolean remove(long key) {
        return sortedProperties.removeItemByKey(key);
    }

    /**
     * Gets the value associated with the specified tag.
     *
     * @return 1 : true if the collection contains an element with the specified tag;
     * otherwise, 0 : false.
     */
    public final boolean tryGetValue(long tag, MapiProperty[] value) {
        return sortedProperties.tryGetValue(tag, value);
    }

    /**
     * Adds the specified entry of {@link MapiProperty}.
     *
     * @param item The item.
     */
    public final void add(KeyValuePair<Long, MapiProperty> item) {
        add(item.getKey(), item.getValue());
    }

    /**
     * Adds the {@link MapiProperty} under its own tag.
     *
     * @param property The MAPI property.
     */
    public final void add(MapiProperty property) {
        add(property.getTag(), property);
    }

    /**
     * Removes the {@link MapiProperty} with the specified descriptor.
     *
     * @return true if a property with the descriptor was found and removed, otherwise false.
     */
    public final boolean remove(PropertyDescriptor pd) {
        Iterator<KeyValuePair<Long, MapiProperty>> iter = iterator();
        while (iter.hasNext()) {
            KeyValuePair<Long, MapiProperty> pair = iter.next();
            if (PropertyDescriptor.op_Equality((pair.getValue()).getDescriptor(), pd))
                return remove(pair.getKey().longValue());
        }

        return false;
    }

    /**
     * Clears this instance.
     */
    @Override
    public final void clear() {
        sortedProperties.clear();
    }

    /**
     * Determines whether this collection contains the specified item.
     *
     * @param item The specified item.
     * @return
     * 1 : true if collection contains the item,
     * 0: false otherwise.
     */
    public final boolean contains(KeyValuePair<Long, MapiProperty> item) {
        return sortedProperties.containsItem(item.Clone());
    }

    /**
     * Copies to.
     *
     * @param array The array.
     * @param index the index.
     */
    public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int index) {
        sortedProperties.copyToTArray(array, index);
    }

    /**
     * Removes the specified item.
     *
     * @param item The item.
     * @return
     * 1 : true if specified item is found in collection and it is successfully removed,
     * otherwise, 0 : false. This method also returns 0 : false if
     * specified item is not found in collection.
     */
    public final boolean remove(KeyValuePair<Long, MapiProperty> item) {
        return sortedProperties.removeItem(item.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator() {
        return sortedProperties.iterator();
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
        return tryGetValue((long) arg0, (MapiProperty[]) arg1);
    }

    final void copyPropertiesTo(MapiPropertyCollection propsOut) {
        for (MapiProperty value : (IGenericCollection<MapiProperty>) getValues()) {
            propsOut.add(value.getTag(), value.deepClone());
        }
    }
}

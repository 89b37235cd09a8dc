package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * Represents a collection of MAPI properties contained in or associated with a 
 * MAPI message or object.
 */
public class MapiPropertyCollection implements INamedPropertyTagProvider, IGenericDictionary<Long, MapiProperty> {
    private final Object lock = new Object();
    private long tagCounter = 0;

    /**
     * Generates unique identifier for new MapiNamedProperty.
     * 
     * @param type
     *            Type of dato for MapiNamedProperty.
     * @return long - New tag
     */
    @Override
    public final long generateNamedPropertyTag(long type) {
        long generatedTag = 0;

        synchronized (lock) {
            generatedTag = 0x8000 | tagCounter++;
            generatedTag = generatedTag << 16;
            generatedTag |= type;
        }
        return generatedTag & 0xFFFFFFFFL;
    }

    /**
     * Method to search a tag from the list of properties by the long Id for the
     * MapiNamedProperty.
     * 
     * @param lId
     *            Lid identifier for MapiPropertyAttribute
     * @return Tag assigned to the MapiPropertyAttribute
     */
    @Override
    public final long getTagFromNamedProperty(long lId) {
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (TypeHelper.isInstance(property, MapiNamedProperty.class)) {
                MapiNamedProperty namedProperty = TypeHelper.as(property,
                        MapiNamedProperty.class);

                if ((namedProperty.getLongId() & 0xFFFFFFFFL) == lId) {
                    return namedProperty.getTag();
                }
            }
        }
        return 1;
    }

    /**
     * Method to search a tag from the list of properties by the name for the
     * MapiNamedProperty.
     * 
     * @param name
     *            Name identifier for MapiPropertyAttribute
     * @return Tag assigned to the MapiPropertyAttribute
     */
    @Override
    public final long getTagFromNamedProperty(String name) {
        if (StringHelper.isNullOrEmpty(name))
            throw new ArgumentException(StringDecoder
                    .decodeString(new byte[]{}));

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (TypeHelper.isInstance(property, MapiNamedProperty.class)) {
                MapiNamedProperty namedProperty = TypeHelper.as(property,
                        MapiNamedProperty.class);

                if (namedProperty.getNameId() != null
                        && StringHelper.equalsWithOptions(name, namedProperty
                                .getNameId(), (short) 5))
                    return namedProperty.getTag();
            }
        }
        return 1;

    }

    /**
     * Attempts to retrieve the stored compressed bytes associated with the
     * message body.
     * 
     * @return Compressed bytes of the body.
     */
    final byte[] getCachedBytes() {
        // 0x10090102: PR_RTF_COMPRESSED
        MapiProperty property = containsKey(269025538L)
                ? get_Item(269025538L)
                : null;
        LazyDataProperty lazyProperty = TypeHelper.as(property,
                LazyDataProperty.class);

        if (lazyProperty != null && lazyProperty.getRawBytes() != null) {
            return lazyProperty.getRawBytes();
        }

        if (property != null && property.getData() != null) {
            byte[] compressed = new RtfCompressor().compress(property
                    .getData());
            set_Item(269025538L, new LazyDataProperty(
                    compressed, property.getData()));

            return compressed;
        }

        return null;
    }

    /**
     * Gets a collection that contains the keys of the IGenericDictionary.
     */
    @Override
    public final IGenericCollection getKeys() {
        return properties.getKeys();
    }

    /**
     * Converts the key collection to a key array.
     *
     * @return Long[] - keys.
     */
    final Long[] toKeyArray() {
        IGenericCollection<Long> keys = properties.getKeys();
        Long[] array = new Long[keys.size()];
        keys.copyToTArray(array, 0);
        return array;
    }

    /**
     * Gets a collection that contains the values of the IGenericDictionary.
     */
    @Override
    public final IGenericCollection getValues() {
        return properties.getValues();
    }

    /**
     * Gets a collection containing the keys in the dictionary.
     */
    public final IGenericCollection<Long> get_Keys() {
        return properties.getKeys();
    }

    /**
     * Gets a collection containing the values in the dictionary.
     */
    public final IGenericCollection<? extends MapiProperty> get_Values() {
        return properties.getValues();
    }

    /**
     * Gets the number of elements contained in the dictionary.
     */
    @Override
    public final int size() {
        return properties.size();
    }

    /**
     * Gets a value which indicates whether the dictionary is read-only.
     */
    @Override
    public final boolean isReadOnly() {
        return properties.isReadOnly();
    }

    /**
     * Gets or sets the value of the given tag.
     */
    public final MapiProperty get_Item(long key) {
        if (!properties.containsKey(key)) {
            return null;
        }

        return properties.get_Item(key);
    }

    public final void set_Item(long key, MapiProperty value) {
        properties.set_Item(key, value);
    }

    public final MapiProperty get_Item(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue()
                    .getDescriptor(), descriptor)) {
                return property.getValue();
            }
        }

        return null;
    }

    public final void set_Item(PropertyDescriptor descriptor,
            MapiProperty value) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue()
                    .getDescriptor(), descriptor)) {
                set_Item(property.getKey(), value);

                return;
            }
        }

        throw new KeyNotFoundException(StringHelper.format(
                "Unexpected value is discovered: {0}", new Object[]{descriptor}));
    }

    /**
     * Returns property associated with descriptor
     * 
     * @param descriptor
     *            descriptor to a property
     * @return property value
     */
    public MapiProperty getProperty(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue()
                    .getDescriptor(), descriptor)) {
                return property.getValue();
            }
        }

        return null;
    }

    /**
     * Creates MapiProperty from PropertyDescriptor.
     * 
     * @param descriptor
     *            MapiProperty descriptor
     * @param data
     *            property data
     * @return new MapiProperty object
     */
    private MapiProperty createProperty(PropertyDescriptor descriptor,
            Object data) {
        Preconditions.requireNonNull(descriptor, "");

        byte[] value = descriptor.toBytes(data);

        PidTagPropertyDescriptor pdescriptor = TypeHelper.as(descriptor,
                PidTagPropertyDescriptor.class);

        if (pdescriptor != null) {
            return MapiProperty.createMapiPropertyFromBytes(pdescriptor
                    .getTag(), value);
        }

        PidLidPropertyDescriptor ldescriptor = TypeHelper.as(descriptor,
                PidLidPropertyDescriptor.class);

        if (ldescriptor != null) {
            return new MapiNamedProperty(this, ldescriptor, data);
        }

        PidNamePropertyDescriptor ndescriptor = TypeHelper.as(descriptor,
                PidNamePropertyDescriptor.class);
        if (ndescriptor != null) {
            return new MapiNamedProperty(this, ndescriptor, data);
        }

        return null;
    }

    /**
     * Sets property identified by descriptor to data value
     * 
     * @param descriptor
     *            property descriptor
     * @param data
     *            property data
     */
    protected void setProperty(PropertyDescriptor descriptor, Object data) {
        MapiProperty mapiProperty = createProperty(descriptor, data);

        if (mapiProperty != null) {
            putProperty(mapiProperty);
        }
    }

    void putProperty(MapiProperty value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder
                    .decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        if (value.getData() == null) {
            throw new ArgumentException(StringDecoder
                    .decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
        }

        if (!containsKey(value.getTag())) {
            add(value.getTag(), value);
        } else {
            get_Item(value.getTag()).setValue(value.getData());
        }
    }

    /**
     * Adds the specified key and value to the dictionary.
     * 
     * @param key
     * @param value
     */
    public void add(long key, MapiProperty value) {
        try {
            properties.set_Item(key, value);
        } catch (ArgumentException ex) {

        }
    }

    /**
     * Adds the specified value to the dictionary, keyed by its descriptor.
     * 
     * @param value
     */
    public void add(MapiProperty value) {
        try {
            if (TypeHelper.isInstance(value.getDescriptor(),
                    PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor descriptor = TypeHelper.as(value
                        .getDescriptor(), PidTagPropertyDescriptor.class);
                properties.set_Item(descriptor.getTag(), value);
            } else {
                PidLidPropertyDescriptor descriptor = TypeHelper.as(value
                        .getDescriptor(), PidLidPropertyDescriptor.class);
                properties.set_Item(descriptor.getLongId(), value);
            }
        } catch (ArgumentException ex) {

        }
    }

    final int getTotalByteSize() {
        int totalSize = 0;

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            totalSize += property.getValueSize();
        }

        return totalSize;
    }

    final MapiPropertyCollection resolveNamedProperties(
            MapiNamedPropertyMappingStorage helper) {
        MapiPropertyCollection res = new MapiPropertyCollection();

        if (getValues().size() == 0 || helper == null) {
            return res;
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (property.isNamed()) {
                MapiNamedProperty[] holder = { null };

                boolean b = helper.resolveNamedProperty(property, holder);
                MapiNamedProperty attr = holder[0];
                if (attr != null && b == true) {
                    res.add(attr.getTag(), attr);
                }
            }
        }

        return res;
    }

    /**
     * Determines whether the dictionary contains the specified key.
     */
    public final boolean containsKey(long key) {
        return properties.containsKey(key);
    }

    /**
     * Removes the element with the specified key from the dictionary.
     */
    public final boolean remove(long key) {
        return properties.removeItemByKey(key);
    }

    public final boolean remove(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> property : this) {
            if (PropertyDescriptor.op_Equality(property.getValue()
                    .getDescriptor(), descriptor)) {
                return properties.removeItemByKey(property.getKey());
            }
        }

        return false;
    }

    /**
     * Gets the value associated with the specified key.
     * 
     * @param key
     * @param holder
     */
    public final boolean tryGetValue(long key, MapiProperty[] holder) {
        return properties.tryGetValue(key, holder);
    }

    public final void add(KeyValuePair<Long, MapiProperty> item) {
        add(item.getKey(), item.getValue());

    }

    /**
     * Removes all items from the dictionary.
     */
    @Override
    public final void clear() {
        properties.clear();
    }

    public final boolean contains(KeyValuePair<Long, MapiProperty> item) {
        return properties.containsItem(item.Clone());
    }

    public final void copyTo(KeyValuePair<Long, MapiProperty>[] array,
            int arrayIndex) {
        properties.copyToTArray(array, arrayIndex);

    }

    public final boolean remove(KeyValuePair<Long, MapiProperty> item) {
        return properties.removeItem(item.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator() {
        return properties.iterator();
    }

    private final SortedDictionary<Long, MapiProperty> properties = new SortedDictionary<Long, MapiProperty>();

    @Override
    public void addItem(KeyValuePair<Long, MapiProperty> item) {
        add(item);

    }

    @Override
    public boolean containsItem(KeyValuePair<Long, MapiProperty> item) {
        return contains(item);
    }

    @Override
    public void copyToTArray(KeyValuePair<Long, MapiProperty>[] array,
            int arrayIndex) {
        copyTo(array, arrayIndex);

    }

    @Override
    public boolean removeItem(KeyValuePair<Long, MapiProperty> item) {
        return remove(item);
    }

    @Override
    public void addItem(Long key, MapiProperty value) {
        add(key.longValue(), value);

    }

    @Override
    public boolean containsKey(Long key) {
        return containsKey(key.longValue());
    }

    @Override
    public MapiProperty get_Item(Long key) {
        return get_Item(key.longValue());
    }

    @Override
    public boolean removeItemByKey(Long key) {
        return remove(key.longValue());
    }

    @Override
    public void set_Item(Long key, MapiProperty value) {
        set_Item(key.longValue(), value);

    }

    @Override
    public boolean tryGetValue(Long key, Object[] value) {
        return tryGetValue(key.longValue(), (MapiProperty[]) value);
    }

    /**
     * Copy all of the properties to the target collection.
     * 
     * @param properties
     *            The target collection.
     */
    final void copyInto(MapiPropertyCollection properties) {
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            properties.add(property.getTag(), property.cloneProperty());
        }
    }
}

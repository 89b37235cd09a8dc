/*
 * Keeps MAPI properties in a SortedDictionary keyed by a long tag and exposes that map through the
 * generic dictionary interface. The boxed-Long overrides only unwrap their key and forward to the
 * long overloads. Lookups, updates and removals by PropertyDescriptor walk the entries in key
 * order and compare descriptors, so their cost grows with the collection size. New properties
 * enter through add, which stores the object itself, or through setOrUpdate, which keeps an
 * existing entry object and only replaces its data. The collection also hands out named-property
 * tags from a lock-guarded counter, and can copy, remap or measure its contents.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

/**
 * createPropertyFor passes this instance into each MapiNamedProperty it builds, and the class
 * implements INamedPropertyTagProvider through generateNamedPropertyTag.
 */
public class MapiPropertyCollection
        implements INamedPropertyTagProvider, IGenericDictionary<Long, MapiProperty> {
    /**
     * Guards only nextNamedId; the dictionary itself is read and written without this lock.
     */
    private final Object lockObject = new Object();
    /**
     * Starts at zero and is advanced only in generateNamedPropertyTag, so each call on one
     * collection uses a new id.
     */
    private long nextNamedId = 0;

    /**
     * Puts (0x8000 | counter) in the upper 16 bits and dataType in the low bits, masked to 32
     * bits. Example: counter 0 and dataType 0x1F give 0x8000001F, and the next call with the same
     * type gives 0x8001001F. The counter is read and incremented under the lock, so concurrent
     * callers never share an id.
     */
    public final long generateNamedPropertyTag(long dataType)
    {
        synchronized (lockObject) {
            return ((((0x8000 | nextNamedId++) << 16) | dataType) & 0xFFFFFFFFL);
        }
    }

    /**
     * Walks the values in ascending key order and returns the tag of the first MapiNamedProperty
     * whose longId, masked to an unsigned 32-bit value, equals LId. For example, a longId of -1
     * compares as 4294967295. Returns 1 when nothing matches, including on an empty collection.
     */
    public final long getTagFromNamedProperty(long LId) {
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (TypeConverter.isInstance(property, MapiNamedProperty.class)) {
                MapiNamedProperty named = (MapiNamedProperty) TypeConverter.castTo(property, MapiNamedProperty.class);
                if ((named.longId & 0xFFFFFFFFL) == LId) {
                    return named.getTag();
                }
            }
        }
        return 1L;
    }

    /**
     * Uses the same scan but matches by name. A null or empty name throws ArgumentException before
     * any scan, entries with a null name id are skipped, and comparison uses StringHelper.areEqual
     * with mode 5. Returns 1 when nothing matches.
     */
    public final long getTagFromNamedProperty(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (TypeConverter.isInstance(property, MapiNamedProperty.class)) {
                MapiNamedProperty named = (MapiNamedProperty) TypeConverter.castTo(property, MapiNamedProperty.class);
                if ((named.getNameId() != null) && (StringHelper.areEqual(name, named.getNameId(), (short) 5))) {
                    return named.getTag();
                }
            }
        }
        return 1L;
    }

    /**
     * Caches serialized bytes under one fixed tag. If that entry is already a CompressedProperty
     * with data, those bytes are returned. Otherwise the plain entry's data is serialized with
     * BytesSerializer and the entry is replaced by a CompressedProperty holding both forms, so the
     * next call takes the first branch. Returns null when the tag is absent or has no data.
     */
    final byte[] getCachedBytes() {
        MapiProperty property = this.containsKey(269025538L) ? this.get_Item(
                269025538L) : null;
        CompressedProperty compressedProperty = ((CompressedProperty) TypeConverter.castTo(property,
                CompressedProperty.class));
        if (compressedProperty != null && (compressedProperty.getCompressedData() != null)) {
            return compressedProperty.getCompressedData();
        } else if (property != null && (property.getData() != null)) {
            byte[] compressedData = (new BytesSerializer()).serialize(property.getData());
            this.set_Item(269025538L, new CompressedProperty(compressedData, property.getData()));
            return compressedData;
        }
        return null;
    }

    /**
     * Because this is a sorted dictionary, every enumeration in this class visits entries in
     * ascending key order.
     */
    private final SortedDictionary<Long, MapiProperty> properties = new SortedDictionary<Long, MapiProperty>();

    public final IGenericCollection getKeys() {
        return properties.getKeys();
    }

    /**
     * Copies the keys into a new array, so callers can change the collection while walking the
     * array.
     */
    final Long[] getKeyArray() {
        IGenericCollection keysCollection = properties.getKeys();
Long[]             keys             = new             Long[keysCollection.size()];

        keysCollection.copyToTArray(keys, 0);

        return keys;
    }

    public final IGenericCollection getValues() {
        return properties.getValues();
    }

    public final IGenericCollection<Long> get_Keys() {

        return properties.getKeys();
    }

    public final IGenericCollection<? extends MapiProperty> get_Values() {
        return properties.getValues();
    }

    public final int size() {
        return properties.size();
    }

    public final boolean isReadOnly() {
        return properties.isReadOnly();
    }

    /**
     * Callers such as getCachedBytes and the container getters test for this null result instead
     * of catching an exception.
     */
    public final MapiProperty get_Item(long key) {
        if (this.containsKey(key) == false) // safety to prevent KeyNotFoundException
        {
            return null;
        }
        return properties.get_Item(key);
    }

    /**
     * Inserts or overwrites the entry for key with the given object itself, unlike setOrUpdate,
     * which keeps an existing object.
     */
    public final void set_Item(long key, MapiProperty value) {
        properties.set_Item(key, value);
    }

    /**
     * Linear search with op_Equality on each stored descriptor; returns the first match in key
     * order, or null.
     */
    public final MapiProperty get_Item(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> item : this) {
            if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor)) {
                return item.getValue();
            }
        }

        return null;
    }

    /**
     * Replaces only an entry whose descriptor already matches, keeping that entry's key. When none
     * matches it throws KeyNotFoundException instead of adding.
     */
    public final void set_Item(PropertyDescriptor descriptor, MapiProperty value) {
        for (KeyValuePair<Long, MapiProperty> item : this) {
            if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor)) {
                set_Item(item.getKey(), value);
                return;
            }
        }
        throw new KeyNotFoundException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{descriptor}));
    }

    /**
     * Same search as get_Item(PropertyDescriptor); MapiPropertyContainer.getProperty forwards
     * here.
     */
    public MapiProperty getProperty(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> item : this) {
            if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor)) {
                return item.getValue();
            }
        }

        return null;
    }

    /**
     * Serializes value through the descriptor, then picks the property kind by descriptor type. A
     * PidTag descriptor yields a plain property under its own tag, built from those bytes. A
     * PidLid or PidName descriptor yields a MapiNamedProperty bound to this collection and built
     * from the raw value. Any other type gives null, and a null descriptor fails the first check.
     */
    private MapiProperty createPropertyFor(PropertyDescriptor descriptor, Object value) {
        Checks.requireNonNull(descriptor, "");

        byte[] data = descriptor.toBytes(value);

        PidTagPropertyDescriptor pidTagDescriptor      = (PidTagPropertyDescriptor) TypeConverter.castTo  (            descriptor, PidTagPropertyDescriptor.class);
        if (pidTagDescriptor != null) {
            return MapiProperty.createMapiPropertyFromBytes(pidTagDescriptor.getTag(), data);
        }

PidLidPropertyDescriptor nameDescriptor_ = (PidLidPropertyDescriptor)TypeConverter.castTo(descriptor, PidLidPropertyDescriptor.class);
        if (nameDescriptor_ != null) {
            return new MapiNamedProperty(this, nameDescriptor_, value);
        }

PidNamePropertyDescriptor descriptor_=(PidNamePropertyDescriptor)TypeConverter.castTo(descriptor, PidNamePropertyDescriptor.class);

        return (descriptor_ != null) ? new MapiNamedProperty(this, descriptor_, value) : null;
    }

    /**
     * A descriptor of any other kind is ignored here because createPropertyFor returns null for
     * it.
     */
    protected void setProperty(PropertyDescriptor descriptor, Object value) {
        MapiProperty property = createPropertyFor(descriptor, value);
        if (property != null) {
            setOrUpdate(property);
        }
    }

    /**
     * Rejects a null property or one without data. When the tag is already present, the stored
     * object keeps its identity and receives the new bytes through replaceData; otherwise the
     * given object is stored.
     */
    void setOrUpdate(MapiProperty value) {
        if (value == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (value.getData() == null) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (this.containsKey(value.getTag()) == false) {
            this.add(value.getTag(), value);
        } else {
            this.get_Item(value.getTag()).replaceData(value.getData());
        }
    }

    /**
     * Overwrites an existing key rather than failing. An ArgumentException from the dictionary is
     * caught, and the call then returns normally.
     */
    public void add(long key, MapiProperty value) {
        try {
            properties.set_Item(key, value);
        } catch (ArgumentException argumentException) {
        }
    }

    /**
     * The key comes from the descriptor: the tag for a PidTag descriptor, otherwise the long id of
     * a PidLid descriptor. A PidLid entry therefore sits under its long id, not under a tag.
     */
    public void add(MapiProperty value) {
        try {
            if (TypeConverter.isInstance(value.getDescriptor(), PidTagPropertyDescriptor.class)) {
                PidTagPropertyDescriptor pidTagDescriptor = (PidTagPropertyDescriptor) TypeConverter.castTo(
                        value.getDescriptor(), PidTagPropertyDescriptor.class);
                properties.set_Item(pidTagDescriptor.getTag(), value);
            } else {
                PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) TypeConverter.castTo(
                        value.getDescriptor(), PidLidPropertyDescriptor.class);
                properties.set_Item(lidDescriptor.getLongId(), value);
            }
        } catch (ArgumentException argumentException) {
        }
    }

    /**
     * Adds getSize over all values in int arithmetic.
     */
    final int getTotalSize() {
        int totalSize = 0;

        for (MapiProperty prop : (IGenericCollection<MapiProperty>) getValues()) {
            totalSize += prop.getSize();
        }

        return totalSize;
    }

    /**
     * Returns a new collection holding only the named properties that the storage maps, each
     * stored under the mapped property's tag; unnamed properties are left out. An empty collection
     * or a null storage gives an empty result, and this instance is not changed.
     */
    final MapiPropertyCollection remapNamedProperties(MapiNamedPropertyMappingStorage namesMappingStorage) {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        if (this.getValues().size() == 0 || namesMappingStorage == null) {
            return properties;
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            if (property.isNamed()) {
                boolean res = true;

                // This one-element array serves as the out parameter of tryMapNamedProperty.
                MapiNamedProperty[] objArray = new MapiNamedProperty[]{null};
                if (namesMappingStorage.tryMapNamedProperty(property, objArray) == false || (objArray[0] == null)) {
                    res = false;
                }
                MapiNamedProperty namedProperty = objArray[0];

                if (res) {
                    properties.add(namedProperty.getTag(), namedProperty);
                }
            }
        }

        return properties;
    }

    public final boolean containsKey(long key) {
        return properties.containsKey(key);
    }

    public final boolean remove(long key) {
        return properties.removeItemByKey(key);
    }

    /**
     * Removes only the first entry, in key order, whose descriptor matches, and returns false when
     * none does. Returning right after the removal keeps the loop from continuing over the changed
     * dictionary.
     */
    public final boolean remove(PropertyDescriptor descriptor) {
        for (KeyValuePair<Long, MapiProperty> item : this) {
            if (PropertyDescriptor.op_Equality(item.getValue().getDescriptor(), descriptor)) {
                return properties.removeItemByKey(item.getKey());
            }
        }
        return false;
    }

    public final boolean tryGetValue(long key, MapiProperty[] value) {
        return properties.tryGetValue(key, value);
    }

    public final void add(KeyValuePair<Long, MapiProperty> item) {
        add(item.getKey(), item.getValue());
    }

    public final void clear() {
        properties.clear();
    }

    /**
     * Passes a Clone of the pair to the backing dictionary rather than the caller's instance.
     */
    public final boolean contains(KeyValuePair<Long, MapiProperty> item) {
        return properties.containsItem(item.Clone());
    }

    public final void copyTo(KeyValuePair<Long, MapiProperty>[] array, int arrayIndex) {
        properties.copyToTArray(array, arrayIndex);
    }

    public final boolean remove(KeyValuePair<Long, MapiProperty> item) {
        return properties.removeItem(item.Clone());
    }

    /**
     * Hands out the backing dictionary's enumerator, which the descriptor searches above use to
     * visit entries in key order.
     */
    public final IGenericEnumerator<KeyValuePair<Long, MapiProperty>> iterator() {
        return properties.iterator();
    }

    @Override
    public void addItem(KeyValuePair<Long, MapiProperty> tempObject) {
        add(tempObject);
    }

    @Override
    public boolean containsItem(KeyValuePair<Long, MapiProperty> tempObject) {
        return contains(tempObject);
    }

    @Override
    public void copyToTArray(KeyValuePair<Long, MapiProperty>[] tempArray, int tempInt) {
        copyTo(tempArray, tempInt);
    }

    @Override
    public boolean removeItem(KeyValuePair<Long, MapiProperty> tempObject) {
        return remove(tempObject);
    }

    @Override
    public void addItem(Long key, MapiProperty tag) {
        add(key, tag);
    }

    /**
     * The boxed overloads unwrap the key with longValue, so a null key throws NullPointerException
     * before any lookup.
     */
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
    public void set_Item(Long key, MapiProperty tag) {
        set_Item(key.longValue(), tag);
    }

    /**
     * The array is cast to MapiProperty[], so it must be created with that element type.
     */
    @Override
    public boolean tryGetValue(Long key, Object[] value) {
        return tryGetValue(key.longValue(), (MapiProperty[]) value);
    }

    /**
     * Adds a copy() of each property to dst under the same tag, overwriting any dst entry with an
     * equal tag; this collection keeps its own objects.
     */
    final void copyPropertiesTo(MapiPropertyCollection dst) {
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getValues()) {
            dst.add(property.getTag(), property.copy());
        }
    }

}

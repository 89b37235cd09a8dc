package com.aspose.email.system.collections;

import com.aspose.email.internal.helpers.BitHelper;
import com.aspose.email.internal.serialization.SerializationInfo;
import com.aspose.email.internal.serialization.StreamingContext;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Synchronized version of a hashtable.
 */
class SynchronizedHashtable extends Hashtable {
    protected Hashtable table;

    SynchronizedHashtable(Hashtable hashtable)
    {
        super(false);
        table = hashtable;
    }

    @Override
    public void addItem(Object key, Object value) {
        synchronized (table.getSyncRoot()) {
            table.addItem(key, value);
        }
    }

    @Override
    public void clear() {
        synchronized (table.getSyncRoot()) {
            table.clear();
        }
    }

    @Override
    public Object deepClone() {
        synchronized (table.getSyncRoot()) {
            return sync((Hashtable) table.deepClone());
        }
    }

    @Override
    public boolean contains(Object key) {
        return table.contains(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return table.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        synchronized (table.getSyncRoot()) {
            return table.containsValue(value);
        }
    }

    @Override
    public void copyTo(Array array, int index) {
        synchronized (table.getSyncRoot()) {
            table.copyTo(array, index);
        }
    }

    @Override
    public IDictionaryEnumerator iterator() {
        return table.iterator();
    }

    @Override
    public void getObjectData(
            SerializationInfo info,
            StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException(SortedList$ArrayList$Decoder.decode(""));
        }

        info.addValue(SortedList$ArrayList$Decoder.decode(""), table, BitHelper.toType(Hashtable.class));
    }

    @Override
    public void onDeserialization(Object sender) {
    }

    @Override
    public void removeItem(Object key) {
        synchronized (table.getSyncRoot()) {
            table.removeItem(key);
        }
    }

    @Override
    Hashtable$Entry[] getEntries() {
        return table.getEntries();
    }

    /**
     * <p>
     * Gets the count.
     */
    @Override
    public int size() {
        return table.size();
    }

    /**
     * <p>
     * Gets a value indicating whether this instance has a fixed size.
     */
    @Override
    public boolean isFixedSize() {
        return table.isFixedSize();
    }

    /**
     * <p>
     * Gets a value indicating whether this instance is read only.
     */
    @Override
    public boolean isReadOnly() {
        return table.isReadOnly();
    }

    /**
     * <p>
     * Gets a value indicating whether this instance is synchronized.
     */
    @Override
    public boolean isSynchronized() {
        return true;
    }

    /**
     * <p>
     * Gets the value for the specified key.
     * 
     * @param key
     *            The key.
     */
    @Override
    public Object get_Item(Object key) {
        return table.get_Item(key);
    }

    /**
     * <p>
     * Sets the value for the specified key.
     * 
     * @param key
     *            The key.
     */
    @Override
    public void set_Item(Object key, Object value) {
        synchronized (table.getSyncRoot()) {
            table.set_Item(key, value);
        }
    }

    /**
     * <p>
     * Gets an <see cref="T:System.Collection.ICollection"/> containing all the
     * keys in the hashtable.
     */
    @Override
    public ICollection getKeys() {
        synchronized (table.getSyncRoot()) {
            return table.getKeys();
        }
    }

    /**
     * <p>
     * Gets an object that can be used to synchronize access to the
     * collection.
     */
    @Override
    public Object getSyncRoot() {
        return table.getSyncRoot();
    }

    /**
     * <p>
     * Gets an <see cref="T:System.Collection.ICollection"/> containing all the
     * values in the hashtable.
     */
    @Override
    public ICollection getValues() {
        synchronized (table.getSyncRoot()) {
            return table.getValues();
        }
    }
}

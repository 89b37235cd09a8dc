package com.aspose.email.internal.collections;

import com.aspose.email.internal.comparers.ComparatorProviders;
import com.aspose.email.internal.comparers.HashCodeProviders;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IHashCodeProvider;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class NamedObjectCollection implements ICollection, IEnumerable {
	
    private Hashtable table;
    private NamedValue nullKeyEntry;
    ArrayList entries;
    private IHashCodeProvider hashCodeProvider;
    private Comparator comparator;
    private int initialCapacity;
    private boolean readOnly = false;
    private NamedObjectCollectionView view;
    private IGenericEqualityComparer equalityComparer;

    protected NamedObjectCollection() {
        this.hashCodeProvider = HashCodeProviders.getDefault();
        this.comparator = ComparatorProviders.getDefault();
        this.initialCapacity = 0;
        this.reset();
    }

    private void reset() {
        if (this.table != null) {
            this.table.clear();
            this.table = null;
        }
        if (this.entries != null) {
            this.entries.clear();
            this.entries = null;
        }

        if (equalityComparer != null) {
            this.table = new Hashtable(this.initialCapacity,  this.equalityComparer);
        } else {
            this.table = new Hashtable(this.initialCapacity, this.hashCodeProvider, this.comparator);
        }
        this.entries = new ArrayList();
        this.nullKeyEntry = null;
    }

    /**
     * Gets the view over the names in this collection, creating it on first use.
     * 
     * @return NamedObjectCollectionView
     */
    public NamedObjectCollectionView getView() {
        if (this.view == null) {
            this.view = new NamedObjectCollectionView(this);
        }
        return this.view;
    }

    /**
     * Provides an enumarator to iterate through elements in a named object collection.
     * 
     * @return instance of ItemEnumerator.
     */
    @Override
    public IEnumerator iterator() {
        return new ItemEnumerator(this);
    }

    @Override
    public int size() {
        return this.entries.size();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Copies the items in the collection to an array starting at the specified index of the target array.
     * 
     * @param array
     * @param arrayIndex
     */
    @Override
    public void copyTo(Array array, int arrayIndex) {
        this.getView().copyTo(array, arrayIndex);
    }

    /**
     * Gets a value indicating whether the collection is read-only.
     * 
     * @return boolean.
     */
    protected boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Adds the specified name key/value to the collection.
     * 
     * @param name
     * @param value
     */
    protected void add(final String name, final Object value) {
        if (this.isReadOnly()) {
            throw new NotSupportedException(e$c$c.j(""));
        }
        NamedValue entry = new NamedValue(name, value);
        if (name == null) // for Nothing name
        {
            if (this.nullKeyEntry == null) {
                this.nullKeyEntry = entry;
            }
        } else if (this.table.get_Item(name) == null) {
            this.table.addItem(name, entry);
        }
        this.entries.addItem(entry);
    }

    /**
     * Gets the object at the specified index.
     * 
     * @param index
     * @return Object.
     */
    protected Object getValueAt(final int index) {
        return ((NamedValue) (this.entries.get_Item(index))).value;
    }

    /**
     * Gets the object with the specified name.
     * 
     * @param name
     * @return instance of Object Class.
     */
    protected Object getValue(final String name) {
        NamedValue entry = this.findEntry(name);
        return entry == null ? null : entry.value;
    }

    /**
     * Gets the name at the specified index.
     * 
     * @param index
     * @return instance of String class.
     */
    protected String getKeyAt(final int index) {
        return ((NamedValue) (this.entries.get_Item(index))).name;
    }

    /**
     * Removes the entries with the specified name.
     * 
     * @param name
     */
    protected void remove(final String name) {
        if (this.isReadOnly()) {
            throw new NotSupportedException(e$c.K(""));
        }
        if (name != null) {
            this.table.removeItem(name);
        } else {
            this.nullKeyEntry = null;
        }
        int index = 0;
        int count = this.entries.size();
        while (index < count) {
            if (this.keysEqual(this.getKeyAt(index), name)) {
                this.entries.removeAt(index);
                count        -= 1;
            } else {
                index        += 1;
            }
        }
    }

    /**
     * Sets the object with the specified name to the specified value, if the
     * name is already in the collection; otherwise adds it.
     * 
     * @param name
     * @param value
     */
    protected void set(final String name, final Object value) {
        if (this.isReadOnly()) {
            throw new NotSupportedException(e$c$c.j(""));
        }
        NamedValue entry = this.findEntry(name);
        if (entry != null) {
            entry.value = value;
        } else {
            this.add(name, value);
        }
    }

    

    private NamedValue findEntry(final String name) {
        NamedValue entry = null;
        if (name != null) {
            entry =  (NamedValue)this.table.get_Item(name);
        } else {
            entry = this.nullKeyEntry;
        }
        return entry;
    }

    boolean keysEqual(final String k1, final String k2) {
        if (this.comparator != null) {
            return this.comparator.compare(k1, k2) == 0;
        } else {
            return  this.equalityComparer.equals(k1, k2);
        }
    }
}

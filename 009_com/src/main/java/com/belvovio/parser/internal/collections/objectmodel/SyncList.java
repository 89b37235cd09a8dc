/*
 * Wraps a GenericIList and forwards every list operation to it. The same contents are exposed
 * through its own GenericIList methods and through two untyped adapter views, an ICollection and
 * an IList, which are built on demand. All three paths read and write the one wrapped list, so a
 * change made through any of them is seen by the others. A lock object is resolved lazily and
 * shared by the class and both views.
 */
package com.belvovio.parser.internal.collections.objectmodel;

import com.belvovio.parser.internal.compat.dotnet.runtime.helpers.casting.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.collections.IList;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.collections.generic.GenericEnumerator;
import com.belvovio.parser.internal.compat.dotnet.runtime.system.collections.generic.GenericIList;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class SyncList<T> implements GenericIList<T> {
    /**
     * The list that every operation reads and writes; a constructor sets it once.
     */
    private GenericIList<T> innerList;
    /**
     * Cached lock object handed out by getSyncRoot. The no-argument constructor fills it from the
     * new inner list; the other constructor leaves it null until resolveSyncRoot runs.
     */
    private Object syncRoot;
    /**
     * Guards only the creation of a fallback lock object, used when the wrapped list is not an
     * ICollection.
     */
    private final Object syncLock = new Object();

    public SyncList() {
        GenericList<T> innerList = new GenericList<T>();
        this.syncRoot = innerList.getSyncRoot();
        this.innerList = innerList;
    }

    /**
     * A null list is rejected with ArgumentNullException2. The given list is held by reference, so
     * later changes made to it directly show through this wrapper.
     */
    public SyncList(GenericIList<T> list) {
        if (list == null) {
            throw new ArgumentNullException2("list");
        }

        this.innerList = list;
    }

    /**
     * Appends by inserting at the current size, so a subclass that overrides insertItem also sees
     * appends; on a list of 3 items the new item goes to index 3.
     */
    @Override
    public void addItem(T item) {
        insertItem(innerList.size(), item);
    }

    @Override
    public void clear() {
        innerList.clear();
    }

    @Override
    public boolean containsItem(T item) {
        return innerList.containsItem(item);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        innerList.copyToTArray(array, arrayIndex);
    }

    @Override
    public GenericEnumerator<T> iterator() {
        return innerList.iterator();
    }

    /**
     * Gives subclasses the wrapped list itself, so changes made through it bypass insertItem and
     * setItem.
     */
    protected GenericIList<T> get_Items() {
        return innerList;
    }

    /**
     * Finds the index first and then removes by index, so removeAt is the single removal path
     * here. Returns false and leaves the list unchanged when indexOfItem gives -1.
     */
    @Override
    public boolean removeItem(T item) {
        int index = indexOfItem(item);
        if (index == -1) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public int indexOfItem(T item) {
        return innerList.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        innerList.insertItem(index, item);
    }

    @Override
    public void removeAt(int index) {
        innerList.removeAt(index);
    }

    @Override
    public int size() {
        return innerList.size();
    }

    @Override
    public T get_Item(int index) {
        return innerList.get_Item(index);
    }

    /**
     * Goes through the protected setItem, so a subclass that overrides setItem also changes
     * indexer writes.
     */
    @Override
    public void set_Item(int index, T value) {
        setItem(index, value);
    }

    protected void setItem(int index, T value) {
        innerList.set_Item(index, value);
    }

    @Override
    public boolean isReadOnly() {
        return innerList.isReadOnly();
    }

    public Object getSyncRoot() {
        return resolveSyncRoot();
    }

    /**
     * Returns the cached lock, filling it on first use. If the wrapped list is also an
     * ICollection, its own sync root is borrowed; otherwise a plain Object is created once under
     * syncLock.
     */
    private Object resolveSyncRoot() {
        if (syncRoot == null) {
            ICollection collection = NumericConverter.tryCast(innerList, ICollection.class);
            if (collection != null) {
                syncRoot = collection.getSyncRoot();
            } else {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two different lock objects.
                synchronized (syncLock) {
                    if (syncRoot == null) {
                        syncRoot = new Object();
                    }
                }
            }
        }

        return syncRoot;
    }

    /**
     * Builds a new untyped ICollection view on each call. The view always reports itself
     * unsynchronized and shares the sync root with this wrapper.
     */
    public ICollection getICollection() {
        return new ICollection() {
            @Override
            public int size() {
                return innerList.size();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object getSyncRoot() {
                return resolveSyncRoot();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                // Unwraps the SystemArray to a T[] and copies straight from the wrapped list,
                // starting at index.
                innerList.copyToTArray((T[]) SystemArray.unwrap(array), index);
            }

            @Override
            public IEnumerator iterator() {
                return innerList.iterator();
            }
        };
    }

    /**
     * Builds a new untyped IList view on each call. Values are cast to T without a check, and the
     * view's add, insert and set calls go straight to the wrapped list, skipping this class's
     * insertItem and setItem.
     */
    public IList getIList() {
        return new IList() {

            @Override
            public boolean isFixedSize() {
                return false;
            }

            @Override
            public boolean isReadOnly() {
                return innerList.isReadOnly();
            }

            @Override
            public Object get_Item(int index) {
                return innerList.get_Item(index);
            }

            @Override
            public void set_Item(int index, Object value) {
                innerList.set_Item(index, (T) value);
            }

            // Returns the size read before the append, e.g. 0 for the first add to an empty list.
            @Override
            public int addItem(Object value) {
                int count = innerList.size();
                innerList.addItem((T) value);
                return count;
            }

            @Override
            public void removeItem(Object value) {
                innerList.removeItem((T) value);
            }

            @Override
            public void insertItem(int index, Object value) {
                innerList.insertItem(index, (T) value);
            }

            @Override
            public void removeAt(int index) {
                innerList.removeAt(index);
            }

            @Override
            public void clear() {
                innerList.clear();
            }

            @Override
            public boolean contains(Object value) {
                return innerList.containsItem((T) value);
            }

            @Override
            public int indexOf(Object value) {
                return innerList.indexOfItem((T) value);
            }

            @Override
            public int size() {
                return innerList.size();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object getSyncRoot() {
                return resolveSyncRoot();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                // Unlike the ICollection view, this copies through this wrapper's copyToTArray,
                // which reaches the same wrapped list.
                SyncList.this.copyToTArray((T[]) SystemArray.unwrap(array), index);
            }

            @Override
            public IEnumerator iterator() {
                return innerList.iterator();
            }
        };
    }
}

/*
 * Presents an Array as a fixed-size generic list. Lookups, element get and set, size, containment
 * and copying forward to the wrapped array. Every operation that would change the length throws
 * NotSupportedException. Iteration goes through an ArrayGenericListEnumerator built over this
 * list.
 */
package com.aspose.email.system;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotSupportedException;

class ArrayGenericList<T> implements IGenericList<T>
{
    /**
     * The wrapped array itself, so a write through set_Item is visible in the array.
     */
    Array array;

    ArrayGenericList(Array array)
    {
        this.array = array;
    }

    @Override
    public int indexOfItem(T item)
    {
        return array.indexOf(item);
    }

    @Override
    public void insertItem(int index, T item)
    {
        throw new NotSupportedException(ResolveEventHandler$Enum$FlaggedEnum.decode(""));
    }

    @Override
    public void removeAt(int index)
    {
        throw new NotSupportedException(ICredentials$Enum$EnumMap.decode(""));
    }

    @Override
    public T get_Item(int index)
    {
        // The cast to T is unchecked, so an element of the wrong type fails only where the caller
        // uses it.
        return (T) array.get_Item(index);
    }

    @Override
    public void set_Item(int index, T item)
    {
        array.set_Item(index, item);
    }

    @Override
    public int size()
    {
        // Size is whatever the wrapped array reports as its length.
        return array.getLength();
    }

    @Override
    public boolean isReadOnly()
    {
        return true;
    }

    @Override
    public void addItem(T item)
    {
        throw new NotSupportedException(ICredentials$Enum$EnumMap.decode(""));
    }

    @Override
    public void clear()
    {
        throw new NotSupportedException(ResolveEventHandler$DateTimeOffset.decode(""));
    }

    @Override
    public boolean containsItem(T item)
    {
        return array.contains(item);
    }

    @Override
    public void copyToTArray(T[] items, int index)
    {
        // The destination Java array is wrapped by Array.boxing so that Array.copyTo can fill it,
        // starting at the given index.
        array.copyTo(Array.boxing(items), index);
    }

    @Override
    public boolean removeItem(T item)
    {
        throw new NotSupportedException(ICredentials$Enum$EnumMap.decode(""));
    }

    @Override
    public IGenericEnumerator<T> iterator()
    {
        return new ArrayGenericListEnumerator<>(this);
    }
}

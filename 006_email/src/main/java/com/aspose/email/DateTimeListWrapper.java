/*
 * Adapts an IGenericList that stores DateTime values so callers can work in java.util.Date. Each
 * Date argument is converted with DateTime.fromJava before the call goes to the wrapped list, and
 * each value read back is converted with DateTime.toJava. The wrapper keeps no state of its own,
 * so every change lands directly in the wrapped list.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;

public class DateTimeListWrapper implements IGenericList
{
    private final IGenericList list;

    public DateTimeListWrapper(IGenericList list)
    {
        this.list = list;
    }

    /**
     * The Date overloads do the conversion, and the Object overloads further down only cast and
     * forward to them. Passing a non-Date through an Object overload therefore fails with a
     * ClassCastException.
     */
    public void addItem(java.util.Date item)
    {
        list.addItem(DateTime.fromJava(item));
    }

    @Override
    public void clear()
    {
        list.clear();
    }

    /**
     * Lookups succeed only when the wrapped list treats the converted DateTime as equal to the
     * stored one.
     */
    public boolean containsItem(java.util.Date item)
    {
        return list.containsItem(DateTime.fromJava(item));
    }

    public void copyToTArray(java.util.Date[] array, int arrayIndex)
    {
        throw new com.aspose.email.system.exceptions.NotImplementedException();
    }

    @Override
    public boolean isReadOnly()
    {
        return list.isReadOnly();
    }

    public boolean removeItem(java.util.Date item)
    {
        return list.removeItem(DateTime.fromJava(item));
    }

    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public IGenericEnumerator iterator()
    {
        // The underlying enumerator is wrapped so that next() yields java.util.Date instead of
        // DateTime.
        return new DateIterator(this, list.iterator()) ;
    }

    @Override
    public java.util.Date get_Item(int index)
    {
        // Every stored element must be a DateTime, because the cast fails for any other type.
        Object o =  list.get_Item(index);

        return com.aspose.email.system.DateTime.toJava((com.aspose.email.system.DateTime) o);
    }

    public int indexOfItem(java.util.Date item)
    {
        return list.indexOfItem(DateTime.fromJava(item));
    }

    public void insertItem(int index, java.util.Date item)
    {
        list.insertItem(index, DateTime.fromJava(item));
    }

    @Override
    public void removeAt(int index)
    {
        list.removeAt(index);
    }

    public void set_Item(int index, java.util.Date value)
    {
        list.set_Item(index, DateTime.fromJava(value));
    }

    /**
     * The index is passed through unchanged, so index rules and range checks are those of the
     * wrapped list.
     */
    @Override
    public void set_Item(int index, Object value)
    {
        set_Item(index, (java.util.Date) value);
    }

    @Override
    public void insertItem(int index, Object item)
    {
        insertItem(index, (java.util.Date) item);
    }

    @Override
    public int indexOfItem(Object item)
    {
        return indexOfItem((java.util.Date) item);
    }

    @Override
    public boolean removeItem(Object item)
    {
        return removeItem((java.util.Date) item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex)
    {
        copyToTArray((java.util.Date[]) array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item)
    {
        return containsItem((java.util.Date) item);
    }

    @Override
    public void addItem(Object item)
    {
        addItem((java.util.Date) item);
    }
}

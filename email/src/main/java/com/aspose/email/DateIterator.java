/*
 * Forwards hasNext, reset, remove and dispose to the wrapped enumerator. It converts each element
 * from DateTime to java.util.Date in nextDate, and next() returns that converted value, so callers
 * of the list wrapper never see DateTime.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

class DateIterator implements IGenericEnumerator
{
    final DateTimeListWrapper wrapper ;
    private final IGenericEnumerator iterator;

    public DateIterator(DateTimeListWrapper wrapper, IGenericEnumerator iterator)
    {
        this.wrapper = wrapper;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    @Override
    public void reset()
    {
        iterator.reset();
    }

    @Override
    public void remove()
    {
        iterator.remove();
    }

    @Override
    public void dispose()
    {
        iterator.dispose();
    }

    public java.util.Date nextDate()
    {
        // Each element must be a DateTime, because the cast fails for any other type.
        Object obj = iterator.next();
        return com.aspose.email.system.DateTime.toJava((com.aspose.email.system.DateTime) obj);
    }

    @Override
    public Object next()
    {
        return nextDate();
    }
}

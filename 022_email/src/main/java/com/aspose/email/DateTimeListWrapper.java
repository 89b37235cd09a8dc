/*
 * Presents a list of library DateTime values as a list of java.util.Date, converting each value
 * through JavaDateConverter on the way in and out. Each call forwards to the wrapped list, so the
 * wrapper keeps no items of its own and changes show in both views. Iteration returns an
 * enumerator that converts items one at a time as they are read.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Date;

public class DateTimeListWrapper implements IGenericList<java.util.Date> {

    /**
     * Held by reference from the constructor, so the caller's list and this wrapper share the same
     * items.
     */
    private final IGenericList<DateTime> dateTimes;

    public DateTimeListWrapper(IGenericList<DateTime> instance) {
        this.dateTimes = instance;
    }


    @Override
    public void addItem(Date value) {
        dateTimes.addItem(JavaDateConverter.fromJavaDate(value));
    }

    @Override
    public void clear() {
        dateTimes.clear();
    }

    @Override
    public boolean containsItem(Date value) {
        DateTime value1 = JavaDateConverter.fromJavaDate(value);
        // Each stored value is turned to universal time before equals, while the argument only
        // goes through fromJavaDate; the loop stops at the first match and gives false for an
        // empty list.
        for (DateTime dt : dateTimes)
            if (dt.toUniversalTime().equals(value1))
                return true;
        return false;
    }

    @Override
    public void copyToTArray(Date[] array, int arrayIndex) {
        throw new NotImplementedException();
    }

    @Override
    public boolean isReadOnly() {
        return dateTimes.isReadOnly();
    }

    @Override
    public boolean removeItem(Date value) {
        return dateTimes.removeItem(JavaDateConverter.fromJavaDate(value));
    }

    @Override
    public int size() {
        return dateTimes.size();
    }

    @Override
    public IGenericEnumerator<Date> iterator() {
        return new DateTimeEnumerator(dateTimes.iterator());
    }

    /**
     * Moving, reset, remove and dispose go straight to the wrapped enumerator; only next converts,
     * through nextDate.
     */
    class DateTimeEnumerator implements IGenericEnumerator {

        private final IGenericEnumerator<DateTime> enumerator;

        public DateTimeEnumerator(IGenericEnumerator<DateTime> enumerator) {
            this.enumerator = enumerator;
        }

        @Override
        public boolean hasNext() {
            return enumerator.hasNext();
        }

        @Override
        public void reset() {
            enumerator.reset();
        }

        @Override
        public void remove() {
            enumerator.remove();
        }

        @Override
        public void dispose() {
            enumerator.dispose();
        }

        public Date nextDate() {
            return JavaDateConverter.toJavaDate(enumerator.next());
        }

        @Override
        public Object next() {
            return nextDate();
        }
    }

    @Override
    public Date get_Item(int index) {
        // The index goes unchanged to the wrapped list, so range checks are whatever that list
        // does.
        return JavaDateConverter.toJavaDate(dateTimes.get_Item(index));
    }

    @Override
    public int indexOfItem(Date item) {
        return -1;
    }

    @Override
    public void insertItem(int index, Date item) {
        dateTimes.insertItem(index, JavaDateConverter.fromJavaDate(item));
    }

    @Override
    public void removeAt(int index) {
        dateTimes.removeAt(index);
    }

    @Override
    public void set_Item(int index, Date value) {
        dateTimes.set_Item(index, JavaDateConverter.fromJavaDate(value));
    }
}

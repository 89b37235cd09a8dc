/*
 * Presents a list of internal DateTime values as a list of java.util.Date, converting with
 * DateTimeConverter on every write and every read. Each operation goes straight to the wrapped
 * list, so the wrapper keeps no copy and changes show through both views. DateEnumerator converts
 * items one at a time as iteration advances.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Date;
import java.util.Iterator;

public class DateTimeListWrapper implements com.aspose.email.system.collections.generic.IGenericList<java.util.Date> {
    /**
     * The caller's list, stored by reference in the constructor and never replaced.
     */
    private final IGenericList<com.aspose.email.system.DateTime> items;

    public DateTimeListWrapper(IGenericList<com.aspose.email.system.DateTime> instance) {
        items = instance;
    }

    @Override
    public void addItem(Date date) {
        DateTime value = DateTimeConverter.fromJavaDate(date);
        items.addItem(value);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean containsItem(Date date) {
        DateTime value = DateTimeConverter.fromJavaDate(date);
        Iterator<DateTime> iterator = items.iterator();
        while (iterator.hasNext()) {
            DateTime dateTime = iterator.next();
            // Only the stored value is moved to universal time before the test; the argument is
            // compared exactly as fromJavaDate returned it.
            if (dateTime.toUniversalTime().equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void copyToTArray(Date[] array, int index) {
        throw new NotImplementedException();
    }

    @Override
    public boolean isReadOnly() {
        return items.isReadOnly();
    }

    @Override
    public boolean removeItem(Date value) {
        DateTime dateTime = DateTimeConverter.fromJavaDate(value);
        // Removal leaves matching to the backing list's own equality, without the universal-time
        // step that containsItem applies.
        return items.removeItem(dateTime);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public IGenericEnumerator<Date> iterator() {
        // Each call wraps a fresh enumerator of the backing list, so no date is converted until
        // next is called.
        return new DateEnumerator(items.iterator());
    }

    /**
     * Implements the raw interface, so next returns Object; callers that want a typed result can
     * use nextDate.
     */
    class DateEnumerator implements IGenericEnumerator {
        private final IGenericEnumerator<DateTime> enumerator;

        public DateEnumerator(IGenericEnumerator<DateTime> enumerator) {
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
            // The backing enumerator's next is called before conversion, so an exhausted
            // enumerator fails there rather than in the converter.
            DateTime value = enumerator.next();
            return DateTimeConverter.toJavaDate(value);
        }

        @Override
        public Object next() {
            return nextDate();
        }
    }

    @Override
    public Date get_Item(int index) {
        // Index checks are left to the backing list, and the DateTime found there is converted on
        // each call.
        DateTime value = items.get_Item(index);
        return DateTimeConverter.toJavaDate(value);
    }

    @Override
    public int indexOfItem(Date item) {
        // lookup by value is not supported
        return -1;
    }

    @Override
    public void insertItem(int index, Date item) {
        DateTime value = DateTimeConverter.fromJavaDate(item);
        items.insertItem(index, value);
    }

    @Override
    public void removeAt(int index) {
        items.removeAt(index);
    }

    @Override
    public void set_Item(int index, Date value) {
        DateTime dateTime = DateTimeConverter.fromJavaDate(value);
        items.set_Item(index, dateTime);
    }
}

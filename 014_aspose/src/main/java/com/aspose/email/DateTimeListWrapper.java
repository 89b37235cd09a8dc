/*
 * Presents a list of DateTime values as a list of java.util.Date values by converting each
 * argument with JavaDateConverter.fromJavaDate on the way in and each stored value with toJavaDate
 * on the way out. The wrapper keeps no dates of its own: every call goes straight to the wrapped
 * list, so changes made through either object show in the other.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Date;

// Presents a list of DateTime values as a list of java.util.Date values
public class DateTimeListWrapper implements IGenericList<Date> {

    /**
     * The backing list all operations delegate to; size, read-only state and index bounds come
     * from it.
     */
    private final IGenericList<com.aspose.email.system.DateTime> items;

    public DateTimeListWrapper(IGenericList<com.aspose.email.system.DateTime> instance) {
        items = instance;
    }

    public void addItem(Date value)
    {
        items.addItem(JavaDateConverter.fromJavaDate(value));
    }

    public void clear()
    {
        items.clear();
    }

    public boolean containsItem(Date value)
    {
        // The argument is converted once before the loop, not once for each element.
        DateTime date = JavaDateConverter.fromJavaDate(value);
        for (DateTime item: items) {
            // Each stored value is turned into universal time before equals, so a match depends on
            // both sides then holding the same instant and kind.
            if (item.toUniversalTime().equals(date))
            {
                return true;
            }
        }
        return false;
    }

    public void copyToTArray(Date[] array, int arrayIndex)
    {
        throw new NotImplementedException();
    }

    public boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    public boolean removeItem(Date value)
    {
        return items.removeItem(JavaDateConverter.fromJavaDate(value));
    }

    public int size()
    {
        return items.size();
    }

    public IGenericEnumerator<Date> iterator()
    {
        // Elements are converted one at a time as they are read, so no second list of Date values
        // is built.
        return new DateTimeEnumerator(items.iterator());
    }

    /**
     * hasNext, reset, remove and dispose pass through to the wrapped enumerator; only next
     * converts, through nextDate.
     */
    class DateTimeEnumerator implements IGenericEnumerator {

        private final IGenericEnumerator<DateTime> enumerator;

        public DateTimeEnumerator(IGenericEnumerator<DateTime> enumerator) {
            this.enumerator = enumerator;
        }

        public boolean hasNext() {
            return enumerator.hasNext();
        }

        public void reset() {
            enumerator.reset();
        }

        public void remove() {
            enumerator.remove();
        }

        public void dispose() {
            enumerator.dispose();
        }

        public Date nextDate() {
            return JavaDateConverter.toJavaDate(enumerator.next());
        }

        public Object next() {
            return nextDate();
        }
    }

    public Date get_Item(int index) {
        // The stored DateTime at index is converted on each read, so the caller gets a Date built
        // for that call.
        return JavaDateConverter.toJavaDate(items.get_Item(index));
    }

    public int indexOfItem(Date item) {
        return -1;
    }

    public void insertItem(int index, Date item) {
        items.insertItem(index, JavaDateConverter.fromJavaDate(item));
    }

    public void removeAt(int index) {
        items.removeAt(index);
    }

    public void set_Item(int index, Date value) {
        items.set_Item(index, JavaDateConverter.fromJavaDate(value));
    }
}

/*
 * Keeps an ordered list of customer events by handing every list operation to one backing generic
 * list. It also offers birthday and anniversary properties that work on whole events. A getter
 * finds the first event in the shared birthday or anniversary category and converts its date to a
 * Java Date. A setter replaces that event, or removes it when given null. Each replaced event is
 * put at the front of the list, so the next lookup finds it first.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Date;

/**
 * Represents a list of {@link CustomerEvent}.
 * 
 */
public class EventList implements IGenericList<CustomerEvent> {
    /**
     * Gets anniversary date.
     */
    public final Date getAnniversary() {
        return DateTime.toJava(findAnniversary());
    }

    /**
     * Scans in list order and returns the date of the first event whose category matches.
     * Categories match by their text, so any category built with the same text counts, not only
     * the shared instance. Returns null when no event matches.
     */
    DateTime findAnniversary() {
        for (CustomerEvent e : this) {
            if (EventCategory.op_Equality(e.getCategory(), EventCategory.getAnniversary())) {
                return e.getDateTime();
            }
        }
        return null;
    }

    /**
     * Sets anniversary date.
     */
    public final void setAnniversary(Date value) {
        setAnniversaryTime(DateTime.fromJava(value));
    }

    /**
     * A null value removes the existing anniversary event. Otherwise the event stores
     * value.Clone() rather than value itself. Example: [Birthday b, Anniversary a] with a new
     * value x becomes [Anniversary x, Birthday b].
     */
    void setAnniversaryTime(DateTime value) {
        if (value != null) {
            CustomerEvent anniversaryEvent = new CustomerEvent();
            anniversaryEvent.setCategory(EventCategory.getAnniversary());
            anniversaryEvent.setDateTime(value.Clone());
            replaceEvent(anniversaryEvent);
        } else {
            removeCategory(EventCategory.getAnniversary());
        }
    }

    /**
     * Gets Birthday Date.
     */
    public final Date getBirthday() {
        return DateTime.toJava(findBirthday());
    }

    DateTime findBirthday() {
        for (CustomerEvent e : this) {
            if (EventCategory.op_Equality(e.getCategory(), EventCategory.getBirthday())) {
                return e.getDateTime();
            }
        }
        return null;
    }

    /**
     * Sets Birthday Date.
     */
    public final void setBirthday(Date value) {
        setBirthdayTime(DateTime.fromJava(value));
    }

    /**
     * Same steps as setAnniversaryTime, but for the birthday category.
     */
    void setBirthdayTime(DateTime value) {
        if (value != null) {
            CustomerEvent birthdayEvent = new CustomerEvent();
            birthdayEvent.setCategory(EventCategory.getBirthday());
            birthdayEvent.setDateTime(value.Clone());
            replaceEvent(birthdayEvent);
        } else {
            removeCategory(EventCategory.getBirthday());
        }
    }

    /**
     * Removes only the first event with this category; later duplicates stay. The match is removed
     * after the loop ends, so the list is not changed while its iterator is running. The index
     * lookup matches the event itself, and -1 means nothing is removed.
     */
    final void removeCategory(EventCategory category) {
        CustomerEvent ev = null;
        for (CustomerEvent item : this) {
            if (EventCategory.op_Equality(item.getCategory(), category)) {
                ev = item;
                break;
            }
        }
        if (ev != null) {
            int index = indexOf(ev);
            if (index != -1) {
                removeAt(index);
            }
        }
    }

    /**
     * Removing the old event before inserting at index 0 keeps at most one replacement per call.
     * It also makes the find methods return the new date.
     */
    final void replaceEvent(CustomerEvent newEvent) {
        removeCategory(newEvent.getCategory());
        insert(0, newEvent);
    }

    /**
     * This is the only storage; every member below reads or changes this list.
     */
    private final List<CustomerEvent> items = new List<CustomerEvent>();

    /**
     * Add new item to the collection.
     */
    public final void add(CustomerEvent item) {
        items.addItem(item);
    }

    /**
     * Returns true if collection contains an item.
     */
    public final boolean contains(CustomerEvent item) {
        return items.containsItem(item);
    }

    /**
     * Clear the collection.
     */
    @Override
    public final void clear() {
        items.clear();
    }

    /**
     * Returns the index of specific item.
     */
    public final int indexOf(CustomerEvent item) {
        return items.indexOf(item);
    }

    /**
     * Inserts item at specified index.
     */
    public final void insert(int index, CustomerEvent item) {
        items.insertItem(index, item);
    }

    /**
     * Removes item from collection.
     */
    public final boolean remove(CustomerEvent item) {
        return items.removeItem(item);
    }

    /**
     * Removes item from collection at specified index.
     */
    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    /**
     * Index checks are left to the backing list.
     */
    @Override
    public final CustomerEvent get_Item(int index) {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, CustomerEvent value) {
        items.set_Item(index, value);
    }

    /**
     * Returns whether the collection is read-only.
     */
    @Override
    public final boolean isReadOnly() {
        return items.isReadOnly();
    }

    /**
     * Copies collection elements to specific array.
     */
    public final void copyTo(CustomerEvent[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    /**
     * Returns the size of the collection.
     */
    @Override
    public final int size() {
        return items.size();
    }

    /**
     * Returns the collection iterator.
     */
    @Override
    public final IGenericEnumerator<CustomerEvent> iterator() {
        return items.iterator();
    }

    /**
     * The interface methods forward to the public ones, so both call paths behave the same.
     */
    @Override
    public void addItem(CustomerEvent item) {
        add(item);
    }

    @Override
    public boolean removeItem(CustomerEvent item) {
        return remove(item);
    }

    @Override
    public void insertItem(int index, CustomerEvent item) {
        insert(index, item);
    }

    @Override
    public int indexOfItem(CustomerEvent item) {
        return indexOf(item);
    }

    @Override
    public boolean containsItem(CustomerEvent item) {
        return contains(item);
    }

    @Override
    public void copyToTArray(CustomerEvent[] array, int index) {
        copyTo(array, index);
    }
}

/*
 * Wraps an ArrayList so that its elements can still be read, overwritten, reversed and sorted, but
 * its size cannot change. Every member that would add, remove, clear or resize throws
 * NotSupportedException with the message from getUnsupportedMessage, and all other members fall
 * through to plain delegation.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.NotSupportedException;

class FixedSizeArrayList extends ArrayListWrapper {

    public FixedSizeArrayList(ArrayList arrayList) {
        super(arrayList);
    }

    /**
     * Subclasses override this to supply their own message; every throwing member here calls it,
     * so one override reaches them all.
     */
    protected String getUnsupportedMessage() {
        return ArrayListMessages.decode("");
    }

    /**
     * Capacity can still be read; only setting it is refused.
     */
    public int getCapacity() {
        return super.getCapacity();
    }

    public void setCapacity(int value) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public boolean isFixedSize() {
        return true;
    }

    public int addItem(Object value) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void addRange(ICollection c) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void clear() {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void insertItem(int index, Object value) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void insertRange(int index, ICollection c) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void insertRange(int i, Object[] array) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void removeItem(Object value) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void removeAt(int index) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void removeRange(int index, int count) {
        throw new NotSupportedException(getUnsupportedMessage());
    }

    public void trimToSize() {
        throw new NotSupportedException(getUnsupportedMessage());
    }

}

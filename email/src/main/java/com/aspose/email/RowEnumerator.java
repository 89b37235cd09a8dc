/*
 * Adapts an Iterator taken from the owning DataRowCollection to IEnumerator, casting each element
 * to DataRow; reset swaps in a new iterator from the owner.
 */
package com.aspose.email;

import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class RowEnumerator implements IEnumerator {
    final DataRowCollection owner;
    private Iterator iterator;

    public RowEnumerator(DataRowCollection owner) {
        this.owner = owner;
        this.iterator = owner.iterator();
    }

    public void remove() {
        iterator.remove();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Fails with ClassCastException if the iterator yields anything but a DataRow.
     */
    public DataRow nextRow() {
        return (DataRow)iterator.next();
    }

    public void reset() {
        iterator = owner.iterator();
    }

    public Object next() {
        return nextRow();
    }

}

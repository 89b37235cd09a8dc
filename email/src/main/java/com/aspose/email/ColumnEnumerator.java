/*
 * Adapts an Iterator taken from the owning DataColumnCollection to IEnumerator, casting each
 * element to DataColumn; reset swaps in a new iterator from the owner.
 */
package com.aspose.email;

import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class ColumnEnumerator implements IEnumerator {
    final DataColumnCollection owner;
    private Iterator iterator;

    public ColumnEnumerator(DataColumnCollection owner) {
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
     * Fails with ClassCastException if the iterator yields anything but a DataColumn.
     */
    public DataColumn nextColumn() {
        return (DataColumn)iterator.next();
    }

    public void reset() {
        iterator = owner.iterator();
    }

    public Object next() {
        return nextColumn();
    }
}

/*
 * Presents the values of a Hashtable as a collection that reads the table directly. Size, sync
 * root and the synchronized flag come straight from the table. Iteration uses a
 * HashtableEnumerator in value mode, and copyTo checks its arguments before the table does the
 * copying.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

// Collection enumerating all values in the hashtable.
@SuppressWarnings("unchecked")
class ValueCollection implements ICollection, IEnumerable {
    private Hashtable table;

    ValueCollection(Hashtable hashtable) {
        table = hashtable;
    }

    @Override
    public void copyTo(Array array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(IEnumerable$IHashCodeProvider.decode(""),
                    IEnumerable$IHashCodeProvider.decode(""));
        }
        if (array.getRank() != 1) {
            throw new ArgumentException(IEnumerable$IHashCodeProvider.decode(""));
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    IEnumerable$IHashCodeProvider.decode(""), IEnumerable$IHashCodeProvider.decode(""));
        }
        // The room after arrayIndex must hold every value. For example, length 5 and index 2 leave
        // 3 places, so a table of 4 entries is rejected.
        if (array.getLength() - arrayIndex < table.size()) {
            throw new ArgumentException(
                    IEnumerable$IHashCodeProvider.decode(""));
        }
        table.copyValuesTo(array, arrayIndex);
    }

    @Override
    public IEnumerator iterator() {
        // Each call builds a new enumerator, which fails once the table is changed after it was
        // created.
        return new HashtableEnumerator(table, HashtableEnumerator.VALUE_ENUM_MODE);
    }

    @Override
    public int size() {
        return table.size();
    }

    @Override
    public boolean isSynchronized() {
        return table.isSynchronized();
    }

    @Override
    public Object getSyncRoot() {
        return table.getSyncRoot();
    }

}

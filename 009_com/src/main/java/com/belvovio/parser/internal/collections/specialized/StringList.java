/*
 * Holds an ordered list of strings in an untyped ArrayList2 and casts back to String on reads. It
 * offers copy methods for both String[] and SystemArray targets. The String[] overload wraps the
 * array and hands it to the SystemArray overload, so both share the empty-list shortcut.
 */
package com.belvovio.parser.internal.collections.specialized;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public class StringList implements ICollection<String>, Enumerable<String> {
    private ArrayList2 innerList = new ArrayList2();

    public String get_Item(int index) {
        return (String) innerList.get_Item(index);
    }

    @Override
    public int size() {
        return innerList.size();
    }

    public int addItem(String value) {
        return innerList.addItem(value);
    }

    public void addRange(String[] value) {
        // A null array is rejected before it is wrapped and added.
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        innerList.addRange(SystemArray.wrap(value));
    }

    public boolean contains(String value) {
        return innerList.contains(value);
    }

    public void copyTo(String[] array, int index) {
        copyTo(SystemArray.wrap(array), index);
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    public void removeAt(int index) {
        innerList.removeAt(index);
    }

    /**
     * The list itself is the object that callers synchronize on.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        // Returns at once for an empty list, so in that case the target array and index are
        // neither checked nor touched.
        if (innerList.size() == 0)
            return;
        innerList.copyTo(array, index);
    }

    @Override
    public IEnumerator iterator() {
        return innerList.iterator();
    }
}

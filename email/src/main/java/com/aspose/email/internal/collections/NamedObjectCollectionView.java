/*
 * Presents the names of the owning collection's entries as a collection of their own. copyTo reads
 * the owner's package-private entries list directly and writes each name in insertion order, while
 * size, sync root and iteration all delegate to the owner.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

@SuppressWarnings({"rawtypes", "unchecked"})
public class NamedObjectCollectionView implements ICollection, IEnumerable {
    
	private NamedObjectCollection owner;

    NamedObjectCollectionView(NamedObjectCollection owner) {
        this.owner = owner;
    }

    @Override
    public void copyTo(Array array, int arrayIndex) {
    	ArrayList entries = this.owner.entries;

        // A null target is accepted silently only when the owner holds no entries; otherwise it is
        // rejected.
        if (null == array) {
            if(this.owner != null && this.owner.size() > 0){
                throw new ArgumentNullException(e$c$c.j(""));
            }
            return;
        }

        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(e$c$c.j(""));
        }

        // The start index must fall inside the array, except that an empty array passes here and
        // is left to the capacity test below.
        if (array.getLength() > 0 && arrayIndex >= array.getLength()) {
            throw new ArgumentException(e$c$c.j(""));
        }

        // For example, a 5-slot array, start index 3 and 3 entries give 3 + 3 = 6 > 5, so this
        // throws.
        if (arrayIndex + entries.size() > array.getLength()) {
            throw new ArgumentException(e$c$c.j(""));
        }

        if (array != null && array.getRank() > 1) {
            throw new ArgumentException(e$c$c.j(""));
        }
        
        Object[] objArray = (Object[]) Array.unboxing(array);
        for (int i = 0; i < entries.size(); i++) {
            // Names, not values, are copied, with duplicates and null names included, since the
            // owner's add appends every entry.
            objArray[arrayIndex++] = ((NamedValue) entries.get_Item(i)).name;
        }
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this.owner;
    }

    @Override
    public int size() {
        return this.owner.size();
    }

    @Override
    public IEnumerator iterator() {
        return new ItemEnumerator(this.owner);
    }
}

/*
 * Walks a leaf's entries in descending order: the extra entries from last to first, then the
 * occupied inline slots from 16 down to 1. Like the forward enumerator, it is its own iterable,
 * hasNext moves and fills the reused current entry, and next returns it. dispose drops the extra
 * array, so a later reset sets the cursor to 17 and walks the inline slots only.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseIndexEnumerator implements IGenericEnumerable<IndexEntry>, IGenericEnumerator {
    TwoBitFlags slots;
    IndexEntry[] extra;
    int index;
    IndexEntry current;

    ReverseIndexEnumerator(IndexLeaf leaf) {
        slots = new TwoBitFlags();
        current = new IndexEntry();
        leaf.getFlags().readInto(slots);
        extra = leaf.owner.nodes[leaf.getNodeIndex()].extraEntries;
        // Starts one past the last position: with 3 extra entries the cursor is 20, and the first
        // hasNext yields extra[2].
        index = 17 + (((extra != null) ? extra.length : 0));
        IndexEntry.EMPTY.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<IndexEntry> iterator() {
        return this;
    }

    public final IndexEntry getCurrent() {
        return current;
    }

    // Walks the extra entries first, then the inline slots, both backwards
    @Override
    public final boolean hasNext() {
        // A cursor of 17 or less means the extras are used up. The loop decrements before testing,
        // so slots 16 down to 1 are read and slot 0 is not.
        if (index <= 17) {
            while (index > 1) {
                index--;
                if (slots.isSecondBitSet(index)) {
                    current.set(index, new PackedValue(slots.isFirstBitSet(index)));
                    return true;
                }
            }
            IndexEntry.EMPTY.copyTo(current);
            return false;
        } else {
            // From 20, calls yield extra[2], extra[1] and extra[0] at cursors 19, 18 and 17, after
            // which the slot branch takes over.
            index--;
            extra[index - 17].copyTo(current);
            return true;
        }
    }

    @Override
    public final void reset() {
        index = 17 + (((extra != null) ? extra.length : 0));
        IndexEntry.EMPTY.copyTo(current);
    }

    @Override
    public final void dispose() {
        extra = null;
    }


    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}

/*
 * Walks a leaf's entries in ascending order: first the occupied inline slots, then the node's
 * extra entries. The enumerator is its own iterable. hasNext advances and fills current, and next
 * just returns current, so hasNext must be called before each next. Every item is written into the
 * same reused IndexEntry, so a caller that keeps a value must copy it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardIndexEnumerator implements IGenericEnumerable<IndexEntry>, IGenericEnumerator {
    /**
     * Copy of the leaf's flags; a set second bit marks a slot as present and the first bit becomes
     * that slot's packed value.
     */
    TwoBitFlags slots;
    IndexEntry[] extra;
    /**
     * Cursor: 0 before the start, 1 to 16 for inline slots, 17 and up for extra[index - 17].
     */
    int index;
    IndexEntry current;

    ForwardIndexEnumerator(IndexLeaf leaf) {
        slots = new TwoBitFlags();
        current = new IndexEntry();
        leaf.getFlags().readInto(slots);
        extra = leaf.owner.nodes[leaf.getNodeIndex()].extraEntries;
        index = 0;
        IndexEntry.EMPTY.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<IndexEntry> iterator() {
        return this;
    }

    public final IndexEntry getCurrent() {
        return current;
    }

    // Walks the inline slots first, then the extra entries
    @Override
    public final boolean hasNext() {
        // index is incremented before the test, so slots 1 to 16 are visited and slot 0 never is.
        while (index < 16) {
            index++;
            if (slots.isSecondBitSet(index)) {
                current.set(index, new PackedValue(slots.isFirstBitSet(index)));
                return true;
            }
        }

        // With 2 extra entries, successive calls move index to 17 and 18, yielding extra[0] and
        // extra[1]; the next call reaches 19, fails the inner test and ends.
        if (extra != null && index < 17 + extra.length) {
            index++;
            if (index < 17 + extra.length) {
                extra[(index) - 17].copyTo(current);
                return true;
            }
        }

        // current is cleared at the end so no stale entry remains visible after the last item.
        IndexEntry.EMPTY.copyTo(current);
        return false;
    }

    @Override
    public final void reset() {
        index = 0;
        IndexEntry.EMPTY.copyTo(current);
    }

    @Override
    public final void dispose() {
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

/*
 * Walks the same properties as the forward enumerator in reverse: extra values from last to first,
 * then set flag slots from 16 down to 1. The constructor and reset place index one past the last
 * extra value. hasNext moves it down and fills current, which next and getCurrent just return.
 * dispose drops the items reference.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReversePropertyEnumerator implements IGenericEnumerable<TaggedValue>, IGenericEnumerator {

    SlotFlags flags = new SlotFlags();
    TaggedValue[] items;

    // Positions above 17 address the extra values, lower ones the flag slots
    int index;
    TaggedValue current = new TaggedValue();

    ReversePropertyEnumerator(Node2 node) {
        node.getSlotFlags().copyTo(flags);
        items = node.store.entries[node.getEntryIndex()].extraValues;
        this.index = 17 + ((items != null) ? items.length : 0);
        TaggedValue.empty.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<TaggedValue> iterator() {
        return this;
    }

    public final TaggedValue getCurrent() {
        return current;
    }

    @Override
    public final boolean hasNext() {
        // With two items, index starts at 19 and the first two calls return items[1] and items[0],
        // leaving index at 17; later calls scan slots 16 down to 1.
        if (index <= 17) {
            while (index > 1) {
                index--;
                if (flags.isSet(index)) {
                    current.set(index, new PoolKey(flags.get(index)));
                    return true;
                }
            }
            TaggedValue.empty.copyTo(current);
            return false;
        } else {
            index--;
            items[index - 17].copyTo(current);
            return true;
        }
    }

    @Override
    public final void reset() {
        index = 17 + ((items != null) ? items.length : 0);
        TaggedValue.empty.copyTo(current);
    }

    @Override
    public final void dispose() {
        items = null;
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

/*
 * Walks a node's properties forward: first each set flag slot from 1 to 16, turned into a value
 * keyed by a PoolKey, then each entry of the node's extraValues array. hasNext does all the moving
 * and fills current; next and getCurrent only return it, so callers must call hasNext first.
 * iterator returns this same object, so a second pass needs reset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class PropertyEnumerator implements IGenericEnumerable<TaggedValue>, IGenericEnumerator {

    SlotFlags flags = new SlotFlags();
    TaggedValue[] items;

    // Positions up to 16 address the flag slots, from 17 on the extra values
    int index;
    TaggedValue current = new TaggedValue();

    PropertyEnumerator(Node2 node) {
        node.getSlotFlags().copyTo(flags);
        items = node.store.entries[node.getEntryIndex()].extraValues;
        this.index = 0;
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
        while (index < 16) {
            index++;
            if (flags.isSet(index)) {
                current.set(index, new PoolKey(flags.get(index)));
                return true;
            }
        }
        // Reached with index 16 once the slots are used up; the first call moves it to 17 and
        // reads items[0]. With three items, positions 17, 18 and 19 return items 0, 1 and 2, and
        // the move to 20 ends the walk.
        if (items != null && index < items.length + 17) {
            index++;
            if (index < items.length + 17) {
                items[index - 17].copyTo(current);
                return true;
            }
        }
        TaggedValue.empty.copyTo(current);
        return false;
    }

    @Override
    public final void reset() {
        index = 0;
        TaggedValue.empty.copyTo(current);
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

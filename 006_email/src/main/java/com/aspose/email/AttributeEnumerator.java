/*
 * Walks a tree node's attributes in ascending order: first the defined slots among sixteen two-bit
 * flags, then the node's own attribute array. hasNext does the advancing and fills the shared
 * current object, while next only returns it, so call hasNext exactly once before each next.
 * iterator returns this same instance, so a second pass needs reset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class AttributeEnumerator implements IGenericEnumerable, IGenericEnumerator
{
    TwoBitFlags state;
    /**
     * Cursor position: 0 before the start, 1 to 16 for flag slots, and 17 and up for
     * children[remaining - 17].
     */
    int remaining;
    AttributeSpec current;
    AttributeSpec[] children;

    AttributeEnumerator(TreeNodeRef focus)
    {
        state = new TwoBitFlags();
        current = new AttributeSpec();
        focus.getAttributes().copyTo(state);
        children = focus.tree.nodes[focus.getIndex()].attributes;
        remaining = 0;
        AttributeSpec.EMPTY.copyTo(current);
    }


    @Override
    public final IGenericEnumerator iterator()
    {
        return this;
    }

    public final AttributeSpec getCurrent()
    {
        return current;
    }

    @Override
    public final boolean hasNext()
    {
        while (remaining < 0x10)
        {
            ++remaining;
            if (state.isDefined(remaining))
            {
                current.set(remaining, new PackedMeasure(state.isTrue(remaining)));
                return true;
            }
        }

        // With three children, successive calls move remaining from 16 to 17, 18 and 19, copying
        // children[0] to children[2]; the call that reaches 20 falls through to the end.
        if (children != null && remaining < children.length + 0x11)
        {
            ++remaining;
            if (remaining < children.length + 0x11)
            {
                children[remaining - 0x11].copyTo(current);
                return true;
            }
        }

        AttributeSpec.EMPTY.copyTo(current);
        return false;
    }

    @Override
    public final void reset()
    {
        remaining = 0;
        AttributeSpec.EMPTY.copyTo(current);
    }

    @Override
    public final void dispose()
    {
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

/*
 * Walks the same attributes as the forward enumerator but in reverse: the node's attribute array
 * from last to first, then the defined flag slots from 16 down to 1. hasNext advances and fills
 * current while next only returns it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseAttributeEnumerator implements IGenericEnumerable, IGenericEnumerator
{
    TwoBitFlags state;
    int remaining;
    AttributeSpec current;
    AttributeSpec[] children;

    ReverseAttributeEnumerator(TreeNodeRef focus)
    {
        state = new TwoBitFlags();
        current = new AttributeSpec();
        focus.getAttributes().copyTo(state);
        children = focus.tree.nodes[focus.getIndex()].attributes;
        // Starts one past the last child: with three children remaining is 20, and the first
        // hasNext moves it to 19 and copies children[2].
        remaining = 0x11 + (children != null ? children.length : 0);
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
        // At 17 or below only flag slots remain; the loop tests 16 down to 1 and stops once
        // remaining is 1.
        if (remaining <= 0x11)
        {
            while (remaining > 1)
            {
                --remaining;
                if (state.isDefined(remaining))
                {
                    current.set(remaining, new PackedMeasure(state.isTrue(remaining)));
                    return true;
                }
            }

            AttributeSpec.EMPTY.copyTo(current);
        }
        else
        {
            --remaining;
            children[remaining - 0x11].copyTo(current);
            return true;
        }
        return false;
    }

    @Override
    public final void reset()
    {
        remaining = 0x11 + (children != null ? children.length : 0);
        AttributeSpec.EMPTY.copyTo(current);
    }

    @Override
    public final void dispose()
    {
        // After dispose, reset counts no children, so a later pass yields flag slots only.
        children = null;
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

/*
 * Iterates over the ancestors of a starting node, from the outermost down, and ends at the
 * starting node itself. The ancestor list is collected lazily on the first moveNext or size call.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.Collections.ArrayList;

class DtdRepeatNode extends SimpleNodeIterator {
    private NodeNavigator iterator;
    private ArrayList items;
    private int index;

    public DtdRepeatNode(BaseNodeIterator prototype) {
        super(prototype);
        iterator = prototype.getCurrent().copy();
    }

    private DtdRepeatNode(DtdRepeatNode other) {
        super(other, true);
        // The starting navigator is shared between copies rather than copied. The collected list
        // is deep cloned and the index copied, so each copy advances on its own.
        iterator = other.iterator;
        if (other.items != null)
            items = (ArrayList) other.items.deepClone();
        index = other.index;
    }

    @Override
    public NodeIterator copy() {
        return new DtdRepeatNode(this);
    }

    private void loadItems() {
        items = new ArrayList();
        NodeNavigator item = iterator.copy();
        // Climbs until the node type is 0 or there is no parent, storing each parent nearest
        // first. The index then starts one past the last item.
        while (item.getNodeType() != 0 && item.moveToParent()) {
            items.addItem(item.copy());
        }
        index = items.size();
    }

    // Yields the collected parents from the outermost inward, then the starting node.
    @Override
    public boolean moveNext() {
        if (items == null)
            loadItems();
        if (index == -1)
            return false;
        // With two parents, index starts at 2. The calls yield items[1], then items[0], then the
        // start node, which leaves index at -1 so the next call returns false.
        if (index-- == 0) {
            current.moveTo(iterator);
        } else {
            current.moveTo((NodeNavigator) items.get_Item(index));
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        if (items == null)
            loadItems();
        return items.size() + 1;
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}

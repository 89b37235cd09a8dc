package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * A BufferedBase with its own size and offset that also holds child BufferedBase items in a list.
 */
class SpanCollection extends BufferedBase {
    private final ExpressionList2 items;

    public SpanCollection(int size, int offset) {
        super(size, offset);
        items = new ExpressionList2();
    }

    public final int getCount() {
        return items.size();
    }

    public final void addItem(BufferedBase item) {
        items.addItem(item);
    }

    public final BufferedBase getItemAt(int index) {
        return items.get_Item(index);
    }

    /**
     * Returns the list itself, so changes made through it show up in getCount and getItemAt.
     */
    public final IGenericEnumerable<BufferedBase> getItems() {
        return items;
    }
}

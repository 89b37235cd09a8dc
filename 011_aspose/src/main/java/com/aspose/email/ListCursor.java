/*
 * A small value-type handle that pairs a SegmentWriter with an index into that writer's encoder
 * items. The count, item, add and clear methods all work on the writer's shared stack, and
 * saveValue stores the stack's combined value into the encoder item at the held index. Copies and
 * clones keep a reference to the same writer, so edits through any copy reach the same stack. Two
 * cursors are equal when they refer to equal writers and hold the same index.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

class ListCursor extends Struct {

    private SegmentWriter state;
    private int index;

    ListCursor(SegmentWriter state, int index) {
        this.state = state;
        this.index = index;
    }

    final int getCount() {
        return state.stack.size();
    }

    final CssValue getItem(int index) {
        return state.stack.get(index);
    }

    final void addItem(CssValue item) {
        // Stores the result of item.copy() rather than the caller's object itself.
        state.stack.add(item.copy());
    }

    final void saveValue() {
        // The held index must be a valid position in encoder.items, otherwise the array access
        // throws.
        state.encoder.items[index].value = state.stack.toValue();
    }

    final void clearItems() {
        state.stack.clear();
    }

    public final void copyTo(ListCursor result) {
        // Only the reference to the writer is copied, so both cursors share one stack.
        result.state = this.state;
        result.index = this.index;
    }

    private ListCursor copy() {
        ListCursor result = new ListCursor();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object result) {
        copyTo((ListCursor) result);
    }

    private static boolean assertionsDisabled = !ListCursor.class.desiredAssertionStatus();

    public boolean equals(Object other) {
        // When assertions are enabled, a null argument raises AssertionError instead of reaching
        // the null check below, which returns false.
        if (!assertionsDisabled && other == null) {
            throw new AssertionError();
        }
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof ListCursor)) {
            return false;
        }
        return ObjectUtil.equals(((ListCursor) other).state, this.state)
                && ((ListCursor) other).index == this.index;
    }

    public ListCursor() {
    }
}

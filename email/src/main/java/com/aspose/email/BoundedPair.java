/*
 * Passes start and end to BaseItem and holds two child items, left and right, which are fixed at
 * construction and exposed through getters.
 */
package com.aspose.email;

class BoundedPair extends BaseItem {
    final BaseItem left;
    final BaseItem right;

    public BoundedPair(int start, int end, BaseItem left, BaseItem right) {
        super(start, end);
        this.left = left;
        this.right = right;
    }

    public final BaseItem getLeft() {
        return left;

    }

    public final BaseItem getRight() {
        return right;

    }

}

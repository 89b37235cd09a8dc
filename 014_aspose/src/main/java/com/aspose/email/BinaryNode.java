/*
 * A BaseItem with two child items and a second weight: position and weight go to BaseItem, while
 * getWeight returns the separate rightWeight argument.
 */
package com.aspose.email;

class BinaryNode extends BaseItem {
    private final BaseItem left;
    private final BaseItem right;
    private final int weight;

    public BinaryNode(int position, int weight, BaseItem left, int rightWeight, BaseItem right) {
        super(position, weight);
        this.left = left;
        this.right = right;
        this.weight = rightWeight;
    }

    public final BaseItem getLeft() {
        return this.left;
    }

    public final BaseItem getRight() {
        return this.right;
    }

    public final int getWeight() {
        return this.weight;
    }
}

/*
 * Range node that pairs two child ranges with the left and right values passed to AbstractRange's
 * constructor; both children are fixed at construction.
 */
package com.aspose.email;

class PairNode extends AbstractRange {

    final AbstractRange first;

    public final AbstractRange getFirst() {
        return first;
    }

    final AbstractRange second;

    public final AbstractRange getSecond() {
        return second;
    }

    public PairNode(int left, int right, AbstractRange first,
            AbstractRange second) {
        super(left, right);
        this.first = first;
        this.second = second;
    }
}

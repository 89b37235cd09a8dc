/*
 * Chain node holding a point, an integer index and a link to one other node; the point passes
 * through Vector2.copy() both when stored and when read, and getX and getY read it through
 * getPoint.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public final class ChainNode {
    private Vector2 point = new Vector2();
    private ChainNode parent;
    private int index;

    public final Vector2 getPoint() {
        return point.copy();
    }

    public final void setPoint(Vector2 value) {
        point = value.copy();
    }

    public final ChainNode getParent() {
        return parent;
    }

    public final void setParent(ChainNode value) {
        parent = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final float getX() {
        return getPoint().getX();
    }

    public final float getY() {
        return getPoint().getY();
    }

    public ChainNode(Vector2 vertex, int ind) {
        setPoint(vertex.copy());
        setIndex(ind);
    }

    // Inserts n directly after this node in the chain.
    public final void splice(ChainNode n) {
        // Order matters: this node's old parent must be handed to n first, because setting this
        // node's parent first would make n its own parent.
        n.setParent(getParent());
        setParent(n);
    }
}

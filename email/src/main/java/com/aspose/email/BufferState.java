/*
 * Mutable holder of buffer bookkeeping: position, limit, capacity and mark counters, start and end
 * bounds, head and tail nodes, and an integer state. Every setter stores its value as given, and
 * nothing here checks position, limit and capacity against each other.
 */
package com.aspose.email;

class BufferState {
    public final int getState() {
        return state;
    }

    public final void setState(int value) {
        state = value;
    }

    private long position;

    private long limit;

    private long capacity;

    private long mark;


    /**
     * Both bounds begin at -1 and have only setters here, so nothing in this class reads them
     * back.
     */
    private long start = -1;
    private long end = -1;

    private Node head;

    private Node tail;

    private int state;

    public final void setStart(long value) {
        start = value;
    }

    public final Node getTail() {
        return tail;
    }

    public final void setTail(Node value) {
        tail = value;
    }

    public final Node getHead() {
        return head;
    }

    public final void setHead(Node value) {
        head = value;
    }

    public final long getMark() {
        return mark;
    }

    public final void setMark(long value) {
        mark = value;
    }

    public final long getCapacity() {
        return capacity;
    }

    public final void setCapacity(long value) {
        capacity = value;
    }

    public final void setEnd(long value) {
        end = value;
    }

    public final long getLimit() {
        return limit;
    }

    public final void setLimit(long value) {
        limit = value;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }
}

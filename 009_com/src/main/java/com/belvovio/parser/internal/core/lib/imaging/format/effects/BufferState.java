/*
 * Holds an int array plus two separate int values, size and count, behind plain accessors;
 * deepClone copies all three into a new instance.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;

public class BufferState implements IDeepCloneable {
    private int[] data;
    private int size;
    private int count;

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public Object deepClone() {
        BufferState self = new BufferState();
        self.size = this.size;
        self.count = this.count;
        // Cloning the array means later writes to either copy do not reach the other; a null array
        // throws NullPointerException here.
        self.data = this.data.clone();
        return self;
    }
}

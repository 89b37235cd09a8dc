/*
 * Holds two ints and four shorts, set only by the constructor with no checks. Getters expose five
 * of them; extra has none.
 */
package com.belvovio.parser.internal.c.a.e.i.av;

/**
 * Holds two int and four short values
 */
public class Bounds {
    private int left;
    private int top;
    private short width;
    private short height;
    private short depth;

    private short extra;

    /**
     * Values are kept as passed; negative or zero sizes are accepted.
     */
    public Bounds(int l, int t, short w, short h, short d, short e) {
        left = l;
        top = t;
        width = w;
        height = h;
        depth = d;

        extra = e;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }

    public short getDepth() {
        return depth;
    }
}

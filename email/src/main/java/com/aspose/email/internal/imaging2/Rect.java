package com.aspose.email.internal.imaging2;

/**
 * A rectangle of whole pixels: left, top, width and height (right and bottom are exclusive).
 * A value type: copy() and copyTo hand out copies.
 */
public class Rect {
    private int x;
    private int y;
    private int width;
    private int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Rect fromLTRB(int left, int top, int right, int bottom) {
        return new Rect(left, top, right - left, bottom - top);
    }

    /** The overlap of a and b; an empty rectangle (all zero) where they do not overlap. */
    public static Rect intersect(Rect a, Rect b) {
        int left = Math.max(a.x, b.x);
        int top = Math.max(a.y, b.y);
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right < left || bottom < top) {
            return new Rect();
        }
        return fromLTRB(left, top, right, bottom);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public Rect copy() {
        Rect copy = new Rect();
        copyTo(copy);
        return copy;
    }

    public void copyTo(Rect target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rect)) {
            return false;
        }
        Rect other = (Rect) obj;
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }
}

/*
 * Stores start coordinates, an end X, a bounds buffer created with the object, and either text or
 * raw bytes for a node copied from another Shape2. The two setData overloads write different
 * fields, chosen by the static type of the argument.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class Comment extends ShapeBase {

    private int startX;
    private int startY;
    private int endX;
    private DataBuffer commentBounds = new DataBuffer();
    private String text;
    private byte[] data;

    public Comment(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final int getStartX() {
        return this.startX;
    }

    public final void setStartX(int startX) {
        this.startX = startX;
    }

    public final int getStartY() {
        return this.startY;
    }

    public final void setStartY(int startY) {
        this.startY = startY;
    }

    public final int getEndX() {
        return this.endX;
    }

    public final void setEndX(int endX) {
        this.endX = endX;
    }

    public final DataBuffer getCommentBounds() {
        return this.commentBounds;
    }

    /**
     * Passes the held bounds buffer to the argument's copyTo, so a null argument throws
     * NullPointerException.
     */
    public final void copyCommentBoundsTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.commentBounds);
    }

    public final String getText() {
        return this.text;
    }

    /**
     * A call written as setData(null) does not compile because both overloads match it. A cast to
     * String or byte[] picks the field.
     */
    public final void setData(String str) {
        this.text = str;
    }

    public final void setData(byte[] byteArray) {
        this.data = byteArray;
    }
}

package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RectangleF;

/**
 * This class represents the shape state.
 */
public class ShapeState {
    /**
     * The field is final, so this rectangle instance lasts as long as the shape state. Updates are
     * written into it rather than replacing it.
     */
    private final RectangleF commands = new RectangleF();

    private int id;
    private String name;
    /**
     * Position and length are longs, so offsets past the int range are kept.
     */
    private long position;
    private int mode;
    private long length;
    private Matrix matrix;
    private float x;
    private float y;

    public final int getId() {
        return this.id;
    }

    public final void setId(int value) {
        this.id = value;
    }

    /**
     * Sets shape name.
     */
    public final void setName(String value) {
        this.name = value;
    }

    /**
     * Gets position of the record in the stream.
     */
    public final long getPosition() {
        return this.position;
    }

    /**
     * Sets position of the record in the stream.
     */
    public final void setPosition(long value) {
        this.position = value;
    }

    /**
     * Gets commands rectangle.
     */
    public final RectangleF getCommands() {
        // Returns the live rectangle, not a copy, so changes made by the caller alter this shape
        // state.
        return this.commands;
    }

    /**
     * Copies the given rectangle into the commands rectangle.
     *
     * @param rect Source rectangle.
     */
    public final void appendCommandsTo(RectangleF rect) {
        // Writes into the held rectangle, so references already obtained from getCommands see the
        // new values. A null rect throws NullPointerException.
        rect.copyTo(commands);
    }

    /**
     * Sets mode.
     */
    public final void setMode(int value) {
        this.mode = value;
    }

    /**
     * Sets length.
     */
    public final void setLength(long value) {
        this.length = value;
    }

    public final void setMatrix(Matrix value) {
        this.matrix = value;
    }

    /**
     * Gets x-offset.
     */
    public final float getX() {
        return this.x;
    }

    /**
     * Sets x-offset.
     */
    public final void setX(float value) {
        this.x = value;
    }

    /**
     * Gets y-offset.
     */
    public final float getY() {
        return this.y;
    }

    /**
     * Sets y-offset.
     */
    public final void setY(float value) {
        this.y = value;
    }

    /**
     * Returns string representation of the object.
     * @return String representation of the object.
     */
    @Override
    public String toString() {
        return ObjectFormatter.describeFields(this);
    }
}

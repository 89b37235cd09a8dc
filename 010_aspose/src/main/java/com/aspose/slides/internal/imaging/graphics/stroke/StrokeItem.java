/*
 * Represents one recorded path command, a type code plus its coordinates, which can be replayed
 * onto a PathOutput or asked for its end point. Items are made through the static factories, each
 * of which builds a fresh coordinate array, or copied through the copy constructor.
 */
package com.aspose.slides.internal.imaging.graphics.stroke;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.dashpath.PathOutput;

import java.util.Arrays;

public class StrokeItem {
    /**
     * These are the type codes the constructor accepts; setType accepts any int without checking
     * it.
     */
    public static final int MOVE_TYPE = 0x2;
    public static final int LINE_TYPE = 0x4;
    public static final int QUAD_TYPE = 0x6;
    public static final int CUBIC_TYPE = 0x8;
    public static final int CLOSE_TYPE = 0xA;

    public static StrokeItem moveItem(float x, float y) {
        return new StrokeItem(MOVE_TYPE, new float[]{x, y});
    }

    public static StrokeItem lineItem(float x, float y) {
        return new StrokeItem(LINE_TYPE, new float[]{x, y});
    }
    public static StrokeItem quadItem(float x1, float y1, float x2, float y2)
    {
        return new StrokeItem(QUAD_TYPE, new float[]{x1, y1, x2, y2});
    }

    public static StrokeItem cubicItem(float x1, float y1,
                                    float x2, float y2, float x3, float y3)
    {
        return new StrokeItem(CUBIC_TYPE, new float[]{x1, y1, x2, y2, x3, y3});
    }

    public static StrokeItem closeItem() {
        return new StrokeItem(CLOSE_TYPE, new float[]{});
    }

    private int type;

    /**
     * Coordinate pairs in drawing order: two values for move and line, four for quad (control,
     * end), six for cubic (two controls, end), and none for close.
     */
    private float[] values;

    public StrokeItem(StrokeItem other) {
        // Gives the copy its own coordinate array.
        this(other.getType(), Arrays.copyOf(other.values, other.values.length));
    }

    private StrokeItem(int type, float[] values)
    {
        // Rejects any code other than the five constants; for example, 0x3 throws
        // IllegalArgumentException.
        if (type != MOVE_TYPE && type != LINE_TYPE && type != QUAD_TYPE
            && type != CUBIC_TYPE && type != CLOSE_TYPE)
            throw new IllegalArgumentException("Illegal type " + type +
                " for StrokeItem");

        this.type = type;
        // The array is kept as passed, not copied.
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the end point, which is always the last pair, for a cubic values[4] and values[5]. A
     * close item has no point and gives null, and a type set through setType outside the five
     * codes throws.
     */
    public PointF toPoint() {
        switch (type) {
            case MOVE_TYPE:
                return new PointF(values[0], values[1]);
            case LINE_TYPE:
                return new PointF(values[0], values[1]);
            case QUAD_TYPE:
                return new PointF(values[2], values[3]);
            case CUBIC_TYPE:
                return new PointF(values[4], values[5]);
            case CLOSE_TYPE:
                return null;
        }

        throw new IllegalArgumentException("Illegal type " + type + " for StrokeItem ");
    }

    public void applyTo(PathOutput output) {
        // A type set through setType outside the five codes matches no case and writes nothing.
        switch (type) {
            case MOVE_TYPE:
                output.moveTo(values[0], values[1]);
                break;
            case LINE_TYPE:
                output.lineTo(values[0], values[1]);
                break;
            case QUAD_TYPE:
                output.quadTo(values[0], values[1], values[2], values[3]);
                break;
            case CUBIC_TYPE:
                output.cubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
                break;
            case CLOSE_TYPE:
                output.close();
                break;
        }
    }

}

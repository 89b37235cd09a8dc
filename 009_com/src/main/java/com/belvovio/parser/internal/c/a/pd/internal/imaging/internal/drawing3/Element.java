/*
 * Mutable record for one drawing element: its index, title, timestamp, properties rectangle, layer
 * number, offset, fill matrix and horizontal and vertical scale factors. Each is set one by one,
 * and ObjectDumper produces the text form.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.diagnostics.ObjectDumper;

public class Element {
    private int index;
    private String title;
    private long timestamp;
    /**
     * Final and created once, so the rectangle object keeps its identity for the element's
     * lifetime. getProperties hands out this very instance, so edits made through it change the
     * element itself.
     */
    private final RectangleF properties = new RectangleF();
    private int layer;
    private long offset;
    private Matrix fill;
    /**
     * Both scale factors start at 0f until set, so code that multiplies by them gets zero for an
     * element whose scales were never assigned.
     */
    private float scaleX;
    private float scaleY;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final RectangleF getProperties() {
        return properties;
    }

    // Copies the held properties instance's values into the given rectangle.
    public final void copyPropertiesTo(RectangleF result) {
        properties.copyTo(result);
    }

    public final void setLayer(int value) {
        layer = value;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final void setFill(Matrix value) {
        fill = value;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final void setScaleX(float value) {
        scaleX = value;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final void setScaleY(float value) {
        scaleY = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dump(this);
    }
}

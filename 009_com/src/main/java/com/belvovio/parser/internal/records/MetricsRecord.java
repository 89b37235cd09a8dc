/*
 * Nibble record carrying a float width and height that callers set after construction. Both start
 * at 0.0, and assignment does no validation.
 */
package com.belvovio.parser.internal.records;

public class MetricsRecord extends AbstractNibbleRecord {
    private float width;
    private float height;

    public MetricsRecord(Record record) {
        super(record);
    }

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }
}

/*
 * Base for brushes that carry a Matrix transform and an int index, with the index starting at 0.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

public abstract class TransformBrush extends Brush {
    private Matrix transform;
    private int index;

    protected TransformBrush(int brushType) {
        super(brushType);
        this.index = 0;
    }

    public Matrix getTransform() {
        // The transform is created on first read, so after setTransform(null) the next
        // getTransform returns a new Matrix.
        if (this.transform == null) {
            this.transform = new Matrix();
        }

        return this.transform;
    }

    public void setTransform(Matrix value) {
        this.transform = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }
}

/*
 * Holds a page size and the matrix that goes with it. getSize returns a fresh copy on every call,
 * while getTransform returns the stored matrix object itself, so any change to that matrix is seen
 * by every caller.
 */
package com.belvovio.parser.internal.c.a.i.t.command;

import com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.toolkit.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public class TransformedPage {
    private Bounds size = new Bounds();
    private Matrix transform;

    public TransformedPage(Bounds size, Matrix transform) {
        // Only the transform is null-checked; a null size fails at size.copy() instead.
        if (transform == null) {
            throw new ArgumentNullException2("transform");
        }
        setSize(size.copy());
        setTransform(transform);
    }

    public final Bounds getSize() {
        return size.copy();
    }

    private void setSize(Bounds value) {
        size = value.copy();
    }

    public final Matrix getTransform() {
        return transform;
    }

    private void setTransform(Matrix value) {
        transform = value;
    }
}

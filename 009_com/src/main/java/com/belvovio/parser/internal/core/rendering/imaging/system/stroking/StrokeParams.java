package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

// Input parameters for stroking a shape: the shape, its context, transform and a flag.
public class StrokeParams {
    private Shape shape;
    private StrokeContext context;
    /**
     * PathStroker calls getDeterminant on the transform and getPathIterator on the shape, so both
     * must be set before stroking.
     */
    private AffineTransform transform;
    /**
     * Passed unchanged to OutlineSink by PathStroker.
     */
    private boolean flag;

    public StrokeParams() {
    }

    // copies the given parameters
    public StrokeParams(StrokeParams other) {
        // This is a shallow copy. Both instances share the same shape, context and transform
        // objects, so changing the AffineTransform affects both.
        this.shape = other.shape;
        this.context = other.context;
        this.transform = other.transform;
        this.flag = other.flag;
    }

    // get shape
    public Shape getShape() {
        return shape;
    }

    // set shape
    public void setShape(Shape shape) {
        this.shape = shape;
    }

    // get context
    public StrokeContext getContext() {
        return context;
    }

    // set context
    public void setContext(StrokeContext context) {
        this.context = context;
    }

    // get transform
    public AffineTransform getTransform() {
        return transform;
    }

    // set transform
    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    // get flag
    public boolean isFlag() {
        return flag;
    }

    // set flag
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

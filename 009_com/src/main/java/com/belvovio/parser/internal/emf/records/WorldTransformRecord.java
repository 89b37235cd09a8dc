/*
 * Keeps one Point2 on top of the base type and size; the no-argument constructor sets type 54, and
 * setTransform writes into the held point via copyTo rather than storing the argument.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;

public final class WorldTransformRecord extends EmfRecord {
    private final Point2 transform = new Point2();

    public WorldTransformRecord(EmfRecord data) {
        super(data);
    }

    public WorldTransformRecord() {
        super(54);
    }

    public Point2 getTransform() {
        return transform;
    }

    public void setTransform(Point2 value) {
        value.copyTo(transform);
    }
}

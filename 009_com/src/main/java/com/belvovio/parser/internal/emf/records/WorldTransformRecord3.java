/*
 * Record holding one rectangle and two points, each created once in a final field. The getters
 * hand out these live instances, and the copy methods fill them from their arguments. The record
 * is built either from an existing record or with a fixed type code.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class WorldTransformRecord3 extends EmfDrawRecord {
    // fields
    private final Rectangle2 matrix = new Rectangle2();
    private final Point2 first = new Point2();
    private final Point2 second = new Point2();

    // c'tor
    public WorldTransformRecord3(EmfRecord source) {
        super(source);
    }

    public WorldTransformRecord3()
    {
        // Uses the fixed type code for a record built from scratch rather than from a source
        // record.
        super(46);
    }

    // properties
    public Rectangle2 getMatrix()
    {
        return this.matrix;
    }

    public void copyMatrixTo(Rectangle2 matrix)
    {
        matrix.copyTo(this.matrix);
    }

    public Point2 getFirst()
    {
        return this.first;
    }

    public void copyFirstTo(Point2 first)
    {
        first.copyTo(this.first);
    }

    public Point2 getSecond()
    {
        return this.second;
    }

    public void copySecondTo(Point2 second)
    {
        second.copyTo(this.second);
    }
}

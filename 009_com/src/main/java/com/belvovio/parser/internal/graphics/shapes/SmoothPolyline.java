package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.graphics.LineSegment;
import com.belvovio.parser.internal.graphics.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * A smooth polygonal chain defined by a sequence of its points.
 */
@Attribute2
public final class SmoothPolyline extends Polyline {
    /**
     * Defaults to 0.5 and has no setter, so getTension always returns 0.5.
     */
    private float tension = 0.5f;

    /**
     * The tension of curve
     *
     * @return the tension value
     */
    public float getTension() {
        return tension;
    }

    @Override
    public LineSegment[] getSegments() {
        throw new NotImplementedException2();
    }
}

package com.aspose.email.internal.path;

import com.aspose.email.internal.drawing.PointF;

/**
 * A closed polygon given by its points; the outline builders walk it point to point.
 */
public class AlarmComponent {
    private final PointF[] points;

    public AlarmComponent(PointF[] points) {
        this.points = points;
    }

    public PointF[] getPoints() {
        return points;
    }
}

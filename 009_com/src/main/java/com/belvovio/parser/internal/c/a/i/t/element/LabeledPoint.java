/*
 * Tree node that carries a point and a text label. The point is copied in by the constructor and
 * by setPoint, so later changes to the caller's point do not move it. Visible nodes reach
 * visitLabeledPoint.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.common.lib.render.util2.StringExtensions;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class LabeledPoint extends BaseNode {
    private FloatPoint point = FloatPoint.ORIGIN.copy();
    private final String label;

    public LabeledPoint(FloatPoint point, String label) {
        point.copyTo(this.point);
        this.label = label;
    }

    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.visitLabeledPoint(this);
        }
    }

    public FloatPoint getPoint() {
        return point;
    }

    public void setPoint(FloatPoint point) {
        point.copyTo(this.point);
    }

    public String getLabel() {
        return label;
    }

    /**
     * A label that begins with an underscore marks the point as hidden, which is separate from
     * isVisible.
     */
    public boolean isHidden() {
        return StringExtensions.startsWithCurrent(label, "_");
    }
}

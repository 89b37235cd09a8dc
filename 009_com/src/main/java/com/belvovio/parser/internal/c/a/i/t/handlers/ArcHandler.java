/*
 * Draws an elliptical element on the page context. It reads the element as a Transform, turns its
 * two angles into degrees and its size into pixels, and maps that rectangle through the context's
 * current clip matrix. It then draws either an arc or a full oval. onExit does nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.transform.RectTransform;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Transform;

public class ArcHandler extends NodeHandler {
    @Override
    public void onEnter(CdrPageState state, Element2 data) {
        final Transform ellipse = (Transform)TypeHelper.cast((Object)data, Transform.class);
        if (ellipse == null) {
            return;
        }
        // Multiplying by 57.29577951308232 (180/π) converts radians to degrees. The shear value is
        // converted the same way and the start is subtracted, so 0.5 and 1.5 radians give a start
        // of about 28.6 and a sweep of about 57.3.
        final float start = (float)(ellipse.getRotation() * 57.29577951308232);
        float sweep = (float)(ellipse.getShear() * 57.29577951308232) - start;
        // A sweep under 0.1 degree in either direction, such as equal start and end angles,
        // becomes a full 360-degree turn.
        if (MathHelper.abs(sweep) < 0.1) {
            sweep = 360.0f;
        }
        // The height is negated, so the box runs from y 0 to minus the pixel height.
        final RectangleF bounds = new RectangleF(0.0f, 0.0f, ShapeConverter.toPixels(ellipse.getWidth()), -ShapeConverter.toPixels(ellipse.getHeight()));
        final RectangleF location = RectTransform.toRectangle(state.getContext().getClipPath().transform(RectTransform.toMatrix(bounds)));
        if (ellipse.isMirrored()) {
            state.getContext().drawArc(location, start, sweep);
        }
        else {
            state.getContext().drawOval(location);
        }
    }
    @Override
    public void onExit(CdrPageState state, Element2 data) {
    }
}

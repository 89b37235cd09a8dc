/*
 * Builds hit-test segments from a point list, then reports which segment lies under a given point.
 */
package com.aspose.email.internal.outline;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.hittest.HitTest;
import com.aspose.email.internal.path.AlarmComponent;

public interface OutlineSource
{
    void buildOutline(AlarmComponent vec, PointF toolScale, PointF scale, boolean translatePath, boolean keepWinding, Color2[] cl);

    HitTest hitTest(float x, float y);
}

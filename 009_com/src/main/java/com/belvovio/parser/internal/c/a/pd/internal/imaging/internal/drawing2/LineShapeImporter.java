/*
 * Turns a line element's end points into a LineShape whose stored points are shifted sideways. The
 * method reads the raw end points and keeps them. It moves both points by a vector whose length
 * comes from the style's offset and marker widths. It then sizes the bounds from the shifted
 * length and the stroke width. The shifting reads the style that StyledShapeImporter.applyShape
 * resolved earlier.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.GeometryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.MathHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.LineShape;

public class LineShapeImporter extends StyledShapeImporter {

    @Override
    protected void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        LineShape obj = ImageHelper.tryCast(odfNod, LineShape.class);
        if (obj == null) {
            return;
        }
        // Guard
        if (elemInfo == null) {
            return;
        }

        PathPoint StartPoint = null;
        PathPoint EndPoint = null;

        {
            // Single-element arrays act as out parameters, so getEndPoints can return both points
            // in one call.
            final PathPoint[] startOut = {null};
            final PathPoint[] endOut = {null};
            AttrUtil.getEndPoints(elemInfo.getAttributes(), startOut, endOut);
            StartPoint = startOut[0];
            EndPoint = endOut[0];
        }

        // The raw points must be stored before offsetEndpoints runs, because that method reads
        // them back through getRawStart and getRawEnd.
        obj.setRawStart(StartPoint);
        obj.setRawEnd(EndPoint);

        offsetEndpoints(
                GeometryUtil.angle(StartPoint, EndPoint),
                obj);

        // Both points are shifted by the same vector, so this distance equals the raw length. The
        // bounds are that long and as tall as the stroke width.
        float width = GeometryUtil.distance(obj.getStartPoint(), obj.getEndPoint());
        obj.setBounds(new RectangleF(0, 0, width, obj.getStyle().getStroke().getWidth()));
    }

    /**
     * Moves both end points by the same vector of length wdt, pointing at angle minus 90 degrees,
     * which keeps the line's length and direction.
     */
    private void offsetEndpoints(float angle, LineShape line) {

        // The base length is 31.520002, plus the style offset when that offset is nonzero.
        float wdt = line.getStyle().getOffset() != 0.0f
                ? line.getStyle().getOffset() + 31.520002f
                : 31.520002f;

        // Only the larger of the two marker widths is added. For example, offset 0 and markers 5
        // and 8 give 39.520002.
        wdt += line.getStyle().getStartMarkerWidth() > line.getStyle().getEndMarkerWidth()
                ? line.getStyle().getStartMarkerWidth()
                : line.getStyle().getEndMarkerWidth();

        // Multiplying by 0.017453292 converts degrees to radians. An angle of 90 gives 0 radians,
        // which makes dx equal wdt and dy 0.
        final float sin = 0.017453292f * (angle - 90);
        final float dx = wdt * (float) MathHelper.cos(sin);
        final float dy = wdt * (float) MathHelper.sin(sin);

        final PathPoint p1, p2;
        // The vector is subtracted, so with angle 90 both points move left by wdt.
        p1 = new PathPoint(line.getRawStart().getX() - dx, line.getRawStart().getY() - dy);
        p2 = new PathPoint(line.getRawEnd().getX() - dx, line.getRawEnd().getY() - dy);

        line.setStartPoint(p1);
        line.setEndPoint(p2);
    }
}

/*
 * Writes and reads a ColorElement as a "Bezier" element made of a hex curve color and four cubic
 * points: start, two controls and end. Reading requires the color. The points are optional only as
 * a group: a node missing any one of them still yields an element that holds just the color.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class BezierCurveCodec extends ElementSerializer {

    @Override
    protected String getTypeName() {
        return "Bezier";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, ColorElement.class);
    }

    @Override
    protected void writeContent(BaseNode innerContent, PageWriter writer) {
        ColorElement curve = TypeHelper.CastTo(innerContent, ColorElement.class);
        AttributeWriter attrWriter = writer.getWriter2();

        attrWriter.writeHexColor("CurveColor", curve.getCurveColor());

        final CubicPoints points = curve.getPoints();
        attrWriter.writePoint("StartPoint", points.getStartPoint());
        attrWriter.writePoint("ControlPoint1", points.getControlPoint1());
        attrWriter.writePoint("ControlPoint2", points.getControlPoint2());
        attrWriter.writePoint("EndPoint", points.getEndPoint());
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        // One-slot arrays act as out parameters: the reader reports success in its return value
        // and stores what it read in slot zero.
        final Color2[] colorOut = {null};
        final boolean hasColor = reader.findContext("CurveColor", colorOut);
        final Color2 color = colorOut[0];

        // Without a curve color nothing is built, so the caller gets null.
        if (!hasColor)
            return null;

        FloatPoint p1 = new FloatPoint();
        FloatPoint p2 = new FloatPoint();
        FloatPoint p3 = new FloatPoint();
        FloatPoint p4 = new FloatPoint();

        final FloatPoint[] startOut = {p1};
        final FloatPoint[] control1Out = {p2};
        final FloatPoint[] control2Out = {p3};
        final FloatPoint[] endOut = {p4};

        // The && chain stops at the first missing point, so r is true only when all four were
        // read, and slots never reached still hold the fresh points.
        final boolean r = reader.readPoint("StartPoint", startOut) &&
                reader.readPoint("ControlPoint1", control1Out) &&
                reader.readPoint("ControlPoint2", control2Out) &&
                reader.readPoint("EndPoint", endOut);

        // copy the values that were read into the local points
        startOut[0].copyTo(p1);
        control1Out[0].copyTo(p2);
        control2Out[0].copyTo(p3);
        endOut[0].copyTo(p4);

        if (r) {
            // The three ORIGIN copies are only placeholders; the four setters right below set
            // every point.
            final CubicPoints points = new CubicPoints(FloatPoint.ORIGIN.copy(), FloatPoint.ORIGIN.copy(), FloatPoint.ORIGIN.copy());
            points.setStartPoint(p1);
            points.setControlPoint1(p2);
            points.setControlPoint2(p3);
            points.setEndPoint(p4);
            return new ColorElement(points, color);
        }

        return new ColorElement(color);
    }
}

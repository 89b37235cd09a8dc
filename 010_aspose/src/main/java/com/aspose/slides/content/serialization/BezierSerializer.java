/*
 * Maps a curve shape to a "Bezier" element holding its colour and four points, and rebuilds one
 * from those values. matches accepts any CurveShape. write opens the element and fills it but
 * leaves the closing to its caller, as writeShapeTree does. read needs the colour: without it,
 * null is returned. With the colour but any point missing, it returns a CurveShape built from the
 * colour alone.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BezierSerializer extends ElementHandler{
    public BezierSerializer(SerializationContext context)
    {
        super(context);
    }

    @Override protected String getElementName()
    {
        return "Bezier";
    }

    @Override public boolean matches(Drawable drawable)
    {
        return drawable instanceof CurveShape;
    }

    @Override public void write(Drawable drawable)
    {
        // The cast relies on matches having admitted only CurveShape instances.
        com.aspose.slides.diagram.geometry.CurveShape curve = ValueConverter.cast(drawable, com.aspose.slides.diagram.geometry.CurveShape.class);
        getContext().getWriter().writeStartElement(getElementName());
        // No end element is written here; whoever calls write closes it after any children.
        getContext().getWriter().writeColor("CurveColor", curve.getStyle());
        getContext().getWriter().writePoint("StartPoint", curve.getCurve().getStart().copy());
        getContext().getWriter().writePoint("ControlPoint1", curve.getCurve().getControl1().copy());
        getContext().getWriter().writePoint("ControlPoint2", curve.getCurve().getControl2().copy());
        getContext().getWriter().writePoint("EndPoint", curve.getCurve().getEnd().copy());
    }

    @Override protected Drawable read()
    {
        // A one-slot array serves as an out parameter: tryReadColor reports success and stores the
        // colour in slot 0.
        Color2[] curveColor = new Color2[] {null};
        boolean isCurveColor = getContext().getReader().tryReadColor("CurveColor", curveColor);
        Color2 color = curveColor[0];
        if(isCurveColor)
        {
            PointF startPoint = new PointF();
            PointF controlPoint1 = new PointF();
            PointF controlPoint2 = new PointF();
            PointF endPoint = new PointF();
            PointF[] startPointRef = new PointF[] {startPoint};
            PointF[] controlPoint1Ref = new PointF[] {controlPoint1};
            PointF[] controlPoint2Ref = new PointF[] {controlPoint2};
            PointF[] endPointRef = new PointF[] {endPoint};
            // The && chain stops at the first point that cannot be read. Later points are then
            // never read, and their slots keep the empty PointF values created above.
            boolean isCurve = getContext().getReader().tryReadPoint("StartPoint", startPointRef) && getContext().getReader().tryReadPoint("ControlPoint1", controlPoint1Ref) && getContext().getReader().tryReadPoint("ControlPoint2", controlPoint2Ref) && getContext().getReader().tryReadPoint("EndPoint", endPointRef);
            // Slot contents are copied back into the locals, so each one holds the value read, or
            // the default when reading stopped early.
            startPointRef[0].copyTo(startPoint);
            controlPoint1Ref[0].copyTo(controlPoint1);
            controlPoint2Ref[0].copyTo(controlPoint2);
            endPointRef[0].copyTo(endPoint);
            if(isCurve)
            {
                // The curve starts with zero points, and the four copy calls then set each point
                // to its read value before the duplicate goes into the new shape.
                BezierCurve bezier = new BezierCurve(PointF.Zero.copy(), PointF.Zero.copy(), PointF.Zero.copy());
                bezier.copyStartTo(startPoint.copy());
                bezier.copyControl1To(controlPoint1.copy());
                bezier.copyControl2To(controlPoint2.copy());
                bezier.copyEndTo(endPoint.copy());
                return new com.aspose.slides.diagram.geometry.CurveShape(bezier.duplicate(), color);
            }
            // Colour present but points incomplete: the shape keeps the colour and gets no curve
            // from the input.
            return new com.aspose.slides.diagram.geometry.CurveShape(color);
        }
        // Without a colour no shape is built, so the caller receives null.
        return null;
    }
}

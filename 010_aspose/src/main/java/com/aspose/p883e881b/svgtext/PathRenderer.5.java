/*
 * Converts parsed SVG drawing data into shape geometry, with Y values passed through
 * difference(..., image height). A path's cubic or quadratic segment becomes one cubic Bezier
 * shape, and an arc becomes up to four trimmed ellipse quarters. Line elements and polygon point
 * tables become point sequences. Text becomes one glyph path per character. Curve segments append
 * their control coordinates to their own points list, so the next segment in the path can reflect
 * its smooth control point from them.
 */
package com.aspose.p883e881b.svgtext;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.geometry.BezierCurve;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.ShapeCollection;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.svgreader.dom.SvgElement;
import com.aspose.svg.graphics.curves.BezierMath;
import com.aspose.svgreader.fonts.DefaultSvgFont;
import com.aspose.svgreader.fonts.SvgFont;
import com.aspose.svgreader.fonts.SvgGlyph;

public class PathRenderer
{
    // Segment types 9-12 are cubic curves and 13-16 quadratic ones; even types are relative
    private CurveShape buildShapePath(SvgElement drawElement,
        PathSegment[] segs, PathSegment prevSeg, boolean isRelative,
        float startX, float startY)
    {
        // Receives the cubic's four points as x,y pairs; if segs[0].type matches none of the
        // branches below it stays all zero and the result is a zero-length curve at the origin.
        float[] curve = new float[8];
        ArrayList cCurves = new ArrayList(ArrayUtil2.asList(
            new int[] { 9, 10, 11, 12 }));

        ArrayList qCurves = new ArrayList(ArrayUtil2.asList(
            new int[] { 13, 14, 15, 16 }));

        // Explicit cubic; all eight start, control and end coordinates are appended to
        // segs[0].points, where a following smooth segment reads them back.
        if (segs[0].type == 9 || segs[0].type == 10)
        {
            curve[0] = startX;
            curve[1] = startY;

            // Relative arguments add to startX but subtract from startY, e.g. start (10,100) with
            // args 5,20 gives control point (15,80).
            if (segs[0].type == 10)
            {
                curve[2] = startX
                    + (Float) segs[0].args.get_Item(0);
                curve[3] = startY - (Float) segs[0].args.get_Item(1);
                curve[4] = startX
                    + (Float) segs[0].args.get_Item(2);
                curve[5] = startY - (Float) segs[0].args.get_Item(3);
                curve[6] = startX + (Float) segs[0].args.get_Item(4);
                curve[7] = startY - (Float) segs[0].args.get_Item(5);
            }
            else
            {
                curve[2] = (Float) segs[0].args.get_Item(0);
                curve[3] = (Float) segs[0].args.get_Item(1);
                curve[4] = (Float) segs[0].args.get_Item(2);
                curve[5] = (Float) segs[0].args.get_Item(3);
                curve[6] = (Float) segs[0].args.get_Item(4);
                curve[7] = (Float) segs[0].args.get_Item(5);
            }

            for (float value : curve)
            {
                segs[0].points.addItem(segs[0].points.size(), value);
            }

        }
        else if (segs[0].type == 11 || segs[0].type == 12)
        {
            // A preceding cubic stored eight values, so size-4/size-3 is its second control point
            // and size-2/size-1 its end; mirroring control (20,30) about end (30,30) gives
            // (40,30).
            if (cCurves.contains(prevSeg.type))
            {
                curve[0] = startX;
                curve[1] = startY;

                // First control point mirrors the previous curve's second control point
                PointF rPoint = reflectPoint(new PointF((Float) prevSeg.points.get_Item(prevSeg.points
                    .size() - 4), (Float) prevSeg.points.get_Item(prevSeg.points
                        .size() - 3)), new PointF((Float) prevSeg.points.get_Item(prevSeg.points
                            .size() - 2), (Float) prevSeg.points.get_Item(prevSeg.points
                                .size() - 1))).copy();

                curve[2] = rPoint.getX();
                curve[3] = rPoint.getY();
            }
            else
            {
                // With no preceding cubic, the first control point coincides with the current
                // point.
                curve[0] = startX;
                curve[1] = startY;
                curve[2] = startX;
                curve[3] = startY;
            }

            if (segs[0].type == 12)
            {
                curve[4] = (startX + (Float) segs[0].args.get_Item(0));
                curve[5] = startY - (Float) segs[0].args.get_Item(1);
                curve[6] = (startX + (Float) segs[0].args.get_Item(2));
                curve[7] = startY - (Float) segs[0].args.get_Item(3);
            }
            else
            {
                curve[4] = (Float) segs[0].args.get_Item(0);
                curve[5] = (Float) segs[0].args.get_Item(1);
                curve[6] = (Float) segs[0].args.get_Item(2);
                curve[7] = (Float) segs[0].args.get_Item(3);
            }

            for (float value : curve)
            {
                segs[0].points.addItem(segs[0].points.size(), value);
            }

        }
        else if (segs[0].type == 13 || segs[0].type == 14)
        {
            // Only the six quadratic values are appended to points, not the cubic, so a following
            // smooth quadratic finds this control point at size-4/size-3.
            float[] quadCurve = new float[6];
            quadCurve[0] = startX;
            quadCurve[1] = startY;

            if (segs[0].type == 14)
            {
                quadCurve[2] = startX
                    + (Float) segs[0].args.get_Item(0);
                quadCurve[3] = startY - (Float) segs[0].args.get_Item(1);
                quadCurve[4] = startX
                    + (Float) segs[0].args.get_Item(2);
                quadCurve[5] = startY - (Float) segs[0].args.get_Item(3);
            }
            else
            {
                quadCurve[2] = (Float) segs[0].args.get_Item(0);
                quadCurve[3] = (Float) segs[0].args.get_Item(1);
                quadCurve[4] = (Float) segs[0].args.get_Item(2);
                quadCurve[5] = (Float) segs[0].args.get_Item(3);
            }

            // The quadratic is turned into an equivalent cubic so every branch returns the same
            // BezierCurve form.
            curve = BezierMath.toCubic(quadCurve);

            for (float i : quadCurve)
            {
                segs[0].points.addItem(segs[0].points.size(), i);
            }

        }
        else if (segs[0].type == 15 || segs[0].type == 16)
        {
            float[] quadCurve = new float[6];

            // Unlike the cubic case, the previous control point is mirrored about (startX, startY)
            // rather than about the previous segment's stored end.
            if (qCurves.contains(prevSeg.type))
            {
                quadCurve[0] = startX;
                quadCurve[1] = startY;

                // Control point mirrors the previous control point about the current point
                PointF rPoint = new PointF();
                reflectPoint(new PointF((Float) prevSeg.points.get_Item(prevSeg.points
                    .size() - 4), (Float) prevSeg.points.get_Item(prevSeg.points
                        .size() - 3)), new PointF(startX, startY)).copyTo(rPoint);

                quadCurve[2] = rPoint.getX();
                quadCurve[3] = rPoint.getY();
            }
            else
            {
                quadCurve[0] = startX;
                quadCurve[1] = startY;
                quadCurve[2] = startX;
                quadCurve[3] = startY;
            }

            if (segs[0].type == 16)
            {
                quadCurve[4] = (startX + (Float) segs[0].args.get_Item(0));
                quadCurve[5] = startY - (Float) segs[0].args.get_Item(1);
            }
            else
            {
                quadCurve[4] = (Float) segs[0].args.get_Item(0);
                quadCurve[5] = (Float) segs[0].args.get_Item(1);
            }

            curve = BezierMath.toCubic(quadCurve);

            for (float i : quadCurve)
            {
                segs[0].points.addItem(segs[0].points.size(), i);
            }

        }

        // The eight values are read as start, control 1, control 2 and end, in that order.
        BezierCurve bezierCurve = new BezierCurve();
        bezierCurve.copyStartTo(new PointF(curve[0], curve[1]));
        bezierCurve.copyControl1To(new PointF(curve[2], curve[3]));
        bezierCurve.copyControl2To(new PointF(curve[4], curve[5]));
        bezierCurve.copyEndTo(new PointF(curve[6], curve[7]));
        return new CurveShape(bezierCurve.duplicate());
    }

    /**
     * Bounds are inclusive, so a point on the edge shared by two boxes counts as inside both.
     */
    private static boolean containsPoint(float x, float y, HitRect rect)
    {
        boolean xh = x >= rect.x && x <= rect.x + rect.width;

        boolean yh = y >= rect.y && y <= rect.y + rect.height;

        if (xh && yh)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Approximates an arc segment with up to four cubic quarters of an ellipse, each trimmed to
     * the arc's start and end; returns a list of float[8] curves.
     */
    public ArrayList convertArc(SvgElement drawElement,
        PathSegment[] segments, PathSegment prevSegment, SizeF imageSize,
        boolean isRelative, float startx, float starty)
    {
        starty = difference(starty, imageSize.getHeight());

        ArrayList finalCurves = new ArrayList();

        float rx;
        float ry;
        float x;
        float y;
        float orientation;
        // Args 0 and 1 are the radii, 3 and 4 are flags compared with 1, and 5 and 6 are the end
        // point; arg 2 is not read.
        float action = (Float) segments[0].args.get_Item(4);
        float orient = (Float) segments[0].args.get_Item(3);
        // Half the chord from start to end; with the midpoint as centre it gives the smallest
        // circle through both points.
        float radius = (float)MathHelper
            .sqrt((((Float) segments[0].args.get_Item(5) - startx) / 2)
                * (((Float) segments[0].args.get_Item(5) - startx) / 2)
                + (((Float) segments[0].args.get_Item(6) - starty) / 2)
                * (((Float) segments[0].args.get_Item(6) - starty) / 2));
        rx = radius;
        ry = radius;
        x = startx + (((Float) segments[0].args.get_Item(5) - startx) / 2);
        y = starty + (((Float) segments[0].args.get_Item(6) - starty) / 2);
        float initCenterX = x;
        float initCenterY = y;
        // The chord midpoint is kept so the orient flag can mirror the centre about it later.
        orientation = x;
        float orientationCY = y;

        if (radius < (Float) segments[0].args.get_Item(0) || radius < (Float) segments[0].args.get_Item(1))
        {
            // The given radii exceed half the chord: move the centre off the chord's midpoint
            // by solving the circle/line intersection as a quadratic equation

            rx = (Float) segments[0].args.get_Item(0);
            ry = (Float) segments[0].args.get_Item(1);

            // dx,dy is again the chord midpoint and ds the half-chord length, so dx2 is how far
            // the centre lies from the midpoint: sqrt(rx² - ds²), using rx only.
            float dx = startx + (((Float) segments[0].args.get_Item(5) - startx) / 2);
            float dy = starty + (((Float) segments[0].args.get_Item(6) - starty) / 2);
            float ds = (float)MathHelper.sqrt(MathHelper
                .pow(dx - (Float) segments[0].args.get_Item(5), 2.0)
                + MathHelper.pow(dy - (Float) segments[0].args.get_Item(6), 2.0));
            float dx2 = (float)MathHelper.sqrt(MathHelper.pow(rx, 2.0)
                - MathHelper.pow(ds, 2.0));

            float endX = (Float) segments[0].args.get_Item(5);
            float endY = (Float) segments[0].args.get_Item(6);

            // The line y = b1 - m1*x passes through the midpoint perpendicular to the chord; a, b
            // and c solve for its points at distance dx2. Example: start (0,0), end (0,6), rx 5:
            // m1 0, b1 3, c -16, root 4, centre (4,3).
            float m1 = (endX - dx) / (endY - dy);
            float b1 = m1 * dx + dy;

            float a = m1 * m1 + 1;
            float b = 2 * dy * m1 - 2 * dx - 2 * m1 * b1;
            float c = dx * dx - 2 * dy * b1
                + dy * dy + b1 * b1 - dx2
                * dx2;
            float resultX;
            float value;

            float resultY;

            // The root is chosen by whether the end lies below or above the midpoint, which fixes
            // which side of the chord the centre is put on.
            if (endY >= dy)
            {
                value = (b * -1 + (float)MathHelper
                    .sqrt(b * b - 4 * a * c))
                    / (2 * a);
            }
            else
            {
                value = (b * -1 - (float)MathHelper
                    .sqrt(b * b - 4 * a * c))
                    / (2 * a);
            }

            resultX = value;
            resultY = b1 - m1 * resultX;

            x = resultX;
            y = resultY;

            // The action flag mirrors the centre about the chord midpoint, swapping to the other
            // candidate centre.
            if (action == 1)
            {
                x += (initCenterX - x) * 2;
                y += (initCenterY - y) * 2;
            }
        }

        // The orient flag mirrors about the same midpoint, so with both flags set the two mirrors
        // cancel; for a centre on the midpoint it has no effect.
        if (orient == 1)
        {
            x -= (x - orientation) * 2;
            y -= (y - orientationCY) * 2;
        }

        // Number of steps used to sample each quarter curve; a sample's index divided by this is
        // its curve parameter.
        int precision = 10000;

        ArrayList cornerCurves = BezierMath.ellipseSegments(x - rx, y - ry, 2
            * rx, 2 * ry);

        // Four rx-by-ry boxes tiling the ellipse's bounding box around the centre; box idx is
        // paired with quarter curve idx.
        HitRect[] hitRects = new HitRect[4];

        hitRects[0] = new HitRect(x - rx, y - ry, rx, ry);
        hitRects[1] = new HitRect(x, y - ry, rx, ry);
        hitRects[2] = new HitRect(x, y, rx, ry);
        hitRects[3] = new HitRect(x - rx, y, rx, ry);

        // A box is selected when it holds the start, the end, or both, and records which.
        for (int idx = 0; idx < 4; idx++)
        {
            float[] curve = (float[])cornerCurves.get_Item(idx);
            hitRects[idx].curve = curve;
            if (containsPoint(startx, starty, hitRects[idx])
                && containsPoint((Float) segments[0].args
                    .get_Item(5), (Float) segments[0].args.get_Item(6), hitRects[idx]))
            {
                hitRects[idx].endInside = true;
                hitRects[idx].startInside = true;
                hitRects[idx].selected = true;
            }
            else if (containsPoint(startx, starty, hitRects[idx]))
            {
                hitRects[idx].startInside = true;
                hitRects[idx].selected = true;
            }
            else if (containsPoint((Float) segments[0].args.get_Item(5), (Float) segments[0].args
                .get_Item(6), hitRects[idx]))
            {
                hitRects[idx].endInside = true;
                hitRects[idx].selected = true;
            }
        }

        // A quarter lying between the start and end quarters is drawn too
        for (int i = 0; i < 4; i++)
        {
            int prevIdx = 3;
            int nextIdx = 0;

            if (i > 0)
            {
                prevIdx = i - 1;
            }

            if (i < 3)
            {
                nextIdx = i + 1;
            }

            // Selection is updated in place, so a quarter selected here can count as a selected
            // neighbour for a later index.
            if (hitRects[prevIdx].selected
                && hitRects[nextIdx].selected
                && !hitRects[prevIdx].endInside
                && !hitRects[nextIdx].startInside)
            {
                hitRects[i].selected = true;
            }
        }

        for (int idx = 0; idx < 4; idx++)
        {
            if (hitRects[idx].selected)
            {
                PointF tPoint;

                // Samples are recomputed after each trim so the end search works on the already
                // trimmed curve.
                PointF[] samples = sampleBezier(hitRects[idx].curve,
                    precision);

                boolean errorSplit = false;

                if (hitRects[idx].startInside)
                {
                    tPoint = new PointF(startx, starty);
                    PointF min = new PointF(samples[0].getX(), samples[0].getY());
                    int minPos = -1;

                    // A sample replaces the best one only if both its X and Y distances to the
                    // target are strictly smaller.
                    for (int j = 1; j < ArrayUtil2.asList(samples).size(); j++)
                    {
                        if (MathHelper.abs(min.getX() - tPoint.getX()) > MathHelper
                            .abs(samples[j].getX() - tPoint.getX())
                            && MathHelper.abs(min.getY() - tPoint
                            .getY()) > MathHelper.abs(samples[j].getY()
                            - tPoint.getY()))
                        {
                            min.setX(samples[j].getX());
                            min.setY(samples[j].getY());
                            minPos = j;
                        }
                    }

                    // If no later sample beats sample 0, the start already lies at the curve's
                    // first point, so this quarter is kept untrimmed.
                    if (minPos != -1)
                    {
                        // E.g. a best sample at index 2500 splits the quarter at parameter 0.25.
                        hitRects[idx].curve = BezierMath.subdivideCubic(
                            hitRects[idx].curve, (float)minPos / precision,
                            errorSplit);
                    }

                    samples = sampleBezier(hitRects[idx].curve, precision);
                }

                // The split flag is false for the start cut and true for the end cut.
                errorSplit = true;

                if (hitRects[idx].endInside)
                {
                    tPoint = new PointF((Float) segments[0].args.get_Item(5), (Float) segments[0].args
                        .get_Item(6));
                    PointF min = new PointF(samples[0].getX(), samples[0].getY());
                    int minPos = -1;

                    for (int j = 1; j < ArrayUtil2.asList(samples).size(); j++)
                    {
                        if (MathHelper.abs(min.getX() - tPoint.getX()) > MathHelper
                            .abs(samples[j].getX() - tPoint.getX())
                            && MathHelper.abs(min.getY() - tPoint
                            .getY()) > MathHelper.abs(samples[j].getY()
                            - tPoint.getY()))
                        {
                            min.setX(samples[j].getX());
                            min.setY(samples[j].getY());
                            minPos = j;
                        }
                    }

                    // When no later sample beats sample 0 for the end, this quarter is skipped and
                    // never added to the result.
                    if (minPos == -1)
                    {
                        continue;
                    }

                    hitRects[idx].curve = BezierMath.subdivideCubic(
                        hitRects[idx].curve, (float)minPos / precision,
                        errorSplit);
                }

                // Only the Y coordinates are converted with the image height.
                hitRects[idx].curve[1] = difference(hitRects[idx].curve[1], imageSize
                    .getHeight());
                hitRects[idx].curve[3] = difference(hitRects[idx].curve[3], imageSize
                    .getHeight());
                hitRects[idx].curve[5] = difference(hitRects[idx].curve[5], imageSize
                    .getHeight());
                hitRects[idx].curve[7] = difference(hitRects[idx].curve[7], imageSize
                    .getHeight());

                if (hitRects[idx].selected)
                {
                    finalCurves.addItem(hitRects[idx].curve);
                }
            }
        }

        // With the action flag and three quarters, the order is rotated left, e.g. [q0,q1,q2]
        // becomes [q1,q2,q0].
        if (action == 1 && finalCurves.size() == 3)
        {
            float[] temp = (float[])finalCurves.get_Item(0);
            finalCurves.set_Item(0, finalCurves.get_Item(1));
            finalCurves.set_Item(1, finalCurves.get_Item(2));
            finalCurves.set_Item(2, temp);
        }

        return finalCurves;
    }

    /**
     * Mirrors point through center, i.e. 2*center - point; (2,3) about (5,5) gives (8,7).
     */
    private PointF reflectPoint(PointF point, PointF center)
    {
        PointF reflectedPoint = new PointF();

        reflectedPoint.setX(center.getX() + (center.getX() - point.getX()));
        reflectedPoint.setY(center.getY() + (center.getY() - point.getY()));

        return reflectedPoint;
    }

    /**
     * Expects Float values keyed 0..size-1 and copies them in key order into a flat coordinate
     * array.
     */
    private PointSequence buildPolygon(SvgElement drawElement, Hashtable points, boolean isRelative)
    {
        float[] coords = new float[points.size()];
        int coordIndex = 0;

        for (int pointIndex = 0; pointIndex < points.size(); pointIndex++)
        {
            coords[pointIndex] = (Float)points.get_Item(pointIndex);
        }

        PointSequence pointSequence = new PointSequence(coords);
        return pointSequence;
    }

    /**
     * Looks up the requiredExtensions attribute, or an empty string when absent; any
     * ParseException in the block is swallowed.
     */
    public void checkRequiredExtensions(SvgElement element)
    {
        try
        {
            String requiredExtensions = "";
            if (element.attributes.containsKey("requiredExtensions"))
            {
                requiredExtensions = element.attributes.get_Item("requiredExtensions").toString();
            }
            switch (drawingElementNames.getIndex(requiredExtensions))
            {
                default:
                    break;
            }
        }
        catch (ParseException ignored)
        {
        }
    }

    /**
     * Builds a two-point figure from x1,y1,x2,y2 and adds it to shapes. A ParseException drops the
     * line, since shapes.add is then never reached.
     */
    public void renderLine(SvgElement element, ShapeCollection shapes, SizeF imageSize)
    {
        try
        {
            ShapeGroup shape = new ShapeGroup();
            float[] coords = new float[4];
            // Attribute names are mapped to indices by drawingElementNames; 53 to 56 stand for x1,
            // y1, x2 and y2, and coordinates whose attribute is absent stay 0.
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) element.attributes)
            {
                switch (drawingElementNames.getIndex(entry.getKey().toString()))
                {
                    case 53:
                        coords[0] = parseLength(element.attributes.get_Item("x1").toString(), "x1", element);
                        continue;
                    case 54:
                        coords[1] = difference(parseLength(element.attributes.get_Item("y1").toString(), "y1", element),
                            imageSize.getHeight());
                        continue;
                    case 55:
                        coords[2] = parseLength(element.attributes.get_Item("x2").toString(), "x2", element);
                        continue;
                    case 56:
                        coords[3] = difference(parseLength(element.attributes.get_Item("y2").toString(), "y2", element),
                            imageSize.getHeight());
                        continue;
                    default:
                        continue;
                }
            }
            // Coordinates are ordered x1, y1, x2, y2, the Y values already converted with the
            // image height.
            PointSequence points = new PointSequence(coords);
            PathFigure figure = new PathFigure();
            figure.addSegment(points);
            shape.setFigure(figure);
            // Transform, clip and style are applied in that order before the shape is added.
            if (element.attributes.containsKey("transform"))
            {
                applyTransform(element, shape, imageSize.copy());
            }
            if (element.attributes.containsKey("clip-path") || element.attributes.containsKey("view-clip-id"))
            {
                shape.setClip(buildClipPath(imageSize.copy(), element));
            }
            applyStyle(shape, element, imageSize.copy(), shapes);
            shapes.add(shape);
        }
        catch (ParseException ignored)
        {
        }
    }

    // Draws each character of the text as a path taken from the built-in glyph outlines
    public void renderGlyphText(SvgElement element, ShapeCollection shapes, String text,
        float x, float y, FontInfo font, SizeF imageSize)
    {
        // The built-in font is created and loaded on every call.
        SvgFont svgFont = new DefaultSvgFont();
        ((DefaultSvgFont) svgFont).load();
        float offset = 0.0F;
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            SvgElement glyphPath = new SvgElement("path", new Hashtable(), element);
            // A character with no glyph still gets a path element, just without a d attribute.
            if (svgFont.glyphs.containsKey(CharHelper.asString(ch)))
            {
                glyphPath.attributes.addItem("d", ((SvgGlyph) svgFont.glyphs.get_Item(CharHelper.asString(ch))).pathData);
            }
            // This rotates by 180 degrees, scales X and Y by 0.01 with Y flipped, then translates to
            // the pen position. The pen X is x plus the sum of the previous advances.
            String transform = StringHelper.concat(StringHelper.concatAll("translate(", FloatUtil.format(x + offset), ",", FloatUtil.format(y), ") "),
                StringHelper.concat(StringHelper.concatFloat("scale(", 0.01F, ", -0.01)"), " rotate(180)"));
            glyphPath.attributes.addItem("transform", transform);
            renderElement(glyphPath, shapes, imageSize.copy(), false);
            // The pen advances even for missing glyphs, e.g. x=10 with advances 6 and 7 puts the
            // first three characters at 10, 16 and 23.
            offset += getCharAdvance(ch, font);
        }
    }
}

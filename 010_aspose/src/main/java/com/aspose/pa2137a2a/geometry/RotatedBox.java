/*
 * Models an axis-aligned rectangle with a fill paint and a line paint. It can be built from a
 * four-point closed path, from an annotation node's size, from a plain rectangle or from another
 * box, and it draws itself relative to an offset. Its corners and sides are built from the bounds
 * on first use and then cached, in top-left, top-right, bottom-right, bottom-left order, and the
 * geometric routines work on those cached edges. The main path is intersectBoxes: it counts how
 * many corners of the second box fall inside the first, then calls routines that cut the second
 * box into axis-aligned pieces, each carrying the second box's paints. tryMatchRotation compares a
 * box with its parent and builds a box from the parent that records the mean edge deviation
 * between them.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.htmlimport.GeometryUtil;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.pdf.utils.Statistics;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.model.styles.ShapeStyle;

public class RotatedBox extends Drawable
{
    /**
     * Axis-aligned extent; every other geometric value (corners, sides, overlap and containment
     * tests) is read from it.
     */
    private RectangleF bounds = new RectangleF();
    /**
     * The setters and copyFrom write into these instances through copyTo rather than replacing the
     * references.
     */
    private ColorValue fillPaint = ColorValue.Empty.copy();
    private ColorValue linePaint = ColorValue.Empty.copy();
    /**
     * Records whether a paint was assigned; render draws a layer only when its flag is set,
     * whatever the colour value is.
     */
    private boolean fillSet;
    private boolean lineSet;
    /**
     * Reference rectangle for tryMatchRotation; the copy constructor copies it by reference.
     */
    private ElementGroup parent;
    /**
     * Lazy caches built from bounds on first access and never rebuilt, so they reflect the bounds
     * at that moment.
     */
    private Edge[] sides;
    private PointF[] corners;
    /**
     * Pen width for the stroke drawn with the fill paint, and thickness of each generated side;
     * only tryMatchRotation sets it, on the box it creates, to the mean edge deviation.
     */
    private float distance = 0;

    /**
     * Tolerance within which readRectangle and equals treat two coordinates as the same.
     */
    private static final float TOLERANCE = 0.01f;
    /**
     * Threshold in bounds units: an intersection must exceed it on both axes, isNear needs a mean
     * deviation below it, and isThin flags boxes at or below it.
     */
    public static final float MIN_SIZE = 3.0f;

    /**
     * Bounds come from readRectangle, which gives an empty rectangle unless the path is an
     * axis-aligned four-point rectangle. The shape's solid fill colour is stored as the line
     * paint, and lineSet is true only when that colour is not empty. The fill paint stays unset.
     */
    public RotatedBox(ShapeGroup shape)
    {
        readRectangle(shape).copyTo(bounds);
        readFillPaint(shape).copyTo(linePaint);
        if (ColorValue.notEquals(linePaint, ColorValue.Empty))
        {
            lineSet = true;
        }
    }

    /**
     * Both paints stay empty and unset, so render draws nothing until a setter is called.
     */
    public RotatedBox(RectangleF rect)
    {
        rect.copyTo(bounds);
    }

    /**
     * Places the box at the origin with the node's width and height; the line paint is the default
     * colour and is marked as set.
     */
    public RotatedBox(AnnotationNode node)
    {
        bounds = new RectangleF(0, 0, node.getWidth(), node.getHeight());
        lineSet = true;
        ColorValue.getDefault().copyTo(linePaint);
    }

    /**
     * Copies the paints, their flags, the bounds and the parent reference. Distance stays zero,
     * and corners and sides are rebuilt from the copied bounds on first use.
     */
    public RotatedBox(RotatedBox other)
    {
        copyFrom(other);
        other.bounds.copyTo(bounds);
        parent = other.getParent();
    }

    /**
     * Subtracts the offset from a copy of the bounds, so bounds at (10,20) with offset (4,5) are
     * drawn at (6,15). If the line flag is set, the whole rectangle is filled with the line paint.
     * If the fill flag is set, the border is then stroked with the fill paint at a pen width of
     * distance, so the stroke lands on top of the filled area.
     */
    @Override
    public void render(Graphics2 graphics, PointF offset)
    {
        RectangleF rect = getBounds().copy();
        rect.setX(rect.getX() - offset.getX()); 
        rect.setY(rect.getY() - offset.getY());

        if (hasLine())
        {
            SolidBrush brush = new SolidBrush(getLinePaint().copy());
            try
            {
                graphics.fillRectangle(brush, rect.copy());
            }
            finally
            {
                // Disposed in finally so the brush is released even when drawing throws.
                if (brush != null) brush.dispose();
            }
        }
        if (hasFill())
        {
            Pen pen = new Pen(getFillPaint().copy(), getDistance());
            try
            {
                GeometryUtil.drawRectangle(graphics, pen, rect.copy());
            }
            finally
            {
                // Disposed in finally so the pen is released even when drawing throws.
                if (pen != null) pen.dispose();
            }
        }
    }

    /**
     * Copies only the paints and their flags; bounds, parent and distance are untouched, so split
     * pieces keep their own geometry and take on the source box's look.
     */
    public void copyFrom(RotatedBox other)
    {
        other.getLinePaint().copyTo(linePaint);
        lineSet = other.hasLine();
        other.getFillPaint().copyTo(fillPaint);
        fillSet = other.hasFill();
    }

    /**
     * Boxes are equal when all four edges agree within TOLERANCE and both paints match through
     * GeometryUtil.colorsEqual; the set flags, parent and distance are not compared. Any argument
     * the cast does not turn into a box yields false.
     */
    @Override
    public boolean equals(Object o)
    {
        boolean found = false;
        RotatedBox other = ValueConverter.cast(o, RotatedBox.class);
        if (other != null)
        {
            found = nearlyEqual(getBounds().getLeft(), other.getBounds().getLeft()) &&
                    nearlyEqual(getBounds().getRight(), other.getBounds().getRight()) &&
                    nearlyEqual(getBounds().getTop(), other.getBounds().getTop()) &&
                    nearlyEqual(getBounds().getBottom(), other.getBounds().getBottom()) &&
                    GeometryUtil.colorsEqual(getFillPaint().copy(), other.getFillPaint().copy()) &&
                    GeometryUtil.colorsEqual(getLinePaint().copy(), other.getLinePaint().copy());
        }
        return found;
    }

    @Override
    public int hashCode()
    {
        return bounds.hashCode() ^ getFillPaint().hashCode() ^ getLinePaint().hashCode();
    }

    /**
     * Two nulls are equal, a null first against a non-null second is not, and otherwise equals
     * decides.
     */
    public static boolean nullSafeEquals(RotatedBox first, RotatedBox second)
    {
        return first == null? second == null : first.equals(second); 
    }

    public static boolean notEquals(RotatedBox first, RotatedBox second)
    {
        return !RotatedBox.nullSafeEquals(first, second);
    }

    /**
     * The one-element array acts as an out parameter and is cleared to null first. When a parent
     * exists and isNear finds a mean edge deviation below MIN_SIZE, the result is a new box built
     * from the parent. Its distance is that deviation, its fill paint is the parent's line paint
     * and its line paint is this box's line paint. Otherwise the method returns false and the slot
     * stays null.
     */
    public boolean tryMatchRotation(RotatedBox[] result)
    {
        boolean found = false;
        result[0] = null;
        double[] deviation = { 0 };
        boolean near = getParent() != null &&
                isNear(getBounds().copy(), getParent().getBounds().copy(), deviation);
        if (near)
        {
            result[0] = new RotatedBox(getParent());
            result[0].distance = (float)deviation[0];
            result[0].setFillPaint(getParent().getLinePaint().copy());
            result[0].setLinePaint(getLinePaint().copy());
            found = true;
        }
        return found;
    }

    /**
     * True when this box lies within other, that is when their union equals other's bounds: for
     * this (1,1)-(2,2) and other (0,0)-(5,5) the union is other, so true; swapping the two gives
     * false.
     */
    public boolean overlaps(RotatedBox other)
    {
        return RectangleF.equal(RectangleF.union(getBounds().copy(), other.getBounds().copy()), other.getBounds());
    }

    /**
     * Inclusive on every edge, so points on the border count as contained.
     */
    public boolean containsPoint(PointF p)
    {
        return p.getX() >= getBounds().getLeft() && p.getX() <= getBounds().getRight() &&
                p.getY() >= getBounds().getTop() && p.getY() <= getBounds().getBottom();
    }

    /**
     * A fresh list holding the cached side objects themselves: removing from it leaves the box
     * unchanged, but the edges are shared.
     */
    public EdgeList getSideList()
    {
        EdgeList list = new EdgeList();
        for (int i = 0; i < ArrayUtil2.wrap(getSides()).getLength(); i++)
        {
            list.add(getSides()[i]);
        }
        return list;
    }

    /**
     * Returns null unless the intersection is wider and taller than MIN_SIZE. Otherwise it counts
     * the second box's corners inside or on the first. None goes to combineBoxes, one to
     * intersectSingle, and two to resolveTwoCorners or intersectTwo. Four means the second box
     * lies wholly inside the first, so the list stays empty. Three, or any other count, throws.
     * Pieces with zero width or height are dropped before returning.
     */
    public static ElementList intersectBoxes(RotatedBox first, RotatedBox second)
    {
        ElementList result = null;
        RectangleF r = RectangleF.intersect(first.getBounds().copy(), second.getBounds().copy()).copy();
        if (r.getWidth() > MIN_SIZE && r.getHeight() > MIN_SIZE)
        {
            result = new ElementList();
            ArrayList list = new ArrayList(4);
            // Corners arrive top-left, top-right, bottom-right, bottom-left, so hits are stored in
            // that order.
            PointF[] points = second.getCorners();
            for (int i = 0; i < 4; i++)
            {
                if (isInside(points[i].copy(), first))
                {
                    list.addItem(points[i].copy());
                }
            }
            switch (list.size())
            {
                case 0:
                    result = combineBoxes(first, second);
                    break;
                case 1:
                    result = intersectSingle(first, second, ((PointF) list.get_Item(0)).copy());
                    break;
                case 2:
                    // The choice depends only on whether the first hit corner lies on one of the
                    // first box's sides.
                    result = first.hasSideAt(((PointF) list.get_Item(0)).copy())
                                 ? resolveTwoCorners(first, second, ((PointF) list.get_Item(0)).copy(), ((PointF) list.get_Item(1)).copy())
                                 : intersectTwo(first, second, ((PointF) list.get_Item(0)).copy(), ((PointF) list.get_Item(1)).copy());
                    break;
                case 3:
                    throw new ArgumentOutOfRangeException(
                        "Please report exception. Bad box rotation angle.");
                case 4:
                    break;
                default:
                    throw new ArgumentOutOfRangeException(
                        "Please report exception. Non-box object found.");
            }
        }
        // Accepts a null result, which is returned unchanged.
        removeDegenerate(result);
        return result;
    }

    private static void removeDegenerate(ElementList list)
    {
        if (list != null)
        {
            // Walks backwards so removeAt does not shift items still to be visited; only exactly
            // zero width or height is removed.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                if (list.getItem(i).getBounds().getWidth() == 0 || list.getItem(i).getBounds().getHeight() == 0)
                {
                    list.removeAt(i);
                }
            }
        }
    }

    /**
     * Removes from the second box's sides those starting or ending at p1 and p2. Adjacent corners
     * leave exactly one side, the one opposite their shared side; any other count throws.
     * Endpoints of the first box's sides whose orientation differs from that side are collected,
     * and the one nearest the side's start is taken. The bounding box of the side and that point
     * becomes the single piece, with the second box's paints.
     */
    private static ElementList resolveTwoCorners(RotatedBox first, RotatedBox second, PointF p1, PointF p2)
    {
        EdgeList sideList = second.getSideList();
        sideList.removeAll(second.findSidesAt(p1.copy()));
        sideList.removeAll(second.findSidesAt(p2.copy()));

        // case when overlap comes along the only second box's side.
        if (sideList.getCount() != 1)
        {
            throw new ApplicationException("Please report exception.");
        }

        // pick up the corners at other sides
        PointF[] points = (PointF[]) ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 4));
        int idx = 0;
        // For a rectangle, two sides differ in orientation from the remaining one, and their
        // endpoints fill the four slots.
        for (int j = 0; j < ArrayUtil2.wrap(first.getSides()).getLength(); j++)
        {
            //skip the side which is what we will mess about
            if (sideList.getItem(0).isHorizontal() != first.getSides()[j].isHorizontal())
            {
                first.getSides()[j].getStart().copyTo(points[idx++]); 
                first.getSides()[j].getEnd().copyTo(points[idx++]);
            }
        }
        // nearestPoint returns a copy; among equally near points the earliest wins.
        PointF corner = nearestPoint(sideList.getItem(0).getStart().copy(), points);
        RotatedBox box = new RotatedBox(boundsOfThree(sideList.getItem(0).getEnd().copy(), sideList.getItem(0).getStart().copy(), corner.copy()).copy());       
        box.copyFrom(second);
        ElementList result = new ElementList(1);
        result.add(box);

        return result;
    }

    /**
     * Asks each of the four sides through Edge.containsPoint and stops at the first hit.
     */
    public boolean hasSideAt(PointF p)
    {
        boolean found = false;
        for (int i = 0; i < 4; i++)
        {
            if (getSides()[i].containsPoint(p.copy()))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * The smallest axis-aligned rectangle holding the three points: (0,0), (4,0) and (4,3) give
     * (0,0)-(4,3).
     */
    public static RectangleF boundsOfThree(PointF p1, PointF p2, PointF p3)
    {
        List<PointF> list = new List<PointF>(3);
        list.addItem(p1.copy());
        list.addItem(p2.copy());
        list.addItem(p3.copy());
        return boundingBox(list);
    }

    /**
     * Cuts the box into four quadrants meeting at p, each taking the box's paints through
     * copyFrom.
     */
    public static ElementList splitAt(RotatedBox first, PointF p)
    {
        ElementList result = new ElementList(4);

        Edge[] sides = first.getSides();
        /* square's vertices pick */
        float[] fs = new float[12];
        int idx = 0;
        // Sides come top, right, bottom, left, so fs ends up as top, p.x, top, right, p.y, right,
        // bottom, p.x, bottom, left, p.y, left.
        for (int j = 0; j < 4; j++)
        {
            if (sides[j].isHorizontal())
            {
                fs[idx++] = sides[j].getLeftEnd().getY();
                fs[idx++] = p.getX();
                fs[idx++] = sides[j].getRightEnd().getY();
            }
            else
            {
                fs[idx++] = sides[j].getTopEnd().getX();
                fs[idx++] = p.getY();
                fs[idx++] = sides[j].getBottomEnd().getX();
            }
        }

        // These are the top-left, top-right, bottom-right and bottom-left quadrants: for bounds
        // (0,0)-(10,10) and p (4,6) they are (0,0)-(4,6), (4,0)-(10,6), (4,6)-(10,10) and
        // (0,6)-(4,10).
        result.add(new RotatedBox(RectangleF.fromLTRB(fs[11], fs[0], fs[1], fs[10]).copy()));
        result.add(new RotatedBox(RectangleF.fromLTRB(fs[1], fs[2], fs[3], fs[4]).copy()));
        result.add(new RotatedBox(RectangleF.fromLTRB(fs[7], fs[4], fs[5], fs[6]).copy()));
        result.add(new RotatedBox(RectangleF.fromLTRB(fs[9], fs[10], fs[7], fs[8]).copy()));

        for (int j = 0; j < result.size(); j++)
        {
            result.getItem(j).copyFrom(first);
        }

        return result;
    }

    /**
     * Collects this box's sides that intersect edge and passes the crossing points back in the out
     * slot, or null when there are none. For a vertical edge a crossing takes its x from the edge
     * and its y from the found side's start; for a horizontal edge it is the reverse. The returned
     * list and the point array share indices.
     */
    public EdgeList findSideCorners(Edge edge, PointF[][] outCorners)
    {
        EdgeList found = new EdgeList();
        for (int i = 0; i < 4; i++)
        {
            if (getSides()[i].intersects(edge))
            {
                found.add(getSides()[i]);
            }
        }

        outCorners[0] = found.getCount() > 0 ? (PointF[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), found.getCount())) : null;
        for (int i = 0; i < found.getCount(); i++)
        {
            if (edge.isVertical())
            {
                outCorners[0][i].setX(edge.getStart().getX());
                outCorners[0][i].setY(found.getItem(i).getStart().getY());
            }
            else
            {
                outCorners[0][i].setY(edge.getStart().getY());
                outCorners[0][i].setX(found.getItem(i).getStart().getX());
            }
        }
        return found;
    }

    /**
     * Returns the first other side with the same orientation, so the top side gives the bottom
     * side. A null edge, or no match, gives null.
     */
    public Edge findOppositeSide(Edge edge)
    {
        if (edge == null)
        {
            return null;
        }
        Edge opposite = null;
        for (int i = 0; i < 4; i++)
        {
            if (!Edge.equal(getSides()[i], edge) &&
                 getSides()[i].isVertical() == edge.isVertical())
            {
                opposite = getSides()[i];
                break;
            }
        }
        return opposite;
    }

    /**
     * Always holds two entries, the side starting at p and the side ending at p; either may be
     * null when no corner matches exactly.
     */
    public EdgeList findSidesAt(PointF p)
    {
        EdgeList list = new EdgeList();
        Edge start = null;
        Edge end = null;

        Edge[] starts = {start};
        Edge[] ends = {end};
        locateSides(p.copy(), starts, ends);
        start = starts[0];
        end = ends[0];

        list.add(start);
        list.add(end);
        return list;
    }

    /**
     * The first pass finds the side whose start equals p, the second the side whose end equals p,
     * each stopping at its first match. Coordinates are compared exactly, so p must equal a cached
     * corner value, not a nearby computed point.
     */
    public void locateSides(PointF p, Edge[] starts, Edge[] ends)
    {
        starts[0] = null;
        ends[0] = null;
        for (int i = 0; i <= 1; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                if (i == 0)
                {
                    if (getSides()[j].getStart().getY() == p.getY() &&
                         getSides()[j].getStart().getX() == p.getX())
                    {
                        starts[0] = getSides()[j];
                        break;
                    }
                }
                else
                {
                    if (getSides()[j].getEnd().getY() == p.getY() &&
                         getSides()[j].getEnd().getX() == p.getX())
                    {
                        ends[0] = getSides()[j];
                        break;
                    }
                }
            }
        }
    }

    /// <summary>
    /// Is point is inside the box or is on its border.
    /// </summary>
    public static boolean isInside(PointF p, RotatedBox box)
    {
        // Same inclusive test as containsPoint, usable on any box.
        return p.getX() >= box.getBounds().getLeft() && p.getX() <= box.getBounds().getRight() &&
                p.getY() >= box.getBounds().getTop() && p.getY() <= box.getBounds().getBottom();
    }

    public static ColorValue readFillPaint(ShapeGroup shape)
    {
        // A brush type of 0 is cast to ShapeStyle and its solid fill colour returned; any other
        // type gives ColorValue.Empty.
        if (shape.getBrush().getBrushType() == 0) return ((ShapeStyle)shape.getBrush()).getSolidFill().getColor();
        else return ColorValue.Empty;
    }

    public static boolean isRectangleGeometry(ShapeGroup shape)
    {
        // Checks structure only: a type-0 brush, no content, a closed shape and exactly one child.
        // That child is a PathFigure whose first segment is a four-point PointSequence. Whether
        // the points form an axis-aligned rectangle is left to readRectangle.
        return shape.getBrush() != null &&
                shape.getBrush().getBrushType() == 0 && shape.getContent() == null &&
                shape.isClosed() && shape.getChildCount() == 1 &&
                shape.getChild(0) instanceof PathFigure &&
                ((PathFigure)shape.getChild(0)).getSegment(0) instanceof PointSequence &&
                ((PointSequence)((PathFigure)shape.getChild(0)).getSegment(0)).getPoints().size() == 4;
    }

    public static RectangleF readRectangle(ShapeGroup shape)
    {
        RectangleF rect = RectangleF.Empty.copy();

        PointSequence seq = ValueConverter.cast(ValueConverter.cast(shape.getChild(0), PathFigure.class).getSegment(0), PointSequence.class);
        // A first segment that is not a PointSequence, or holds other than four points, yields the
        // empty rectangle.
        if (seq == null || seq.getPoints().size() != 4)
        {
            return rect;
        }

        // Check whether quadrangle is a rectangle
        boolean match = true;
        boolean xChanges = false;
        boolean yChanges = false;
        boolean prevXChanges = false;
        boolean prevYChanges = false;
        // Each edge, from point i to the next and wrapping from the last to the first, must change
        // exactly one of x and y beyond TOLERANCE. After the first edge it must also not change
        // the same coordinate as the previous edge. (0,0), (10,0), (10,5), (0,5) change x, y, x, y
        // and match; the diamond (5,0), (10,5), (5,10), (0,5) changes both on its first edge and
        // is rejected.
        for (int i = 0; i < 4; i++)
        {
            int j = (int)(i == 3 ? 0 : i + 1);
            prevXChanges = xChanges;
            prevYChanges = yChanges;
            xChanges = !ShapeMatcher.areClose(seq.getPoints().get_Item(i).getX(), seq.getPoints().get_Item(j).getX(), TOLERANCE);
            yChanges = !ShapeMatcher.areClose(seq.getPoints().get_Item(i).getY(), seq.getPoints().get_Item(j).getY(), TOLERANCE);
            if (xChanges == yChanges ||
                 (!(i == 0) &&
                  ((prevXChanges && xChanges) || (prevYChanges && yChanges))))
            {
                match = false;
                break;
            }
        }
        if (match)
        {
            boundingBox(seq.getPoints()).copyTo(rect);
        }
        return rect;
    }

    /**
     * Handles intersections where no corner of the second box lies in the first. If the first box
     * sits entirely within the second, no pieces are produced. Otherwise the number of the second
     * box's sides that the first crosses decides the split. The second box is passed on as both
     * geometry and paint source.
     */
    private static ElementList combineBoxes(RotatedBox first, RotatedBox second)
    {
        if (first.overlaps(second))
        {
            return new ElementList(0);
        }

        EdgeList firstSides = null, secondSides = null;
        PointF[] points = null;
        EdgeList[] firstOut = { firstSides };
        EdgeList[] secondOut = { secondSides };
        PointF[][] pointsOut = { points };
        byte caseCount = collectOverlaps(first, second, firstOut, secondOut, pointsOut);

        return dispatchCase(caseCount, second, firstOut[0], secondOut[0], pointsOut[0]);
    }

    /**
     * For each side of the second box, asks the first box which of its sides cross it. Each
     * crossed side counts once and goes into secondSides; each crossing side of the first box goes
     * into firstSides, with its point in matching order. Example: the box (0,0)-(10,10) crossed by
     * the band (-5,4)-(15,6) has its right and left sides hit, so the count is 2 and the points
     * are (10,4), (10,6), (0,4), (0,6).
     */
    private static byte collectOverlaps(RotatedBox first, RotatedBox second, EdgeList[] firstSides, EdgeList[] secondSides, PointF[][] points)
    {
        byte count = 0;
        firstSides[0] = new EdgeList();
        secondSides[0] = new EdgeList();
        points[0] = (PointF[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 4));

        int idx = 0;
        for (int j = 0; j < ArrayUtil2.wrap(second.getSides()).getLength(); j++)
        {
            PointF[][] outArr = {null};
            EdgeList found = first.findSideCorners(second.getSides()[j], outArr);
            PointF[] pts = outArr[0];
            if (found.getCount() != 0)
            {
                secondSides[0].add(second.getSides()[j]);
                count++;

                for (int q = 0; q < found.getCount(); q++)
                {
                    firstSides[0].add(found.getItem(q));
                    pts[q].copyTo(points[0][idx++]);
                }
            }
        }
        return count;
    }

    /**
     * Here first is the box being cut, received from intersectBoxes as its second argument; only
     * one or two crossed sides are handled.
     */
    private static ElementList dispatchCase(byte caseCount, RotatedBox first, EdgeList firstSides, EdgeList secondSides, PointF[] points)
    {
        ElementList result;
        switch (caseCount)
        {
            case 1:
                result = caseOneOverlap(first, firstSides, secondSides, points);
                break;
            case 2:
                result = caseTwoOverlaps(first, secondSides, points);
                break;
            default:
                throw new ApplicationException("Please report exception");

        }

        return result;
    }

    /**
     * Case where the first box pokes through one side of the box being cut. Cutting (0,0)-(10,10)
     * by (4,-5)-(6,5), which crosses the top side, yields (0,0)-(4,5), (6,0)-(10,5) and
     * (0,5)-(10,10). Exactly two crossing sides and one crossed side are required, otherwise it
     * throws.
     */
    private static ElementList caseOneOverlap(RotatedBox first, EdgeList firstSides, EdgeList secondSides, PointF[] points)
    {
        if (firstSides.getCount() != 2 || secondSides.getCount() != 1)
            throw new ArgumentOutOfRangeException("Please report exception.");

        ElementList result = new ElementList(4 - 1);

        PointF[] cutPoints = (PointF[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 2));
        PointF[] innerPoints = (PointF[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 2));
        // From each crossing side, innerPoints keeps the endpoint inside the box being cut, e.g.
        // (6,5) and (4,5); cutPoints keeps the crossing points on the crossed side, e.g. (6,0) and
        // (4,0).
        for (int i = 0; i < firstSides.getCount(); i++)
        {
            PointF p0 = first.containsPoint(firstSides.getItem(i).getStart()) ? firstSides.getItem(i).getStart() : firstSides.getItem(i).getEnd();
            PointF picked = p0;
            innerPoints[i] = picked;
            points[i].copyTo(cutPoints[i]);
        }

        // Each end of the crossed side, its nearest crossing point and the inner point nearest
        // that crossing together span a corner piece. (0,0) with (4,0) and (4,5) gives
        // (0,0)-(4,5); (10,0) with (6,0) and (6,5) gives (6,0)-(10,5).
        for (int i = 0; i < 2; i++)
        {
            PointF corner = i == 0 ? secondSides.getItem(0).getStart() : secondSides.getItem(0).getEnd().copy();
            PointF near1 = nearestPoint(corner.copy(), cutPoints).copy();
            PointF near2 = nearestPoint(near1.copy(), innerPoints).copy();
            RotatedBox piece = new RotatedBox(boundsOfThree(corner.copy(), near1.copy(), near2.copy()).copy());
            piece.copyFrom(first);
            result.add(piece);
        }

        // For single overlap box has external corner, that has
        // opposite side which might be changed also:
        Edge opposite = first.findOppositeSide(secondSides.getItem(0));
        // The third point moves the opposite side's start to the depth of the first inner point.
        // For the bottom side from (10,10) to (0,10) that point is (10,5), giving (0,5)-(10,10).
        PointF corner1 = opposite.getStart().copy();
        if (opposite.isVertical())
        {
            corner1.setX(innerPoints[0].getX()); 
        }
        else
        {
            corner1.setY(innerPoints[0].getY()); 
        }
        RotatedBox piece = new RotatedBox(boundsOfThree(opposite.getStart().copy(), opposite.getEnd().copy(), corner1.copy()).copy());
        piece.copyFrom(first);
        result.add(piece);
        return result;
    }

    /**
     * Case where the first box crosses two sides of the box being cut, like a band. Each uncrossed
     * side forms a piece with the crossing points nearest its ends. For (0,0)-(10,10) crossed by
     * (-5,4)-(15,6), the top side with (0,4) and (10,4) gives (0,0)-(10,4), and the bottom side
     * gives (0,6)-(10,10).
     */
    private static ElementList caseTwoOverlaps(RotatedBox first, EdgeList overlapped, PointF[] points)
    {
        if (overlapped.getCount() < 2)
            throw new ArgumentOutOfRangeException("Please report exception.");

        ElementList result = new ElementList();
        // The crossed sides come from the same cached side array as this list, so both can be
        // removed, leaving the two uncrossed sides.
        EdgeList remaining = first.getSideList();
        remaining.remove(overlapped.getItem(0));
        remaining.remove(overlapped.getItem(1));
        for (int i = 0; i < 2; i++)
        {
            List<PointF> list = new List<PointF>(4);
            list.addItem(remaining.getItem(i).getStart().copy());
            list.addItem(nearestPoint(remaining.getItem(i).getStart().copy(), points).copy());
            list.addItem(remaining.getItem(i).getEnd().copy());
            list.addItem(nearestPoint(remaining.getItem(i).getEnd().copy(), points).copy());
            RotatedBox piece = new RotatedBox(boundingBox(list).copy());
            piece.copyFrom(first);
            result.add(piece);
        }

        return result;
    }

    /**
     * Returns a copy of the closest point by ShapeMatcher.pointDistance; among equally close
     * points the first wins, and an empty array yields the zero point.
     */
    private static PointF nearestPoint(PointF p, PointF[] pts)
    {
        PointF nearest = PointF.Zero.copy();
        double minDist = Double.POSITIVE_INFINITY;
        double dist;
        for (PointF pt : pts)
        {
            dist = ShapeMatcher.pointDistance(p.copy(), pt.copy());
            if (dist < minDist)
            {
                pt.copyTo(nearest);
                minDist = dist;
            }
        }
        return nearest;
    }

    private static boolean nearlyEqual(float f1, float f2)
    {
        return ShapeMatcher.areClose(f1, f2, TOLERANCE);
    }

    /**
     * Splits the second box into quadrants meeting at p, then removes the last quadrant, searching
     * backwards, that lies within the first box; at most one is removed.
     */
    private static ElementList intersectSingle(RotatedBox first, RotatedBox second, PointF p)
    {
        ElementList result = splitAt(second, p.copy());
        for (int i = result.size() - 1; i >= 0; i--)
        {
            if (result.getItem(i).overlaps(first))
            {
                result.removeAt(i);
                break;
            }
        }
        return result;
    }

    /**
     * For each of the two corners inside the first box, takes the second box's side starting at
     * that corner; if no first-box side crosses it, takes the side ending there instead, and
     * throws if neither is crossed. The side's far endpoint and the first crossing point go into
     * the list. The bounding box of the four points is the single piece.
     */
    private static ElementList intersectTwo(RotatedBox first, RotatedBox second, PointF p1, PointF p2)
    {
        // Find a corner out of two by intersected corner
        List<PointF> list = new List<PointF>(4);
        for (int i = 0; i <= 1; i++)
        {
            PointF p = 0 == i ? p1 : p2.copy();
            Edge start = null, end = null;
            Edge[] starts = {start}, ends = {end};
            second.locateSides(p.copy(), starts, ends);
            start = starts[0];
            end = ends[0];
            PointF[][] pts = {null};
            EdgeList startHits = first.findSideCorners(start, pts);
            PointF[] startCorners = pts[0];

            if (startHits.getCount() >= 1)
            {
                // find corner point on first box's side
                list.addItem(PointF.equal(start.getStart(), p) ? start.getEnd() : start.getStart().copy());
                list.addItem(startCorners[0].copy());
            }
            else
            {
                pts[0] = startCorners;
                EdgeList endHits = first.findSideCorners(end, pts);
                PointF[] endCorners = pts[0];
                if (endHits.getCount() >= 1)
                {
                    // find corner point on second box's side
                    list.addItem(PointF.equal(end.getStart(), p) ? end.getEnd() : end.getStart().copy());
                    list.addItem(endCorners[0].copy());
                }
                else
                {
                    throw new ApplicationException("Please report exception.");
                }
            }
        }
        // Four collected points satisfy boundingBox's minimum of three; the piece takes the second
        // box's paints.
        RotatedBox box = new RotatedBox(boundingBox(list).copy());
        box.copyFrom(second);
        ElementList result = new ElementList();
        result.add(box);        
        return result;
    }

    /**
     * Mean absolute difference of the four edge coordinates, passed back through deviation; near
     * when it is below MIN_SIZE. (0,0)-(10,10) against (1,2)-(11,12) differs by 1, 1, 2 and 2,
     * mean 1.5, so near.
     */
    private static boolean isNear(RectangleF r1, RectangleF r2, double[] deviation)
    {
        ArrayList list = new ArrayList(4);
        list.addItem((double)MathHelper.abs(r1.getLeft() - r2.getLeft()));
        list.addItem((double)MathHelper.abs(r1.getRight() - r2.getRight()));
        list.addItem((double)MathHelper.abs(r1.getTop() - r2.getTop()));
        list.addItem((double)MathHelper.abs(r1.getBottom() - r2.getBottom()));
        deviation[0] = Statistics.mean(list);
        return deviation[0] < MIN_SIZE;
    }

    /**
     * Fewer than three points throw; otherwise the smallest rectangle spanning the minimum and
     * maximum x and y of all points is returned.
     */
    private static RectangleF boundingBox(List<PointF> list)
    {
        if (list.size() < 3)
        {
            throw new ArgumentOutOfRangeException("At least 3 points required to define rectangle.");
        }
        float minX = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float maxY = Float.NEGATIVE_INFINITY;
        PointF p = new PointF();
        for (int i = 0; i < list.size(); i++)
        {
            list.get_Item(i).copyTo(p);
            if (p.getX() < minX)
            { 
                minX = p.getX();
            }
            if (p.getX() > maxX) 
            {
                maxX = p.getX();
            }
            if (p.getY() < minY)
            {
                minY = p.getY();
            }
            if (p.getY() > maxY)
            {
                maxY = p.getY();
            }
        }
        return RectangleF.fromLTRB(minX, minY, maxX, maxY);
    }

    /**
     * Returns the field itself, so changes made through it alter the box but not corners or sides
     * already cached.
     */
    public RectangleF getBounds()
    {
        return bounds;
    }

    public ColorValue getLinePaint()
    {
        return linePaint;
    }

    /**
     * Marks the line as set even for an empty colour, so render will then fill with it.
     */
    public void setLinePaint(ColorValue value)
    {
        value.copyTo(linePaint);
        lineSet = true;
    }

    public ColorValue getFillPaint()
    {
        return fillPaint;
    }

    public void setFillPaint(ColorValue value)
    {
        value.copyTo(fillPaint);
        fillSet = true;
    }

    public boolean hasFill()
    {
        return fillSet;
    }

    public boolean hasLine()
    {
        return lineSet;
    }

    /**
     * Constant false, so isThin depends only on size.
     */
    public boolean isFlipped()
    {
        return false;
    }

    public ElementGroup getParent()
    {
        return parent;
    }

    public void setParent(ElementGroup value)
    {
        parent = value;
    }

    /**
     * The elements of the created array are set in place; top is the smaller y, so the order is
     * top-left, top-right, bottom-right, bottom-left.
     */
    public PointF[] getCorners()
    {
        if (corners == null)
        {
            corners = (PointF[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 4));

            corners[0].setX(getBounds().getLeft());
            corners[0].setY(getBounds().getTop());
            corners[1].setX(getBounds().getRight());
            corners[1].setY(getBounds().getTop());
            corners[2].setX(getBounds().getRight());
            corners[2].setY(getBounds().getBottom());
            corners[3].setX(getBounds().getLeft());
            corners[3].setY(getBounds().getBottom());
        }
        return corners;
    }

    /// <summary>
    /// Minimal drawable element has 3 points size.
    /// </summary>
    public boolean isThin()
    {
        // A 10 by 3 box is thin, while a 10 by 3.5 box is not.
        return !isFlipped() && (getBounds().getWidth() <= MIN_SIZE ||
                getBounds().getHeight() <= MIN_SIZE);
    }

    /**
     * A centre line along the longer axis whose thickness is the shorter dimension, carrying the
     * line paint and getKind(). Bounds (0,0,20,4) give an edge from (0,2) to (20,2) with thickness
     * 4. A square takes the vertical branch.
     */
    public Edge getCutEdge()
    {
        PointF start = getBounds().getLocation().copy();
        PointF end = new PointF();
        float side;
        if (getBounds().getWidth() > getBounds().getHeight())
        {
            side = getBounds().getHeight();
            start.setY(start.getY() + side / 2);
            end = new PointF(getBounds().getRight(), start.getY());
        }
        else
        {
            side = getBounds().getWidth();
            start.setX(start.getX() + side / 2);
            end = new PointF(start.getX(), getBounds().getBottom());
        }

        Edge cut = new Edge(start.copy(), end.copy());
        cut.setColor(getLinePaint().copy());
        cut.setKind(getKind());
        cut.setThickness(side);
        return cut;
    }

    public float getDistance()
    {
        return distance;
    }

    /**
     * Built once from the cached corners, so later paint or distance changes do not reach existing
     * sides.
     */
    public Edge[] getSides()
    {
        if (sides == null)
        {
            int n = 4;
            sides = new Edge[4];

            for (int i = 0; i < n; i++)
            {
                // The last corner wraps to the first, so the sides run top, right, bottom, left,
                // each running from a corner to the next one.
                int next = (int)(i < n - 1 ? i + 1 : 0);
                sides[i] = new Edge(getCorners()[i].copy(), getCorners()[next].copy());
                sides[i].setColor(getFillPaint().copy());
                sides[i].setThickness(getDistance());
                sides[i].setKind(getKind());
            }
        }
        return sides;
    }
}

/*
 * Holds an axis-aligned rectangle as four stored edges, which may be given in either order.
 * getMinX, getMinY, getWidth and getHeight normalise them, and the max getters, centre, corners,
 * union, inflate and offset are derived from those normalised values. Methods that produce a
 * rectangle return a new instance and leave this one unchanged; copyTo and CloneTo write into an
 * existing one. getAngle, getDirection and getHitSides read the raw edges instead, so their
 * results depend on which corner was stored as left-top. Equality compares the four raw stored
 * values exactly.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;

//----------------------------------------------------------------------------------------------------------------------
// <summary>
//      Defines basic properties of various rectangular shapes.
// </summary>
//----------------------------------------------------------------------------------------------------------------------
class GeometryRect extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {

    /**
     * Edges are stored exactly as supplied; left may exceed right and top may exceed bottom, and
     * nothing reorders them.
     */
    private double left;
    private double top;
    private double right;
    private double bottom;

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Default constructor.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect() {
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets lowest horizontal coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getMinX() {
        // Takes the smaller of the two raw values, so a rectangle stored as left 10, right 4
        // reports MinX 4.
        return com.aspose.slides.p6a2feef8.convert.MathHelper.min(left, right);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets lowest vertical coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getMinY() {
        return com.aspose.slides.p6a2feef8.convert.MathHelper.min(top, bottom);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets highest horizontal coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getMaxX() {
        // MinX plus width is the larger of left and right; left 10, right 4 gives 4 + 6 = 10.
        return getMinX() + getWidth();
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets highest vertical coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getMaxY() {
        // Same derivation as getMaxX, giving the larger of top and bottom.
        return getMinY() + getHeight();
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets the stored left coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getLeft() {
        // Raw stored value, which may be larger than getRight.
        return left;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets the stored top coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getTop() {
        return top;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets the stored right coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getRight() {
        return right;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets the stored bottom coordinate.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getBottom() {
        return bottom;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets width of the rectangle.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getWidth() {
        // Absolute difference, so the width is never negative whatever the edge order.
        return com.aspose.slides.p6a2feef8.convert.MathHelper.abs(right - left);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets height of the rectangle.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getHeight() {
        return com.aspose.slides.p6a2feef8.convert.MathHelper.abs(bottom - top);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets coordinates of the center of the rectangle.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public PointD getCenter() {
        // Centre from the normalised bounds; left 2, right 8, top 0, bottom 4 gives (5, 2).
        return new PointD(getMinX() + getWidth() / 2, getMinY() + getHeight() / 2);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets length of the diagonal.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getDiagonal() {
        // Euclidean length of the diagonal; a zero-size rectangle gives 0 here, and getDirection
        // then divides by zero, giving NaN components.
        return com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(com.aspose.slides.p6a2feef8.convert.MathHelper.pow(getWidth(), 2) + com.aspose.slides.p6a2feef8.convert.MathHelper.pow(getHeight(), 2));
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets angle of the rectangle (diagonal) in degrees.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public double getAngle() {
        // Angle between the diagonal and the horizontal, from 0 to 90 degrees; width 4 and height
        // 4 give a diagonal of about 5.657 and asin(0.7071) = 45.
        double basicAngle = 180.0 / Math.PI * com.aspose.slides.p6a2feef8.convert.MathHelper.asin(getHeight() / getDiagonal());
        int quarter = 0;

        // The quarter depends on the raw edge order. left <= right with top <= bottom is quarter
        // 2, and left <= right with top > bottom is quarter 1. left > right with top <= bottom is
        // quarter 3, and both reversed is quarter 4.
        if (left <= right) {
            if (top <= bottom) {
                quarter = 2;
            } else {
                quarter = 1;
            }
        } else {
            if (top <= bottom) {
                quarter = 3;
            } else {
                quarter = 4;
            }
        }

        // Maps the basic angle onto 0..360, so the 45-degree example gives 45, 315, 135 or 225 for
        // quarters 2, 1, 3 and 4; the default is never reached because every branch above sets 1
        // to 4.
        switch (quarter) {
            case 1:
                return 360 - basicAngle;
            case 2:
                return basicAngle;
            case 3:
                return 180 - basicAngle;
            case 4:
                return 180 + basicAngle;
            default:
                return 0;
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets direction of the main diagonal.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public Vector2D getDirection() {
        double diagonal = getDiagonal();
        // Unit vector from the raw edges as (left - right, top - bottom) over the diagonal; left
        // 0, top 0, right 3, bottom 4 gives (-0.6, -0.8).
        return new Vector2D((left - right) / diagonal, (top - bottom) / diagonal);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Initializes a new instance of the GeometryRect class.
    // </summary>
    //  
    // <param name="left">Horizontal coordinate of the top-left corner.</param>
    // <param name="top">Vertical coordinate of the top-left corner.</param>
    // <param name="right">Horizontal coordinate of the bottom-right corner.</param>
    // <param name="bottom">Vertical coordinate of the bottom-right corner.</param>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect(double left, double top, double right, double bottom) {
        // Values are stored as given, with no ordering enforced.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Initializes a new instance of the GeometryRect class.
    // </summary>
    //  
    // <param name="topLeft">Top-left corner.</param>
    // <param name="bottomRight">Bottom-right corner.</param>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect(PointD topLeft, PointD bottomRight) {
        this.left = topLeft.getXCoord();
        this.top = topLeft.getYCoord();
        this.right = bottomRight.getXCoord();
        this.bottom = bottomRight.getYCoord();
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Initializes a new instance of the GeometryRect class.
    // </summary>
    //  
    // <param name="center">Coordinates of the center of the rectangle.</param>
    // <param name="scale">Factor applied to the center coordinates.</param>
    // <param name="width">Width of the rectangle.</param>
    // <param name="height">Height of the rectangle.</param>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect(Vector2D center, double scale, double width, double height) {
        // The centre is multiplied by scale before half the size is subtracted; centre (10, 5),
        // scale 2, width 4 and height 2 give left 18, top 9, right 22, bottom 11.
        PointD topLeft = new PointD(center.getX() * scale - width / 2, center.getY() * scale - height / 2);
        left = topLeft.getXCoord();
        top = topLeft.getYCoord();
        right = topLeft.getXCoord() + width;
        bottom = topLeft.getYCoord() + height;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Initializes a new instance of the GeometryRect class from a list of GeometryRect objects.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect(IGenericList<GeometryRect> list) {
        // An empty list gives the all-zero rectangle rather than the inverted start bounds below.
        if (list.size() == 0) {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
            return;
        }

        // Bounds start inverted so the first rectangle replaces them; -MAX_VALUE is used because
        // Double.MIN_VALUE is the smallest positive double, not the most negative one.
        left = Double.MAX_VALUE;
        top = Double.MAX_VALUE;
        right = (-Double.MAX_VALUE);
        bottom = (-Double.MAX_VALUE);

        // Bounds are built from normalised values, so for a non-empty list the result always has
        // left <= right and top <= bottom, even when inputs stored reversed edges.
        for (GeometryRect r : list) {
            left = com.aspose.slides.p6a2feef8.convert.MathHelper.min(left, r.getMinX());
            top = com.aspose.slides.p6a2feef8.convert.MathHelper.min(top, r.getMinY());
            right = com.aspose.slides.p6a2feef8.convert.MathHelper.max(right, r.getMinX() + r.getWidth());
            bottom = com.aspose.slides.p6a2feef8.convert.MathHelper.max(bottom, r.getMinY() + r.getHeight());
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets collection of sides (LeftSide = (-1, 0), RightSide = (+1, 0), TopEdge = (0, -1) and BottomEdge = (0, +1))
    //      which contain given point.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public List<BytePair> getHitSides(double x, double y) {
        // At most one horizontal and one vertical side can be added, so two entries at most; a
        // point on a corner gets both.
        List<BytePair> edges = new List<BytePair>(2);

        // Compares against the raw left edge first, within 1E-4, so -1 marks the stored left even
        // when it is the larger x; if left and right are within 1E-4 of each other, only the left
        // side is reported.
        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(x - left) < 1E-4)
            edges.addItem(new BytePair((byte) -1, (byte) 0));
        else if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(x - right) < 1E-4)
            edges.addItem(new BytePair((byte) +1, (byte) 0));

        if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(y - this.top) < 1E-4)
            edges.addItem(new BytePair((byte) 0, (byte) -1));
        else if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(y - this.bottom) < 1E-4)
            edges.addItem(new BytePair((byte) 0, (byte) +1));

        return edges;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets array of points which contains coordinates of the corners of the rectangle in following order: MinX-MinY,
    //      MaxX-MinY, MaxX-MaxY, MinX-MaxY.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public PointD[] getCorners() {
        return new PointD[]{
                new PointD(getMinX(), getMinY()),
                new PointD(getMaxX(), getMinY()),
                new PointD(getMaxX(), getMaxY()),
                new PointD(getMinX(), getMaxY())
        };
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Finds nearest corner relative to given point.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public PointD nearestCorner(PointD point) {
        // Scans the four corners from getCorners; on a tie the earlier corner wins, because only a
        // strictly smaller distance replaces it.
        PointD[] corners = getCorners();
        PointD min = corners[0].copy();

        double minDist = com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(com.aspose.slides.p6a2feef8.convert.MathHelper.pow(point.getXCoord() - min.getXCoord(), 2) + com.aspose.slides.p6a2feef8.convert.MathHelper.pow(point.getYCoord() - min.getYCoord(), 2));
        for (int i = 1; i < corners.length; i++) {
            PointD corner = corners[i].copy();
            double dist = com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(com.aspose.slides.p6a2feef8.convert.MathHelper.pow(point.getXCoord() - corner.getXCoord(), 2) + com.aspose.slides.p6a2feef8.convert.MathHelper.pow(point.getYCoord() - corner.getYCoord(), 2));

            if (dist < minDist) {
                minDist = dist;
                corner.copyTo(min);
            }
        }

        return min;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Enlarges or reduces rectangle with given value.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect inflate(double width, double height) {
        // Moves each normalised edge outward by the given amount, and negative amounts move them
        // inward; MinX 0, MaxX 10 with inflate(-6, 0) stores left 6, right 4, which the getters
        // then read as 4 to 6.
        return new GeometryRect(getMinX() - width, getMinY() - height, getMaxX() + width, getMaxY() + height);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Enlarges or reduces rectangle with given value.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect inflateBy(double value) {
        return inflate(value, value);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which contains both rectangles with minimal area.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect union(GeometryRect rect) {
        // Built from the normalised bounds of both rectangles, so the result has ordered edges
        // even when the inputs did not.
        return new GeometryRect(
                com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMinX(), rect.getMinX()),
                com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMinY(), rect.getMinY()),
                com.aspose.slides.p6a2feef8.convert.MathHelper.max(getMinX() + getWidth(), rect.getMinX() + rect.getWidth()),
                com.aspose.slides.p6a2feef8.convert.MathHelper.max(getMinY() + getHeight(), rect.getMinY() + rect.getHeight()));
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which contains all of the rectangles in the list with minimal area.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect unionAll(IGenericList<GeometryRect> rects) {
        // Starts from a copy of this rectangle, so this one is included and stays unchanged; an
        // empty list returns just that copy, not the zero rectangle that the list constructor
        // gives.
        GeometryRect res = copy();

        for (int i = 0; i < rects.size(); i++) {
            res = GeometryRect.unionOf(res, rects.get_Item(i));
        }

        return res;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which represents intersection of both rectangles.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect intersect(GeometryRect rect) {
        // Overlap lengths are clamped at zero, so rectangles that only touch have zero overlap.
        double iw = com.aspose.slides.p6a2feef8.convert.MathHelper.max(0, com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMaxX(), rect.getMaxX()) - com.aspose.slides.p6a2feef8.convert.MathHelper.max(getMinX(), rect.getMinX()));
        double ih = com.aspose.slides.p6a2feef8.convert.MathHelper.max(0, com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMaxY(), rect.getMaxY()) - com.aspose.slides.p6a2feef8.convert.MathHelper.max(getMinY(), rect.getMinY()));

        // Any zero overlap returns the default rectangle with all edges 0, which cannot be told
        // apart from a real zero rectangle at the origin.
        if (iw > 0 && ih > 0) {
            // Anchors at the smaller of the max edges and subtracts the overlap; (0,0)-(10,10)
            // with (5,5)-(15,15) gives iw 5 and rl 10, so left 5 and right 10.
            double rl = com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMaxX(), rect.getMaxX());
            double rt = com.aspose.slides.p6a2feef8.convert.MathHelper.min(getMaxY(), rect.getMaxY());

            return new GeometryRect(rl - iw, rt - ih, rl, rt);
        } else
            return new GeometryRect();

    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which translated by given vector.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect offsetBy(Vector2D vector) {
        return offset(vector.getX(), vector.getY());
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which translated by given offsets.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect offset(double x, double y) {
        // Shifts the normalised bounds, so the stored left of the result is always the smaller x.
        return new GeometryRect(getMinX() + x, getMinY() + y, getMaxX() + x, getMaxY() + y);
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which represents intersection of both rectangles.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public static GeometryRect intersectionOf(GeometryRect rect1, GeometryRect rect2) {
        // Neither rectangle is changed, because intersect returns a new instance.
        return rect1.intersect(rect2.copy());
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Creates new rectangle which contains both rectangles with minimal area.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public static GeometryRect unionOf(GeometryRect rect1, GeometryRect rect2) {
        return rect1.union(rect2.copy());
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Copies this value to the specified destination.
    // </summary>
    // <param name="dest">Destination of the copy.</param>
    //------------------------------------------------------------------------------------------------------------------
    public void copyTo(GeometryRect dest) {
        // Copies the raw values, so the target keeps any reversed edge order.
        dest.left = left;
        dest.top = top;
        dest.right = right;
        dest.bottom = bottom;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Gets a copy of this value.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public GeometryRect copy() {
        GeometryRect obj = new GeometryRect();
        copyTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Determines whether the bounds of two rectangles are equal.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    private boolean equalsBounds(GeometryRect rect) {
        // Exact double comparison of the raw edges; the same area stored with reversed corners, or
        // values that differ by rounding, does not compare equal.
        return  rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Determines whether two rectangles are equal.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj)) {
            return true;
        }

        // Only GeometryRect instances, including subclasses, are compared by bounds; any other
        // type is unequal.
        if (obj instanceof GeometryRect) {
            return equalsBounds((GeometryRect) obj);
        }

        return false;
    }

    //------------------------------------------------------------------------------------------------------------------
    // <summary>
    //      Determines whether two rectangles are equal.
    // </summary>
    //------------------------------------------------------------------------------------------------------------------
    public static boolean areEqual(GeometryRect rect1, GeometryRect rect2) {
        // Delegates to rect1.equals, so rect1 must not be null.
        return rect1.equals(rect2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException if the target is not a GeometryRect.
        copyTo((GeometryRect) obj);
    }
}

/*
 * Tests a point against a triangle. The coefficients are computed once in the constructor and
 * handed to GeometryHelper.isPointInSkewBounds, with vertex C as the reference point.
 * containsPoint tests the point itself, while touchesEdge tests the four corners of a one-unit
 * square centred on it. The constructor also keeps the medians, their lengths, the edges and two
 * side colours as public fields, which the tests here do not read.
 */
package com.aspose.email.internal.hittest;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.geometry.LineSegment;

public class TriangleHitTest implements HitTest
{
    public PointF vertexA;
    public PointF vertexB;
    public PointF vertexC;

    public Color2 sideAB;
    public Color2 sideBC;

    ///<summary>
    /// Segments from each vertex to the midpoint of the opposite side.
    ///</summary>
    public LineSegment bisectorA;
    public LineSegment bisectorB;
    public LineSegment bisectorC;
    /**
     * Length of each median: for A(0,0), B(4,0), C(0,4) the midpoint of BC is (2,2), so weightA is
     * about 2.83.
     */
    public double weightA;
    public double weightB;
    public double weightC;
    public LineSegment edgeAB;
    public LineSegment edgeAC;
    public LineSegment edgeBC;

    public double dyAB;
    public double dxAB;
    public double dyBC;
    public double dxBC;
    public double determinant;
    public double minDeterminant;
    public double maxDeterminant;

    ///<summary>
    /// Creates a new triangle.
    ///</summary>
    public TriangleHitTest(PointF p1, PointF p2, PointF p3, Color2 sideAB, Color2 sideBC)
    {
        this.vertexA = p1;
        this.vertexB = p2;
        this.vertexC = p3;
        this.sideAB = sideAB;
        this.sideBC = sideBC;
        bisectorA = new LineSegment(vertexA, GeometryHelper.midpoint(vertexB, vertexC));
        bisectorB = new LineSegment(vertexB, GeometryHelper.midpoint(vertexA, vertexC));
        bisectorC = new LineSegment(vertexC, GeometryHelper.midpoint(vertexA, vertexB));

        weightA = GeometryHelper.pointDistance(vertexA, GeometryHelper.midpoint(vertexB, vertexC));
        weightB = GeometryHelper.pointDistance(vertexB, GeometryHelper.midpoint(vertexA, vertexC));
        weightC = GeometryHelper.pointDistance(vertexC, GeometryHelper.midpoint(vertexA, vertexB));

        edgeAB = new LineSegment(vertexA, vertexB);
        edgeAC = new LineSegment(vertexA, vertexC);
        edgeBC = new LineSegment(vertexB, vertexC);

        // Differences taken relative to vertex C; the cross product below is twice the signed area
        // and zero for collinear vertices. For example, A(0,0), B(4,0), C(0,4) gives -4, -4, 4, 0
        // and a determinant of 16.
        dyAB = (vertexB.getY() - vertexC.getY());
        dxAB = (vertexC.getX() - vertexB.getX());
        dyBC = (vertexC.getY() - vertexA.getY());
        dxBC = (vertexA.getX() - vertexC.getX());
        determinant = (dyAB * dxBC - dxAB * dyBC);
        // The range always runs between 0 and determinant, whatever its sign: 16 gives 0..16, and
        // -16 gives -16..0.
        minDeterminant = Math.min(determinant, 0.0);
        maxDeterminant = Math.max(determinant, 0);
    }

    @Override
    public boolean containsPoint(double x, double y)
    {
        if (GeometryHelper.isPointInSkewBounds(dyAB, dxAB, dyBC, dxBC, determinant, minDeterminant, maxDeterminant, vertexC, x, y))
        {
            return true;
        }

        return false;
    }

    @Override
    public boolean touchesEdge(double x, double y)
    {
        // Half a unit each way makes the corners span a 1 by 1 square, and any corner inside
        // counts as touching.
        float weight = 0.5f;

        // Top-Left
        if (GeometryHelper.isPointInSkewBounds(dyAB, dxAB, dyBC, dxBC, determinant, minDeterminant, maxDeterminant, vertexC, x - weight, y - weight))
        {
            return true;
        }

        // Top-Right
        if (GeometryHelper.isPointInSkewBounds(dyAB, dxAB, dyBC, dxBC, determinant, minDeterminant, maxDeterminant, vertexC, x + weight, y - weight))
        {
            return true;
        }

        // Bottom-Right
        if (GeometryHelper.isPointInSkewBounds(dyAB, dxAB, dyBC, dxBC, determinant, minDeterminant, maxDeterminant, vertexC, x + weight, y + weight))
        {
            return true;
        }

        //Bottom-Left
        if (GeometryHelper.isPointInSkewBounds(dyAB, dxAB, dyBC, dxBC, determinant, minDeterminant, maxDeterminant, vertexC, x - weight, y + weight))
        {
            return true;
        }

        return false;
    }
}

/*
 * Turns a glyph's outline points into closed path figures collected in a ShapeGroup. buildPath
 * walks the points once. It draws straight segments to on-curve or visited points and quadratic
 * curves around off-curve ones, with an implied midpoint between two consecutive off-curve points.
 * The current field holds the start point of the contour being drawn, and swapCurrent hands it
 * back to close the contour while storing the next start.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.font.NumberUtil;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.internal.system.drawing.PointF;

/**
 * Builds the outline path of a glyph from its points.
 */
public class GlyphPathBuilder {

    /**
     * The current point.
     */
    private CurvePoint current;
    /**
     * The points of the glyph.
     */
    private final PointList segments;
    /**
     * Requires to scale points.
     */
    private static final int UNITS_PER_EM = 1024;

    /**
     * @param unitsPerEm The units per em of the font.
     */
    public GlyphPathBuilder(int unitsPerEm)
    {
        // The ratio rescales outlines to a 1024-unit em: a font with 2048 units per em gives 0.5,
        // and one with 1000 gives 1.024.
        segments = new PointList(UNITS_PER_EM / (float) unitsPerEm);
    }

    public PointList getSegments()
    {
        return segments;
    }

    /**
     * Builds the path.
     *
     * @return The built path.
     */
    public ShapeGroup buildPath()
    {
        ShapeGroup shapeGroup = new ShapeGroup();
        PathFigure subPath = new PathFigure();

        CurvePoint previous;
        CurvePoint point0;

        if (segments.size() == 0) {
            return shapeGroup;
        }

        // The first point opens the first contour; marking it visited makes a later return to it
        // draw a straight closing segment even if it is off-curve. Every emitted point negates y,
        // flipping the outline vertically.
        current = segments.get_Item(0);
        current.setVisited(true);
        previous = current;

        // Start the path at the first point.
        subPath.add(new PointSequence(new float[]{current.getX2(), -current.getY2()}));

        int i = 1;
        // The loop runs until i equals the point count, so the final pass takes the else branch
        // and closes through swapCurrent.
        while (i <= segments.size())
        {
            if (i < segments.size() && previous.isEndOfContour() == false) {
                point0 = segments.get_Item(i);
            } else {
                point0 = swapCurrent(segments.get_Item(i));
            }

            if (point0.isOnCurve() || point0.isVisited())
            {
                subPath.add(new PointSequence(new float[]{point0.getX2(), -point0.getY2()}));
            }
            else
            {
                CurvePoint point1;
                if (i + 1 < segments.size() && point0.isEndOfContour() == false) {
                    point1 = segments.get_Item(i + 1);
                } else {
                    point1 = swapCurrent(segments.get_Item(i + 1));
                }
                if (point1.isOnCurve())
                {
                    // A single off-curve point between two on-curve points makes one quadratic
                    // curve; i moves an extra step because point1 has been consumed.
                    subPath.add(new CurveShape(new PointF(previous.getX2(), -previous.getY2()),
                            new PointF(point0.getX2(), -point0.getY2()), new PointF(point1.getX2(), -point1.getY2())));
                    i += 1;
                    previous = point0;
                    point0 = point1;
                }
                else
                {
                    // Two off-curve points in a row imply an on-curve point halfway between them:
                    // point0 at x2 100 and point1 at x2 150 give a half step of 25 and a midpoint
                    // x2 of 125. The half steps go into x and y, and the absolute position into x2
                    // and y2.
                    CurvePoint middleOnPoint = new CurvePoint (NumberUtil.roundToInt((point1.getX2() - point0.getX2()) / 2f), NumberUtil.roundToInt((point1.getY2() - point0.getY2()) / 2f),
                            point0.getX2() + NumberUtil.roundToInt((point1.getX2() - point0.getX2()) / 2f), point0.getY2() + NumberUtil.roundToInt((point1.getY2() - point0.getY2()) / 2f),  true, false );
                    subPath.add(new CurveShape(new PointF(previous.getX2(), -previous.getY2()),
                            new PointF(point0.getX2(), -point0.getY2()), new PointF(middleOnPoint.getX2(), -middleOnPoint.getY2())));
                    previous = point0;
                    point0 = middleOnPoint;
                }
            }


            // When previous ends a contour, the figure is closed and stored, and point0 is
            // reloaded from index i so the next pass continues from the stored points.
            if (previous.isEndOfContour()) {
                subPath = flushContour(subPath, shapeGroup);
                if (i < segments.size()) {
                    point0 = segments.get_Item(i);
                }
            }
            previous = point0;
            i++;
        }

        if(current != null){
            subPath.add(new PointSequence(new float[]{current.getX2(), -current.getY2()}));
        }

        flushContour(subPath, shapeGroup);

        return shapeGroup;
    }


    private static PathFigure flushContour(PathFigure subPath, ShapeGroup iGroup) {
        subPath.setClosed(true);
        iGroup.addFigure(subPath);

        return new PathFigure();
    }

    /**
     * Swaps the current with the specified point.
     *
     * @param point The point.
     * @return The previous current point.
     */
    private CurvePoint swapCurrent(CurvePoint point) {
        CurvePoint checkPoint = current;
        if (point != null) {
            current = point;
            this.current.setVisited(true);
        }

        return checkPoint;
    }
}

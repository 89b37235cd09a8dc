/*
 * Implements a Renderer that paints shapes through paintWithBrush and keeps its own clip region
 * alongside the graphics clip. The drawing methods turn their arguments into an AWT shape or a
 * GraphicsPath and pass it on, and each int or float overload converts its values and delegates to
 * one shared method. The clip methods map incoming areas through the unit transform and merge them
 * into clipRegion's area in place. They then call updateClip and push clipRegion to the graphics,
 * and the hit tests map their query the same way and check both clips. buildLineRegion turns a
 * character range of laid-out lines into a Clip built from rectangles.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.internal.graphics.Renderer;
import com.aspose.slides.internal.graphics.UnsupportedOperation;
import com.aspose.slides.internal.graphics.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.graphics.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.graphics.geometry.drawing.RenderNode;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public final class ShapeRenderer implements Renderer {
    Image2 image;
    /**
     * Its area is changed in place by every subtract and intersect call, so it must be set before
     * any clip or hit-test method runs.
     */
    Clip clipRegion;
    Rectangle clipBounds;
    static int flushCount;

    // Pops the saved states down to the given one and restores it.
    public void applyTo(RenderNode state) {
        // A state that is not on the stack leaves the stack untouched and restores nothing.
        if (this.containsState(state)) {
            // Pops until the popped node is state itself, so state leaves the stack too; the
            // states above it are dropped without being restored.
            for (RenderNode managedState = this.popState(); managedState != state; managedState = this.popState()) {
            }

            state.restoreTo(this);
        }
    }

    public void drawRaw(byte[] data) {
        throw new UnsupportedOperation();
    }

    public void subtractClip(Area clip) {
        // The incoming area is in drawing coordinates; the unit transform maps it into the space
        // that clipRegion is kept in.
        AffineTransform tr = this.getUnitTransform();
        if (!tr.isIdentity()) {
            // Area.transform changes the area it is called on, so a clone keeps the caller's area
            // unchanged.
            clip = (Area) clip.clone();
            clip.transform(tr);
        }

        this.clipRegion.getArea().subtract(clip);
        this.updateClip();
        // Runs only after updateClip, so the graphics receive the already combined region.
        this.getGraphics2().clip(this.clipRegion);
    }

    public void subtractShape(IntRect rectangle) {
        this.subtractClip(new Area(rectangle.toRectangle()));
    }

    public void subtractRegion(Clip region) {
        // A null region is rejected before the clip is touched.
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        this.subtractClip(region.getArea());
    }

    public void drawPolygons(ParagraphStyle property, PointF2[] points) {
        this.drawPolygonsWidth(property, points, 0);
    }

    public void drawPolylines(ParagraphStyle property, Point[] points) {
        this.drawPolylinesWidth(property, points, 0);
    }

    /**
     * The int goes to the GraphicsPath constructor as its fill mode, with a tension of 0.5 when
     * none is given.
     */
    public void drawPolygonsWidth(ParagraphStyle property, PointF2[] points, int fillMode) {
        this.drawPolygonsJoin(property, points, fillMode, 0.5F);
    }

    public void drawPolylinesWidth(ParagraphStyle property, Point[] points, int fillMode) {
        this.drawPolylinesJoin(property, points, fillMode, 0.5F);
    }

    public void drawPolygonsJoin(ParagraphStyle property, PointF2[] points, int fillMode, float tension) {
        // Builds a closed curve through the points with the given tension and fills it rather than
        // stroking it.
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        this.fillPath(property, path);
    }

    public void drawPolylinesJoin(ParagraphStyle property, Point[] points, int fillMode, float tension) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        this.fillPath(property, path);
    }

    public void drawShape(ParagraphStyle property, IntRect fillRectangle) {
        // Fills the ellipse that fits inside the rectangle by routing through fillEllipseInt and
        // fillEllipse.
        this.fillEllipseInt(property, fillRectangle.getX(), fillRectangle.getY(), fillRectangle.getWidth(), fillRectangle.getHeight());
    }

    public void drawRectangle(ParagraphStyle property, Bounds fillRectangle) {
        // Also fills an ellipse, here from float bounds.
        this.fillEllipse(property, fillRectangle.getX(), fillRectangle.getY(), fillRectangle.getWidth(), fillRectangle.getHeight());
    }

    public void fillEllipse(ParagraphStyle property, float x, float y, float width, float height) {
        this.paintWithBrush(property, new Ellipse2D.Float(x, y, width, height));
    }

    public void fillEllipseInt(ParagraphStyle property, int x, int y, int width, int height) {
        this.fillEllipse(property, (float) x, (float) y, (float) width, (float) height);
    }

    public void fillPath(ParagraphStyle property, GraphicsPath path) {
        this.paintWithBrush(property, path);
    }

    public void fillShapeOffset(ParagraphStyle property, IntRect arc, float startAngle, float sweepAngle) {
        this.fillCurve(property, arc.getX(), arc.getY(), arc.getWidth(), arc.getHeight(), startAngle, sweepAngle);
    }

    public void fillCurveInt(ParagraphStyle property, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        this.fillCurve(property, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    public void fillCurve(ParagraphStyle property, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath path = new GraphicsPath();
        // The wedge starts at startAngle and spans sweepAngle inside the given ellipse box, and it
        // is filled through fillPath.
        path.addPie(x, y, width, height, startAngle, sweepAngle);
        this.fillPath(property, path);
    }

    public void strokePolygons(ParagraphStyle property, PointF2[] polygonPoints) {
        this.strokePolygonsWidth(property, polygonPoints, 0);
    }

    public void strokePolylines(ParagraphStyle property, Point[] points) {
        this.strokePolylinesWidth(property, points, 0);
    }

    public void strokePolylinesWidth(ParagraphStyle property, Point[] points, int width) {
        // The int argument goes to the GraphicsPath constructor, and the polygon is painted with
        // fillPath.
        GraphicsPath path = new GraphicsPath(width);
        path.addPolygon(points);
        this.fillPath(property, path);
    }

    public void strokePolygonsWidth(ParagraphStyle property, PointF2[] polygonPoints, int width) {
        GraphicsPath path = new GraphicsPath(width);
        path.addPolygon(polygonPoints);
        this.fillPath(property, path);
    }

    public void strokeRectangle(ParagraphStyle property, Bounds arg1) {
        this.strokeRectangleBounds(property, arg1.getX(), arg1.getY(), arg1.getWidth(), arg1.getHeight());
    }

    public void strokeShape(ParagraphStyle property, IntRect rectangle) {
        this.strokeEllipseInt(property, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    public void strokeEllipseInt(ParagraphStyle property, int x, int y, int width, int height) {
        // Passes the same box to strokeRectangleBounds, so a rectangle is painted.
        this.strokeRectangleBounds(property, x, y, width, height);
    }

    public void strokeRectangleBounds(ParagraphStyle property, float x, float y, float width, float height) {
        // Only styles whose type is 4 get their transform saved and put back; all other styles are
        // painted directly.
        if (property instanceof TransformableStyle && ((TransformableStyle) property).getStyleType() == 4) {
            // Painting may change the style's transform, so it is put back afterwards.
            AffineMatrix transform = ((TransformableStyle) property).getTransform();
            // The finally block puts the transform back even when painting throws.
            try {
                this.paintWithBrush(property, new Rectangle2D.Float(x, y, width, height));
            } finally {
                ((TransformableStyle) property).setTransform(transform);
            }
        } else {
            this.paintWithBrush(property, new Rectangle2D.Float(x, y, width, height));
        }
    }

    public void fillRectangles(ParagraphStyle property, IntRect[] rectangles) {
        GraphicsPath path = new GraphicsPath();
        path.addRectangles(rectangles);
        this.fillPath(property, path);
    }

    public void fillRectangles(ParagraphStyle property, Bounds[] rectangles) {
        GraphicsPath path = new GraphicsPath();
        path.addRectangles(rectangles);
        this.fillPath(property, path);
    }

    public void fillRegion(ParagraphStyle property, Clip region) {
        this.paintWithBrush(property, region);
    }

    public void flush() {
        // Delegates with level 0.
        this.flushTo(0);
    }

    public void flushTo(int level) {
        // With no image set, flushing does nothing; otherwise it flushes the image held by the
        // graphics target.
        if (this.image != null) {
            this.image.getGraphics().getTarget().getImage().flush();
        }
    }

    public Holder unsupportedTransform(Holder nativeTransform) {
        throw new UnsupportedOperation();
    }

    public void intersectClip(Area clip) {
        AffineTransform tr = this.getUnitTransform();
        // The same mapping as in subtractClip, so intersections and subtractions work in one
        // space.
        if (!tr.isIdentity()) {
            clip = (Area) clip.clone();
            clip.transform(tr);
        }

        this.clipRegion.getArea().intersect(clip);
        this.updateClip();
        // The merged region is pushed to the graphics only after updateClip has run.
        this.getGraphics2().clip(this.clipRegion);
    }

    public void intersectRegion(Clip region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        this.intersectClip(region.getArea());
    }

    public void intersectRectangle(Bounds rectangle) {
        this.intersectClip(new Area(rectangle.toRectangle2D()));
    }

    public void intersectShape(IntRect rectangle) {
        this.intersectClip(new Area(rectangle.toRectangle()));
    }

    public boolean containsPolyline(Point point) {
        return this.containsPolygonInt(point.getX(), point.getY());
    }

    public boolean intersectsRectangle(Bounds position) {
        return this.intersectsBounds(position.getX(), position.getY(), position.getWidth(), position.getHeight());
    }

    public boolean containsPolygon(PointF2 points) {
        return this.containsPoint(points.getX(), points.getY());
    }

    public boolean intersectsShape(IntRect rect) {
        return this.intersectsBounds(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public boolean containsPoint(float x, float y) {
        double x1 = (double) x;
        double y1 = (double) y;
        // The point is mapped into clip space first, so it can be compared with the transformed
        // clipRegion.
        AffineTransform trMat = this.getUnitTransform();
        if (!trMat.isIdentity()) {
            double[] srcPt = new double[]{ x1, y1 };
            double[] dstPt = new double[2];
            trMat.transform(srcPt, 0, dstPt, 0, 1);
            x1 = dstPt[0];
            y1 = dstPt[1];
        }

        // The point must lie inside clipRegion and inside the graphics clip; a null graphics clip
        // counts as no limit, so clipRegion alone decides.
        if (!this.clipRegion.getArea().contains(x1, y1)) {
            return false;
        } else {
            Shape clip = this.getGraphics2().getClip();
            return clip == null ? true : clip.contains(x1, y1);
        }
    }

    public boolean containsPolygonInt(int x, int y) {
        return this.containsPoint((float) x, (float) y);
    }

    public boolean intersectsBounds(float x, float y, float width, float height) {
        AffineTransform trMat = this.getUnitTransform();
        Rectangle2D r;
        r = new Rectangle2D.Float(x, y, width, height);
        // Under rotation or shear the bounding box of the mapped rectangle is tested, which may
        // cover more than the rectangle itself.
        if (!trMat.isIdentity()) {
            Shape shape = trMat.createTransformedShape(r);
            r = shape.getBounds2D();
        }

        // Each value is rounded by adding 0.5 and truncating, so x 3.6 becomes 4 and width 2.4
        // becomes 2. Both hitClip and the clipRegion intersection must be true.
        return this.getGraphics2().hitClip((int) (r.getX() + 0.5D), (int) (r.getY() + 0.5D), (int) (r.getWidth() + 0.5D), (int) (r.getHeight() + 0.5D)) && this.clipRegion.getArea().intersects(r);
    }

    public boolean intersectsBoundsInt(int x, int y, int width, int height) {
        return this.intersectsBounds((float) x, (float) y, (float) width, (float) height);
    }

    // Builds the region covered by the text between startIndex and endIndex, clipped to b.
    private Clip buildLineRegion(List<LayoutLine> lineViews, int startIndex, int endIndex, FontSpec font, TextFormat para, Bounds b) {
        // Holds the start index of the last run visited; once the loop stops at lastRun, it equals
        // lastRun.startIndex.
        int runPosition = 0;
        LayoutRun firstRun = null;
        int firstViewIndex = 0;
        LayoutRun lastRun = null;
        int lastViewIndex = 0;
        for (LayoutLine view : lineViews) {
            // The outer loop stops as soon as both ends are found.
            if (lastRun != null) {
                break;
            }
            for (LayoutRun lineRun : view.runs) {
                runPosition = lineRun.startIndex;
                // Picks the first run whose end passes startIndex: a run starting at 10 with 5
                // characters ends at 15, which is past a startIndex of 12.
                if (firstRun == null && runPosition + lineRun.text.length() > startIndex) {
                    firstRun = lineRun;
                    firstViewIndex = lineViews.indexOf(view);
                }
                // The end run may be the same run as the first; it is the first run, from the
                // start run on, whose end reaches endIndex.
                if (firstRun != null && runPosition + lineRun.text.length() >= endIndex) {
                    lastRun = lineRun;
                    lastViewIndex = lineViews.indexOf(view);
                    break;
                }
            }
        }

        // Precondition: both indexes must fall inside the runs' text, otherwise firstRun or
        // lastRun stays null here.
        GraphicsPath path = new GraphicsPath();
        float firstRunX = firstRun.x;
        float firstRunY = firstRun.y;
        float lastRunX = lastRun.x;
        float lastRunY = lastRun.y;
        float firstViewX = lineViews.get(firstViewIndex).runs.get(0).x;
        // The line's y is taken from its second run when it has at least two runs, and from its
        // first run otherwise.
        float firstViewY = lineViews.get(firstViewIndex).runs.size() < 2 ? lineViews.get(firstViewIndex).runs.get(0).y : lineViews.get(firstViewIndex).runs.get(1).y;
        float firstViewHeight = lineViews.get(firstViewIndex).extent;
        float lastViewX = lineViews.get(lastViewIndex).runs.get(0).x;
        float lastViewY = lineViews.get(lastViewIndex).runs.size() < 2 ? lineViews.get(lastViewIndex).runs.get(0).y : lineViews.get(lastViewIndex).runs.get(1).y;
        float lastViewHeight = lineViews.get(lastViewIndex).extent;
        // Measures the part of the first run before startIndex to find where the range begins
        // inside it; for a run starting at 10 and a startIndex of 12, two characters are measured.
        TextSize firstSize = this.measureText(firstRun.text.substring(0, startIndex - firstRun.startIndex), font, para);
        // Measures the last run's characters up to endIndex to find where the range ends.
        TextSize lastSize = this.measureText(lastRun.text.substring(0, endIndex - runPosition), font, para);
        float firstWidth = firstSize.getWidth();
        float lastWidth = lastSize.getWidth();
        float firstHeight = firstSize.getHeight();
        float lastHeight = lastSize.getHeight();
        // The last run's height, truncated to an int, sets the thickness of every band.
        int lineHeight = (int) lastRun.height;
        // When neither end run is visible, the region comes from an empty path.
        if (!firstRun.visible && !lastRun.visible) {
            return new Clip(path);
        }
        List<Bounds> boundsList = new ArrayList<>();
        // In vertical text the bands run along y and are lineHeight wide; the horizontal branch
        // below mirrors this with x and y swapped.
        if (para.isVertical()) {
            int start = (int) (firstRunY + firstHeight);
            int min = Math.min(start, (int) lastRunY);
            // Same line: one band from min to the end of the last run; firstRunY 100 with
            // firstHeight 20 gives start 120, lastRunY 110 gives min 110, and lastHeight 30 makes
            // the band 30 tall.
            if (lastViewIndex == firstViewIndex) {
                int left = (int) Math.min(firstRunX, lastRunX);
                boundsList.add(new Bounds(left, min, lineHeight, (int) (lastRunY + lastHeight - min)));
            } else {
                int extent = (int) (firstViewY + firstViewHeight - start);
                float left = firstViewX;
                if (firstRun.visible) {
                    boundsList.add(new Bounds(left, start, lineHeight, extent));
                }
                if (lastViewIndex - firstViewIndex > 1) {
                    float minViewY = lineViews.get(firstViewIndex + 1).runs.get(0).y;
                    float maxViewY = minViewY;
                    for (int lineViewIndex = firstViewIndex + 1; lineViewIndex < lastViewIndex; lineViewIndex++) {
                        LayoutRun lineViewRun = lineViews.get(lineViewIndex).runs.get(0);
                        if (lineViewRun.y < minViewY) {
                            minViewY = lineViewRun.y;
                        }
                        if (lineViewRun.y + lineViews.get(lineViewIndex).extent > maxViewY) {
                            maxViewY = lineViewRun.y + lineViews.get(lineViewIndex).extent;
                        }
                    }
                    boundsList.add(new Bounds(lastViewX + lineHeight, minViewY, (lastViewIndex - firstViewIndex - 1) * lineHeight, maxViewY - minViewY));
                }
                int remaining = (int) ((lineViews.get(firstViewIndex).runs.isEmpty() ? 0.0F : firstViewY) + firstViewHeight - min);
                if (lastRun.visible) {
                    // The last band covers the last run up to the end of its measured text.
                    boundsList.add(new Bounds(lastRun.x, lastViewY, lineHeight, lastHeight));
                }
            }
        } else {
            int start = (int) (firstRunX + firstWidth);
            int min = Math.min(start, (int) lastRunX);
            // On one line the band spans from the earlier of start and lastRunX to the end of the
            // measured text in the last run.
            if (lastViewIndex == firstViewIndex) {
                int top = (int) Math.min(firstRunY, lastRunY);
                boundsList.add(new Bounds(min, top, (int) (lastRunX + lastWidth - min), lineHeight));
            } else {
                int extent = (int) (firstViewX + firstViewHeight - start);
                float top = firstViewY;
                if (firstRun.visible) {
                    boundsList.add(new Bounds(start, top, extent, lineHeight));
                }
                if (lastViewIndex - firstViewIndex > 1) {
                    float minViewX = lineViews.get(firstViewIndex + 1).runs.get(0).x;
                    float maxViewX = minViewX;
                    for (int lineViewIndex = firstViewIndex + 1; lineViewIndex < lastViewIndex; lineViewIndex++) {
                        LayoutRun lineViewRun = lineViews.get(lineViewIndex).runs.get(0);
                        if (lineViewRun.x < minViewX) {
                            minViewX = lineViewRun.x;
                        }
                        if (lineViewRun.x + lineViews.get(lineViewIndex).extent > maxViewX) {
                            maxViewX = lineViewRun.x + lineViews.get(lineViewIndex).extent;
                        }
                    }
                    // The middle band begins one line below the first line's top and is as tall as
                    // the number of middle lines times lineHeight.
                    boundsList.add(new Bounds(minViewX, top + lineHeight, maxViewX - minViewX, (lastViewIndex - firstViewIndex - 1) * lineHeight));
                }
                int remaining = (int) ((lineViews.get(firstViewIndex).runs.isEmpty() ? 0.0F : firstViewX) + firstViewHeight - min);
                if (lastRun.visible) {
                    // The last band sits the line gap times lineHeight below the top; three lines
                    // apart at lineHeight 18 puts it 54 lower.
                    boundsList.add(new Bounds(lastViewX, top + (lastViewIndex - firstViewIndex) * lineHeight, lastWidth, lineHeight));
                }
            }
        }

        // Debug drawing of the computed bounds, switched off.
        int drawDebugBounds = 0;
        if (drawDebugBounds != 0) {
            for (Bounds bound : boundsList) {
                if (!bound.isEmpty()) {
                    path.addRectangle(bound);
                }
            }
            this.strokePath(new Graphics(Holder.fromArgb(-11513776)), path);
            path = new GraphicsPath();
        }

        for (Bounds bound : boundsList) {
            // Empty bands are skipped before the shift, and again after they are clipped to b.
            if (!bound.isEmpty()) {
                if (para.isVertical()) {
                    // Shifts the band by 0.463 times the font size unless the paragraph skips the
                    // baseline shift; at size 20 that is 9.26.
                    bound.setY(bound.getY() + (para.skipsBaselineShift() ? 0.0F : 0.463F * font.getSize()));
                    float top = b.getX() + bound.getY() - lineHeight;
                    if (para.getAlignment() == 0) {
                        float bottom = b.getX() + b.getWidth() - bound.getY() - lineHeight;
                    }
                } else {
                    bound.setX(bound.getX() + (para.skipsBaselineShift() ? 0.0F : 0.463F * font.getSize()));
                }

                // Clips the band to b in place, so a band lying wholly outside b becomes empty and
                // is dropped.
                bound.intersect(b);
                if (!bound.isEmpty()) {
                    path.addRectangle(bound);
                }
            }
        }

        if (drawDebugBounds != 0) {
            this.strokeRect(new Graphics(Holder.highlightColor()), firstRun.x, firstRun.y, firstRun.width, firstRun.height);
            this.strokeRect(new Graphics(Holder.accentColor()), lastRun.x, lastRun.y, lastRun.width, lastRun.height);
        }

        // The Clip wraps the path of the rectangles that are left, which is empty if every band
        // was dropped.
        return new Clip(path);
    }
}

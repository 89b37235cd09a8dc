/*
 * Collects stroke outline segments into a list of sub-paths and writes them to a PathOutput when
 * stroked. Each SubPath holds a forward list, written front to back, and a reverse list, written
 * back to front, so one contour can be grown from both ends and still come out as one run of
 * commands. Callers feed segments through the PathSink methods, and close() starts a fresh
 * sub-path. stroke() builds the start and end caps, then flushes pending sub-paths before each cap
 * is emitted and once more at the end. Flushing empties every sub-path and then the list itself,
 * so the builder starts empty for the next stroke.
 */
package com.aspose.slides.internal.imaging.graphics.stroke;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.dashpath.PathOutput;
import com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry.CapFactory;
import com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry.PathElement;

import java.awt.geom.IllegalPathStateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPathBuilder implements PathSink {

    /**
     * Stroke width, used only when the caps are built through CapFactory.
     */
    private final float width;
    protected final PathOutput output;
    /**
     * The cap and join codes are passed unchanged to CapFactory; this class does not interpret
     * them.
     */
    protected final int startCap;
    protected final int endCap;
    protected final int join;
    /**
     * Sub-paths in creation order; the last one is the one being filled. Cleared by flush().
     */
    protected final List<SubPath> subPaths;

    protected AbstractPathBuilder(float width, PathOutput output,
                      int startCap, int endCap, int join)
    {
        this.subPaths = new ArrayList<SubPath>();
        this.width = width;
        this.output = output;
        this.startCap = startCap;
        this.endCap = endCap;
        this.join = join;
    }

    /**
     * Puts the item at the front of the current sub-path's forward list. Like currentSubPath, this
     * creates a sub-path when none exists.
     */
    @Override
    public void moveTo(float x, float y) {
        // first segment
        currentSubPath().addSegment(StrokeItem.moveItem(x, y));
    }

    /**
     * Unlike the other segment methods, this adds to the first sub-path, not the current one. It
     * puts the line at the front of that sub-path's reverse list, so it is written last for that
     * sub-path. It does not create a sub-path: with none present, get(0) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void lineTo(float x, float y) {
        getFirstSubPath().addHeadSegment(StrokeItem.lineItem(x, y));
    }

    /**
     * Appends a move item, not a line, to the end of the current sub-path's forward list.
     */
    @Override
    public void lineToTail(float x, float y) {
        currentSubPath().addReverseSegment(StrokeItem.moveItem(x, y));
    }

    /**
     * Appends a line item to the end of the current sub-path's forward list.
     */
    @Override
    public void lineToHead(float x, float y) {
        currentSubPath().addReverseSegment(StrokeItem.lineItem(x, y));
    }

    /**
     * The first point is taken as the current pen position and is not stored; only the control
     * point and the end point are kept.
     */
    @Override
    public void quadTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        currentSubPath().addReverseSegment(StrokeItem.quadItem(x2, y2, x3, y3));
    }

    /**
     * As with quadTo, the start point is dropped, and the two control points and the end point are
     * kept in order.
     */
    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        currentSubPath().addReverseSegment(StrokeItem.cubicItem(x2, y2, x3, y3, x4, y4));
    }

    /**
     * Appends to the end of the reverse list; since that list is written back to front, items
     * added later here are written earlier.
     */
    @Override
    public void lineToReverse(float x, float y) {
        currentSubPath().addTailSegment(StrokeItem.lineItem(x, y));
    }

    @Override
    public void quadToReverse(float x1, float y1, float x2, float y2, float x3, float y3) {
        // Stores the curve reversed: the control point stays in the middle and the first point
        // becomes the end, while the third point, where the reversed curve begins, is not stored.
        currentSubPath().addTailSegment(StrokeItem.quadItem(x2, y2, x1, y1));
    }

    @Override
    public void cubicToReverse(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // Reverses the cubic in the same way: the controls are stored third then second, ending at
        // the first point.
        currentSubPath().addTailSegment(StrokeItem.cubicItem(x3, y3, x2, y2, x1, y1));
    }

    /**
     * Only begins a new sub-path; no close item is recorded, and the contour is closed when
     * flush() writes it.
     */
    @Override
    public void close() {
        startSubPath();
    }

    @Override
    public void stroke(PointF pt1, PointF pt2, PointF pt3, PointF pt4, PointF pt5, PointF pt6) {
        // With no sub-paths, no caps are built and nothing is written.
        if (this.subPaths.isEmpty())
            return;

        // create segments stroke
        PathElement startCapElement = CapFactory.createCap(width, true,  startCap, join, this, pt1, pt2, pt3, pt4, pt5, pt6);
        PathElement endCapElement = CapFactory.createCap(width, false, endCap, join, this, pt1, pt2, pt3, pt4, pt5, pt6);
        // Both caps are prepared before either is finished, and both are finished before any
        // output is written.
        startCapElement.prepare();
        endCapElement.prepare();
        startCapElement.finish();
        endCapElement.finish();

        // emit segments
        flush();
        startCapElement.emit();
        flush();
        endCapElement.emit();
        flush();
    }

    @Override
    public SubPath getFirstSubPath() {
        // Throws IndexOutOfBoundsException when no sub-path exists; only currentSubPath creates
        // one on demand.
        return subPaths.get(0);
    }

    @Override
    public SubPath getLastSubPath() {
        return subPaths.get(subPaths.size() - 1);
    }

    protected SubPath currentSubPath() {
        if (subPaths.isEmpty())
            startSubPath();
        return subPaths.get(subPaths.size() - 1);
    }

    protected void startSubPath() {
        subPaths.add(new SubPath());
    }

    protected void flush() {
        // finish path if segments present
        for (SubPath subPath : subPaths) {
            // Checked before the items are written, because writing them removes them from both
            // lists.
            boolean pathElementsExist = subPath.getSegments().size() > 0 || subPath.getReverseSegments().size() > 0;

            applyStartItems(subPath);
            applyEndItems(subPath);

            // An empty sub-path, such as one left by close(), produces no output at all.
            if (pathElementsExist)
                output.close();
        }
        // reset all
        subPaths.clear();
    }

    protected void applyStartItems(SubPath subPath) {
        // Each item is removed after it is written, leaving the sub-path empty.
        Iterator<StrokeItem> iterator = subPath.getSegments().iterator();
        while (iterator.hasNext()) {
            StrokeItem item = iterator.next();
            item.applyTo(output);
            iterator.remove();
        }
    }

    protected void applyEndItems(SubPath subPath) {
        // The reverse list is walked from its last item to its first.
        Iterator<StrokeItem> iterator = subPath.getReverseSegments().reverseIterator();
        while (iterator.hasNext()) {
            StrokeItem item = iterator.next();

            try {
                item.applyTo(output);
            } catch (IllegalPathStateException e) {
                int type = item.getType();
                item.setType(StrokeItem.MOVE_TYPE);
                item.applyTo(output);
                item.setType(type);
                item.applyTo(output);
            }
            iterator.remove();
        }
    }

}

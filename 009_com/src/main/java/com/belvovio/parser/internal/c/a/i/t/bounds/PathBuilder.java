/*
 * Turns drawing callbacks from a MetafilePlayer into a tree of Canvas groups that hold
 * CompositePath shapes, TextRun items and image PageItems. buildDrawing creates the player for the
 * drawing's type and builds a root group with one scaled child group. It then passes the builder
 * to initialize and returns the root. When collecting is off, each primitive becomes its own
 * shape, styled from the player's current pen, brush and world transform. Collecting is on from
 * reset to flush; during that time points gather in pathBuffer figures, setTransparent moves them
 * into pendingShape, and popState, setStretchMode, closeFigure or setMapMode later add that shape
 * to the current group. endDrawing and beginPath push and pop groups on groupStack, endPath starts
 * a sibling group, and clip paths are inserted as groups change.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.drawing.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.drawing.convert.ShapeDataReader;

class PathBuilder extends RenderHandler {
    /**
     * Shape assembled while collecting; reset creates it, and flushPending or setMapMode hand it
     * to the current group and set it back to null.
     */
    private CompositePath pendingShape;
    /**
     * Open figure that receives points while collecting; ensurePathBuffer creates it on demand and
     * setTransparent moves it into pendingShape, so at most one figure is open at a time.
     */
    private FigurePath pathBuffer;
    private final MetafilePlayer context;
    private final Canvas rootGroup;
    /**
     * Group that new elements go into; it starts as the child of rootGroup made in the constructor
     * and is replaced by endDrawing, beginPath and endPath.
     */
    private Canvas currentGroup;
    /**
     * Groups saved by endDrawing; beginPath pops one without checking, so each beginPath expects
     * an earlier endDrawing to have pushed a group.
     */
    private final Stack groupStack = new Stack();
    /**
     * Last reference point used for text, compared by drawText to decide whether text continues at
     * the player's location.
     */
    private final FloatPoint currentPoint = FloatPoint.ORIGIN.copy();
    /**
     * True from reset until flush; while set, the line and polygon calls add points to pathBuffer
     * instead of emitting shapes.
     */
    private boolean collecting;

    public static Canvas loadDrawing(byte[] data, Bounds bounds, PlaybackListener listener) {
        return buildDrawing(new Metafile(data), bounds, listener);
    }

    /**
     * The builder has to exist before initialize because it is passed in as the handler; rootGroup
     * is returned after that call.
     */
    public static Canvas buildDrawing(Metafile drawing, Bounds canvasBounds, PlaybackListener listener) {
        MetafilePlayer context = MetafilePlayer.create(drawing.getType());
        PathBuilder builder = new PathBuilder(drawing, context, canvasBounds);
        context.initialize(drawing, builder, listener);
        return builder.rootGroup;
    }

    private PathBuilder(Metafile metafile, MetafilePlayer context, Bounds canvasBounds) {
        this.context = context;
        rootGroup = new Canvas();
        Canvas drawGroup = new Canvas();
        rootGroup.addChild(drawGroup);
        currentGroup = drawGroup;
        // Maps the metafile bounds onto the requested canvas size.
        Rectangle3 metafileBounds = metafile.getBounds();
        // Example: metafile bounds 200 by 100 and a 21600 by 21600 canvas give xScale 108 and
        // yScale 216; the translate that follows uses the negated metafile origin, so origin (100,
        // 50) becomes (-100, -50).
        float xScale = canvasBounds.getWidth() / metafileBounds.getWidth();
        float yScale = canvasBounds.getHeight() / metafileBounds.getHeight();
        currentGroup.setTransform(new Matrix(xScale, 0.0f, 0.0f, yScale, 0.0f, 0.0f));
        currentGroup.getTransform().translate(-metafileBounds.getX(), -metafileBounds.getY(), 0);
    }

    @Override
    void beginDrawing() {
        // The header size becomes the extent of both the player and its current state.
        Bounds metafileSize = context.getHeader().getSize();
        context.setExtent(metafileSize);
        context.getState().setExtent(metafileSize);
    }

    @Override
    void textOut(FloatPoint reference, String text) {
        drawText(reference, text);
    }

    @Override
    void textOutAligned(FloatPoint reference, String text) {
        drawText(reference, text);
    }

    /**
     * Bit 1 of the text alignment means "use the current position". When it is set and the
     * reference equals the previous text point, copyTo overwrites the caller's reference with the
     * player's location. The point actually used is then stored in currentPoint for the next
     * comparison.
     */
    private void drawText(FloatPoint reference, String text) {
        boolean useCurrentPosition = (context.getState().getTextAlign() & 1) != 0;
        if (useCurrentPosition && FloatPoint.equalsPoints(reference, currentPoint)) {
            context.getLocation().copyTo(reference);
        }
        reference.copyTo(currentPoint);
        RenderContext state = context.getState();
        Bounds textSize = state.measureText(text);
        TextRun run = new TextRun(state.getTextFont(), state.getBkColor(), Color2.Empty, reference, text, textSize, state.getCharSpacing());
        // transformPoints returns the run's matrix; the run's position is read back from the array
        // element afterwards, so any change the call makes to that element is kept.
        FloatPoint[] transformed = new FloatPoint[] { reference.copy() };
        run.setMatrix(state.transformPoints(transformed, textSize, run.getFont()));
        run.copyPositionTo(transformed[0]);
        // The text-colored background rectangle is added before the run, so it comes first among
        // the group's children.
        addGlyph(run);
        currentGroup.addChild(run);
        if (useCurrentPosition) {
            // Example: reference (10, 20) and a measured width of 30 move the current point to
            // (40, 20).
            FloatPoint advance = new FloatPoint(reference.getX() + textSize.getWidth(), reference.getY());
            context.updateCurrentPoint(advance);
        }
    }

    @Override
    void drawPixel(FloatPoint point, Color2 color) {
        // A single pixel is a zero-length line from the point to itself, drawn with a pen of the
        // given color and no brush.
        CompositePath shape = CompositePath.fromLine(point, point);
        shape.setPen(new Pen(color));
        appendShape(shape, new Pen(color), null);
    }

    @Override
    void lineTo(FloatPoint point) {
        // While collecting, the segment from the player's location to the point is appended to the
        // open figure; otherwise it becomes a stroke-only shape.
        if (collecting) {
            ensurePathBuffer();
            FloatPoint[] pathPoints = new FloatPoint[] { context.getLocation().copy(), point.copy() };
            pathBuffer.addPoints(pathPoints);
        } else {
            CompositePath shape = CompositePath.fromLine(context.getLocation(), point);
            addShape(shape, true, false);
        }
    }

    @Override
    void rectangle(Rectangle3 rect) {
        CompositePath shape = CompositePath.fromBounds(rect);
        // Outlined and filled with the state's pen and brush; fillRectangle below keeps only the
        // brush.
        addShape(shape, true, true);
    }

    @Override
    void fillRectangle(Rectangle3 rect) {
        CompositePath shape = CompositePath.fromBounds(rect);
        addShape(shape, false, true);
    }

    @Override
    void fillRectangleSolid(Rectangle3 rect) {
        CompositePath shape = CompositePath.fromBounds(rect);
        // If the state has a brush, it is replaced by a solid brush in the text color; with no
        // brush the shape has neither and is dropped.
        addShapeOptions(shape, false, true, true);
    }

    @Override
    void paintRectangle(Rectangle3 rect) {
        CompositePath shape = PathFactory.createRectangle(rect);
        addShape(shape, true, true);
    }

    @Override
    void fillPath(WmfPathRecord record, Pen pen, Brush brush) {
        CompositePath shape = new CompositePath();
        for (int i = 0; i < record.getPoints().size(); i++) {
            shape.addFigure(FigurePath.fromRect((Rectangle3) record.getPoints().get_Item(i)));
        }
        appendShape(shape, pen, brush);
    }

    @Override
    void polyline(FloatPoint[] points) {
        // Empty arrays are ignored. While collecting, the points join the open figure, and the
        // next setTransparent call decides whether that figure is closed.
        if (points.length > 0) {
            if (collecting) {
                ensurePathBuffer();
                pathBuffer.addPoints(points);
            } else {
                CompositePath shape = PathFactory.createPolyline(points, false);
                addShape(shape, true, false);
            }
        }
    }

    @Override
    void polygon(FloatPoint[] points) {
        if (points.length > 0) {
            if (collecting) {
                ensurePathBuffer();
                // While collecting, polygon points are added with addCurves, unlike the other
                // calls here, which use addPoints.
                pathBuffer.addCurves(points);
            } else {
                CompositePath shape = PathFactory.createPolygon(points);
                addShape(shape, true, false);
            }
        }
    }

    @Override
    void polyPolyline(FloatPoint[][] polylines) {
        if (polylines != null) {
            if (collecting) {
                // setTransparent(false) after each polyline ends that figure as open, so the next
                // iteration starts a new one. The first polyline still joins any figure left open
                // by earlier calls.
                for (FloatPoint[] points : polylines) {
                    ensurePathBuffer();
                    pathBuffer.addPoints(points);
                    setTransparent(false);
                }
            } else {
                CompositePath shape = PathFactory.createPolylines(polylines, false);
                addShape(shape, true, false);
            }
        }
    }

    @Override
    void fillPolygon(FloatPoint[] points) {
        if (points.length > 0) {
            if (collecting) {
                ensurePathBuffer();
                pathBuffer.addPoints(points);
                // The figure is ended at once and marked closed, so a following call starts a new
                // figure.
                setTransparent(true);
            } else {
                CompositePath shape = PathFactory.createPolyline(points, true);
                addShape(shape, true, true);
            }
        }
    }

    @Override
    void fillPolyPolygon(FloatPoint[][] polylines) {
        if (polylines.length > 0) {
            if (collecting) {
                for (FloatPoint[] points : polylines) {
                    ensurePathBuffer();
                    pathBuffer.addPoints(points);
                    setTransparent(true);
                }
            } else {
                CompositePath shape = PathFactory.createPolylines(polylines, true);
                addShape(shape, true, true);
            }
        }
    }

    @Override
    void arc(Rectangle3 rect, FloatPoint startPoint, FloatPoint endPoint) {
        CompositePath shape = PathFactory.createArc(rect, startPoint, endPoint);
        // Arcs are stroke-only; the chord, pie and round-rectangle calls below use both the pen
        // and the brush.
        addShape(shape, true, false);
    }

    @Override
    void chord(Rectangle3 rect, FloatPoint startPoint, FloatPoint endPoint) {
        CompositePath shape = PathFactory.createChord(rect, startPoint, endPoint);
        addShape(shape, true, true);
    }

    @Override
    void pie(Rectangle3 rect, FloatPoint startPoint, FloatPoint endPoint) {
        CompositePath shape = PathFactory.createPie(rect, startPoint, endPoint);
        addShape(shape, true, true);
    }

    @Override
    void roundRect(Rectangle3 rect, Bounds sliceSize) {
        CompositePath shape = PathFactory.createRoundRect(rect, sliceSize);
        addShape(shape, true, true);
    }

    @Override
    void drawImage(Rectangle3 srcRect, Rectangle3 dstRect, byte[] data) {
        Canvas shape = new Canvas();
        // The image item is placed at the destination rectangle's top-left corner with its size,
        // inside its own canvas that carries the world transform.
        FloatPoint location = new FloatPoint(dstRect.getLeft(), dstRect.getTop());
        Bounds size = new Bounds(dstRect.getWidth(), dstRect.getHeight());
        shape.addChild(new PageItem(location, size, data));
        shape.setTransform(context.getState().getWorldTransform().copy());
        currentGroup.addChild(shape);
    }

    @Override
    void drawImage(Rectangle3 dstRect, Rectangle3 srcRect, Matrix transform, Color2 gdiImageAttributes, int transparentFlags, byte[] data) {
        Canvas shape = new Canvas();
        // Here the position and size come from the second rectangle argument, and the world
        // transform is combined with the supplied matrix.
        FloatPoint location = new FloatPoint(srcRect.getLeft(), srcRect.getTop());
        Bounds size = new Bounds(srcRect.getWidth(), srcRect.getHeight());
        shape.addChild(new PageItem(location, size, data));
        shape.setTransform(context.getState().getWorldTransform().copy());
        shape.getTransform().combine(transform, 0);
        currentGroup.addChild(shape);
    }

    private void addShape(CompositePath shape, boolean keepBorder, boolean keepFill) {
        addShapeOptions(shape, keepBorder, keepFill, false);
    }

    /**
     * keepBorder selects the state's pen and keepFill the state's brush. useSolidBrush swaps in a
     * text-color solid brush only when a brush was chosen. Example: keepBorder false and a null
     * state brush leave both null, so appendShape adds nothing.
     */
    private void addShapeOptions(CompositePath shape, boolean keepBorder, boolean keepFill, boolean useSolidBrush) {
        RenderContext state = context.getState();
        Pen font = keepBorder ? state.getFont() : null;
        Brush brush = keepFill ? state.getBrush() : null;
        if (useSolidBrush && brush != null) {
            brush = new SolidBrush(state.getTextColor());
        }
        appendShape(shape, font, brush);
    }

    // Shapes with neither a pen nor a brush are not drawn.
    private void appendShape(CompositePath shape, Pen font, Brush brush) {
        if (font != null || brush != null) {
            shape.setPen(font);
            shape.setBrush(brush);
            RenderContext state = context.getState();
            // The fill mode is derived from the state's pen style, and the world transform in
            // effect at this call is attached through copy().
            shape.setFillMode(MetafilePlayer.toFillMode(state.getPenStyle()));
            shape.setTransform(state.getWorldTransform().copy());
            currentGroup.addChild(shape);
        }
    }

    @Override
    void setPolyFillMode(int mode) {
        if (collecting) {
            // While collecting, the pending shape's fill mode is derived from the state's pen
            // style, as in appendShape.
            pendingShape.setFillMode(MetafilePlayer.toFillMode(context.getState().getPenStyle()));
        }
    }

    private void addGlyph(TextRun run) {
        // Adds a rectangle covering the run's position and size, filled with the text color, using
        // the run's transform shifted up by the font size. Example: font size 12 translates by (0,
        // -12).
        CompositePath shape = CompositePath.fromBounds(new Rectangle3(run.getPosition(), run.getSize()));
        shape.setBrush(new SolidBrush(context.getState().getTextColor()));
        shape.setTransform(run.getTransform().copy());
        shape.getTransform().translate(0.0f, -run.getFont().getSize(), 0);
        currentGroup.addChild(shape);
    }

    private void ensurePathBuffer() {
        // An existing open figure is reused, so consecutive calls append to the same figure until
        // setTransparent ends it.
        if (pathBuffer == null) {
            pathBuffer = new FigurePath();
        }
    }

    @Override
    void pushState() {
        // Ends any open figure and marks it closed.
        setTransparent(true);
    }

    @Override
    void reset() {
        // Starts collecting with a new pending shape; a previous pending shape that was never
        // emitted is replaced.
        collecting = true;
        pendingShape = new CompositePath();
    }

    @Override
    void flush() {
        // The open figure ends unclosed. The transform must be fixed before collecting is cleared,
        // because applyPendingTransform only acts while collecting is true.
        setTransparent(false);
        applyPendingTransform();
        collecting = false;
    }

    @Override
    void finish() {
        // Fixes the pending transform without ending collecting.
        applyPendingTransform();
    }

    private void applyPendingTransform() {
        // Only the first call while collecting sets the transform; later calls keep it.
        if (collecting && pendingShape.getTransform() == null) {
            pendingShape.setTransform(context.getState().getWorldTransform().copy());
        }
    }

    @Override
    public void setTransparent(boolean value) {
        // The flag becomes the figure's closed state; with no open figure nothing happens. An open
        // figure needs a non-null pendingShape to move into.
        if (pathBuffer != null) {
            pathBuffer.setClosed(value);
            pendingShape.addFigure(pathBuffer);
            pathBuffer = null;
        }
    }

    @Override
    void popState() {
        // Fills the pending shape with the state's brush, closing its last figure, and emits it;
        // without a brush the pending shape is kept.
        Brush brush = context.getState().getBrush();
        if (pendingShape != null && brush != null) {
            setTransparent(true);
            pendingShape.setBrush(brush);
            flushPending();
        }
    }

    @Override
    void setStretchMode() {
        Pen font = context.getState().getFont();
        if (pendingShape != null && font != null) {
            setTransparent(false);
            pendingShape.setPen(font);
            flushPending();
        }
    }

    @Override
    void closeFigure() {
        Brush brush = context.getState().getBrush();
        Pen font = context.getState().getFont();
        if (pendingShape != null && (brush != null || font != null)) {
            setTransparent(true);
            pendingShape.setBrush(brush);
            pendingShape.setPen(font);
            flushPending();
        }
    }

    private void flushPending() {
        currentGroup.addChild(pendingShape);
        pendingShape = null;
    }

    @Override
    void setMapMode(int mode) {
        if (pendingShape != null) {
            setTransparent(true);
            appendPendingShape(pendingShape);
            pendingShape = null;
        }
    }

    @Override
    void endDrawing() {
        groupStack.push(currentGroup);
        Canvas drawGroup = new Canvas();
        currentGroup.addChild(drawGroup);
        currentGroup = drawGroup;
    }

    @Override
    void setClipRect(Rectangle3 rect) {
        // endPath runs first, so the clip shape inserted then reflects the region before this
        // intersection; the new region appears at the next group change.
        endPath();
        context.getState().getClipRegion().intersectRect(rect);
    }

    @Override
    void setClipPath(Rectangle3 bounds) {
        endPath();
        // As in setClipRect, the group changes before the region is enlarged by union.
        context.getState().getClipRegion().unionRect(bounds);
    }

    @Override
    void endPath() {
        // Inserts the clip shape if needed, then moves drawing to a sibling group.
        applyClipIfNeeded();
        pushGroup();
    }

    @Override
    void beginPath() {
        // Inserts the clip shape into the current group before returning to the group saved by
        // endDrawing.
        applyClipIfNeeded();
        currentGroup = (Canvas) groupStack.pop();
    }

    // Bakes the shape's own transform into its geometry before handing it to the group.
    private void appendPendingShape(CompositePath shape) {
        // The transform is cleared after being applied so that it is not applied twice.
        if (shape.getTransform() != null) {
            shape.applyTransform(shape.getTransform());
            shape.setTransform((Matrix) null);
        }
        currentGroup.accept(shape);
    }

    private void applyClipIfNeeded() {
        RenderContext state = context.getState();
        // Clips only when the state has a clip region and the current group is empty or its last
        // child reports no children.
        if (state.hasClipRegion() && (currentGroup.getLastChild() == null || currentGroup.getLastChild().getChildCount() == 0)) {
            CompositePath shape = ShapeDataReader.convertToPaths(state.getClipRegion());
            appendPendingShape(shape);
        }
    }

    // Starts a sibling group that keeps the current group's transform.
    private void pushGroup() {
        Canvas drawGroup = new Canvas();
        Container2 parent = (Container2) currentGroup.getParent();
        // If the current group has no parent, the new group is left unattached.
        drawGroup.setTransform(currentGroup.getTransform());
        if (parent != null) {
            parent.addChild(drawGroup);
        }
        currentGroup = drawGroup;
    }
}

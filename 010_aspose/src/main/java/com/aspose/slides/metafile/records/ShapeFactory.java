/*
 * Builds a tree of canvas nodes from a metafile by acting as the handler that a MetafilePlayer
 * calls back for each record. The static entry points parse the header, pick a player for its
 * type, play every record into a new factory and return the factory's root canvas. Drawing
 * callbacks either add a styled ShapeGroup straight to the current canvas, taking pen and brush
 * from the player's device-context state, or, while a path is being grouped, collect points into a
 * pending figure. Fill and stroke callbacks later move that figure into the group and commit it. A
 * canvas stack tracks nested groups, and endFrame swaps in a fresh sibling canvas.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.rendering.scene.Container;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.rendering.drawing.SolidBrush;
import com.aspose.slides.rendering.paths.PathUtil;

/**
 * Receives the player's callbacks in record order, so the fields below carry state from one
 * callback to the next.
 */
public class ShapeFactory extends MetafileHandler {
    /**
     * Text position used by the previous drawText call, compared against the next one to decide
     * whether text continues at the player's origin.
     */
    private PointF currentPoint = PointF.Zero.copy();
    private MetafilePlayer player;

    /**
     * Group being built after beginPath; commitGroup and setPolyFillMode set it back to null, and
     * the commit callbacks return early while it is null.
     */
    private ShapeGroup group;
    /**
     * True from beginPath until closeFigure; while set, polygon, polyline, Bezier and origin-line
     * records feed the pending figure instead of becoming standalone shapes.
     */
    private boolean grouping;
    /**
     * Open figure receiving grouped points, created lazily by ensureFigure and handed to the
     * group, then cleared, by setAntialias.
     */
    private PathFigure figure;

    /**
     * Returned to the caller and never replaced; every later canvas hangs somewhere beneath it.
     */
    private Canvas rootCanvas;
    private Canvas currentCanvas;
    /**
     * Canvases saved by beginGroup and restored by endGroup, so each endGroup should match an
     * earlier beginGroup.
     */
    private Stack canvasStack = new Stack();

    /**
     * Parses the header from raw bytes and delegates; options must be non-null, which Trace.check
     * asserts.
     */
    public static Canvas fromBytes(byte[] bytes, SizeF size, PlayOptions options) {
        Trace.check(options != null);

        MetafileHeader header = new MetafileHeader(bytes);
        return fromHeader(header, size.copy(), options);
    }

    public static Canvas fromHeader(MetafileHeader header, SizeF size, PlayOptions options) {
        Trace.check(options != null);

        // The player is chosen from the header type, and the canvas is read only after play
        // returns, when every record has been handled.
        MetafilePlayer player = MetafilePlayer.create(header.getType());
        ShapeFactory factory = new ShapeFactory(header, player, size.copy());
        player.play(header, factory, options);
        return factory.getCanvas();
    }

    private ShapeFactory(MetafileHeader header, MetafilePlayer player, SizeF size) {
        this.player = player;
        // The root gets no transform here; the scaling to the requested size lives on its single
        // child, which becomes the first current canvas.
        rootCanvas = new Canvas();
        Canvas newCanvas = new Canvas();
        rootCanvas.addChild(newCanvas);
        currentCanvas = newCanvas;

        RectangleF bounds = header.getBounds().copy();
        // Scales the metafile bounds to the target size, e.g. bounds 200 by 100 drawn into 100 by
        // 100 give scaleX 0.5 and scaleY 1.0; a zero-width or zero-height bounds gives an infinite
        // or NaN scale, since float division does not throw.
        float scaleX = size.getWidth() / bounds.getWidth();
        float scaleY = size.getHeight() / bounds.getHeight();
        currentCanvas.setTransform(new Matrix(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F));
        // Shifts by the negative bounds origin so coordinates are taken relative to the bounds'
        // top-left corner.
        currentCanvas.getTransform().translate(-bounds.getX(), -bounds.getY(), 0);
    }

    @Override
    void beginFrame() {
        // The header size is passed both to the player's transform and to the state's extent; each
        // call gets its own copy.
        SizeF scale = player.getHeader().getSize().copy();
        player.transform(scale.copy());
        player.getState().extendPosition(scale.copy());
    }

    @Override
    void setFontName(PointF point, String text) {
        drawText(point.copy(), text);
    }

    @Override
    void drawString(PointF point, String text) {
        drawText(point.copy(), text);
    }

    private void drawText(PointF point, String text) {
        // Flag 1: text starts at the player's current position and advances it afterwards.
        boolean leftAlign = (player.getState().getTextAlign() & 1) != 0;
        // When the flag is set and the text comes at the same point as last time, it is drawn at
        // the player's origin instead, which the end of this method moves past each string.
        if (leftAlign && PointF.equal(point, currentPoint)) {
            player.getOrigin().copyTo(point);
        }
        // Records the position actually used, after any switch to the origin.
        point.copyTo(currentPoint);

        WmfDeviceContext state = player.getState();
        SizeF size = state.measureString(text).copy();
        ClipNode clip = new ClipNode(state.getFont(), state.getTextColor(),
                Color2.ARGB_00000000, point.copy(), text, size.copy(), state.getTextSpacing());

        // A one-element array so layoutText can write an adjusted position into it; that element,
        // not the incoming point, becomes the clip position.
        PointF[] result = ArrayUtil.newArray(PointF.class, 1);
        point.copyTo(result[0]);
        clip.setLayout(state.layoutText(result, size.copy(), clip.getMetrics()));
        clip.setPosition(result[0].copy());

        // The background rectangle is added before the text node, so it comes first among the
        // canvas children.
        addTextShape(clip);
        currentCanvas.addChild(clip);

        if (leftAlign) {
            // Advances the origin by the measured width, e.g. text at (10, 20) measuring 30 wide
            // moves the origin to (40, 20).
            player.setOrigin(new PointF(point.getX() + size.getWidth(), point.getY()));
        }
    }

    @Override
    void setPenColor(PointF point, Color2 color) {
        // A zero-size shape at the point; because the pen passed below is non-null, it is always
        // added.
        ShapeGroup shape = ShapeGroup.fromCorners(point.copy(), point.copy());
        shape.setContent(new Pen(color));
        addStyledShape(shape, new Pen(color), null);
    }

    @Override
    void translateOrigin(PointF point) {
        // While grouping, the segment from the player's origin to the point joins the pending
        // figure; otherwise it becomes a stroked standalone shape.
        if (grouping) {
            ensureFigure();
            PointF[] result = ArrayUtil.newArray(PointF.class, 2);
            player.getOrigin().copyTo(result[0]);
            point.copyTo(result[1]);
            figure.addPoints(result);
        } else {
            ShapeGroup shape = ShapeGroup.fromCorners(player.getOrigin().copy(), point.copy());
            addShape(shape, true, false);
        }
    }

    @Override
    void setMatrix(RectangleF rectangle) {
        ShapeGroup shape = ShapeGroup.fromBounds(rectangle.copy());
        addShape(shape, true, true);
    }

    public void strokeBounds(RectangleF bounds) {
        ShapeGroup shape = ShapeGroup.fromBounds(bounds.copy());
        addShape(shape, true, false);
    }

    @Override
    void setTransform(RectangleF rectangle) {
        ShapeGroup shape = ShapeGroup.fromBounds(rectangle.copy());
        addShape(shape, false, true);
    }

    @Override
    void setWorldTransform(RectangleF rectangle) {
        ShapeGroup shape = ShapeGroup.fromBounds(rectangle.copy());
        // With the last flag set, an existing state brush is replaced by a solid brush built from
        // the state origin.
        addShapeFlags(shape, false, true, true);
    }

    @Override
    void drawImage(RegionRecord record, Pen pen, AnchorShape brush) {
        ShapeGroup shape = new ShapeGroup();
        // Each rectangle of the region becomes its own figure in one group; an empty region still
        // adds an empty group if pen or brush is non-null.
        for (int i = 0; i < record.getRects().size(); i++) {
            RectangleF rect = (RectangleF) record.getRects().get_Item(i);
            shape.addFigure(PathFigure.fromRectangle(rect.copy()));
        }
        addStyledShape(shape, pen, brush);
    }

    @Override
    void fillPolygon(PointF[] points) {
        // Empty point arrays are ignored, so no empty figure or shape is created.
        if (points.length > 0) {
            if (grouping) {
                ensureFigure();
                figure.addPoints(points);
            } else {
                addShape(PathFactory.createPath(points, false), true, false);
            }
        }
    }

    @Override
    void drawPolyline(PointF[] points) {
        if (points.length > 0) {
            if (grouping) {
                ensureFigure();
                // Uses addCurves rather than addPoints, unlike the polygon callbacks.
                figure.addCurves(points);
            } else {
                addShape(PathFactory.createPolyline(points), true, false);
            }
        }
    }

    @Override
    void fillPolyBezier(PointF[][] arrays) {
        if (arrays.length >= 0) {
            if (grouping) {
                // Each sub-array becomes a separate figure that is moved into the group still
                // open.
                for (PointF[] array : arrays) {
                    ensureFigure();
                    figure.addPoints(array);
                    setAntialias(false);
                }
            } else {
                addShape(PathFactory.createPaths(arrays, false), true, false);
            }
        }
    }

    @Override
    void drawPolygon(PointF[] points) {
        if (points.length > 0) {
            if (grouping) {
                ensureFigure();
                figure.addPoints(points);
                // The figure is moved into the group marked closed immediately after its points
                // are added.
                setAntialias(true);
            } else {
                addShape(PathFactory.createPath(points, true), true, true);
            }
        }
    }

    public void fillPolygonOnly(PointF[] points) {
        if (points.length > 0) {
            addShape(PathFactory.createPath(points, true), false, true);
        }
    }

    public void strokePolygon(PointF[] points) {
        if (points.length > 0) {
            addShape(PathFactory.createPath(points, true), true, false);
        }
    }

    @Override
    void drawPolyBezier(PointF[][] arrays) {
        if (arrays.length > 0) {
            if (grouping) {
                for (PointF[] array : arrays) {
                    ensureFigure();
                    figure.addPoints(array);
                    // Same as the fill variant, but each figure is marked closed.
                    setAntialias(true);
                }
            } else {
                addShape(PathFactory.createPaths(arrays, true), true, true);
            }
        }
    }

    @Override
    void drawLine(RectangleF rect, PointF pt1, PointF pt2) {
        addShape(PathFactory.createBezier(rect.copy(), pt1.copy(), pt2.copy()), true, false);
    }

    public void strokePointPath(RectangleF rect, float pt1, float pt2) {
        addShape(PathFactory.createPointPath(rect.copy(), pt1, pt2), true, false);
    }

    @Override
    void setClip(RectangleF rect) {
        addShape(PathFactory.createRectPath(rect.copy()), true, true);
    }

    public void strokeRect(RectangleF rect) {
        addShape(PathFactory.createRectPath(rect.copy()), true, false);
    }

    public void fillRect(RectangleF rect) {
        addShape(PathFactory.createRectPath(rect.copy()), false, true);
    }

    @Override
    void drawEllipse(RectangleF rect, PointF pt1, PointF pt2) {
        addShape(PathFactory.createLineSegment(rect.copy(), pt1.copy(), pt2.copy()), true, true);
    }

    public void strokeLinePath(RectangleF rect, float pt1, float pt2) {
        addShape(PathFactory.createLinePath(rect.copy(), pt1, pt2), true, false);
    }

    public void fillLinePath(RectangleF rect, float pt1, float pt2) {
        addShape(PathFactory.createLinePath(rect.copy(), pt1, pt2), false, true);
    }

    public void strokeBezier(PointF[] points, float arg) {
        // The Bezier is first flattened into polyline points by PathFactory, then stroked as a
        // polyline.
        strokePolyline(PathFactory.createBezierCurves(points, false, arg));
    }

    public void strokeClosedBezier(PointF[] points, float arg) {
        strokePolyline(PathFactory.createBezierCurves(points, true, arg));
    }

    public void strokePolyline(PointF[] points) {
        addShape(PathFactory.createPolyline(points), true, false);
    }

    public void fillClosedBezier(PointF[] points, float arg) {
        fillPolyline(PathFactory.createBezierCurves(points, true, arg));
    }

    public void fillPolyline(PointF[] points) {
        addShape(PathFactory.createPolyline(points), false, true);
    }

    public void strokeSegmentedPath(PointF[] points, int[] types, boolean arg) {
        addShape(PathFactory.createSegmentedPath(points, types, arg), true, false);
    }

    public void fillSegmentedPath(PointF[] points, int[] types, boolean arg) {
        addShape(PathFactory.createSegmentedPath(points, types, arg), false, true);
    }

    @Override
    void drawCurve(RectangleF rect, PointF pt1, PointF pt2) {
        addShape(PathFactory.createArrowPath(rect.copy(), pt1.copy(), pt2.copy()), true, true);
    }

    @Override
    void drawRegion(RectangleF rect, SizeF size) {
        addShape(PathFactory.createEllipse(rect.copy(), size.copy()), true, true);
    }

    @Override
    void drawBitmap(RectangleF destRect, RectangleF srcRect, byte[] bytes) {
        // Each bitmap gets its own canvas holding the world transform current at this call, placed
        // at the source rectangle's location and size.
        Canvas canvas = new Canvas();
        PointF location = new PointF(srcRect.getLeft(), srcRect.getTop());
        SizeF size = new SizeF(srcRect.getWidth(), srcRect.getHeight());
        canvas.addChild(new ShapeNode(location.copy(), size.copy(), bytes));
        canvas.setTransform(player.getState().getWorldTransform().getMatrix());
        currentCanvas.addChild(canvas);
    }

    @Override
    void drawBitmapWithBrush(RectangleF destRect, RectangleF srcRect,
            Matrix matrix, Color2 aColor, int anInt, byte[] bytes) {
        Canvas canvas = new Canvas();
        PointF location = new PointF(srcRect.getLeft(), srcRect.getTop());
        SizeF size = new SizeF(srcRect.getWidth(), srcRect.getHeight());
        canvas.addChild(new ShapeNode(location.copy(), size.copy(), bytes));
        canvas.setTransform(player.getState().getWorldTransform().getMatrix());
        // The record's matrix is appended to the copied world transform, so it is combined after
        // it rather than replacing it.
        canvas.getTransform().appendMatrix(matrix, 0);
        currentCanvas.addChild(canvas);
    }

    private void addShape(ShapeGroup shape, boolean hasPen, boolean hasBrush) {
        addShapeFlags(shape, hasPen, hasBrush, false);
    }

    private void addShapeFlags(ShapeGroup shape, boolean hasPen, boolean hasBrush, boolean brushIsColor) {
        WmfDeviceContext state = player.getState();
        // Pen and brush come from the state only when requested; a requested brush stays null if
        // the state has none.
        Pen pen = hasPen ? state.getPen() : null;
        AnchorShape brush = hasBrush ? state.getBrush() : null;
        if (brushIsColor && brush != null)
            brush = new SolidBrush(state.getOrigin());
        addStyledShape(shape, pen, brush);
    }

    private void addStyledShape(ShapeGroup shape, Pen pen, AnchorShape brush) {
        // A shape with neither pen nor brush is dropped, e.g. fillRect while the state has no
        // brush adds nothing.
        if (pen != null || brush != null) {
            shape.setContent(pen);
            shape.setBrush(brush);
            WmfDeviceContext state = player.getState();
            // The fill mode converted from the state's poly fill mode is stored through setZOrder.
            shape.setZOrder(MetafilePlayer.toFillMode(state.getPolyFillMode()));
            // Each shape takes the world transform matrix current at the time it is added.
            shape.setTransform(state.getWorldTransform().getMatrix());
            currentCanvas.addChild(shape);
        }
    }

    @Override
    void setTextAlign(int mode) {
        if (grouping) {
            // While grouping, refreshes the group's fill mode from the current poly fill mode.
            group.setZOrder(MetafilePlayer.toFillMode(player.getState().getPolyFillMode()));
        }
    }

    private void addTextShape(ClipNode clip) {
        // Background rectangle covering the text's position and measured size, filled with a solid
        // brush from the state origin.
        ShapeGroup shape = ShapeGroup.fromBounds(new RectangleF(clip.getPosition().copy(), clip.getSize().copy()).copy());
        shape.setBrush(new SolidBrush(player.getState().getOrigin()));
        shape.setTransform(clip.getTransformNode().getMatrix());
        // Moves the rectangle by minus the font ascent on y.
        shape.getTransform().translate(0.0F, -clip.getMetrics().getAscent(), 0);
        currentCanvas.addChild(shape);
    }

    Canvas getCanvas() {
        return rootCanvas;
    }

    private void ensureFigure() {
        if (figure == null) {
            figure = new PathFigure();
        }
    }

    @Override
    void saveState() {
        // Moves any pending figure into the group, marked closed.
        setAntialias(true);
    }

    @Override
    void beginPath() {
        grouping = true;
        // Starts a new group; an earlier group that was never committed is discarded.
        group = new ShapeGroup();
    }

    @Override
    void closeFigure() {
        // Moves the pending figure into the group still open and ends grouping; the group stays
        // pending until a fill, stroke or setPolyFillMode callback commits it.
        setAntialias(false);
        applyGroupTransform();
        grouping = false;
    }

    @Override
    void endPath() {
        // Captures the transform but keeps grouping on, so further points still go to figures.
        applyGroupTransform();
    }

    private void applyGroupTransform() {
        if (grouping) {
            // Only the first world transform is kept; later calls leave an existing transform
            // alone.
            if (group.getTransform() == null) {
                group.setTransform(player.getState().getWorldTransform().getMatrix());
            }
        }
    }

    @Override
    public void setAntialias(boolean bool) {
        // Without a pending figure this does nothing; otherwise the flag sets the figure's closed
        // state before it is moved into the group.
        if (figure == null) {
            return;
        }
        figure.setClosed(bool);
        group.addFigure(figure);
        figure = null;
    }

    @Override
    void restoreState() {
        AnchorShape brush = player.getState().getBrush();
        // Fills only; does nothing without both a pending group and a state brush.
        if (group == null || brush == null) {
            return;
        }
        setAntialias(true);
        group.setBrush(brush);
        commitGroup();
    }

    @Override
    void endDraw() {
        Pen pen = player.getState().getPen();
        // Strokes only; does nothing without both a pending group and a state pen.
        if (group == null || pen == null) {
            return;
        }
        setAntialias(false);
        group.setContent(pen);
        commitGroup();
    }

    @Override
    void beginDraw() {
        AnchorShape brush = player.getState().getBrush();
        Pen pen = player.getState().getPen();

        // Fills and strokes together; a null brush or pen is simply set as null on the group.
        if (group == null || (brush == null && pen == null)) {
            return;
        }

        setAntialias(true);
        group.setBrush(brush);
        group.setContent(pen);
        commitGroup();
    }

    private void commitGroup() {
        // Clearing the group makes the fill and stroke callbacks return early until the next
        // beginPath.
        currentCanvas.addChild(group);
        group = null;
    }

    @Override
    void setPolyFillMode(int mode) {
        if (group == null) {
            return;
        }
        setAntialias(true);
        // Unlike commitGroup, finishShape bakes the group's transform into its children before
        // adding it.
        finishShape(group);
        group = null;
    }

    @Override
    void beginGroup() {
        // Saves the current canvas and nests a new child canvas that later records draw into.
        canvasStack.push(currentCanvas);
        Canvas newCanvas = new Canvas();
        currentCanvas.addChild(newCanvas);
        currentCanvas = newCanvas;
    }

    @Override
    void fillPath(RectangleF rect) {
        // Flushes and replaces the canvas before changing the state path, so the flush uses the
        // path as it was.
        endFrame();
        player.getState().getPath().addRect(rect.copy());
    }

    @Override
    void strokePath(RectangleF rect) {
        endFrame();
        // Same order as fillPath, but the rectangle is excluded from the state path.
        player.getState().getPath().excludeRect(rect.copy());
    }

    @Override
    void endFrame() {
        flushPendingFont();
        replaceCanvas();
    }

    @Override
    void endGroup() {
        flushPendingFont();
        // Returns drawing to the canvas saved by the matching beginGroup.
        currentCanvas = (Canvas) canvasStack.pop();
    }

    private void finishShape(ShapeGroup path) {
        // Applies the transform to the children's coordinates and clears it so it is not applied
        // twice.
        if (path.getTransform() != null) {
            path.transformChildren(path.getTransform());
            path.setTransform(null);
        }
        currentCanvas.addShape(path);
    }

    private void flushPendingFont() {
        WmfDeviceContext state = player.getState();
        // Acts only with the state's native-font flag set, and skips when the canvas holds pending
        // text with characters.
        if (!state.isNativeFont()) {
            return;
        }

        if (currentCanvas.getPendingText() != null
                && currentCanvas.getPendingText().getCharCount() != 0) {
            return;
        }

        // Converts the state's accumulated path into a shape and adds it with its transform baked
        // in.
        ShapeGroup shape = PathUtil.createShape(state.getPath());
        finishShape(shape);
    }

    private void replaceCanvas() {
        Canvas newCanvas = new Canvas();
        Container parent = (Container) currentCanvas.getParent();
        // The fresh canvas takes the old one's transform and becomes its sibling, so later records
        // start in a new empty canvas under the same parent.
        newCanvas.setTransform(currentCanvas.getTransform());
        // With no parent, the new canvas is left unattached to the tree.
        if (parent != null) {
            parent.addChild(newCanvas);
        }
        currentCanvas = newCanvas;
    }
}

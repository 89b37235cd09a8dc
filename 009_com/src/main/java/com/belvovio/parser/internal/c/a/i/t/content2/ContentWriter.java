/*
 * Builds a page element tree from drawing calls. The constructor creates the media box and a layer
 * canvas that holds the view transform and the view-box clip, placed under a background page layer
 * when a background colour is set. Path calls add figures and segments to the shared
 * GraphicsState's current path, and flushPending applies the pending clip path after each
 * addition. The painting calls style the current path and then commitElement starts a new empty
 * path that is already attached to the layer. flushBuffer and popState save and restore the clip
 * path on the state's clip stack.
 */
package com.belvovio.parser.internal.c.a.i.t.content2;

import com.belvovio.parser.internal.core.common.imaging.drawing.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.graphics2.MatrixUtils;
import com.belvovio.parser.internal.c.a.i.t.graphics2.PathUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.core.common.imaging.drawing.settings.RenderSettings;
import com.belvovio.parser.internal.core.common.imaging.drawing.state.GraphicsState;
import com.belvovio.parser.internal.c.a.i.t.text.PathStyleBuilder;
import com.belvovio.parser.internal.c.a.i.t.text.TextElementBuilder;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

public class ContentWriter {
    /**
     * Layer canvas that receives every committed path, every text run and any path stored by
     * setState.
     */
    private final Canvas rootContainer;
    /**
     * Read once from the layer's render transform and passed to TextElementBuilder for every text
     * run.
     */
    private final Matrix transform;
    private final PageSize mediaBox;
    private GraphicsState state;
    private final Rectangle3 viewMatrix;
    private final boolean optimized;

    public ContentWriter(RenderSettings settings) {
        if (settings == null) {
            throw new ArgumentNullException("settings");
        }

        mediaBox = new PageSize(settings.getPageSize().getWidth(), settings.getPageSize().getHeight());
        rootContainer = createLayerRoot(settings);

        // Must run after createLayerRoot, because it nests that canvas under the media box, either
        // directly or beneath a page layer.
        attachRoot(rootContainer, mediaBox, settings);

        transform = rootContainer.getRenderTransform().getMatrix();

        state = new GraphicsState();
        viewMatrix = settings.getViewBox();
        optimized = settings.isOptimized();

        // Sets an empty clip path, so flushPending can read its count on the first drawing call.
        beginElement();
    }

    public final PageSize getMediaBox() {
        return mediaBox;
    }

    public final GraphicsState getState() {
        return state;
    }

    public final Rectangle3 getViewMatrix() {
        return viewMatrix.copy();
    }

    public final boolean isOptimized() {
        return optimized;
    }

    /**
     * The new clip path is empty, so flushPending leaves paths unclipped until figures are added
     * to it.
     */
    public final void beginElement() {
        state.setClipPath(new CompositePath());
    }

    /**
     * The fresh path joins the layer as soon as it is created, so fills, strokes and images
     * applied to it later appear in the tree without another add.
     */
    public final void commitElement() {
        state.setCurrentPath(new CompositePath());
        state.setClipBounds(Rectangle3.EMPTY);
        rootContainer.addChild(state.getCurrentPath());
    }

    public final void closeFigure() {
        applyToFrame(new Callback<FigurePath>() {
            @Override
            public void invoke(FigurePath arg) {
                arg.setClosed(true);
            }
        });
    }

    /**
     * Extends the trailing polyline of the open figure, or starts a new one seeded with the
     * current point. For example, with the current point at (0,0), addPoint(5,5) on a figure with
     * no children gives the polyline [(0,0),(5,5)], and the current point becomes (5,5).
     */
    public final void addPoint(final FloatPoint location) {
        getOrCreateGroup().getPoints().addItem(location);
        flushPending();
        state.setCurrentPoint(location);
    }

    /**
     * With no current path, commitElement creates and attaches one. Otherwise a new FigurePath is
     * added to the existing path.
     */
    public final void moveTo(final FloatPoint location) {
        state.setCurrentPoint(location.copy());

        if (state.getCurrentPath() == null) {
            commitElement();
        } else {
            state.getCurrentPath().addFigure(new FigurePath());
        }
    }

    /**
     * Fills the current path: the argument becomes its fill mode and the state colour its brush.
     * Its figures are closed and the clip is applied, then a new path is committed so later
     * drawing does not change the filled one.
     */
    public final void setLineCap(int lineCap) {
        state.getCurrentPath().setFillMode(lineCap);
        state.getCurrentPath().setFill(new SolidBrush(state.getColor()));
        PathUtils.closeFigures(state.getCurrentPath());
        flushPending();
        commitElement();
    }

    /**
     * Strokes the current path with a pen built from the state's colour and line style, applies
     * the clip, then commits a new path.
     */
    public final void applyStrokeStyle() {
        state.getCurrentPath().setStroke(PathStyleBuilder.buildStyle(state));
        flushPending();
        commitElement();
    }

    /**
     * Adds an elliptical arc inside bounds, starting at startAngle and covering sweep, to the open
     * figure. The current point then moves to the arc's end point.
     */
    public final void addTranslation(final Rectangle3 bounds, final double startAngle, final double sweep) {
        final EllipticalArc arc = new EllipticalArc(bounds, startAngle, sweep);

        applyToFrame(new Callback<FigurePath>() {
            @Override
            public void invoke(FigurePath arg) {
                arg.addSegments(arc);
            }
        });

        flushPending();
        state.setCurrentPoint(arc.getEndPoint());
    }

    /**
     * The callback reads the current point before it is replaced by third. That ordering makes the
     * four-point curve start where the previous segment ended.
     */
    public final void addCurve(final FloatPoint first, final FloatPoint second, final FloatPoint third) {
        applyToFrame(new Callback<FigurePath>() {
            @Override
            public void invoke(FigurePath arg) {
                arg.addCurves(new FloatPoint[]{state.getCurrentPoint(), first, second, third});
            }
        });
        state.setCurrentPoint(third);
        flushPending();
    }

    /**
     * The text run goes straight onto the layer, not into the current path, and takes its position
     * from the state's current point.
     */
    public final void addText(String text) {
        rootContainer.addChild(buildTextRun(text));
        flushPending();
    }

    /**
     * Creates a path first if none exists. Location and bounds are stored as copies, while the
     * data array is passed on as given.
     */
    public final void addImage(final FloatPoint location, final Bounds bounds, final byte[] data) {
        if (state.getCurrentPath() == null) {
            commitElement();
        }
        state.getCurrentPath().addImage(new PageItem(location.copy(), bounds.copy(), data));
        flushPending();
    }

    /**
     * Replaces the whole state. If the new state already holds a current path, that path is added
     * to the layer.
     */
    public final void setState(GraphicsState value) {
        this.state = value;
        storeCurrentElement();
    }

    /**
     * Pairs with popState: the clip path in effect is pushed here and put back as the clip path
     * when popped.
     */
    public final void flushBuffer() {
        state.getClipStack().push(state.getClipPath());
    }

    public final void popState() {
        state.setClipPath((CompositePath) state.getClipStack().pop());
    }

    /**
     * Page layer: a rectangle from (0,0) the size of the page, filled with the background colour
     * converted to ARGB.
     */
    private static Canvas createPageRoot(RenderSettings settings) {
        Canvas root = new Canvas();
        CompositePath page = CompositePath.fromBounds(new Rectangle3(0.0F, 0.0F,
                settings.getPageSize().getWidth(), settings.getPageSize().getHeight()));
        page.setFill(new SolidBrush(new Color2(settings.getBackgroundColor().toArgb())));
        root.addChild(page);

        return root;
    }

    private static Canvas createLayerRoot(RenderSettings settings) {
        Canvas root = new Canvas();
        root.setRenderTransform(MatrixUtils.buildTransform(settings));
        root.setClip(CompositePath.fromBounds(settings.getViewBox()));

        return root;
    }

    // A non-empty background is drawn on a separate page layer beneath the content.
    private static void attachRoot(Canvas root, PageSize mediaBox, RenderSettings settings) {
        // An empty background colour skips the page layer, and the content canvas hangs directly
        // under the media box.
        if (settings.getBackgroundColor().isEmpty()) {
            mediaBox.addChild(root);
        } else {
            Canvas pageRoot = createPageRoot(settings);
            pageRoot.addChild(root);
            mediaBox.addChild(pageRoot);
        }
    }

    private TextRun buildTextRun(String text) {
        return TextElementBuilder.create(state, transform, text);
    }

    /**
     * Reusing a trailing PolyLineSegment lets consecutive addPoint calls share one segment. Any
     * other last child, or none, starts a new one seeded with a copy of the current point.
     */
    private PolyLineSegment getOrCreateGroup() {
        FigurePath figure = getCurrentFrame();
        BaseNode last = figure.getChildCount() == 0 ? null : figure.getChild(figure.getChildCount() - 1);
        if (last instanceof PolyLineSegment) {
            return (PolyLineSegment) last;
        }

        PolyLineSegment group = new PolyLineSegment();
        group.getPoints().addItem(state.getCurrentPoint().copy());
        figure.addChild(group);

        return group;
    }

    private FigurePath getCurrentFrame() {
        return PathUtils.getOpenFigure(state.getCurrentPath());
    }

    private void applyToFrame(Callback<FigurePath> action) {
        action.invoke(getCurrentFrame());
    }

    private void storeCurrentElement() {
        if (state.getCurrentPath() != null) {
            rootContainer.addChild(state.getCurrentPath());
        }
    }

    // Applies the pending clip path to the current element.
    private void flushPending() {
        // A clip path with no entries leaves the current path's clip unchanged.
        if (state.getClipPath().getCount() > 0) {
            state.getCurrentPath().setClip(state.getClipPath());
        }
    }
}

/*
 * Fills or strokes a Brush's geometry, reached through ShapeRenderer.renderItem and renderShape.
 * renderShape decides from the brush width under the current transform whether the shape is a
 * hairline. A hairline with no caps, dashes, custom style or brush transform is filled directly.
 * Everything else goes through OutlineBuilder, whose parts each have a body, a start cap and an
 * end cap. These parts are drawn one by one or merged into an Area, each through the shared
 * ClipRenderer.clipAndRender with either the fill or the stroke shader.
 */
package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.geom.ShapeTransformer;
import com.aspose.email.internal.outline.OutlineBuilder;
import com.aspose.email.internal.outline.OutlineOptions;
import com.aspose.email.internal.outline.StrokeSettings;
import com.aspose.email.internal.io.ShapeDrawer;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.path.CanvasInitializer;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.internal.rendering.RenderContext;
import com.aspose.email.internal.segments.OutlinePart;
import com.aspose.email.internal.segments.OutlineResult;
import com.aspose.email.internal.shading.FillShader;
import com.aspose.email.internal.shading.Shader;
import com.aspose.email.internal.shading.StrokeShader;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.util.List;

public class FillRenderer extends ShapeRenderer {
    private static int debugCounter = 0;

    private static String debugPath = "c:/tmp/drawPath-debug.java";
    private final boolean bugDetector = false;
    /**
     * fillHelper serves fillShape and hairlines that have a start cap; strokeHelper serves the
     * other outline cases.
     */
    private final Shader fillHelper;
    private final Shader strokeHelper;

    /**
     * Shared renderer whose clipAndRender does the clip swap and painting for every outline piece
     * drawn here.
     */
    private final ClipRenderer clipRenderer;

    public FillRenderer(final RenderContext context, final ClipRenderer clipRenderer) {
        super(context);

        this.clipRenderer = clipRenderer;

        fillHelper = new FillShader(context);
        strokeHelper = new StrokeShader(context);
    }

    public void drawShape(final Brush d, final BezierPath geometry) {
        final DrawItem item = new ShapeDrawItem(d, geometry);
        renderItem(item);
    }

    @Override
    protected void renderShape(final DrawItem itm, final Matrix m1, final Matrix paintState) {
        final Brush d = ((ShapeDrawItem) itm).drawable;
        final CustomPaint itemDrawable = itm.target;
        final BezierPath geometry = itm.geometry;
        // m1 is the combined context and graphics transform from renderItem; tx is its AWT form.
        final AffineTransform tx = m1.toAffineTransform();
        // thin lines are drawn as outlines so that they stay visible
        final boolean isHairline = shouldUseOutline(d, tx);
        // Only a nonzero start cap counts as a stroke here; the end cap is not examined.
        final boolean hasStroke = d.getStartCap() != 0;
        final boolean drawAndStroke = isHairline && hasStroke;
        final boolean onlyLine = isHairline && !hasStroke;

        // Fast path: geometry is moved into device space by tx and filled at once, with no outline
        // building.
        if (canFastFill(d, onlyLine)) {
            Shape etmp = geometry;
            if (!tx.isIdentity()) {
                etmp = tx.createTransformedShape(geometry);
            }
            fillShape(itemDrawable, etmp);
            return;
        }
        // Geometry is passed untransformed together with tx; the builder gets the thin-line flag
        // and excludes clipped parts.
        final OutlineResult fillGeometry = buildFillGeometry(d, geometry, tx, onlyLine);

        // An empty outline result draws nothing.
        if (!fillGeometry.getParts().isEmpty()) {
            if (onlyLine) {
                // Thin lines fill each body through fillShape and always draw the caps with
                // strokeHelper.
                drawSimpleAreas(itemDrawable, fillGeometry, m1, paintState);
            } else if (isComplex(fillGeometry)) {
                drawMergedArea(itemDrawable, fillGeometry, m1, paintState, pickHelper(drawAndStroke));
            } else {
                drawSeparately(itemDrawable, fillGeometry, m1, paintState, pickHelper(drawAndStroke));
            }
        }
    }

    private OutlineResult buildFillGeometry(final Brush d, final Shape etmp, final AffineTransform tx,
            final boolean onlyLine) {
        // Scale factor with base 1 is 1 divided by the transform's largest stretch, so widths are
        // measured in device terms.
        final StrokeSettings itemRenderer =
            new StrokeSettings(d, computeScaleFactor(tx, 1));
        final OutlineOptions options = new OutlineOptions();
        options.setShape(etmp);
        options.setStrokeSettings(itemRenderer);
        options.setTransform(tx);
        options.setThinLine(onlyLine);
        options.setExcludeClipped(true);
        final OutlineBuilder filler = new OutlineBuilder(options);
        return filler.build();
    }

    private void drawSimpleAreas(final CustomPaint itemDrawable, final OutlineResult fillGeometry, final Matrix m1,
            final Matrix paintState) {
        // Bodies go through the identity-canvas fill, while caps go through the clip path under
        // m1.
        for (final OutlinePart nextArea : fillGeometry.getParts()) {
            fillShape(itemDrawable, nextArea.body);
            drawShapeWithHelper(itemDrawable, nextArea.startCap, m1, paintState, strokeHelper);
            drawShapeWithHelper(itemDrawable, nextArea.endCap, m1, paintState, strokeHelper);
        }
    }

    private void drawMergedArea(final CustomPaint itemDrawable, final OutlineResult fillGeometry, final Matrix m1,
            final Matrix paintState, final Shader renderHelper) {
        final List<OutlinePart> areas = fillGeometry.getParts();
        final Area shape = new Area();
        for (final OutlinePart nextArea : areas) {
            // Union of all parts, so overlapping pieces are painted once as a single shape.
            shape.add(combineParts(nextArea));
        }
        drawShapeWithHelper(itemDrawable, shape, m1, paintState, renderHelper);
    }

    private void drawSeparately(final CustomPaint itemDrawable, final OutlineResult fillGeometry, final Matrix m1,
            final Matrix paintState, final Shader renderHelper) {
        for (final OutlinePart nextArea : fillGeometry.getParts()) {
            // Parts within the segment limit are merged into one Area; larger parts are drawn
            // piece by piece, so no Area is built from them.
            if (isSmallEnough(nextArea)) {
                drawShapeWithHelper(itemDrawable, combineParts(nextArea), m1, paintState, renderHelper);
            } else {
                // Empty caps are skipped; the body is always drawn.
                if (!isEmptyShape(nextArea.startCap)) {
                    drawShapeWithHelper(itemDrawable, nextArea.startCap, m1, paintState, renderHelper);
                }
                drawShapeWithHelper(itemDrawable, nextArea.body, m1, paintState, renderHelper);
                if (!isEmptyShape(nextArea.endCap)) {
                    drawShapeWithHelper(itemDrawable, nextArea.endCap, m1, paintState, renderHelper);
                }
            }
        }
    }

    private boolean isComplex(final OutlineResult fillGeometry) {
        final List<OutlinePart> areas = fillGeometry.getParts();
        if (areas.size() > 1) {
        }
        return false;
    }

    private boolean isSmallEnough(final OutlinePart nextArea) {
        // A part with neither cap has nothing to merge, so it takes the piece-by-piece branch and
        // only its body is drawn.
        if (isEmptyShape(nextArea.startCap) && isEmptyShape(nextArea.endCap)) {
            return false;
        }
        // Any single piece over 500 segments sends the part to piece-by-piece drawing.
        final int maxPathSize = 500;
        return !exceedsSegmentCount(nextArea.startCap, maxPathSize) && !exceedsSegmentCount(nextArea.endCap, maxPathSize)
            && !exceedsSegmentCount(nextArea.body, maxPathSize);
    }

    private Shader pickHelper(final boolean drawAndStroke) {
        return drawAndStroke ? fillHelper : strokeHelper;
    }

    private Area combineParts(final OutlinePart nextArea) {
        // Union of the body with both caps; empty caps add nothing.
        final Area shape = new Area(nextArea.body);
        shape.add(new Area(nextArea.startCap));
        shape.add(new Area(nextArea.endCap));
        return shape;
    }

    /**
     * Fills a shape using the outline produced by the fill helper.
     *
     * @param shape
     *            The shape to fill.
     */
    private void fillShape(final CustomPaint itemDrawable, final Shape shape) {
        // The finally block calls init.restore whatever happens in between.
        final CanvasInitializer init = new CanvasInitializer(context, null, false);
        try {
            // configure the stroke
            configureStroke(context);
            fillHelper.reset();
            // A null matrix is passed because the shape is already in device space and the canvas
            // transform was just set to identity.
            final Shape masked = fillHelper.createOutline(null, shape);

            final ShapeDrawer drawer = createDrawer(itemDrawable);
            drawer.draw(masked);
        } finally {
            init.restore(context);
        }
    }

    private ShapeDrawer createDrawer(final CustomPaint itemDrawable) {
        // A SolidBrush paint gets an outliner drawer; every other paint gets a masker.
        if (itemDrawable instanceof SolidBrush) {
            return ShapeDrawer.createOutliner(context, itemDrawable);
        }
        return ShapeDrawer.createMasker(context, itemDrawable);
    }

    /**
     * Renders a shape using the specified helper through the clip renderer.
     */
    private void drawShapeWithHelper(final CustomPaint itemDrawable, final Shape shape, final Matrix m1, final Matrix s,
                                     final Shader renderHelper) {
        // swingShape is the device-space copy under m1, while the outline is built from the
        // untransformed shape with a null matrix.
        final Shape swingShape = ShapeTransformer.transform(ShapeTransformer.toTransform(m1), shape);
        renderHelper.reset();
        final Shape outline = renderHelper.createOutline(null, shape);
        clipRenderer.clipAndRender(itemDrawable, m1, s, swingShape, outline, renderHelper);
    }

    /**
     * Resets stroke width, line join and transform of the canvas.
     */
    private void configureStroke(final Canvas gfx) {
        // Width 1, line join 2 and an identity transform, so fillShape works in raw device
        // coordinates.
        gfx.setStrokeWidth(1f);
        gfx.setLineJoin(2);
        gfx.setTransform(Matrix.IDENTITY);

    }

    /*
     * Returns true if the shape should be drawn as an outline because its width is
     * not larger than the minimum visible width under the given transform.
     */
    private boolean shouldUseOutline(final Brush d, final AffineTransform tx) {
        // With outlines disabled in the context, nothing is ever treated as a hairline.
        if (context.isOutlineDisabled()) {
            return false;
        }
        // The brush transform with tx concatenated onto it, so the width is judged under both
        // together.
        final AffineTransform totalScale = new AffineTransform(d.getTransform().toAffineTransform());
        totalScale.concatenate(tx);
        // Threshold is 1.5 divided by the stretch; under a uniform scale of 3, the threshold is
        // 1.5 / 3 = 0.5, so widths up to 0.5 count as hairlines.
        final float shrinkFactor = computeScaleFactor(totalScale, 1.5f);
        // A NaN threshold also counts as a hairline.
        return d.getWidth() <= shrinkFactor || Float.isNaN(shrinkFactor);
    }

    private boolean canFastFill(final Brush d, final boolean onlyLine) {
        if (!onlyLine) {
            return false;
        }
        // Only plain lines qualify: no custom style, no caps, no dash and an identity brush
        // transform.
        return !d.hasCustomStyle() && d.getStartCap() == 0
            && d.getEndCap() == 0 && d.getDashStyle() == 0 && d.getTransform().isIdentity();
    }

    /**
     * Computes the scale factor for an affine transform.
     *
     * @param tx
     *            The transform.
     * @param scale
     *            The initial scale.
     *
     * @return The scale factor for the specified transform.
     */
    private float computeScaleFactor(final AffineTransform tx, final float scale) {

        double shrinkFactor;
        // If either diagonal entry is exactly 1, the base scale is returned unmeasured, even when
        // the other axis is scaled or sheared.
        if (tx.getScaleX() == 1.0 || tx.getScaleY() == 1.0) {
            shrinkFactor = scale;
        } else {
            final double det = tx.getDeterminant();
            // When the tested bits of getType() are set and the determinant is non-negative, the
            // stretch is sqrt(det); e.g. scales 2 and 8 give sqrt(16) = 4, and with base 1.5 a
            // factor of 0.375.
            if ((tx.getType() & 0x24) != 0
                && det >= 0) {
                shrinkFactor = Math.sqrt(det);
            } else {
                // largest singular value of the linear part of the transform
                final double A = tx.getScaleX();
                final double B = tx.getShearX();
                final double C = tx.getShearY();
                final double D = tx.getScaleY();
                // Largest singular value of the linear part: sqrt((S + sqrt(...)) / 2), where S is
                // the sum of squares; uniform scale 3 gives S = 18, root 0, and sqrt(9) = 3.
                final double theta1 =
                    A * A + C * C + B * B + D * D + Math.sqrt((A * A + C * C - B * B - D * D) * (A * A + C * C - B * B - D * D)
                        + 4 * (A * B + C * D) * (A * B + C * D));
                shrinkFactor = Math.sqrt(theta1 / 2);
            }
            // The base is divided by the stretch, so shrinking raises the width threshold and
            // enlarging lowers it.
            shrinkFactor = scale / shrinkFactor;
        }
        return (float) shrinkFactor;
    }

    private boolean isEmptyShape(final Shape shape) {
        // True only when the path has no segments at all.
        return shape.getPathIterator(null).isDone();
    }

    /**
     * Checks whether a shape has more than a certain number of path segments.
     *
     * @param shape
     *            The shape to be checked.
     * @param count
     *            The number of path segments to compare with.
     *
     * @return true if the given shape has more path segments than the given
     *         count.
     */
    private boolean exceedsSegmentCount(final Shape shape, final int count) {
        final PathIterator iter = shape.getPathIterator(null /* no transform */);
        int n;
        // Stops after count + 1 segments, so long paths are not fully walked; with count 500, 501
        // segments return true and exactly 500 return false.
        for (n = 0; n <= count && !iter.isDone(); n++) {
            iter.next();
        }
        return n > count;
    }
}

/*
 * Draws pen outlines onto a Graphics2D taken from the surface of a non-indexed image, and converts
 * lengths between graphics units. drawOutline sends pens with line ends to strokePath and all
 * other pens to drawPenShape. drawPenShape picks one of two paths: drawStrokedShape handles pens
 * with an identity stroke matrix, a brush that is not a pattern, and a path that is open or has at
 * most two points; drawComplexShape handles everything else. Both paths save the Graphics2D
 * transform and stroke and the pen width, and restore them in finally. Static state holds a cached
 * headless flag and a table of unit scales built from the screen resolution when the class loads.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.base.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.base.Renderer;
import com.aspose.slides.internal.base.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.base.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.base.geometry.drawing.LineEnd;
import com.aspose.slides.internal.base.geometry.drawing.PathInfo;
import com.aspose.slides.internal.base.geometry.drawing.PatternBrush;
import com.aspose.slides.internal.drawing.awt.geom.convert.ConvertedPath;
import com.aspose.slides.internal.drawing.awt.geom.convert.MatrixValues;
import com.aspose.slides.internal.drawing.awt.geom.convert.ShapeConverter;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public final class ShapeRenderer implements Renderer {
    private static float dpiScaleX;
    private static float dpiScaleY;
    private int fillMode;
    Graphics2D graphics;
    private Integer interpolationMode;
    private Integer alphaInterpolation;
    private int compositeMode;
    private int textAntialias;
    Image2 image;
    /**
     * Current render state, swapped through setRenderState; the constructor starts it as a new
     * AffineMatrix.
     */
    com.aspose.slides.internal.base.geometry.drawing.AffineMatrix matrix;
    private int destWidth;
    private float scale;
    Clip clipRegion;
    /**
     * Set once in the constructor from image.head() and image.getHeight(), with its origin at 0,0.
     */
    Rectangle bounds;
    private Point origin;
    private com.aspose.slides.internal.base.geometry.drawing.RenderNode clipSource;
    static int infinity;
    // pixels per unit, indexed by graphics unit
    static double[] unitScales;
    // 0 = not checked yet, 1 = display available, 2 = headless
    static int headlessState;
    
    /**
     * The probe runs only while headlessState is 0; after that, the cached value answers every
     * call, and only state 2 reports headless.
     */
    static boolean isHeadless() {
        if (ShapeRenderer.headlessState == 0) {
            boolean headless = GraphicsEnvironment.isHeadless();
            if (!headless) {
                try {
                    // Even when a display is reported, a toolkit lookup that throws
                    // counts as headless; the result is cached, so this
                    // runs once.
                    Toolkit.getDefaultToolkit();
                }
                catch (Throwable e) {
                    headless = true;
                }
            }
            // Storing 1 or 2 makes the state non-zero, so later calls skip both
            // GraphicsEnvironment and Toolkit.
            ShapeRenderer.headlessState = (headless ? 2 : 1);
        }
        return ShapeRenderer.headlessState > 1;
    }
    
    /**
     * Field defaults are assigned before validation, so a null image or an indexed pixel format
     * throws before any Graphics2D is taken from the image.
     */
    private ShapeRenderer(final Image2 image) {
        super();
        this.fillMode = 0;
        this.interpolationMode = 3;
        this.alphaInterpolation = 0;
        this.compositeMode = 4;
        this.destWidth = 1;
        this.scale = 1.0f;
        this.origin = new Point(0, 0);
        this.clipSource = null;
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        }
        if (Image2.isIndexed(image.getPixelFormat())) {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }
        // The surface's Graphics object is cast to Graphics2D; every later drawing call in this
        // class goes through this instance.
        this.graphics = (Graphics2D)image.getBitmap().getFrame().getSurface().getGraphics();
        this.image = image;
        this.setRenderState(new com.aspose.slides.internal.base.geometry.drawing.AffineMatrix());
        this.getGraphics2().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        this.setInterpolation(3);
        this.setTextAntialias(0);
        // Bounds cover the whole image starting at 0,0, with image.head() used as the width.
        this.bounds = new Rectangle(this.image.head(), this.image.getHeight());
        this.clipRegion = new Clip();
    }
    
    private com.aspose.slides.internal.base.geometry.drawing.AffineMatrix getRenderState() {
        return this.matrix;
    }
    
    private void setRenderState(final com.aspose.slides.internal.base.geometry.drawing.AffineMatrix renderState) {
        this.matrix = renderState;
    }
    
    static {
        ShapeRenderer.infinity = 999999;
        // Indices 0 to 2 are 1.0 and the rest are pixels per unit at the screen resolution: at 96
        // dpi, index 3 is 96/72 ≈ 1.333, index 4 is 96, index 5 is 0.32 and index 6 is 96/25.4 ≈
        // 3.78. Because getScreenResolution2 is called here, the headless probe runs at class
        // load.
        ShapeRenderer.unitScales = new double[] { 1.0, 1.0, 1.0, getScreenResolution2() / 72.0, getScreenResolution2(), getScreenResolution2() / 300.0, getScreenResolution2() / 25.399999618530273 };
    }
    
    static double[] getUnitScales() {
        return ShapeRenderer.unitScales;
    }
    
    // Converts the value to inches first, then to the target unit.
    public static float convertUnits(final int from, final int to, final float value) {
        double inches = 0.0;
        switch (from) {
            case 0:
            case 2: {
                inches = value / getDefaultDpiY();
                break;
            }
            case 1: {
                inches = value / getDefaultDpiY();
                break;
            }
            case 3: {
                inches = value / 72.0f;
                break;
            }
            case 4: {
                inches = value;
                break;
            }
            case 5: {
                inches = value / 300.0f;
                break;
            }
            case 6: {
                inches = value / 25.4f;
                break;
            }
            default: {
                throw new ArgumentException2("Invalid GraphicsUnit");
            }
        }
        double result = 0.0;
        switch (to) {
            case 0:
            case 2: {
                result = inches * getDefaultDpiY();
                break;
            }
            case 1: {
                result = inches * getDefaultDpiY();
                break;
            }
            case 3: {
                result = inches * 72.0;
                break;
            }
            case 4: {
                result = inches;
                break;
            }
            case 5: {
                result = inches * 300.0;
                break;
            }
            case 6: {
                result = inches * 25.399999618530273;
                break;
            }
            default: {
                throw new ArgumentException2("Invalid GraphicsUnit");
            }
        }
        // The work is done in double, and precision is lost only in this final cast to float.
        return (float)result;
    }
    
    /**
     * Returns the length before the transform that maps to the given device length. The mask 0x24
     * is AffineTransform's TYPE_GENERAL_SCALE plus TYPE_GENERAL_TRANSFORM; for those types the
     * scale is the square root of the determinant, so a scale of (2, 8) gives 4. Other types use
     * the largest singular value.
     */
    private float scaleLength(final AffineTransform transform, final float length) {
        double scale;
        if ((transform.getType() & 0x24) != 0x0) {
            scale = Math.sqrt(transform.getDeterminant());
        }
        else {
            final double m00 = transform.getScaleX();
            final double m2 = transform.getShearX();
            final double m3 = transform.getShearY();
            final double m4 = transform.getScaleY();
            final double EA = m00 * m00 + m3 * m3;
            final double EB = 2.0 * (m00 * m2 + m3 * m4);
            final double EC = m2 * m2 + m4 * m4;
            scale = Math.sqrt((EA + EC + Math.sqrt(EB * EB + (EA - EC) * (EA - EC))) / 2.0);
        }
        return (float)(length / scale);
    }
    
    static int getScreenResolution2() {
        // A headless environment has no screen, so 96 dpi is assumed.
        return isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
    }
    
    public static Dimension getScreenSize2() {
        return isHeadless() ? new Dimension(800, 600) : Toolkit.getDefaultToolkit().getScreenSize();
    }
    
    public Graphics2D getGraphics2() {
        return this.graphics;
    }
    
    public static ShapeRenderer create(final Image2 image) {
        return new ShapeRenderer(image);
    }
    
    /**
     * A null pen skips the line-end check and then fails in drawPenShape with
     * ArgumentNullException2.
     */
    private void drawOutline(final Graphics pen, final Shape shape) {
        if (pen != null) {
            final com.aspose.slides.internal.base.geometry.drawing.LineEnd[] lineLimit = pen.getLineEnds();
            if (lineLimit[0] != null || lineLimit[1] != null) {
                final PathInfo pi = ShapeConverter.toPath(shape).getPathInfo();
                this.strokePath(pen, new com.aspose.slides.internal.base.geometry.drawing.GraphicsPath(pi.getPoints(), pi.getTypes()));
                return;
            }
        }
        this.drawPenShape(pen, shape, null, false);
    }
    
    private void drawStroke(final Graphics pen, final Shape shape, final Shape outline) {
        this.drawPenShape(pen, shape, outline, false);
    }
    
    /**
     * Acts only when pen.scaleStroke is set. Each composition clones unitTransform first, so the
     * caller's transform is never changed. The pen can only widen here, never narrow, and callers
     * restore the saved width afterwards.
     */
    private void updateStrokeScale(final Graphics pen, AffineTransform saveTransform, AffineTransform unitTransform) {
        if (pen.scaleStroke) {
            if (!pen.getStrokeInfo().isIdentity()) {
                unitTransform = (AffineTransform)unitTransform.clone();
                unitTransform.preConcatenate(pen.getStrokeInfo().getTransform());
            }
            if (!saveTransform.isIdentity()) {
                unitTransform = (AffineTransform)unitTransform.clone();
                unitTransform.preConcatenate(saveTransform);
            }
            final float curWidth = this.scaleLength(unitTransform, 1.0f);
            final int ii = (int)curWidth;
            final float ff = curWidth - ii;
            // The device-space width of one unit is floored to a multiple of 0.5: 1.7 becomes 1.5,
            // 2.3 becomes 2, and 0.4 becomes 0.
            final float val = (ff < 0.5f) ? ii : ((float)(ii + 0.5f));
            if (val > pen.getWidth()) {
                pen.setWidth(val);
            }
        }
    }
    
    /**
     * The stroke, transform and width saved here are restored in finally, even when drawing
     * throws. When fillMode is true and shape is non-null, shape is stroked; otherwise outline is.
     */
    private void drawStrokedShape(final Graphics pen, final Shape shape, final Shape outline, final boolean fillMode) {
        final float savedWidth = pen.getWidth();
        final Stroke saveStroke = this.getGraphics2().getStroke();
        final AffineTransform saveTransform = this.getGraphics2().getTransform();
        final boolean isPatternBrush = pen.getBrush() instanceof PatternBrush;
        // A pattern brush is first painted through drawEdgeMask, and drawing then continues below.
        if (isPatternBrush) {
            this.drawEdgeMask(pen, ShapeConverter.toGraphicsPath((shape != null && fillMode) ? shape : outline));
        }
        try {
            final AffineTransform unitTransform = this.getUnitTransform();
            final Shape fillShape = ShapeConverter.toShape((shape != null && fillMode) ? shape : outline);
            final Shape outlineShape = ShapeConverter.toShape(outline);
            final ConvertedPath normalPath = (ConvertedPath)ShapeConverter.toPath(fillShape).deepClone();
            if (!(pen.getBrush() instanceof SolidBrush) || pen.getWidth() != 1.0) {
                normalPath.transform(unitTransform);
            }
            final Shape normalShape = ShapeConverter.toShape(normalPath);
            boolean drawOutline = true;
            // Probes the device thickness only for pens with no line ends, an identity stroke
            // matrix and pen fill mode 0. A 10-unit horizontal segment is stroked with a solid
            // copy of the pen, and the height of its transformed bounds is that thickness.
            if (pen.getLineEnds()[0] == null && pen.getLineEnds()[1] == null && pen.getStrokeInfo().isIdentity() && pen.getFillMode() == 0) {
                final Graphics dashPen = pen.asSolidCopy();
                dashPen.setLineCap(0);
                dashPen.setJoinStyle(0);
                final GraphicsPath segment = new GraphicsPath(new PointF2[] { new PointF2(0.0f, 0.0f), new PointF2(10.0f, 0.0f) }, new byte[] { 0, 1 });
                final Shape dashShape = dashPen.createStroke(null, 0, null).createStrokedShape(segment);
                final ConvertedPath dashPath = (ConvertedPath)ShapeConverter.toPath(dashShape).deepClone();
                dashPath.transform(unitTransform);
                final float dashWidth = (float)ShapeConverter.toShape(dashPath).getBounds2D().getHeight();
                // thin lines are drawn directly as hairlines
                if ((dashPen.getWidth() < dashWidth && dashWidth < 1.5f) || dashWidth <= 1.0f) {
                    drawOutline = false;
                    if (!isPatternBrush) {
                        final Paint paint = dashPen.getBrush().getPaint();
                        if (pen.getBrush() instanceof SolidBrush && pen.getWidth() == 1.0) {
                            this.getGraphics2().setTransform(unitTransform);
                        }
                        this.getGraphics2().setPaint(paint);
                        // This draw uses whatever stroke the Graphics2D already holds, because
                        // setStroke is not called on this path.
                        this.getGraphics2().draw(normalShape);
                    }
                }
            }
            if (drawOutline) {
                this.updateStrokeScale(pen, saveTransform, unitTransform);
                final Stroke stroke = pen.createStroke(null, 0, this);
                this.getGraphics2().setStroke(stroke);
                final Paint paint = pen.getBrush().getPaint();
                this.getGraphics2().setPaint(paint);
                // transform concatenates onto the saved transform rather than replacing it, so
                // fillShape is drawn through both.
                this.getGraphics2().transform(unitTransform);
                this.getGraphics2().draw(fillShape);
            }
            // The width is restored before the line ends are drawn, so the ends use the pen's own
            // width and not the widened one.
            if (fillMode) {
                this.getGraphics2().setTransform(saveTransform);
                if (pen.scaleStroke) {
                    pen.setWidth(savedWidth);
                }
                LineEnd.drawEnds(this, pen, pen.lineLimit, pen.lineStart, outlineShape);
            }
        }
        finally {
            this.getGraphics2().setTransform(saveTransform);
            this.getGraphics2().setStroke(saveStroke);
            if (pen.scaleStroke) {
                pen.setWidth(savedWidth);
            }
        }
    }
    
    // Paints the brush only where the stroked path covers the mask.
    private void drawEdgeMask(final Graphics pen, final com.aspose.slides.internal.base.geometry.drawing.GraphicsPath path) {
        // Both offscreen bitmaps match the target image's size. The mask is stroked with a blank
        // pen, and the scene is stroked with the pen's brush over a rectangle placed at the path's
        // rounded minimum corner.
        final float shiftX = (float)path.getBounds2D().getMinX();
        final float shiftY = (float)path.getBounds2D().getMinY();
        final int width = this.image.head();
        final int height = this.image.getHeight();
        final Bitmap mask = new Bitmap(width, height);
        final ShapeRenderer maskRenderer = create(mask);
        new com.aspose.slides.internal.base.geometry.drawing.RenderNode(this, null, false).renderInto(maskRenderer);
        maskRenderer.strokePath(new Graphics(Holder.blank()), path);
        final Bitmap scene = new Bitmap(width, height);
        final ShapeRenderer sceneRenderer = create(scene);
        new com.aspose.slides.internal.base.geometry.drawing.RenderNode(this, null, false).renderInto(sceneRenderer);
        sceneRenderer.strokeShape(pen.getBrush(), new IntRect(Math.round(shiftX), Math.round(shiftY), width + Math.round(shiftX) + 1, height + Math.round(shiftY) + 1));
        // Copies a scene pixel wherever the mask has non-zero alpha, which takes width × height
        // pixel reads. Bitmap targets are written pixel by pixel, and other images get a 1×1
        // drawImageBetweenF per pixel.
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                if (mask.getPixel(x, y).getAlpha() != 0) {
                    if (this.image instanceof Bitmap) {
                        ((Bitmap)this.image).setPixel(x, y, scene.getPixel(x, y));
                    }
                    else {
                        this.drawImageBetweenF(scene, new Bounds(x, y, 1.0f, 1.0f), new Bounds(x, y, 1.0f, 1.0f), sceneRenderer.getUnit());
                    }
                }
            }
        }
    }
    
    /**
     * The matrix returned by normalizeScale goes back to setMatrix in finally, so the render
     * matrix is restored on every exit.
     */
    private void drawPenShape(final Graphics pen, final Shape shape, final Shape outline, final boolean fillMode) {
        if (pen == null) {
            throw new ArgumentNullException2("Value of 'pen' cannot be null");
        }
        final Shape outlineShape = (outline == null) ? shape : outline;
        if (outlineShape == null) {
            throw new ArgumentNullException2("Value of 'shape' cannot be null");
        }
        final com.aspose.slides.internal.base.geometry.drawing.AffineMatrix saveMatrix = this.normalizeScale();
        try {
            // Takes the simple path when the first four stroke elements are 1, 0, 0, 1, the brush
            // is not a PatternBrush, and the outline is not a GraphicsPath, is open, or has at
            // most two points. A closed triangle path therefore goes to drawComplexShape. The
            // arguments are passed swapped: outlineShape becomes the stroked shape, and the
            // original shape, which may be null, becomes the outline used for the line ends.
            if (pen.getStrokeInfo().getElements()[0] == 1.0f && pen.getStrokeInfo().getElements()[1] == 0.0f && pen.getStrokeInfo().getElements()[2] == 0.0f && pen.getStrokeInfo().getElements()[3] == 1.0f && !(pen.getBrush() instanceof com.aspose.slides.internal.base.geometry.drawing.PatternBrush) && (!(outlineShape instanceof com.aspose.slides.internal.base.geometry.drawing.GraphicsPath) || !((com.aspose.slides.internal.base.geometry.drawing.GraphicsPath)outlineShape).isClosed() || ((com.aspose.slides.internal.base.geometry.drawing.GraphicsPath)outlineShape).getPointCount() <= 2)) {
                this.drawStrokedShape(pen, outlineShape, shape, true);
            }
            else {
                this.drawComplexShape(pen, shape, outline, fillMode);
            }
        }
        finally {
            this.setMatrix(saveMatrix);
        }
    }
    
    /**
     * Draws in device space. The Graphics2D transform is reset to identity, and the saved
     * transform is folded into fullTransform instead. The pen is widened before measureWidth runs,
     * so the measurement sees the widened width.
     */
    private void drawComplexShape(final Graphics pen, final Shape shape, final Shape outline, final boolean fillMode) {
        final Shape outlineShape = (outline == null) ? shape : outline;
        Shape shapeToDraw = outlineShape;
        final AffineTransform saveTransform = this.getGraphics2().getTransform();
        final Stroke saveStroke = this.getGraphics2().getStroke();
        final float savedWidth = pen.getWidth();
        try {
            this.getGraphics2().setTransform(AffineMatrix.IDENTITY.toAffineTransform());
            this.updateStrokeScale(pen, saveTransform, this.getUnitTransform());
            final AffineTransform unitTransform = this.getUnitTransform();
            AffineTransform fullTransform = unitTransform;
            if (!saveTransform.isIdentity()) {
                fullTransform = (AffineTransform)unitTransform.clone();
                fullTransform.preConcatenate(saveTransform);
            }
            final double unitWidth = pen.measureWidth(fullTransform);
            final boolean singlePixelStroke = this.getAntialias() == 4;
            // An antialias value of 4 lowers the thin-stroke limit from about 1.0 to 0.04.
            // strokeMode is 2 for a thin stroke with value 4, 1 for other thin strokes, and 0
            // otherwise.
            final boolean useSimple = unitWidth <= (singlePixelStroke ? 0.03999999538064003 : 1.000000001);
            final int strokeMode = useSimple ? (singlePixelStroke ? 2 : 1) : 0;
            final AffineMatrix unitMatrix = AffineMatrix.fromTransform(fullTransform);
            final AffineTransform identity = new AffineMatrix().toAffineTransform();
            Shape strokedShape;
            boolean fillStroked = false;
            boolean drawStroke = true;
            if (this.needsTransform()) {
                final boolean verySmallPolygon = unitWidth <= 2.25;
                final Shape outlineShapeForStroke = transformShape(outlineShape, identity);
                // Strokes in untransformed space with dashes and then maps the result to device
                // space, so the stroke is shaped by fullTransform and not by the pen geometry
                // alone.
                final ConvertedPath outlinePath = (ConvertedPath)ShapeConverter.toPath(pen.createDashedStroke(identity, null, strokeMode, fillMode).createStrokedShape(outlineShapeForStroke)).transformedCopy(unitMatrix.toAffineTransform());
                strokedShape = ShapeConverter.toShape(outlinePath);
                // The probe runs only for multi-subpath results. It strokes a 1000×1000 square
                // whose diagonal is made from the absolute values of two matrix entries, and it
                // compares the coordinate differences with 0.5 in fill mode or 0.75 otherwise.
                if (outlinePath.getSubpathCount() > 1) {
                    // measure how large a stroked reference rectangle ends up on the device
                    final GraphicsPath pointShape = new GraphicsPath();
                    pointShape.addRect(new IntRect(1000, 1000, 1000, 1000));
                    final Shape pointShapeForStroke = transformShape(pointShape, identity);
                    final Graphics fillPen = (Graphics)pen.deepClone();
                    fillPen.setDashCap(0);
                    final Shape pointStrokedShape = fillPen.createScaledStroke(identity, null, strokeMode, fillMode).createStrokedShape(pointShapeForStroke);
                    final float[] resScale = MatrixValues.toFloats(unitMatrix);
                    final AffineMatrix resMatrix = new AffineMatrix(Math.abs(resScale[0]), 0.0f, 0.0f, Math.abs(resScale[1]), 0.0f, 0.0f);
                    final ConvertedPath pointPath = (ConvertedPath)ShapeConverter.toPath(pointStrokedShape).transformedCopy(resMatrix.toAffineTransform());
                    final float dx = Math.abs(pointPath.getCoords()[4] - pointPath.getCoords()[6]);
                    final float dy = Math.abs(pointPath.getCoords()[3] - pointPath.getCoords()[1]);
                    final float cc = fillMode ? 0.5f : 0.75f;
                    // When both measured sizes are at or below the limit, the path is filled and
                    // not stroked. When only one is, the stroke is drawn. When neither is, the
                    // defaults stay: no fill, draw the stroke.
                    if (dx <= cc && dy <= cc) {
                        fillStroked = true;
                        drawStroke = false;
                    }
                    else if (dx <= cc || dy <= cc) {
                        fillStroked = false;
                        drawStroke = true;
                    }
                }
            }
            else {
                strokedShape = pen.createSimpleStroke(identity, strokeMode).createStrokedShape(shapeToDraw);
            }
            if (fillStroked && !drawStroke) {
                // In the fill-only case, the pen is replaced by a clone with a reset matrix and a
                // width capped at 1, drawn through drawStrokedShape.
                final Graphics clone = (Graphics)pen.deepClone();
                clone.applyMatrix(new AffineMatrix());
                if (clone.getWidth() > 1.0f) {
                    clone.setWidth(1.0f);
                }
                this.drawStrokedShape(clone, (outline == null) ? shapeToDraw : outline, shapeToDraw, false);
            }
            else {
                this.paintShape(pen.getBrush(), strokedShape, fillStroked, drawStroke);
            }
            if (pen.scaleStroke) {
                pen.setWidth(savedWidth);
            }
            // The line ends follow the original shape and not the outline, and they are drawn
            // after the width has been restored.
            LineEnd.drawEnds(this, pen, pen.lineLimit, pen.lineStart, ShapeConverter.toShape(shape));
        }
        finally {
            this.getGraphics2().setTransform(saveTransform);
            this.getGraphics2().setStroke(saveStroke);
            if (pen.scaleStroke) {
                pen.setWidth(savedWidth);
            }
        }
    }
    
    static {
        // This initializer runs after the first static block, so both DPI scales are zero once
        // class loading finishes.
        ShapeRenderer.dpiScaleX = 0.0f;
        ShapeRenderer.dpiScaleY = 0.0f;
    }
}

/*
 * Renders canvas-style drawing commands onto a bitmap surface. Path commands collect in a
 * PathBuilder recorder, and paint calls pass the recorded path to paintPath. paintPath draws
 * straight onto the page Canvas, unless global alpha, a blend mode other than 3 or a visible
 * shadow is set; then it rasterises into an offscreen bitmap and blends that pixel by pixel
 * through drawSurface. The page surface and its Canvas exist only after onPageRendered has run, so
 * drawing calls depend on it being called first. Text is drawn one glyph at a time by swapping in
 * a temporary recorder and transform and passing each outline to a TextRenderingVisitor.
 */
package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Bitmap;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Canvas;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.ClipState;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Color2;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Font2;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.IndexRange;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.ImageSource;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.IntRectangle;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Paint2;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.PageSize;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.PatternPaint;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Point2;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.SolidBrush;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.StrokeHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.graphics.StrokeStyle;
import com.belvovio.parser.internal.core.engine.pd.internal.geometry.ClipPath;
import com.belvovio.parser.internal.core.engine.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.core.engine.pd.internal.geometry.SavedState;
import com.belvovio.parser.internal.core.engine.pd.internal.interop.OutParam;
import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.pathrendering.TextRenderingVisitor;
import com.belvovio.parser.internal.core.engine.pd.internal.typeface.FontFace;
import com.belvovio.parser.internal.core.engine.pd.internal.typeface.TextLayout;
import com.belvovio.parser.internal.core.engine.pd.internal.typeface.Glyph;
import com.belvovio.parser.internal.core.engine.pd.internal.outlines.GlyphOutline;
import com.belvovio.parser.internal.core.engine.pd.internal.fonts.FontCache;
import com.belvovio.parser.internal.core.engine.pd.internal.fonts.FontFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.PixelBuffer;
import com.belvovio.parser.internal.core.engine.pd.internal.memory.ByteArrays;
import com.belvovio.parser.internal.core.engine.pd.internal.compositing.Compositor;
import com.belvovio.parser.internal.core.engine.pd.internal.compositing.CompositeState;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ArrayList2;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.html.rendering.HtmlRenderer;
import com.belvovio.parser.internal.html.rendering.PathBuilder;
import com.belvovio.parser.internal.html.rendering.image.ImageFormat;
import com.belvovio.parser.internal.html.rendering.image.ImageRenderingOptions;
import com.belvovio.parser.internal.pdf.html.drawing.Drawable;

/**
 * The type arguments bind the base renderer to CanvasDrawState as its graphics-state type, which
 * getContextType reports, and to ImageRenderingOptions as its options type.
 */
public class CanvasRenderer extends HtmlRenderer<CanvasDrawState, ImageRenderingOptions> {
	
    /**
     * Clip states pushed by clipRect and clearPath; restoreClip is handed the whole list as an
     * array, not only the last entry, and nothing in this class removes entries.
     */
    private final ArrayList2<SavedState> stateStack = new ArrayList2<SavedState>();
    /**
     * Path under construction. fillRect, strokeRect and drawTextRun swap in a fresh builder and
     * put this one back afterwards, so their geometry never mixes into the caller's current path.
     */
    private PathBuilder recorder = new PathBuilder();
    /**
     * Page bitmap, null until onPageRendered creates it; disposed in disposeInternal after its
     * Canvas.
     */
    private Bitmap surface;
    /**
     * Canvas drawing onto surface; created together with it by createSurface and replaced on each
     * onPageRendered.
     */
    private Canvas graphics;
    /**
     * Built once by initStrokeHelper in the constructor.
     */
    private StrokeHelper strokeHelper;
    /**
     * Recreated on every resetGraphicContexts and handed to FontFactory by layoutText, so cached
     * fonts do not outlive a context reset.
     */
    private FontCache fontCache;
	
    /**
     * Uses freshly constructed default ImageRenderingOptions.
     */
    public CanvasRenderer(Stream stream) {
        this(new ImageRenderingOptions(), stream);
    }
    
    /**
     * The base constructor runs first; the stroke helper is set up afterwards.
     */
    public CanvasRenderer(ImageRenderingOptions options, Stream stream) {
        super(options, stream);
        initStrokeHelper();
    }
    
    public Canvas getGraphics() {
        return graphics;
    }
    
    private void initStrokeHelper() {
        strokeHelper = new StrokeHelper(StrokeHelper.createDefault());
        // ORs one more bit into the default flags, keeping every bit already set.
        strokeHelper.setFlags(strokeHelper.getFlags() | 0x800);
    }
    
    @Override
    protected void resetGraphicContexts() {
        // After the base reset, the new graphics state is linked back to this renderer, and a new
        // font cache replaces the old one.
        super.resetGraphicContexts();
        getGraphicsState().setRenderer(this);
        fontCache = new FontCache();
    }
    
    public boolean isPointInPath(double x, double y, int fillMode) {
        // Tests a deep clone, because hitTest overwrites the fill mode of the path it receives and
        // the recorded path must keep its own.
        return hitTest((ClipPath)recorder.getPath().deepClone(), x, y, fillMode);
    }
    
    /**
     * Changes the fill mode of the given path before testing it; the double coordinates are
     * narrowed to float.
     */
    public boolean hitTest(ClipPath path, double x, double y, int fillMode) {
        path.setFillMode(fillMode);
        return path.contains(new Point2((float)x, (float)y));
    }
    
    public boolean isPointInFill(double x, double y) {
        // Also works on a clone; the stroke style built from the current state is passed along
        // with the point.
        return hitTestFill((ClipPath)recorder.getPath().deepClone(), x, y);
    }
    
    public boolean hitTestFill(ClipPath path, double x, double y) {
        // A new StrokeStyle is built on each call, so later changes to line width, caps or dashes
        // in the state take effect at once.
        return path.isPointInFill(new Point2((float)x, (float) y), createStrokeStyle());
    }
    
    public void clearRecording() {
        // Empties the recorded path; drawTextRun calls it before each glyph so every outline
        // starts from an empty path.
        recorder.reset();
    }
    
    public Point2 getLastPoint() {
        // Current point of the recorder, as kept by PathBuilder.
        return recorder.getCurrentPoint();
    }
    
    public void clipRect(double x, double y, double width, double height) {
        // Saves the clip, narrows it to the rectangle, clears that area to transparent and then
        // restores from the saved states, so only the rectangle's pixels change and the earlier
        // clip is back in force afterwards.
        stateStack.add(graphics.getClipState());
        graphics.clipRect(new Rectangle2((float)x, (float)y, (float)width, (float)height));
        graphics.clear(Color2.getTransparent().copy());
        graphics.restoreClip(stateStack.toArray());
    }
    
    public ImageData getImageData(double x, double y, double width, double height) {
        // Each double is converted to int through ValueConverter before the rectangle over the
        // surface is built.
        return new ImageData(surface, new IntRectangle(
                ValueConverter.toInt(Double.valueOf(x), 14),
                ValueConverter.toInt(Double.valueOf(y), 14),
                ValueConverter.toInt(Double.valueOf(width), 14),
                ValueConverter.toInt(Double.valueOf(height), 14)));
    }
    
    @Override
    public void clearPath() {
        // The clip state is pushed before the base clears the path; closePath restores from
        // stateStack, and drawTextRun relies on this pair around every glyph.
        stateStack.add(graphics.getClipState());
        super.clearPath();
    }
    
    @Override
    public void closePath() {
        // Restores the clip saved by clearPath or clipRect before the base closes the path.
        graphics.restoreClip(stateStack.toArray());
        super.closePath();
    }
    
    @Override
    public void strokePath() {
        recorder.beginFigure();
    }
    
    public void addArc(float x, float y, float radius, float startAngle, float endAngle) {
        // Forwards unchanged to the recorder.
        recorder.addArc(x, y, radius, startAngle, endAngle);
    }
    
    public void addEllipse(double x, double y, double radiusX, double radiusY, double rotation, boolean largeArcFlag) {
        // Doubles are narrowed to float before reaching the recorder.
        recorder.addEllipse((float)x, (float)y, (float)radiusX, (float)radiusY, (float)rotation, largeArcFlag);
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float angle, boolean sweep) {
        recorder.addBezier(x1, y1, x2, y2, x3, y3, angle, sweep);
    }
    
    // Builds a surface-sized shadow from the image's alpha channel, offset, blurred and tinted with the shadow colour.
    private RawImageData drawShadow(RawImageData image, IndexRange offset) {
        // Returns null when the shadow colour has alpha 0, or when the x offset, y offset and blur
        // are all zero; drawSurface checks for null before using the shadow.
        if ((getGraphicsState().getShadowColor().getAlpha() & 0xFF) != 0
                && (getGraphicsState().getShadowOffsetX() != 0.0f
                || getGraphicsState().getShadowOffsetY() != 0.0f
                || getGraphicsState().getShadowBlur() != 0.0f)) {
            // The shadow is as large as the whole surface, four bytes per pixel, and starts
            // zeroed, so pixels the image does not cover stay fully transparent. A 100×50 surface
            // gives 20,000 bytes.
            RawImageData shadow = new ImageData(ValueConverter.toInteger(Integer.valueOf(surface.getWidth()), 9),
                    ValueConverter.toInteger(Integer.valueOf(surface.getHeight()), 9),
                    new byte[surface.getWidth() * 4 * surface.getHeight()]);
            // An offset larger than the surface width or height yields null. Negative offsets pass
            // this test and are clipped per pixel in the loop.
            if (!(getGraphicsState().getShadowOffsetX() > shadow.getWidth()) && !(getGraphicsState().getShadowOffsetY() > shadow.getHeight())) {
                // Rows are four bytes per pixel in both buffers, so strides are width × 4.
                int sourceStride = (int) image.getWidth() * 4;
                int shadowStride = (int) shadow.getWidth() * 4;
                int x = 0;
                // The target column is the shadow offset plus the image's position; with offset 5
                // and the image placed at x = 10, source column 0 lands in column 15.
                int targetX = ValueConverter.toInt(getGraphicsState().getShadowOffsetX(), 13) + offset.getX();
                while (x < (int) image.getWidth()) {
                    int y = 0;
                    int targetY = ValueConverter.toInt(getGraphicsState().getShadowOffsetY(), 13) + offset.getY();
                    while (y < (int) image.getHeight()) {
                        // Pixels shifted outside the surface are dropped, not wrapped.
                        if (targetX >= 0 && targetY >= 0 && targetX < surface.getWidth() && targetY < surface.getHeight()) {
                            // Only the alpha byte (index +3) is copied, giving an alpha mask; the
                            // colour bytes stay zero until tinting below.
                            shadow.getData()[targetY * shadowStride + targetX * 4 + 3] = image.getData()[y * sourceStride + x * 4 + 3];
                        }
                        y++;
                        targetY++;
                    }
                    x++;
                    targetX++;
                }
                if (getGraphicsState().getShadowBlur() > 0.0f) {
                    // The blur argument is the converted shadow blur divided by 4 in integer
                    // arithmetic; a blur that converts to 10 gives 2, and any value that converts
                    // below 4 gives 0.
                    shadow = new ImageBlur(shadow).blur(ValueConverter.toInt(getGraphicsState().getShadowBlur(), 13) / 4);
                }
                // Tints every pixel, including ones the mask left at 0: bytes are in blue, green,
                // red, alpha order, and the mask alpha is scaled by the colour's alpha. A mask
                // value of 255 with a colour alpha of 128 gives 128; a mask value of 128 gives
                // 64.25 before conversion.
                for (int i = 0; i < shadow.getData().length; i += 4) {
                    shadow.getData()[i + 2] = getGraphicsState().getShadowColor().getRed();
                    shadow.getData()[i + 1] = getGraphicsState().getShadowColor().getGreen();
                    shadow.getData()[i] = getGraphicsState().getShadowColor().getBlue();
                    shadow.getData()[i + 3] = ValueConverter.toByte((shadow.getData()[i + 3]
                            & 0xFF) * (getGraphicsState().getShadowColor().getAlpha() & 0xFF) / 255.0f, 13);
                }
                return shadow;
            }
            return null;
        }
        return null;
    }
    
    @Override
    public void lineTo(Point2 point) {
        recorder.moveTo(point.toPoint2());
    }
    
    @Override
    public void moveTo(Point2 point) {
        recorder.lineTo(point.toPoint2());
    }
    
    public void addRect(Rectangle2 rect) {
        // The rectangle is appended as a copy, so later changes to the caller's Rectangle2 do not
        // reach the path.
        recorder.appendPath(rect.copy());
    }
    
    @Override
    public void curveTo(Point2 arg1, Point2 arg2, Point2 arg3) {
        // A cubic segment: two control points and an end point, each converted with toPoint2.
        recorder.addBezier(arg1.toPoint2(), arg2.toPoint2(), arg3.toPoint2());
    }
    
    public Paint2 toPaint(Drawable brush) {
        // The brush must be a CanvasPaintable, or the cast throws ClassCastException. Callers
        // dispose the returned paint, as paintPath does.
        return ((CanvasPaintable)brush).createBrush();
    }
    
    private StrokeStyle createStrokeStyle() {
        // Built fresh from the graphics state on every call and disposed by its callers.
        StrokeStyle pen = new StrokeStyle(toPaint(getGraphicsState().getStrokeBrush()));
        pen.setLineWidth(getGraphicsState().getLineWidth());
        pen.setLineCap(getGraphicsState().getLineCap());
        pen.setLineCap2(getGraphicsState().getLineCap());
        pen.setLineJoin(getGraphicsState().getLineJoin());
        pen.setMiterLimit(getGraphicsState().getMiterLimit());
        pen.setOpacity(getGraphicsState().getFlatness() / pen.getScale());
        pen.setBlendMode(getGraphicsState().getDashPhase());
        // Dash lengths are stored relative to the line width: a dash array of [6, 3] with line
        // width 2 becomes [3, 1.5]. With no dash array, no dashes are set.
        if (getGraphicsState().getDashArray() != null) {
            int length = getGraphicsState().getDashArray().length;
            float[] dashes = new float[length];
            for (int i = 0; i < length; ++i) {
                dashes[i] = getGraphicsState().getDashArray()[i] / getGraphicsState().getLineWidth();
            }
            pen.setDashes(dashes);
        }
        return pen;
    }
    
    @Override
    public void beginFigure() {
        // Strokes the recorded path without filling it.
        paintPath(recorder.getPath(), true, false);
    }
    
    public void strokePath(ClipPath path) {
        // Strokes the given path with the current state, without touching the recorder.
        paintPath(path, true, false);
    }
    
    public void fillRect(float x, float y, float width, float height) {
        // The previous recorder is restored in finally, so the user's path survives even if
        // painting throws.
        PathBuilder current = recorder;
        try {
            recorder = new PathBuilder();
            // Negative sizes are normalised first, so the path always runs from the top-left
            // corner.
            addRect(normalizeRect(x, y, width, height).copy());
            // Sets fill mode 1 on the temporary path and fills it through setFillRule.
            setFillRule(1);
        }
        finally {
            recorder = current;
        }
    }
    
    public void strokeRect(float x, float y, float width, float height) {
        PathBuilder current = recorder;
        try {
            recorder = new PathBuilder();
            addRect(normalizeRect(x, y, width, height).copy());
            // Strokes the temporary rectangle; the recorder is restored in finally as in fillRect.
            beginFigure();
        }
        finally {
            recorder = current;
        }
    }
    
    @Override
    public void setFillRule(int value) {
        // The fill mode is applied to the recorded path, which is then filled but not stroked.
        recorder.getPath().setFillMode(value);
        paintPath(recorder.getPath(), false, true);
    }
    
    public void fillPath(ClipPath path, int fillRule) {
        paintPath(path, false, true);
    }
    
    @Override
    public void clip(int fillRule) {
        // Installs the recorded path as the canvas clip under the given fill rule, using combine
        // mode 1.
        recorder.getPath().setFillMode(fillRule);
        graphics.setClip(new ClipState(recorder.getPath()), 1);
    }
    
    public void clip(ClipPath path, int fillRule) {
        // Same as clip(int), for a given path; that path's fill mode is changed as a side effect.
        path.setFillMode(fillRule);
        graphics.setClip(new ClipState(path), 1);
    }
    
    @Override
    public void setFillMode(int value) {
        // Fills and then strokes the recorded path, since paintPath draws the fill before the
        // stroke.
        recorder.getPath().setFillMode(value);
        paintPath(recorder.getPath(), true, true);
    }
    
    public PageSize layoutText(String text) {
        Font2 font;
        // The font face comes from the state's getClipPath value, cast to FontFace; size, style
        // and the per-context cache are passed alongside.
        font = FontFactory.create((FontFace) getGraphicsState().getClipPath(), getGraphicsState().getFontSize(), getGraphicsState().getFontStyle(), fontCache); 
        // The font is disposed in finally even when measuring throws; the returned PageSize is
        // whatever the Canvas reports for the text.
        try {
            return getGraphics().drawText(text, font);
        } finally {
            if (font != null) { font.dispose(); }
        }
    }
    
    @Override
    public void drawTextAt(String text, Point2 point) {
        // false selects the fill brush in drawTextRun.
        drawTextRun(text, point.toPoint2(), false);
    }
    
    @Override
    public void drawText(String text, Point2 point) {
        // true selects the stroke brush in drawTextRun and is also passed to the
        // TextRenderingVisitor.
        drawTextRun(text, point.toPoint2(), true);
    }
    
    private void drawTextRun(String text, Point2 point, boolean sign) {
        // Saves the caller's recorder and works on a fresh one, so glyph outlines never enter the
        // user's path; the saved one is put back after the loop.
        PathBuilder current = recorder;
        recorder = new PathBuilder();
        float width = 0;
        // Glyph outlines are scaled by font size / 20480; a font size of 16 gives 0.00078125.
        float scalingFactor = getGraphicsState().getFontSize() / 20480f;
        // Throws nothing if the state value is not a FontFace; ValueConverter.cast is used instead
        // of a direct cast.
        FontFace fontFace = ValueConverter.cast(getGraphicsState().getClipPath(), FontFace.class);
        TextLayout textLayout = new TextLayout(fontFace, false);
        // The pixel stride is forced to 4 for glyph drawing and set back after the loop.
        int pixelStride = graphics.getPixelStride();
        graphics.setPixelStride(4);
        for(int i = 0; i < text.length(); ++i) {
            char character = text.charAt(i);
            // Spaces are not drawn, but they still advance the pen position below.
            if (!CharNames.isEqual(character, ' ')) {
                // Pushes the clip state; closePath at the end of this block restores it.
                clearPath();
                // Sets a translation to the pen position: x plus the advance accumulated so far,
                // and the given y.
                getGraphicsState().setTransform(new ClipRectangle(1f, 0f, 0f, 1f, point.getX() + width, point.getY()));
                // Maps the character to an index into the layout's glyph list, which gives the
                // outline to draw.
                int glyphIndex = textLayout.getGlyphIndex(character);
                ItemList drawedGlyphs = textLayout.getGlyphs(); 
                TextRenderingVisitor textRenderer = new TextRenderingVisitor(this, sign);
                getGraphicsState().setLineWidth(getGraphicsState().getLineWidth() / scalingFactor);
                GlyphOutline glyph = ((Glyph) drawedGlyphs.get_Item(glyphIndex)).getOutline();
                // Empties the temporary recorder so this glyph starts from an empty path.
                clearRecording(); 
                // The transform is then set to a plain scale by the factor, with no translation.
                getGraphicsState().setTransform(new ClipRectangle(scalingFactor, 0f, 0f, scalingFactor, 0f, 0f));
                // sign picks the stroke brush (drawText) or the fill brush (drawTextAt); the brush
                // must be a CanvasPaintable.
                CanvasPaintable currentDrawable = sign ? (CanvasPaintable) getGraphicsState().getStrokeBrush() : (CanvasPaintable) getGraphicsState().getFillBrush();
                // The brush's own transform is saved and replaced, for this glyph only, by a copy
                // of the current state transform after closePath on that copy; it is restored
                // right after the outline is drawn.
                ClipRectangle previousPattern = currentDrawable.getTransform();
                ClipRectangle copiedTransform = getGraphicsState().getTransform().copy();
                copiedTransform.closePath();
                currentDrawable.setTransform(copiedTransform);
                // The visitor walks the outline and calls back into this renderer's path and paint
                // methods.
                glyph.accept(textRenderer);
                currentDrawable.setTransform(previousPattern);
                closePath();
            }
            // Every character, spaces included, advances the pen by its font advance plus the
            // state's dash offset; an advance of 8 and an offset of 1 place the next glyph 9 units
            // further right.
            width += fontFace.advance(CharNames.getCharCode(character), getGraphicsState().getFontSize()) + getGraphicsState().getDashOffset();
        }
        graphics.setPixelStride(pixelStride);
        recorder = current;
    }
    
    /**
     * Compares every pixel with pixel (0,0), column by column, and stops at the first difference.
     * The colour of pixel (0,0) is copied into uniformColor[0] for the caller.
     */
    private boolean isUniform(Bitmap surface, Color2[] uniformColor) {
        new IntRectangle(0, 0, surface.getWidth(), surface.getHeight());
        surface.getPixel(0,0).copyTo(uniformColor[0]);
        for (int x = 0; x < surface.getWidth(); x++) {
            for (int y = 0; y < surface.getHeight(); y++) {
                if (!uniformColor[0].equals(surface.getPixel(x,y).copy())) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public void drawImage(byte[] imageData, int img, Rectangle2 bounds) {
        // The stream and the loaded image are each disposed in their own finally block, the image
        // first.
        MemoryStream stream = new MemoryStream(imageData);
        try {
            ImageSource image = ImageSource.load(stream);
            try {                
                // image.read fills this out-parameter, which starts at 2, and the result is passed
                // on as origin flags to drawImage.
                OutParam<Integer> type = new OutParam<Integer>(2);
                Rectangle2 sourceBounds = image.read(type).copy();
                int originFlags = (int)type.value;
                Color2 uniformColor = new Color2();
                // With alpha, blend or shadow in effect, the image is drawn into its own layer and
                // then blended onto the surface; otherwise it is drawn straight onto the page
                // Canvas.
                if (needsLayer()) {
                    // The layer is sized to the destination bounds after float-to-int conversion.
                    Bitmap layer = new Bitmap(ValueConverter.toInt(Float.valueOf(bounds.getWidth()), 13),
                            ValueConverter.toInt(Float.valueOf(bounds.getHeight()), 13));
                    Canvas layerCanvas = Canvas.create(layer);
                    layerCanvas.setLineCap(2);
                    layerCanvas.setOpacity(1.0f);
                    // Keeps the page Canvas's blend mode when antialiasing is on, and uses mode 5
                    // when it is off.
                    layerCanvas.setBlendMode(getGraphicsState().isAntialias() ? graphics.getBlendMode() : 5);
                    // Three points map the image's top-left, top-right and bottom-left corners; in
                    // the layer they start at 0,0 because the layer itself is placed afterwards.
                    Point2[] destPoints = new Point2[] { new Point2(0,0), new Point2(bounds.getWidth(),0), new Point2(0,bounds.getHeight()) };
                    Color2[] uniformColors = new Color2[] { uniformColor };
                    // A strongly upscaled single-colour image is drawn as a solid fill.
                    boolean useSolidFill = (bounds.getWidth() / image.getWidth() > 10.0f || bounds.getHeight() / image.getHeight() > 10.0f)
                            && image instanceof Bitmap && isUniform((Bitmap) image, uniformColors);
                    uniformColors[0].copyTo(uniformColor);
                    if (useSolidFill) {
                        layerCanvas.drawBitmap(new SolidBrush(uniformColor.copy()), bounds.copy());
                    } else {
                        layerCanvas.drawImage(image, destPoints, sourceBounds.copy(), originFlags, null);
                    }
                    // The layer is blended in at the integer position of the bounds, with global
                    // alpha, composite mode and shadow applied.
                    drawBitmap(layer, new IndexRange(ValueConverter.toInt(Float.valueOf(bounds.getX()), 13),
                            ValueConverter.toInt(Float.valueOf(bounds.getY()), 13)));
                } else {
                    // Same three corners, here in page coordinates starting at the bounds origin.
                    Point2[] destPoints = new Point2[] { bounds.getOrigin(), new Point2(bounds.getX()+bounds.getWidth(), bounds.getY()), new Point2(bounds.getX(),bounds.getY()+bounds.getHeight()) };
                    Color2[] uniformColors = new Color2[] { uniformColor };
                    // A 2×2 image drawn 30 wide gives 30 / 2 = 15, which is over 10, so the image
                    // is checked for a single colour and, if it passes, drawn as a solid fill.
                    boolean useSolidFill = (bounds.getWidth() / image.getWidth() > 10.0f || bounds.getHeight() / image.getHeight() > 10.0f)
                            && image instanceof Bitmap && isUniform((Bitmap) image, uniformColors);
                    uniformColors[0].copyTo(uniformColor);
                    if (useSolidFill) {
                        graphics.drawBitmap(new SolidBrush(uniformColor.copy()), bounds.copy());
                    } else {
                        // The Canvas blend mode is switched only for this draw and set back
                        // straight after.
                        int mode = graphics.getBlendMode();
                        graphics.setBlendMode(getGraphicsState().isAntialias() ? mode : 5);
                        graphics.drawImage(image, destPoints, sourceBounds.copy(), originFlags, null);
                        graphics.setBlendMode(mode);
                    }
                }
            } finally {
                if (image != null) { image.dispose(); }
            }
        } finally {
            if (stream != null) { stream.dispose(); }
        }
    }
    
    @Override
    protected String getOutputName() {
        // A dot followed by the lowercased name ClassNameHelper returns for the configured
        // ImageFormat value.
        return StringUtils.concat(".", StringUtils.toLowerCase(ClassNameHelper.getClassName(ImageFormat.class, getRenderingOptions().getFormat())));
    }
    
    @Override
    public void onPageRendered(PageSize pageSize) {
        // The base class is told the size first; then a new surface and Canvas are made from the
        // page size rounded up, so 595.3 × 841.9 gives 596 × 842.
        super.onPageRendered(pageSize.getSize());
        // One-element arrays serve as out-parameters for createSurface; the results are copied
        // back into the fields.
        Bitmap[] boxedSurface = new Bitmap[] { surface };
        Canvas[] boxedGraphics = new Canvas[] { graphics };
        createSurface(new IntRectangle(0, 0,
                ValueConverter.toInt(Double.valueOf(MathUtils.ceil(pageSize.getWidth())),14),
                ValueConverter.toInt(Double.valueOf(MathUtils.ceil(pageSize.getHeight())),14)),
                boxedSurface, boxedGraphics);
        surface = boxedSurface[0];
        graphics = boxedGraphics[0];
    }
    
    @Override
    protected void disposeInternal(boolean disposing) {
        // The Canvas is disposed before the bitmap it draws onto, and the base class last; either
        // may be null if no page was rendered.
        if (graphics != null) { graphics.dispose(); }
        if (surface != null) { surface.dispose(); }
        super.disposeInternal(disposing);
    }
    
    private Rectangle2 getStrokeBounds(Rectangle2 bounds) {
        // With no stroke brush or a zero line width, the stroke adds no size and the bounds are
        // returned as given.
        if (getGraphicsState().getStrokeBrush() == null || FloatFormatter.equals(getGraphicsState().getLineWidth(), 0.0f)) {
            return bounds;
        }
        bounds = bounds.copy();
        // Half the line width extends past each side of the path; width 4 gives 2.
        float distance = getGraphicsState().getLineWidth() / 2.0f;
        // With join value 0 the distance is multiplied: by √2 when the miter limit is below √2 and
        // the cap is 1, otherwise by the miter limit. Width 4 with limit 10 extends each side by
        // 20.
        if (getGraphicsState().getLineJoin() == 0)
        {
            float miterLimit = getGraphicsState().getMiterLimit();
            if (miterLimit < MathUtils.sqrt(2.0) && getGraphicsState().getLineCap() == 1)
            {
                distance *= (float)MathUtils.sqrt(2.0);
            }
            else
            {
                distance *= miterLimit;
            }
        }
        bounds.inflate(distance, distance);
        return bounds;
    }
    
    private Rectangle2 getTransformedBounds(Rectangle2 bounds) {
        // With no transform, the bounds are returned unchanged.
        if (getGraphicsState().getTransform() == null) {
            return bounds;
        }
        ClipRectangle matrix = getGraphicsState().getTransform();
        Point2[] points = new Point2[] { new Point2(bounds.getLeft(), bounds.getTop()), new Point2(bounds.getRight(), bounds.getTop()),
            new Point2(bounds.getRight(), bounds.getBottom()), new Point2(bounds.getLeft(), bounds.getBottom())
        };
        // All four corners are transformed so rotation is handled: a 10×10 square at the origin
        // rotated 45° spans x from about −7.07 to 7.07, giving width 14.14, and y from 0 to 14.14.
        matrix.transformPoints(points);
        float x = MathUtils.min(MathUtils.min(points[0].getX(), points[1].getX()), 
            MathUtils.min(points[2].getX(), points[3].getX()));
        float y = MathUtils.min(MathUtils.min(points[0].getY(), points[1].getY()), 
            MathUtils.min(points[2].getY(), points[3].getY()));
        float width = MathUtils.max(MathUtils.max(points[0].getX(), points[1].getX()), 
            MathUtils.max(points[2].getX(), points[3].getX())) - x;
        float height = MathUtils.max(MathUtils.max(points[0].getY(), points[1].getY()), 
            MathUtils.max(points[2].getY(), points[3].getY())) - y;
        return new Rectangle2(x, y, width, height);
    }
    
    private boolean needsLayer() {
        // && binds tighter than ||. A layer is needed when global alpha is not 1, the blend mode
        // is not 3, or the shadow colour has non-zero alpha together with a non-zero offset or
        // blur.
        return getGraphicsState().getGlobalAlpha() != 1.0f
            || getGraphicsState().getBlendMode() != 3
                    || (getGraphicsState().getShadowColor().getAlpha() & 0xFF) != 0
                    && (getGraphicsState().getShadowOffsetX() != 0.0f
                    || getGraphicsState().getShadowOffsetY() != 0.0f
                    || getGraphicsState().getShadowBlur() != 0.0f);
    }
    
    private void paintPath(ClipPath path, boolean stroke, boolean fill) {
        if (needsLayer()) {
            // The layer covers the path's pixel bounds plus one pixel on every side.
            IntRectangle bounds = getClipBounds().copy();
            bounds.inflate(1, 1);
            // renderToSurface rasterises into a bitmap of that size; drawBitmap then blends it at
            // the bounds' top-left corner.
            drawBitmap(renderToSurface(path, stroke, fill, bounds.copy()), bounds.getLocation().copy());
        } else {
            // The fill is drawn before the stroke, so the stroke lies on top.
            if (fill) {
                Paint2 brush = toPaint(getGraphicsState().getFillBrush());
                try {
                    graphics.drawPath(brush, path);
                    // When the brush is a pattern, its surface is disposed once the path is drawn,
                    // and the brush itself in finally.
                    PatternPaint pattern = ValueConverter.cast(brush, PatternPaint.class);
                    if (pattern != null) {
                        pattern.getSurface().dispose();
                    }
                } finally {
                    if (brush != null) { brush.dispose(); }
                }
            }
            if (stroke) {
                StrokeStyle style = createStrokeStyle();
                try {
                    graphics.strokePath(style, path);
                    // A pattern in the stroke style has its surface and then itself disposed; the
                    // style is disposed in the outer finally.
                    if (style.getPattern() != null) {
                        style.getPattern();
                        PatternPaint pattern = null;
                        try {
                        	pattern = ValueConverter.cast(style.getPattern(), PatternPaint.class);
                        	if (pattern != null) {
                            	pattern.getSurface().dispose();
                        	}
                        } finally {
                             if (pattern != null) { pattern.dispose(); }
                        }
                    }
                } finally {
                    if (style != null) { style.dispose(); }
                }
            }
        }
    }
    
    // Composites the image (and its shadow, if requested) onto the surface pixels inside the current clip.
    public void drawSurface(RawImageData image, IndexRange offset, Compositor compositor, float opacity, boolean applyShadow) {
        // drawShadow may return null, in which case only the image is blended.
        RawImageData shadow = applyShadow ? drawShadow(image, offset.copy()) : null;
        int bytesPerPixel = 4;
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        // The clip takes on the Canvas transform before its bounds and containment are queried.
        ClipState clip = graphics.getClip();
        clip.setTransform(graphics.getTransform());
        // An infinite clip makes the whole surface the target area; otherwise the clip's integer
        // bounds are used.
        boolean isInfinite = clip.isInfinite(graphics);
        IntRectangle targetBounds = (isInfinite
                ? new IntRectangle(0, 0, surface.getWidth(), surface.getHeight())
                : IntRectangle.fromRect(clip.getBounds(graphics).copy())).copy();
        IntRectangle imageBounds = new IntRectangle(offset.getX(), offset.getY(), width, height);
        // Nothing happens when the target area is empty or the clip bounds miss the image
        // rectangle.
        if (!targetBounds.isEmpty() && clip.getBounds(graphics).intersectsWith(Rectangle2.of(imageBounds).copy())) {
            // The target area is locked and copied into a managed array; the edited bytes are
            // copied back and the lock released at the end.
            PixelBuffer pixels = surface.lock(targetBounds.copy(), 3, surface.getPixelFormat());
            byte[] bytes = new byte[pixels.getStride() * targetBounds.getHeight()];
            ByteArrays.copy(pixels.getData(), bytes, 0, bytes.length);
            float red = 0.0f;
            float green = 0.0f;
            float blue = 0.0f;
            float alpha = 0.0f;
            new CompositeState();
            // x and y are surface coordinates; column and row are the same positions relative to
            // the locked area, used to index its buffer.
            int x = targetBounds.getLeft();
            int column = 0;
            while (x < targetBounds.getRight()) {
                int y = targetBounds.getTop();
                int row = 0;
                while (y < targetBounds.getBottom()) {
                    // Pixels outside the clip keep their existing bytes.
                    if (isInfinite || clip.contains(x, y)) {
                        float sourceRed;
                        float sourceGreen;
                        float sourceBlue;
                        float sourceAlpha;
                        // Where the image does not cover the pixel, the source is transparent
                        // black, but it still passes through the compositor.
                        if (x >= imageBounds.getLeft() && x < imageBounds.getRight() && y >= imageBounds.getTop() && y < imageBounds.getBottom()) {
                            int sourceIndex = (y - imageBounds.getTop()) * (int) image.getWidth() * 4 + (x - imageBounds.getLeft()) * 4;
                            // Bytes are stored as blue, green, red, alpha; only the source alpha
                            // is scaled by the opacity.
                            sourceAlpha = (image.getData()[sourceIndex + 3] & 0xFF) / 255.0f * opacity;
                            sourceRed = (image.getData()[sourceIndex + 2] & 0xFF) / 255.0f;
                            sourceGreen = (image.getData()[sourceIndex + 1] & 0xFF) / 255.0f;
                            sourceBlue = (image.getData()[sourceIndex] & 0xFF) / 255.0f;
                        } else {
                            sourceRed = 0.0f;
                            sourceGreen = 0.0f;
                            sourceBlue = 0.0f;
                            sourceAlpha = 0.0f;
                        }
                        int targetIndex = row * pixels.getStride() + column * 4;
                        float destAlpha = (bytes[targetIndex + 3] & 0xFF) / 255.0f;
                        float destRed = (bytes[targetIndex + 2] & 0xFF) / 255.0f;
                        float destGreen = (bytes[targetIndex + 1] & 0xFF) / 255.0f;
                        float destBlue = (bytes[targetIndex] & 0xFF) / 255.0f;
                        if (shadow != null) {
                            // The shadow is surface-sized, so it is indexed by surface x and y,
                            // not by row and column.
                            int shadowIndex = y * (int) shadow.getWidth() * 4 + x * 4;
                            float[] outRed = new float[] { red };
                            float[] outGreen = new float[] { green };
                            float[] outBlue = new float[] { blue };
                            float[] outAlpha = new float[] { alpha };
                            // The shadow is blended onto the destination first, and that result
                            // becomes the destination for the image blend.
                            compositor.blend((shadow.getData()[shadowIndex + 2] & 0xFF) / 255.0f, (shadow.getData()[shadowIndex + 1] & 0xFF) / 255.0f,
                                    (shadow.getData()[shadowIndex] & 0xFF) / 255.0f, (shadow.getData()[shadowIndex + 3] & 0xFF) / 255.0f * opacity, destRed,
                                    destGreen, destBlue, destAlpha, outRed, outGreen, outBlue, outAlpha);
                            red = outRed[0];
                            green = outGreen[0];
                            blue = outBlue[0];
                            alpha = outAlpha[0];
                            destAlpha = alpha;
                            destRed = red;
                            destGreen = green;
                            destBlue = blue;
                        }
                        float[] outRed = new float[] { red };
                        float[] outGreen = new float[] { green };
                        float[] outBlue = new float[] { blue };
                        float[] outAlpha = new float[] { alpha };
                        compositor.blend(sourceRed, sourceGreen, sourceBlue, sourceAlpha, destRed, destGreen, destBlue, destAlpha,
                                outRed, outGreen, outBlue, outAlpha);
                        float blendedRed = outRed[0];
                        float blendedGreen = outGreen[0];
                        float blendedBlue = outBlue[0];
                        alpha = outAlpha[0];
                        // The blended colour is divided by the result alpha before storing;
                        // blended red 0.25 at alpha 0.5 becomes 0.5, which is 127.5 before byte
                        // conversion.
                        red = blendedRed / alpha;
                        blue = blendedBlue / alpha;
                        green = blendedGreen / alpha;
                        // Each channel is clamped to the range 0–1 and scaled to 0–255.
                        bytes[targetIndex + 3] = ValueConverter.toByte(alpha < 0.0f ? 0.0f : (alpha > 1.0f ? 255.0f : alpha * 255.0f), 13);
                        bytes[targetIndex + 2] = ValueConverter.toByte(red < 0.0f ? 0.0f : (red > 1.0f ? 255.0f : red * 255.0f), 13);
                        bytes[targetIndex + 1] = ValueConverter.toByte(green < 0.0f ? 0.0f : (green > 1.0f ? 255.0f : green * 255.0f), 13);
                        bytes[targetIndex] = ValueConverter.toByte(blue < 0.0f ? 0.0f : (blue > 1.0f ? 255.0f : blue * 255.0f), 13);
                    }
                    y++;
                    row++;
                }
                x++;
                column++;
            }
            ByteArrays.copy(bytes, 0, pixels.getData(), bytes.length);
            surface.unlock(pixels);
        }
    }
    
    private void drawBitmap(Bitmap bitmap, IndexRange imageRectangle) {
        // Composite mode and global alpha come from the state, and the shadow is always requested;
        // drawShadow decides whether one is drawn.
        drawSurface(new ImageData(bitmap, null), imageRectangle.copy(), getGraphicsState().getCompositeMode(), 
            getGraphicsState().getGlobalAlpha(), true);
    }
    
    public IntRectangle getClipBounds() {
        // Starts from the recorded path's bounds, extended for stroke width.
        Rectangle2 bounds = getStrokeBounds(recorder.getPath().getBounds().copy()).copy();
        getTransformedBounds(bounds.copy()).clamp(bounds);
        // x and y are rounded down and width and height up, so x 3.6 becomes 3 and width 10.2
        // becomes 11.
        return new IntRectangle(
            ValueConverter.toInt(Double.valueOf(MathUtils.floor(bounds.getX())), 14),
            ValueConverter.toInt(Double.valueOf(MathUtils.floor(bounds.getY())), 14),
            ValueConverter.toInt(Double.valueOf(MathUtils.ceil(bounds.getWidth())), 14),
            ValueConverter.toInt(Double.valueOf(MathUtils.ceil(bounds.getHeight())), 14));
    }
    
    private Rectangle2 normalizeRect(float x, float y, float width, float height) {
        // A negative size moves the origin back by that amount: x 10 with width −4 becomes x 6
        // with width 4.
        if (width < 0.0f) { x+=width; width = MathUtils.abs(width); }
        if (height < 0.0f) { y+=height; height = MathUtils.abs(height); }
        return new Rectangle2(x, y, width, height);
    }
    
    private void createSurface(final IntRectangle bounds, Bitmap[] surface, Canvas[] graphics) {
        // Results go out through one-element arrays; the Canvas settings below are the same for
        // the page surface and for offscreen layers.
        surface[0] = new Bitmap(bounds.getWidth(),
                bounds.getHeight());
        graphics[0] = Canvas.create(surface[0]);
        graphics[0].setLineCap(2);
        graphics[0].setOpacity(1.0f);
        graphics[0].setPixelStride(4);
        graphics[0].setRenderingMode(2);
        graphics[0].setFillRule(2);
    }
    
    private Bitmap renderToSurface(ClipPath path, boolean stroke, boolean fill, final IntRectangle bounds) {
        Bitmap surface = null;
        Canvas graphics = null;
        Bitmap[] boxedSurface = new Bitmap[] { surface };
        Canvas[] boxedGraphics = new Canvas[] { graphics };
        createSurface(bounds.copy(), boxedSurface, boxedGraphics);
        surface = boxedSurface[0];
        graphics = boxedGraphics[0];
        // Uses the state transform, or a new ClipRectangle if there is none, then translates by
        // minus the layer origin, so the page point at bounds.x, bounds.y lands on the layer's
        // pixel 0,0.
        ClipRectangle transform = getGraphicsState().getTransform() == null
                ? new ClipRectangle() : getGraphicsState().getTransform().copy();
        transform.multiply(new ClipRectangle(1f, 0f, 0f, 1f, -bounds.getX(), -bounds.getY()), 1);
        graphics.setTransform(transform);
        // Fill and stroke are drawn and their paints disposed in the same order as in paintPath's
        // direct branch.
        if (fill) {
            Paint2 brush = toPaint(getGraphicsState().getFillBrush());
            try {
                graphics.drawPath(brush, path);
                PatternPaint pattern = ValueConverter.cast(brush, PatternPaint.class);
                if (pattern != null) {
                    pattern.getSurface().dispose();
                }
            } finally {
                if (brush != null) { brush.dispose(); }
            }
        }
        if (stroke) {
            StrokeStyle style = createStrokeStyle();
            try {
                graphics.strokePath(style, path);
                if (style.getPattern() != null) {
                    style.getPattern();
                    PatternPaint pattern = null;
                    try {
                        pattern = ValueConverter.cast(style.getPattern(), PatternPaint.class);
                        if (pattern != null) {
                            pattern.getSurface().dispose();
                        }
                    } finally {
                        if (pattern != null) { pattern.dispose(); }
                    }
                }
            } finally {
                if (style != null) { style.dispose(); }
            }
        }
        // The returned layer holds only this path, ready for drawSurface to blend onto the page.
        return surface;
    }
    
    @Override
    protected Class<CanvasDrawState> getContextType() {
        // Tells the base class which graphics-state class to use for this renderer.
        return CanvasDrawState.class;
    }
	
}

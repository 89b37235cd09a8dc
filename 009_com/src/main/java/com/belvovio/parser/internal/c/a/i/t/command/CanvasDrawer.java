/*
 * Translates drawing commands into calls on one 2D canvas context: point lists and cubic curves
 * become path segments, text runs become filled and stroked text, brushes become fill styles, and
 * encoded image bytes are drawn through the image cache. The constructor builds a
 * BrushPaintFactory and a StrokeRenderer around the same context and hands itself to a
 * PatternRenderer, so all four objects share one canvas state. beginDrawing saves the context and
 * clips it, and endDrawing restores it, so the two calls are meant to be paired around drawing.
 */
package com.belvovio.parser.internal.c.a.i.t.command;

import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.lib.toolkit.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.brush.BrushPaintFactory;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasContext2D;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasElement;
import com.belvovio.parser.internal.c.a.i.t.dashing.StrokeRenderer;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.helper.CodeMapper;
import com.belvovio.parser.internal.c.a.i.t.helper.CssFormatter;
import com.belvovio.parser.internal.c.a.i.t.helper.GlyphHelper;
import com.belvovio.parser.internal.c.a.i.t.helper.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.imagecache.ImageCache;
import com.belvovio.parser.internal.c.a.i.t.imagecache.RenderContext;
import com.belvovio.parser.internal.core.shared.lib.toolkit.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.shared.lib.toolkit.paint.MatrixBrush;
import com.belvovio.parser.internal.core.shared.lib.toolkit.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class CanvasDrawer {
    private final ImageCache source;
    private final CanvasContext2D canvasContext;
    private final BrushPaintFactory pathDrawer;
    private final StrokeRenderer penChanger;
    private final PatternRenderer patternRenderer;

    public CanvasDrawer(RenderContext renderContext, CanvasElement canvas, CanvasContext2D canvasContext) {
        if (renderContext == null) {
            throw new ArgumentNullException2("javaScriptBody");
        }
        if (canvas == null) {
            throw new ArgumentNullException2("canvas");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException2("canvasContext");
        }

        // Only the image cache is kept from the render context; drawImageData uses it to register
        // image bytes for drawImage.
        source = renderContext.getImageCache();
        this.canvasContext = canvasContext;
        pathDrawer = new BrushPaintFactory(source, canvasContext);
        penChanger = new StrokeRenderer(pathDrawer, canvasContext);
        // PatternRenderer keeps this drawer and calls back into drawBitmap, which needs source and
        // canvasContext, and both are assigned above.
        patternRenderer = new PatternRenderer(canvas, canvasContext, this, penChanger);
    }

    public final void drawSegments(ItemList<FloatPoint> segments, int mode) {
        // An empty list adds nothing to the path, not even a moveTo.
        if (segments.size() == 0) {
            return;
        }

        FloatPoint item = segments.get_Item(0).copy();

        // Mode 0 starts a new subpath at the first point, and any other mode joins it to the
        // current path. Example: points (0,0),(5,0),(5,5) with mode 0 give moveTo(0,0),
        // lineTo(5,0), lineTo(5,5).
        if (mode == 0) {
            canvasContext.moveTo(item.getX(), item.getY());
        } else {
            canvasContext.lineTo(item.getX(), item.getY());
        }

        for (int i = 1; i < segments.size(); i++) {
            FloatPoint point = segments.get_Item(i).copy();
            canvasContext.lineTo(point.getX(), point.getY());
        }
    }

    /**
     * Only mode 0 moves to the start point; in any other mode the curve continues from the
     * context's current point and getStart is not read.
     */
    public final void drawCurve(CubicPoints element, int mode) {
        if (mode == 0) {
            canvasContext.moveTo(element.getStart().getX(), element.getStart().getY());
        }

        canvasContext.bezierCurveTo(element.getControl1().getX(), element.getControl1().getY(),
                element.getControl2().getX(), element.getControl2().getY(), element.getEnd().getX(),
                element.getEnd().getY());
    }

    public final void drawBitmap(FloatPoint position, Bounds size, byte[] image) {
        ImageBase bitmap = ImageHelper.loadImage(image);

        // The image is mirrored only when the current transform has a negative d component and the
        // target height is also negative.
        boolean mirror = needsFlip(size.copy());

        // The source rectangle is the whole decoded image, whose size comes from decoding the
        // bytes here. drawImageData then registers the same bytes with the cache to get the
        // drawable image.
        drawImageData(image, position.copy(), ElementInfo.fromSize(bitmap.getSize()).copy(), size.copy(), mirror);
    }

    public final void drawElement(TextRun element) {
        String s = GlyphHelper.getGlyphText(element);

        // Empty glyph text draws nothing and leaves the font, fill style and stroke settings
        // unchanged.
        if (!StringHelper.equalsSafe(s, StringHelper.empty)) {
            // The font is set first because both fillText and strokeText below use it.
            drawClip(element.getFont());
            drawFill(s, element);
            drawStroke(s, element);
        }
    }

    public final void flushPatterns() {
        patternRenderer.render();
    }

    public final void drawShape(Brush paint, int fillMode) {
        // The fill mode is passed through CodeMapper.invert before it reaches fill.
        final int filling = CodeMapper.invert(fillMode);

        // Brush type 1 gives an identity matrix. Otherwise the result is the current transform
        // multiplied by the brush's matrix, or null when the brush is not a MatrixBrush or either
        // matrix is missing.
        final Matrix clip = createClipPath(paint);

        applyClip(paint);

        // The fill runs under the matrix computed above, after applyClip has set the brush as the
        // fill style.
        canvasContext.withTransform(clip, new Actions.Action0() {
            /**
             * Invokes the method represented by this delegate.
             */
            @Override
            public void invoke() {
                canvasContext.fill(filling);
            }
        });
    }

    public final void applyPen(Pen pen) {
        // Pen settings must be applied before stroke so that the stroke uses them.
        penChanger.render(pen);
        canvasContext.stroke();
    }

    public final void applyTransform(Matrix data) {
        canvasContext.setTransform(data);
    }

    public final void beginDrawing() {
        canvasContext.save();

        // Clipping follows the save, so the restore in endDrawing also removes this clip.
        canvasContext.clip();
    }

    public final void endDrawing() {
        canvasContext.restore();
    }

    private void drawClip(FontMetrics2 font) {
        canvasContext.setFont(CssFormatter.toCssFont(font));
    }

    private void applyClip(Brush paint) {
        canvasContext.setFillStyle(pathDrawer.createPaint(paint));
    }

    private Matrix createClipPath(Brush paint) {
        if (paint.getType() == 1) {
            return new Matrix();
        } else {
            MatrixBrush brush = TypeHelper.CastTo(paint, MatrixBrush.class);

            if ((canvasContext.getTransform() != null) && (brush != null) && (brush.getMatrix() != null)) {
                Matrix matrix = canvasContext.getTransform().copy();
                matrix.multiply(brush.getMatrix());
                return matrix;
            }

            return null;
        }
    }

    private void drawFill(String s, TextRun element) {
        if (GlyphHelper.hasPathData(element)) {
            applyClip(element.getPaint2());

            canvasContext.fillText(s, element.getPosition().getX(), element.getPosition().getY());
        }
    }

    private void drawStroke(String s, TextRun element) {
        if (GlyphHelper.hasScaledSize(element)) {
            penChanger.render(element.getStroke());

            canvasContext.strokeText(s, element.getPosition().getX(), element.getPosition().getY());
        }
    }

    private boolean needsFlip(Bounds size) {
        return (canvasContext.getTransform() != null) && (canvasContext.getTransform().getD() < 0) && (size.getHeight() < 0);
    }

    private void drawImageData(byte[] image, FloatPoint location, Bounds imageSize, Bounds drawSize,
                               boolean needsFlip) {
        if (needsFlip) {
            // Negating the negative height makes it positive, and scale(1,-1) then mirrors the
            // draw vertically; for example, a height of -50 is drawn as 50 on the flipped axis.
            drawSize.setHeight(drawSize.getHeight() * -1);
            canvasContext.scale(1, -1);
        }

        canvasContext.drawImage(source.registerImage(image), 0, 0, imageSize.getWidth(), imageSize.getHeight(),
                location.getX(), location.getY(), drawSize.getWidth(), drawSize.getHeight());

        // Scaling by -1 a second time restores the y axis, so drawing after this call is not
        // mirrored.
        if (needsFlip) {
            canvasContext.scale(1, -1);
        }
    }
}

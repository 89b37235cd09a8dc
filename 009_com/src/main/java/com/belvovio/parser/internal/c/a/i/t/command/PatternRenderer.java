/*
 * Covers the canvas with a pattern. It takes the first brush pattern from a BrushRenderer that
 * fits inside the canvas, renders it into a bitmap, encodes it and draws it at the origin through
 * CanvasDrawer. When no pattern fits, it instead strokes two white diagonals across the canvas
 * using the difference composite operation. The canvas context and StrokeRenderer are the same
 * ones used by the CanvasDrawer that created this object.
 */
package com.belvovio.parser.internal.c.a.i.t.command;

import com.belvovio.parser.internal.core.shared.lib.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasContext2D;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasElement;
import com.belvovio.parser.internal.c.a.i.t.dashing.StrokeRenderer;
import com.belvovio.parser.internal.c.a.i.t.helper.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.core.shared.lib.toolkit.paint.Pen;
import com.belvovio.parser.internal.core.shared.lib.toolkit.patterns.BrushPattern;
import com.belvovio.parser.internal.brush.BrushRenderer;

public class PatternRenderer {
    private final CanvasElement canvas;
    private final CanvasContext2D canvasContext;
    private final CanvasDrawer canvasDrawer;
    private final StrokeRenderer penChanger;
    private final BrushRenderer patterns;

    public PatternRenderer(CanvasElement canvas, CanvasContext2D canvasContext, CanvasDrawer canvasDrawer,
                           StrokeRenderer penChanger) {
        if (canvas == null) {
            throw new ArgumentNullException2("canvas");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException2("canvasContext");
        }
        if (canvasDrawer == null) {
            throw new ArgumentNullException2("canvasDrawer");
        }
        if (penChanger == null) {
            throw new ArgumentNullException2("penChanger");
        }
        this.canvas = canvas;
        this.canvasContext = canvasContext;
        this.canvasDrawer = canvasDrawer;
        this.penChanger = penChanger;
        patterns = new BrushRenderer();
    }

    public final void render() {
        // The fallback runs only when renderPattern drew nothing.
        if (!renderPattern()) {
            renderFallback();
        }
    }

    private static Pen createPen() {
        // Builds a white pen of width 1 for the fallback cross.
        Pen pen = new Pen(new Color2(255, 255, 255), 1);
        pen.setLineCap(2);

        return pen;
    }

    private boolean renderPattern() {
        for (BrushPattern pattern : patterns.getBrushes()) {
            // Both dimensions must fit. The first fitting pattern in getBrushes order wins, so
            // that order decides which pattern is drawn.
            if (canvas.getWidth() >= pattern.getWidth() && canvas.getHeight() >= pattern.getHeight()) {
                drawPattern(pattern);
                return true;
            }
        }

        return false;
    }

    private void drawPattern(BrushPattern pattern) {
        Bitmap bitmap = buildPattern(pattern);
        byte[] buf = ImageHelper.encodeImage(bitmap);

        // The draw size equals the bitmap size, so the pattern is drawn at its own size from the
        // top-left corner.
        canvasDrawer.drawBitmap(new FloatPoint(0, 0), ElementInfo.fromSize(bitmap.getSize()).copy(), buf);
    }

    private Bitmap buildPattern(BrushPattern pattern) {
        Bitmap bitmap = new Bitmap(pattern.getWidth(), pattern.getHeight());
        patterns.render(bitmap, null, null);

        return bitmap;
    }

    private void renderFallback() {
        // Two corner-to-corner lines form an X: (0,0) to (w,h), and (0,h) to (w,0).
        canvasContext.beginPath();
        canvasContext.moveTo(0, 0);
        canvasContext.lineTo(canvas.getWidth(), canvas.getHeight());
        canvasContext.moveTo(0, canvas.getHeight());
        canvasContext.lineTo(canvas.getWidth(), 0);
        canvasContext.closePath();

        penChanger.render(createPen());

        // Under difference compositing a white stroke inverts the pixels beneath it, so the X
        // stays visible on any background.
        canvasContext.setCompositeOperation("difference");
        canvasContext.stroke();
    }
}

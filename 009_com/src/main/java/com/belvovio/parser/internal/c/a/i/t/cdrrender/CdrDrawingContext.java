/*
 * Builds a tree of Canvas nodes and holds the text style, outline, paint, font and clipPath values
 * that get attached to paths. pushChildPath descends into a new transformed child, popState climbs
 * back, addPath folds a Matrix into the current canvas transform, and applyTo stamps the stored
 * values onto a CompositePath and appends it to the current canvas.
 */
package com.belvovio.parser.internal.c.a.i.t.cdrrender;

import com.belvovio.parser.internal.vendor.core.imaging.render.device.GraphicsDevice;
import com.belvovio.parser.internal.vendor.core.imaging.render.drawing.DrawingContext;
import com.belvovio.parser.internal.vendor.core.imaging.render.drawing.FontStyles;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class CdrDrawingContext extends DrawingContext {
    /**
     * When non-null, applyTo sets this Matrix as the transform of every path it appends; when
     * null, each path's own transform is left alone.
     */
    private Matrix clipPath;

    public final Matrix getClipPath() {
        return this.clipPath;
    }

    public final void setClipPath(Matrix value) {
        this.clipPath = value;
    }

    public CdrDrawingContext() {
        super(new GraphicsDevice());
        this.stateHolder = new CdrStateHolder(null);
    }

    public final void pushChildPath(Matrix path) {
        Canvas child = new Canvas();
        this.canvas.addChild(child);
        child.setTransform(path);
        // The child becomes current, so later applyTo and addPath calls go to it until popState.
        this.canvas = child;
    }

    public final void popState() {
        // Moves up one level only when the parent is a Canvas other than the root; otherwise the
        // current canvas stays, so extra pops change nothing.
        Canvas parent = TypeHelper.as(this.canvas.getParent(), Canvas.class);
        // The root canvas is never popped
        if (parent != null && parent != this.rootCanvas) {
            this.canvas = parent;
        }
    }

    public final void addPath(Matrix path) {
        if (path == null) {
            return;
        }
        // A missing transform is created first so multiply has a target; each call composes into
        // the existing one, so repeated calls accumulate.
        if (this.canvas.getTransform() == null) {
            this.canvas.setTransform(new Matrix());
        }
        this.canvas.getTransform().multiply(path);
    }

    private Bounds textStyle;

    public final void setTextStyle(Bounds value) {
        this.textStyle = value;
    }

    private Brush outline;

    public final void setOutline(Brush value) {
        this.outline = value;
    }

    public final void applyTo(CompositePath path) {
        if (this.clipPath != null) {
            path.setTransform(this.clipPath);
        }

        path.setTextStyle(this.textStyle);
        path.setOutline(this.outline);
        this.canvas.addChild(path);
    }

    private FontMetrics2 font;

    public final void setFont(FontMetrics2 font) {
        // Fall back to a 16pt default font
        if (font == null) {
            // Before any setFont call getFont returns null; after one it never does.
            font = new FontMetrics2(16.0F, FontStyles.fromValue(0), new FontFace());
        }

        this.font = font;
    }

    private Color2 paint;

    public final void setPaint(Color2 value) {
        this.paint = value;
    }

    @Override
    public FontMetrics2 getFont() {
        return this.font;
    }

    @Override
    public Color2 getPaint() {
        return this.paint;
    }

    @Override
    public Bounds getTextStyle() {
        return this.textStyle;
    }

    @Override
    public Bounds getDefaultTextStyle() {
        // No separate default is kept: this returns the same value as getTextStyle.
        return this.textStyle;
    }

    @Override
    public Brush getOutline() {
        return this.outline;
    }
}

/*
 * Base for metafile renderers. createRenderer picks a WMF or record-based renderer from the
 * metafile's type code. The size and area entry points turn a target size or rectangle into a
 * Matrix and pass it, with a drawing target, to the subclass's render. Metafile and settings are
 * fixed at construction and must be non-null. renderToSize creates its own RenderContext and
 * disposes it even when rendering throws; renderTo and renderArea draw onto a context that the
 * caller owns.
 */
package com.belvovio.parser.internal.metafile.render;

import com.belvovio.parser.internal.core.api.shared.ms.System.MathUtil;
import com.belvovio.parser.internal.core.api.shared.ms.System.NullableValue;
import com.belvovio.parser.internal.core.api.shared.internal.emf.GraphicsDevice;
import com.belvovio.parser.internal.core.api.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.core.api.shared.internal.metafile.GraphicsContext;
import com.belvovio.parser.internal.core.api.shared.internal.wmf.WmfMetafile;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.core.api.shared.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.api.shared.internal.drawing.Size;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentNullException;

public abstract class MetafileRenderer {
    private GraphicsContext metafile;
    private final RenderSettings settings;
    /**
     * Resolution used by WmfRenderer's scale and destination-rectangle arithmetic; both stay 96
     * unless a subclass changes them.
     */
    protected int dpiX = 96;
    protected int dpiY = 96;
    protected Size deviceSize = new Size();
    protected ShapeContext scaleVector = new ShapeContext();
    protected ImageSource viewport = new ImageSource();

    protected final ImageSource getBounds() {
        return new ImageSource(this.metafile.getX(), this.metafile.getY(), this.metafile.getWidth(), this.metafile.getHeight());
    }

    protected MetafileRenderer(GraphicsContext metafile, RenderSettings settings) {
        // The metafile is checked before the settings, so when both are null the exception names
        // metafile.
        if (metafile == null) {
            throw new ArgumentNullException("metafile");
        } else if (settings != null) {
            this.metafile = metafile;
            this.settings = settings;
        } else {
            throw new ArgumentNullException("settings");
        }
    }

    public static MetafileRenderer create(GraphicsContext metafile) {
        // Uses the settings object that getInstance returns, so changes made to that object affect
        // every renderer created this way from it.
        return createRenderer(metafile, RenderSettings.getInstance());
    }

    public static MetafileRenderer createRenderer(GraphicsContext metafile, RenderSettings settings) {
        // Type codes 1 and 2 give a WmfRenderer and 3 to 5 give an EmfRenderer. The casts fail if
        // the object's class does not match its reported type, and any other code throws
        // ArgumentException.
        switch (metafile.getType()) {
            case 1:
            case 2:
                return new WmfRenderer((WmfMetafile) metafile, settings);
            case 3:
            case 4:
            case 5:
                return new EmfRenderer((GraphicsDevice) metafile, settings);
            default:
                throw new ArgumentException("Invalid metafile type");
        }
    }

    public final GraphicsContext getMetafile() {
        return this.metafile;
    }

    protected RenderSettings getSettings() {
        return this.settings;
    }

    public final void renderTo(RenderContext renderContext) {
        render(renderContext, new Matrix());
    }

    public abstract void render(Object obj, Matrix matrix);

    /**
     * Does nothing here; subclasses override it to receive the rounded pixel size before a size or
     * area render.
     */
    public void setClipRegion(IntPoint sizeHint) {
    }

    public IntPoint getImageSize() {
        return renderToSize((float) this.metafile.getWidth(), (float) this.metafile.getHeight());
    }

    public IntPoint renderToSize(float width, float height) {
        IntPoint sizeHint = new IntPoint(TypeHelper.roundTo(Double.valueOf(MathUtil.round(width)), 14), TypeHelper.roundTo(Double.valueOf(MathUtil.round(height)), 14));
        setClipRegion(sizeHint);
        Matrix transform = new Matrix();
        // The scale fits the metafile onto the requested size and the translation removes its
        // origin. A metafile at (10, 20) sized 200 by 100 and rendered at 400 by 300 gets factors
        // 2 and 3 and a shift of (-10, -20).
        transform.scale(width / ((float) this.metafile.getWidth()), height / ((float) this.metafile.getHeight()));
        transform.translate((float) (-this.metafile.getX()), (float) (-this.metafile.getY()));
        RenderContext renderContext = RenderContext.create(sizeHint);
        try {
            // The settings' default state is applied only when it is not empty, and it is passed
            // as a copy.
            if (!getSettings().getDefaultState().isEmpty()) {
                renderContext.setState(getSettings().getDefaultState().copy());
            }
            // Map mode 3 is set before applyDefaults, so a map mode held in the settings replaces
            // it.
            renderContext.setMapMode(3);
            applyDefaults(renderContext);
            render(renderContext, transform);
            return sizeHint;
        } finally {
            if (renderContext != null) {
                renderContext.dispose();
            }
        }
    }

    /**
     * Draws onto a caller-owned context and neither creates nor disposes one. The transform moves
     * to the area's corner, scales the metafile size to the area size, then removes the metafile's
     * origin.
     */
    public void renderArea(RenderContext renderContext, IntPoint sizeHint, RectangleF area) {
        setClipRegion(sizeHint);
        Matrix transform = new Matrix();
        transform.translate(area.getX(), area.getY());
        transform.scale(area.getWidth() / ((float) this.metafile.getWidth()), area.getHeight() / ((float) this.metafile.getHeight()));
        transform.translate((float) (-this.metafile.getX()), (float) (-this.metafile.getY()));
        render(renderContext, transform);
    }

    protected final Matrix computeTransform(RectangleF clientRect, RectangleF frame) {
        // Identity is returned when the frame already equals the client rectangle, or when the
        // client rectangle has zero width or height and so cannot be mapped.
        if (frame.equals(clientRect.toRectangle())) {
            return new Matrix();
        }
        if (clientRect.getWidth() == 0.0f || clientRect.getHeight() == 0.0f) {
            return new Matrix();
        }
        // Otherwise the matrix maps the client rectangle onto the frame, given by the frame's
        // top-left, top-right and bottom-left corners.
        return new Matrix(clientRect.toRectangle(), new PointF[]{new PointF(frame.getLeft(), frame.getTop()), new PointF(frame.getLeft() + frame.getWidth(), frame.getTop()), new PointF(frame.getLeft(), frame.getTop() + frame.getHeight())});
    }

    private void applyDefaults(RenderContext renderContext) {
        // Each of the seven optional settings is pushed to the context only when it holds a value;
        // unset ones leave the context as it is.
        if (NullableValue.notEquals(getSettings().getPenColor(), null)) {
            renderContext.setPenColor(getSettings().getPenColor().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getBrushColor(), null)) {
            renderContext.setBrushColor(getSettings().getBrushColor().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getTextColor(), null)) {
            renderContext.setTextColor(getSettings().getTextColor().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getBackColor(), null)) {
            renderContext.setBackColor(getSettings().getBackColor().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getMapMode(), null)) {
            renderContext.setMapMode(getSettings().getMapMode().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getPolyFillMode(), null)) {
            renderContext.setPolyFillMode(getSettings().getPolyFillMode().getValue().intValue());
        }
        if (NullableValue.notEquals(getSettings().getTextAlign(), null)) {
            renderContext.setTextAlign(getSettings().getTextAlign().getValue().intValue());
        }
    }
}

/*
 * Renders WMF metafiles by playing their records through a DrawingContext that lasts as long as
 * the renderer. The constructor fixes the geometry once: a viewport from the settings' default
 * size, a transform from the metafile bounds to a DPI-scaled destination, per-axis scale factors,
 * a viewport extent and clip bounds. render binds a RenderContext, saves its state, plays each
 * record, and always restores the state afterwards. renderToSize and renderArea build their
 * transform from the WMF frame rather than from the base class's bounds.
 */
package com.belvovio.parser.internal.metafile.render;

import com.belvovio.parser.internal.core.api.shared.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.MathUtil;
import com.belvovio.parser.internal.core.api.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.internal.wmftypes.WmfRecordType;
import com.belvovio.parser.internal.core.api.shared.internal.wmfplayers.DrawingContext;
import com.belvovio.parser.internal.core.api.shared.internal.wmfplayers.WmfDrawingAdapter;
import com.belvovio.parser.internal.core.api.shared.internal.wmfplayers.WmfPlayers;
import com.belvovio.parser.internal.core.api.shared.internal.wmfplayers.WmfRecordPlayer;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.core.api.shared.internal.cleanup.RenderCleanup;
import com.belvovio.parser.internal.core.api.shared.internal.wmf.WmfMetafile;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.core.api.shared.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.api.shared.internal.drawing.Size;
import com.belvovio.parser.internal.core.api.shared.exceptions.RenderingException;

import java.util.Iterator;

public class WmfRenderer extends MetafileRenderer {
    /**
     * Receives this renderer when it is created and is reused by every render call.
     */
    private DrawingContext drawingContext = new DrawingContext(this);

    public WmfRenderer(WmfMetafile metafile, RenderSettings settings) {
        super(metafile, settings);
        this.drawingContext.initObjectTable(new Object[metafile.getObjectTable().getCount()]);
        metafile.attach(new WmfDrawingAdapter(metafile, getSettings()).toRecordSource());
        // The viewport sits at a new Point2 origin and takes a copy of the settings' default size,
        // which is 1600 by 900 for settings built without a size.
        this.viewport = new ImageSource(new Point2(), settings.getDefaultSize().copy());
        this.drawingContext.setTransform(computeTransform(RectangleF.from(getBounds()).toRectangle(), getDestRect().toRectangle()));
        this.deviceSize = new Size(this.viewport.getWidth(), this.viewport.getHeight());
        // With the default 96 dpi and a 1600 by 900 device, computeScale gives 1600*25/96 ≈ 416.67
        // and 900*25/96 = 234.375.
        computeScale(this.deviceSize.copy()).copyTo(this.scaleVector);
        // The scale is the device size times 25 over the dpi, so this ratio reduces to dpiX/25,
        // which is 3.84 at 96 dpi, for any non-zero width; a zero width gives NaN.
        this.drawingContext.setMiterLimit(this.deviceSize.getWidth() / this.scaleVector.getX());
        this.drawingContext.setPixelWidth(this.deviceSize.getHeight() / this.scaleVector.getY());
        this.drawingContext.setTextAlignX(8);
        // The viewport extent comes from the metafile bounds when the context already has a
        // viewport, from the frame bounds when there are embedded metafiles, and otherwise from
        // the viewport. The clip bounds are the viewport in every branch.
        if (this.drawingContext.hasViewport()) {
            this.drawingContext.setViewportExtent(getBounds().toRectangleF());
            this.drawingContext.setClipBounds(this.viewport.toRectangleF());
        } else if (metafile.getEmbeddedMetafiles().length > 0) {
            this.drawingContext.setViewportExtent(metafile.getFrame().getBounds().toRectangleF());
            this.drawingContext.setClipBounds(this.viewport.toRectangleF());
        } else {
            this.drawingContext.setViewportExtent(this.viewport.toRectangleF());
            this.drawingContext.setClipBounds(this.viewport.toRectangleF());
        }
    }

    protected final RectangleF getDestRect() {
        // Width and height are scaled by dpiX or dpiY over the metafile's dpi. A 1000-unit width
        // with a header dpi of 1440 gives 1000*96/1440 ≈ 66.67; at 96 dpi the size is unchanged.
        return new RectangleF(0.0f, 0.0f, (((float) getMetafile().getWidth()) * ((float) this.dpiX)) / ((float) getDpi()), (((float) getMetafile().getHeight()) * ((float) this.dpiY)) / ((float) getDpi()));
    }

    @Override
    public IntPoint getImageSize() {
        return renderToSize(((WmfMetafile) getMetafile()).getImageWidth(), ((WmfMetafile) getMetafile()).getImageHeight());
    }

    @Override
    public IntPoint renderToSize(float width, float height) {
        IntPoint sizeHint = new IntPoint(TypeHelper.roundTo(Double.valueOf(MathUtil.round(width)), 14), TypeHelper.roundTo(Double.valueOf(MathUtil.round(height)), 14));
        // The pixel size goes to the drawing context directly; the base setClipRegion is not used
        // here.
        this.drawingContext.setClipRegion(sizeHint);
        RectangleF sourceRect = new RectangleF(0.0f, 0.0f, ((WmfMetafile) getMetafile()).getFrame().getSize().getWidth(), ((WmfMetafile) getMetafile()).getFrame().getSize().getHeight());
        // Maps the frame's size, anchored at 0,0, onto a box of width by height. Unlike the base
        // version, no pen, brush or other defaults from the settings are applied to the context.
        Matrix transform = new Matrix(sourceRect.toRectangle(), new PointF[]{new PointF(0.0f, 0.0f), new PointF(width, 0.0f), new PointF(0.0f, height)});
        RenderContext renderContext = RenderContext.create(sizeHint);
        try {
            if (!getSettings().getDefaultState().isEmpty()) {
                renderContext.setState(getSettings().getDefaultState().copy());
            }
            renderContext.setMapMode(3);
            render(renderContext, transform);
            return sizeHint;
        } finally {
            if (renderContext != null) {
                renderContext.dispose();
            }
        }
    }

    @Override
    public void renderArea(RenderContext renderContext, IntPoint sizeHint, RectangleF area) {
        this.drawingContext.setClipRegion(sizeHint);
        WmfMetafile metafile = (WmfMetafile) getMetafile();
        // Starts from the context's current transform, so the area placement builds on whatever
        // transform the caller already set. The frame offset is added to the area corner, and the
        // frame size is scaled to the area size.
        Matrix transform = renderContext.getTransform().clone();
        transform.translate(area.getX() + metafile.getFrame().getOffset().getX(), area.getY() + metafile.getFrame().getOffset().getY());
        transform.scale(area.getWidth() / metafile.getFrame().getSize().getWidth(), area.getHeight() / metafile.getFrame().getSize().getHeight());
        render(renderContext, transform);
    }

    @Override
    public void render(Object canvas, Matrix transform) {
        this.drawingContext.setRenderSettings(getSettings());
        RenderContext renderContext = TypeHelper.cast(canvas, RenderContext.class);
        // World transform and clip region are read from the context before its state is saved and
        // its transform replaced.
        this.drawingContext.setWorldTransform(renderContext.getTransform());
        this.drawingContext.setRegion(renderContext.getClipObject().getRegion());
        this.drawingContext.setMatrix(transform);
        renderContext.saveState();
        renderContext.setTransform(transform.clone());
        try {
            // The inner finally disposes the iterator and the outer one restores the saved state,
            // so both run even when a player throws.
            Iterator it = getMetafile().getRecords().iterator();
            try {
                while (true) {
                    if (it.hasNext()) {
                        Record record = (Record) it.next();
                        WmfRecordPlayer player = WmfPlayers.find(record.getType());
                        if (player == null) {
                            throw new RenderingException(StringHelper.concatAll("Player for ", ConstantValue.nameOf(WmfRecordType.class, record.getType()), " was not found."));
                        }
                        player.play(record, renderContext, this.drawingContext);
                        // record types 0 and 65535 end the playback
                        if (record.getType() == 0 || record.getType() == 65535) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        } finally {
            renderContext.restoreState();
            // The drawing context is released only when it has a surface and reports that it owns
            // it.
            if (this.drawingContext.getSurface() != null && this.drawingContext.isOwned()) {
                RenderCleanup.release(this.drawingContext);
            }
        }
    }

    private int getDpi() {
        // The header dpi, read as an unsigned 16-bit value, is used only for type 2 metafiles and
        // only when it is non-zero; every other case falls back to 96.
        return (getMetafile().getType() != 2 || (((WmfMetafile) getMetafile()).getHeader().getDpi() & 65535) <= 0) ? 96 : ((WmfMetafile) getMetafile()).getHeader().getDpi() & 65535;
    }

    private ShapeContext computeScale(Size destSize) {
        return new ShapeContext((destSize.getWidth() * 25.0f) / ((float) this.dpiX), (destSize.getHeight() * 25.0f) / ((float) this.dpiY));
    }
}

/*
 * Turns encoded image bytes and a repeat-mode string into a TextureBrush for canvas fills. The
 * constructor trims and lower-cases the mode and starts with a new ClipRectangle transform.
 * createBrush decodes the bytes again on every call. For repeat-x and repeat-y, it first tiles the
 * image along one axis onto a bitmap the size of the context's drawing surface. It then wraps the
 * bitmap in a brush carrying the current transform and a wrap mode.
 */
package com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas;

import com.belvovio.parser.internal.vendor.impl.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.vendor.impl.pd.internal.converters.MatrixConverter;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Bitmap;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Canvas;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Paint2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.Size2;
import com.belvovio.parser.internal.vendor.impl.pd.internal.drawing.TextureBrush;
import com.belvovio.parser.internal.vendor.impl.pd.internal.geometry.ClipRectangle;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.vendor.impl.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.vendor.impl.pd.internal.ms.System.StringUtils;

/**
 * Contains information about the pattern to be applied on {@link CanvasRenderer canvas context}.
 */
public class CanvasPattern extends EventDispatcher implements Group, CanvasPaintable {

    /**
     * The position of each string is the case number used by createBrush, so reordering or
     * inserting entries changes which branch each mode takes.
     */
    private final static ContentOperatorSet repeatModes = new ContentOperatorSet("repeat", "repeat-x", "repeat-y", "no-repeat");

    /**
     * Stored as passed in and decoded anew on each createBrush call.
     */
    private byte[] imageData = null;

    private CanvasRenderer context3;
    private String repeatMode;
    private ClipRectangle transform;

    public CanvasPattern(CanvasRenderer context, byte[] bitmap, String repeatMode) {
        this.context3 = context;
        this.imageData = bitmap;
        // Normalised so that, for example, " Repeat-X " matches the "repeat-x" entry in
        // repeatModes.
        this.repeatMode = StringUtils.toLower(StringUtils.trim(repeatMode));

        setTransform(new ClipRectangle());
    }

    /**
     * Returns null for an unknown mode before any bitmap is built, so callers must handle null;
     * the stream is disposed on every path.
     */
    @Override
    public Paint2 createBrush() {
        Bitmap bmp = null;

        MemoryStream ms = new MemoryStream(imageData);
        try {
            int interpolation = 0;
            // Index 0 is "repeat", 1 "repeat-x", 2 "repeat-y", 3 "no-repeat", and -1 (not found)
            // reaches default.
            switch (repeatModes.indexOf(this.repeatMode)) {
                case 0:
                    bmp = new Bitmap(ms);
                    interpolation = 0;
                    break;
                case 1:
                case 2:
                    Bitmap source = new Bitmap(ms);
                    try {
                        interpolation = 4;
                        boolean horizontal = StringUtils.areEqual(this.repeatMode, "repeat-x");
                        // The tiled bitmap takes the full surface size, but only the first row or
                        // column of tiles starting at the origin is drawn.
                        Size2 ctx = context3.getDrawingSurface().getSize();
                        bmp = new Bitmap(ctx.getWidth(), ctx.getHeight());

                        Canvas g = Canvas.fromImage(bmp);
                        try {
                            g.setCompositingMode(2);
                            g.setScale(1);
                            g.setInterpolationMode(4);

                            // Tile the source image along one axis over the whole surface.
                            int offset = 0;
                            // The do-while draws at least one copy even when the image is larger
                            // than the surface; a 30-pixel-wide image on a 100-pixel surface lands
                            // at offsets 0, 30, 60 and 90.
                            do {
                                Point2 location = horizontal ? new Point2(offset, 0) : new Point2(0, offset);
                                g.drawImage(source, location.toPoint());

                                offset += horizontal ? source.getWidth() : source.getHeight();
                            } while (offset < (horizontal ? bmp.getWidth() : bmp.getHeight()));
                        } finally {
                            if (g != null) {
                                g.dispose();
                            }
                        }
                    } finally {
                        if (source != null) {
                            source.dispose();
                        }
                    }
                    break;
                case 3:
                    bmp = new Bitmap(ms);
                    interpolation = 4;
                    break;
                default:
                    return null;
            }

            // The brush receives the object returned by getTransform, so the transform from
            // setTransform or setTransformFromSvg at call time applies.
            TextureBrush brush = new TextureBrush(bmp);
            brush.setTransform(getTransform());
            brush.setWrapMode(interpolation);
            return brush;
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    @Override
    public ClipRectangle getTransform() {
        return transform;
    }

    @Override
    public void setTransform(ClipRectangle value) {
        transform = value;
    }

    public void setTransformFromSvg(SvgMatrix value) {
        // Converts the SVG matrix values via MatrixConverter and replaces the stored transform
        // with the result.
        setTransform(MatrixConverter.toMatrix(value.matrix));
    }
}

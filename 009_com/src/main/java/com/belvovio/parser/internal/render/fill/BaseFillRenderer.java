/*
 * Turns a texture style into an image brush. render decodes the style's segments into a bitmap,
 * and renderToCanvas encodes that bitmap as PNG bytes for an ImageBrush. It then builds the brush
 * transform from the style's scale values, the optional colorProfile matrix and the bounds origin.
 * The constructor copies the style, so subclasses can change it without touching the caller's
 * object. PatternFillRenderer reuses both methods, and ImageFillRenderer reuses the fields.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.common.api.imaging.engine.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.readers.BitmapConverter;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.io2.MemoryStream;

public class BaseFillRenderer implements FillRenderer {

    /**
     * This is the renderer's own copy made in the constructor, so PatternFillRenderer can set
     * segments on it.
     */
    protected final TextureStyle style;
    protected final Resolution context;
    protected final com.belvovio.parser.internal.common.api.imaging.Matrix colorProfile;

    public BaseFillRenderer(TextureStyle style, com.belvovio.parser.internal.common.api.imaging.Matrix colorProfile, Resolution context) {
        // Each field is copied into a fresh TextureStyle, so later setter calls on this.style
        // leave the caller's style object unchanged.
        this.style = new TextureStyle();
        this.style.setSegments(style.getSegments());
        this.style.setMatrix(style.getMatrix());
        this.style.setX(style.getX());
        this.style.setY(style.getY());
        this.style.setWidth(style.getWidth());
        this.style.setUnits(style.getUnits());
        this.style.setScale(style.getScale());
        this.style.setOpacity(style.getOpacity());
        this.style.setRelative(style.isRelative());
        this.style.setFlipped(style.isFlipped());
        this.colorProfile = colorProfile;
        this.context = context;
    }

    @Override
    public Brush render(RectangleF bounds) {
        FillSpec[] segments = this.style.getSegments();
        // A null or empty segment list yields null rather than a brush, so callers must handle a
        // missing fill.
        if (segments != null && segments.length != 0) {
            ImageBase bitmap = BitmapConverter.decodeImageFrames(segments, false);

            Brush brush;
            // The decoded bitmap is only needed while renderToCanvas encodes it, so it is disposed
            // in finally whether or not rendering throws.
            try {
                brush = this.renderToCanvas(bitmap, bounds);
            } finally {
                if (bitmap != null) {
                    bitmap.dispose();
                }

            }

            return brush;
        } else {
            return null;
        }
    }

    /**
     * Final, so every subclass that calls it builds the brush the same way.
     */
    protected final Brush renderToCanvas(ImageBase bitmap, RectangleF bounds) {
        SizeF scale;
        // Relative styles use scale and opacity directly as x and y factors. Absolute ones divide
        // them by the bitmap's pixel size, so a scale of 50 on a 200-pixel-wide bitmap gives an x
        // factor of 0.25.
        if (this.style.isRelative()) {
            scale = new SizeF(this.style.getScale(), this.style.getOpacity());
        } else {
            scale = new SizeF(this.style.getScale() / bitmap.getWidth5(), this.style.getOpacity() / bitmap.getHeight5());
        }

        MemoryStream stream = new MemoryStream();
        try {
            // The brush receives the encoded PNG bytes rather than the bitmap object.
            bitmap.saveTo(stream, ImageFormat.getPng());

            ImageBrush brush = new ImageBrush(stream.toArray(), 0);
            Matrix brushTransform = new Matrix();
            // The transform is handed to the brush first. It is then scaled, optionally multiplied
            // by the colorProfile matrix, and finally translated to the bounds origin, and that
            // order fixes how the steps compose.
            brush.applyTransform(brushTransform);
            brushTransform.scale(scale.getWidth(), scale.getHeight(), 1);
            if (this.colorProfile != null) {
                brushTransform.multiply(DrawingConverters.fromNativeMatrix(this.colorProfile), 1);
            }

            brushTransform.translate(bounds.getX(), bounds.getY(), 1);
            return brush;
        } finally {
            stream.dispose();
        }
    }

}

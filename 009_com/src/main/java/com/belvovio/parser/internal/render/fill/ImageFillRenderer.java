/*
 * Builds an image brush from the style's first segment, read as a bitmask and colored with the
 * start and end colors. The mask bitmap is resized to a target size taken from the style's scale
 * values and the resolution. It is then encoded as PNG and wrapped in an ImageBrush whose
 * transform is built as in BaseFillRenderer. The mask bitmap, the resized bitmap and the stream
 * are each freed in their own finally block, innermost first.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.common.api.imaging.engine.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.readers.BitmapConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.io2.MemoryStream;

public class ImageFillRenderer extends BaseFillRenderer {
    private final Color2 startColor;
    private final Color2 endColor;

    public ImageFillRenderer(TextureStyle style, com.belvovio.parser.internal.common.api.imaging.Matrix colorProfile, Color2 startColor, Color2 endColor, Resolution context) {
        super(style, colorProfile, context);
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public Brush render(RectangleF bounds) {
        FillSpec[] segments = this.style.getSegments();
        if (segments != null && segments.length != 0) {
            // Only segments[0] is read, and any further segments are ignored. Both colors must be
            // non-null because they are converted before decoding.
            ImageBase bitmap = BitmapConverter.fillFromBitmask(segments[0], this.startColor.toSystemColor(), this.endColor.toSystemColor());

            ImageBrush brush;
            try {
                ElementInfo elementInfo;
                // Relative styles take the mask's pixel size times the scale and opacity factors,
                // truncated to int. Absolute ones multiply scale and opacity by the horizontal and
                // vertical resolution, so a scale of 2 at 96 gives 192.
                if (this.style.isRelative()) {
                    elementInfo = new ElementInfo(TypeHelper.ToIntHelper(bitmap.getWidth5() * this.style.getScale()), TypeHelper.ToIntHelper(bitmap.getHeight5() * this.style.getOpacity()));
                } else {
                    elementInfo = new ElementInfo(TypeHelper.ToFloatHelper(this.style.getScale() * this.context.getHorizontalResolution()), TypeHelper.ToFloatHelper(this.style.getOpacity() * this.context.getVerticalResolution()));
                }

                ImageBase resizedBitmap = BitmapConverter.render(bitmap, elementInfo);
                try {
                    SizeF scale;
                    // This mirrors renderToCanvas but divides by the resized bitmap's size. If the
                    // resize yields 192 pixels for a scale of 2, the x factor is 2/192.
                    if (this.style.isRelative()) {
                        scale = new SizeF(this.style.getScale(), this.style.getOpacity());
                    } else {
                        scale = new SizeF(this.style.getScale() / resizedBitmap.getWidth5(), this.style.getOpacity() / resizedBitmap.getHeight5());
                    }

                    MemoryStream stream = new MemoryStream();
                    try {
                        resizedBitmap.saveTo(stream, ImageFormat.getPng());
                        brush = new ImageBrush(stream.toArray(), 0);
                        Matrix brushTransform = new Matrix();
                        brush.applyTransform(brushTransform);
                        brushTransform.scale(scale.getWidth(), scale.getHeight(), 1);
                        if (this.colorProfile != null) {
                            brushTransform.multiply(DrawingConverters.fromNativeMatrix(this.colorProfile), 1);
                        }

                        brushTransform.translate(bounds.getX(), bounds.getY(), 1);
                    } finally {
                        stream.dispose();
                    }
                } finally {
                    // The resized bitmap is freed after the stream and before the mask bitmap,
                    // once the PNG bytes have been taken.
                    resizedBitmap.dispose();
                }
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
}

/*
 * Converts parsed drawing records into renderer objects. It scales coordinates by 96 with Y
 * negated, turns packed RGB ints into colors, turns pen records into strokes, and turns fill
 * records into solid, gradient or image brushes. createFill dispatches on the outline's weight
 * code to createGradientFill or createBitmapFill. Those look up record data in the outline's
 * Document2 maps by id and encode it through createImageBytes or createBitmapBytes, while
 * createPathEffect supplies the elliptical shape for one conic gradient case. All methods are
 * static and hold no state, but createGradientFill normalizes the bounds object it is given in
 * place.
 */
package com.belvovio.parser.internal.cdr.convert;

import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.bitmap3.BitmapCodec;
import com.belvovio.parser.internal.lib.shared.graphics.core.colorspace.ColorSet;
import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorSpaceConverter;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.lib.shared.graphics.core.geometry.GeometryConverter;
import com.belvovio.parser.internal.lib.shared.graphics.core.lists.FloatList;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.lib.shared.graphics.core.paint.Stroke;
import com.belvovio.parser.internal.c.a.i.t.rendering.ImageRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Bitmap;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBinaryRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.corel.cdr.types.CdrObject;
import com.belvovio.parser.internal.corel.cdr.types.CdrRecord;
import com.belvovio.parser.internal.corel.cdr.types.ColorRef;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.corel.cdr.types.WeightedColor;
import com.belvovio.parser.internal.lib.shared.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DefaultPageSettingsA4;

public final class ShapeConverter {

    /**
     * Multiplies by 96 and narrows to float, so 1.5 becomes 144.
     */
    public static float toPixels(double value) {
        return (float)(value * 96d);
    }

    /**
     * The Y axis is flipped by negation, so (1, 2) becomes (96, -192).
     */
    public static PointF toPoint(DoublePoint point) {
        return new PointF(toPixels(point.getX()), -(toPixels(point.getY())));
    }

    /**
     * Keeps input order; an empty array gives an empty result.
     */
    public static PointF[] toPoints(DoublePoint[] points) {
        PointF[] result = new PointF[points.length];
        int index = 0;
        for (DoublePoint point : points) {
            result[index++] = toPoint(point);
        }

        return result;
    }

    public static Brush createFill(Outline outline, RectangleF bounds, Matrix imageTransform) {
        if (outline == null) {
            return null;
        }

        // Weight 0 gives no brush, 2 a gradient, and 7 through 11 an image brush. Any other value
        // falls back to a solid colour taken from the start arrow, or from the end arrow when the
        // start arrow is null.
        switch (outline.getWeight()) {
            case 0:
                return null;
            case 2:
                return createGradientFill(outline, bounds);
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return createBitmapFill(outline, bounds, imageTransform);
            default:
            {
                ColorRef fill = outline.getStartArrow() != null
                    ? outline.getStartArrow()
                    : outline.getEndArrow();

                if (fill == null) {
                    return null;
                } else {
                    // Only the getBlue value of the colour reference is used, read as a packed RGB
                    // int by toColor.
                    return new SolidBrush(toColor(fill.getBlue()));
                }
            }
        }
    }

    public static Stroke createPen(Pen pen) {
        // A start cap of 1 or a width of zero or less yields no stroke, so callers must accept
        // null.
        if (pen.getStartCap() == 1 || (pen.getLineWidth() <= 0.0)) {
            return null;
        } else {
            Stroke result = new Stroke(toColor(pen.getPaint().getBlue()), toPixels(pen.getLineWidth()));
            FloatList pattern = pen.getPattern();
            if (pattern != null && !pattern.isEmpty()) {
                // Dash entries are copied as they are, without the 96 scaling applied to the line
                // width.
                int count = pattern.size();
                float[] entries = new float[count];
                result.setDashPattern(entries);
                for (int i = 0; i < count; i++) {
                    entries[i] = pattern.get(i);
                }
            }

            return result;
        }
    }

    /**
     * Takes red from bits 16 to 23, green from 8 to 15 and blue from 0 to 7, and ignores the top
     * byte; 0x00FF8000 gives (255, 128, 0).
     */
    public static Color2 toColor(int color) {
        return Color2.fromRgb(
                (color >> 16) & 0xFF,
                (color >> 8) & 0xFF,
                color & 0xFF);
    }

    /**
     * The parsed value in out[0] is read either way but discarded when tryParse fails, so parsing
     * "abc" with def 5 returns 5.
     */
    public static int parseIntOrDefault(String s, int def) {
        int res = 0;
        int[] out = new int[1];
        boolean fail = !IntConverter.tryParse(s, out);
        res = out[0];
        return fail ? def : res;
    }

    public static byte[] createImageBytes(CdrImageRecord image, CdrImageRecord mask, ColorSet colorProfiles) {
        // One-bit images with no mask are encoded directly with their own compression value;
        // everything else first goes through colour conversion with the given profiles. Width and
        // height are cast to short, so values above 32767 wrap.
        if (image.getBitDepth() == 1 && mask == null) {
            return BitmapCodec.createBitmapFile(
                    (short)image.getWidth(), (short)image.getHeight(),
                    image.getCompression(), null, image.getData());
        } else {
            // Preparing and transforming image colors.
            byte[] pixelData = ColorSpaceConverter.convertImage(
                    image.getData(), image.getWidth(), image.getHeight(),
                    image.getCompression(), image.getColorCount(), image.getBitDepth(), colorProfiles);

            // Dealing with transparency mask.
            if (BackgroundColorChunk.applyTransparencyMask(pixelData, mask)) {
                // When applyTransparencyMask reports true, the converted pixels are passed to
                // readBottomUpPixels; otherwise they are wrapped as a bitmap file with 32 in the
                // slot that the first branch fills with the compression value.
                return BitmapCodec.readBottomUpPixels(image.getWidth(), image.getHeight(), pixelData);
            } else {
                return BitmapCodec.createBitmapFile(
                        (short) image.getWidth(), (short) image.getHeight(),
                        32, null, pixelData);
            }
        }
    }

    /**
     * Always passes 1 in that same slot, whatever the bitmap holds.
     */
    public static byte[] createBitmapBytes(Bitmap image) {
        return BitmapCodec.createBitmapFile(
                (short) image.getWidth(), (short) image.getHeight(),
                1, null, image.getData());
    }

    /**
     * Builds an ellipse inscribed in the bounds as a single figure inside a composite path; the
     * conic gradient cases 2 and 3 use it as the gradient shape.
     */
    public static CompositePath createPathEffect(RectangleF bounds) {
        // Creating an elliptical arc.
        EllipticalArc arc = new EllipticalArc(GeometryConverter.toRectangle(bounds));

        // Converting it to a figure path.
        FigurePath path = new FigurePath();
        path.addSegments(arc);

        // Converting it to a composite path.
        CompositePath composite = new CompositePath(null);
        composite.addChild(path);
        return composite;
    }

    private static Brush createGradientFill(Outline outline, RectangleF bounds) {
        // Getting gradient fill color.
        CdrObject fillColor = outline.getFillColor();
        if (fillColor == null) {
            return null;
        }

        // Getting common properties.
        double gradientAngle = fillColor.getOpacity();
        // A negative width or height is made positive by moving the left or top edge, which
        // changes the caller's rectangle: left 10 with width -4 becomes left 6 with width 4.
        if (bounds.getWidth() < 0) {
            float width = bounds.getWidth();
            bounds.setLeft(bounds.getLeft() + width);
            bounds.setWidth(MathHelper.abs(width));
        }
        if (bounds.getHeight() < 0) {
            float height = bounds.getHeight();
            bounds.setTop(bounds.getTop() + height);
            bounds.setHeight(MathHelper.abs(height));
        }
        // Start point = origin + size × rotation; bounds (0, 0, 100, 50) with rotation 0.5 give
        // (50, 25).
        PointF startPoint = new PointF(
                (float)(bounds.getX() + bounds.getWidth() * fillColor.getRotation()),
                (float)(bounds.getY() + bounds.getHeight() * fillColor.getRotation()));

        // Creating concrete gradient brush.
        GradientBrush gradient = null;
        switch (fillColor.getType()) {
            case 0x01: {
                gradient = new LinearGradientBrush(GeometryConverter.toRectangle(bounds), gradientAngle, false);
                break;
            }
            case 0x02:
            case 0x03: {
                // Grows the rectangle so its width equals the diagonal, keeps the aspect ratio and
                // stays centred on the bounds. For 30×40 the diagonal is 50 and the aspect ratio
                // 0.75, so the height is about 66.7 and the origin moves by -10 and -13.3.
                float aspectRatio = bounds.getWidth() / bounds.getHeight();
                float diagonal = (float)MathHelper.sqrt(bounds.getWidth() * bounds.getWidth() + bounds.getHeight() * bounds.getHeight());
                float width = diagonal;
                float height = width / aspectRatio;
                float x = bounds.getX() - (width - bounds.getWidth()) / 2;
                float y = bounds.getY() - (height - bounds.getHeight()) / 2;
                RectangleF p = new RectangleF(x, y, width, height);
                PointF start = new PointF(
                    (float)(p.getX() + p.getWidth() * fillColor.getRotation()),
                    (float)(p.getY() + p.getHeight() * fillColor.getRotation()));
                gradient = new ConicGradientBrush(createPathEffect(p), GeometryConverter.toPoint(start));
                gradient.setBlendPositions(GeometryConverter.createBlend(4));
                break;
            }
            // Uses the bounds rectangle itself as the shape, with the start point computed from
            // the unexpanded bounds.
            case 0x04: {
                gradient = new ConicGradientBrush(CompositePath.fromBoundsWithPen(GeometryConverter.toRectangle(bounds), null), GeometryConverter.toPoint(startPoint));
                gradient.setBlendPositions(GeometryConverter.createBlend(4));
                break;
            }
            default:
            {
                // Unknown types return before any colour stops are read.
                return null;
            }
        }

        // Creating and assign color stops.
        ItemList items = fillColor.getChildren();
        ColorStop[] colorStops = new ColorStop[items.size()];
        for (int i = 0; i < colorStops.length; i++) {
            // Each child is cast to WeightedColor, and its weight becomes the stop position.
            WeightedColor item = (WeightedColor)items.get_Item(i);
            colorStops[i] = new ColorStop(toColor(item.getColor().getBlue()), (float)item.getWeight());
        }
        // The last stop is forced to 1.0 so the gradient reaches the far edge; weights 0, 0.4, 0.9
        // become 0, 0.4, 1.0.
        if (colorStops[colorStops.length - 1].getPosition() != 1.0f) {
            colorStops[colorStops.length - 1].setPosition(1.0f);
        }
        gradient.setColorStops(colorStops);
        return gradient;
    }

    private static ImageBrush createBitmapFill(Outline outline, RectangleF viewRect, Matrix objectTransform) {
        // The fill record's id keys every document map used below. Branches without a matching
        // entry return null, and so does any weight outside 7 to 11.
        CdrRecord fill = outline.getOutlineColor();
        if (fill == null) {
            return null;
        }

        int objectId = fill.getId();
        byte[] pixelData;
        Color2[] colorMap = null;
        Matrix transform = new Matrix();

        // Getting vector or raster image.
        short weight = outline.getWeight();
        Document2 document = outline.getDocument();
        // Weight 9 or 11 without a path entry for the id falls through to the later tests, none of
        // which match, so the method returns null.
        if ((weight == 9 ||
            weight == 11) &&
            document.getPaths().containsKey(objectId)) {
            // Converting to bitmap.
            pixelData = ShapeConverter.createImageBytes(
                    (CdrImageRecord) document.getPaths().get(objectId),
                    document.getStrokes().containsKey(objectId)
                        ? (CdrImageRecord) document.getStrokes().get(objectId)
                        : null,
                    document.getContext());

            // Only a vertical correction is applied to the bitmap.
            {
                // Shifts the image down by the view height minus the image height; a 200-high view
                // and a 150-high image give 50.
                transform.translate(
                    0f, viewRect.getHeight() -
                    ((CdrImageRecord) document.getPaths().get(objectId)).getHeight(),
                    1);
            }
        } else if ((weight == 7 ||
            weight == 8)) {
            if (!document.getImages().containsKey(objectId)) {
                return null;
            }

            // Converting to bitmap.
            pixelData = ShapeConverter.createBitmapBytes((Bitmap) document.getImages().get(objectId));

            // Leaving the default transformation applied.

            // Setting the pattern colors.
            colorMap = new Color2[] {
                    Color2.BLACK, ShapeConverter.toColor(outline.getStartArrow().getBlue()),
                    Color2.WHITE, ShapeConverter.toColor(outline.getEndArrow().getBlue())
            };
        } else if (weight == 10) {
            if (!document.getBitmaps().containsKey(objectId)) {
                return null;
            }

            // Loading image from embedded form.
            CdrBinaryRecord embedded = (CdrBinaryRecord) document.getBitmaps().get(objectId);
            // The nested try/finally blocks close settings, image and stream in reverse order of
            // opening, even when rendering fails.
            Stream memoryStream = new MemoryStream(embedded.getData());
            try {
                Image2 image = Image2.openFromStart(memoryStream);
                try {
                    DefaultPageSettingsA4 settings = new DefaultPageSettingsA4();
                    try {
                        settings.setColorMode(2);
                        settings.setSamplingMode(4);
                        // Pixel data is loaded before rendering only if the image is not already
                        // cached.
                        if (!image.isCached()) {
                            image.loadData();
                        }

                        // Converting to bitmap.
                        MemoryStream output = new MemoryStream();
                        try {
                            ImageRenderer.writePage((DpiScaledImage) image, settings, output);
                            pixelData = output.toArray();
                        } finally {
                            output.dispose();
                        }

                        // Copying the object transformation and shifting the image to the bottom.
                        transform = new Matrix(
                                objectTransform.getM11(), objectTransform.getM12(), objectTransform.getM21(),
                                objectTransform.getM22(), objectTransform.getOffsetX(), objectTransform.getOffsetY());
                        transform.translate(
                            0f, viewRect.getHeight() - image.getHeight(), 1);
                    } finally {
                        settings.close();
                    }
                } finally {
                    image.close();
                }
            } finally {
                memoryStream.close();
            }
        } else {
            return null;
        }

        // Creating brush.
        ImageBrush brush = new ImageBrush(pixelData, GeometryConverter.createBlend(0));
        brush.setTransform(transform);
        brush.setColorMap(colorMap);
        return brush;
    }
}

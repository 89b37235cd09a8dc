/*
 * Turns drawing brushes into XAML brush elements, written through a GuideValue writer, and picks
 * the writer from the brush's type code. Solid colors and unrotated linear gradients become
 * SolidColorBrush and LinearGradientBrush elements. Every other kind ends as an ImageBrush: mask
 * images from HatchMasks, encoded bitmaps, and rotated linear gradients or type-4 brushes after
 * they are rasterized into a ShadingStream. Each ImageBrush goes through writeImageBrush, which
 * asks the XamlContext for an image resource, so identical bytes and visual map to the same
 * resource URI.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.render.drawing.GradientStop;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.render.drawing.SolidFill;
import com.aspose.slides.render.drawing.TransformMatrix;
import com.aspose.slides.diagram.geometry.PathFlattener;
import com.aspose.slides.imaging.codec.HatchMasks;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.format.util.BrushConverter;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.format.util.TransformWrapper;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.LinearGradientBrush;
import com.aspose.slides.runtime.convert.drawing.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class BrushWriter {
    /**
     * Each code is cast to the class its writer expects, so a code that disagrees with the
     * object's class fails with a ClassCastException, and any code outside 0 to 4 throws
     * UnsupportedOperationException.
     */
    public static void writeBrush(GuideValue xaml, XamlContext ctx, AnchorShape br) {
        switch (br.getBrushType()) {
            case 0:
                writeSolidColorBrush(xaml, (SolidFill)br);
                break;
            case 1:
                writeTileBrush(xaml, ctx, (GradientFill)br);
                break;
            case 2:
                writeBitmapBrush(xaml, ctx, (ShadingStream)br);
                break;
            case 3:
                writeLinearGradientBrush(xaml, ctx, (Connector)br);
                break;
            case 4:
                // Type 4 is first filled into a bitmap and then written exactly like a type-2
                // brush.
                ShadingStream shading = rasterizeTileBrush((ShapeAnchor)br);
                writeBitmapBrush(xaml, ctx, shading);
                return;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    /**
     * Writes one ImageBrush whose Viewbox is the whole image in pixels and whose Viewport is the
     * target area. When visual is non-empty, src is overwritten in place, which is why callers
     * pass a copy.
     */
    public static void writeImageBrush(GuideValue xaml, XamlContext ctx, byte[] data, Insets visual, RectangleF src, int dstType, TransformMatrix trx) {
        ImageResource image = ctx.getImageResource(data, visual);
        xaml.writeStartElement("ImageBrush");
        xaml.writeAttribute("ImageSource", image.getUri());
        ImageSize size = image.getSize();
        xaml.writeRectangle("Viewbox", new RectangleF(
                0,
                0,
                (float)DrawingUnits.toPixels(size.getPhysicalWidth()),
                (float)DrawingUnits.toPixels(size.getPhysicalHeight())).copy());
        // A non-empty visual changes the stored image, so the source rectangle is mapped back
        // through the visual's inverse bounds transform before it becomes the Viewport.
        if (!Insets.isNullOrEmpty(visual))
            visual.inverseTransformBounds(src.copy()).copyTo(src);
        // A side of zero or less falls back to the image's physical size. writeTileBrush passes an
        // empty rectangle, so its Viewport becomes (0, 0, physical width, physical height).
        xaml.writeRectangle("Viewport", new RectangleF(
                        src.getX(),
                        src.getY(),
                        src.getWidth() > 0
                                ? src.getWidth()
                                : (float)size.getPhysicalWidth(),
                        src.getHeight() > 0
                                ? src.getHeight()
                                : (float)size.getPhysicalHeight()).copy());
        xaml.writeAttribute("ViewboxUnits", "Absolute");
        xaml.writeAttribute("ViewportUnits", "Absolute");
        if (trx != null)
            xaml.writeTransform("Transform", trx);
        // dstType is a tile mode code turned into its XAML name. Mask images pass 0, and bitmaps
        // pass the shading's wrap mode.
        xaml.writeAttribute("TileMode", DrawingUnits.tileModeName(dstType));
        xaml.writeEndElement();
    }

    private static void writeSolidColorBrush(GuideValue xaml, SolidFill br) {
        xaml.writeStartElement("SolidColorBrush");
        xaml.writeColor("Color", br.getColor());
        xaml.writeEndElement();
    }

    private static void writeLinearGradientBrush(GuideValue xaml, XamlContext ctx, Connector br) {
        // a rotated gradient cannot be expressed directly and is written as a bitmap
        if (!DoubleUtils.equals(br.getAngle(), 0))
        {
            ShadingStream shading = rasterizeGradientBrush(br);
            writeBitmapBrush(xaml, ctx, shading);
            return;
        }
        xaml.writeStartElement("LinearGradientBrush");
        // With Absolute mapping, the points below are in the shape's own units rather than
        // fractions of its bounds.
        xaml.writeAttribute("MappingMode", "Absolute");
        // When either explicit point is empty, the axis comes from the start rectangle and runs
        // from (X, Y) to (Right, Top). For a rectangle at (10, 20) that is 100 wide, that is (10,
        // 20) to (110, 20).
        if (br.getStartPointF().isEmpty() || br.getEndPointF().isEmpty())
        {
            xaml.writePoint(
                    "StartPoint",
                    br.getStartPoint().getX(), br.getStartPoint().getY());
            xaml.writePoint(
                    "EndPoint",
                    br.getStartPoint().getRight(), br.getStartPoint().getTop());
        }
        else
        {
            xaml.writePoint(
                    "StartPoint",
                    br.getStartPointF().getX(), br.getStartPointF().getY());
            xaml.writePoint(
                    "EndPoint",
                    br.getEndPointF().getX(), br.getEndPointF().getY());
        }
        // Wrap mode 1 maps to Reflect, and every other mode is written as Repeat.
        if (br.getWrapMode() == 1)
            xaml.writeAttribute("SpreadMethod", "Reflect");
        else
            xaml.writeAttribute("SpreadMethod", "Repeat");
        if (br.getTransform() != null)
            xaml.writeTransform("Transform", br.getTransform());
        xaml.writeStartElement("LinearGradientBrush.GradientStops");
        // Without a stop list, the two cap colors become stops at offsets 0 and 1. Otherwise the
        // stops are written in list order with their own positions.
        if (br.getGradientStops() == null)
        {
            writeGradientStop(xaml, br.getStartCap(), 0);
            writeGradientStop(xaml, br.getEndCap(), 1);
        }
        else
        {
            for (GradientStop item : br.getGradientStops())
                writeGradientStop(xaml, item.getColor(), item.getPosition());
        }
        xaml.writeEndElement();
        xaml.writeEndElement();
    }

    private static void writeGradientStop(GuideValue xaml, Color2 color, float offset) {
        xaml.writeStartElement("GradientStop");
        xaml.writeColor("Color", color);
        xaml.writeFloat("Offset", offset);
        xaml.writeEndElement();
    }

    /**
     * Writes the mask from HatchMasks as an ImageBrush with no visual, an empty source rectangle,
     * tile mode 0 and no transform.
     */
    private static void writeTileBrush(GuideValue xaml, XamlContext ctx, GradientFill br)
    {
        writeImageBrush(
                xaml,
                ctx,
                HatchMasks.getMask(br),
                null,
                RectangleF.Empty.copy(),
                0,
                null);
    }

    /**
     * Encodes the shading's raster, reads its pixel size back from the encoded bytes and uses (0,
     * 0, width, height) as the source rectangle. The shading transform must be non-null because it
     * is deep-cloned here, and the raster is disposed even if encoding fails.
     */
    private static void writeBitmapBrush(GuideValue xaml, XamlContext ctx, ShadingStream br) {
        RasterImage image = new RasterImage(br);
        try {
            byte[] data = ImageData.encode(image);
            ImageSize size = ImageCodec.readInfo(data);
            writeImageBrush(
                    xaml,
                    ctx,
                    data,
                    null,
                    new RectangleF(0, 0, size.getWidth(), size.getHeight()).copy(),
                    br.getWrapMode(),
                    br.getTransform().deepClone());
        } finally {
            if (image != null) image.dispose();
        }
    }

    /**
     * Renders the brush over the flattened shape's bounds, truncated to whole pixels, so bounds of
     * 120.7 by 40.2 give a 120 by 40 bitmap. The native transform is saved and replaced with
     * identity before filling, so the bitmap holds the untransformed gradient. The saved matrix
     * travels with the returned ShadingStream, and writeBitmapBrush later writes it as the
     * ImageBrush Transform.
     */
    private static ShadingStream rasterizeTileBrush(ShapeAnchor br) {
        PathFlattener flattener = new PathFlattener();
        RectangleF bounds = flattener.flatten(br.getShape()).copy();
        RasterImage img = new RasterImage((int)bounds.getWidth(), (int)bounds.getHeight());
        // Disposal runs innermost first: the graphics wrapper, then the stream, then the native
        // brush, then the bitmap.
        try {
            PathGradientBrush gradient = (PathGradientBrush)BrushConverter.toNativeBrush(br);
            try {
                TransformMatrix trx = MatrixFormatter.fromNativeMatrix(gradient.getTransform());
                gradient.setTransform(new Matrix());
                TransformWrapper g = new TransformWrapper(img);
                try {
                    g.getHandle().fillRectangle(gradient, 0, 0, img.getWidth(), img.getHeight());
                } finally {
                    if (g != null) g.dispose();
                }
                MemoryStream ms = new MemoryStream();
                byte[] buffer;
                try {
                    img.saveToStream(ms, 5);
                    // The bytes are copied out with toArray before the stream is disposed.
                    buffer = ms.toArray();
                } finally {
                    if (ms != null) ms.dispose();
                }
                ShadingStream result = new ShadingStream(buffer);
                result.setTransform(trx);
                return result;
            } finally {
                if (gradient != null) gradient.dispose();
            }
        } finally {
            if (img != null) img.dispose();
        }
    }

    /**
     * Rasterizes a rotated linear gradient into a bitmap that covers its start rectangle. It
     * returns the bitmap with a transform built from the native brush matrix and the raster offset
     * and scale. The brush's start rectangle is swapped for the raster-aligned one while the
     * native brush is rebuilt, then set back before returning.
     */
    private static ShadingStream rasterizeGradientBrush(Connector br) {
        RectangleF origin = br.getStartPoint().copy();
        RectangleF initial = new RectangleF();
        TransformMatrix trfX = br.getTransform();
        // Snaps the rectangle outward to whole pixels. An origin of (10.4, 3.7, 99.2, 20.1) gives
        // a measure of (10, 3, 100, 21).
        RectangleF measure = new RectangleF(
                (float)MathHelper.floor(origin.getX()),
                (float)MathHelper.floor(origin.getY()),
                (float)MathHelper.ceiling(origin.getWidth()),
                (float)MathHelper.ceiling(origin.getHeight()));
        // These are the ratios of the original width and height to the raster's, and the final
        // scale uses their reciprocals. Both start at 1, and only shiftX changes below.
        float shiftX = 1.0f;
        float shiftY = 1.0f;
        LinearGradientBrush gradient = (LinearGradientBrush)BrushConverter.toNativeBrush(br);
        try {
            // widen the raster when the brush transform stretches the gradient axis
            PointF[] points =
                    { new PointF(measure.getLeft(), measure.getTop()), new PointF(measure.getRight(), measure.getTop()) };
            double oldLength = distance(points[0].copy(), points[1].copy());
            gradient.getTransform().transformPointsF(points);
            double newLength = distance(points[0].copy(), points[1].copy());
            // If the transform lengthens the top edge, the raster is widened to that length. For
            // an origin 100 wide whose edge is stretched to 150, the measure width becomes 150 and
            // shiftX becomes 100 / 150, about 0.667, so the final scale uses 1.5.
            if (oldLength < newLength) {
                measure = new RectangleF(
                        (float)MathHelper.floor(origin.getX()),
                        (float)MathHelper.floor(origin.getY()),
                        (float)MathHelper.ceiling(newLength),
                        (float)MathHelper.ceiling(origin.getHeight()));
                shiftX = origin.getWidth() / measure.getWidth();
            }
        } finally {
            if (gradient != null) gradient.dispose();
        }
        // The native brush is rebuilt from the raster-aligned rectangle so the gradient spans the
        // whole bitmap. This changes the caller's brush until the restore below.
        br.setStartPoint(measure.copy());
        RasterImage img = new RasterImage((int)measure.getWidth(), (int)measure.getHeight());
        try {
            TransformWrapper g = new TransformWrapper(img);
            try {
                gradient = (LinearGradientBrush)BrushConverter.toNativeBrush(br);
                try {
                    MemoryStream ms = new MemoryStream();
                    try {
                        TransformMatrix trx = MatrixFormatter.fromNativeMatrix(gradient.getTransform());
                        // Filling with an identity transform keeps the raster untransformed. The
                        // saved matrix, extended by translate, scale and translate steps built
                        // from measure, shift and origin, becomes the result's transform.
                        gradient.setTransform(new Matrix());
                        g.getHandle().fillRectangle(gradient, 0, 0, img.getWidth(), img.getHeight());
                        img.saveToStream(ms, 5);
                        byte[] buffer = ms.toArray();
                        ShadingStream result = new ShadingStream(buffer);
                        TransformMatrix rvrX = trx;
                        rvrX.translate(measure.getX(), measure.getY(), 1);
                        rvrX.scale(1f / shiftX, 1f / shiftY, 1);
                        rvrX.translate(-origin.getX(), -origin.getY(), 1);
                        result.setTransform(rvrX);
                        // Puts back the brush's original transform reference and start rectangle,
                        // both of which were changed to build the native brush.
                        br.setTransform(trfX);
                        br.setStartPoint(origin.copy());
                        return result;
                    } finally {
                        if (ms != null) ms.dispose();
                    }
                } finally {
                    if (gradient != null) gradient.dispose();
                }
            } finally {
                if (g != null) g.dispose();
            }
        } finally {
            if (img != null) img.dispose();
        }
    }

    /**
     * Returns the Euclidean distance between two points: for example, (0, 0) and (3, 4) give 5.
     */
    static double distance(PointF p0, PointF p1) {
        double dX = p0.getX() - p1.getX();
        double dY = p0.getY() - p1.getY();
        return MathHelper.sqrt(dX * dX + dY * dY);
    }
}

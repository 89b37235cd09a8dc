/*
 * Flattens translucency in a diagram tree into images by rendering what lies behind a shape. Each
 * visit override forwards to the base visitor until a stop condition sets the suppressed flag. The
 * stop conditions are entering the target scoped group (targetShape) or finishing the source frame
 * (sourceFrame); after either, further callbacks are dropped. renderShape and createRasterFrame
 * each climb to the root AnnotationNode and draw it into a root-sized bitmap with their stop point
 * set, then clear the flag and stop point. renderShape swaps a group's semi-transparent solid or
 * image brush for an image brush with the backdrop baked in; createRasterFrame returns a new
 * JPEG-backed ShapeNode holding the scene up to a frame.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PathFlattener;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.visitors.PathBuilder;
import com.aspose.slides.diagram.geometry.visitors.VisitorBase;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.diagram.color.SolidBrush;
import com.aspose.slides.diagram.color.TransformMatrix;
import com.aspose.slides.format.util.BrushConverter;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.diagram.codec.ImageEncoder;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Color2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.TextureBrush;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

public class ShapeRasterizer extends VisitorBase
{
    /**
     * Frame at which createRasterFrame stops drawing, compared by identity in visitShapeRef; reset
     * to null once the root has been drawn.
     */
    private ShapeNode sourceFrame;
    /**
     * Scoped group at which the renderShape paths stop drawing, compared by identity in
     * visitScoped; reset to null once the root has been drawn.
     */
    private ShapeGroup targetShape;
    /**
     * Once true, every callback returns without reaching the base visitor, except an endScoped
     * while dirty is set; the entry points reset it after each draw.
     */
    private boolean suppressed;
    /**
     * Set by each visitScoped that is not suppressed and cleared by every endScoped that passes.
     * While suppressed, it lets the next endScoped through, which closes the scope that the target
     * opened.
     */
    public boolean dirty;

    @Override
    public void visitNamedPoint(NamedPoint namedPoint)
    {
        // The same early return guards each callback below, so nothing after the stop point
        // reaches the base visitor.
        if (suppressed) return;
        else super.visitNamedPoint(namedPoint);
    }

    @Override
    public void endGroup(Canvas group)
    {
        if (suppressed) return;
        else super.endGroup(group);
    }

    @Override
    public void visitGroup(Canvas group)
    {
        if (suppressed) return;
        else super.visitGroup(group);
    }

    @Override
    public void visitLine(Line line)
    {
        if (suppressed) return;
        else super.visitLine(line);
    }

    @Override
    public void visitPolygon(Polygon poly)
    {
        if (suppressed) return;
        else super.visitPolygon(poly);
    }

    @Override
    public void visitCircle(LabelShape circle)
    {
        if (suppressed) return;
        else super.visitCircle(circle);
    }

    @Override
    public void visitClip(ClipNode clip)
    {
        if (suppressed) return;
        else super.visitClip(clip);
    }

    @Override
    public void visitPointRef(PointRef pref)
    {
        if (suppressed) return;
        else super.visitPointRef(pref);
    }

    @Override
    public void endAnnotation(AnnotationNode annotation)
    {
        if (suppressed) return;
        else super.endAnnotation(annotation);
    }

    @Override
    public void visitAnnotation(AnnotationNode annotation)
    {
        if (suppressed) return;
        else super.visitAnnotation(annotation);
    }

    @Override
    public void endScoped(ShapeGroup scopedShape)
    {
        // While suppressed, only a pending dirty flag lets this call through; that closes the
        // target's own scope, which visitScoped opened as suppression began.
        if (suppressed && !this.dirty) return;
        dirty = false;

        super.endScoped(scopedShape);
    }

    @Override
    public void endComment(PathFigure comment)
    {
        if (suppressed) return;
        super.endComment(comment);
    }

    @Override
    public void visitComment(PathFigure comment)
    {
        if (suppressed) return;
        super.visitComment(comment);
    }

    @Override
    public void visitScoped(ShapeGroup scopedShape)
    {
        if (suppressed) return;

        // The target itself is still passed to the base visitor below; only the callbacks after it
        // are dropped, including those nested inside it.
        if (scopedShape == this.targetShape)
            suppressed = true;

        // Marks a scope as opened so that its matching endScoped is not dropped once suppression
        // starts.
        this.dirty = true;

        super.visitScoped(scopedShape);
    }

    @Override
    public void visitPointList(PointSequence pointList)
    {
        if (suppressed) return;
        else super.visitPointList(pointList);
    }

    @Override
    public void visitCurve(CurveShape curve)
    {
        if (suppressed) return;
        else super.visitCurve(curve);
    }

    @Override
    public void visitShapeRef(ShapeNode shapeRef)
    {
        if (suppressed) return;
        else
        {
            super.visitShapeRef(shapeRef);

            // Suppression starts only after the frame has been drawn, so the frame is part of the
            // rendered scene, unlike the scoped target.
            if (shapeRef == this.sourceFrame)
                suppressed = true;
        }
    }

    /**
     * Does nothing for a null group, a group without a brush, or a brush that isRasterizable
     * rejects. Otherwise it dispatches on the brush type and replaces the group's brush in place.
     */
    public void renderShape(ShapeGroup group)
    {
        if (group == null) return;

        if (group.getBrush() == null) return;
        if (!isRasterizable(group.getBrush())) return;

        // Type 0 is a solid brush, type 2 an image brush.
        if (group.getBrush().getType() == 0)
            renderBitmapShape((group));
        else if (group.getBrush().getType() == 2)
            rasterizeGroup(group);
    }

    /**
     * Accepts a solid brush only when its alpha is not 255, that is, not fully opaque. Accepts an
     * image brush only when the decoded format has the hasBit18 flag and its image data converts
     * to a valid result. Every other type is rejected.
     */
    private static boolean isRasterizable(AnchorShape brush)
    {
        switch (brush.getType())
        {
            case 0:
                return ((SolidBrush)brush).getColor().getAlpha() != 255;
            case 2:
            {
                // The image is decoded just for this check and is disposed in the finally block,
                // even on the early return.
                RasterImage bitmap = new RasterImage(((ShadingStream)brush).getImageData());
                try
                {
                    if (!AbstractRasterImage.hasBit18(bitmap.getNativeBitmap().getFormat()))
                        return false;

                    return bitmap.toImageData(false, false).isValid();
                }
                finally
                {
                    if (bitmap != null)
                    {
                        bitmap.dispose();
                    }
                }
            }
            default:
                return false;
        }
    }

    /**
     * Repeats the isRasterizable image checks on a fresh decode before touching any state, so
     * targetShape is set only when the brush will actually be replaced.
     */
    private void rasterizeGroup(ShapeGroup group)
    {
        ShadingStream shading = (ShadingStream)group.getBrush();
        RasterImage bitmap = new RasterImage(shading);
        try
        {
            if (!AbstractRasterImage.hasBit18(bitmap.getNativeBitmap().getFormat()))
                return;

            if (!bitmap.toImageData(false, false).isValid())
                return;

            this.targetShape = group;

            // Climbs to the topmost ancestor; the cast assumes that node is the AnnotationNode
            // whose width and height size the backdrop bitmap.
            Drawable node = group;
            while (node.getParent() != null)
                node = node.getParent();

            AnnotationNode root = ValueConverter.cast(node, AnnotationNode.class);

            Bitmap targetBitmap = new Bitmap(root.getWidth(), root.getHeight());
            try
            {
                Graphics2 targetG = Graphics2.create(targetBitmap);
                try
                {
                    // Renders the scene behind the group, with drawing stopping once visitScoped
                    // meets targetShape. The flag and target are then reset so later calls start
                    // unsuppressed.
                    draw(root, targetG);
                    this.suppressed = false;
                    this.targetShape = null;
                    targetG.flush();

                    targetG.setQuality(3);
                    targetG.setOpacity(1.0f);

                    TransformMatrix pi = shading.getMatrix();
                    Matrix ms = MatrixFormatter.toNativeMatrix(group.getTransform());
                    Matrix shm = MatrixFormatter.toNativeMatrix(pi);

                    // Both matrices are inverted here and then applied alike to the path, the
                    // texture brush and the output graphics, which keeps the three aligned.
                    ms.invert();
                    shm.invert();

                    // 0.75 is 72/96, the ratio that turns pixels into points; the 4/3 factors
                    // below undo it.
                    float pp = 0.75f;

                    final PathBuilder pb = new PathBuilder();
                    group.buildPath(pb);

                    PathGeometry pg = pb.getPath();
                    pg.transform(shm);
                    pg.transform(new Matrix(pp, 0, 0, pp, 0, 0));

                    TextureBrush brush = (TextureBrush)BrushConverter.toNativeBrush(group.getBrush());
                    brush.multiplyTransform(shm);
                    brush.multiplyTransform(new Matrix(pp, 0, 0, pp, 0, 0));

                    // Bounds of the transformed path's points; an empty path leaves all four
                    // values at zero.
                    float minX = 0;
                    float minY = 0;
                    float maxX = 0;
                    float maxY = 0;
                    if (pg.getPointCount() > 0)
                    {
                        minX = pg.getPoints()[0].getX();
                        minY = pg.getPoints()[0].getY();
                        maxX = minX;
                        maxY = minY;
                    }

                    for (int i = 0; i < pg.getPointCount(); ++i)
                    {
                        PointF aux = pg.getPoints()[i].copy();

                        if (minX > aux.getX()) minX = aux.getX();
                        if (minY > aux.getY()) minY = aux.getY();
                        if (maxX < aux.getX()) maxX = aux.getX();
                        if (maxY < aux.getY()) maxY = aux.getY();
                    }

                    // Converts the bounds back from points to pixels, so a path spanning 0 to 75
                    // becomes 0 to 100.
                    float left = minX * 4 / 3;
                    float top = minY * 4 / 3;
                    float right = maxX * 4 / 3;
                    float bottom = maxY * 4 / 3;

                    // Elements 0 and 3 are the diagonal entries, used here as the combined
                    // horizontal and vertical scale of the shading matrix, the group transform and
                    // the point conversion.
                    float scaleX = MathHelper.abs(shm.toFloatArray()[(0)] * ms.toFloatArray()[(0)] * 0.75f);
                    float scaleY = MathHelper.abs(shm.toFloatArray()[(3)] * ms.toFloatArray()[(3)] * 0.75f);

                    // When the combined scale shrinks the image, the output is enlarged by its
                    // inverse; a scaleX of 0.5 gives a factor of 2, so a 100-pixel span becomes a
                    // 200-pixel image. A scale of zero, or of 1 or more, gives a factor of 1.
                    float posibleDimensionCorrectionX = (scaleX != 0) ? (scaleX < 1) ? 1f / scaleX : 1 : 1;

                    float posibleDimensionCorrectionY = (scaleY != 0) ? (scaleY < 1) ? 1f / scaleY : 1 : 1;

                    float zoom = 1;
                    RasterImage compressedFrame = new RasterImage((int)((right - left) * posibleDimensionCorrectionX), (int)((bottom - top) * posibleDimensionCorrectionY * zoom));
                    try
                    {
                        Graphics2 g = Graphics2.create(compressedFrame.getNativeBitmap());
                        try
                        {
                            g.setQuality(3);
                            g.setOpacity(1.0f);

                            g.translate(-1f, 0);

                            // Applies the same inverted matrices, 0.75 scale and correction as the
                            // path and brush, so the backdrop lands under the group's fill in the
                            // output image.
                            g.transform(shm);
                            g.transform(ms);
                            g.scaleOrdered(pp, pp, 1);
                            g.scaleOrdered(posibleDimensionCorrectionX, posibleDimensionCorrectionY, 1);
                            g.drawImage(targetBitmap, 0, 0);
                            g.flush();

                            // The path is scaled by the same correction as the graphics before
                            // filling, and the brush is adjusted with the same factors.
                            pg.transform(new Matrix(posibleDimensionCorrectionX, 0, 0,
                                posibleDimensionCorrectionY, 0, 0));
                            brush.translateOrdered(posibleDimensionCorrectionX, posibleDimensionCorrectionY, 1);
                            // Filling with the original texture on top of the backdrop composites
                            // the translucent image over what lies behind the group.
                            g.fillPath(brush, pg);

                            MemoryStream strm = new MemoryStream();
                            try
                            {
                                // Encoded with the same format code as the original image.
                                compressedFrame.saveToStream(strm, bitmap.getFormatCode());

                                ShadingStream stream = new ShadingStream(BinaryUtils.readAllBytes(strm));
                                stream.setAlpha(shading.getAlpha());

                                // Scales the texture matrix by the inverse correction so the
                                // enlarged image maps back onto the original area; a factor of 2
                                // scales it by 0.5.
                                shading.getMatrix().scale(1.0f / posibleDimensionCorrectionX, 1.0f / posibleDimensionCorrectionY, 0);
                                stream.setMatrix(shading.getMatrix());
                                stream.setBounds(shading.getBounds());

                                // Alpha and bounds were carried over, so the group keeps its
                                // placement and now shows the composited image.
                                group.setBrush(stream);
                            }
                            finally
                            {
                                if (strm != null)
                                {
                                    strm.dispose();
                                }
                            }
                        }
                        finally
                        {
                            if (g != null)
                            {
                                g.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (compressedFrame != null)
                        {
                            compressedFrame.dispose();
                        }
                    }
                }
                finally
                {
                    if (targetG != null)
                    {
                        targetG.dispose();
                    }
                }
            }
            finally
            {
                if (targetBitmap != null)
                {
                    targetBitmap.dispose();
                }
            }
        }
        finally
        {
            if (bitmap != null)
            {
                bitmap.dispose();
            }
        }
    }

    /**
     * Replaces a semi-transparent solid fill with an image of that fill already blended over the
     * scene behind it.
     */
    private void renderBitmapShape(ShapeGroup group)
    {
        // Bounds of the flattened group in points; they set both the crop rectangle and where the
        // image is placed.
        RectangleF bounds = new PathFlattener().flatten(group).copy();

        Drawable node = group;
        while (node.getParent() != null)
            node = node.getParent();

        AnnotationNode root = ValueConverter.cast(node, AnnotationNode.class);

        Bitmap targetBitmap = new Bitmap(root.getWidth(), root.getHeight());
        try
        {
            Graphics2 targetG = Graphics2.create(targetBitmap);
            try
            {
                // Cleared to transparent so pixels that nothing covers stay see-through in the
                // cropped image.
                targetG.clear(Color2.transparent(), new Rectangle2(Point2.ZERO.copy(), targetBitmap.getSize().copy()));

                this.targetShape = group;
                // The first pass draws the scene up to the group. After the stop point is reset, a
                // second pass draws the group itself on the same surface, blending its translucent
                // fill into the backdrop.
                draw(root, targetG);

                this.suppressed = false;
                this.targetShape = null;

                draw(group, targetG);

                Matrix m = new Matrix();
                // 96/72 converts points to pixels.
                m.scale(96.0f / 72, 96.0f / 72);
                PointF[] pps = {bounds.getSize().toPointF()};
                m.transformPointsF(pps);

                // Pixel sizes are rounded up so the crop covers partial pixels: a 30.375-point
                // width is 40.5 pixels and becomes 41.
                int cropWidth = (int)MathHelper.ceil(pps[0].getX());
                int cropHeight = (int)MathHelper.ceil(pps[0].getY());

                // Relative rounding error, which is zero or negative; for 40.5 rounded up to 41 it
                // is -0.5/40.5, about -0.0123.
                float cropWidthScale = (pps[0].getX() - cropWidth) / pps[0].getX();
                float cropHeightScale = (pps[0].getY() - cropHeight) / pps[0].getY();

                Bitmap dstImage = new Bitmap(cropWidth, cropHeight);
                try
                {
                    Graphics2 g = Graphics2.create(dstImage);
                    try
                    {
                        MemoryStream strm = new MemoryStream();
                        try
                        {
                            Matrix matrix = g.getTransform();

                            // Shifts the root-sized render so that the group's top-left corner,
                            // converted to pixels, lands at the origin of the crop.
                            PointF[] pp = {bounds.getLocation()};
                            m.transformPointsF(pp);

                            matrix.translate3(-pp[0].getX(), -pp[0].getY());
                            g.setTransform(matrix);

                            g.drawImage(targetBitmap, 0, 0);

                            ImageEncoder.encode(dstImage, strm, 100);

                            ShadingStream stream = new ShadingStream(strm.getBuffer());
                            // Places the image at the group's location in points.
                            stream.getMatrix().translate(bounds.getX(), bounds.getY());

                            Matrix cropScale = new Matrix();
                            // Scales pixels back to points with 0.75, reduced by the rounding
                            // error so the rounded-up image spans close to the exact bounds. For
                            // example, 41 pixels times 0.75 times (1 - 0.0123) is about 30.37
                            // points, against the original 30.375.
                            cropScale.scale(0.75f + 0.75f * cropWidthScale, 0.75f + 0.75f * cropHeightScale);
                            stream.getMatrix().multiply(MatrixFormatter.fromNativeMatrix(cropScale));

                            group.setBrush(stream);
                        }
                        finally
                        {
                            if (strm != null)
                            {
                                strm.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (g != null)
                        {
                            g.dispose();
                        }
                    }
                }
                finally
                {
                    if (dstImage != null)
                    {
                        dstImage.dispose();
                    }
                }
            }
            finally
            {
                if (targetG != null)
                {
                    targetG.dispose();
                }
            }
        }
        finally
        {
            if (targetBitmap != null)
            {
                targetBitmap.dispose();
            }
        }
    }

    /**
     * Renders the scene up to and including the frame, crops the frame's area and resamples it to
     * the pixel size of the frame's own image. The frame is left unchanged and a new node is
     * returned.
     */
    public ShapeNode createRasterFrame(ShapeNode frame)
    {
        this.sourceFrame = frame;

        Drawable node = frame;
        while (node.getParent() != null)
            node = node.getParent();

        AnnotationNode root = ValueConverter.cast(node, AnnotationNode.class);

        RectangleF imageSourceBounds = new RectangleF();

        {
            // Decodes the frame's image only to read its pixel dimensions, which become the size
            // of the returned image.
            MemoryStream sourceStream = new MemoryStream(frame.getImageData());
            try
            {
                AbstractRasterImage sourceImage = AbstractRasterImage.fromStream(sourceStream);
                try
                {
                    imageSourceBounds = new RectangleF(0, 0,
                        sourceImage.getBoundsSize().getWidth(), sourceImage.getBoundsSize().getHeight());
                }
                finally
                {
                    if (sourceImage != null)
                    {
                        sourceImage.dispose();
                    }
                }
            }
            finally
            {
                if (sourceStream != null)
                {
                    sourceStream.dispose();
                }
            }
        }

        RectangleF bounds = frame.getBounds().copy();

        Bitmap targetBitmap = new Bitmap(root.getWidth(), root.getHeight());
        try
        {
            Graphics2 targetG = Graphics2.create(targetBitmap);
            try
            {
                // Draws everything up to and including the frame, after which visitShapeRef
                // suppresses the rest. The flag and frame are then reset so that later calls start
                // fresh.
                draw(root, targetG);
                this.suppressed = false;
                this.sourceFrame = null;

                int croppedWidth = 0;
                int croppedHeight = 0;

                // The crop is the frame size, clamped to the root's transformed size and rounded
                // to whole pixels.
                croppedWidth = UnitConverter.pointsToPixelsRounded(
                    MathHelper.min(frame.getSize().getWidth(), root.getTransformedWidth()));
                croppedHeight = UnitConverter.pointsToPixelsRounded(
                    MathHelper.min(frame.getSize().getHeight(), root.getTransformedHeight()));

                Bitmap croppedBitmap = new Bitmap(croppedWidth, croppedHeight);
                try
                {
                    Graphics2 croppedG = Graphics2.create(croppedBitmap);
                    try
                    {
                        croppedG.setQuality(3);
                        croppedG.setOpacity(1.0f);

                        // Moves the frame's location to the origin, then applies the inverse of
                        // the transform targetG holds after drawing, so the root-sized bitmap is
                        // offset to the frame's position.
                        croppedG.translate(-bounds.getLocation().getX(), -bounds.getLocation().getY());

                        Matrix m = targetG.getTransform();
                        m.invert();
                        croppedG.transform(m);

                        croppedG.drawImage(targetBitmap, PointF.Zero.copy());
                    }
                    finally
                    {
                        if (croppedG != null)
                        {
                            croppedG.dispose();
                        }
                    }

                    Bitmap scaledBitmap = new Bitmap((int)imageSourceBounds.getWidth(), (int)imageSourceBounds.getHeight());
                    try
                    {
                        Graphics2 scaledG = Graphics2.create(scaledBitmap);
                        try
                        {
                            scaledG.setQuality(3);
                            scaledG.setOpacity(1.0f);

                            // Resamples the crop toward the source image's pixel size, using
                            // ratios of the source dimensions to values that UnitConverter derives
                            // from the frame bounds and 96.
                            scaledG.scaleBy(imageSourceBounds.getWidth() / UnitConverter.max(bounds.getWidth(), 96.0),
                                imageSourceBounds.getHeight() / UnitConverter.maxOf(bounds.getHeight(), 96.0));
                            scaledG.clearWith(ColorValue.transparent().toColor());
                            scaledG.drawImage(croppedBitmap, PointF.Zero.copy());
                        }
                        finally
                        {
                            if (scaledG != null)
                            {
                                scaledG.dispose();
                            }
                        }

                        MemoryStream strm = new MemoryStream();
                        try
                        {
                            // The result is encoded as JPEG, and the stream is rewound before its
                            // buffer is handed to the new node.
                            scaledBitmap.saveToStreamWithFormat(strm, ImageFormat.jpeg());
                            strm.seek(0, 0);

                            // The new node reuses the frame's id, size flags, style and name and
                            // receives the frame's transform, so it differs from the frame only in
                            // its image data.
                            ShapeNode rasterFrame = new ShapeNode(frame.getDescriptor().getId(),
                                frame.getSize().getFlags(), strm.getBuffer(), frame.getStyle(), frame.getName());

                            rasterFrame.applyTransform(frame.getTransform());

                            return rasterFrame;
                        }
                        finally
                        {
                            if (strm != null)
                            {
                                strm.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (scaledBitmap != null)
                        {
                            scaledBitmap.dispose();
                        }
                    }
                }
                finally
                {
                    if (croppedBitmap != null)
                    {
                        croppedBitmap.dispose();
                    }
                }
            }
            finally
            {
                if (targetG != null)
                {
                    targetG.dispose();
                }
            }
        }
        finally
        {
            if (targetBitmap != null)
            {
                targetBitmap.dispose();
            }
        }
    }
}

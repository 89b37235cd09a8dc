/*
 * Flattens parts of a document tree into bitmaps so that translucent fills and whole pages can be
 * replaced by plain images. handleFill works on a path whose brush is a solid colour that is not
 * fully opaque, or an image with alpha and content. It renders the page beneath that path and
 * swaps the path's brush for an image brush holding the composited result. renderPage does the
 * same for one page and returns a new page item carrying a JPEG. Both use the inherited render
 * walk and the done flag: the visit overrides stop once the target path or page is reached, and
 * each entry point clears done and its target afterwards so the next walk runs fully.
 */
package com.belvovio.parser.internal.vendor.graphics.core.render.fill;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.BoundsBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.vendor.graphics.core.render.element.Element;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.Spacer;
import com.belvovio.parser.internal.c.a.i.t.element.TextList;
import com.belvovio.parser.internal.c.a.i.t.element.TextNode;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.element.TextStyle2;
import com.belvovio.parser.internal.vendor.graphics.core.render.visitors.DrawingRecorder;
import com.belvovio.parser.internal.vendor.graphics.core.render.visitors.PaintEngine;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.drawing.convert.ImageSize;
import com.belvovio.parser.internal.drawing.convert.BrushFactory;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.bitmap.BrushCache;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.bitmap.PatternPainter;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.vendor.graphics.core.render.drawing.RenderContext;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.vendor.graphics.core.render.codecs.HatchWriter;

/**
 * Holds its target page or path in fields between a render call and the reset that follows it, so
 * calls on one instance must not overlap.
 */
class PatternPaintEngine extends PaintEngine {
    /**
     * Page after which the walk stops; it is set only while renderPage draws its first bitmap, and
     * null otherwise.
     */
    private PageItem page;
    /**
     * Path at which the walk stops; tileBrush and rasterizeFillPath set it around their page
     * render and clear it right after.
     */
    private CompositePath targetPath;
    /**
     * Once true, every override below returns at once, except the endVisit of a path whose visit
     * has already run.
     */
    private boolean done;

    /**
     * Set when a path's visit runs and cleared in its endVisit, so the target path, which sets
     * done inside its own visit, still gets its matching base endVisit.
     */
    boolean fillPending;

    @Override
    public void visit(Element element)
    {
        // The same guard is repeated in each override, so nothing after the target is passed on to
        // the base walk.
        if (done)
            return;

        super.visit(element);
    }

    @Override
    public void endVisit(Canvas canvas)
    {
        if (done)
            return;

        super.endVisit(canvas);
    }

    @Override
    public void visit(Canvas canvas)
    {
        if (done)
            return;

        super.visit(canvas);
    }

    @Override
    public void visit(TextList textNode)
    {
        if (done)
            return;

        super.visit(textNode);
    }

    @Override
    public void visit(Spacer spacer)
    {
        if (done)
            return;

        super.visit(spacer);
    }

    @Override
    public void visit(TextStyle2 textNode)
    {
        if (done)
            return;

        super.visit(textNode);
    }

    @Override
    public void visit(TextRun textNode)
    {
        if (done)
            return;

        super.visit(textNode);
    }

    @Override
    public void visit(TextNode textNode)
    {
        if (done)
            return;

        super.visit(textNode);
    }

    @Override
    public void startVisit(PageSize pageSize)
    {
        if (done)
            return;

        super.startVisit(pageSize);
    }

    @Override
    public void endVisit(PageSize pageSize)
    {
        if (done)
            return;

        super.endVisit(pageSize);
    }

    @Override
    public void endVisit(CompositePath path)
    {
        // Lets the endVisit of a path through even after done is set, as long as that path's visit
        // ran; any later path is already blocked by the guard in visit.
        if (done && !fillPending)
            return;

        fillPending = false;

        super.endVisit(path);
    }

    @Override
    public void endVisit(FigurePath node)
    {
        if (done)
            return;

        super.endVisit(node);
    }

    @Override
    public void visit(FigurePath node)
    {
        if (done)
            return;

        super.visit(node);
    }

    @Override
    public void visit(CompositePath node)
    {
        if (done)
            return;

        // Done is set before super is called, so the target's own visit runs but its figures and
        // segments, whose visits check done, are skipped; the page render therefore draws what
        // comes before the target but not the target's geometry.
        if (node == targetPath)
            done = true;

        fillPending = true;

        super.visit(node);
    }

    @Override
    public void visit(PolyLineSegment node)
    {
        if (done)
            return;

        super.visit(node);
    }

    @Override
    public void visit(ColorElement node)
    {
        if (done)
            return;

        super.visit(node);
    }

    @Override
    public void visit(PageItem value)
    {
        if (done)
            return;

        super.visit(value);

        // Done is set only after super.visit, so the target page itself is drawn and only content
        // after it is skipped.
        if (value == page)
            done = true;
    }

    /**
     * Entry point for one path: it returns with the brush unchanged on a null node, a null brush
     * or a brush that fails hasVisiblePaint, and otherwise replaces the brush by type.
     */
    public void handleFill(CompositePath node) {
        if (node == null)
            return;

        if (node.getBrush() == null)
            return;

        // Fully opaque solid fills and image brushes without alpha or content keep their original
        // brush.
        if (!hasVisiblePaint(node.getBrush()))
            return;

        // 0: solid brush, 2: image brush
        if (node.getBrush().getType() == 0)
            rasterizeFillPath(node);
        else if (node.getBrush().getType() == 2)
            tileBrush(node);
    }

    /**
     * Example: a solid brush with alpha 128 gives true and one with alpha 255 gives false; any
     * brush type other than 0 and 2 gives false.
     */
    private static boolean hasVisiblePaint(Brush brush) {
        switch (brush.getType())
        {
            case 0:
                SolidBrush solidBrush = (SolidBrush) brush;
                return solidBrush.getColor().getAlpha() != 255;
            case 2:
                ImageBrush imageBrush = (ImageBrush) brush;
                ImageSize imageSize = new ImageSize(imageBrush.getData());
                // The image is decoded into a temporary ImageSize only to inspect it; the finally
                // disposes it on both return paths.
                try
                {
                    if (!ImageBase.isAlphaPixelFormat(imageSize.getImage().getPixelFormat2()))
                        return false;

                    return imageSize.render(false, false).hasContent();
                }
                finally
                {
                    imageSize.dispose();
                }

            default:
                return false;
        }
    }

    private void tileBrush(CompositePath node) {
        ImageBrush source = (ImageBrush) node.getBrush();
        ImageSize imageSource = new ImageSize(source);
        try
        {
            // Repeats the alpha and content checks, this time on an ImageSize built from the brush
            // itself; if either fails, the brush is left as it is.
            if (!ImageBase.isAlphaPixelFormat(imageSource.getImage().getPixelFormat2()))
                return;

            if (!imageSource.render(false, false).hasContent())
                return;

            targetPath = node;

            // Walks up to the tree root, which the cast requires to be the PageSize, and sizes the
            // page bitmap from it.
            BaseNode root = node;
            while (root.getParent() != null)
                root = root.getParent();
            PageSize pageSize = TypeHelper.cast(root, PageSize.class);
            Bitmap pageImage = new Bitmap(pageSize.getWidthPixels(), pageSize.getHeightPixels());
            try
            {
                RenderContext g = RenderContext.create(pageImage);
                try
                {
                    // Draws the page up to the target path into pageImage; done and targetPath
                    // must be reset right after, or any later walk on this instance would stop at
                    // once.
                    render(pageSize, g);
                    done = false;
                    targetPath = null;
                    g.flush();
                    g.setQuality(3);
                    g.setAlpha(1.0f);


                    Matrix m = source.getTransform();
                    BlackColor matrix = MatrixConverter.convertMatrix(node.getTransform());
                    BlackColor transform = MatrixConverter.convertMatrix(m);

                    // The inverted node and brush transforms map page space back into brush space,
                    // both for the page capture and for the path.
                    matrix.invert();
                    transform.invert();

                    float scale = 0.75f;
                    
                    DrawingRecorder recorder = new DrawingRecorder();
                    node.accept(recorder);
                    GraphicsPath path = recorder.getPath();
                    
                    // The path is moved into brush space and scaled by 0.75; the pen gets the same
                    // two transforms so its pattern lines up with the path.
                    path.transform(transform);
                    path.transform(new BlackColor(scale, 0.0f, 0.0f, scale, 0.0f, 0.0f));
                    
                    PatternPainter pen = (PatternPainter) BrushFactory.createBrush(node.getBrush());
                    pen.multiplyTransform(transform);
                    pen.multiplyTransform(new BlackColor(scale, 0.0f, 0.0f, scale, 0.0f, 0.0f));
                    
                    float minX = 0;
                    float minY = 0;
                    float maxX = 0;
                    float maxY = 0;

                    // Finds the bounding box of the path's points; with no points all four bounds
                    // stay 0, which gives a zero-sized capture.
                    FloatPoint[] points = path.getPoints();

                    int pointCount = path.getPointCount();
                    if (pointCount > 0)
                    {
                        minX = points[0].getX();
                        minY = points[0].getY();
                        maxX = minX;
                        maxY = minY;
                    }

                    for (int i = 0; i < pointCount; i++)
                    {
                        FloatPoint p = points[i];
                        if (minX > p.getX())
                            minX = p.getX();
                        if (minY > p.getY())
                            minY = p.getY();

                        if (maxX < p.getX())
                            maxX = p.getX();
                        if (maxY < p.getY())
                            maxY = p.getY();
                    }

                    // Multiplying by 4/3 undoes the 0.75 scale applied above, giving the bounds at
                    // unscaled brush-space size.
                    float left = minX * 4.0f / 3.0f;
                    float right = maxX * 4.0f / 3.0f;
                    float top = minY * 4.0f / 3.0f;
                    float bottom = maxY * 4.0f / 3.0f;

                    // Product of elements 0 and 3 of both inverted matrices, times 0.75; for
                    // example 0.5 and 0.5 give 0.5*0.5*0.75 = 0.1875.
                    float captureScaleX = MathHelper.abs(transform.getElements()[0] * matrix.getElements()[0] * 0.75f);
                    float captureScaleY = MathHelper.abs(transform.getElements()[3] * matrix.getElements()[3] * 0.75f);

                    // A factor below 1 is replaced by its reciprocal, so the capture is enlarged
                    // and never shrunk: 0.1875 becomes about 5.33, while 1.5 or 0 become 1.
                    captureScaleX = captureScaleX != 0 ? (captureScaleX < 1 ? 1 / captureScaleX : 1) : 1;
                    captureScaleY = captureScaleY != 0 ? (captureScaleY < 1 ? 1 / captureScaleY : 1) : 1;

                    // Capture size in pixels, for example a span of 40 with factor 5.33 gives
                    // about 213.
                    int width = TypeHelper.toInt((right - left) * captureScaleX);
                    int height = TypeHelper.toInt((bottom - top) * captureScaleY * 1.0f);
                    ImageSize imageSize = new ImageSize(width, height);
                    try
                    {
                        RenderContext newG = RenderContext.create(imageSize.getImage());
                        try
                        {
                            newG.setQuality(3);
                            newG.setAlpha(1.0f);

                            newG.translate(-1.0f, 0.0f);

                            // Draws the page bitmap through the inverted transforms, the 0.75
                            // scale and the capture factors, so the capture holds the area under
                            // the path at enlarged resolution.
                            newG.setTransform(transform);
                            newG.setTransform(matrix);
                            newG.scale(0.75f, 0.75f, 1);
                            newG.scale(captureScaleX, captureScaleY, 1);

                            newG.drawImage(pageImage, 0, 0);

                            newG.flush();

                            // The path and pen are scaled by the same capture factors so the fill
                            // covers the enlarged capture exactly.
                            path.transform(new BlackColor(captureScaleX, 0.0f, 0.0f, captureScaleY, 0.0f, 0.0f));
                            pen.translateWith(captureScaleX, captureScaleY, 1);

                            newG.fillPath(pen, path);

                            MemoryStream stream = new MemoryStream();
                            try
                            {
                                // Encoded in the source image's format, so the new brush uses the
                                // same image format as the original.
                                imageSize.save(stream, imageSource.getFormat());

                                ImageBrush imageBrush = new ImageBrush(CommonUtils.toBytes(stream));
                                imageBrush.setOffset(source.getOffset());
                                // Scaling by the reciprocal capture factors shrinks the enlarged
                                // image back on the page; a factor of 5.33 becomes 0.1875 here.
                                source.getTransform().scale(1.0f / captureScaleX, 1.0f / captureScaleY, 0);

                                imageBrush.setTransform(source.getTransform());
                                imageBrush.setIndex(source.getIndex());

                                // The result of tileBrush is this replacement; the node now
                                // carries the composited image instead of its translucent one.
                                node.setBrush(imageBrush);
                            }
                            finally
                            {
                                stream.dispose();
                            }
                        }
                        finally
                        {
                            newG.dispose();
                        }
                    }
                    finally
                    {
                        imageSize.dispose();
                    }
                }
                finally
                {
                    g.dispose();
                }
            }
            finally
            {
                pageImage.dispose();
            }
        }
        finally
        {
            imageSource.dispose();
        }
    }

    /**
     * Flattens a translucent solid fill: fills the background, draws the page up to the path,
     * draws the path on top, crops the result to the path's bounds and turns it into an image
     * brush.
     */
    private void rasterizeFillPath(CompositePath node) {
        BoundsBuilder builder = new BoundsBuilder();
        // Bounds of the path in page units, used both to crop the bitmap and to place the new
        // brush.
        Rectangle3 curclip = builder.build(node);

        BaseNode root = node;
        while (root.getParent() != null)
            root = root.getParent();

        PageSize pageSize = TypeHelper.cast(root, PageSize.class);
        Bitmap bitmap = new Bitmap(pageSize.getWidthPixels(), pageSize.getHeightPixels());
        try
        {
            RenderContext g = RenderContext.create(bitmap);
            try
            {
                // Covers the whole bitmap with the alternate brush before drawing, so areas the
                // page does not paint hold that brush instead of empty pixels.
                g.fillRegion(BrushCache.getAlternateBrush(), new Rectangle2(IntPoint.ORIGIN, bitmap.getSize()));

                targetPath = node;
                render(pageSize, g);
                done = false;
                targetPath = null;

                // The page walk skipped the target's geometry, so the node is rendered alone with
                // done cleared to paint the path over the composited background.
                render(node, g);

                BlackColor pageTransform = new BlackColor();
                // The 4/3 scale turns page-unit sizes and positions into bitmap pixels; it is the
                // inverse of the 0.75 applied to the brush below.
                pageTransform.scale(1.3333334f, 1.3333334f);

                FloatPoint[] size = new FloatPoint[]{curclip.getSize().copy()};
                pageTransform.transformPoints(size);

                // Rounding up makes the crop cover partial pixels; for example a width of 10.5
                // gives gx 11 and ex = -0.5/10.5, about -0.048.
                int gx = TypeHelper.toInt(MathHelper.ceiling((double) size[0].getX()));
                int gy = TypeHelper.toInt(MathHelper.ceiling((double) size[0].getY()));

                float ex = (size[0].getX() - gx) / size[0].getX();
                float ey = (size[0].getY() - gy) / size[0].getY();

                Bitmap patternImage = new Bitmap(gx, gy);
                try
                {
                    RenderContext g2 = RenderContext.create(patternImage);
                    try
                    {
                        MemoryStream stream = new MemoryStream();
                        try
                        {
                            BlackColor m = g2.getMatrix();
                            FloatPoint[] location = new FloatPoint[]{curclip.getLocation()};
                            pageTransform.transformPoints(location);
                            // Translating by the negative pixel location puts the clip's top-left
                            // corner at the origin, so drawing the page bitmap crops it to the
                            // clip.
                            m.translate(-location[0].getX(), -location[0].getY());
                            g2.multiplyTransform(m);
                            g2.drawImage(bitmap, 0, 0);

                            // The cropped pattern is encoded through HatchWriter with the argument
                            // 100, and its bytes become the new brush.
                            HatchWriter.write(patternImage, stream, 100);

                            ImageBrush brush = new ImageBrush(stream.toArray());
                            // Places the brush at the clip origin in page units, undoing the crop
                            // offset.
                            brush.getTransform().translate(curclip.getX(), curclip.getY());

                            BlackColor matrix = new BlackColor();
                            // The 0.75 factor maps pixels back to page units and ex removes the
                            // rounding growth; 11 pixels at 0.75*(1-0.048), about 0.714, span
                            // about 7.86 units, which is the 7.875 units of the 10.5-pixel width.
                            matrix.scale(0.75f + 0.75f * ex, 0.75f + 0.75f * ey);
                            brush.getTransform().multiply(MatrixConverter.convertFromMatrix(matrix));

                            node.setBrush(brush);
                        }
                        finally
                        {
                            stream.dispose();
                        }
                    }
                    finally
                    {
                        g2.dispose();
                    }
                }
                finally
                {
                    patternImage.dispose();
                }
            }
            finally
            {
                g.dispose();
            }
        }
        finally
        {
            bitmap.dispose();
        }
    }

    /**
     * Draws the walk up to and including the page into a page-sized bitmap, crops it to the page's
     * view and scales it to the pixel size of the page's own image. It encodes the result as a
     * JPEG and returns a new page item.
     */
    public PageItem renderPage(PageItem page)
    {
        this.page = page;

        BaseNode root = page;
        while (root.getParent() != null)
            root = root.getParent();

        PageSize pageSize = TypeHelper.cast(root, PageSize.class);

        // The page's image data is decoded only to read its pixel dimensions, which set the size
        // of the output.
        MemoryStream stream = new MemoryStream(page.getData());
        Rectangle3 pageClip;
        try
        {
            ImageBase img = ImageBase.load(stream);
            try
            {
                pageClip = new Rectangle3(0.0f, 0.0f, img.getSize().getWidth(), img.getSize().getHeight());
            }
            finally
            {
                img.dispose();
            }
        }
        finally
        {
            stream.dispose();
        }

        Rectangle3 clip = page.createView();

        Bitmap bitmap = new Bitmap(pageSize.getWidthPixels(), pageSize.getHeightPixels());
        try
        {
            RenderContext g = RenderContext.create(bitmap);
            try
            {
                // With this.page set, visit(PageItem) sets done after drawing this page, so later
                // pages are not drawn; the two fields are then reset for the next walk.
                render(pageSize, g);
                done = false;
                this.page = null;

                // The intermediate canvas uses the larger of the page layout and the page size in
                // each dimension, converted from points to pixels.
                int w = UnitConverter.pointsToPixelsInt(MathHelper.max(page.getLayout().getWidth(), pageSize.getWidth()));
                int h = UnitConverter.pointsToPixelsInt(MathHelper.max(page.getLayout().getHeight(), pageSize.getHeight()));
                Bitmap rotatedImage = new Bitmap(w, h);
                try
                {
                    RenderContext newG = RenderContext.create(rotatedImage);
                    try
                    {
                        newG.setQuality(3);
                        newG.setAlpha(1.0f);


                        newG.translate(-clip.getLocation().getX(), -clip.getLocation().getY());
                        BlackColor pageMatrix = g.getMatrix();
                        pageMatrix.setIdentity();
                        newG.setTransform(pageMatrix);
                        newG.drawImage(bitmap, FloatPoint.ORIGIN);
                    }
                    finally
                    {
                        newG.dispose();
                    }
                    Bitmap toSaveImage = new Bitmap(TypeHelper.toInt(pageClip.getWidth()), TypeHelper.toInt(pageClip.getHeight()));
                    try
                    {
                        newG = RenderContext.create(toSaveImage);
                        try
                        {
                            newG.setQuality(3);
                            newG.setAlpha(1.0f);

                            // Scales the view's pixel size at 96 DPI to the output size; for
                            // example an output 1200 pixels wide and a view 450 points wide (600
                            // pixels) give a factor of 2.
                            newG.scale(pageClip.getWidth() / UnitConverter.pointsToPixelsAtDpi(clip.getWidth(), 96.0),
                                    pageClip.getHeight() / UnitConverter.pointsToPixelsIntAtDpi(clip.getHeight(), 96.0)
                            );

                            newG.setColor(Color2.getPreset164());
                            newG.drawImage(rotatedImage, FloatPoint.ORIGIN);
                        }
                        finally
                        {
                            newG.dispose();
                        }

                        MemoryStream newStream = new MemoryStream();
                        try
                        {
                            // A JPEG carries no alpha channel, so the colour set before drawing
                            // decides what fills any area the drawn image leaves open.
                            toSaveImage.save(newStream, ImageFormat.getJpeg());
                            newStream.seek(0L, 0);

                            // The new page item copies the owner, layout, resources, extra info
                            // and link from the input page, and only its image data is replaced.
                            PageItem renderedPage = new PageItem(page.getOwner(), page.getLayout(), newStream.toArray(), page.getResources(), page.getExtraInfo());
                            renderedPage.setLink(page.getLink());

                            return renderedPage;
                        }
                        finally
                        {
                            newStream.dispose();
                        }
                    }
                    finally
                    {
                        toSaveImage.dispose();
                    }
                }
                finally
                {
                    rotatedImage.dispose();
                }
            }
            finally
            {
                g.dispose();
            }
        }
        finally
        {
            bitmap.dispose();
        }
    }
}

/*
 * Rebuilds a visited page tree into a new tree of output nodes, converting coordinates so that y
 * runs down from the page top (y becomes pageHeight minus y). transformStack holds the open output
 * containers: visitPage pushes the new page root, each group, shape and section is copied,
 * attached under the current top and pushed, and the matching end call pops it. Leaf objects are
 * attached to the current top as they are, while text runs and rasterized images go straight to
 * currentPage. matrixStack and clipStack track the open groups' transforms and clip rectangles,
 * which text clipping and image placement read. Call buildPage to run a page; it expects the page
 * root to be the last item left on transformStack.
 */
package com.aspose.htmlimport;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.Filter;
import com.aspose.slides.drawing.geometry.GlyphRun;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.diagram.geometry.NamedPoint;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.drawing.geometry.StateObject;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.drawing.geometry.bounds.BoundsCollector;

import java.util.Iterator;

/**
 * Visitor whose callbacks arrive in tree order; each begin callback that pushes onto a stack has
 * an end callback that pops it.
 */
public class PageRenderer extends Visitor
{
    /**
     * Starts with empty stacks, retries allowed, vector (non-rasterized) image output and the
     * element id counter at zero.
     */
    public PageRenderer()
    {
        this.transformStack = new Stack();
        this.matrixStack = new Stack();
        this.retryOnFailure = true;
        this.currentPage = null;
        this.pageContent = null;
        this.clipStack = new Stack();
        this.rasterized = false;
        this.elementCounter = 0;
    }

    public boolean getRasterized()
    {
        return rasterized;
    }

    public void setRasterized(boolean value)
    {
        rasterized = value;
    }

    /**
     * Open output containers; the top one receives the children of whatever is being visited.
     */
    private Stack transformStack;
    /**
     * Transforms of the open groups, one entry per group (identity when a group has none), so
     * endGroup's pop always matches visitGroup's push.
     */
    private Stack matrixStack;
    /**
     * Read by visitText: when getHidden() is true and the run carries its own font, that font is
     * used instead of a system font looked up by name.
     */
    public RenderState options;
    /**
     * Height of the current page, used by every y flip; set in visitPage.
     */
    private float pageHeight;
    /**
     * Lets createBitmapWithRetry shrink and retry after an allocation failure; when false the
     * first failure is rethrown.
     */
    public boolean retryOnFailure;
    /**
     * Root of the page being built; text runs and rasterized images are added here, not to the top
     * of transformStack.
     */
    public AnnotationNode currentPage;
    private Filter pageContent;
    /**
     * Clip rectangles of the open groups that have a clip, already transformed into page space.
     */
    private Stack clipStack;
    /**
     * When true, images are redrawn into bitmaps by renderImage instead of being wrapped in flip
     * groups.
     */
    private boolean rasterized;
    /**
     * Source of element ids; reset at each page, so ids restart per page.
     */
    private int elementCounter;
    /**
     * Shrink factor per retry: a 900 x 600 bitmap becomes 600 x 400, then 400 x 266 after
     * truncation.
     */
    private static final float scaleStep = 2.0f / 3.0f;

    public AnnotationNode buildPage(AnnotationNode page)
    {
        // The visit that follows fills transformStack; after it the only item left should be the
        // page root pushed by visitPage.
        pageContent = new Filter();
        page.accept(this);
        AnnotationNode result = ValueConverter.cast(transformStack.pop(), AnnotationNode.class);
        // A null result after the cast raises an error instead of returning a page.
        if (result == null)
            throw new ArgumentException("Structure of ApsPage object is not valid");

        return result;
    }

    @Override
    public void visitPage(AnnotationNode obj)
    {
        // Ids restart at 1 for each page.
        elementCounter = 0;
        // The new root copies only the transform and height; content is added by later callbacks.
        currentPage = new AnnotationNode(obj.getTransform(), obj.getHeight());
        transformStack.push(currentPage);
        // Stored before any child is visited, since every y flip depends on it.
        pageHeight = obj.getHeight();
    }

    @Override
    public void visitPageEnd(AnnotationNode obj)
    {
    }

    /**
     * An empty rectangle means no clip is active; visitText then keeps every run.
     */
    private RectangleF currentClip()
    {
        // The top entry is the clip of the innermost clipped group.
        if (clipStack.size() > 0)
        {
            return (RectangleF)clipStack.peek();
        }
        else
        {
            return RectangleF.EMPTY;
        }
    }

    @Override
    public void visitGroup(Canvas obj)
    {
        if (obj.getClip() != null)
        {
            // The clip's bounds are measured, then moved into page space with the transforms of
            // the enclosing groups; this group's own transform is not yet on matrixStack.
            BoundsCollector bc = new BoundsCollector();
            obj.getClip().accept(bc);
            RectangleF groupClip = bc.getBounds().transform(MatrixFormatter.toNativeMatrix(currentMatrix())).clone();
            clipStack.push(groupClip.clone());
        }

        // A group holding a single image gets a transform that maps the unit square onto the image
        if (obj.getTransform() != null && !rasterized && obj.getChildCount() == 1 && obj.getChild(0) instanceof ShapeNode)
        {
            ShapeNode shape = ValueConverter.cast(obj.getChild(0), ShapeNode.class);
            // Example for a 200 x 100 image: the matrix (0.005, 0, 0, -0.01, 0, 1) sends (0,0) to
            // (0,1) and (200,100) to (1,0), i.e. into the unit square with y flipped; the page
            // flip is combined next with the other order.
            obj.getTransform().multiplyWithOrder(new Matrix(1.0f / shape.getSize().getWidth(), 0.0f, 0.0f, -1.0f / shape.getSize().getHeight(), 0.0f, 1.0f), 0);
            obj.getTransform().multiplyWithOrder(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight), 1);
        }

        // Pushes identity when the group has no transform, so matrixStack stays one entry per open
        // group.
        matrixStack.push(obj.getTransform() != null ? obj.getTransform() : new Matrix(1, 0, 0, 1, 0, 0));
        // The copy keeps transform and clip; the source group's children reach it through later
        // callbacks, which add to it while it is on top of transformStack.
        Canvas group = new Canvas();
        group.setTransform(obj.getTransform());
        group.setClip(obj.getClip());
        ((StateObject)transformStack.peek()).addChild(group);
        transformStack.push(group);
    }

    @Override
    public void endGroup(Canvas obj)
    {
        // Pops a clip only for groups that pushed one in visitGroup; the size check guards against
        // an empty stack.
        if (obj.getClip() != null && clipStack.size() > 0)
        {
            clipStack.pop();
        }

        if (matrixStack.size() > 0)
        {
            matrixStack.pop();
        }

        // Closes the output group so later siblings attach to its parent.
        transformStack.pop();
    }

    private Matrix currentMatrix()
    {
        // Starts from identity, so with no open groups the result is identity.
        Matrix result = new Matrix(1, 0, 0, 1, 0, 0);
        Iterator iterator = matrixStack.iterator();
        while (iterator.hasNext())
        {
            Matrix m = (Matrix)iterator.next();
            // Combines each open group's transform in the stack's iteration order.
            result.multiplyWithOrder(m, 1);
        }

        return result;
    }

    @Override
    public void visitText(ClipNode text)
    {
        // The run takes an id before any early return, so a skipped run still uses up a number.
        text.setId(IntConverter.toId(++elementCounter));
        if (text.getTransform() == null)
        {
            // With no transform the run only gets the page flip: at pageHeight 792 a y of 100
            // becomes 692.
            text.setTransform(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight));
        }
        else
        {
            // An existing transform gets a y mirror on one side and the page flip on the other.
            text.getTransform().multiplyWithOrder(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f), 0);
            text.getTransform().multiplyWithOrder(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight), 1);
        }

        Matrix transform = text.getTransform();
        // The run's offset mapped through the final transform is where output nodes are placed.
        PointF drawPoint = transform.transform(text.getOffset().clone()).clone();
        // The font size is scaled by the mean of the absolute x and y scales: with a = 2, d = -2
        // and size 10 the result is 20.
        float size = (MathHelper.abs(transform.getA()) + MathHelper.abs(transform.getD())) / 2.0f * text.getMetrics().getSize();
        TextMetrics metrics = null;

        if (options.getHidden() && text.getMetrics().getFont() != null)
        {
            metrics = new TextMetrics(size, text.getMetrics().getStyle(), text.getMetrics().getFont());
        }
        else
        {
            metrics = SystemFontLocator.getInstance().createMetrics(text.getMetrics().getFontName(), size, text.getMetrics().getStyle());
        }

        // A zero-size font emits nothing.
        if (metrics.getSize() == 0.0f)
            return;

        // The unrounded size is kept so the glyph width can later be corrected by the same amount.
        float prevSize = metrics.getSize();
        // Round the font size to the nearest half point
        if (RenderContext2.getInstance().getState().getAlign() != 1 || RenderContext2.getInstance().getState().getIndent() != 0)
        {
            // Worked cases: 10.2 becomes 10, 10.6 becomes 10.5, 10.8 becomes 11, and 0.1 becomes
            // 0.5 because a zero size is never set.
            float approxSize = (float)MathHelper.floor(metrics.getSize());
            if (metrics.getSize() - approxSize <= 0.25)
            {
                if (approxSize != 0.0f)
                    metrics.setSize(approxSize);
                else
                    metrics.setSize(0.5f);
            }
            else if (metrics.getSize() - approxSize <= 0.75)
            {
                metrics.setSize(approxSize + 0.5f);
            }
            else
                metrics.setSize(approxSize + 1.0f);
        }

        // Runs tagged "convertedFont" are laid out glyph by glyph; all others are emitted as one
        // node per run.
        boolean fontConverted = (text.getTag() == null ? false : text.getTag().equals("convertedFont"));

        // Taken once per run from the innermost clipped group.
        RectangleF clip = currentClip().clone();

        if (fontConverted)
        {
            if (text.getGlyphs() != null)
            {
                // Expects the text to have at least as many characters as the run has glyphs,
                // since both are indexed by i.
                GlyphRun glyphs = new GlyphRun(text.getGlyphs());
                float xSpacing = 0.0f;
                for (int i = 0; i < glyphs.getCount(); i++)
                {
                    PointF charPoint = drawPoint.clone();
                    float advance = 0.0f;
                    float charWidth = glyphs.getAdvance(i);
                    float rawCharWidth = text.getMetrics().measureBox(CharHelper.toString(text.getText().charAt(i))).getWidth();
                    advance = glyphs.getSpacing(i);
                    // Each character is placed at the run origin plus its own spacing and the
                    // advances of all earlier glyphs, both scaled by the absolute x scale.
                    PointF pt = new PointF(charPoint.getX() + MathHelper.abs(transform.getA() * advance) + MathHelper.abs(transform.getA() * xSpacing), charPoint.getY());
                    SizeF sz = metrics.measureBox(CharHelper.toString(text.getText().charAt(i))).clone();
                    // Width comes from the source metrics scaled by the absolute x scale; height
                    // comes from the rounded-size metrics.
                    SizeF sz2 = new SizeF(MathHelper.abs(transform.getA() * rawCharWidth), sz.getHeight());
                    if (sz2.getWidth() == 0.0f)
                    {
                        // A zero measured width falls back to the glyph advance, scaled without
                        // taking the absolute value.
                        sz2.setWidth(transform.getA() * charWidth);
                    }

                    if (!clip.isEmpty() && RectangleF.intersect(clip.clone(), new RectangleF(pt.clone(), sz2.clone())).isEmpty())
                    {
                        // Characters outside the clip are dropped but still advance the pen, so
                        // later characters keep their places.
                        xSpacing += charWidth;
                        continue;
                    }

                    // Spaces at least as wide as a normal space are skipped unless the text is justified
                    if (text.getText().charAt(i) == ' ' && !(sz2.getWidth() < metrics.measureChar(' ')) && !RenderContext2.getInstance().getState().getJustify())
                    {
                        xSpacing += charWidth;
                        continue;
                    }

                    // Each kept character becomes its own node on the page root, with its own id.
                    ClipNode ch = new ClipNode(metrics, text.getStyleIndex(), text.getDepth(), pt.clone(), CharHelper.toString(text.getText().charAt(i)), sz2.clone(), text.getPriority());
                    ch.setId(IntConverter.toId(++elementCounter));
                    ch.setExtra(text.getExtra());
                    currentPage.addChild(ch);

                    xSpacing += charWidth;
                }
            }
            else
            {
                // Without glyph data the whole run is measured with the rounded-size metrics.
                SizeF logicalSize = metrics.measureBox(text.getText()).clone();
                if (text.getSize().getWidth() == 0.0f || text.getSize().getHeight() == 0.0f)
                {
                    text.setSize(logicalSize.clone());
                }
                else
                {
                    // A declared size is replaced only when the measurement is more than twice as
                    // large: declared 50 x 10 and measured 120 x 12 gives 120 x 12, while measured
                    // 90 x 25 keeps the width and gives 50 x 25.
                    if (logicalSize.getWidth() / text.getSize().getWidth() > 2)
                    {
                        text.setSize(logicalSize.clone());
                    }
                    else if (logicalSize.getHeight() / text.getSize().getHeight() > 2)
                    {
                        text.setSize(new SizeF(text.getSize().getWidth(), logicalSize.getHeight()));
                    }
                }

                // A run lying wholly outside the active clip emits nothing.
                if (!clip.isEmpty() && RectangleF.intersect(clip.clone(), new RectangleF(drawPoint.clone(), text.getSize().clone())).isEmpty())
                    return;

                ClipNode txt = new ClipNode(metrics, text.getStyleIndex(), text.getDepth(), drawPoint.clone(), text.getText(), text.getSize().clone(), text.getPriority());
                txt.setId(IntConverter.toId(++elementCounter));
                txt.setExtra(text.getExtra());
                currentPage.addChild(txt);
            }
        }
        else
        {
            if (text.getGlyphs() != null)
            {
                GlyphRun glyphs = new GlyphRun(text.getGlyphs());
                float xSpacing = 0.0f;
                for (int i = 0; i < glyphs.getCount(); i++)
                {
                    float advance = 0.0f;
                    float charWidth = 0.0f;
                    // A positive glyph advance is used directly; otherwise the character is
                    // measured with the source metrics.
                    float z = glyphs.getAdvance(i);
                    if (z > 0.0f)
                        charWidth = z;
                    else
                        charWidth = text.getMetrics().measureBox(CharHelper.toString(text.getText().charAt(i))).getWidth();
                    float adv = glyphs.getSpacing(i);
                    if (adv != 0.0f)
                    {
                        // Spacing on the first glyph moves the run's start; spacing on the last
                        // glyph widens the run; spacing elsewhere is not counted.
                        if (i == 0)
                            drawPoint = new PointF(drawPoint.getX() + MathHelper.abs(transform.getA() * adv), drawPoint.getY());

                        if (i == glyphs.getCount() - 1)
                            charWidth += adv;
                    }

                    xSpacing += charWidth;
                }

                // Compensate the width for the rounding of the font size
                float ratio = 1.0f - (prevSize - metrics.getSize()) / metrics.getSize();
                SizeF logicalSize = metrics.measureBox(text.getText()).clone();
                // The run's width becomes the summed advances, scaled by the absolute x scale and
                // by the rounding ratio; the height comes from the rounded-size metrics.
                text.setSize(new SizeF(MathHelper.abs(transform.getA() * xSpacing * ratio), logicalSize.getHeight()));
            }
            else
            {
                // Same size rules as the converted-font branch: replace a zero size, or a side
                // measured more than twice as large.
                SizeF logicalSize = metrics.measureBox(text.getText()).clone();
                if (text.getSize().getWidth() == 0.0f || text.getSize().getHeight() == 0.0f)
                {
                    text.setSize(logicalSize.clone());
                }
                else
                {
                    if (logicalSize.getWidth() / text.getSize().getWidth() > 2)
                    {
                        text.setSize(logicalSize.clone());
                    }
                    else if (logicalSize.getHeight() / text.getSize().getHeight() > 2)
                    {
                        text.setSize(new SizeF(text.getSize().getWidth(), logicalSize.getHeight()));
                    }
                }
            }

            // Emitted when no clip is active or the run's box touches the clip.
            if (clip.isEmpty() || !RectangleF.intersect(clip.clone(), new RectangleF(drawPoint.clone(), text.getSize().clone())).isEmpty())
            {
                ClipNode txt = new ClipNode(metrics, text.getStyleIndex(), text.getDepth(), drawPoint.clone(), text.getText(), text.getSize().clone(), text.getPriority());
                txt.setId(IntConverter.toId(++elementCounter));
                txt.setExtra(text.getExtra());
                currentPage.addChild(txt);
            }
        }
    }

    @Override
    public void visitShape(ShapeGroup shape)
    {
        // The copy carries content, z order, brush, parent and transform; children are attached
        // later while it sits on transformStack.
        ShapeGroup s = new ShapeGroup(shape.getContent());
        s.setZOrder(shape.getZOrder());
        s.setBrush(shape.getBrush());
        s.setParent(shape.getParent());
        s.setTransform(shape.getTransform());
        if (s.getTransform() == null)
        {
            // An identity default lets the page flip below apply to shapes that had no transform.
            s.setTransform(new Matrix(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        }

        // Only the page flip is combined here; enclosing group transforms stay on the group nodes.
        s.getTransform().multiplyWithOrder(new Matrix(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, pageHeight), 1);
        ((StateObject)transformStack.peek()).addChild(s);
        transformStack.push(s);
    }

    @Override
    public void endShape(ShapeGroup obj)
    {
        // Balances the push in visitShape.
        transformStack.pop();
    }

    @Override
    public void visitSection(PathFigure section)
    {
        // A new path keeps only the closed flag; its contents arrive through later callbacks.
        PathFigure path = new PathFigure();
        path.setClosed(section.isClosed());
        ((StateObject)transformStack.peek()).addChild(path);
        transformStack.push(path);
    }

    @Override
    public void endSection(PathFigure section)
    {
        // Balances the push in visitSection.
        transformStack.pop();
    }

    @Override
    public void visitLeaf(PointSequence obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }

    @Override
    public void visitElement(CurveShape element)
    {
        ((StateObject)transformStack.peek()).addChild(element);
    }

    private Bitmap createBitmap(int width, int height, int pixelFormat, Matrix scale, int retryCount)
    {
        // One-element arrays act as out parameters, so the retry code can report the size it
        // finally used.
        int[] widthRef = {width};
        int[] heightRef = {height};
        Bitmap dst = createBitmapWithRetry(widthRef, heightRef, pixelFormat, retryCount);
        int newWidth = widthRef[0];
        int newHeight = heightRef[0];
        // The bitmap was shrunk while retrying: record the reduction
        if (newWidth != width || newHeight != height)
        {
            // The shrink ratio goes into the caller's matrix: 900 x 600 cut to 600 x 400 appends a
            // scale of about 0.667 on both axes.
            scale.append(new Matrix((float)newWidth / width, 0, 0, (float)newHeight / height, 0, 0));
        }

        return dst;
    }

    private Bitmap createBitmapWithRetry(int[] width, int[] height, int pixelFormat, int retryCount)
    {
        try
        {
            return new Bitmap(width[0], height[0], pixelFormat);
        }
        catch (Throwable ex)
        {
            // On allocation failure retry with a smaller bitmap
            if (retryOnFailure && retryCount > 0 && (ex instanceof OutOfMemoryException || ex instanceof ArgumentException))
            {
                // Each retry takes two thirds of the size with truncation, so five retries leave
                // about 13 percent of each side.
                width[0] = (int)(width[0] * scaleStep);
                height[0] = (int)(height[0] * scaleStep);
                return createBitmapWithRetry(width, height, pixelFormat, retryCount - 1);
            }

            throw new RuntimeException(ex);
        }

    }

    public void renderImage(ShapeNode img)
    {
        try
        {
            // Takes the combined transform of the open groups; only its linear part goes into
            // totalTransform, while its translation sets the result's position below.
            Matrix matrix = currentMatrix();

            Matrix pageTransformInv = new Matrix(1, 0, 0, -1, 0, pageHeight);


            // b and c are negated to fit the y-down bitmap space.
            com.aspose.slides.runtime.convert.graphics.geometry.Matrix totalTransform = new com.aspose.slides.runtime.convert.graphics.geometry.Matrix(matrix.getA(), -matrix.getB(), -matrix.getC(), matrix.getD(), 0, 0);

            totalTransform.multiply(new com.aspose.slides.runtime.convert.graphics.geometry.Matrix(pageTransformInv.getA(), pageTransformInv.getB(), pageTransformInv.getC(), pageTransformInv.getD(), 0, 0));

            // Maps the image's pixel size onto a unit square with y flipped, as visitGroup does
            // for vector images.
            totalTransform.multiply(new com.aspose.slides.runtime.convert.graphics.geometry.Matrix(1.0f / img.getSize().getWidth(), 0.0f, 0.0f, -1.0f / img.getSize().getHeight(), 0.0f, 0.0f));

            RectangleF imageBounds = new RectangleF(0.0f, 0.0f, img.getSize().getWidth(), img.getSize().getHeight());
            // All four corners are transformed, because rotation or skew can move any corner to
            // the edge of the bounds.
            PointF[] imageBoundsPoints = new PointF[]{new PointF(imageBounds.getLeft(), imageBounds.getTop()), new PointF(imageBounds.getRight(), imageBounds.getTop()), new PointF(imageBounds.getLeft(), imageBounds.getBottom()), new PointF(imageBounds.getRight(), imageBounds.getBottom())};

            totalTransform.transformPointsF(imageBoundsPoints);

            // The bounds start at zero, so the box always contains the origin.
            float minX = 0.0f;
            float minY = 0.0f;
            float maxX = 0.0f;
            float maxY = 0.0f;

            for (PointF p : imageBoundsPoints)
            {
                minX = MathHelper.min(minX, p.getX());
                minY = MathHelper.min(minY, p.getY());
                maxX = MathHelper.max(maxX, p.getX());
                maxY = MathHelper.max(maxY, p.getY());
            }


            float f = MathHelper.abs(maxX - minX);
            float g = MathHelper.abs(maxY - minY);

            // The larger image side sets the resolution: for a 400 x 200 image whose transformed
            // extents are 1 x 0.5 the scale is 400, giving a 400 x 200 bitmap.
            float scale = MathHelper.max(img.getSize().getWidth(), img.getSize().getHeight()) / MathHelper.max(f, g);

            float scaledWidth = f * scale;
            float scaledHeight = g * scale;
            int bitmapWidth = (int)MathHelper.ceil(scaledWidth);
            int bitmapHeight = (int)MathHelper.ceil(scaledHeight);
            // These correct for ceil rounding, e.g. 199.5 rounded up to 200 gives a factor of
            // about 1.0025.
            float scaleX = bitmapWidth / scaledWidth;
            float scaleY = bitmapHeight / scaledHeight;

            // Counts as skew only when both off-diagonal terms are nonzero.
            boolean hasSkew = totalTransform.toFloatArray()[1] != 0 && totalTransform.toFloatArray()[2] != 0;

            AbstractRasterImage srcImage = loadImage(img.getData(), hasSkew);
            Matrix upscale = new Matrix(1, 0, 0, 1, 0, 0);
            // The source's own pixel format is kept only without skew; any other case uses the
            // other format. Up to five shrinking retries are allowed, and any shrink is recorded
            // in upscale.
            Bitmap dst = createBitmap(bitmapWidth, bitmapHeight, !hasSkew && srcImage.getFormat() == 137224 ? 137224 : 2498570, upscale, 5);
            Graphics2 gr = Graphics2.fromBitmap(dst);

            // The final scale combines the resolution scale, any shrink from retries and the
            // rounding correction.
            totalTransform.multiply(new com.aspose.slides.runtime.convert.graphics.geometry.Matrix(scale * upscale.getA() * scaleX, 0, 0, scale * upscale.getD() * scaleY, 0, 0));

            float[] fa2 = totalTransform.toFloatArray();
            // The offset moves the bounds' minimum corner to pixel (0,0), so the drawing fills the
            // bitmap.
            gr.setTransform(new com.aspose.slides.runtime.convert.graphics.geometry.Matrix(fa2[0], fa2[1], fa2[2], fa2[3], -minX * scale * upscale.getA() * scaleX, -minY * scale * upscale.getD() * scaleY));

            gr.drawImage(srcImage, 0, 0);

            // The bitmap is placed at a position derived from the group translation and the
            // bounds' minimum, with the unscaled extents f x g as its size, and is added to the
            // page root.
            ShapeNode result = new ShapeNode(new PointF(matrix.getE() - matrix.getB() + minX, pageHeight - matrix.getF() - matrix.getD() + minY), new SizeF(f, g), encodeBitmap(dst));
            currentPage.addChild(result);
        }
        catch (Throwable ex)
        {
            // On a memory or argument failure the image's data is cleared before rethrowing, so
            // the source node no longer holds its bytes.
            if (ex instanceof OutOfMemoryException || ex instanceof ArgumentException)
                img.setData(null);
            throw new RuntimeException(ex);
        }

    }

    private static AbstractRasterImage loadImage(byte[] data, boolean hasSkew)
    {
        AbstractRasterImage srcImage = AbstractRasterImage.fromStream(new MemoryStream(data));
        // The decoded image is redrawn onto a new bitmap of the same size, using the same format
        // choice as renderImage.
        Bitmap dst = new Bitmap(srcImage.getWidth(), srcImage.getHeight(), !hasSkew && srcImage.getFormat() == 137224 ? 137224 : 2498570);
        Graphics2 gr = Graphics2.fromBitmap(dst);
        gr.drawRaster(srcImage, 0, 0, srcImage.getWidth(), srcImage.getHeight());
        return dst;
    }

    private byte[] encodeBitmap(Bitmap image)
    {
        MemoryStream msImage = new MemoryStream();
        // Bitmaps in the format kept for unskewed images are saved as JPEG; all others as PNG.
        if (image.getFormat() == 137224)
            image.saveTo(msImage, ImageFormat.getJpeg());
        else
            image.saveTo(msImage, ImageFormat.getPng());
        return msImage.toArray();
    }

    @Override
    public void visitImage(ShapeNode img)
    {
        // The id is taken before branching, so rasterized images use up ids too.
        img.setId(IntConverter.toId(++elementCounter));
        if (rasterized)
        {
            // Rasterized images go to the page root through renderImage and are not attached to
            // the open container.
            renderImage(img);
            return;
        }

        Matrix matrix = currentMatrix();
        // The image rectangle mapped through the open group transforms; a negative side means the
        // image is mirrored on that axis.
        RectangleF boundsImage = matrix.transformRectangle(new RectangleF(img.getPosition().clone(), img.getSize().clone())).clone();

        Canvas group = new Canvas();
        group.setTransform(new Matrix());

        // Mirrored images are flipped back so that their bounds are positive
        Matrix flip = null;
        if (boundsImage.getHeight() < 0)
        {
            // Mirrors y about the image's height, so a 100 x 50 image under a y-mirroring
            // transform gets back a positive height of 50.
            flip = new Matrix(1, 0, 0, -1, 0, img.getSize().getHeight());
            matrix.append(flip);
            // Bounds are remeasured so the width test below sees the corrected matrix.
            matrix.transformRectangle(new RectangleF(img.getPosition().clone(), img.getSize().clone())).copyTo(boundsImage);
            group.setTransform(flip);
        }

        if (boundsImage.getWidth() < 0)
        {
            // Mirrors x about the image's width; it is appended to the group transform, which is
            // either identity or the y mirror.
            Matrix flipX = new Matrix(-1, 0, 0, 1, img.getSize().getWidth(), 0);
            matrix.append(flipX);
            matrix.transformRectangle(new RectangleF(img.getPosition().clone(), img.getSize().clone())).copyTo(boundsImage);
            group.getTransform().append(flipX);
        }

        // The source image node itself goes into the wrapper group, which is attached to the
        // current container.
        group.addChild(img);

        ((StateObject)transformStack.peek()).addChild(group);
    }

    @Override
    public void visitPath(NamedPoint obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }

    @Override
    public void visitPicture(PointRef obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }

    @Override
    public void visitNote(LabelShape obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }

    @Override
    public void visitTable(Line obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }

    @Override
    public void visitFrame(Polygon obj)
    {
        ((StateObject)transformStack.peek()).addChild(obj);
    }
}

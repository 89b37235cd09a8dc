/*
 * Draws a tree of page nodes onto an EMF graphics target and carries a transform matrix down the
 * tree as it goes. render picks the root in one of two ways. With a page container it uses that
 * container's canvas, after first shifting it so the metafile bounds sit at the origin. With a
 * page-size container it uses each of that container's children. renderNode dispatches on node
 * type and combines the node's own matrix with the inherited one. It then hands off to
 * renderContainer, renderImage, renderText or renderRectangle, and the first two recurse back into
 * renderNode for their children.
 */
package com.belvovio.parser.internal.render2;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.shaded.drawing.imaging.formats.emf.graphics.EmfGraphics;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;
import com.belvovio.parser.internal.drawing.convert.EmbeddedFontLoader;
import com.belvovio.parser.internal.c.a.i.t.geometry.RectangleScaler;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.shaded.drawing.imaging.toolkit.pages.PageContainer;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.imaging.pixels.PathConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class ObjectRenderer {

    /**
     * Each constructor sets one of pageNode and objectContainer and leaves the other null. render
     * tries pageNode first and draws nothing if both end up null.
     */
    private final PageContainer pageNode;
    private final PageSize objectContainer;
    private final EmfGraphics graphics;

    public ObjectRenderer(PageContainer canvas, EmfGraphics graphics) {
        this.pageNode = canvas;
        this.objectContainer = null;
        this.graphics = graphics;
    }

    public ObjectRenderer(PageSize container, EmfGraphics graphics) {
        this.pageNode = null;
        this.objectContainer = container;
        this.graphics = graphics;
    }

    public final void render() {
        if (this.pageNode != null) {
            Canvas canvas = (Canvas) ((PageContainer) this.pageNode).getCanvas();
            EmfRenderer emfRenderer = TypeHelper.cast(pageNode, EmfRenderer.class);
            EmfContext emfContext = null;
            if (emfRenderer != null) {
               // emfContext is set only when both casts succeed. Otherwise it stays null and no
               // shift is applied.
               emfContext = (EmfContext) TypeHelper.cast(emfRenderer.metafile, EmfContext.class);
            }

            // Shift the canvas so that the metafile bounds start at the origin.
            if (emfContext != null) {
               // Example: bounds at x = 10, y = 20 give a translation of (-10, -20), so the
               // metafile point (10, 20) lands on (0, 0).
               RectangleF bounds = RectangleScaler.getBounds(emfContext);
               // An existing matrix is translated in place. Without one, a new identity matrix
               // carrying only the offset becomes the canvas transform.
               if (canvas.getPaint() != null) {
                  ((Canvas) canvas).getPaint().translate(-bounds.getX(), -bounds.getY());
               } else {
                  ((Canvas) canvas).setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, -bounds.getX(), -bounds.getY()));
               }
            }

            // The root starts with no inherited matrix. The canvas's own matrix, including the
            // shift above, is picked up inside renderNode.
            this.renderNode(canvas, (Matrix) null);
        } else if (this.objectContainer != null) {
            // Each child of a page-size container is a separate root, and each starts without an
            // inherited matrix.
            int length = ((PageSize) this.objectContainer).getChildCount();

            for (int i = 0; i < length; ++i) {
                this.renderNode(((PageSize) this.objectContainer).getChild(i), (Matrix) null);
            }
        }

    }

    /**
     * Applies the matrix when present, then rounds each coordinate half to even, so 2.5 becomes 2
     * and 3.5 becomes 4.
     */
    private static Point2 toDevicePoint(FloatPoint point, Matrix matrix) {
        FloatPoint res = matrix != null ? matrix.transform(point) : point;
        return new Point2(TypeHelper.toFloat(MathHelper.roundHalfEven(res.getX())), TypeHelper.toFloat(MathHelper.roundHalfEven(res.getY())));
    }

    /**
     * The four node types are tried in turn through TypeHelper.cast, so a node that matches an
     * earlier type is handled only as that type. A node that matches none of them produces no
     * output.
     */
    private void renderNode(BaseNode node, Matrix matrix) {
        Canvas canvas = (Canvas) TypeHelper.cast(node, Canvas.class);
        if (canvas != null) {
            // The starting point is the result of the node's copy() of its own matrix. An
            // inherited matrix is multiplied into it, or used alone when the node has no matrix.
            // Composite paths and text runs follow the same pattern.
            Matrix canvasMatrix = canvas.getPaint() != null ? canvas.getPaint().copy() : null;
            if (matrix != null) {
                if (canvasMatrix == null) {
                    canvasMatrix = matrix.copy();
                } else {
                    canvasMatrix.multiply(matrix, 1);
                }
            }

            this.renderContainer(canvas, canvasMatrix);
        } else {
            CompositePath composite = (CompositePath) TypeHelper.cast(node, CompositePath.class);
            if (composite != null) {
                Matrix compositeMatrix = composite.getPaint() != null ? ((CompositePath) composite).getPaint().copy() : null;
                if (matrix != null) {
                    if (compositeMatrix == null) {
                        compositeMatrix = matrix.copy();
                    } else {
                        compositeMatrix.multiply(matrix, 1);
                    }
                }

                this.renderImage((CompositePath) composite, compositeMatrix);
            } else {
                TextRun text = (TextRun) TypeHelper.cast(node, TextRun.class);
                if (text != null) {
                    Matrix elementMatrix = text.getPaint() != null ? ((TextRun) text).getPaint().copy() : null;
                    if (matrix != null) {
                        if (elementMatrix == null) {
                            elementMatrix = matrix.copy();
                        } else {
                            elementMatrix.multiply(matrix, 1);
                        }
                    }

                    this.renderText((TextRun) text, elementMatrix);
                } else {
                    PageItem bitmap = (PageItem) TypeHelper.cast(node, PageItem.class);
                    if (bitmap != null) {
                        // Bitmap items receive only the inherited matrix, and any matrix of their
                        // own is not consulted.
                        this.renderRectangle((PageItem) bitmap, matrix);
                    }

                }
            }
        }
    }

    /**
     * Every child receives the same combined matrix, so one sibling's transform does not change
     * another's.
     */
    private void renderContainer(Canvas container, Matrix matrix) {
        int i = 0;

        for (int count = ((Canvas) container).getChildCount(); i < count; ++i) {
            this.renderNode(((Canvas) container).getChild(i), matrix);
        }

    }

    /**
     * Angle and scale come from the matrix entries A and B. The angle is atan2(B, A) in degrees,
     * and the scale is |A cos + B sin|, which equals the length of (A, B). Example: A = 3 and B =
     * 4 give about 53.13 degrees and a scale of 3*0.6 + 4*0.8 = 5. Without a matrix the text is
     * drawn unrotated at scale 1.
     */
    private void renderText(TextRun text, Matrix matrix) {
        float angle = 0.0F;
        float scale = 1.0F;
        if (matrix != null) {
            double ang = MathHelper.atan2(matrix.getB(), matrix.getA());
            angle = (float) (ang * 180.0D / 3.141592653589793D);
            scale = MathHelper.abs((float) ((double) matrix.getA() * MathHelper.cos(ang) + (double) matrix.getB() * MathHelper.sin(ang)));
        }

        Point2 p = toDevicePoint(text.getPosition(), matrix);
        // The font is built at the derived scale so that glyph size follows the transform.
        Font2 f = DrawingConverters.createShadow(text.getFont(), new EmbeddedFontLoader(), scale, 3);
        this.graphics.drawText(text.getText(), f, DrawingConverters.toColor(text.getPaintColor()), p.getX(), p.getY(), angle);
    }

    /**
     * Layout size and owner position are in points and are converted to pixels before the matrix
     * is applied. The transformed rectangle is then converted to integers for drawImage.
     */
    private void renderRectangle(PageItem bitmap, Matrix matrix) {
        float height = (float) UnitConverter.pointsToPixels(bitmap.getLayout().getHeight());
        float width = (float) UnitConverter.pointsToPixels(bitmap.getLayout().getWidth());
        float x = (float) UnitConverter.pointsToPixels(bitmap.getOwner().getX());
        float y = (float) UnitConverter.pointsToPixels(bitmap.getOwner().getY());
        Rectangle3 rect = new Rectangle3(x, y, width, height);
        if (matrix != null) {
            rect = matrix.transform(rect);
        }

        Rectangle2 dest = new Rectangle2(TypeHelper.toInt(rect.getX()), TypeHelper.toInt(rect.getY()), TypeHelper.toInt(rect.getWidth()), TypeHelper.toInt(rect.getHeight()));
        this.graphics.drawImage(bitmap.getData(), dest, 2);
    }

    private void renderImage(CompositePath composite, Matrix matrix) {
        Pen pen = null;
        // Only the matrix A entry scales the pen width. For example, A = 2 turns a width of 1.5
        // into 3.
        if (composite.getPen() != null) {
            float penScale = 1.0F;
            if (matrix != null) {
                penScale = matrix.getA();
            }

            pen = DrawingConverters.toPen(composite.getPen());
            pen.setWidth(pen.getWidth() * penScale);
        }

        Brush brush = composite.getBrush() == null ? null : BrushFactory.createBrush(composite.getBrush());

        // The brush is disposed in the finally block, so it is released even when path conversion
        // or drawing throws.
        try {
            GraphicsPath gp = PathConverter.convertPath(composite);
            if (matrix != null) {
                gp.transform(DrawingConverters.toNativeMatrix(matrix));
            }

            // Without a brush the path is only stroked. pen itself is null when the composite has
            // no pen.
            if (brush == null) {
                this.graphics.drawPath(pen, gp);
            } else {
                this.graphics.drawPath(pen, brush, gp);
            }
        } finally {
            if (brush != null) {
                brush.dispose();
            }
        }

        // Children are drawn after the composite's own path and use the same matrix. FigurePath
        // children are not dispatched here.
        int i = 0;

        for (int count = (composite).getChildCount(); i < count; ++i) {
            BaseNode child = ((CompositePath) composite).getChild(i);
            if (!(child instanceof FigurePath)) {
                this.renderNode(child, matrix);
            }
        }

    }
}

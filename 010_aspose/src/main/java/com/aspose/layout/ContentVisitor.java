/*
 * Walks an annotation tree and collects picture elements and thin line candidates for layout.
 * visitStart creates a root Canvas and records the page height, and visitEnd hands that root to
 * the tracker. Group visits keep three stacks: canvases, group matrices and, for groups with a
 * node, transformed bounds. visitGroupEnd pops them again, so start and end calls must be paired.
 * visitElements wraps pictures into the blocks builder. visitText maps each shape to flipped page
 * coordinates, records thin shapes as PositionedElements in the builder's line list, and numbers
 * every shape for the tracker.
 */
package com.aspose.layout;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.Filter;
import com.aspose.slides.rendering.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.rendering.geometry.bounds.BoundsCollector;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.rendering.graphics.SolidBrush;
import com.aspose.slides.format.util.MatrixFormatter;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

public class ContentVisitor extends Visitor
{
    @Override
    public void visitStart(AnnotationNode g)
    {
        // The root canvas gets an identity matrix, and it is the only entry on elementStack until
        // a group starts.
        Canvas rg = new Canvas();
        // Kept for visitText, which maps y to pageHeight - y; it stays 0 if visitStart was never
        // called.
        pageHeight = g.getHeight();
        rg.setMatrix(new Matrix(1, 0, 0, 1, 0, 0));
        elementStack.push(rg);
    }

    @Override
    public void visitEnd(AnnotationNode g)
    {
        // Pairing of group start and end calls leaves only the root canvas here, so the pop
        // returns the canvas built in visitStart.
        tracker.appendCanvas(ValueConverter.cast(elementStack.pop(), Canvas.class));
    }

    private float pageHeight = 0;
    /**
     * One counter numbers both pictures and shape groups, and it is pre-incremented, so the first
     * id handed out is 1.
     */
    private int elementCounter = 0;

    @Override
    public void visitGroupStart(Canvas child)
    {
        if (child.getNode() != null)
        {
            // Group bounds are transformed by the enclosing groups' matrices only, because this
            // group's own matrix is pushed after this block.
            BoundsCollector f = new BoundsCollector();
            child.getNode().computeBounds(f);
            RectangleF myChildBounds = f.getResult().transform(MatrixFormatter.toNativeMatrix(currentMatrix())).copy();
            boundsStack.push(myChildBounds.copy());
        }
        // A size of 1 means only the root canvas is open, so only top-level groups are attached to
        // it directly.
        if (elementStack.size() == 1)
        {
            ((Canvas) elementStack.peek()).addCanvas(child);
        }
        elementStack.push(child);
        // A missing matrix is replaced by identity, so matrixStack stays one entry per open group
        // and visitGroupEnd can pop it.
        matrixStack.push(child.getMatrix() != null ? child.getMatrix() : new Matrix(1, 0, 0, 1, 0, 0));
    }

    @Override
    public void visitGroupEnd(Canvas child)
    {
        // Bounds were pushed only for groups with a node, so the pop follows the same test to keep
        // boundsStack aligned.
        if (child.getNode() != null && boundsStack.size() > 0)
        {
            boundsStack.pop();
        }
        elementStack.pop();
        if (matrixStack.size() > 0)
        {
            matrixStack.pop();
        }
    }

    @Override
    public boolean visitElements(Filter element)
    {
        for (int i = 0; i < element.getChildCount(); i++)
        {
            // Children that are not ShapeNode are skipped, and the counter advances only for
            // pictures actually added.
            ShapeNode c = ValueConverter.cast(element.getChild(i), ShapeNode.class);
            if (c != null)
            {
                getBlocks().addChild(new PictureElement(c, ++elementCounter));
            }
        }
        return true;
    }

    private LineBuilder blocks = new LineBuilder();
    private Leaf tracker = new Leaf();
    private Stack elementStack = new Stack();

    // Product of all group matrices currently on the stack
    private Matrix currentMatrix()
    {
        Matrix total = new Matrix(1, 0, 0, 1, 0, 0);
        Iterator iterator = matrixStack.iterator();
        while (iterator.hasNext())
        {
            total.multiply((Matrix) iterator.next(), 1);
        }
        return total;
    }

    public LineBuilder getBlocks()
    {
        return blocks;
    }

    private Stack matrixStack = new Stack();
    private Stack boundsStack = new Stack();

    private RectangleF currentBounds()
    {
        if (boundsStack.size() > 0)
        {
            return (RectangleF) boundsStack.peek();
        }
        return RectangleF.Empty;
    }

    @Override
    public void visitText(ShapeGroup child)
    {
        BoundsCollector f = new BoundsCollector();
        child.computeBounds(f);
        Matrix fullMatrix = currentMatrix();
        // The extra matrix maps (x, y) to (x, pageHeight - y); with pageHeight 800, a shape
        // spanning y 100 to 110 ends up spanning 690 to 700.
        fullMatrix.multiply(new Matrix(1, 0, 0, -1, 0, pageHeight), 1);
        RectangleF elementBounds = f.getResult().transform(MatrixFormatter.toNativeMatrix(fullMatrix)).copy();
        // The colour comes from a solid content style first, then from a solid shape brush, and
        // otherwise stays Color2.DEFAULT.
        Color2 sc = Color2.DEFAULT;
        if (child.getContent() != null && child.getContent().getStyle() instanceof SolidBrush)
        {
            sc = ((SolidBrush) child.getContent().getStyle()).getColor();
        }
        else if (child.getBrush() != null && child.getBrush() instanceof SolidBrush)
        {
            sc = ((SolidBrush) child.getBrush()).getColor();
        }
        // Only thin shapes are kept as line candidates, clipped to the current group bounds
        if (elementBounds.getHeight() <= 5)
        {
            if (elementBounds.getHeight() == 0)
            {
                // A zero-height shape is given height 1, so it still has area when it is
                // intersected and tested for emptiness below.
                elementBounds.setHeight(1);
            }
            // With no group bounds open, currentBounds returns RectangleF.Empty and the shape is
            // kept unclipped.
            RectangleF clip = currentBounds().copy();
            if (clip.isEmpty())
            {
                blocks.computeLayout().addItem(new PositionedElement(child, elementBounds.copy(), sc));
            }
            else
            {
                // A thin shape that lies wholly outside the innermost group's bounds is dropped.
                RectangleF clipped = RectangleF.intersect(clip.copy(), elementBounds.copy()).copy();
                if (!clipped.isEmpty())
                {
                    blocks.computeLayout().addItem(new PositionedElement(child, clipped.copy(), sc));
                }
            }
        }
        if (elementStack.size() == 1)
        {
            ((Canvas) elementStack.peek()).addGroup(child);
        }
        // Every shape reaches the tracker, thin or not, with its own sequence number.
        getTracker().addElement(child, ++elementCounter);
    }

    public Leaf getTracker()
    {
        return tracker;
    }
}

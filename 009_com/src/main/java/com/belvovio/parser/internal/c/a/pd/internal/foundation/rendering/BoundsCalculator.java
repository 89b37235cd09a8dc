/*
 * Walks a render-element tree as a visitor and folds every coordinate it meets into one running
 * minimum and maximum. calculate resets the range and hands the visitor to the root element. Each
 * visit method then pulls points, rectangles, curve points or radii from its element and passes
 * each scalar to acceptX, recursing into child content through accept. Horizontal and vertical
 * values go into the same range, so getMinX and getMaxX bound all of them together. Read the
 * getters only after calculate returns; isInitialized stays false when no value was seen, and both
 * bounds are then 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.annotations.Annotated;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.Container2;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.Extent;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.GradientFill;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.Holder;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.Link;
import com.belvovio.parser.internal.c.a.pd.internal.annotations.Reference;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.PageSize;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;

public class BoundsCalculator extends BaseVisitor
{
    private float minX;
    private float maxX;
    /**
     * Set by the first value seen, so that value seeds both bounds instead of being compared with
     * the 0 placeholders; without it, a tree whose values were all positive would still report a
     * minimum of 0.
     */
    private boolean initialized;

    /**
     * Resets all three fields before visiting, so one instance can be reused across trees; the
     * range from an earlier call is discarded.
     */
    public void calculate(RenderElement element)
    {
        this.minX = 0;
        this.maxX = 0;
        this.initialized = false;
        element.accept(this);
    }

    @Override
    public void visitRoot(RootElement element)
    {
       // Visits the root's shape, clip and content, skipping any that are null; the order does not
       // affect the result because a min and max do not depend on the order of their inputs.
       if
           (null != element.getShape())
       {
          this.visitVertex(element.getShape());

       }

       if (null != element.getClip())
       {
       element.getClip().accept(this);
       }

       if (null != element.getContent())
       {
           element.getContent().accept(this);
       }

        
    }
    private void visitVertex(Shape2 v)
    {
        visitQuad(v.getGeometry().getRectangle());
    }

    /**
     * Example: feeding 5, -2, 9 leaves minX at -2 and maxX at 9; feeding only 4 leaves both at 4.
     */
    private void acceptX(float x)
    {
        if (!isInitialized())
        {
            this.initialized = true;
            this.minX = x;
            this.maxX = x;
        }
        else
        {
            if (x < getMinX())
            {
                this.minX = x;
            }
            if (x > getMaxX())
            {
                this.maxX = x;
            }
        }
    }
   
    /**
     * Feeds all four edges of the rectangle, so a rectangle with left 2, bottom 1, right 8 and top
     * 6 widens the range to at least 1..8.
     */
    public void visitQuad(RectangleF rect)
    {
        acceptX(rect.getLeft());
        acceptX(rect.getBottom());
        acceptX(rect.getRight());
        acceptX(rect.getTop());
    }

    private static void visitAnnotated(Annotated element) {
    }

    /**
     * Content and shape are visited only when present, but the point and geometry are always read.
     */
    @Override
    public void visitAnnotation2(Annotation2 element)
    {
        if (null != element.getContent())
        {
            element.getContent().accept(this);
        }
        if (null != element.getShape())
        {
            this.visitVertex(element.getShape());
        }
        if (null != element.getAnnotated())
        {
            visitAnnotated(element.getAnnotated());
        }
        this.visitPoint(element.getPoint().toPoint());
        this.visitVertex(element.getGeometry().toShape());
    }

    /**
     * Shape, link, holder and content are each visited only when non-null.
     */
    @Override
    public void visitBlock(Block element)
    {
        if (null != element.getShape())
        {
            this.visitVertex(element.getShape());
        }

        if (null != element.getLink())
        {
            this.visitLink(element.getLink());
        }

        if (null != element.getHolder())
        {
            visitHolder(element.getHolder());
        }

        if (null != element.getContent())
        {
            element.getContent().accept(this);
        }
        
    }

    /**
     * A link with no Container2 ancestor contributes nothing. The kind code picks the concrete
     * type to cast to: kind 3 is read as a GradientFill and contributes its rectangle, and kind 5
     * is read as a Reference and contributes its target point and then its content. Any other kind
     * contributes nothing.
     */
    private void visitLink(Link link) {
        Container2 c = ValueConverter.findAncestor(link, Container2.class);
        if (c == null)
            return;
        visitHolder(c.getHolder());
        switch (link.getKind()) {
            case 3: {
                
                GradientFill ri = (GradientFill) link;
                this.visitQuad(ri.getGeometry().getRectangle());
               
            }
                break;
            case 5: {
                Reference re = (Reference) link;
                this.visitPoint(re.getTarget().toPoint());
                re.getContent().accept(this);
                
            }
                break;
        }
    }

    private static void visitHolder(Holder holder) {
    }

    /**
     * Returns true for every filter, so no element is skipped on filter grounds.
     */
    @Override
    public boolean accept(Filter filter) {
        return true;
    }

    
    private void visitExtent(Extent element)
    {
        this.acceptX(element.getValue());
    }
    @Override
    public void visitGroup(Group element)
    {
        // Each entry of the point list is cast to Point2, so the list must hold only Point2
        // values.
        for
            (int i = 0; i < element.getPoints().size(); i++)
        {
            visitPoint(((Point2)(element.getPoints().get(i))).toPoint());
        }

    }
    /**
     * Both coordinates of the point go into the same range.
     */
    private void visitPoint(Point2 point)
    {
        this.acceptX(point.getX());
        this.acceptX(point.getY());

    }

    /**
     * Includes both control points as well as the start and end points, so the range covers the
     * curve's whole control polygon, which can reach past the drawn curve.
     */
    @Override
    public void visitArcGeometry(ArcGeometry element)
    {
        this.visitPoint(element.getCurve().getControl1().toPoint());
        this.visitPoint(element.getCurve().getControl2().toPoint());
        this.visitPoint(element.getCurve().getEnd().toPoint());
        this.visitPoint(element.getCurve().getStart().toPoint());

    }
    @Override
    public void visitFigure(Figure element)
    {
        // The link is optional; the position and geometry are always read.
        if (null != element.getLink())
        {
        this.visitLink(element.getLink());
        }
        this.visitPoint(element.getPosition().toPoint());
        this.visitVertex(element.getGeometry().toShape());
        


    }
    private void visitSize(PageSize size) {
        acceptX(size.getWidth());
        acceptX(size.getHeight());
    }
    
    @Override
    public void visitPicture(Picture element)
    {
        visitPoint(element.getPosition().toPoint());

    }
    @Override
    public void visitLine(Line element)
    {
        visitPoint(element.getPosition().toPoint());
    }
    
    @Override
    public void visitRectangle2(Rectangle2 element)
    {
        visitPoint(element.getPoint().toPoint());
        visitVertex(element.getGeometry().toShape());

    }
    @Override
    public void visitEllipse(Ellipse element)
    {
        // The radius is passed in as a plain value alongside the centre's two coordinates.
        visitPoint(element.getPoint().toPoint());
        acceptX(element.getRadius());
    }
    @Override
    public void visitPolygon(Polygon element)
    {
        visitPoint(element.getPoint().toPoint());
    }

    
    public float getMaxX()
    {
        return maxX;
    }

    public float getMinX()
    {
        return minX;
    }


    public boolean isInitialized()
    {
        return initialized;
    }
}

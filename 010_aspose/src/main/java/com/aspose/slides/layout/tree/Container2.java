/*
 * Stacks children top to bottom inside the frame and aligns each one sideways. Adding places a
 * child below the summed heights of earlier children. Removal shifts later children up by
 * measureChild. Insertion clears and re-adds every child, so subclass addChild overrides redo the
 * placement. Moving the container moves its children by the same delta, and subclasses change
 * placement, measurement and reported size through addChild, measureChild and getTotalWidth.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.layout.flow.Element2;
import com.aspose.slides.layout.flow.Settings;
import com.aspose.slides.layout.flow.Shape2;
import com.aspose.slides.layout.flow.TextRun;
import com.aspose.slides.pa2137a2a.p7cce53cf.pbdb106a0.border.Frame;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.system.runtime.ObjectExt;

public abstract class Container2 extends Shape2
{
    protected LayoutContext context;
    protected int alignment;
    protected float size;
    protected Frame owner;

    protected Container2(float size, Settings defaultStyle, LayoutContext context)
    {
        this.size = size;
        setStyle(defaultStyle.getStyle());
        this.context = context;
        alignment = 0;
    }

    @Override
    public SizeF getSize()
    {
        // The first component is the size given at construction and the second is getTotalWidth,
        // so subclass overrides of that method change this size.
        return new SizeF(size, getTotalWidth());
    }

    public float getTotalWidth()
    {
        // Summed child heights plus top and bottom padding: heights 20 and 30 with padding 5 and 5
        // give 60.
        return getContentWidth() + getPadding().top + getPadding().bottom;
    }

    public float getContentWidth()
    {
        // Sums child heights; addChild uses the result as the vertical offset for the next child.
        float total = 0.0F;
        for(Element2 child : (Iterable<Element2>)this)
            total += child.getSize().getHeight();
        return total;
    }

    public float getContentHeight()
    {
        // Sums child widths; CellGroup uses the result as the horizontal offset for the next
        // child.
        float total = 0.0F;
        for(Element2 child : (Iterable<Element2>)this)
            total += child.getSize().getWidth();
        return total;
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
        for(int index = 0; index < childCount(); index++)
            arrangeChild(index, this.alignment);
    }

    public void arrangeChild(int index, int alignment)
    {
        arrangeChildAt(getChild(index), alignment);
    }

    public void arrangeChildAt(Element2 node, int alignment)
    {
        // Works on a copy of the frame and changes only x. With frame x 10 and width 200, a child
        // 50 wide goes to 10, 85 or 160 for cases 0, 1 and 2; any other value leaves the child in
        // place.
        RectangleF rect = getFrame().copy();
        switch(alignment)
        {
            // left
            case 0:
                node.setBounds(new PointF(rect.getX(), node.getPosition().getY()));
                break;
            // centred
            case 1:
                node.setBounds(new PointF(rect.getX() + (rect.getWidth() - node.getSize().getWidth()) / 2.0F, node.getPosition().getY()));
                break;
            // right
            case 2:
                node.setBounds(new PointF(rect.getX() + (rect.getWidth() - node.getSize().getWidth()), node.getPosition().getY()));
                break;
            // left, text runs stretched to the frame width
            case 3:
                node.setBounds(new PointF(rect.getX(), node.getPosition().getY()));
                TextRun run = ObjectExt.as(node, TextRun.class);
                if(run != null)
                    run.setLineWidth(rect.getWidth());
                break;
            default:
                break;
        }
    }

    @Override
    public Element2 addChild(Element2 node)
    {
        // Taken before the child is added, so the new child starts below the children already
        // present; alignment then only moves it sideways.
        RectangleF frame = getFrame().copy();
        PointF offset = new PointF(frame.getX(), frame.getY() + getContentWidth());
        Element2 result = super.addChild(node);
        result.setBounds(offset.copy());
        arrangeChildAt(result, alignment);
        return result;
    }

    @Override
    public void setLocation(PointF offset)
    {
        // The delta is computed before super.setLocation changes the position, then added to every
        // child so the subtree keeps its relative layout.
        float dx = offset.getX() - getPosition().getX();
        float dy = offset.getY() - getPosition().getY();
        super.setLocation(offset.copy());
        for(Element2 child : (Iterable<Element2>)this)
        {
            PointF pos = child.getPosition().copy();
            child.setLocation(new PointF(pos.getX() + dx, pos.getY() + dy));
        }
    }

    public Container2 copy()
    {
        throw new NotSupportedException2();
    }

    @Override
    public void removeAt(int index)
    {
        Element2 child = getChild(index);
        // The last child needs no shift. Otherwise every later child moves up by measureChild of
        // the removed one before the base removal, so a removed child of height 12 lifts the rest
        // by 12.
        if(index < childCount() - 1)
        {
            float shift = -measureChild(child);
            for(int i = index + 1; i < childCount(); i++)
                getChild(i).setLocation(new PointF(getChild(i).getPosition().getX(), getChild(i).getPosition().getY() + shift));
        }
        super.removeAt(index);
    }

    protected float measureChild(Element2 element2)
    {
        return element2.getSize().getHeight();
    }

    // The previous children are added again, with the element placed at the given index.
    @Override
    public Element2 insertAt(int index, Element2 element)
    {
        // Children are copied out before clearChildren, then re-added through addChild so offsets
        // and alignment are recomputed. An index at or past the child count appends the element.
        List<Element2> toRecalculate = new List<Element2>();
        for(Element2 element2 : (Iterable<Element2>)this)
            toRecalculate.addItem(element2);
        clearChildren();
        int i = 0;
        for(Element2 element2 : toRecalculate)
        {
            if(i++ == index)
                addChild(element);
            addChild(element2);
        }
        if(index >= i)
            addChild(element);
        return element;
    }

    @Override
    public PointF getPosition()
    {
        return super.getPosition();
    }

    @Override
    public void setBounds(PointF value)
    {
        this.setLocation(value.copy());
    }

    @Override
    public Drawable[] getDrawables()
    {
        List<Drawable> drawables = new List<Drawable>();
        // Background shapes come first in the array, then border shapes, then the base class
        // drawables.
        drawables.addRange(context.getCalculator().createBackgroundShapes(this));
        drawables.addRange(context.getCalculator().createBorderShapes(this));
        drawables.addRange(super.getDrawables());
        Drawable[] result = new Drawable[drawables.size()];
        drawables.toArray(result);
        return result;
    }

    public Frame getOwner()
    {
        return owner;
    }

    public void setOwner(Frame owner, boolean recursive)
    {
        // When recursive is set, only child containers that have no owner yet receive this one,
        // and the descent continues beneath them. A child with its own owner keeps it, and its
        // subtree is skipped.
        this.owner = owner;
        if(recursive)
            for(int index = 0; index < childCount(); index++)
                if(ObjectExt.as(getChild(index), Container2.class) != null && ((Container2)getChild(index)).getOwner() == null)
                    ((Container2)getChild(index)).setOwner(owner, recursive);
    }

    public void setOwner(Frame owner)
    {
        setOwner(owner, false);
    }
}

/*
 * Container of TextRuns that counts a fixed spacing between children when reporting its size and
 * when closing the gap after a removal. An owner with a non-empty color recolors every run when
 * drawables are collected.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.layout.flow.Element2;
import com.aspose.slides.layout.flow.Settings;
import com.aspose.slides.layout.flow.TextRun;
import com.aspose.slides.drawing.color.Color2;

import java.util.Iterator;

public class SpacedContainer extends Container2
{
    public SpacedContainer(float size, Settings style, float spacing, LayoutContext context)
    {
        super(size, style.getStyle(), context);
        this.spacing = spacing;
    }

    protected float spacing;

    public void addText(String text)
    {
        TextRun[] runs = this.context.getFactory().findMatches(text, this);
        for(TextRun run : runs)
            addChild(run);
    }

    @Override
    public float getTotalWidth()
    {
        // Spacing counts only between children: three runs of height 10, spacing 4 and padding 2
        // and 2 give 30 + 8 + 4 = 42. An empty container reports 0, padding included.
        return childCount() > 0 ? super.getTotalWidth() + (childCount() - 1) * spacing : 0.0F;
    }

    @Override
    public Element2 addChild(Element2 node)
    {
        Element2 result = super.addChild(node);
        result.setWidth(result.getSize().getHeight());
        return result;
    }

    @Override
    public Container2 copy()
    {
        SpacedContainer copy = new SpacedContainer(size, getPadding().getStyle(), spacing, context);
        copy.setBounds(getPosition().copy());
        copy.setOwner(getOwner());
        return copy;
    }

    @Override
    protected float measureChild(Element2 element2)
    {
        // Used by removeAt, so the runs after a removed one move up by its height plus the
        // spacing.
        return element2.getSize().getHeight() + spacing;
    }

    public void setTemplate(Color2 color)
    {
        Iterator iterator = iterator();
        while(iterator.hasNext())
            ((TextRun)iterator.next()).setStyle(color);
    }

    @Override
    public Drawable[] getDrawables()
    {
        // The owner's color overrides any color set by setTemplate, and every child must be a
        // TextRun for the cast.
        if(getOwner() != null && Color2.isNotEqual(getOwner().color, Color2.EMPTY))
        {
            Iterator iterator = iterator();
            while(iterator.hasNext())
                ((TextRun)iterator.next()).setStyle(getOwner().color);
        }
        return super.getDrawables();
    }
}

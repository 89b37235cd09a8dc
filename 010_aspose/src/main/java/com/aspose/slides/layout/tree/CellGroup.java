/*
 * Lays children out side by side in one horizontal row rather than stacking them, and reports its
 * tallest child as its extent. addGlyph gets each new TableCell from the factory, sized from this
 * group's index.
 */
package com.aspose.slides.layout.tree;

import com.aspose.slides.layout.flow.Element2;
import com.aspose.slides.layout.flow.Settings;
import com.aspose.slides.internal.system.drawing.PointF;

public class CellGroup extends Container2
{
    private final int index;
    public int getIndex()
    {
        return index;
    }

    public CellGroup(float size, Settings style, int index, LayoutContext context)
    {
        super(size, style.getStyle(), context);
        this.index = index;
    }

    public TableCell addGlyph()
    {
        TableCell glyph = context.getFactory().createSeparator(this);
        addChild(glyph);
        return glyph;
    }

    @Override
    public Element2 addChild(Element2 node)
    {
        // Taken before super.addChild, which stacks and aligns the child vertically. The bounds
        // set afterwards replace that placement: x becomes the sum of the earlier children's
        // widths, so widths 40 and 60 at frame x 10 give 110.
        float xPos = getFrame().getX() + getContentHeight();
        Element2 specified = super.addChild(node);
        specified.setBounds(new PointF(xPos, getFrame().getY()).copy());
        return specified;
    }

    @Override
    public float getTotalWidth()
    {
        float maxHeight = 0.0F;
        for(Element2 child : (Iterable<Element2>)this)
            maxHeight = child.getSize().getHeight() > maxHeight ? child.getSize().getHeight() : maxHeight;
        return maxHeight;
    }
}

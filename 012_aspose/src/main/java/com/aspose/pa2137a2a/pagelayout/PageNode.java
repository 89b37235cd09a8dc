/*
 * Page-level node that writes its children between a begin and an end page call, using its width
 * and height attributes as the page size.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.ArgumentException2;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextSize;
import com.aspose.textlayout.output.PageWriter;

import java.util.Iterator;

public class PageNode extends ContentNode
{
    public PageNode(AttributeMap attributes)
    {
        super(attributes);
    }

    @Override
    public void write(PageWriter writer)
    {
        // Both sizes must be present as Float values; without them nothing is written and
        // ArgumentException2 is thrown with the node's toString text.
        if (getAttributes().hasItem(AttributeIds.attrWidth) && getAttributes().hasItem(AttributeIds.attrHeight))
        {
            // Only the presence of a top margin selects the clipped form, which also receives the
            // whole attribute map; a left or right margin alone gives a plain page.
            if (getAttributes().hasItem(AttributeIds.attrTopMargin))
                writer.beginClippedPage((Float)getAttributes().getItem(AttributeIds.attrWidth), (Float)getAttributes().getItem(AttributeIds.attrHeight),getAttributes());
            else
                writer.beginPage((Float)getAttributes().getItem(AttributeIds.attrWidth), (Float)getAttributes().getItem(AttributeIds.attrHeight));

            Iterator iterator = iterator();
            while (iterator.hasNext())
            {
                ContentNode node = (ContentNode)iterator.next();
                node.write(writer);
            }
            writer.endPage();
        }
        else		
            throw new ArgumentException2(StringUtil.concat("Please report exception. Page size not defined in ", toString()));		
    }

    /**
     * Returns width and height as a TextSize, under the same presence rule as write.
     */
    public TextSize getSize()
    {
        if (getAttributes().hasItem(AttributeIds.attrWidth) && getAttributes().hasItem(AttributeIds.attrHeight))
            return new TextSize(((Float)getAttributes().getItem(AttributeIds.attrWidth)).floatValue(), ((Float)getAttributes().getItem(AttributeIds.attrHeight)).floatValue());
        else		
            throw new ArgumentException2("Please report exception. Page does not contain size attributes.");		
    }
}

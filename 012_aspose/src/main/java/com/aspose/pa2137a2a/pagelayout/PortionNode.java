/*
 * Leaf node for one styled text portion that forwards the portion's position, font name, text,
 * style flags and attributes to writer.writePortion.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.runtime.system.geometry.PointF2;
import com.aspose.textlayout.model.TextPortion;
import com.aspose.textlayout.output.PageWriter;

public class PortionNode extends ContentNode
{
    private final TextPortion portion;
    private final boolean bold;
    private final AttributeMap attributes2;
    private final boolean italic;

    private final boolean underlined;

    public PortionNode(TextPortion portion,boolean bold,boolean italic,boolean underlined, AttributeMap attributes)
    {
        this.portion = portion;
        this.bold = bold;
        this.italic = italic;
        this.attributes2 = attributes;
        // Writes the portion's z id into the caller's map itself, not a copy; the base class keeps
        // its own empty map from the no-argument constructor, so getAttributes does not return
        // this one.
        attributes2.putItem(AttributeIds.attrZId, this.portion.getZId());
        this.underlined = underlined;
    }


    @Override
    public void write(PageWriter writer)
    {
        writer.writePortion(new PointF2(portion.getBounds().getX(),portion.getBounds().getY()),portion.getBounds().getFont().getName(),portion.getText(),bold,italic,underlined,attributes2);
    }
}

/*
 * Leaf node that writes its text with its attribute map, the same map the base class holds,
 * optionally wrapped in a style.
 */
package com.aspose.pa2137a2a.pagelayout;

import com.aspose.slides.textlayout.styles.TextStyle;
import com.aspose.textlayout.output.PageWriter;

public class TextNode extends ContentNode
{
    private String text;
    private AttributeMap attributes3;
    private TextStyle style;

    public TextNode(String text,AttributeMap attributes,TextStyle style)
    {
        super(attributes);
        this.text = text;
        this.attributes3 = attributes;
        this.style = style;
    }

    @Override
    public void write(PageWriter writer)
    {
        // beginStyle and endStyle are both skipped when style is null, so the writer only ever
        // sees them as a pair.
        if (style != null)
        {
            writer.beginStyle(style);
        }

        writer.writeText(text, attributes3);

        if (style != null)
        {
            writer.endStyle();
        }

    }

    public String getText()
    {
        return text;
    }
}

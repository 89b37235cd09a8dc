/*
 * Holds a counter name and an optional list style as two style properties and renders them from
 * each property's label, so name item with style decimal gives counter(item, decimal) and a null
 * style gives counter(item). Parsing throws a DomException, and getDecoration hands the same
 * labels to an ElementCursor, with null for a missing style and a null third argument.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class CounterValue extends ValueBase {
    private com.aspose.css.StyleProperty counterName;
    private com.aspose.css.StyleProperty listStyle;

    public CounterValue(com.aspose.css.StyleProperty counterName, com.aspose.css.StyleProperty listStyle) {
        super((short) 23);
        this.counterName = counterName;
        this.listStyle = listStyle;
    }

    @Override
    public String format() {
        TextBuilder sb = new TextBuilder();
        sb.append("counter(");
        sb.append(counterName.getLabel());
        if (listStyle != null) {
            sb.append(", ");
            sb.append(listStyle.getLabel());
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 15);
    }

    @Override
    public com.aspose.css.ElementCursor getDecoration() {
        return new com.aspose.css.ElementCursor(counterName.getLabel(), listStyle != null ? listStyle.getLabel() : null, null);
    }
}

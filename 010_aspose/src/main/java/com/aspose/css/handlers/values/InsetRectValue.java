/*
 * Formats the four sides held by RectBase as inset-rect(top, right, bottom, left), asking each
 * side to format itself in that order. Parsing throws a DomException.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class InsetRectValue extends RectBase {
    public InsetRectValue(com.aspose.css.StyleProperty top, com.aspose.css.StyleProperty right, com.aspose.css.StyleProperty bottom, com.aspose.css.StyleProperty left) {
        super(top, right, bottom, left);
    }

    @Override
    public String format() {
        // All four sides must be non-null, because format is called on each of them.
        return StringHelper.concatAll("inset-rect(", top.format(), ", ", right.format(), ", ", bottom.format(), ", ",  left.format(), ValueConverter.cloneValue(')'));
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 15);
    }
}

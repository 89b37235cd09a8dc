/*
 * Read-only value for a nested counters reference. It holds a name, a style and an optional
 * separator, and is serialized as counters text or converted to a CssCounterValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssCounterValue;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class CountersValue extends AbstractCssValue {
    private CssValue name;

    private CssValue separator;

    private CssValue style;

    public CountersValue(CssValue name, CssValue separator, CssValue style) {
        super(25);
        this.name = name;
        this.separator = separator;
        this.style = style;
    }

    @Override
    public String getCssText() {
        // Name and style are both dereferenced unconditionally, so neither may be null. The
        // separator is appended last when present, so name item with style decimal and no
        // separator gives counters(item, decimal).
        TextBuilder sb = new TextBuilder();
        sb.append("counters(");
        sb.append(this.name.getStringValue());
        sb.append(", ");
        sb.append(this.style.getStringValue());
        if (this.separator != null) {
            sb.append(", ");
            sb.append(this.separator.getStringValue());
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssCounterValue getCounter() {
        // The argument order differs from the text: CssCounterValue receives the name, then the
        // separator or null, then the style.
        return new CssCounterValue(this.name.getStringValue(), (this.separator != null) ? this.separator
                .getStringValue() : null, this.style.getStringValue());
    }
}

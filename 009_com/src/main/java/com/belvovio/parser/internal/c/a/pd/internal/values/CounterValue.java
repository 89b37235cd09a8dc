/*
 * Read-only value for a single counter reference. It holds a counter name and an optional style,
 * serializes as counter text and converts to a CssCounterValue on request.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssCounterValue;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class CounterValue extends AbstractCssValue {
    private CssValue name;

    private CssValue style;

    public CounterValue(CssValue name, CssValue style) {
        // Type code 25 is shared with CountersValue.
        super(25);
        this.name = name;
        this.style = style;
    }

    @Override
    public String getCssText() {
        TextBuilder sb = new TextBuilder();
        sb.append("counter(");
        sb.append(this.name.getStringValue());
        if (this.style != null) {
            sb.append(", ");
            sb.append(this.style.getStringValue());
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
        // The third CssCounterValue argument is always null here, whereas CountersValue fills that
        // position with its style.
        return new CssCounterValue(this.name.getStringValue(), (this.style != null) ? this.style.getStringValue() : null, null);
    }
}

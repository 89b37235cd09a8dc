/*
 * Delegates formatting to the style value it wraps and passes kind 3 to the superclass. Parsing
 * throws a DomException. Two wrappers are equal when their wrapped values are equal by the wrapped
 * values' own equals, so wrapping the same value twice gives equal wrappers.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class WrappedValue extends com.aspose.css.StyleValue {
    private com.aspose.css.StyleValue wrapped;

    public WrappedValue(com.aspose.css.StyleValue wrapped) {
        super((short)3);
        this.wrapped = wrapped;
    }

    @Override
    public String format() {
        return wrapped.format();
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 9);
    }

    @Override
    protected boolean equalsKind(com.aspose.css.StyleValue obj) {
        WrappedValue p2 = ValueConverter.cast(obj, WrappedValue.class);
        if (NumberComparer.referenceEquals(null, p2)) {
            return false;
        } else {
            if (NumberComparer.referenceEquals(this, p2)) {
                return true;
            }else{
            	// obj must itself be a WrappedValue, so a wrapper never equals the bare value it
            	// wraps.
            	return wrapped.equals(p2.wrapped);
            }
        }
    }
}

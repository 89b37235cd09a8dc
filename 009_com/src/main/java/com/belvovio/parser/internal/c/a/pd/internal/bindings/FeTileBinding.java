/*
 * Gives script a single indexed getter, in1, on a tile filter element. defineMembers registers it
 * as an anonymous delegate that casts its argument to FeTile and calls resolveIn1, and adds no
 * setters or methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.filters.FeTile;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class FeTileBinding extends ElementBinding<FeTile> {
    public FeTileBinding(HtmlDocument ownerDocument) {
        super(ownerDocument);
    }

    @Override
    public String getElementName() {
        return "SVGFETileElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        // The untyped call entry throws ClassCastException for anything but an FeTile, and the
        // trailing null matches the other filter bindings.
        binder.addIndexedProperty("in1", 1, new Func1() {
            public PropertyValue invoke(FeTile arg1) {
                return FeTileBinding.this.resolveIn1(arg1);
            }

            // Untyped entry point used by the binder.
            @Override
            public Object call(Object arg) {
                return invoke((FeTile) arg);
            }
        }, null);
    }

    /**
     * Wraps the input with this binding's context only when the cast gives an EventDispatcher;
     * otherwise script reads null.
     */
    private PropertyValue resolveIn1(FeTile element) {
        EventDispatcher value = ValueConverter.castOrNull(element.getIn(), EventDispatcher.class);

        return value != null ? ElementWrapper.wrap(value, getContext()).toPropertyValue() : null;
    }
}

/*
 * Binds a CssStyleSheetList to script as the StyleSheetList interface, exposing length and item
 * through defineMembers. Both go through anonymous delegates that cast the receiver to
 * CssStyleSheetList and call a private method. That method boxes or wraps the list's answer as a
 * PropertyValue. setupInstance then sets the prototype of each new instance to the value of the
 * context's DomServiceType service.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetList;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

public class StyleSheetListBinding extends ElementBinding<CssStyleSheetList> {

    public StyleSheetListBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "StyleSheetList";
    }

    @Override
    protected void defineMembers(MemberBinder binder) {
        binder.addIndexedProperty("length", 1, new Func1() {
            public PropertyValue call(CssStyleSheetList styleSheetList) {
                return getLength(styleSheetList);
            }

            @Override
            public Object apply(Object o) {
                return call((CssStyleSheetList) o);
            }
        }, null);

        binder.addMethod("item", new Func2() {
            public PropertyValue call(CssStyleSheetList styleSheetList, PropertyValue[] args) {
                return item(styleSheetList, args);
            }

            @Override
            public Object apply(Object o, Object o1) {
                return call((CssStyleSheetList) o, (PropertyValue[]) o1);
            }
        });
    }

    private PropertyValue getLength(CssStyleSheetList styleSheetList) {
        return toPropertyValue(ValueConverter.box(styleSheetList.getLength()));
    }

    private PropertyValue item(CssStyleSheetList styleSheetList, PropertyValue[] args) {
        // args[0] is coerced to the int type through Convert.changeType and then unboxed, and the
        // result is the index passed to item.
        Object item = styleSheetList.item(ValueConverter.convert(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(int.class)), int.class).intValue());
        EventDispatcher serviceValue = ValueConverter.cast(item, EventDispatcher.class);
        // Only an item that casts to EventDispatcher is wrapped with ElementWrapper in the current
        // context; otherwise this returns a Java null rather than a PropertyValue.
        return serviceValue != null ? ElementWrapper.wrap(serviceValue, getContext()).getPropertyValue() : null;
    }

    @Override
    protected void setupInstance(PropertyValue propertyValue) {
        super.setupInstance(propertyValue);
        // This runs after the base setup, so the prototype assigned here is the one the instance
        // ends up with.
        propertyValue.setPrototype(getContext().getService(DomServiceType.class).getServiceValue());
    }
}

/*
 * Exposes the href and target attributes of a BaseElement to script code as two read-write string
 * properties. declareAttributes registers both properties. invokeMember looks up the accessor
 * name's position in the names list and forwards the call to the element's matching getter or
 * setter. Reads are returned as script strings; writes convert the first argument to a string and
 * return undefined. getParentType names the HtmlElement binding as the parent type.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BaseElement;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AnchorElement extends ObjectBinding {
    /**
     * Type info for BaseElement, computed once and returned by getElementType; invokeMember casts
     * the unwrapped this value to this same class.
     */
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(BaseElement.class);
    /**
     * The switch in invokeMember relies on this order: get_href is 0, set_href is 1, get_target is
     * 2 and set_target is 3, so reordering names means renumbering cases.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_href", "set_href", "get_target", "set_target");

    @Override
    public void declareAttributes() {
        this.declareProperty("href", 3);
        this.declareProperty("target", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        BaseElement element = (BaseElement) thisValue.unwrap();
        // Any index without a case, including the index returned for a name outside the list,
        // falls to default and raises a JsException.
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromString(element.getHref());
            case 1:
                // A setter call must carry at least one argument, because only args[0] is read and
                // any extra arguments are ignored.
                element.setHref(args[0].toString());
                break;
            case 2:
                return fromString(element.getTarget());
            case 3:
                element.setTarget(args[0].toString());
                break;
            default:
                throw new JsException("unknown function");
        }

        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

/*
 * Exposes the compact flag of a Menu element to scripts as a read-write boolean property.
 * get_compact at index 0 returns the flag through fromBoolean. set_compact at index 1 applies
 * toBoolean to args[0], then returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Menu;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MenuListElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Menu.class);
    /**
     * The order of these two names fixes the case numbers in invokeMember.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_compact", "set_compact");

    @Override
    public void declareAttributes() {
        this.declareProperty("compact", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        // The wrapped object must be a Menu, the class whose type info getElementType returns.
        Menu element = (Menu) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromBoolean(element.isCompact());
            case 1:
                // Any script value is accepted and converted to a boolean; the call needs at least
                // one argument.
                element.setCompact(args[0].toBoolean());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Returned after the setter; the getter has already returned and unknown names have
        // thrown.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

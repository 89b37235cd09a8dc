/*
 * Binds the align attribute of a Division element to scripts as one read-write string property.
 * The get_align name at index 0 returns the value through fromString. The set_align name at index
 * 1 writes args[0] as a string and then returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Division;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DivElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Division.class);
    /**
     * The switch cases 0 and 1 correspond to these two names in this order.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_align", "set_align");

    @Override
    public void declareAttributes() {
        this.declareProperty("align", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        // The unwrapped object must be a Division, matching elementType; any other class fails the
        // cast.
        Division element = (Division) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromString(element.getAlign());
            case 1:
                // Only the first argument is used, so a setter call with no arguments cannot be
                // handled.
                element.setAlign(args[0].toString());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Reached only after the setter, because the getter returns and unknown names throw.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

/*
 * Binds the clear attribute of a LineBreak element as a single read-write string property for
 * scripts. The getter at index 0 returns the value through fromString. The setter at index 1
 * stores args[0] as a string and returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.html.core.htmltree.LineBreak;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BrElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(LineBreak.class);
    /**
     * Only two names, so a valid index is either 0 or 1; every other index reaches the default
     * branch.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_clear", "set_clear");

    @Override
    public void declareAttributes() {
        this.declareProperty("clear", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        LineBreak element = (LineBreak) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                return fromString(element.getClear());
            case 1:
                element.setClear(args[0].toString());
                // Unlike the sibling bindings, this setter returns directly instead of breaking,
                // so every path in the switch returns or throws and no statement follows it.
                return undefinedValue();
            default:
                throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getParentType() {
        // HtmlElement type info is resolved on each call here rather than cached in a field the
        // way elementType is.
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

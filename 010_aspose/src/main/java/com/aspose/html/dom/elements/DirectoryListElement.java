/*
 * Exposes the compact flag of a DefinitionList to scripts as a read-write boolean property.
 * invokeMember maps get_compact to index 0 and set_compact to index 1. The getter converts the
 * element's value with fromBoolean, and the setter applies toBoolean to the first argument.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.DefinitionList;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DirectoryListElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(DefinitionList.class);
    /**
     * Index 0 is the getter and index 1 the setter; the switch below must follow this order.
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
        DefinitionList element = (DefinitionList) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                // The value reaches scripts as a boolean rather than a string, unlike the string
                // attributes bound in the neighbouring classes.
                return fromBoolean(element.isCompact());
            case 1:
                // toBoolean lets a script pass any value; only args[0] is read, so at least one
                // argument is required.
                element.setCompact(args[0].toBoolean());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Setter calls end here with undefined, since only case 1 breaks out of the switch.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

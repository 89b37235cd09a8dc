/*
 * Binds a ListModel element for script access through two read-write properties. compact is
 * carried as a boolean and type as a string. invokeMember maps a name's index in memberNames onto
 * the matching getter or setter of the unwrapped element.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ListModel;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ListBinding extends DomBinding {

    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(ListModel.class);
    /**
     * Index order sets the switch cases: 0 and 1 are the compact accessors, 2 and 3 the type
     * accessors.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_compact",
            "set_compact",
            "get_type",
            "set_type");

    public ListBinding() {
    }

    @Override
    public void registerMembers() {
        registerProperty("compact", 3);
        registerProperty("type", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        ListModel __elementToCall__ = (ListModel) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                // Reads through getCompact, not an is-prefixed getter. The setter below converts
                // args[0] with asBoolean.
                return wrapBoolean(__elementToCall__.getCompact());
            case 1:
                __elementToCall__.setCompact(args[0].asBoolean());
                break;
            case 2:
                return wrapString(__elementToCall__.getType());
            case 3:
                // Stores the argument's toString() form, so a non-string script value is stored as
                // its string conversion.
                __elementToCall__.setType(args[0].toString());
                break;
            default:
                // Any name without a case, including set_ for a property not listed, raises
                // JsException.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

/*
 * Lets scripts read and change a form element's attributes and reach its controls. registerMembers
 * declares submit and reset as methods plus eight properties. invokeMember resolves a member name
 * to its index in memberNames and calls the matching FormElement accessor, wrapping the result as
 * a string, an int or the element collection for the script side.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ElementCollection;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FormBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase formTypeRef = ValueConverter.getTypeInfo(FormElement.class);
    /**
     * The order of this list defines the case numbers below. The get_ and set_ pairs for the six
     * attributes sit on indices 2 to 13, getter first, and the two methods take the last indices,
     * 14 and 15.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_elements",
            "get_length",
            "get_name",
            "set_name",
            "get_acceptCharset",
            "set_acceptCharset",
            "get_action",
            "set_action",
            "get_enctype",
            "set_enctype",
            "get_method",
            "set_method",
            "get_target",
            "set_target",
            "submit",
            "reset"
    );

    @Override
    public void registerMembers() {
        registerMethod("submit");
        registerMethod("reset");
        // elements and length are registered with 1 and have only get_ entries in memberNames,
        // while the six attributes registered with 3 have both get_ and set_ entries.
        registerProperty("elements", 1);
        registerProperty("length", 1);
        registerProperty("name", 3);
        registerProperty("acceptCharset", 3);
        registerProperty("action", 3);
        registerProperty("enctype", 3);
        registerProperty("method", 3);
        registerProperty("target", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return formTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        FormElement obj = (FormElement) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            // The control collection is wrapped with the ElementCollection type info, so the
            // script side receives it typed as an ElementCollection.
            return wrapObject(obj.getElements(), ValueConverter.<ElementCollection>getTypeInfo(ElementCollection.class));
        case 1:
            return wrapInt(obj.getLength());
        case 2:
            return wrapString(obj.getName());
        case 3:
            // Each setter stores the string form of args[0] and does not check the argument count,
            // so a call with no arguments raises ArrayIndexOutOfBoundsException instead of
            // JsException.
            obj.setName(args[0].toString());
            return undefinedValue();
        case 4:
            return wrapString(obj.getAcceptCharset());
        case 5:
            obj.setAcceptCharset(args[0].toString());
            return undefinedValue();
        case 6:
            return wrapString(obj.getAction());
        case 7:
            obj.setAction(args[0].toString());
            return undefinedValue();
        case 8:
            return wrapString(obj.getEncType());
        case 9:
            obj.setEncType(args[0].toString());
            return undefinedValue();
        case 10:
            return wrapString(obj.getMethod());
        case 11:
            obj.setMethod(args[0].toString());
            return undefinedValue();
        case 12:
            return wrapString(obj.getTarget());
        case 13:
            obj.setTarget(args[0].toString());
            return undefinedValue();
        case 14:
            return undefinedValue();
        case 15:
            return undefinedValue();
        // Any name that matches none of the sixteen indices ends here as a JsException.
        default:
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.html.core.dom.elements.HtmlElement.class);
    }

}

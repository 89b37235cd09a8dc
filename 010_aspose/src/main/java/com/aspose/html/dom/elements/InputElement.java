/*
 * Binds the form-control state of a ButtonElement for scripts. form and type are read-only, while
 * accessKey, disabled, name, tabIndex and value are read-write. Most values travel as strings, but
 * disabled is a boolean, tabIndex a number, and form a wrapped object. invokeMember turns the
 * accessor name into its index and forwards to the element. Setters convert args[0] and return
 * undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ButtonElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.html.scripting.dom.elements.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class InputElement extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(ButtonElement.class);
    /**
     * form and type have no setters, so the list holds twelve names and the indexes do not
     * alternate evenly: get_form is 0, get_type is 9 and get_value is 10; adding a setter would
     * shift every later case.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("get_form", "get_accessKey", "set_accessKey", "get_disabled", "set_disabled", "get_name", "set_name", "get_tabIndex", "set_tabIndex", "get_type", "get_value", "set_value");

    @Override
    public void declareAttributes() {
        // 1 marks a property with only a getter, 3 one with getter and setter
        this.declareProperty("form", 1);
        this.declareProperty("accessKey", 3);
        this.declareProperty("disabled", 3);
        this.declareProperty("name", 3);
        this.declareProperty("tabIndex", 3);
        this.declareProperty("type", 1);
        this.declareProperty("value", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        // The cast assumes the wrapped object is a ButtonElement, the same class held in
        // elementType.
        ButtonElement element = (ButtonElement) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                // The owning form is returned as an object wrapped with FormElement type info, not
                // converted to a primitive.
                return fromObject(element.getForm(), ValueConverter.getTypeInfo(FormElement.class));
            case 1:
                return fromString(element.getAccessKey());
            case 2:
                element.setAccessKey(args[0].toString());
                break;
            case 3:
                // disabled moves as a boolean in both directions, through fromBoolean and
                // toBoolean.
                return fromBoolean(element.isDisabled());
            case 4:
                element.setDisabled(args[0].toBoolean());
                break;
            case 5:
                return fromString(element.getName());
            case 6:
                element.setName(args[0].toString());
                break;
            case 7:
                // tabIndex is numeric: it is read through fromNumber and written after toInt32
                // conversion.
                return fromNumber(element.getTabIndex());
            case 8:
                element.setTabIndex(args[0].toInt32());
                break;
            case 9:
                // No set_type name exists, so a write to type has no case and would end in the
                // default exception.
                return fromString(element.getType());
            case 10:
                return fromString(element.getValue());
            case 11:
                element.setValue(args[0].toString());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Only the five setter cases break out of the switch to reach this return.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getParentType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

/*
 * Gives scripts a read-only form property that returns the form owning a field set. invokeMember
 * casts the instance to FieldSetElement, and its only case wraps getForm's result with the
 * FormElement type info for the script side.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FieldSetElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FormOwnerBinding extends com.aspose.formula.bindings.BindingBase {

    /**
     * Although the field is named formTypeRef, it holds the FieldSetElement type info, which
     * getSharedType reports as the type this binding serves.
     */
    private static final TypeInfoBase formTypeRef = ValueConverter.getTypeInfo(FieldSetElement.class);
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_form"
    );

    @Override
    public void registerMembers() {
        registerProperty("form", 1);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return formTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        FieldSetElement obj = (FieldSetElement) instance.getValue();
        // Only "get_form", at index 0, is handled. Any other name, including a set_form attempt,
        // falls to default and raises JsException.
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapObject(obj.getForm(), ValueConverter.<FormElement>getTypeInfo(FormElement.class));
        default:
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.html.core.dom.elements.HtmlElement.class);
    }

}

/*
 * Binds EmptyModel with no members of its own: registerMembers registers nothing, and every
 * invokeMember call fails with a JsException. getBaseType points to HtmlElement.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.EmptyModel;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class EmptyBinding extends DomBinding {

    /**
     * Returned by getElementType; resolved once at class load.
     */
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(EmptyModel.class);
    public EmptyBinding() {
    }

    @Override
    public void registerMembers() {
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        EmptyModel __elementToCall__ = (EmptyModel) self.unwrap();
        // No name is ever matched here, so every member call on this binding throws, whatever name
        // or arguments are passed.
        throw new JsException("unknown function");
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

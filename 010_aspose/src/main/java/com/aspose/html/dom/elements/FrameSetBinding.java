/*
 * Exposes a frameset's cols and rows attributes to scripts as read-write string properties.
 * invokeMember maps the member name to its index in memberNames. Even indices read through getCols
 * or getRows, and odd indices write the first argument's string form.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FrameSetElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class FrameSetBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase frameSetTypeRef = ValueConverter.getTypeInfo(FrameSetElement.class);
    /**
     * Each property's getter precedes its setter, so the k-th property's getter is at index 2k and
     * its setter at 2k+1. For example, set_rows is index 3.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_cols",
            "set_cols",
            "get_rows",
            "set_rows"
    );

    @Override
    public void registerMembers() {
        registerProperty("cols", 3);
        registerProperty("rows", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return frameSetTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        FrameSetElement obj = (FrameSetElement) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(obj.getCols());
        case 1:
            // Any JsValue is accepted and stringified with toString. No argument-count check is
            // made, and arguments beyond the first are ignored.
            obj.setCols(args[0].toString());
            return undefinedValue();
        case 2:
            return wrapString(obj.getRows());
        case 3:
            obj.setRows(args[0].toString());
            return undefinedValue();
        default:
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.html.core.dom.elements.HtmlElement.class);
    }

}

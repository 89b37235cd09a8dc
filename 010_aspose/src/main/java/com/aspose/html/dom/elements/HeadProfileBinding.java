/*
 * Binds the profile attribute of a head element as a single read-write string property.
 * registerMembers declares it and getSharedType reports the HeadElement type. invokeMember reads
 * the attribute through getProfile for index 0 or stores the first argument's string form through
 * setProfile for index 1.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HeadElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HeadProfileBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase headProfileTypeRef = ValueConverter.getTypeInfo(HeadElement.class);
    /**
     * Indices 0 and 1 here must line up with the two switch cases in invokeMember.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_profile",
            "set_profile"
    );

    @Override
    public void registerMembers() {
        registerProperty("profile", 3);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return headProfileTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        HeadElement obj = (HeadElement) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(obj.getProfile());
        case 1:
            // Only args[0] is used. Extra arguments are ignored, and an empty array raises
            // ArrayIndexOutOfBoundsException.
            obj.setProfile(args[0].toString());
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

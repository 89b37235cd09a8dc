/*
 * Exposes an inline frame's attributes and its content document to scripts. Eight attributes are
 * read-write: seven are strings and noResize is a boolean. contentDocument is read-only.
 * invokeMember finds the member's index in memberNames and calls the matching accessor on the
 * IFrameElement2 instance, wrapping the result as a string, a boolean, or the content document
 * typed as DocumentImpl.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class IFrameBinding extends com.aspose.formula.bindings.BindingBase {

    private static final TypeInfoBase iframeTypeRef = ValueConverter.getTypeInfo(IFrameElement2.class);
    /**
     * The get_ and set_ pairs fill indices 0 to 15 in registerMembers order, and
     * get_contentDocument is last at 16. For instance, set_scrolling is index 13 and so calls
     * setScrolling.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_frameBorder",
            "set_frameBorder",
            "get_longDesc",
            "set_longDesc",
            "get_marginHeight",
            "set_marginHeight",
            "get_marginWidth",
            "set_marginWidth",
            "get_name",
            "set_name",
            "get_noResize",
            "set_noResize",
            "get_scrolling",
            "set_scrolling",
            "get_src",
            "set_src",
            "get_contentDocument"
    );

    @Override
    public void registerMembers() {
        registerProperty("frameBorder", 3);
        registerProperty("longDesc", 3);
        registerProperty("marginHeight", 3);
        registerProperty("marginWidth", 3);
        registerProperty("name", 3);
        registerProperty("noResize", 3);
        registerProperty("scrolling", 3);
        registerProperty("src", 3);
        // contentDocument is registered with 1 and has only a get_ entry, as with the other
        // getter-only properties in these bindings.
        registerProperty("contentDocument", 1);
    }

    @Override
    public TypeInfoBase getSharedType() {
        return iframeTypeRef;
    }

    @Override
    protected JsValue invokeMember(String member, JsValue instance, JsValue[] args) {
        IFrameElement2 obj = (IFrameElement2) instance.getValue();
        switch (memberNames.indexOf(member)) {
        case 0:
            return wrapString(obj.getFrameBorder());
        case 1:
            obj.setFrameBorder(args[0].toString());
            return undefinedValue();
        case 2:
            return wrapString(obj.getLongDesc());
        case 3:
            obj.setLongDesc(args[0].toString());
            return undefinedValue();
        case 4:
            return wrapString(obj.getMarginHeight());
        case 5:
            obj.setMarginHeight(args[0].toString());
            return undefinedValue();
        case 6:
            return wrapString(obj.getMarginWidth());
        case 7:
            obj.setMarginWidth(args[0].toString());
            return undefinedValue();
        case 8:
            return wrapString(obj.getName());
        case 9:
            obj.setName(args[0].toString());
            return undefinedValue();
        case 10:
            return wrapBoolean(obj.getNoResize());
        case 11:
            // noResize is the only setter here that converts its argument with toBoolean. Every
            // other setter stores args[0].toString().
            obj.setNoResize(args[0].toBoolean());
            return undefinedValue();
        case 12:
            return wrapString(obj.getScrolling());
        case 13:
            obj.setScrolling(args[0].toString());
            return undefinedValue();
        case 14:
            return wrapString(obj.getSrc());
        case 15:
            obj.setSrc(args[0].toString());
            return undefinedValue();
        case 16:
            // The content document is wrapped with the DocumentImpl type info, the same type
            // HtmlDocumentBinding reports from getClassType.
            return wrapObject(obj.getContentDocument(), ValueConverter.<DocumentImpl>getTypeInfo(DocumentImpl.class));
        default:
            // A name outside indices 0 to 16 ends in JsException. Setters index args[0] without a
            // count check, so an empty args array raises ArrayIndexOutOfBoundsException instead.
            throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getClassType() {
        return ValueConverter.getTypeInfo(com.aspose.html.core.dom.elements.HtmlElement.class);
    }

}

/*
 * Exposes six HTML attributes (id, title, lang, dir, className and style) of an HtmlElement host
 * object to script as properties with getters and setters. invokeMember picks a case from the
 * name's index in htmlPropertyNames. Getters wrap the element's value, and setters pass args[0]
 * through toString and return the null value. The parent type is ElementImpl, the type that
 * ElementBinding serves.
 */
package com.aspose.dom.bridge;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.BindingBase;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlElementBinding extends BindingBase
{
    /**
     * HtmlElement host objects are the ones this binding serves.
     */
    private static final TypeInfoBase htmlElementClass = ValueConverter.getTypeInfo(com.aspose.html.model.dom.html.HtmlElement.class);
    /**
     * The entries alternate, with even indexes for getters and odd indexes for the matching
     * setters, and the case numbers in invokeMember follow this order.
     */
    private static final DrawingElementNames htmlPropertyNames = new DrawingElementNames(
            "get_id",
            "set_id",
            "get_title",
            "set_title",
            "get_lang",
            "set_lang",
            "get_dir",
            "set_dir",
            "get_className",
            "set_className",
            "get_style",
            "set_style");

    @Override
    public TypeInfoBase getSourceType()
    {
        return htmlElementClass;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue thisObj, JsValue[] args)
    {
        // The host object must be an HtmlElement, or the cast throws ClassCastException.
        com.aspose.html.model.dom.html.HtmlElement htmlElement = (com.aspose.html.model.dom.html.HtmlElement)thisObj.getHostObject();
        switch (htmlPropertyNames.indexOf(name))
        {
            case 0: // get_id
                return wrap(htmlElement.getId());
            case 1: // set_id
                // The setters read args[0] without a count check, so a call with no arguments
                // throws ArrayIndexOutOfBoundsException rather than a JsException.
                htmlElement.setId(args[0].toString());
                return nullValue();
            case 2: // get_title
                return wrap(htmlElement.getTitle());
            case 3: // set_title
                htmlElement.setTitle(args[0].toString());
                return nullValue();
            case 4: // get_lang
                return wrap(htmlElement.getLang());
            case 5: // set_lang
                htmlElement.setLang(args[0].toString());
                return nullValue();
            case 6: // get_dir
                return wrap(htmlElement.getDir());
            case 7: // set_dir
                htmlElement.setDir(args[0].toString());
                return nullValue();
            case 8: // get_className
                return wrap(htmlElement.getClassName());
            case 9: // set_className
                htmlElement.setClassName(args[0].toString());
                return nullValue();
            case 10: // get_style
                // The style is read through getStyle and wrapped like the other getters, and
                // set_style stores the string form of its argument.
                return wrap(htmlElement.getStyle());
            case 11: // set_style
                htmlElement.setStyle(args[0].toString());
                return nullValue();
        }

        // Indexes outside 0 to 11 reach this throw.
        throw new JsException("unknown function");
    }

    @Override
    protected TypeInfoBase getParentType()
    {
        // ElementImpl is ElementBinding's source type, which links this binding to that one.
        return ValueConverter.getTypeInfo(ElementImpl.class);
    }

    @Override
    public void registerMembers()
    {
        // Each property uses the second argument 3, while the property-only bindings nearby use 1.
        defineProperty("id", 3);
        defineProperty("title", 3);
        defineProperty("lang", 3);
        defineProperty("dir", 3);
        defineProperty("className", 3);
        defineProperty("style", 3);
    }
}

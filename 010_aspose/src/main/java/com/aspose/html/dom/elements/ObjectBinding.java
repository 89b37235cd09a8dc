/*
 * Binds an Applet element for script access under the class name ObjectBinding. registerMembers
 * declares eleven read-write properties. invokeMember unwraps the Applet from self and chooses an
 * accessor by the name's index in memberNames. hspace and vspace cross the boundary as ints.
 * height, width and the rest cross as strings.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Applet;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ObjectBinding extends DomBinding {

    /**
     * The bound element type is Applet, resolved once and returned by getElementType.
     */
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Applet.class);
    /**
     * Twenty-two names in get_/set_ pairs. The switch in invokeMember depends on this order, so a
     * new property must be added as a pair and its cases numbered to match.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_align",
            "set_align",
            "get_alt",
            "set_alt",
            "get_archive",
            "set_archive",
            "get_code",
            "set_code",
            "get_codeBase",
            "set_codeBase",
            "get_height",
            "set_height",
            "get_hspace",
            "set_hspace",
            "get_name",
            "set_name",
            "get_object",
            "set_object",
            "get_vspace",
            "set_vspace",
            "get_width",
            "set_width");

    public ObjectBinding() {
    }

    @Override
    public void registerMembers() {
        // All eleven properties use 3, and each has both a get_ and a set_ entry in memberNames.
        registerProperty("align", 3);
        registerProperty("alt", 3);
        registerProperty("archive", 3);
        registerProperty("code", 3);
        registerProperty("codeBase", 3);

        registerProperty("height", 3);
        registerProperty("hspace", 3);
        registerProperty("name", 3);
        registerProperty("object", 3);
        registerProperty("vspace", 3);
        registerProperty("width", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        // self must wrap an Applet; otherwise the cast throws ClassCastException.
        Applet __elementToCall__ = (Applet) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapString(__elementToCall__.getAlign());
            case 1:
                __elementToCall__.setAlign(args[0].toString());
                break;
            case 2:
                return wrapString(__elementToCall__.getAlt());
            case 3:
                __elementToCall__.setAlt(args[0].toString());
                break;
            case 4:
                return wrapString(__elementToCall__.getArchive());
            case 5:
                __elementToCall__.setArchive(args[0].toString());
                break;
            case 6:
                return wrapString(__elementToCall__.getCode());
            case 7:
                __elementToCall__.setCode(args[0].toString());
                break;
            case 8:
                // The script name codeBase maps to the element's getCodebase and setCodebase,
                // whose spelling differs only in the case of one letter.
                return wrapString(__elementToCall__.getCodebase());
            case 9:
                __elementToCall__.setCodebase(args[0].toString());
                break;
            case 10:
                // height and width are carried as strings in both directions, so a script number
                // assigned to them is stored as its toString() form.
                return wrapString(__elementToCall__.getHeight());
            case 11:
                __elementToCall__.setHeight(args[0].toString());
                break;
            case 12:
                // hspace and vspace, unlike the other size properties, go through wrapInt and
                // asInt.
                return wrapInt(__elementToCall__.getHspace());
            case 13:
                __elementToCall__.setHspace(args[0].asInt());
                break;
            case 14:
                return wrapString(__elementToCall__.getName());
            case 15:
                __elementToCall__.setName(args[0].toString());
                break;
            case 16:
                return wrapString(__elementToCall__.getObject());
            case 17:
                __elementToCall__.setObject(args[0].toString());
                break;
            case 18:
                return wrapInt(__elementToCall__.getVspace());
            case 19:
                __elementToCall__.setVspace(args[0].asInt());
                break;
            case 20:
                return wrapString(__elementToCall__.getWidth());
            case 21:
                __elementToCall__.setWidth(args[0].toString());
                break;
            default:
                // Names outside the list reach this JsException.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

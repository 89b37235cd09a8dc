/*
 * Binds an Area2 element for script access, following one pattern throughout. registerMembers
 * declares eight read-write properties and no methods. invokeMember unwraps the Area2 from self
 * and selects an accessor by the name's index in memberNames. Most values travel as strings,
 * noHref travels as a boolean and tabIndex as an int.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Area2;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AreaBinding extends DomBinding {

    /**
     * Cached once per class load and returned by getElementType.
     */
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Area2.class);
    /**
     * Names come in get_/set_ pairs, so even indexes are getters and odd indexes are setters, from
     * 0 up to 15. The switch in invokeMember relies on this exact order.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_accessKey",
            "set_accessKey",
            "get_alt",
            "set_alt",
            "get_coords",
            "set_coords",
            "get_href",
            "set_href",
            "get_noHref",
            "set_noHref",
            "get_shape",
            "set_shape",
            "get_tabIndex",
            "set_tabIndex",
            "get_target",
            "set_target");

    public AreaBinding() {
    }

    @Override
    public void registerMembers() {
        // Each property registered here with 3 is backed by both a get_ and a set_ case.
        registerProperty("accessKey", 3);
        registerProperty("alt", 3);
        registerProperty("coords", 3);
        registerProperty("href", 3);
        registerProperty("noHref", 3);
        registerProperty("shape", 3);
        registerProperty("tabIndex", 3);
        registerProperty("target", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        // Cast fails with ClassCastException if self does not wrap an Area2.
        Area2 __elementToCall__ = (Area2) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapString(__elementToCall__.getAccessKey());
            case 1:
                __elementToCall__.setAccessKey(args[0].toString());
                break;
            case 2:
                return wrapString(__elementToCall__.getAlt());
            case 3:
                __elementToCall__.setAlt(args[0].toString());
                break;
            case 4:
                return wrapString(__elementToCall__.getCoords());
            case 5:
                __elementToCall__.setCoords(args[0].toString());
                break;
            case 6:
                return wrapString(__elementToCall__.getHref());
            case 7:
                __elementToCall__.setHref(args[0].toString());
                break;
            case 8:
                // The script name noHref maps to the isNoHref and setNoHref pair; the setter takes
                // the argument through asBoolean rather than toString.
                return wrapBoolean(__elementToCall__.isNoHref());
            case 9:
                __elementToCall__.setNoHref(args[0].asBoolean());
                break;
            case 10:
                return wrapString(__elementToCall__.getShape());
            case 11:
                __elementToCall__.setShape(args[0].toString());
                break;
            case 12:
                // The value is converted to and from an int with wrapInt and asInt, so script
                // numbers reach setTabIndex as integers.
                return wrapInt(__elementToCall__.getTabIndex());
            case 13:
                __elementToCall__.setTabIndex(args[0].asInt());
                break;
            case 14:
                return wrapString(__elementToCall__.getTarget());
            case 15:
                __elementToCall__.setTarget(args[0].toString());
                break;
            default:
                // Names outside the sixteen listed entries end here with a JsException.
                throw new JsException("unknown function");
        }
        // Reached only by setter cases, which break out after storing args[0], so assignments
        // yield undefined to the script.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

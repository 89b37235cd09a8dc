/*
 * Exposes an Anchor element to script code as a DomBinding. registerMembers declares twelve
 * read-write properties plus the blur and focus methods. invokeMember then takes a member name,
 * unwraps the bound Anchor from self and uses the name's position in memberNames to pick the
 * matching accessor. Getters wrap the element's value with wrapString or wrapInt. Setters convert
 * the first argument, store it and return undefinedValue(). getElementType reports Anchor as the
 * bound type and getBaseType reports HtmlElement.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Anchor;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AnchorBinding extends DomBinding {

    /**
     * The type info is resolved once, when the class loads, and getElementType hands back this
     * same instance on every call.
     */
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(Anchor.class);
    /**
     * The position of each name here is the case label that invokeMember switches on, for example
     * "get_href" sits at index 6 and reaches case 6. Inserting or reordering a name shifts every
     * later case, so the switch must be edited to match.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_accessKey",
            "set_accessKey",
            "get_charset",
            "set_charset",
            "get_coords",
            "set_coords",
            "get_href",
            "set_href",
            "get_hreflang",
            "set_hreflang",
            "get_name",
            "set_name",
            "get_rel",
            "set_rel",
            "get_rev",
            "set_rev",
            "get_shape",
            "set_shape",
            "get_tabIndex",
            "set_tabIndex",
            "get_target",
            "set_target",
            "get_type",
            "set_type",
            "blur",
            "focus");


    public AnchorBinding() {
    }

    @Override
    public void registerMembers() {

        registerMethod("blur");
        registerMethod("focus");
        // Every property registered here with 3 has both a get_ and a set_ entry in memberNames.
        registerProperty("accessKey", 3);
        registerProperty("charset", 3);
        registerProperty("coords", 3);
        registerProperty("href", 3);
        registerProperty("hreflang", 3);
        registerProperty("name", 3);
        registerProperty("rel", 3);
        registerProperty("rev", 3);
        registerProperty("shape", 3);
        registerProperty("tabIndex", 3);
        registerProperty("target", 3);
        registerProperty("type", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        // The script-side receiver must wrap an Anchor; any other object makes this cast throw
        // ClassCastException before dispatch begins.
        Anchor __elementToCall__ = (Anchor) self.unwrap();
        // Getter cases return straight away; setter cases break out of the switch and fall to the
        // shared undefinedValue() return. Setters read args[0] without checking the count, so a
        // setter call with no arguments ends in ArrayIndexOutOfBoundsException.
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapString(__elementToCall__.getAccessKey());
            case 1:
                __elementToCall__.setAccessKey(args[0].toString());
                break;
            case 2:
                return wrapString(__elementToCall__.getCharset());
            case 3:
                __elementToCall__.setCharset(args[0].toString());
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
                return wrapString(__elementToCall__.getHreflang());
            case 9:
                __elementToCall__.setHreflang(args[0].toString());
                break;
            case 10:
                return wrapString(__elementToCall__.getName());
            case 11:
                __elementToCall__.setName(args[0].toString());
                break;
            case 12:
                return wrapString(__elementToCall__.getRel());
            case 13:
                __elementToCall__.setRel(args[0].toString());
                break;
            case 14:
                return wrapString(__elementToCall__.getRev());
            case 15:
                __elementToCall__.setRev(args[0].toString());
                break;
            case 16:
                return wrapString(__elementToCall__.getShape());
            case 17:
                __elementToCall__.setShape(args[0].toString());
                break;
            case 18:
                // tabIndex is the only numeric member here: it is read with wrapInt and written
                // through asInt, while every other property passes through as a string.
                return wrapInt(__elementToCall__.getTabIndex());
            case 19:
                __elementToCall__.setTabIndex(args[0].asInt());
                break;
            case 20:
                return wrapString(__elementToCall__.getTarget());
            case 21:
                __elementToCall__.setTarget(args[0].toString());
                break;
            case 22:
                return wrapString(__elementToCall__.getType());
            case 23:
                __elementToCall__.setType(args[0].toString());
                break;
            case 24:
                __elementToCall__.onAttach();
                break;
            case 25:
                __elementToCall__.onDetach();
                break;
            default:
                // Any index that has no case, including a name that is not in memberNames, is
                // reported to script as a JsException.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        // A new type info lookup is made on each call, unlike elementType, which is cached.
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

/*
 * Binds a TextArea form control for script access. It covers eleven properties and the blur, focus
 * and select methods. form and type are read-only; the rest are read-write. cols, rows and
 * tabIndex travel as ints. disabled and readOnly travel as booleans, and the remaining properties
 * as strings or, for form, as a wrapped FormElement. invokeMember unwraps the TextArea from self
 * and dispatches on the name's index in memberNames.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.dom.DomBinding;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TextArea;
import com.aspose.html.core.dom.nodes.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class TextAreaBinding extends DomBinding {

    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(TextArea.class);
    /**
     * Indexes 2 (get_form) and 17 (get_type) have no set_ partner, so later pairs do not line up
     * with even and odd positions. Each case label must be checked against this list.
     */
    private static final DrawingElementNames memberNames = new DrawingElementNames(
            "get_defaultValue",
            "set_defaultValue",
            "get_form",
            "get_accessKey",
            "set_accessKey",
            "get_cols",
            "set_cols",
            "get_disabled",
            "set_disabled",
            "get_name",
            "set_name",
            "get_readOnly",
            "set_readOnly",
            "get_rows",
            "set_rows",
            "get_tabIndex",
            "set_tabIndex",
            "get_type",
            "get_value",
            "set_value",
            "blur",
            "focus",
            "select");

    public TextAreaBinding() {
    }

    @Override
    public void registerMembers() {
        registerMethod("blur");
        registerMethod("focus");
        registerMethod("select");

        registerProperty("defaultValue", 3);
        // form and type are registered with 1, matching their lack of set_ entries; every property
        // registered with 3 has both a getter and a setter case.
        registerProperty("form", 1);
        registerProperty("accessKey", 3);
        registerProperty("cols", 3);
        registerProperty("disabled", 3);
        registerProperty("name", 3);
        registerProperty("readOnly", 3);
        registerProperty("rows", 3);
        registerProperty("tabIndex", 3);
        registerProperty("type", 1);
        registerProperty("value", 3);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String name, JsValue self, JsValue[] args) {
        TextArea __elementToCall__ = (TextArea) self.unwrap();
        switch (memberNames.indexOf(name)) {
            case 0:
                return wrapString(__elementToCall__.getValue());
            case 1:
                __elementToCall__.setValue(args[0].toString());
                break;
            case 2:
                // The owning form is wrapped with FormElement type info.
                return wrapObject(__elementToCall__.getForm(), ValueConverter.getTypeInfo(FormElement.class));
            case 3:
                return wrapString(__elementToCall__.getAccessKey());
            case 4:
                __elementToCall__.setAccessKey(args[0].toString());
                break;
            case 5:
                // cols, rows and tabIndex use wrapInt and asInt, so script numbers reach the
                // setters as integers.
                return wrapInt(__elementToCall__.getCols());
            case 6:
                __elementToCall__.setCols(args[0].asInt());
                break;
            case 7:
                // disabled and readOnly read through isDisabled and isReadOnly and write through
                // asBoolean.
                return wrapBoolean(__elementToCall__.isDisabled());
            case 8:
                __elementToCall__.setDisabled(args[0].asBoolean());
                break;
            case 9:
                return wrapString(__elementToCall__.getName());
            case 10:
                __elementToCall__.setName(args[0].toString());
                break;
            case 11:
                return wrapBoolean(__elementToCall__.isReadOnly());
            case 12:
                __elementToCall__.setReadOnly(args[0].asBoolean());
                break;
            case 13:
                return wrapInt(__elementToCall__.getRows());
            case 14:
                __elementToCall__.setRows(args[0].asInt());
                break;
            case 15:
                return wrapInt(__elementToCall__.getTabIndex());
            case 16:
                __elementToCall__.setTabIndex(args[0].asInt());
                break;
            case 17:
                return wrapString(__elementToCall__.getTagName());
            case 18:
                // The value getter reads getCurrentValue, while the setter writes through
                // setRawValue.
                return wrapString(__elementToCall__.getCurrentValue());
            case 19:
                __elementToCall__.setRawValue(args[0].toString());
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            default:
                // Unlisted names, and set_ calls for form or type, reach this JsException.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return ValueConverter.getTypeInfo(HtmlElement.class);
    }
}

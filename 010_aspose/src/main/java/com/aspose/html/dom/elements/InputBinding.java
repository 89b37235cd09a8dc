/*
 * Binds an input element to scripts as eighteen properties and four methods. invokeMethod unwraps
 * the target element, finds the accessor or method name in accessorNames and switches on that
 * index. String, boolean and int attributes convert with toString, toBoolean and toInt32, and form
 * is returned as a wrapped FormElement. Getters return directly. Setters and the four action
 * methods fall through to a shared undefined result.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.dom.DomObjectBinding;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class InputBinding extends DomObjectBinding {
    private static final TypeInfoBase wrappedType = ValueConverter.getTypeInfo(com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement.class);
    /**
     * The switch depends on this order. form has only get_form at index 4, so later pairs shift
     * onto odd getter indices: get_accept is 5, set_accept 6, through get_value 33 and set_value
     * 34. The action names then take 35 to 38. Adding a name anywhere before the end renumbers
     * every following case.
     */
    private static final DrawingElementNames accessorNames = new DrawingElementNames("get_defaultValue", "set_defaultValue", "get_defaultChecked", "set_defaultChecked", "get_form", "get_accept", "set_accept", "get_accessKey", "set_accessKey", "get_align", "set_align", "get_alt", "set_alt", "get_checked", "set_checked", "get_disabled", "set_disabled", "get_maxLength", "set_maxLength", "get_name", "set_name", "get_readOnly", "set_readOnly", "get_size", "set_size", "get_src", "set_src", "get_tabIndex", "set_tabIndex", "get_type", "set_type", "get_useMap", "set_useMap", "get_value", "set_value", "blur", "focus", "select", "click");

    public InputBinding() {
    }

    @Override
    public void declareProperties() {
        // Methods are declared apart from properties with defineMethod, which takes no mode
        // argument.
        this.defineMethod("Blur");
        this.defineMethod("Focus");
        this.defineMethod("Select");
        this.defineMethod("Click");
        this.defineProperty("defaultValue", 3);
        this.defineProperty("defaultChecked", 3);
        // form uses mode 1 because it has only a get_ accessor. Every other property here uses
        // mode 3 and has both get_ and set_ entries.
        this.defineProperty("form", 1);
        this.defineProperty("accept", 3);
        this.defineProperty("accessKey", 3);
        this.defineProperty("align", 3);
        this.defineProperty("alt", 3);
        this.defineProperty("checked", 3);
        this.defineProperty("disabled", 3);
        this.defineProperty("maxLength", 3);
        this.defineProperty("name", 3);
        this.defineProperty("readOnly", 3);
        this.defineProperty("size", 3);
        this.defineProperty("src", 3);
        this.defineProperty("tabIndex", 3);
        this.defineProperty("type", 3);
        this.defineProperty("useMap", 3);
        this.defineProperty("value", 3);
    }

    @Override
    public TypeInfoBase getWrappedType() {
        return wrappedType;
    }

    @Override
    protected JsValue invokeMethod(String functionName, JsValue target, JsValue[] args) {
        // The cast requires the wrapped value to be an InputElement. A different type throws
        // ClassCastException before any branch runs.
        com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement input = (com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement)target.unwrap();
        switch (accessorNames.indexOf(functionName)) {
            case 0:
                return fromString(input.getDefaultValue());
            case 1:
                // Every setter reads args[0] without checking the array length, so at least one
                // argument is needed.
                input.setDefaultValue(args[0].toString());
                break;
            case 2:
                // defaultChecked, checked, disabled and readOnly are boolean. They are returned
                // with fromBoolean and set from toBoolean.
                return fromBoolean(input.getDefaultChecked());
            case 3:
                input.setDefaultChecked(args[0].toBoolean());
                break;
            case 4:
                // The owning form is wrapped with the FormElement type info, so script gets a
                // bound object for it.
                return wrapObject(input.getForm(), ValueConverter.getTypeInfo(com.aspose.p7cce53cf.p6a2feef8.htmltree.FormElement.class));
            case 5:
                return fromString(input.getAccept());
            case 6:
                input.setAccept(args[0].toString());
                break;
            case 7:
                return fromString(input.getAccessKey());
            case 8:
                input.setAccessKey(args[0].toString());
                break;
            case 9:
                return fromString(input.getAlign());
            case 10:
                input.setAlign(args[0].toString());
                break;
            case 11:
                return fromString(input.getAlt());
            case 12:
                input.setAlt(args[0].toString());
                break;
            case 13:
                return fromBoolean(input.getChecked());
            case 14:
                input.setChecked(args[0].toBoolean());
                break;
            case 15:
                return fromBoolean(input.getDisabled());
            case 16:
                input.setDisabled(args[0].toBoolean());
                break;
            case 17:
                // maxLength, size and tabIndex are integers. They are returned with fromInt and
                // written from toInt32.
                return fromInt(input.getMaxLength());
            case 18:
                input.setMaxLength(args[0].toInt32());
                break;
            case 19:
                return fromString(input.getName());
            case 20:
                input.setName(args[0].toString());
                break;
            case 21:
                return fromBoolean(input.getReadOnly());
            case 22:
                input.setReadOnly(args[0].toBoolean());
                break;
            case 23:
                return fromInt(input.getSize());
            case 24:
                input.setSize(args[0].toInt32());
                break;
            case 25:
                return fromString(input.getSrc());
            case 26:
                input.setSrc(args[0].toString());
                break;
            case 27:
                return fromInt(input.getTabIndex());
            case 28:
                input.setTabIndex(args[0].toInt32());
                break;
            case 29:
                return fromString(input.getType());
            case 30:
                input.setType(args[0].toString());
                break;
            case 31:
                return fromString(input.getUseMap());
            case 32:
                input.setUseMap(args[0].toString());
                break;
            case 33:
                return fromString(input.getValue());
            case 34:
                input.setValue(args[0].toString());
                break;
            // blur, focus, select and click are accepted but do nothing
            case 35:
            case 36:
            case 37:
            case 38:
                break;
            default:
                throw new JsException("unknown function");
        }

        // This return is shared by every setter and by the four action cases.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getNodeType() {
        // The general HtmlElement type info is looked up fresh on each call, unlike the
        // InputElement type cached in wrappedType.
        return ValueConverter.getTypeInfo(com.aspose.html.dom.impl.elements.HtmlElement.class);
    }
}

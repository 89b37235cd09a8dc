/*
 * Binds twelve image element attributes to read-write script properties. Values are converted by
 * kind: strings for most attributes, int for the four size and spacing attributes, and boolean for
 * isMap. invokeMethod unwraps the target element and turns the accessor name into its index in
 * accessorNames, which selects one getter or setter. Getters return converted values directly,
 * while setters break out and return undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.dom.DomObjectBinding;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ImageBinding extends DomObjectBinding {
    private static final TypeInfoBase wrappedType = ValueConverter.getTypeInfo(com.aspose.p7cce53cf.p6a2feef8.htmltree.ImageElement.class);
    /**
     * Names come in get_/set_ pairs in the same order as declareProperties. The even index of each
     * pair is the getter, e.g. get_height at 8 and set_height at 9, up to get_width 22 and
     * set_width 23. Reordering this list silently remaps every case below it.
     */
    private static final DrawingElementNames accessorNames = new DrawingElementNames("get_name", "set_name", "get_align", "set_align", "get_alt", "set_alt", "get_border", "set_border", "get_height", "set_height", "get_hspace", "set_hspace", "get_isMap", "set_isMap", "get_longDesc", "set_longDesc", "get_src", "set_src", "get_useMap", "set_useMap", "get_vspace", "set_vspace", "get_width", "set_width");

    public ImageBinding() {
    }

    @Override
    public void declareProperties() {
        defineProperty("name", 3);
        defineProperty("align", 3);
        defineProperty("alt", 3);
        defineProperty("border", 3);
        defineProperty("height", 3);
        defineProperty("hspace", 3);
        defineProperty("isMap", 3);
        defineProperty("longDesc", 3);
        defineProperty("src", 3);
        defineProperty("useMap", 3);
        defineProperty("vspace", 3);
        defineProperty("width", 3);
    }

    @Override
    public TypeInfoBase getWrappedType() {
        return wrappedType;
    }

    @Override
    protected JsValue invokeMethod(String functionName, JsValue target, JsValue[] args) {
        // The wrapped value must be an ImageElement, or the cast throws ClassCastException.
        com.aspose.p7cce53cf.p6a2feef8.htmltree.ImageElement image = (com.aspose.p7cce53cf.p6a2feef8.htmltree.ImageElement)target.unwrap();
        switch (accessorNames.indexOf(functionName)) {
            case 0:
                return fromString(image.getName());
            case 1:
                // Setters use only args[0] and do not check the length, so an empty argument array
                // fails with an index error.
                image.setName(args[0].toString());
                break;
            case 2:
                return fromString(image.getAlign());
            case 3:
                image.setAlign(args[0].toString());
                break;
            case 4:
                return fromString(image.getAlt());
            case 5:
                image.setAlt(args[0].toString());
                break;
            case 6:
                return fromString(image.getBorder());
            case 7:
                image.setBorder(args[0].toString());
                break;
            case 8:
                // height, hspace, vspace and width are numeric. Their getters go through fromInt
                // and their setters convert with toInt32, whereas the other attributes convert
                // through strings.
                return fromInt(image.getHeight());
            case 9:
                image.setHeight(args[0].toInt32());
                break;
            case 10:
                return fromInt(image.getHspace());
            case 11:
                image.setHspace(args[0].toInt32());
                break;
            case 12:
                // isMap is the only boolean attribute here. It is read with fromBoolean and
                // written after toBoolean conversion.
                return fromBoolean(image.getIsMap());
            case 13:
                image.setIsMap(args[0].toBoolean());
                break;
            case 14:
                return fromString(image.getLongDesc());
            case 15:
                image.setLongDesc(args[0].toString());
                break;
            case 16:
                return fromString(image.getSrc());
            case 17:
                image.setSrc(args[0].toString());
                break;
            case 18:
                return fromString(image.getUseMap());
            case 19:
                image.setUseMap(args[0].toString());
                break;
            case 20:
                return fromInt(image.getVspace());
            case 21:
                image.setVspace(args[0].toInt32());
                break;
            case 22:
                return fromInt(image.getWidth());
            case 23:
                image.setWidth(args[0].toInt32());
                break;
            default:
                throw new JsException("unknown function");
        }

        // Only the setter cases reach this line and all of them return undefined. Getters have
        // already returned and unknown indices have thrown.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getNodeType() {
        // This lookup of the general HtmlElement type info runs on each call, while getWrappedType
        // returns the ImageElement type cached at class load.
        return ValueConverter.getTypeInfo(com.aspose.html.dom.impl.elements.HtmlElement.class);
    }
}

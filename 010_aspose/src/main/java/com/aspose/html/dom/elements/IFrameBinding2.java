/*
 * Binds ten string attributes of an iframe tree element, plus its content document, to script
 * properties. declareProperties registers the property names. invokeMethod unwraps the target,
 * maps the accessor name to its position in accessorNames and runs the matching getter or setter
 * on the element. Getters return their value at once, while setters leave the switch and share the
 * final undefined return. contentDocument is the only property with no setter.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.dom.DomObjectBinding;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class IFrameBinding2 extends DomObjectBinding {
    private static final TypeInfoBase wrappedType = ValueConverter.getTypeInfo(com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement.class);
    /**
     * This order fixes the case numbers in invokeMethod. Each property takes an even index for
     * get_ and the next odd index for set_, so get_src is 16 and set_src is 17.
     * get_contentDocument has no setter and ends the list at 20. Inserting a name here shifts
     * every later case.
     */
    private static final DrawingElementNames accessorNames = new DrawingElementNames("get_align", "set_align", "get_frameBorder", "set_frameBorder", "get_height", "set_height", "get_longDesc", "set_longDesc", "get_marginHeight", "set_marginHeight", "get_marginWidth", "set_marginWidth", "get_name", "set_name", "get_scrolling", "set_scrolling", "get_src", "set_src", "get_width", "set_width", "get_contentDocument");

    public IFrameBinding2() {
    }

    @Override
    public void declareProperties() {
        defineProperty("align", 3);
        defineProperty("frameBorder", 3);
        defineProperty("height", 3);
        defineProperty("longDesc", 3);
        defineProperty("marginHeight", 3);
        defineProperty("marginWidth", 3);
        defineProperty("name", 3);
        defineProperty("scrolling", 3);
        defineProperty("src", 3);
        defineProperty("width", 3);
        // Mode 1 goes with the one property that has only a get_ accessor, and mode 3 goes with
        // those that have both get_ and set_.
        defineProperty("contentDocument", 1);
    }

    @Override
    public TypeInfoBase getWrappedType() {
        return wrappedType;
    }

    @Override
    protected JsValue invokeMethod(String functionName, JsValue target, JsValue[] args) {
        // The cast needs the wrapped value to be an IFrameElement. Any other type throws
        // ClassCastException before the switch is reached.
        com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement frame = (com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement)target.unwrap();
        switch (accessorNames.indexOf(functionName)) {
            case 0:
                return fromString(frame.getAlign());
            case 1:
                // Setters read only args[0], convert it with toString, and do not check the array
                // length. Each setter call therefore needs at least one argument, and extra
                // arguments are ignored.
                frame.setAlign(args[0].toString());
                break;
            case 2:
                return fromString(frame.getFrameBorder());
            case 3:
                frame.setFrameBorder(args[0].toString());
                break;
            case 4:
                return fromString(frame.getHeight());
            case 5:
                frame.setHeight(args[0].toString());
                break;
            case 6:
                return fromString(frame.getLongDesc());
            case 7:
                frame.setLongDesc(args[0].toString());
                break;
            case 8:
                return fromString(frame.getMarginHeight());
            case 9:
                frame.setMarginHeight(args[0].toString());
                break;
            case 10:
                return fromString(frame.getMarginWidth());
            case 11:
                frame.setMarginWidth(args[0].toString());
                break;
            case 12:
                return fromString(frame.getName());
            case 13:
                frame.setName(args[0].toString());
                break;
            case 14:
                return fromString(frame.getScrolling());
            case 15:
                frame.setScrolling(args[0].toString());
                break;
            case 16:
                return fromString(frame.getSrc());
            case 17:
                frame.setSrc(args[0].toString());
                break;
            case 18:
                return fromString(frame.getWidth());
            case 19:
                frame.setWidth(args[0].toString());
                break;
            case 20:
                // The content document is wrapped with the DocumentImpl type info, so script
                // receives a bound DOM object rather than a plain value.
                return wrapObject(frame.getContentDocument(), ValueConverter.getTypeInfo(com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl.class));
            default:
                throw new JsException("unknown function");
        }

        // Only setter branches reach this line, because every getter returns directly and
        // unmatched names throw.
        return undefinedValue();
    }

    @Override
    protected TypeInfoBase getNodeType() {
        // getWrappedType returns the iframe type cached when the class loads. This method instead
        // looks up the general HtmlElement type info on every call.
        return ValueConverter.getTypeInfo(com.aspose.html.dom.impl.elements.HtmlElement.class);
    }
}

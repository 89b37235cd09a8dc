/*
 * Exposes the version attribute of the root html element to scripts as one read-write property.
 * invokeMethod maps get_version to index 0, which returns the version string, and set_version to
 * index 1, which stores the string form of the first argument and returns undefined.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.dom.DomObjectBinding;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class VersionBinding extends DomObjectBinding {
    private static final TypeInfoBase wrappedType = ValueConverter.getTypeInfo(com.aspose.html.system.elements.HtmlHtmlElement.class);
    private static final DrawingElementNames accessorNames = new DrawingElementNames("get_version", "set_version");

    public VersionBinding() {
    }

    @Override
    public void declareProperties() {
        defineProperty("version", 3);
    }

    @Override
    public TypeInfoBase getWrappedType() {
        return wrappedType;
    }

    @Override
    protected JsValue invokeMethod(String functionName, JsValue target, JsValue[] args) {
        // The target must wrap an HtmlHtmlElement, or the cast throws ClassCastException.
        com.aspose.html.system.elements.HtmlHtmlElement element = (com.aspose.html.system.elements.HtmlHtmlElement)target.unwrap();
        switch (accessorNames.indexOf(functionName)) {
            case 0:
                return fromString(element.getVersion());
            case 1:
                element.setVersion(args[0].toString());
                return undefinedValue();
            default:
                throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getNodeType() {
        // This reports the general HtmlElement type info, looked up on each call, while
        // getWrappedType returns the root-element type cached at class load.
        return ValueConverter.getTypeInfo(com.aspose.html.dom.impl.elements.HtmlElement.class);
    }
}

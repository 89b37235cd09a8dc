/*
 * Exposes the align attribute of an aligned HTML tree node to scripts as one read-write property.
 * declareProperties registers the property. invokeMethod receives an accessor name, finds its
 * position in accessorNames, and either reads the node's align string or stores the string form of
 * the first argument.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.dom.DomObjectBinding;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AlignBinding extends DomObjectBinding {
    private static final TypeInfoBase wrappedType = ValueConverter.getTypeInfo(com.aspose.p7cce53cf.p6a2feef8.htmltree.AlignedNode.class);
    private static final DrawingElementNames accessorNames = new DrawingElementNames("get_align", "set_align");

    public AlignBinding() {
    }

    @Override
    public void declareProperties() {
        defineProperty("align", 3);
    }

    @Override
    public TypeInfoBase getWrappedType() {
        return wrappedType;
    }

    @Override
    protected JsValue invokeMethod(String functionName, JsValue target, JsValue[] args) {
        com.aspose.p7cce53cf.p6a2feef8.htmltree.AlignedNode node = (com.aspose.p7cce53cf.p6a2feef8.htmltree.AlignedNode)target.unwrap();
        // The position in accessorNames picks the branch: "get_align" gives 0 and "set_align"
        // gives 1. Any other position falls to default and throws a JsException.
        switch (accessorNames.indexOf(functionName)) {
            case 0:
                return fromString(node.getAlign());
            case 1:
                node.setAlign(args[0].toString());
                return undefinedValue();
            default:
                throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getNodeType() {
        return ValueConverter.getTypeInfo(com.aspose.html.dom.impl.elements.HtmlElement.class);
    }
}

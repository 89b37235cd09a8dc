/*
 * Lets scripts look up nodes in an HtmlCollection either by name, through the namedItem method, or
 * by position, through the read-only item property. Both paths require exactly one argument and
 * throw a JsException for any other count. Each found node is returned wrapped with Node2 type
 * info. The parent type is the NodeList3 binding, not HtmlElement.
 */
package com.aspose.html.dom.elements;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.formula.binding.ObjectBinding;
import com.aspose.html.dom.elements.HtmlCollection;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ElementCollection extends ObjectBinding {
    private static final TypeInfoBase elementType = ValueConverter.getTypeInfo(HtmlCollection.class);
    /**
     * Index 0 is the namedItem method and index 1 is the item getter; item is declared with 1
     * (getter only), so the list has no set_item entry.
     */
    private static final DrawingElementNames propertyNames = new DrawingElementNames("namedItem", "get_item");

    @Override
    public void declareAttributes() {
        declareMethod("namedItem");
        this.declareProperty("item", 1);
    }

    @Override
    public TypeInfoBase getElementType() {
        return elementType;
    }

    @Override
    protected JsValue invokeMember(String memberName, JsValue thisValue, JsValue[] args) {
        HtmlCollection collection = (HtmlCollection) thisValue.unwrap();
        switch (propertyNames.indexOf(memberName)) {
            case 0:
                // The count is checked before the collection is touched, so namedItem() or
                // namedItem("a", "b") both throw here.
                if (ArrayUtil2.wrap(args).getLength() != 1) {
                    throw new JsException("invalid arguments count.");
                }

                // The name is converted with toString; what comes back when nothing matches is
                // decided by HtmlCollection.namedItem and passed through unchanged.
                return fromObject(collection.namedItem(args[0].toString()), ValueConverter.getTypeInfo(Node2.class));
            case 1:
                // The item getter applies the same check and also accepts exactly one argument.
                if (ArrayUtil2.wrap(args).getLength() != 1) {
                    throw new JsException("invalid arguments count.");
                }

                // The position is converted with toInt32 before the lookup, and the found object
                // gets the same Node2 type info as namedItem results.
                return fromObject(collection.item(args[0].toInt32()), ValueConverter.getTypeInfo(Node2.class));
            default:
                throw new JsException("unknown function");
        }
    }

    @Override
    protected TypeInfoBase getParentType() {
        // Chaining to NodeList3 places this collection under the node-list binding instead of the
        // element hierarchy.
        return ValueConverter.getTypeInfo(NodeList3.class);
    }
}

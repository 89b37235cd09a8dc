/*
 * Script type description for a value property whose host is a PictureElement. The {default} and
 * value properties are two names for the same data, read and written directly on the host, while
 * every other member falls through to the inherited dispatcher.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.PictureElement;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ValueElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(PictureElement.class);

    /**
     * Entries pair up by position: indices 0 and 1 are the two getters, and indices 2 and 3 are
     * the two setters, so both property names reach the same branch.
     */
    private static final DrawingElementNames valueFunctions = new DrawingElementNames("get_{default}", "get_value",
            "set_{default}", "set_value");

    @Override
    public void registerAttributes() {
        this.defineAttribute("{default}", 3);
        this.defineAttribute("use", 3);
        this.defineAttribute("usehref", 3);
        this.defineAttribute("value", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return typeRef;
    }

    @Override
    protected TypeInfoBase getBaseType() {
        return DomNodeFunctions.typeRef;
    }

    @Override
    protected JsValue invokeFunction(final String name, final JsValue thisArg, final JsValue[] arguments) {
        // The cast happens before dispatch, so even names handed on to super require a
        // PictureElement host.
        final PictureElement picture = (PictureElement) thisArg.getHostObject();
        switch (valueFunctions.indexOf(name)) {
            case 0:
            case 1: {
                return this.stringValue(picture.getData());
            }
            case 2:
            case 3: {
                // Stores the string form of the first argument and returns undefined. With an
                // empty argument array, the access throws ArrayIndexOutOfBoundsException.
                picture.setData(arguments[0].toString());
                return this.undefinedValue();
            }
            default: {
                return super.invokeFunction(name, thisArg, arguments);
            }
        }
    }
}

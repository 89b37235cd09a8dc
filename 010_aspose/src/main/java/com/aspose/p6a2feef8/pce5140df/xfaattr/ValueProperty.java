/*
 * Node bound to the Time type info, extending BaseNode. Its invoke gives scripts get and set
 * access to value, use and usehref on the unwrapped Time object. "{default}" and "value" are
 * aliases for the same getValue/setValue pair. Setters store argv[0]'s string form and fall out of
 * the switch to return undefined.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Time;
import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.internal.TypeResolver;

public class ValueProperty extends BaseNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(Time.class);
    /**
     * Even positions are getters and odd positions are setters. The case labels in invoke depend
     * on this order.
     */
    private static final DrawingElementNames methodNames =
            new DrawingElementNames("get_{default}", "set_{default}", "get_use", "set_use", "get_usehref", "set_usehref",
                    "get_value", "set_value");

    @Override
    public void registerAttributes() {
        defineAttribute("{default}", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
        defineAttribute("value", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }

    @Override
    protected JsValue invoke(String name, JsValue target, JsValue[] argv) {
        // The target must unwrap to a Time object.
        Time valueTime = (Time) target.unwrap();
        switch (methodNames.indexOf(name)) {
            case 0:
                return toValue(valueTime.getValue());
            case 1:
                valueTime.setValue(argv[0].toString());
                // break rather than return, so every setter reaches the shared undefined result
                // below.
                break;
            case 2:
                return toValue(valueTime.getUse());
            case 3:
                valueTime.setUse(argv[0].toString());
                break;
            case 4:
                return toValue(valueTime.getUseHref());
            case 5:
                valueTime.setUseHref(argv[0].toString());
                break;
            case 6:
                return toValue(valueTime.getValue());
            case 7:
                valueTime.setValue(argv[0].toString());
                break;
            default:
                // Unknown names throw JsException instead of going to the base class, unlike
                // TextFieldProperty.
                throw new JsException("unknown function");
        }
        return undefinedValue();
    }
}

/*
 * Script binding that exposes a ClassNameHolder's class name to scripts as the className property.
 * A script read arrives at invokeFunction under the accessor name get_className and is answered
 * from the holder's current value.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.formula.JsException;
import com.aspose.formula.JsValue;
import com.aspose.scripting.bindings.FunctionBase;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ClassNameAccessor extends FunctionBase {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(ClassNameHolder.class);
    private static final DrawingElementNames functionNames = new DrawingElementNames("get_className");

    @Override
    public void registerAttributes() {
        this.defineAttribute("className", 1);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return typeRef;
    }

    /**
     * The host object is cast before the name is checked, so a host that is not a ClassNameHolder
     * fails first. After that, "get_className" (index 0) returns the name as a string and any
     * other name reaches default and throws.
     */
    @Override
    protected JsValue invokeFunction(final String name, final JsValue thisArg,
            final JsValue[] arguments) {
        final ClassNameHolder target = (ClassNameHolder) thisArg.getHostObject();
        switch (functionNames.indexOf(name)) {
            case 0: {
                return this.stringValue(target.getClassName());
            }
            default: {
                throw new JsException("unknown function");
            }
        }
    }
}

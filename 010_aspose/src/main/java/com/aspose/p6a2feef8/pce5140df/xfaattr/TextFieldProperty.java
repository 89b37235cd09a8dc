/*
 * Property node bound to the TextField type info that registers five attributes. In invoke, both
 * "{default}" and "value" map to the text field's text, reading or writing it. Any other member
 * name is passed to the base class invoke.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.TextField;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.internal.TypeResolver;

public class TextFieldProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(TextField.class);
    /**
     * The order must match the case labels in invoke: positions 0 and 1 are getters, 2 and 3 are
     * setters.
     */
    private static final DrawingElementNames methodNames =
            new DrawingElementNames("get_{default}", "get_value", "set_{default}", "set_value");

    @Override
    public void registerAttributes() {
        defineAttribute("{default}", 3);
        defineAttribute("maxChars", 3);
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
        // The target must unwrap to a TextField.
        TextField textField = (TextField) target.unwrap();
        switch (methodNames.indexOf(name)) {
            case 0:
            case 1:
                return toValue(textField.getText());
            case 2:
            case 3:
                // Stores argv[0]'s string form, so at least one argument is required. The setter
                // returns undefined.
                textField.setText(argv[0].toString());
                return undefinedValue();
            default:
                // Names outside this list, including maxChars, use and usehref, are handled by the
                // base class.
                return super.invoke(name, target, argv);
        }
    }
}

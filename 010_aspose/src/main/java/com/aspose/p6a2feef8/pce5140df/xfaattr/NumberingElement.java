/*
 * Script type description for a numbering property node with blank, initialNumber, numbered,
 * relevant, use and usehref attributes. Its one behaviour of its own is renaming the blank
 * accessors before handing calls to the inherited dispatcher.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.NumberingValue;
import com.aspose.formula.JsValue;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumberingElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(NumberingValue.class);
    private static final DrawingElementNames blankFunctions = new DrawingElementNames("get_blank", "set_blank");

    @Override
    public void registerAttributes() {
        this.defineAttribute("blank", 3);
        this.defineAttribute("initialNumber", 3);
        this.defineAttribute("numbered", 3);
        this.defineAttribute("relevant", 3);
        this.defineAttribute("use", 3);
        this.defineAttribute("usehref", 3);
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
    protected JsValue invokeFunction(String name, final JsValue thisArg, final JsValue[] arguments) {
        // "get_blank" (index 0) and "set_blank" (index 1) get "OrNotBlank" appended, so a read of
        // blank is dispatched as "get_blankOrNotBlank". Any other name reaches super unchanged.
        switch (blankFunctions.indexOf(name)) {
            case 0:
            case 1: {
                name = StringHelper.concat(name, "OrNotBlank");
                break;
            }
        }
        // Runs for every name, renamed or not, so all actual handling happens in the parent
        // dispatcher.
        return super.invokeFunction(name, thisArg, arguments);
    }
}

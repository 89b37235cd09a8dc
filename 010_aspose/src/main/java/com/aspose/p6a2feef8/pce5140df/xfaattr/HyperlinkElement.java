/*
 * Script type description for a property node that declares only the use and usehref attributes.
 * Its type info comes from NumericEditElement, and all other members resolve through
 * DomNodeFunctions.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.NumericEditElement;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class HyperlinkElement extends AbstractPropertyNode {

    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(NumericEditElement.class);

    @Override
    public void registerAttributes() {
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
}

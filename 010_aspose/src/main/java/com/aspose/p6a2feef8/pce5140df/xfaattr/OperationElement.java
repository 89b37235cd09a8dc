/*
 * Script type description for a property node with operation, target, use and usehref attributes.
 * Its type info comes from LineJoinStyle, and getBaseType sends lookups of undeclared members to
 * the DomNodeFunctions binding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.LineJoinStyle;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class OperationElement extends AbstractPropertyNode {

    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(LineJoinStyle.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("operation", 3);
        this.defineAttribute("target", 3);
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

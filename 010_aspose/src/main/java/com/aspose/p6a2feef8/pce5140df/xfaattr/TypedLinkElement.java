/*
 * Script type description for a property node with type, use and usehref attributes. Its type info
 * comes from AffineSolver, and inherited script members are found through the DomNodeFunctions
 * binding named by getBaseType.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.AffineSolver;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class TypedLinkElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(AffineSolver.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("type", 3);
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

/*
 * Script type description for a property node that declares only use and usehref. Its type info
 * comes from UseRefValue, and the rest of its script members are reached through the
 * DomNodeFunctions base binding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.UseRefValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class UseRefElement2 extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(UseRefValue.class);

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

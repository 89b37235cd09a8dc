/*
 * Script type description for a property node that declares no attributes of its own, with type
 * info from EmptyValue.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.EmptyValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class EmptyElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(EmptyValue.class);

    /**
     * Empty on purpose in effect: every script member comes through the DomNodeFunctions base
     * binding.
     */
    @Override
    public void registerAttributes() {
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

/*
 * Script type description for a property node with relevant, use and usehref attributes. Its type
 * info comes from RelevanceValue, and script members not declared here are looked up through the
 * DomNodeFunctions binding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.RelevanceValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class RelevanceElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(RelevanceValue.class);

    @Override
    public void registerAttributes() {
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
}

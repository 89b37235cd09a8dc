/*
 * Script type description for a range property node with initial, max and min attributes plus use
 * and usehref. Its type info comes from RangeValue, and getBaseType routes every other member
 * lookup to the DomNodeFunctions binding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.RangeValue;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class RangeElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(RangeValue.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("initial", 3);
        this.defineAttribute("max", 3);
        this.defineAttribute("min", 3);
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

/*
 * Script type description for a paper setup property node carrying imagingBBox, long, orientation,
 * short and stock attributes plus use and usehref. Its type info comes from SolidBrush, and
 * members not declared here resolve through the DomNodeFunctions base binding.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.SolidBrush;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class PaperSetupElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(SolidBrush.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("imagingBBox", 3);
        this.defineAttribute("long", 3);
        this.defineAttribute("orientation", 3);
        this.defineAttribute("short", 3);
        this.defineAttribute("stock", 3);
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

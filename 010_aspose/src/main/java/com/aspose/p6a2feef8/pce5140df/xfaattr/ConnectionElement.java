/*
 * Script type description for a property node with connection and target attributes. Its type info
 * comes from DashStyle, and inherited script members are looked up through the DomNodeFunctions
 * binding named by getBaseType.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.xfa.choicelist.DashStyle;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class ConnectionElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(DashStyle.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("connection", 3);
        this.defineAttribute("target", 3);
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

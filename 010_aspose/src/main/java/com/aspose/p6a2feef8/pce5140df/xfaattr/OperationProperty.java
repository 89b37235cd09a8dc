/*
 * Declares a property node bound to the ExtendedRecordData type info. It registers "operation" and
 * "ref" alongside the common "use" and "usehref" attributes.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.ExtendedRecordData;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class OperationProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(ExtendedRecordData.class);

    @Override
    public void registerAttributes() {
        defineAttribute("operation", 3);
        defineAttribute("ref", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * The default is the shared AbstractNodeFunctions type info rather than this class's
     * schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

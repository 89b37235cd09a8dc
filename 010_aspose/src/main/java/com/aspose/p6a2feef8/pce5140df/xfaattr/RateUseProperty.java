/*
 * Declares a property node bound to the Rate type info. It registers a "rate" attribute plus the
 * common "use" and "usehref" pair.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.Rate;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class RateUseProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(Rate.class);

    @Override
    public void registerAttributes() {
        defineAttribute("rate", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * The default is the shared AbstractNodeFunctions type info, not schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

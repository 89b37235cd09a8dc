/*
 * Declares a property node whose schema type is the StringUtils type info, registering just the
 * "use" and "usehref" attributes.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.StringUtils;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class UseRefProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(StringUtils.class);

    @Override
    public void registerAttributes() {
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * The default is the shared AbstractNodeFunctions type info, not this class's schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

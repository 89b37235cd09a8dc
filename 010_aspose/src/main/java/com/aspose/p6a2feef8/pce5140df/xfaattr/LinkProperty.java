/*
 * Declares a property node whose schema type is the TextRun type info, and registers only the
 * "use" and "usehref" attributes.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.TextRun;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class LinkProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(TextRun.class);

    @Override
    public void registerAttributes() {
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
    }

    /**
     * schemaType is resolved once, when the class loads, and shared by all instances.
     */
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

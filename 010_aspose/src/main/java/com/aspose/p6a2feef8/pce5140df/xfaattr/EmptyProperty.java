/*
 * Declares a node bound to the Template type info that registers no attributes. Unlike most of the
 * sibling property classes, it extends BaseNode rather than AbstractPropertyNode.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Template;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class EmptyProperty extends BaseNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(Template.class);

    @Override
    public void registerAttributes() {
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

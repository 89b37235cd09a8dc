/*
 * Declares a property node bound to the TextEdit type info. It registers "allowRichText" and
 * "multiLine" alongside the common "use" and "usehref" attributes.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.TextEdit;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class TextProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(TextEdit.class);

    @Override
    public void registerAttributes() {
        defineAttribute("allowRichText", 3);
        defineAttribute("multiLine", 3);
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

/*
 * Declares a property node bound to the ColorPaint type info. It registers the "relation" and
 * "relevant" attributes together with "use" and "usehref".
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class RelationProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(ColorPaint.class);

    @Override
    public void registerAttributes() {
        defineAttribute("relation", 3);
        defineAttribute("relevant", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * The default is the shared AbstractNodeFunctions type info rather than this class's own
     * schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

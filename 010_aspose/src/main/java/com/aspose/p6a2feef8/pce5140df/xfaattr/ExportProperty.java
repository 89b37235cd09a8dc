/*
 * Declares a property node bound to the HeaderSource type info. It registers seven attributes:
 * embedding, format, target, text encoding and XDP content, plus the common use/usehref pair.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.internal.forms.core.HeaderSource;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class ExportProperty extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(HeaderSource.class);

    /**
     * Every attribute here is registered with the same flag value, 3, as in the other property
     * classes.
     */
    @Override
    public void registerAttributes() {
        defineAttribute("embedPDF", 3);
        defineAttribute("format", 3);
        defineAttribute("target", 3);
        defineAttribute("textEncoding", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
        defineAttribute("xdpContent", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * Returns the shared AbstractNodeFunctions type info as the default, not this class's
     * schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

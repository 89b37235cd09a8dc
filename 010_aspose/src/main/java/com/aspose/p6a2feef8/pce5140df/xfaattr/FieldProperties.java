/*
 * Declares a property node bound to the Subform type info. It registers four exec* script
 * functions and 21 attributes covering anchoring, column layout, size and its limits, position,
 * alignment, presence, relevance, locale, scope and the use/usehref pair.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Subform;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.internal.TypeResolver;

public class FieldProperties extends AbstractPropertyNode {
    static final TypeInfoBase schemaType = TypeResolver.getTypeInfo(Subform.class);

    /**
     * Functions are declared through defineFunction, which takes no flag. All attributes use flag
     * 3, like the other property classes in this package. Registration order is kept as written,
     * with the functions first.
     */
    @Override
    public void registerAttributes() {
        defineFunction("execCalculate");
        defineFunction("execEvent");
        defineFunction("execInitialize");
        defineFunction("execValidate");
        defineAttribute("allowMacro", 3);
        defineAttribute("anchorType", 3);
        defineAttribute("colSpan", 3);
        defineAttribute("columnWidths", 3);
        defineAttribute("h", 3);
        defineAttribute("hAlign", 3);
        defineAttribute("layout", 3);
        defineAttribute("locale", 3);
        defineAttribute("maxH", 3);
        defineAttribute("maxW", 3);
        defineAttribute("minH", 3);
        defineAttribute("minW", 3);
        defineAttribute("presence", 3);
        defineAttribute("relevant", 3);
        defineAttribute("scope", 3);
        defineAttribute("use", 3);
        defineAttribute("usehref", 3);
        defineAttribute("vAlign", 3);
        defineAttribute("w", 3);
        defineAttribute("x", 3);
        defineAttribute("y", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return schemaType;
    }

    /**
     * The default is the shared AbstractNodeFunctions type info rather than schemaType.
     */
    @Override
    protected TypeInfoBase getDefaultValue() {
        return AbstractNodeFunctions.schemaType;
    }
}

/*
 * Script type description for paragraph formatting properties: horizontal and vertical alignment,
 * line height, margins, spacing above and below, text indent, tab settings, radix offset and
 * preserve, plus use and usehref. Its type info comes from Alignment.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.p6a2feef8.pce5140df.choicelist.Alignment;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public class ParagraphElement extends AbstractPropertyNode {
    static final TypeInfoBase typeRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
            .getTypeInfo(Alignment.class);

    @Override
    public void registerAttributes() {
        this.defineAttribute("hAlign", 3);
        this.defineAttribute("lineHeight", 3);
        this.defineAttribute("marginLeft", 3);
        this.defineAttribute("marginRight", 3);
        this.defineAttribute("preserve", 3);
        this.defineAttribute("radixOffset", 3);
        this.defineAttribute("spaceAbove", 3);
        this.defineAttribute("spaceBelow", 3);
        this.defineAttribute("tabDefault", 3);
        this.defineAttribute("tabStops", 3);
        this.defineAttribute("textIndent", 3);
        this.defineAttribute("use", 3);
        this.defineAttribute("usehref", 3);
        this.defineAttribute("vAlign", 3);
    }

    @Override
    public TypeInfoBase getSchemaType() {
        return typeRef;
    }

    /**
     * Extends the member lookup chain from this element to DomNodeFunctions, and from there to
     * SomNodeFunctions, so a script member not registered here is searched for in those bindings.
     */
    @Override
    protected TypeInfoBase getBaseType() {
        return DomNodeFunctions.typeRef;
    }
}

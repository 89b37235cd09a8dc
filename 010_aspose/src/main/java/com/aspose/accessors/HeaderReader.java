/*
 * Reads the header, footer and body entries of an expression, each through a different
 * BaseAccessor lookup: resolveRecord, resolveTyped with TypeB, and a handle wrapped in a new
 * ConditionalNode.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.ConditionalNode;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class HeaderReader extends BaseAccessor
{
    public HeaderReader(Expression source) {
        super(source);
    }

    public ColorValue getHeader() {
        return resolveRecord(JavaToken.HEADER);
    }

    public TypeB getFooter() {
        return resolveTyped(JavaToken.FOOTER, TypeB.class);
    }

    public ConditionalNode getBody() {
        return new ConditionalNode(resolveHandle(JavaToken.BODY));
    }
}

/*
 * Serializes ValueNode instances as "Group" elements with no content of their own, so only the Id
 * and attributes handled by ElementSerializer are written and read.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.ValueNode;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for Group elements.
 */
class GroupSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "Group";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, ValueNode.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter pageWriter) {
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        // Always returns a fresh node, so reading a Group never fails.
        return new ValueNode();
    }
}

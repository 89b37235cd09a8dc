/*
 * Reuses the behaviour inherited from CheckBoxCodec and changes only the element name to
 * "RadioButton", the accepted node type to SegmentNode, and the node instance created when
 * reading.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.SegmentNode;
import com.belvovio.parser.internal.c.a.i.t.element.Shape2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for RadioButton elements.
 */
class RadioButtonSerializer extends CheckBoxCodec {
    @Override
    protected String getTypeName() {
        return "RadioButton";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, SegmentNode.class);
    }

    @Override
    protected Shape2 createElement() {
        return new SegmentNode();
    }
}

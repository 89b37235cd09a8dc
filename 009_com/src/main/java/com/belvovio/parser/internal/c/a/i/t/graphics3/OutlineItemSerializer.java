/*
 * Serializes TextNode nodes as "OutlineItem" elements with Title, Level and Origin, taken from the
 * node's text, index and owner.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.TextNode;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for OutlineItem elements.
 */
class OutlineItemSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "OutlineItem";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, TextNode.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter dataWriter) {
        TextNode outlineItem = TypeHelper.CastTo(node, TextNode.class);
        AttributeWriter writer = dataWriter.getWriter2();
        writer.writeAttribute("Title", outlineItem.getText());
        writer.writeIntValue("Level", outlineItem.getIndex());
        writer.writePoint("Origin", outlineItem.getOwner());
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        FloatPoint origin = new FloatPoint();
        String[] title = {null};
        FloatPoint[] originRef = {origin};
        int[] level = {0};
        // All three values are required. They are read in the order Title, Origin, Level, and
        // evaluation stops at the first failure, so a missing Title means Origin and Level are
        // never read.
        boolean success = pageReader.tryGetString("Title", title) && pageReader.readPoint("Origin", originRef) && pageReader.readInt("Level", level);

        if (success) {
            // The constructor takes origin, level, title in that order; any missing value yields
            // null instead of a partial node.
            return new TextNode(originRef[0], level[0], title[0]);
        }
        return null;
    }
}

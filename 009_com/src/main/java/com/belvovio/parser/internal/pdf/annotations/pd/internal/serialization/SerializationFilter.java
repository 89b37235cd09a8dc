package com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization;

import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;

/**
 * Rejects elements of the skipped tag kind and accepts every other node.
 */
public class SerializationFilter implements PositionedIterator {
    @Override
    public short acceptNode(Node2 node) {
        // Returning 2 drops the element together with its subtree. Every other node, non-elements
        // included, is accepted.
        if (node.getNodeType() == 1 && ((HtmlElement) node).kind.matches(HtmlTags.TagNames.skippedTag)) {
            return 2;
        }
        return 1;
    }

    // Mask covering every node type.
    @Override
    public long getPosition() {
        // 4294967295 is 0xFFFFFFFF, so ANDing it with any node type bit gives a non-zero result.
        return 4294967295L;
    }
}

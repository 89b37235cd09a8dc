/*
 * Abstract root for logical structure elements: it holds a structure node and renders it as a type
 * and object id description, using '-' for whatever part is absent.
 */
package com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ValueFormatter;
import com.belvovio.parser.internal.pdf.tagged.logicalstructure.StructureNodeHolder;

public abstract class LogicalStructureElement {
    private StructureNodeHolder node;

    /**
     * Gets the PDF object which represents structure element in logical structure tree.
     */
    public final StructureNodeHolder getNode() {
        return node;
    }

    @Override
    public String toString() {
        // Without a node, both placeholders become '-'; with a node but no inner object, the type
        // still comes from the node's content and only the object id falls back to '-'.
        if (getNode() == null) {
            return StringUtils.format("Type: '{0}', ObjectID: '{1}'", "-", "-");
        }
        return StringUtils.format("Type: '{0}', ObjectID: '{1}'",
                getNode().getContent().toString(),
                getNode().getNode() != null ? ValueFormatter.format(getNode().getNode().getObjectId()) : "-");
    }
}

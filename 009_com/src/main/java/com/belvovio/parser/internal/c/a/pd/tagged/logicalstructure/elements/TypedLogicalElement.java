package com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.pdf.tagged.logicalstructure.StructureType;

/**
 * Base class for elements in logical structure tree
 */
public abstract class TypedLogicalElement extends LogicalStructureElement {
    private StructureType structureType;

    /**
     * Gets the structure type of this logical element.
     */
    public final StructureType getStructureType() {
        return structureType;
    }

    public final FontGlyphInfo getSubtype() {
        // The subtype is whatever the node holds under its "S" attribute, or null without a node.
        return getNode() != null ? getNode().findAttribute("S") : null;
    }

    @Override
    public String toString() {
        // Wraps the base text, e.g. "[type, S: 'subtype' | Type: '...', ObjectID: '...']".
        return StringUtils.format("[{0}, S: '{1}' | {2}]", getStructureType(), getSubtype(), super.toString());
    }
}

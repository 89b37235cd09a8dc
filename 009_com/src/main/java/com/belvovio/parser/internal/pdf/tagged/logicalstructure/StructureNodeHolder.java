package com.belvovio.parser.internal.pdf.tagged.logicalstructure;

import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

/**
 * Represents structure node information.
 */
public class StructureNodeHolder {

    /**
     * Represents structure node instance.
     */
    private PdfReference node;

    /**
     * Represents structure node content.
     */
    private FontGlyphInfo content;

    /**
     * Initializes a new instance of the StructureNodeHolder class.
     */
    public StructureNodeHolder() {
    }

    /**
     * Gets the structure node.
     */
    public final PdfReference getNode() {
        return node;
    }

    /**
     * Gets the structure node attributes.
     */
    public final PdfDictionary getAttributes() {
        // Null when no node is set, so callers must allow for null.
        return (node != null) ? node.getDictionary() : null;
    }

    /**
     * Gets the structure node content.
     */
    public final FontGlyphInfo getContent() {
        return content;
    }

    /**
     * Finds the structure node attribute.
     *
     * @param key attribute key
     */
    public final FontGlyphInfo findAttribute(String key) {
        // Stays null when the key is absent.
        FontGlyphInfo result = null;

        // Needs a node: without one getAttributes returns null and the result
        // stays null.
        if (getAttributes() != null && getAttributes().containsKey(key)) {
            result = getAttributes().get(key).getGlyphInfo();
        }

        return result;
    }
}

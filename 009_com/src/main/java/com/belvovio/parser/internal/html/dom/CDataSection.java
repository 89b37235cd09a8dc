package com.belvovio.parser.internal.html.dom;

/**
 * Represents a CDATA section.
 */
public class CDataSection extends TextNode {

    /**
     * Creates a new CDATA section.
     *
     * @param data The data that should be in the CDATA section.
     * @param document The document for the section.
     */
    public CDataSection(String data, HtmlDocument document) {
        super(data, document);
    }

    /**
     * Gets the name of the current node.
     *
     * @return The name.
     */
    @Override
    public String getNodeName() {
        return ownerDocument.cdataSectionNodeName;
    }

    /**
     * Gets the type of the current node.
     *
     * @return The type.
     */
    @Override
    public int getNodeType() {
        // Replaces the inherited node type with 4, the DOM CDATA section constant; all other text
        // behaviour comes from TextNode.
        return 4;
    }
}

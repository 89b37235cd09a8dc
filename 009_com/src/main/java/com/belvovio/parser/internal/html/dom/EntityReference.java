package com.belvovio.parser.internal.html.dom;

/**
 * The entity reference is a leaf in the document tree.
 */
public class EntityReference extends Node2 {
    private final String name;

    public EntityReference(String name, HtmlDocument document) {
        super(document);
        // Interned through the DOM implementation, so equal names share one string instance.
        this.name = ownerDocument.getDomImplementation().internName(name);
    }

    /**
     * Gets the name of the entity reference.
     */
    @Override
    public String getNodeName() {
        return this.name;
    }

    /**
     * Gets the node type.
     */
    @Override
    public int getNodeType() {
        // 5 is the DOM node type code for an entity reference.
        return 5;
    }
}

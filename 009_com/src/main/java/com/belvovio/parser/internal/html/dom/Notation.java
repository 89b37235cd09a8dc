package com.belvovio.parser.internal.html.dom;

/**
 * Defines the content model for notation definitions.
 */
public class Notation extends Node2 {
    /**
     * These fields are never assigned here, so the getters return null unless a subclass sets
     * them.
     */
    private String name;
    private String publicId;
    private String systemId;

    /**
     * Gets the public identifier of the notation.
     */
    public String getPublicId() {
        return this.publicId;
    }

    /**
     * Gets the system identifier of the notation.
     */
    public String getSystemId() {
        return this.systemId;
    }

    /**
     * Gets the name of the notation.
     */
    @Override
    public String getNodeName() {
        return this.name;
    }

    /**
     * Gets the type of the node.
     */
    @Override
    public int getNodeType() {
        // 12 is the DOM node type code for a notation.
        return 12;
    }
}

package com.belvovio.parser.internal.html.dom;

/**
 * An entity in xml with external or internal content.
 */
public class Entity extends Node2 {
    private String name;
    private String publicId;
    private String systemId;
    /**
     * None of these fields is assigned in this class, so each getter returns whatever a subclass
     * or reflective writer stores, or null.
     */
    private String notationName;
    private String inputEncoding;
    private String xmlEncoding;
    private String xmlVersion;

    /**
     * Gets the public identifier.
     */
    public String getPublicId() {
        return this.publicId;
    }

    /**
     * Gets the system identifier.
     */
    public String getSystemId() {
        return this.systemId;
    }

    /**
     * Gets the name of the notation.
     */
    public String getNotationName() {
        return this.notationName;
    }

    /**
     * Gets the input encoding.
     */
    public String getInputEncoding() {
        return this.inputEncoding;
    }

    /**
     * Gets the xml encoding.
     */
    public String getXmlEncoding() {
        return this.xmlEncoding;
    }

    /**
     * Gets the xml version (or null).
     */
    public String getXmlVersion() {
        return this.xmlVersion;
    }

    /**
     * Gets the name of the entity.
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
        // 6 is the DOM node type code for an entity.
        return 6;
    }
}

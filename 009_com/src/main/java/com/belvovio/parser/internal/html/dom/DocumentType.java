package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

/**
 * Represents a document type node.
 */
public class DocumentType extends Node {
    
    /**
     * All fields are final and set only by the constructor.
     */
    private final String name;
    private final String publicId;
    private final String systemId;
    private final String internalSubset;

    /**
     * Creates a new instance with the specified name, id and subset.
     *
     * @param name The assigned name.
     * @param publicId The public identifier.
     * @param systemId The system identifier.
     * @param internalSubset The internal subset of the identifier.
     * @param document The owning document.
     */
    public DocumentType(String name, String publicId, String systemId, String internalSubset, HtmlDocument document) {
        super(document);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset;
    }

    /**
     * Gets the name of the node.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the public identifier of the DTD.
     *
     * @return The public identifier.
     */
    public String getPublicId() {
        return publicId;
    }

    /**
     * Gets the system identifier of the DTD.
     *
     * @return The system identifier.
     */
    public String getSystemId() {
        return systemId;
    }

    /**
     * Gets the internal subset of the DTD declaration.
     *
     * @return The internal subset.
     */
    public String getInternalSubset() {
        return internalSubset;
    }

    /**
     * Gets the name of the current node.
     *
     * @return The name.
     */
    @Override
    public String getNodeName() {
        return getName();
    }

    /**
     * Gets the type of the current node.
     *
     * @return The type.
     */
    @Override
    public int getNodeType() {
        // Node type 10 is the DOM document type constant.
        return 10;
    }

    /**
     * Returns the serialization of the DTD.
     *
     * @return The serialized result.
     */
    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();

        // Example: name "html", publicId "P", systemId "S" gives <!DOCTYPE html PUBLIC "P"
        // "S">; with both ids null or empty it is <!DOCTYPE html>.
        sb.appendFormat("<!DOCTYPE {0}", name);

        // Each id is written only when non-empty, and the internal subset is never part of the
        // output.
        if (!StringUtils.isNullOrEmpty(publicId)) {
            sb.appendFormat(" PUBLIC \"{0}\"", publicId);
        }

        if (!StringUtils.isNullOrEmpty(systemId)) {
            sb.appendFormat(StringUtils.isNullOrEmpty(publicId) ? " SYSTEM \"{0}\"" : " \"{0}\"", systemId);
        }

        sb.append(">");
        return sb.toString();
    }
}

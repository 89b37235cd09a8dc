/*
 * DOM node that carries one identifier, interned through the owner document's name table and
 * returned as both its name and local name, with node type 5 (ENTITY_REFERENCE).
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

public class IdentifierNode extends Node2
{
    private String identifier;

    public IdentifierNode(String ident, DocumentImpl owner)
    {
        super(owner);
        identifier = getOwnerDocument().getNameTable().add(ident);
    }

    @Override
    public String getName()
    {
        return identifier;
    }

    @Override
    public String getLocalName()
    {
        return identifier;
    }

    @Override
    public byte getNodeType()
    {
        return 5;
    }

    @Override
    public Node2 cloneNode(boolean deep)
    {
        // deep is ignored: the copy is a new reference node made by the owner document from the
        // same identifier.
        return getOwnerDocument().createReference(identifier);
    }
}

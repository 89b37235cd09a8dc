package com.aspose.p7cce53cf.pf4dd765c.dom;

/**
 * Node whose name is interned in the document pool and also serves as its namespace. Its node type
 * is 5.
 */
public class IdentifierNode extends BaseNode
{
    private String resolvedName;

    public IdentifierNode(String _name, Document doc)
    {
        super(doc);
        this.resolvedName = getDocument().getStringPool().intern(_name);
    }

    ///<summary>
    ///The node name in the DOM.
    ///</summary>
    @Override
    public String getNodeName()
    {
        return this.resolvedName;
    }

    @Override
    public String getNamespace()
    {
        return this.resolvedName;
    }

    ///<summary>
    ///Returns the identifier node type.
    ///</summary>
    @Override
    public byte getNodeType()
    {
        return 5;
    }

    ///<summary>
    ///Resolves a new node from the current.
    ///</summary>
    @Override
    public BaseNode resolve(boolean copyChildren)
    {
        // Builds a new identifier with the same interned name. copyChildren is not used.
        return this.getDocument().createIdentifier(this.resolvedName);
    }
}

package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;

/** 
 Represents DOM DocumentFragment node.
*/
public class DocumentFragmentImpl extends Node2
{
    /** 
      Constructor. Creates a new DocumentFragment node associated within 
     the owning document.
     @param document The owning <see cref="T:com.aspose.html.core.dom.DocumentImpl"/> this node is associated with.
    */
    protected DocumentFragmentImpl(DocumentImpl document)
    {
        // A fragment must have an owner document, because getNodeName and cloneNode both read it.
        if (document == null)
            throw new ArgumentException();

        super.setOwnerDocument(document);
    }

    /** 
     Gets the name of the node. Returns "#document-fragment".
    */
    @Override
    public String getNodeName()
    {
        // Returns the name the owner document stored in its constructor, not a literal.
        return getOwnerDocument().documentFragmentName;
    }

    /** 
     Gets a value indicating type of the current node.
    */
    @Override
    public byte getNodeType()
    {
        // 11 is the DOM node type code for a document fragment.
        return 11;
    }

    /** 
     <p>Returns a duplicate of this node.</p>
     <p>This function serves as a generic copy constructor for nodes. The duplicate
     node has no parent node (<code>parentNode</code> is <code>null</code>.)</p>
    */
    @Override
    public Node2 cloneNode(boolean deep)
    {
        // The copy is a new empty fragment from the same owner document.
        return getOwnerDocument().createDocumentFragment();
    }
}

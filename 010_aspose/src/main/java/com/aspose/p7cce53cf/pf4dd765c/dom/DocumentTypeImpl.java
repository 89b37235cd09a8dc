package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

/** 
 Represents DOM DocumentType node.
 
*/
public class DocumentTypeImpl extends Node2
{
    private String name;
    private String publicId;
    private String systemId;
    private String internalSubset;

    /** 
      Creates a new DocumentType node.
     @param name The name of the document type.
     @param publicId The public id of the document type.
     @param systemId The system id of the document type.
     @param source The internal subset of the document type.
     @param document The owning document.
    */
    protected DocumentTypeImpl(String name, String publicId, String systemId, String source, DocumentImpl document)
    {
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        // The source argument is kept as the internal subset.
        this.internalSubset = source;
    }

    /** 
     Gets the name of the document type.
     @return The name of the document type.
    */
    public String getName()
    {
        return name;
    }

    private DtdNamedNodeMap entities;

    /** 
     Gets the DTD's entities as a named node map.
     @return A <see cref="T:com.aspose.html.core.dom.DtdNamedNodeMap"/>.
    */
    public DtdNamedNodeMap getEntities()
    {
        // Created on the first request and reused afterwards. Entities and notations are separate
        // maps, both built over this node.
        if (entities == null)
            entities = new DtdNamedNodeMap(this);

        return entities;
    }

    private DtdNamedNodeMap notations;

    /** 
     Gets the DTD's notations as a named node map.
     @return A <see cref="T:com.aspose.html.core.dom.DtdNamedNodeMap"/>.
    */
    public DtdNamedNodeMap getNotations()
    {
        if (notations == null)
            notations = new DtdNamedNodeMap(this);

        return notations;
    }

    /** 
     Gets the public ID of the external DTD subset.
    */
    public String getPublicId()
    {
        return publicId;
    }

    /** 
     Gets the URI of the external DTD subset.
    */
    public String getSystemId()
    {
        return systemId;
    }

    /** 
     Gets the internal subset of the document type.
    */
    public String getInternalSubset()
    {
        return internalSubset;
    }

    /**
     Gets get the unique name of this node. Equal to <see cref="P:com.aspose.html.core.dom.DocumentTypeImpl.Name"/>.
     
    */
    @Override
    public String getNodeName()
    {
    	// Always the same as getName.
    	return getName();
    }
    
    /**
     Gets get the type of this node.
     
    */
    @Override
    public byte getNodeType()
    {
    	// 10 is the DOM node type code for a document type.
    	return 10;
    }

    /** 
     <p>Returns a duplicate of this node.</p>
     <p>This function serves as a generic copy constructor for nodes. The duplicate
     node has no parent node (<code>parentNode</code> is <code>null</code>).</p>
    */
    @Override
    public Node2 cloneNode(boolean deep)
    {
    	// All four strings are copied through the owner document's createDoctype, so the copy
    	// belongs to the same document.
    	return getOwnerDocument().createDoctype(name, publicId, systemId, internalSubset);
    }
    
    /** 
     Gets the formatted value of this node, rendered as a String.
     @remarks Returns a document type declaration.
    */
    @Override
    public String toString()
    {
       TextBuilder builder = new TextBuilder();
       
       // The public and system ids each appear only when they are non-null and non-empty, and the
       // internal subset is never written. For example, name "html", public id "P" and system id
       // "s.dtd" give <!DOCTYPE html PUBLIC "P" "s.dtd">. With both ids empty the result is
       // <!DOCTYPE html>.
       builder.appendFormat("<!DOCTYPE {0}", name);
       if (!StringHelper.isNullOrEmpty(publicId))
       {
       		builder.appendFormat(" PUBLIC \"{0}\"", publicId);
       }
       if (!StringHelper.isNullOrEmpty(systemId))
       {
       		builder.appendFormat(StringHelper.isNullOrEmpty(publicId) ? " SYSTEM \"{0}\"" : " \"{0}\"", systemId);
       }
       builder.append(">");

       return builder.toString();
    }
}

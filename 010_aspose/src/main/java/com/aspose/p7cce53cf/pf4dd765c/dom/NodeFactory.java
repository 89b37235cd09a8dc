/*
 * Declares how documents and document types are built, plus a property lookup and a two-string
 * membership query.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

public abstract interface NodeFactory
{
    Object getProperty(String key, String t);

    DocumentTypeImpl createDocumentType(String qualifiedName, String publicId, String systemId);

    DocumentImpl createDocument(String namespaceURI, String qualifiedName, DocumentTypeImpl docType);

    boolean contains(String key, String value);
}

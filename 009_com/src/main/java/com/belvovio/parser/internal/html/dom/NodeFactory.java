/*
 * Declares how a document type is created, and how a document is created with a name and doctype
 * or from a type alone.
 */
package com.belvovio.parser.internal.html.dom;

public interface NodeFactory {
    DocumentType createDocumentType(String type, String reference, String host);

    HtmlDocument createDocument(String type, String name, DocumentType doctype);

    HtmlDocument createDocumentOf(String type);
}

/*
 * Package-private holder for one DocumentObject, which stays null until setDocument is called.
 * DocumentBinder writes it through setDocument.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.c.a.pd.internal.objects.DocumentObject;

class DocumentHolder
{
    private DocumentObject document = null;

    void setDocument(DocumentObject document)
    {
        this.document = document;
    }

    DocumentObject getDocument()
    {
        return document;
    }
}

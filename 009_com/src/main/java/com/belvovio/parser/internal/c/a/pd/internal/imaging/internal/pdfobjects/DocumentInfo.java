/*
 * Writes the document information dictionary as a PDF object. The title, author, subject,
 * keywords, creator, producer and two dates come from the context's DocumentProperties. Each value
 * is written under its standard PDF key, between the object and dictionary markers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.DocumentProperties;

public class DocumentInfo extends PdfObject
{
    public DocumentInfo(PdfContext context)
    {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer)
    {
        // Security for this object's number is set before the object starts, so the entries that
        // follow are written with it; getSoftMaskObject yields null when security is disabled in
        // settings.
        writer.setObjectSecurity(getSoftMaskObject());
        writer.beginObject(this);

        writer.beginDictionary();

        DocumentProperties info = context.getDocumentInfo();
        writer.writeTextEntry("/Title", info.getTitle());
        writer.writeTextEntry("/Author", info.getAuthor());
        writer.writeTextEntry("/Subject", info.getSubject());
        writer.writeTextEntry("/Keywords", info.getKeywords());
        writer.writeTextEntry("/Creator", info.getCreator());
        writer.writeTextEntry("/Producer", info.getProducer());
        writer.writeDateEntry("/CreationDate", info.getCreationDate());
        writer.writeDateEntry("/ModDate", info.getModificationDate());

        writer.endDictionary();
        writer.endObject();
    }
}

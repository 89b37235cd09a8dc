/*
 * Holds one attachment of a Simple SES message and turns it into the ContactSourceEntry that
 * SesEmailRequest.SimpleContent places in its Attachments array.
 */
package com.aspose.email.services.ses.model;

import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Attachment for an SES Simple email message.
 */
public final class SesAttachment {
    private String fileName;
    private String rawContent;
    private String contentType;

    public static SesAttachment fromBytes(byte[] content, String fileName, String contentType) {
        SesAttachment a = new SesAttachment();
        // Content is stored already encoded by ByteEncoder.encode with argument 2, the same call
        // SesEmailRequest.raw uses for MIME bytes. setRawContent stores its string without this
        // encoding.
        a.rawContent = ByteEncoder.encode(content, 2);
        a.fileName = fileName;
        a.contentType = contentType;
        return a;
    }

    public String getFileName() { return fileName; }
    public void setFileName(String v) { this.fileName = v; }
    public String getRawContent() { return rawContent; }
    public void setRawContent(String v) { this.rawContent = v; }
    public String getContentType() { return contentType; }
    public void setContentType(String v) { this.contentType = v; }

    public ContactSourceEntry toJson() {
        ContactSourceEntry a = new ContactSourceEntry();
        // Null fields are left out of the output entirely instead of being written as null.
        if (fileName != null) a.put("FileName", fileName);
        if (rawContent != null) a.put("RawContent", rawContent);
        if (contentType != null) a.put("ContentType", contentType);
        return a;
    }
}

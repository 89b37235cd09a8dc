package com.aspose.email.services.mailgun.model;

/**
 * File attachment for Mailgun message submission.
 *
 * <p>Can represent both regular attachments and inline content-ID images.</p>
 */
public final class MailgunAttachment {

    private String filename;
    private byte[] content;
    private String contentType;
    /**
     * Defaults to false. It decides whether getFormFieldName() returns "inline" or "attachment".
     */
    private boolean inline;

    public MailgunAttachment() {
    }

    /**
     * Creates an attachment from a byte array.
     *
     * @param filename    the attachment file name
     * @param content     raw file bytes
     * @param contentType MIME type (e.g. "application/pdf")
     */
    public MailgunAttachment(String filename, byte[] content,
                              String contentType) {
        this.filename = filename;
        // The array is stored as given, so later changes to it appear in the sent body.
        this.content = content;
        this.contentType = contentType;
    }

    /**
     * Creates an inline attachment (accessible via {@code cid:} in HTML).
     *
     * @param filename    file name
     * @param content     raw bytes
     * @param contentType MIME type
     */
    public static MailgunAttachment inline(String filename, byte[] content,
                                            String contentType) {
        MailgunAttachment att = new MailgunAttachment(filename, content, contentType);
        // Only the field name differs from a regular attachment. Filename, bytes and type are kept
        // the same.
        att.inline = true;
        return att;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isInline() {
        return inline;
    }

    public void setInline(boolean inline) {
        this.inline = inline;
    }

    /**
     * Returns the multipart field name for this attachment. Mailgun
     * recognizes "attachment" for file uploads and "inline" for images
     * referenced by {@code cid:} in the HTML body.
     */
    public String getFormFieldName() {
        return inline ? "inline" : "attachment";
    }
}

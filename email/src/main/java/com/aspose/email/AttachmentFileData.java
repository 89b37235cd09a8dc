/*
 * Holds one attachment's file name, content type, content bytes and description as plain mutable
 * properties with no validation.
 */
package com.aspose.email;

class AttachmentFileData {

    private String fileName;

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    private String contentType;

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String value) {
        contentType = value;
    }

    /**
     * setContent stores the given array reference and getContent returns that same reference, so
     * changes made by either side are shared.
     */
    private byte[] content;

    public final byte[] getContent() {
        return content;
    }

    public final void setContent(byte[] value) {
        content = value;
    }

    private String description;

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String value) {
        description = value;
    }

}

package com.aspose.email;

/**
 * A file part of a multipart/form-data request: the form field name, the file name, its content type and its bytes.
 */
class FileField {
    private String fileName;
    private String description;
    private String contentType;
    private byte[] content;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        contentType = value;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] value) {
        content = value;
    }
}

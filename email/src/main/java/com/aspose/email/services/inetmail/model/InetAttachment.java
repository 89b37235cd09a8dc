package com.aspose.email.services.inetmail.model;

/**
 * A binary attachment extracted from (or destined for) an email message.
 */
public final class InetAttachment {

    private final String   name;
    private final String   contentType;
    private final byte[]   data;

    /**
     * The array is kept as passed, not copied; the caller and getData() share it.
     */
    private InetAttachment(String name, String contentType, byte[] data) {
        this.name        = name;
        this.contentType = contentType;
        this.data        = data;
    }

    /** Create an attachment from raw bytes. */
    public static InetAttachment of(String name, String contentType, byte[] data) {
        return new InetAttachment(name, contentType, data);
    }

    public String getName()        { return name; }
    public String getContentType() { return contentType; }
    public byte[] getData()        { return data; }
}

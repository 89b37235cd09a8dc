/*
 * Holds the name, content id, raw bytes and content type of one MIME part as plain mutable
 * properties, with no checks on any value.
 */
package com.aspose.email;

class MimePartInfo
{

    private String name;
    public final String getName()
    {
        return this.name;
    }
    public final void setName(String value)
    {
        this.name = value;
    }
    private String contentId;

    public final String getContentId()
    {
        return this.contentId;
    }

    public final void setContentId(String value)
    {
        this.contentId = value;
    }
    /**
     * setData stores the caller's array reference, so later changes to that array show through
     * getData.
     */
    private byte[] data;

    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        this.data = value;
    }
    private String contentType;

    public final String getContentType()
    {
        return this.contentType;
    }

    public final void setContentType(String value)
    {
        this.contentType = value;
    }


}

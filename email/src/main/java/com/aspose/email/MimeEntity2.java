/*
 * Holds the header values of one MIME part: content type and disposition, name, charset, transfer
 * encoding, content id, size, line count and position. Its one derived value, getEncodingCode,
 * turns the transfer encoding into a small numeric code.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;

class MimeEntity2
{
    private ContentType contentType;
    private ContentDisposition disposition;
    private String name;
    private String charset;
    private String transferEncoding;
    private String contentId;
    private long size;
    private int lineCount;
    private int position;
    /**
     * Four encoding names whose positions drive getEncodingCode.
     */
    private static final ValueMapper encodingMap = new ValueMapper(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public MimeEntity2()
    {
    }

    final ContentType getContentType()
    {
        return this.contentType;
    }

    final void setContentType(ContentType value)
    {
        this.contentType = value;
    }

    final ContentDisposition getContentDisposition()
    {
        return this.disposition;
    }

    final void setContentDisposition(ContentDisposition value)
    {
        this.disposition = value;
    }

    final String getName2()
    {
        return this.name;
    }

    final void setName(String value)
    {
        this.name = value;
    }

    final String getCharset()
    {
        return this.charset;
    }

    final void setCharset(String value)
    {
        this.charset = value;
    }

    final void setContentId(String value)
    {
        this.contentId = value;
    }

    final void setTransferEncoding(String value)
    {
        this.transferEncoding = value;
    }

    final void setSize(long value)
    {
        this.size = value;
    }

    final void setLineCount(int value)
    {
        this.lineCount = value;
    }

    final void setPosition(int value)
    {
        this.position = value;
    }

    /**
     * A missing or empty encoding gives 3. Otherwise the normalized encoding is looked up in
     * encodingMap: position 0 gives 1, position 1 gives 0, position 2 gives 2, and any other
     * result, including the fourth name, gives 3.
     */
    final int getEncodingCode()
    {
        if (StringUtils.isNullOrEmpty(this.transferEncoding))
        {
            return 3;
        }

        switch (encodingMap.indexOf(
                StringUtils.normalize(this.transferEncoding)))
        {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                return 3;
        }
    }
}

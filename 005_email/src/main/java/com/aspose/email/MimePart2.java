/*
 * Holds the descriptive headers of one MIME part (content type, disposition, name, id, description
 * and transfer encoding) along with its size, offset and line count, and turns the transfer
 * encoding into a numeric code.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;

class MimePart2
{
    private ContentType contentType;

    private ContentDisposition disposition;

    private String name;

    private String id;

    private String transferEncoding;

    private String description;

    private long size;

    private int offset;

    private int lineCount;

    final ContentType getContentType()
    {
        return this.contentType;
    }

    final void setContentType(final ContentType value)
    {
        this.contentType = value;
    }

    final ContentDisposition getDisposition()
    {
        return this.disposition;
    }

    final void setDisposition(final ContentDisposition value)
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

    final String getId()
    {
        return this.id;
    }

    final void setId(final String value)
    {
        this.id = value;
    }

    final void setDescription(String value)
    {
        this.description = value;
    }

    final void setTransferEncoding(String value)
    {
        this.transferEncoding = value;
    }

    final void setSize(long value)
    {
        this.size = value;
    }

    final void setOffset(int value)
    {
        this.offset = value;
    }

    final void setLineCount(int value)
    {
        this.lineCount = value;
    }

    /**
     * Looks up the lowercased encoding in encodingMap: index 0 gives 1, index 1 gives 0 and index
     * 2 gives 2. A null, empty or unknown value, or the fourth entry, gives 3. A value found at
     * index 1, in any letter case, returns 0.
     */
    final int getEncodingType()
    {
        if (StringHelper.isNullOrEmpty(this.transferEncoding))
        {
            return 3;
        }

        switch (encodingMap.indexOf(StringHelper.toLowerInvariant(this.transferEncoding)))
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

    /**
     * Four names; only their positions matter to getEncodingType.
     */
    private final static CategoryMapper encodingMap = new CategoryMapper(zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
}

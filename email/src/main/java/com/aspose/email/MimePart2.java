/*
 * Holds a MIME part's headers, names, size and position, and turns its transfer-encoding text into
 * a small numeric code. The lookup ignores case and treats missing or unknown encodings as code 3.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

// Common functionality for MIME parts.
class MimePart2 {
    private ContentType contentType;

    final ContentType getContentType() {
        return contentType;
    }

    final void setContentType(ContentType value) {
        contentType = value;
    }
    private ContentDisposition disposition;

    final ContentDisposition getDisposition() {
        return disposition;
    }

    final void setDisposition(ContentDisposition value) {
        disposition = value;
    }
    private String name;

    final String getName3() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }
    private String fileName;

    final String getFileName() {
        return fileName;
    }

    final void setFileName(String value) {
        fileName = value;
    }
    private String description;

    final void setDescription(String value) {
        description = value;
    }
    private String transferEncoding;

    final String getTransferEncoding() {
        return transferEncoding;
    }

    final void setTransferEncoding(String value) {
        transferEncoding = value;
    }
    private long size;

    final long getSize() {
        return size;
    }

    final void setSize(long value) {
        size = value;
    }
    private int offset;

    final void setOffset(int value) {
        offset = value;
    }
    private int length;

    final void setLength(int value) {
        length = value;
    }

    /**
     * Null or empty encoding gives 3; otherwise the lower-cased text is looked up, table indexes
     * 0, 1 and 2 map to codes 1, 0 and 2, and anything else gives 3.
     */
    final int encodingKind() {
        if (StringHelper.isNullOrEmpty(transferEncoding)) {
            return 3;
        }

        String type = StringHelper.toLower(transferEncoding);
        switch (encodingTable.indexOf(type)) {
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
     * Four entries are listed, but only indexes 0 to 2 get their own codes; index 3 falls to the
     * default code 3.
     */
    private static final FieldMap encodingTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}

/*
 * Holds the header data of one MIME entity part: content type, disposition, name and value through
 * getters and setters, plus charset, encoding, length, flags and count, which are only set here.
 * getEncodingType is the one derived value and turns the charset into a small code.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;

class EntityPart {

    private ContentType contentType;
    private ContentDisposition disposition;
    private String name;
    private String value;
    private String charset;
    private String encoding;
    private long length;
    private int flags;
    private int count;

    final ContentType getContentType() {
        return contentType;
    }

    final void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    final ContentDisposition getDisposition() {
        return disposition;
    }

    final void setDisposition(ContentDisposition disposition) {
        this.disposition = disposition;
    }

    final String getName() {
        return name;
    }

    final void setName(String name) {
        this.name = name;
    }

    final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    final void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    final void setCharset(String charset) {
        this.charset = charset;
    }

    final void setLength(long length) {
        this.length = length;
    }

    final void setFlags(int flags) {
        this.flags = flags;
    }

    final void setCount(int count) {
        this.count = count;
    }

    /**
     * Lower-cases the charset and looks it up in ENCODING_MAP: index 0 gives 1, index 1 gives 0
     * and index 2 gives 2, while index 3, a miss, or a null or empty charset all give 3.
     */
    final int getEncodingType() {
        if (StringHelper.isNullOrEmpty(charset)) {
            return 3;
        }
        switch (ENCODING_MAP.indexOf(StringHelper.toLower(charset))) {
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
     * Four decoded names compared against lower-cased charsets; the fourth maps to the same code
     * as an unknown charset.
     */
    private static final CategoryMapping ENCODING_MAP = new CategoryMapping(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
            );
}

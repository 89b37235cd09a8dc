package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;

/**
 * Internal representation of a single part inside a MIME tree.
 */
class MimePart {
    /** Parsed {@code Content-Type} header, if any. */
    private ContentType contentType;

    /** Parsed {@code Content-Disposition} header, if any. */
    private ContentDisposition disposition;

    /** Logical part name. */
    private String name;

    private String subject;

    /** Value mapped to a transfer encoding by {@link #getEncodingType()}. */
    private String mediaType;

    private String charset;

    /** Declared size of the part, in bytes. */
    private long size;

    private int kind;

    private int position;

    private static final e encodingTable = new e(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Gets parsed {@code Content-Type} header, if any.
     *
     * @return Parsed {@code Content-Type} header, if any.
     */
    final ContentType getContentType() {
        return contentType;
    }

    /**
     * Sets parsed {@code Content-Type} header, if any.
     *
     * @param value the value to set.
     */
    final void setContentType(ContentType value) {
        contentType = value;
    }

    /**
     * Gets parsed {@code Content-Disposition} header, if any.
     *
     * @return Parsed {@code Content-Disposition} header, if any.
     */
    final ContentDisposition getDisposition() {
        return disposition;
    }

    /**
     * Sets parsed {@code Content-Disposition} header, if any.
     *
     * @param value the value to set.
     */
    final void setDisposition(ContentDisposition value) {
        disposition = value;
    }

    /**
     * Gets the logical part name.
     *
     * @return The logical part name.
     */
    final String getName3() {
        return name;
    }

    /**
     * Sets the logical part name.
     *
     * @param value the value to set.
     */
    final void setName(String value) {
        name = value;
    }

    final String getSubject() {
        return subject;
    }

    final void setSubject(String value) {
        subject = value;
    }

    final void setCharset(String value) {
        charset = value;
    }

    final String getMediaType() {
        return mediaType;
    }

    final void setMediaType(String value) {
        mediaType = value;
    }

    /**
     * Gets declared size of the part, in bytes.
     *
     * @return Declared size of the part, in bytes.
     */
    final long getSize() {
        return size;
    }

    /**
     * Sets declared size of the part, in bytes.
     *
     * @param value the value to set.
     */
    final void setSize(long value) {
        size = value;
    }

    final void setKind(int value) {
        kind = value;
    }

    final void setPosition(int value) {
        position = value;
    }

    /**
     * Gets the transfer encoding code looked up from the lower-cased media type value.
     *
     * @return The transfer encoding code; 3 when the value is empty or not known.
     */
    final int getEncodingType() {
        if (r.a(mediaType)) {
            return 3;
        }

        switch (encodingTable.a(r.d(mediaType))) {
            case 0: {
                return 1;
            }

            case 1: {
                return 0;
            }

            case 2: {
                return 2;
            }

            default: {
                return 3;
            }
        }
    }
}

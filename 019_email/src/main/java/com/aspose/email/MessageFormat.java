package com.aspose.email;

import com.aspose.email.internal.core.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * Represents MessageFormat by unique identifier.
 */
public final class MessageFormat {
    private final Bytes guid = new Bytes();

    private MessageFormat(final Bytes guid) {
        guid.copyTo(this.guid);
    }

    /**
     * Gets MessageFormat which represents files in TNEF format.
     */
    public static MessageFormat getTnef() {
        return tnef;
    }

    /**
     * Gets MessageFormat which represents files in HTML format.
     */
    public static MessageFormat getHtml() {
        return html;
    }

    /**
     * Gets MessageFormat which represents files in file structure with one message per file (EML, EMLX).
     */
    public static MessageFormat getEml() {
        return eml;
    }

    /**
     *  Gets EMLX MessageFormat 
     */
    public static MessageFormat getEmlx() {
        return emlx;
    }

    /**
     *  Gets MessageFormat which represents files with MHT MessageFormat
     */
    public static MessageFormat getMht() {
        return mht;
    }

    /**
     * Gets MessageFormat which represents files with MSG MessageFormat
     */
    public static MessageFormat getMsg() {
        return msg;
    }

    @Override
    public boolean equals(Object other) {
        MessageFormat f = TypeHelper.tryCast(other, MessageFormat.class);
        if (f == null) return false;

        return Bytes.areEqual(this.guid, f.guid);
    }

    @Override
    public String toString() {
        if (this == msg) return EncodedStrings.decode(new byte[]{});
        if (this == eml) return EncodedStrings.decode(new byte[]{});
        if (this == mht) return EncodedStrings.decode(new byte[]{});
        if (this == emlx) return EncodedStrings.decode(new byte[]{});
        if (this == html) return EncodedStrings.decode(new byte[]{});
        if (this == tnef) return EncodedStrings.decode(new byte[]{});
        return StringHelper.concat(new Object[]{EncodedStrings.decode(new byte[]{}), this.guid, "]"});
    }

    private static MessageFormat eml = new MessageFormat(new Bytes(EncodedStrings.decode(new byte[]{})));

    private static MessageFormat msg = new MessageFormat(new Bytes(EncodedStrings.decode(new byte[]{})));

    private static MessageFormat emlx;

    @Override
    public int hashCode() {
        return this.guid.hashCode();
    }

    static {
        emlx = new MessageFormat(Bytes.EMPTY.copy());
    }

    private static MessageFormat mht = new MessageFormat(new Bytes(EncodedStrings.decode(new byte[]{})));
    private static MessageFormat html = new MessageFormat(new Bytes(EncodedStrings.decode(new byte[]{})));
    private static MessageFormat tnef = new MessageFormat(new Bytes(EncodedStrings.decode(new byte[]{})));
}

/*
 * Represents a message format as a value that wraps an EnvironmentInfo identifier. Because the
 * constructor is private, it is exposed only as six shared instances from static getters. equals
 * and hashCode both work on the wrapped identifier. toString picks its text by comparing the
 * instance's identity against each shared instance, and otherwise falls back to a bracketed form
 * containing the identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

final public class MessageFormat {
    private final EnvironmentInfo guid;

    /**
     * The argument is copied into a fresh EnvironmentInfo through copyTo rather than kept, so each
     * instance holds its own identifier object.
     */
    private MessageFormat(EnvironmentInfo guid) {
        this.guid = new EnvironmentInfo();
        guid.copyTo(this.guid);
    }

    private static MessageFormat eml = new MessageFormat(new EnvironmentInfo(StringDecoder.decodeString(new byte[] { })));
    private static MessageFormat mht = new MessageFormat(new EnvironmentInfo(StringDecoder.decodeString(new byte[] { })));
    private static MessageFormat msg = new MessageFormat(new EnvironmentInfo(StringDecoder.decodeString(new byte[] { })));
    private static MessageFormat html = new MessageFormat(new EnvironmentInfo(StringDecoder.decodeString(new byte[] { })));
    private static MessageFormat tnef = new MessageFormat(new EnvironmentInfo(StringDecoder.decodeString(new byte[] { })));
    /**
     * Unlike the others, emlx is built from a copy of EnvironmentInfo.EMPTY instead of from a
     * string.
     */
    private static MessageFormat emlx = new MessageFormat(EnvironmentInfo.EMPTY.copy());

    public static MessageFormat getTnef() {
        return tnef;
    }

    public static MessageFormat getHtml() {
        return html;
    }

    public static MessageFormat getEml() {
        return eml;
    }

    public static MessageFormat getEmlx() {
        return emlx;
    }

    public static MessageFormat getMht() {
        return mht;
    }

    public static MessageFormat getMsg() {
        return msg;
    }

    @Override
    public boolean equals(Object obj) {
        // If safeCast yields null, the objects are unequal. Otherwise the identifiers are compared
        // with areEqual, which agrees with hashCode because both use the same field.
        MessageFormat format = TypeHelper.safeCast(obj, MessageFormat.class);
        if (format == null)
            return false;
        return EnvironmentInfo.areEqual(this.guid, format.guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @Override
    public String toString() {
        if (this == msg)
            return StringDecoder.decodeString(new byte[] { });
        if (this == eml)
            return StringDecoder.decodeString(new byte[] { });
        if (this == mht)
            return StringDecoder.decodeString(new byte[] { });
        if (this == emlx)
            return StringDecoder.decodeString(new byte[] { });
        if (this == html)
            return StringDecoder.decodeString(new byte[] { });
        if (this == tnef)
            return StringDecoder.decodeString(new byte[] { });
        return StringHelper.concat(new Object[] {StringDecoder.decodeString(new byte[] { }), guid, "]"});
    }
}

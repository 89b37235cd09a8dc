/*
 * Defines a closed set of message formats, each a private static instance identified by its own
 * Guid. Callers get them only through the static getters; equals and hashCode compare the guid
 * values, while toString chooses a label by object identity.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TypeCast;

/**
 * Specifies the format an email message has when saved to a stream.
 */
public final class MessageFormat {
    /**
     * Fills this instance's own guid from the given id; the constructor is private, so only the
     * static instances below are created.
     */
    private MessageFormat(Guid id) {
        id.copyTo(guid);
    }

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
        // A null or non-MessageFormat argument casts to null and compares unequal.
        MessageFormat mf = TypeCast.as(obj, MessageFormat.class);
        if (mf == null) {
            return false;
        }
        // Equality rests on the guid value, not on object identity.
        return Guid.areEqual(guid, mf.guid);
    }
	
	@Override
    public int hashCode() {
        // Hashing the same guid keeps hashCode consistent with equals.
        return guid.hashCode();
    }

	 @Override
    public String toString() {
        String value;
        // The label is chosen by reference comparison against the static instances.
        if (this == msg) {
            value = EncodedStrings.decode(new byte[]{});
        } else if (this == eml) {
            value = EncodedStrings.decode(new byte[]{});
        } else if (this == mht) {
            value = EncodedStrings.decode(new byte[]{});
        } else if (this == emlx) {
            value = EncodedStrings.decode(new byte[]{});
        } else if (this == html) {
            value = EncodedStrings.decode(new byte[]{});
        } else if (this == tnef) {
            value = EncodedStrings.decode(new byte[]{});
        } else {
            // Any other instance is shown as a prefix, its guid and a closing bracket.
            value = StringHelper.concatObjects(new Object[]{EncodedStrings.decode(new byte[]{}), guid, "]"});
        }
        return value;
    }

    /**
     * Starts as a fresh Guid and is overwritten by the constructor's copyTo.
     */
    private final Guid guid = new Guid();

    /**
     * The MSG file format.
     */
    private static MessageFormat msg = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
    /**
     * The EML file format.
     */
    private static MessageFormat eml = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
    /**
     * The EMLX file format.
     */
    private static MessageFormat emlx = new MessageFormat(Guid.EMPTY.copy());
    /**
     * The MHT file format.
     */
    private static MessageFormat mht = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
    /**
     * The TNEF file format.
     */
    private static MessageFormat tnef = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
    /**
     * The HTML file format.
     */
    private static MessageFormat html = new MessageFormat(new Guid(EncodedStrings.decode(new byte[]{})));
}

/*
 * Holds one MIME header as a name and raw value pair that cannot change after construction, and
 * renders the pair as a header line.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

@ClassMarker
public class MimeHeader {
    private final String rawContent;

    private final String name;

    public MimeHeader(String name, String value) {
        // Both null checks run before any field is set, so an instance never holds null; empty
        // strings still pass.
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.name = name;
        this.rawContent = value;
    }

    public final String getName() {
        return name;
    }

    public final String getRawContent() {
        return rawContent;
    }

    /**
     * Strings are immutable, so passing the same name and value gives a copy that shares no
     * mutable state.
     */
    public final MimeHeader deepClone() {
        return new MimeHeader(this.name, this.rawContent);
    }

    @Override
    public String toString() {
        // Joins the name and value with a colon and a space, so name "Subject" and value "Hi" give
        // "Subject: Hi".
        return StringUtil.concat(new String[] { this.name, ": ", this.rawContent });
    }
}

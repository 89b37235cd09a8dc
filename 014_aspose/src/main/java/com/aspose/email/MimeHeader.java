package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a mime header.
 */
@ApiMarker
public class MimeHeader {
    ///<summary>
    /// Gets the values associated with the field.
    ///</summary>
    private final String rawContent;

    ///<summary>
    /// Gets the name of the field.
    ///</summary>
    private final String name;

    /// Initializes a new instance of the MimeHeader class.
    public MimeHeader(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        this.name = name;
        this.rawContent = value;
    }

    ///<summary>
    /// Gets the name of the field.
    ///</summary>
    public final String getName() {
        return name;
    }

    ///<summary>
    /// Gets the values associated with the field.
    ///</summary>
    public final String getRawContent() {
        return rawContent;
    }

    /// Deep clones <see cref="MimeHeader"/>
    public final MimeHeader deepClone() {
        return new MimeHeader(name, rawContent);
    }

    @Override
    public String toString() {
        return StringHelper.concat(new String[]{name, ": ", rawContent});
    }

}

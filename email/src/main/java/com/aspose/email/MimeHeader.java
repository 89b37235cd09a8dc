package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a mime header.
 *
 **/
public class MimeHeader {
    /**
     * Header name.
     */
    private final String name;
    /**
     * The original value.
     */
    private final String rawContent;

    /**
     * Constructor to create a mime header.
     *
     * @param name  Name of Mime header.
     * @param value Content of Mime header.
     * @throws ArgumentNullException if name or value is null.
     */
    public MimeHeader(String name, String value) {
        // lance une exception si le nom ou la valeur est null
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.name = name;
        this.rawContent = value;
    }

    /**
     * Gets the name of the header.
     *
     * @return Name of header.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the original content.
     *
     * @return Content of header.
     */
    public final String getRawContent() {
        return rawContent;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A new object that is a copy of this instance.
     */
    public final MimeHeader deepClone() {
        return new MimeHeader(name, rawContent);
    }

    /**
     * Returns the string representation of this header.
     *
     * @return The string representation of the value.
     */
    @Override
    public String toString() {
        return StringHelper.concat(new String[]{name, ": ", rawContent});
    }
}

package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains name/value pair which represents MIME header.
 * 
 */
public class MimeHeader
{
    private final String rawContent;
    private final String name;

    /**
     * Initializes a new instance of the {@link com.aspose.email.MimeHeader}
     * class.
     * 
     * @param name The name of the header.
     * @param value The raw value of the header. Complex type headers represented
     * as block of raw text and should be parsed separately.
     */
    public MimeHeader(String name, String value)
    {
        if (name == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (value == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        this.name = name;

        rawContent = value;
    }

    /**
     * Returns name of the header.
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Provides access to raw value of the header.
     */
    public final String getRawContent()
    {
        return rawContent;
    }

    /**
     * Performs deep copy of this header.
     */
    public final MimeHeader deepClone()
    {
        return new MimeHeader(name, rawContent);
    }

    /**
     * Returns the header as its name and raw value separated by a colon.
     * 
     * @return The header text.
     */
    @Override
    public String toString()
    {
        return StringHelper.concat(new String[]{name, ": ", rawContent});
    }
}

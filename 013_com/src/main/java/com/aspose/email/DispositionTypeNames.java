package com.aspose.email;

/**
 * This class contains the values of <c>Content-Disposition</c> header.
 */
public class DispositionTypeNames {
    /**
     * Disposition type for attachments.
     */
    public static final String ATTACHMENT = StringDecoder.decode(new byte[]{});

    /**
     * Disposition type for inline content.
     */
    public static final String INLINE = StringDecoder.decode(new byte[]{});

}

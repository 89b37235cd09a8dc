/*
 * Registers the multipart subtype names with the enum system when the class loads, as six
 * constants with values -1 to 4; setSubtype accepts only 0 to 4.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

// Subtypes of a multipart entity.
final class MultipartSubtype extends Enum {

    // register enum
    static {
        Enum.register(new SimpleEnum(MultipartSubtype.class, Integer.class) {
            {
                addConstant(EncodedStrings.decodeString(new byte[]{}), 1L);
                addConstant(EncodedStrings.decodeString(new byte[]{}), 0L);
                addConstant(EncodedStrings.decodeString(new byte[]{}), 2L);
                addConstant(EncodedStrings.decodeString(new byte[]{}), 3L);
                addConstant(EncodedStrings.decodeString(new byte[]{}), 4L);
                // The -1 constant is rejected by setSubtype.
                addConstant(EncodedStrings.decodeString(new byte[]{}), -1L);
            }
        });
    }

    public MultipartSubtype() {}
}

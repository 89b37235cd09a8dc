/*
 * Defines an integer-backed enumeration whose six constants, valued 1, 0, 2, 3, 4 and -1, are
 * registered with the enum registry when the class first loads.
 */
package com.aspose.email;

/**
 * The media subtype.
 */
final class MediaSubtype extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MediaSubtype.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                // MultipartEntity.setMediaSubtype accepts only 0 to 4, so this -1 value makes it
                // throw NotSupportedException.
                addConstant(StringDecoder.decode(new byte[] {}), -1L);
            }
        });
    }

    public MediaSubtype() {
    }
}

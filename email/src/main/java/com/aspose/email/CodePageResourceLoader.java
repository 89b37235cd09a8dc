/*
 * Reads a named resource, located relative to this class through ResourceLocator, fully into a
 * byte array.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class CodePageResourceLoader {
    public static final String resourcePath = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String filename) {
        return com.aspose.email.internal.resources.ResourceLocator.getInstance().getResourceStream(com.aspose.email.internal.propertyaccess.TypeConverter.getType(CodePageResourceLoader.class), filename);
    }

    /**
     * Reads getLength() bytes in one call, so the stream must report a length that fits in an int.
     * The reader is disposed in finally, even when the read throws.
     */
    public static byte[] readResource(String filename) {
        Stream res = CodePageResourceLoader.openResource(filename);
        com.aspose.email.internal.io.BinaryReader br = new com.aspose.email.internal.io.BinaryReader(res);
        try {
            return br.readBytes((int) res.getLength());
        } finally {
            if (br != null) {
                br.dispose();
            }
        }
    }
}

/*
 * Backs the lazily loaded CodePageTables byte tables. It holds their two resource paths and reads
 * a named resource, located relative to this class, into a byte array.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class EncodingResourceLoader {
    public static final String mainResourcePath = StringDecoder.decode(new byte[]{});
    public static final String altResourcePath = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String filename) {
        return com.aspose.email.internal.resources.ResourceLocator.getInstance().getResourceStream(com.aspose.email.internal.propertyaccess.TypeConverter.getType(EncodingResourceLoader.class), filename);
    }

    /**
     * Reads the whole reported length at once and disposes the reader in finally, also when
     * reading fails.
     */
    public static byte[] readResource(String filename) {
        Stream res = EncodingResourceLoader.openResource(filename);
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

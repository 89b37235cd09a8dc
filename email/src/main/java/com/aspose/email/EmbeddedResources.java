/*
 * Reads resources that ResourceManager holds for this class, either as a stream or as a whole byte
 * array. The two name constants are fixed strings set once in the static initializer.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.io.Stream;

class EmbeddedResources
{
    public static final String PrimaryName;
    public static final String SecondaryName;
    
    public static Stream openResource(final String s) {
        return ResourceManager.getInstance().getStream(TypeCaster.toType(EmbeddedResources.class), s);
    }
    
    public static byte[] readResource(final String s) {
        final Stream resource = openResource(s);
        final BinaryReader binaryReader = new BinaryReader(resource);
        try {
            // The whole stream is read in one call. Its length is cast to int, so a length above
            // Integer.MAX_VALUE would wrap.
            return binaryReader.readBytes((int)resource.getLength());
        }
        finally {
            // The reader is disposed in finally, so it is released whether the read returns or
            // throws.
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }
    
    static {
        PrimaryName = zblm.a(new byte[]{});
        SecondaryName = zblm.a(new byte[]{});
    }
}

/*
 * Reads resources that ResourceManager holds for this class, as a stream or as a whole byte array.
 * The resource name constant is set once in the static initializer.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.io.Stream;

class TemplateResources
{
    public static final String ResourceName;
    
    public static Stream openStream(final String s) {
        return ResourceManager.getInstance().getStream(TypeCaster.toType(TemplateResources.class), s);
    }
    
    public static byte[] readBytes(final String s) {
        final Stream stream = openStream(s);
        final BinaryReader binaryReader = new BinaryReader(stream);
        try {
            // The full length is read in one call, with the length cast to int. The reader is
            // disposed in finally whether or not the read throws.
            return binaryReader.readBytes((int)stream.getLength());
        }
        finally {
            if (binaryReader != null) {
                binaryReader.dispose();
            }
        }
    }
    
    static {
        ResourceName = zblm.a(new byte[]{});
    }
}

/*
 * Opens embedded resource streams through ResourceManager, resolved relative to this class, and
 * can read a whole resource into a byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.io.Stream;

class ResourceLoader3
{
    public static final String RESOURCE_NAME;

    public static Stream openResource(String string)
    {
        return ResourceManager.getInstance().getResourceStream(TypeCaster.toType(ResourceLoader3.class), string);
    }

    public static byte[] readResourceBytes(String string)
    {
        Stream stream = openResource(string);
        BinaryReader byteReader = new BinaryReader(stream);
        try
        {
            // Reads, in a single call, as many bytes as the stream reports as its length; the
            // reader is disposed in finally even if reading fails.
            return byteReader.readBytes((int)stream.getLength());
        }
        finally
        {
            if (byteReader != null) byteReader.dispose();
        }
    }

    static
    {
        RESOURCE_NAME = ResourceStringDecoder.decode(new byte[] {});
    }
}

/*
 * Opens named resources located relative to this class and reads them whole into byte arrays, the
 * same way as CodePageResources but with its own anchor class and one resource name constant.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceLocator;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.Stream;

class ResourceReader
{
    public static final String resourceName = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String resourceName)
    {
        return ResourceLocator.getInstance().getResourceStream(TypeCaster.getType(ResourceReader.class), resourceName);
    }

    public static byte[] readResourceBytes(String resourceName)
    {
        Stream stream = openResource(resourceName);
        BinaryReader reader = new BinaryReader(stream);
        try
        {
            // Length is cast to int; the reader is disposed in finally even if reading throws.
            return reader.readBytes((int)stream.getLength());
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }
    }
}

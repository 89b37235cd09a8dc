/*
 * Reads named binary resources, located relative to this class, whole into byte arrays;
 * CodePageTables loads its two lookup tables through it.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceLocator;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.Stream;

class CodePageResources
{
    public static final String table1Resource = StringDecoder.decode(new byte[]{});
    public static final String table2Resource = StringDecoder.decode(new byte[]{});

    public static Stream openResource(String resourceName)
    {
        return ResourceLocator.getInstance().getResourceStream(TypeCaster.getType(CodePageResources.class), resourceName);
    }

    public static byte[] readResourceBytes(String resourceName)
    {
        Stream stream = openResource(resourceName);
        BinaryReader reader = new BinaryReader(stream);
        try
        {
            // Reads the stream's full length in one call, with the length cast to int. The finally
            // block disposes the reader whether or not reading succeeds.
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

package com.aspose.email;

import com.aspose.email.internal.binary.ByteReader;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.resources.ResourceProvider;
import com.aspose.email.system.io.Stream;

class ResourceLoader3
{
    public static final String RESOURCE_NAME;

    public static Stream openResource(String string)
    {
        return ResourceProvider.getInstance().openStream(TypeCaster.toType(ResourceLoader3.class), string);
    }

    public static byte[] readResourceBytes(String string)
    {
        Stream stream = openResource(string);
        ByteReader byteReader = new ByteReader(stream);
        try
        {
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

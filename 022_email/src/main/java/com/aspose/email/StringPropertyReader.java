/*
 * Reads an 8-bit string property from the stream named after its tag. Every byte is decoded with
 * the context encoding or, when none is set, the system code page, and the stream is rewound
 * afterwards. A missing stream gives a null value, and the type is always reported as 30.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class StringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty openProperty(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        super.openProperty(topStorage, context, electronicId);
        long tag = readTag(electronicId);
        String name = GlobalNames.formatLong(tag);
        String value = null;
        MemoryStream property = topStorage.getStream(name);
        if (property != null)
        {
            byte[] data = new byte[(int) property.getLength()];
            property.read(data, 0, data.length);
            TextEncoding encoding = context.getEncoding();
            if (encoding == null)
            {
                encoding = CodePages.getSystemEncoding();
            }

            value = encoding.decode(data);
            property.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), 30, getFlags(electronicId), value);
    }
}

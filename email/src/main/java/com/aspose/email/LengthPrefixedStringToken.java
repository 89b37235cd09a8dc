package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

/**
* Length prefixed text string of a resource record.
*/
class LengthPrefixedStringToken extends DnsRecord
{
    /**
    * Initializes a new instance of the <see cref="LengthPrefixedStringToken"/>
    * class.
    */
    public LengthPrefixedStringToken()
    {
    }

    /**
    * The text string.
    */
    private String text;

    private int length;

    /**
    * Gets the text string.
    * 
    * @return The text string.
    */
    public final String getText()
    {
        return this.text;
    }

    public final int getLength()
    {
        return this.length;
    }

    /**
    * Initializes a new instance of the <see cref="LengthPrefixedStringToken"/>
    * class.
    * 
    * @param response
    *            The response.
    * @param position
    *            The resource record start position.
    * @param resourceLengthData
    *            The response data length.
    */
    public LengthPrefixedStringToken(byte[] response, int[] position, int[] resourceLengthData)
    {
        super(response, position, resourceLengthData);

        // Saving start position.
        int pos = position[0];
        int endPos = resourceLengthData[0];

        // Setting position to the start of the resource record data.
        position[0] -= super.getDataLength();
        // Setting end position to the end of resource record data.
        resourceLengthData[0] += super.getDataLength();

        BinaryReader reader = new BinaryReader(new MemoryStream(response, position[0], resourceLengthData[0]));
        try
        {

            length = DnsNameCodec.readUInt16(reader);

            position[0] += 2;
            resourceLengthData[0] -= 2;

            text = DnsNameReaderHelper.readName(response, position, resourceLengthData);
        }
        finally
        {
            reader.dispose();
        }

        // Restore start position.
        resourceLengthData[0] = endPos;
        position[0] = pos;
    }
}

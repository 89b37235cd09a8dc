package com.aspose.email;

/**
* A text string pair of a resource record.
*/
class StringPairToken extends DnsRecord
{
    /**
    * Initializes a new instance of the <see cref="StringPairToken"/> class.
    */
    public StringPairToken()
    {
    }

    /**
    * The first text string.
    */
    private String first;

    /**
    * The second text string.
    */
    private String second;

    /**
    * Initializes a new instance of the <see cref="StringPairToken"/> class.
    * 
    * @param response
    *            The response.
    * @param position
    *            The resource record start position.
    * @param resourceLengthData
    *            The response data length.
    */
    public StringPairToken(byte[] response, int[] position, int[] resourceLengthData)
    {
        super(response, position, resourceLengthData);

        // Saving start position.
        int pos = position[0];
        int endPos = resourceLengthData[0];

        // Setting position to the start of the resource record data.
        position[0] = position[0] - super.getDataLength();
        // Setting end position to the end of resource record data.
        resourceLengthData[0] = resourceLengthData[0] + super.getDataLength();

        first = DnsNameCodec.readCharacterString(response, position);
        second = DnsNameCodec.readCharacterString(response, position);

        // Restore start position.
        position[0] = pos;
        resourceLengthData[0] = endPos;
    }
}

/*
 * A DNS record holding two consecutive character-strings read from its data. The constructor steps
 * the position back by the data length, reads both strings, then restores the caller's position
 * and length.
 */
package com.aspose.email;

/** 
 Record that carries two string fields.
*/
class ParsedPair extends DnsRecord
{

    private String first;

    private String second;

    public ParsedPair()
    {
    }

    public ParsedPair(byte[] bytesData, int[] startIndexRef, int[] lengthRef)
    {
        super(bytesData, startIndexRef, lengthRef);
        int rdlengthEndPos = startIndexRef[0];
        int rdlengthStartPos = lengthRef[0];

        startIndexRef[0] -= super.getDataLength();
        lengthRef[0] += super.getDataLength();

        first = DnsNameCodec.readCharacterString(bytesData, startIndexRef);
        second = DnsNameCodec.readCharacterString(bytesData, startIndexRef);

        // Restoring both refs leaves the caller positioned where the base constructor left it,
        // whatever the two reads consumed.
        startIndexRef[0] = rdlengthEndPos;
        lengthRef[0] = rdlengthStartPos;
    }

}

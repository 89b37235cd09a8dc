/*
 * Reads one string from an Autodiscover text record into value, after the base constructor has
 * dealt with the header.
 */
package com.aspose.email;

class TextRecord extends AutodiscoverItem {
    private String value;

    public TextRecord()
    {
    }

    public TextRecord(byte[] data, int[] verifiedByteOffset, int[] recordDataOffset)
    {
        super(data, verifiedByteOffset, recordDataOffset);

        int tempVerifiedByteOffset = verifiedByteOffset[0];
        int tempRecordDataOffset = recordDataOffset[0];

        verifiedByteOffset[0] -= super.getHeaderSize();
        recordDataOffset[0] += super.getHeaderSize();     
        
        value = BinaryReader.readString(data, verifiedByteOffset);
        
        // The caller's offset arrays are restored, so moving them past the header is only
        // temporary.
        verifiedByteOffset[0] = tempVerifiedByteOffset;
        recordDataOffset[0] = tempRecordDataOffset; 
        
    }    
}

/*
 * Reads two strings in a row, first and then second, from an Autodiscover record's data, after the
 * base constructor has handled the header.
 */
package com.aspose.email;

class TwoStringRecord extends AutodiscoverItem {
    private String first;
    private String second;

    public TwoStringRecord()
    {
    }

    public TwoStringRecord(byte[] data, int[] verifiedByteOffset, int[] recordDataOffset)
    {
        super(data, verifiedByteOffset, recordDataOffset);

        int tempVerifiedByteOffset = verifiedByteOffset[0];
        int tempRecordDataOffset = recordDataOffset[0];

        verifiedByteOffset[0] -= super.getHeaderSize();
        recordDataOffset[0] += super.getHeaderSize();
               
        first = BinaryReader.readString(data, verifiedByteOffset);
        // Both reads use the same array, so the second starts wherever the first left
        // verifiedByteOffset.
        second = BinaryReader.readString(data, verifiedByteOffset);
        
        // Restoring both saved offsets leaves the caller's arrays as the base constructor set
        // them.
        verifiedByteOffset[0] = tempVerifiedByteOffset;
        recordDataOffset[0] = tempRecordDataOffset; 
    }
    
    
}

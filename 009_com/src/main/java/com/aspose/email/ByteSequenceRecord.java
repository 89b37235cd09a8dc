package com.aspose.email;

class ByteSequenceRecord extends AutodiscoverItem
{
    
    /** The first string. */
    private String firstString;
    
    /** The second string. */
    private String secondString;
    
    /** The third string. */
    private String thirdString;
    
    /**
     * Initializes a new instance of the <c>ByteSequenceRecord</c> class.
     */
    public ByteSequenceRecord()
    {
    }
    
    /**
     * Initializes a new instance of the <c>ByteSequenceRecord</c> class
     * from a binary buffer. Position and length are restored afterwards.
     * 
     * @param buffer The buffer.
     * @param position the position
     * @param length the length
     */
    public ByteSequenceRecord(byte[] buffer, int[] position, int[] length)
    {
        super(buffer, position, length);

        int pos = position[0];
        int len = length[0];

        position[0] -= super.getHeaderLength();
        length[0] += super.getHeaderLength();

        firstString = BinaryReader.readString(buffer, position);
        secondString = BinaryReader.readString(buffer, position);
        thirdString = BinaryReader.readString(buffer, position);

        position[0] = pos;
        length[0] = len;
    }
}

package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

/**
 * The 18-byte fixed WMF header plus any extra header bytes, which are kept so they are written
 * back unchanged.
 */
public final class WmfHeader
{
    /**
     * Type of the file. Legal values are 1 and 2.
     */
    short type = 1;

    /**
     * Version number.
     */
    short version = 0x0300;

    /**
     * Number of 16-bit words in the file.
     */
    int fileSize;

    /**
     * Number of objects in the file.
     */
    short numObjects;

    /**
     * Maximum size in words of any record.
     */
    int maxRecordSize;

    /**
     * Number of members.
     */
    short numberOfMembers;

    /**
     * Extra bytes in header if header size is more than 18 bytes.
     */
    byte[] extraBytes;

    /**
     * Reads WMFHeader from byte array.
     * @param data Bytes that starts with WMFHeader.
     * @param offset Reading position.
     * @return Header size in bytes.
     */
    int readFrom(byte[] data, int offset) throws FormatException
    { 
        int start = offset;

        type = BinaryUtil.readShort(data, offset);
        offset += 2;

        // Only file types 1 and 2 are accepted.
        if (type < 1 || type > 2)
        {
            throw new FormatException("Error reading WMFHeader.");
        }

        short size = BinaryUtil.readShort(data, offset);
        offset += 2;

        // The size is in 16-bit words; 9 words is the 18-byte fixed part.
        if (size < 9)
        {
            throw new FormatException("Error reading WMFHeader.");
        }

        version = BinaryUtil.readShort(data, offset);
        offset += 2;

        fileSize = BinaryUtil.readInt(data, offset);
        offset += 4;

        numObjects = BinaryUtil.readShort(data, offset);
        offset += 2;

        maxRecordSize = BinaryUtil.readInt(data, offset);
        offset += 4;

        // Number of members is skipped
        offset += 2;

        // The member count is skipped, so numberOfMembers keeps its default of 0. Words beyond the
        // fixed part are copied raw: a size of 12 gives 24 bytes, 6 of them extra. The returned
        // size covers them.
        int byteSize = size * 2;

        if (offset - start < byteSize)
        {
            extraBytes = new byte[byteSize - offset + start];
            System.arraycopy(data, offset, extraBytes, 0, extraBytes.length);
        }

        return byteSize;
    }

    /**
     * Gets byte size of object.
     * @return Size.
     */
    int getByteSize()
    { 
        // Must match what writeTo returns at offset 0, because the writer checks this.
        return 18 + (extraBytes == null ? 0 : extraBytes.length);
    }

    /**
     * Writes data to array at specified position.
     * @param buffer Array to write.
     * @param offset Writing position.
     */
    int writeTo(byte[] buffer, int offset)
    {
        BinaryUtil.writeShort(buffer, offset, type);
        offset += 2;

        BinaryUtil.writeShort(buffer, offset, getHeaderSizeWords());
        offset += 2;

        BinaryUtil.writeShort(buffer, offset, version);
        offset += 2;

        BinaryUtil.writeInt(buffer, offset, fileSize);
        offset += 4;

        BinaryUtil.writeShort(buffer, offset, numObjects);
        offset += 2;

        BinaryUtil.writeInt(buffer, offset, maxRecordSize);
        offset += 4;

        // Number of members is always written as zero
        BinaryUtil.writeShort(buffer, offset, (short)0);
        offset += 2;

        if (extraBytes != null)
        {
            System.arraycopy(extraBytes, 0, buffer, offset, extraBytes.length);
            offset += extraBytes.length;
        }

        // Returns the end offset, which equals the byte count only when writing starts at offset
        // 0.
        return offset;
    }

    /**
     * Gets header size in 16-bit words.
     * @return Size.
     */
    public short getHeaderSizeWords() 
    { 
        // Extra bytes from readFrom always have even length, since 18 and size * 2 are both even,
        // so the division drops no byte.
        return (short)(9 + (extraBytes == null ? 0 : extraBytes.length / 2));
    }

    /**
     * Gets version of file.
     * @return Version.
     */
    public short getVersion() { return version; }

    /**
     * Gets number of 16-bit words in the file.
     * @return Size.
     */
    public int getFileSize() { return fileSize; }

    /**
     * Equals getFileSize() + getHeaderSizeWords().
     * @return Total size.
     */
    public int getTotalSize() { return getFileSize() + getHeaderSizeWords(); }

    /**
     * Gets type of the file.
     * @return Type.
     */
    public short getType() { return type; }

    /**
     * Gets number of objects in the file.
     * @return Number.
     */
    public short getNumObjects() { return numObjects; }

    /**
     * Gets maximum size in words of any record.
     * @return Size.
     */
    public int getMaxRecordSize() { return maxRecordSize; }

    /**
     * Gets number of members.
     * @return Number.
     */
    public short getNumberOfMembers() { return numberOfMembers; }
}

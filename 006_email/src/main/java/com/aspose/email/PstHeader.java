/*
 * Holds fields read from a file header and checks most of them against accepted values as they are
 * set, throwing FormatNotSupportedException otherwise. setBlockFormat fixes formatVersionCode,
 * which picks the encoding type, and each offset and size getter chooses between two constants on
 * that type. setSignature must run before setClientFormatVersion, since the encoding flag is
 * computed from both at that moment. isValid rereads the header from a stream and compares CRCs
 * with the stored checksums, so setChecksum, and for encoding type 0 setSecondChecksum, must run
 * first.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.Boxing;

class PstHeader
{
    private int formatVersionCode;

    private int encodingFlag;
    private long magic;
    private long checksum;
    private int signature;
    private int blockFormat;
    private int clientFormatVersion;
    private byte platformCreate;
    private byte platformAccess;
    private long fileEnd;
    private long fileSize;
    private long allocationOffset;
    private long[] blockOffsets;
    private long indexOffset;
    private PstRoot rootBlock;
    private long nodeOffset;
    private byte encryptionFlag;
    private byte headerFlags;
    private long secondChecksum;

    public final void setSecondChecksum(long value)
    {
        this.secondChecksum = value;
    }

    public final int getHeaderFlags()
    {
        // Masks to 0..255 so the signed byte reads back unsigned; setHeaderFlags(200) stores -56
        // and this returns 200, while setHeaderFlags(300) keeps only the low 8 bits, giving 44.
        return (int)this.headerFlags & 255;
    }

    public final void setHeaderFlags(int value)
    {
        this.headerFlags = (byte)value;
    }

    public final void setEncryptionFlag(byte value)
    {
        // Only the byte 0x80 is accepted; every other value throws.
        switch (value)
        {
            case (byte)0x80:
                this.encryptionFlag = value;
                break;

            default:
                throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final void setNodeOffset(long value)
    {
        this.nodeOffset = value;
    }

    public final PstRoot getRootBlock()
    {
        return this.rootBlock;
    }

    public final void setRootBlock(PstRoot value)
    {
        this.rootBlock = value;
    }

    public final void setIndexOffset(long value)
    {
        this.indexOffset = value;
    }

    public final long[] getBlockOffsets()
    {
        // Returns the stored array itself, so changes made by a caller are seen here.
        return this.blockOffsets;
    }

    public final void setBlockOffsets(long[] value)
    {
        this.blockOffsets = value;
    }

    public final long getAllocationOffset()
    {
        return this.allocationOffset;
    }

    public final void setAllocationOffset(long value)
    {
        this.allocationOffset = value;
    }

    public final long getFileSize()
    {
        return this.fileSize;
    }

    public final void setFileSize(long value)
    {
        this.fileSize = value;
    }

    public final long getFileEnd()
    {
        return this.fileEnd;
    }

    public final void setFileEnd(long value)
    {
        this.fileEnd = value;
    }

    public final void setPlatformAccess(byte value)
    {
        if (this.isValidPlatformAccess(value))
        {
            this.platformAccess = value;
        }
        else
        {
            throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final void setPlatformCreate(byte value)
    {
        if (this.isValidPlatformCreate(value))
        {
            this.platformCreate = value;
        }
        else
        {
            throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final void setClientFormatVersion(int value)
    {
        if (this.isValidClientFormat(value))
        {
            this.clientFormatVersion = value;
            // Reads the signature already stored, which is 0 unless setSignature ran earlier. The
            // flag is 1 only when the signature is 20307 and the unmasked version is 11 or 12;
            // validation masks to the low 16 bits, so 65548 passes as 12 yet gives flag 0.
            this.encodingFlag = (this.signature == 20307 && this.isUnicodeVersion(this.clientFormatVersion)) ? 1 : 0;
        }
        else
        {
            throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final int getBlockFormat()
    {
        return this.blockFormat;
    }

    public final void setBlockFormat(int value)
    {
        switch (value)
        {
            case 15:
            case 14:
            case 23:
            case 36:
                this.blockFormat = value;
                // Codes 14, 15 and 23 are kept as they are, since the mask leaves them unchanged,
                // and 36 maps to 23. So 36 and 23 both give encoding type 0, while 14 and 15 give
                // type 1.
                this.formatVersionCode = (this.blockFormat == 15 || this.blockFormat == 14 || this.blockFormat == 23) ? (this.blockFormat & 65535) : 23;
                break;

            default:
                throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final void setSignature(int value)
    {
        if (this.isValidSignature(value))
        {
            this.signature = value;
        }
        else
        {
            throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final void setChecksum(long value)
    {
        this.checksum = value;
    }

    public final void setMagic(long value)
    {
        // Only this one constant is accepted as the magic value.
        if (value == 1313096225L)
        {
            this.magic = value;
        }
        else
        {
            throw new FormatNotSupportedException(StringResources.decode(new byte[]{}));
        }
    }

    public final int getEncodingType()
    {
        // Before setBlockFormat runs the code is 0, which counts as type 0.
        return (this.formatVersionCode == 15 || this.formatVersionCode == 14) ? 1 : 0;
    }

    public final int getEncodingFlag()
    {
        return this.encodingFlag;
    }

    public final int getRootListOffset()
    {
        // Each layout getter picks its first constant for type 0 and its second for type 1; for
        // example block format 36 gives code 23, type 0 and a root list offset of 200, while 14
        // gives 176.
        return this.getEncodingType() == 0 ? 200 : 176;
    }

    public final int getAmapOffset()
    {
        return this.getEncodingType() == 0 ? 208 : 180;
    }

    public final int getFreeMapOffset()
    {
        return this.getEncodingType() == 0 ? 184 : 168;
    }

    public final int getFreeMapSize()
    {
        return this.getEncodingType() == 0 ? 192 : 172;
    }

    public final int getFpmOffset()
    {
        return this.getEncodingType() == 0 ? 216 : 184;
    }

    public final int getFpmSize()
    {
        return this.getEncodingType() == 0 ? 232 : 192;
    }

    public final int getPageMapOffset()
    {
        return this.getEncodingType() == 0 ? 248 : 200;
    }

    public final int getNdbRootOffset()
    {
        return this.getEncodingType() == 0 ? 44 : 36;
    }

    public final int getNdbRootSize()
    {
        return this.getEncodingType() == 0 ? 32 : 28;
    }

    public final int getNdbRootLimit()
    {
        // For type 0 this equals the byte count isValid reads for the second checksum.
        return this.getEncodingType() == 0 ? 516 : 24;
    }

    final boolean isValid(com.aspose.email.internal.io.BinaryReader reader)
    {
        ArgumentChecks.requireNonNull(reader, StringResources.decode(new byte[]{}));

        // Both reads start at byte 8 of the base stream and leave it just past the bytes read, so
        // a caller must seek again before reading further.
        reader.getBaseStream().seek(8L, 0);
        // The first CRC covers 471 bytes for both encoding types.
        long crc = ByteArrayUtils.computeCrc(reader.readBytes(471));
        if (crc != this.checksum)
            return false;

        if (this.getEncodingType() == 0)
        {
            // Type 0 headers carry a second CRC over 516 bytes from the same start, checked only
            // after the first one matches.
            reader.getBaseStream().seek(8L, 0);
            crc = ByteArrayUtils.computeCrc(reader.readBytes(516));
            if (crc != this.secondChecksum)
                return false;
        }
        return true;
    }

    private boolean isValidSignature(int signature)
    {
        switch (signature)
        {
            case 19795:
            case 20307:
                return true;

            default:
                return false;
        }
    }

    private boolean isValidClientFormat(int version)
    {
        // Only the low 16 bits are compared with the constants in
        // PstHeader$ClientFileFormatVersion, so 11, 12 or 19 pass.
        return com.aspose.email.system.Enum.isDefined(Boxing.typeOf(PstHeader$ClientFileFormatVersion.class), version & 65535);
    }

    /**
     * A byte argument widens with its sign, so a negative byte masks to a value from 65408 up and
     * can never match the small constants.
     */
    private boolean isValidPlatformCreate(int version)
    {
        return com.aspose.email.system.Enum.isDefined(Boxing.typeOf(PstHeader$PlatformCreateVersion.class), version & 65535);
    }

    private boolean isValidPlatformAccess(int version)
    {
        return com.aspose.email.system.Enum.isDefined(Boxing.typeOf(PstHeader$PlatformAccessVersion.class), version & 65535);
    }

    private boolean isUnicodeVersion(int clientFormatVersion)
    {
        switch (clientFormatVersion)
        {
            case 12:
            case 11:
                return true;

            default:
                return false;
        }
    }
}

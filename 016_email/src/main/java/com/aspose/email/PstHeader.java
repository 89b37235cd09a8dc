/*
 * Holds the fields of a PST-style file header and validates each one as it is set, throwing
 * FormatNotSupportedException on any value outside the accepted set. The three nested constant
 * classes register their values with Enum so the private validators can check client and platform
 * versions with Enum.isDefined. setFormatVersion derives normalizedVersion, and that value picks
 * between two fixed offset layouts in the getters. setSignature must run before setClientVersion,
 * because the unicode flag reads the stored signature. isValidHeader compares values read from a
 * stream against the stored checksum and check value.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.ms.java.Enum;

class PstHeader
{
    public static final class ClientFileFormatVersion
    {
        public static final int OstVersion = 0x000c;
        public static final int OstVersion55 = 0x000b;
        public static final int PstVersion = 0x0013;
        /**
         * Registration makes these three values the only ones isValidClientVersion accepts.
         */
        static
        {
            Enum.register(new Enum.Definition(ClientFileFormatVersion.class, Integer.class)
            {
                {
                    addConstant("OstVersion", OstVersion);
                    addConstant("OstVersion55", OstVersion55);
                    addConstant("PstVersion", PstVersion);
                }
            });

        }

    }


    public static final class PlatformCreateVersion
    {
        public static final int NdbPlatformNt = 0x0001;
        public static final int NdbPlatformChi = 0x0002;
        /**
         * Registration lets isValidPlatformCreate accept only these two values.
         */
        static
        {
            Enum.register(new Enum.Definition(PlatformCreateVersion.class, Integer.class)
            {
                {
                    addConstant("NdbPlatformNt", NdbPlatformNt);
                    addConstant("NdbPlatformChi", NdbPlatformChi);
                }
            });

        }

    }


    public static final class PlatformAccessVersion
    {
        public static final int NdbPlatformNt = 0x0001;
        public static final int NdbPlatformChi = 0x0002;
        public static final int NdbPlatformNt1 = 0x0003;
        /**
         * Registration lets isValidPlatformAccess accept only these three values.
         */
        static
        {
            Enum.register(new Enum.Definition(PlatformAccessVersion.class, Integer.class)
            {
                {
                    addConstant("NdbPlatformNt", NdbPlatformNt);
                    addConstant("NdbPlatformChi", NdbPlatformChi);
                    addConstant("NdbPlatformNt1", NdbPlatformNt1);
                }
            });

        }

    }


    /**
     * Set only by setFormatVersion and read by getPlatformFlag. It stays 0 until then, which gives
     * platform flag 0.
     */
    private int normalizedVersion;
    private int unicodeFlag;
    private long magicNumber;
    private long checksum;
    private int signature;
    private int formatVersion;
    private int clientVersion;
    private byte platformCreate;
    private byte platformAccess;
    private long rootPageOffset;
    private long nextPageOffset;
    private long reservedOffset = 0;
    /**
     * Stored and returned by reference, so callers share the same array.
     */
    private long[] rootOffsets;
    private long fileSize;
    private PageMapEntry rootNode;
    private long indexOffset;
    private byte sentinel;
    private byte encryptionType;
    /**
     * Checked by isValidHeader only when the platform flag is 0.
     */
    private long checkValue;

    public void setCheckValue(long value)
    {
        checkValue = value;
    }

    public int getEncryptionType()
    {
        // The mask undoes sign extension of the stored byte, so a stored (byte) 0xFF returns 255
        // rather than -1.
        return encryptionType & 255;
    }

    public void setEncryptionType(int value)
    {
        encryptionType = (byte) value;
    }

    public void setSentinel(byte value)
    {
        // The cast is needed because bytes are signed: (byte) 0x80 is -128, so comparing with the
        // int literal 0x80 would never match.
        if (value != (byte) 0x80)
            throw new FormatNotSupportedException("The file is not in PST format");
        else
            sentinel = value;
    }

    public void setIndexOffset(long value)
    {
        indexOffset = value;
    }

    public PageMapEntry getRootNode()
    {
        return rootNode;
    }

    public void setRootNode(PageMapEntry value)
    {
        rootNode = value;
    }

    public void setFileSize(long value)
    {
        fileSize = value;
    }

    public long[] getRootOffsets()
    {
        return rootOffsets;
    }

    public void setRootOffsets(long[] value)
    {
        rootOffsets = value;
    }

    public long getReservedOffset()
    {
        return reservedOffset;
    }

    public void setReservedOffset(long value)
    {
        reservedOffset = value;
    }

    public long getNextPageOffset()
    {
        return nextPageOffset;
    }

    public void setNextPageOffset(long value)
    {
        nextPageOffset = value;
    }

    public long getRootPageOffset()
    {
        return rootPageOffset;
    }

    public void setRootPageOffset(long value)
    {
        rootPageOffset = value;
    }

    public void setPlatformAccess(byte value)
    {
        if (!isValidPlatformAccess(value))
            throw new FormatNotSupportedException("The file is not in PST format");
        this.platformAccess = value;
    }

    public void setPlatformCreate(byte value)
    {
        if (!isValidPlatformCreate(value))
            throw new FormatNotSupportedException("The file is not in PST format");
        this.platformCreate = value;
    }

    public void setClientVersion(int value)
    {
        if (!isValidClientVersion(value))
            throw new FormatNotSupportedException("The file is not in PST format");
        clientVersion = value;
        // This reads the signature already stored, so calling it before setSignature leaves the
        // flag at 0. For example, signature 0x4F53 with version 0x000C gives 1, and version 0x0013
        // gives 0.
        unicodeFlag = signature == 0x4F53 && isUnicodeVersion(clientVersion) ? 1 : 0;
    }

    public void setFormatVersion(int value)
    {
        if (value != 0x000F && value != 0x000E && value != 0x0017)
            throw new FormatNotSupportedException("The file is not in PST format");

        formatVersion = value;

        // Keeps the low 16 bits of the accepted version. For example, 0x000E gives 0x000E, which
        // getPlatformFlag maps to 1.
        normalizedVersion = formatVersion == 0x000F || formatVersion == 0x000E || formatVersion == 0x0017
            ? formatVersion & 0xFFFF
            : 0x0017;
    }

    public void setSignature(int value)
    {
        if (!isValidSignature(value))
            throw new FormatNotSupportedException("The file is not in PST format");

        signature = value;
    }

    public void setChecksum(long value)
    {
        checksum = value;
    }

    public void setMagicNumber(long value)
    {
        if (value != 0x4e444221L)
            throw new FormatNotSupportedException("The file is not in PST format");

        magicNumber = value;
    }

    public int getPlatformFlag()
    {
        // Format versions 0x000F and 0x000E give 1, and 0x0017 gives 0.
        return normalizedVersion == 0x000F || normalizedVersion == 0x000E ? 1 : 0;
    }

    public int getUnicodeFlag()
    {
        return unicodeFlag;
    }

    /**
     * Each offset getter picks one of two layouts from the platform flag. For example, version
     * 0x0017 (flag 0) gives 200 here, and 0x000E (flag 1) gives 176.
     */
    public int getRowTableOffset()
    {
        return getPlatformFlag() == 0 ? 200 : 176;
    }

    public int getPropertyTableOffset()
    {
        return getPlatformFlag() == 0 ? 208 : 180;
    }

    public int getAttachmentOffset()
    {
        return getPlatformFlag() == 0 ? 184 : 168;
    }

    public int getMessageOffset()
    {
        return getPlatformFlag() == 0 ? 192 : 172;
    }

    public int getFolderOffset()
    {
        return getPlatformFlag() == 0 ? 216 : 184;
    }

    /**
     * Returns a layout constant that does not depend on the value stored by setIndexOffset.
     */
    public int getIndexOffset()
    {
        return getPlatformFlag() == 0 ? 232 : 192;
    }

    public int getTrailerOffset()
    {
        return getPlatformFlag() == 0 ? 248 : 200;
    }

    public int getHeaderSizeOffset()
    {
        return getPlatformFlag() == 0 ? 44 : 36;
    }

    public int getCountOffset()
    {
        return getPlatformFlag() == 0 ? 32 : 28;
    }

    public int getRootFieldOffset()
    {
        return getPlatformFlag() == 0 ? 516 : 24;
    }

    boolean isValidHeader(BinaryReader reader)
    {
        // Seeks to byte 8 from origin 0 and reads 471 bytes, turns them into a long and compares
        // it with the checksum set earlier. A mismatch returns false instead of throwing.
        reader.getStream().seek(8L, 0);
        if (!(ByteArrayUtils.toLong(reader.readBytes(471)) == checksum))
            return false;

        // For flag-0 layouts it rereads 516 bytes from byte 8 and checks them against checkValue.
        // The reader's position is left after the last read, so callers must seek again.
        if (getPlatformFlag() == 0)
        {
            reader.getStream().seek(8L, 0);
            if (!(ByteArrayUtils.toLong(reader.readBytes(516)) == checkValue))
                return false;
        }

        return true;
    }

    private boolean isValidSignature(int value)
    {
        // Only these two signatures are accepted, and only 0x4f53 can turn on the unicode flag.
        return value == 0x4d53 || value == 0x4f53;
    }

    private boolean isValidClientVersion(int value)
    {
        return Enum.isDefined(ClientFileFormatVersion.class, value & 0xFFFF);
    }

    private boolean isValidPlatformCreate(int value)
    {
        // The byte argument is sign-extended before masking. For example, 0x01 stays 1 and is
        // accepted, while (byte) 0x81 becomes 0xFF81 and is rejected.
        return Enum.isDefined(PlatformCreateVersion.class, value & 0xFFFF);
    }

    private boolean isValidPlatformAccess(int value)
    {
        return Enum.isDefined(PlatformAccessVersion.class, value & 0xFFFF);
    }

    private boolean isUnicodeVersion(int version)
    {
        // These match the OstVersion and OstVersion55 constants, so PstVersion 0x0013 never sets
        // the unicode flag.
        return version == 0x000C || version == 0x000B;
    }
}

/*
 * Holds values read from a file header and checks each one as it is stored. The setters for the
 * magic value, file marker, client and platform versions, platform bytes and encryption type
 * compare the input with fixed accepted values. On a mismatch they either throw
 * FormatNotSupportedException or append a warning, depending on the constructor flag.
 * setPlatformVersion derives platformType and setClientVersion derives unicodeFlag; because the
 * latter reads fileMarker, setFileMarker must be called first. getPlatformKind then picks one of
 * two sets of fixed layout offsets, and validateHeader re-reads header bytes to check them against
 * the stored checksum values.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.collections.generic.List;

class PstHeader 
{
    /**
     * Derived in setPlatformVersion and only ever 0x0E, 0x0F or 0x17; getPlatformKind reads it.
     */
    private int platformType;
    /**
     * Derived in setClientVersion: 1 only when fileMarker is 0x4F53 and the client version is 12
     * or 11, otherwise 0.
     */
    private int unicodeFlag;
    
    private long magic;
    private long headerCrc;
    private int fileMarker;
    private int platformVersion;
    private int clientVersion;
    private byte platformCreate;
    private byte platformAccess;
    private long allocOffset;
    private long rootOffset; 
    private long bodyOffset;
    private long[] nodeIds;
    private long fileSize;
    private RecordInfo cryptInfo; 
    private long bodyLength;    
    private byte encryptionType;        
    private byte cryptMethod;

    /**
     * Set from outside and, for platform kind 0, compared by validateHeader with a second
     * checksum.
     */
    private long rootBlockOffset;
    /**
     * Null means strict mode, where each validating setter throws; a list means lenient mode,
     * where problems are recorded and the value is still stored.
     */
    private List<String> warnings = null;
    
    /**
     * Passing false creates the warnings list, so a bad value is collected as a warning instead of
     * raising FormatNotSupportedException.
     */
    PstHeader(boolean throwHeaderDataExceptions)
    {
        if (!throwHeaderDataExceptions)
        {
            this.warnings = new List<String>();
        }
    }

    /**
     * Registers 12, 11 and 19 with the enum system so that isKnownClientVersion can look them up
     * with Enum.isDefined.
     */
    public static final class ClientFileFormatVersion extends com.aspose.email.system.Enum
    {
        private ClientFileFormatVersion()
        {
        }

        static
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class)
                    {{
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)12);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)11);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)19);
                    }});
        }

        public static final int OstVersion = 12;        
        public static final int OstVersion55 = 11;
        public static final int PstVersion = 19;
    }

    /**
     * Registers 1, 2 and 4 as the accepted values for setPlatformCreate.
     */
    public static final class PlatformCreateVersion extends com.aspose.email.system.Enum
    {
        private PlatformCreateVersion()
        {
        }

        static
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class)
                    {{
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)1);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)2);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)4);
                    }});
        }

        public static final int NdbPlatformNt = 1;
        public static final int NdbPlatformChi = 2;        
        public static final int NdbPlatformNew = 4;
    }

    /**
     * Registers 1, 2, 3 and 5 as the accepted values for setPlatformAccess.
     */
    public static final class PlatformAccessVersion extends com.aspose.email.system.Enum
    {
        private PlatformAccessVersion()
        {
        }

        static
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class)
                    {{
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)1);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)2);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)3);
                        addConstant(ResourceStringDecoder.decode(new byte[]{}), (long)5);
                   }});
        }

        public static final int NdbPlatformNt = 1;

        public static final int NdbPlatformChi = 2;

        public static final int NdbPlatformNt1 = 3;

        public static final int NdbPlatformNew = 5;
    }

    public final void setRootBlockOffset(long value)
    {
        this.rootBlockOffset = value;
    }

    public final int getCryptMethod()
    {
        // Masks to return the stored signed byte as 0..255, so a stored (byte)0x80 comes back as
        // 128, not -128.
        return this.cryptMethod & 0xFF;
    }

    public final void setCryptMethod(int cryptMethod)
    {
        this.cryptMethod = (byte)cryptMethod;
    }

    public final void setEncryptionType(byte encryptionType)
    {
        // Only the unsigned byte 0x80 is accepted; any other value throws or adds a warning, and
        // in lenient mode it is stored anyway.
        if ((encryptionType & 0xFF) != 0x80)
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.encryptionType = encryptionType;
    }

    public final void setBodyLength(long value)
    {
        this.bodyLength = value;
    }

    public final RecordInfo getCryptInfo()
    {
        return this.cryptInfo;
    }

    public final void setCryptInfo(RecordInfo value)
    {
        this.cryptInfo = value;
    }

    public final void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    public final long[] getNodeIds()
    {
        return this.nodeIds;
    }

    public final void setNodeIds(long[] value)
    {
        this.nodeIds = value;
    }

    public final long getBodyOffset()
    {
        return bodyOffset;
    }

    public final void setBodyOffset(long value)
    {
        bodyOffset = value;
    }

    public final long getRootOffset()
    {
        return rootOffset;
    }

    public final void setRootOffset(long value)
    {
        rootOffset = value;
    }
    
    public final long getAllocOffset()
    {
        return allocOffset;
    }

    public final void setAllocOffset(long allocOffset)
    {
        this.allocOffset = allocOffset;
    }
    
    public final void setPlatformAccess(byte platformAccess)
    {
        // The signed byte is masked first, so 0x85 is tested as 133 rather than -123.
        if (!isKnownPlatformAccess(platformAccess & 0xFF))
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.platformAccess = platformAccess;
    }

    public final void setPlatformCreate(byte platformCreate)
    {
        if (!isKnownPlatformCreate(platformCreate & 0xFF))
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.platformCreate = platformCreate;
    }

    public final void setClientVersion(int clientVersion)
    {
        if (!isKnownClientVersion(clientVersion))
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.clientVersion = clientVersion;
    
        // Reads fileMarker as it stands now; if setFileMarker has not run yet it is 0, and
        // unicodeFlag becomes 0 whatever the version.
        int markerCheck = this.fileMarker;
        this.unicodeFlag = (markerCheck == 0x4F53) && isUnicodeVersion(this.clientVersion) ? 1 : 0;
    }

    public final int getPlatformVersion()
    {
        return this.platformVersion;
    }

    public final void setPlatformVersion(int platformVersion)
    {
        // Only the low 16 bits are tested against 0x0F, 0x0E, 0x17 and 0x24.
        if ((platformVersion & 0xFFFF) != 0x0F && (platformVersion & 0xFFFF) != 0x0E && (platformVersion & 0xFFFF) != 0x17 && (platformVersion & 0xFFFF) != 0x24)
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.platformVersion = platformVersion;
        // The full int is compared, not the masked one, and anything other than 0x0F, 0x0E or 0x17
        // falls back to 0x17. For example 0x24 becomes 0x17, and so does 0x1000F, even though its
        // low 16 bits passed the check above.
        this.platformType = ((this.platformVersion == 0x0F || this.platformVersion == 0x0E || this.platformVersion == 0x17) ? this.platformVersion : 0x17) & 0xFFFF;
    }

    public final void setFileMarker(int fileMarker)
    {
        if (!isValidMarker(fileMarker))
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
            
        // Stored even when rejected in lenient mode; setClientVersion later compares it with
        // 0x4F53.
        this.fileMarker = fileMarker;
    }

    public final void setHeaderCrc(long headerCrc)
    {
        this.headerCrc = headerCrc;
    }

    public final void setMagic(long magic)
    {
        // Only the low 32 bits are compared, so higher bits in the argument never cause a
        // rejection.
        if ((magic & 0xFFFFFFFFL) != 0x4E444221L)
        {
            if (getWarnings() == null)
            {
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
            }
    
            getWarnings().addItem(ResourceStringDecoder.decode(new byte[]{}));
        }
    
        this.magic = magic;
    }

    public final int getPlatformKind()
    {
        // Returns 1 when platformType is 0x0F or 0x0E and 0 for 0x17; every offset getter below
        // branches on this value.
        return (this.platformType == 0xF || this.platformType == 0xE) ? 1 : 0;
    }

    public final int getUnicodeFlag()
    {
        return this.unicodeFlag;
    }

    public final int getNodeSlotOffset()
    {
        // Each offset getter returns the first constant for kind 0 and the second for kind 1; for
        // example, platformVersion 0x24 gives kind 0 and therefore 200 here.
        return getPlatformKind() == 0 ? 200 : 176;
    }

    public final int getBlockSlotOffset()
    {
        return getPlatformKind() == 0 ? 208 : 180;
    }

    public final int getPageOffset()
    {
        return getPlatformKind() == 0 ? 184 : 168;
    }

    public final int getFreeMapOffset()
    {
        return getPlatformKind() == 0 ? 192 : 172;
    }

    public final int getRootFieldOffset()
    {
        return getPlatformKind() == 0 ? 216 : 184;
    }

    public final int getRefOffset()
    {
        return getPlatformKind() == 0 ? 232 : 192;
    }

    public final int getEndOffset()
    {
        return getPlatformKind() == 0 ? 248 : 200;
    }

    public final int getCountOffset()
    {
        return getPlatformKind() == 0 ? 44 : 36;
    }

    public final int getSizeOffset()
    {
        return getPlatformKind() == 0 ? 32 : 28;
    }

    public final int getCrcOffset()
    {
        // Unlike the other offsets, kind 0 gives a position far past the rest (516), matching the
        // 516-byte span that validateHeader checksums for that kind.
        return getPlatformKind() == 0 ? 516 : 24;
    }
    
    final List<String> getWarnings()
    {
        return this.warnings;
    }
    
    /**
     * Requires headerCrc to be set beforehand and, for kind 0, platformVersion and rootBlockOffset
     * as well. It moves the reader's stream position and returns false at the first checksum
     * mismatch.
     */
    final boolean validateHeader(BinaryReader reader)
    {
        Checks.requireNonNull(reader, ResourceStringDecoder.decode(new byte[]{}));
        // Seeks to byte 8 with origin 0, so the checksum skips the first 8 bytes and covers the
        // next 471.
        reader.getBaseStream().seek(8, 0);
        long crc32 = MapiPropertyHelper.computeChecksum(reader.readBytes(471));
        if (crc32 != this.headerCrc) return false;
    
        if (getPlatformKind() == 0)
        {
            // Rewinds to byte 8 because the previous read moved the stream forward; this time 516
            // bytes are checksummed.
            reader.getBaseStream().seek(8, 0);
            long crcBrokenPst = MapiPropertyHelper.computeChecksum(reader.readBytes(516));
            if (crcBrokenPst != this.rootBlockOffset) return false;
        }
    
        return true;
    }
    
    /**
     * Accepts exactly two marker values; the choice between them matters later only through the
     * unicodeFlag computation.
     */
    private boolean isValidMarker(int value)
    {
        if (value == 0x4D53)
        {
            //Accept the marker but set the unicode flag to 0
            return true;
        }
    
        if (value == 0x4F53)
        {
            //Accept the marker; the unicode flag also depends on the client version
            return true;
        }
    
        return false;
    }
    
    private boolean isKnownClientVersion(int value)
    {
        // Masks to 16 bits, so a client version whose upper bits are set but whose low 16 bits are
        // 12, 11 or 19 still counts as known.
        return com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(ClientFileFormatVersion.class), value & 0xFFFF);
    }
    
    private boolean isKnownPlatformCreate(int value)
    {
        return com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(PlatformCreateVersion.class), value & 0xFFFF);
    }
    
    private boolean isKnownPlatformAccess(int value)
    {
        return com.aspose.email.system.Enum.isDefined(TypeConverter.typeOf(PlatformAccessVersion.class), value & 0xFFFF);
    }
    
    /**
     * True only for 12 and 11; 19 is a known client version but yields false here, which makes
     * unicodeFlag 0.
     */
    private boolean isUnicodeVersion(int clientVersion)
    {
        if (clientVersion == ClientFileFormatVersion.OstVersion || clientVersion == ClientFileFormatVersion.OstVersion55)
        {
            return true;
        }
    
        return false;
    }
    
    
}

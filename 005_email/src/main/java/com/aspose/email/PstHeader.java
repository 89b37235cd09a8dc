/*
 * Holds the values of a file header and rejects unsupported ones: the setters for format-defining
 * fields throw FormatNotSupportedException on values outside fixed sets. Two fields are derived
 * rather than set. setClientVersion fixes platformVersion, which decides isLargeFormat and so
 * which constant every offset getter returns. setClientFileFormat fixes unicodeFlag from the
 * current fileFormat, so setFileFormat must run before setClientFileFormat for the flag to reflect
 * the file type. isValidFor rehashes header bytes from a reader and compares them with the
 * signature and, for the non-large layout, with the checksum.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.TypeCast;

/**
 * Pst Header
 */
class PstHeader
{
    /**
     * Derived only in setClientFileFormat; it stays 0 until that setter runs.
     */
    private int unicodeFlag;
    /**
     * Derived only in setClientVersion: 14, 15 and 23 are kept as they are, and 36 becomes 23. It
     * is 0 before that setter runs, which makes isLargeFormat return 0.
     */
    private int platformVersion;

    public final void setChecksum(long value) {
        this.checksum = value;
    }

    private long checksum;

    public final int getCryptMethod() {
        // The byte is stored signed, so masking with 255 returns 0 to 255; a stored -1 is read
        // back as 255.
        return (int) (this.cryptMethod & 255);
    }

    public final void setCryptMethod(int value) {
        // The cast keeps only the low 8 bits, so 256 is stored as 0 and 255 as -1.
        this.cryptMethod = (byte) value;
    }

    private byte cryptMethod;
    private byte encryptFlag;

    /**
     * Only the value 0x80 is accepted.
     */
    public final void setEncryptFlag(byte value) {
        // A Java byte is signed, so 0x80 arrives as -128; every other byte value is refused.
        if (value != -128) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.encryptFlag = value;
    }

    public final void setPageOffset(long value) {
        this.pageOffset = value;
    }

    private long pageOffset;

    public final PstBodyInfo getBodyInfo() {
        return this.bodyInfo;
    }

    public final void setBodyInfo(PstBodyInfo value) {
        this.bodyInfo = value;
    }

    private PstBodyInfo bodyInfo;
    private long freeSpace;

    public final void setFreeSpace(long value) {
        this.freeSpace = value;
    }

    private long[] reservedRanges;

    public final long[] getReservedRanges() {
        return this.reservedRanges;
    }

    public final void setReservedRanges(long[] value) {
        this.reservedRanges = value;
    }

    public final long getNbtOffset() {
        return this.nbtOffset;
    }

    public final void setNbtOffset(long value) {
        this.nbtOffset = value;
    }

    private long nbtOffset;

    public final long getBbtOffset() {
        return this.bbtOffset;
    }

    public final void setBbtOffset(long value) {
        this.bbtOffset = value;
    }

    private long bbtOffset;

    public final long getAmapOffset() {
        return this.amapOffset;
    }

    public final void setAmapOffset(long value) {
        this.amapOffset = value;
    }

    private long amapOffset;

    /**
     * Platform Access: must be a defined {@link PlatformAccessVersion}.
     */
    public final void setPlatformAccess(byte value) {
        // The byte widens to int before the check, so a negative byte such as -1 becomes 0xFFFF
        // after the mask in isValidPlatformAccess and is not a defined constant.
        if (!isValidPlatformAccess(value)) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.platformAccess = value;
    }

    private byte platformAccess;

    /**
     * Platform Create: must be a defined {@link PlatformCreateVersion}.
     */
    public final void setPlatformCreate(byte value) {
        if (!isValidPlatformCreate(value)) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.platformCreate = value;
    }

    private byte platformCreate;

    /**
     * Client File Format Version: must be a defined {@link ClientFileFormatVersion}.
     * Also updates the unicode flag.
     */
    public final void setClientFileFormat(int value) {
        if (!isValidClientVersion(value)) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.clientFileFormat = value;

        // unicodeFlag becomes 1 only when the stored file type is 0x4F53 and the new client format
        // is 0x0C or 0x0B. If setFileFormat has not run yet, fileFormat is 0 and the flag is 0.
        if (this.fileFormat == 0x4F53 && isAnsiVersion(this.clientFileFormat)) {
            this.unicodeFlag = 1;
        } else {
            this.unicodeFlag = 0;
        }
    }

    private int clientFileFormat;

    /**
     * Client version; only 14, 15, 23 and 36 are accepted.
     * Also updates the platform version.
     */
    public final int getClientVersion() {
        return this.clientVersion;
    }

    public final void setClientVersion(int value) {
        // The check runs before any field changes, so a refused value leaves clientVersion and
        // platformVersion as they were.
        if (value != 15 && value != 14 && value != 23 && value != 36) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.clientVersion = value;

        // 36 maps to platform version 23 and so uses the same offsets as 23; clientVersion 14, by
        // contrast, gives platformVersion 14 and isLargeFormat 1.
        if (this.clientVersion == 15 || this.clientVersion == 14 || this.clientVersion == 23) {
            this.platformVersion = (int) (this.clientVersion & 65535);
        } else {
            this.platformVersion = 23;
        }
    }

    private int clientVersion;

    /**
     * File type; only 0x4D53 and 0x4F53 are accepted.
     */
    public final void setFileFormat(int value) {
        if (!isValidFileType(value)) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.fileFormat = value;
    }

    private int fileFormat;

    /**
     * Expected hash of the header bytes, used to validate the header.
     */
    public final void setSignature(long value) {
        this.signature = value;
    }

    private long signature;

    /**
     * Magic number; must be 0x4E444221.
     */
    public final void setMagicNumber(long value) {
        // The comparison requires the exact value, and nothing is stored on a mismatch.
        if (value != ((long) 0x4E444221)) {
            throw new FormatNotSupportedException(EncodedStrings.decode(new byte[]{}));
        }

        this.magicNumber = value;
    }

    private long magicNumber;

    /**
     * Returns 1 for platform versions 14 and 15, otherwise 0.
     * The offsets below depend on it.
     */
    public final int isLargeFormat() {
        // Only platform versions 14 and 15 give 1; version 23, and 0 before setClientVersion runs,
        // give 0.
        return this.platformVersion == 15
                || this.platformVersion == 14 ? 1 : 0;
    }

    public final int getUnicodeFlag() {
        return unicodeFlag;
    }

    public final int getTypeOffset() {
        // Each offset getter picks between two constants by isLargeFormat; for example, the type
        // offset is 176 for versions 14 and 15 and 200 for 23.
        return isLargeFormat() == 0 ? 200 : 176;
    }

    public final int getFlagsOffset() {
        return isLargeFormat() == 0 ? 208 : 180;
    }

    public final int getParentOffset() {
        return isLargeFormat() == 0 ? 184 : 168;
    }

    public final int getSizeOffset() {
        return isLargeFormat() == 0 ? 192 : 172;
    }

    public final int getContentOffset() {
        return isLargeFormat() == 0 ? 216 : 184;
    }

    public final int getBodyOffset() {
        return isLargeFormat() == 0 ? 232 : 192;
    }

    public final int getEntryOffset() {
        return isLargeFormat() == 0 ? 248 : 200;
    }

    public final int getTableOffset() {
        return isLargeFormat() == 0 ? 44 : 36;
    }

    public final int getRootOffset() {
        return isLargeFormat() == 0 ? 32 : 28;
    }

    public final int getExtraOffset() {
        // This pair differs the most between layouts: 24 for versions 14 and 15, and 516
        // otherwise.
        return isLargeFormat() == 0 ? 516 : 24;
    }

    final boolean isValidFor(BinaryReader reader) {
        // A null reader fails here, before any seeking.
        MessageValidator.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));

        // Both hashes start at position 8 with origin 0; this first one covers 471 bytes and is
        // compared with signature.
        reader.getBaseStream().seek(8, 0);
        long hash = ChecksumCalculator.computeHash(reader.readBytes(471));
        if (hash != this.signature) {
            return false;
        } else if (this.isLargeFormat() == 0) {
            reader.getBaseStream().seek(8, 0);
            hash = ChecksumCalculator.computeHash(reader.readBytes(516));
            if (hash != this.checksum) {
                return false;
            }
        }

        return true;
    }

    /**
     * Lists the accepted client file format values. The int fields mirror the constants registered
     * in the static block, which isValidClientVersion checks against.
     */
    public static final class ClientFileFormatVersion
            extends com.aspose.email.system.Enum {

        public static final int OstVersion = 0x0000000C;

        public static final int OstVersion55 = 0x0000000B;

        public static final int PstVersion = 0x00000013;

        private ClientFileFormatVersion() {
        }

        static {
            register(new com.aspose.email.system.Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class) {
                {
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0000000CL);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0000000BL);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x00000013L);
                }
            });
        }
    }

    /**
     * 判断客户端文件格式版本是否有效
     */
    private boolean isValidClientVersion(int value) {
        // Only the low 16 bits are checked, so 0x10013 passes like 0x13 and is then stored
        // unmasked; isAnsiVersion later compares that full value.
        return com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(PstHeader.ClientFileFormatVersion.class),
                value & 65535);
    }

    /**
     * Accepted creation platform values 1, 2 and 4, registered for isValidPlatformCreate.
     */
    public static final class PlatformCreateVersion extends com.aspose.email.system.Enum {
        public static final int NdbPlatformNt = 0x0001;
        public static final int NdbPlatformChi = 0x0002;
        public static final int NdbPlatformNew = 0x0004;

        private PlatformCreateVersion() {
        }

        static {
            register(new com.aspose.email.system.Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class) {
                {
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0001L);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0002L);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x00000004L);
                }
            });
        }
    }

    /**
     * 判断PST平台是否有效
     */
    private boolean isValidPlatformCreate(int value) {
        return com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(PstHeader.PlatformCreateVersion.class),
                value & 65535);
    }

    /**
     * Accepted access platform values 1, 2, 3 and 5; unlike the creation set, 4 is refused here
     * while 3 and 5 are allowed.
     */
    public static final class PlatformAccessVersion extends com.aspose.email.system.Enum {
        public static final int NdbPlatformNt = 0x0001;
        public static final int NdbPlatformChi = 0x0002;
        public static final int NdbPlatformNt1 = 0x0003;
        public static final int NdbPlatformNew = 0x0005;

        private PlatformAccessVersion() {
        }

        static {
            register(new com.aspose.email.system.Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class) {
                {
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0001L);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x0002L);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x00000003L);
                    addConstant(EncodedStrings.decode(new byte[]{}), 0x00000005L);
                }
            });
        }
    }

    /**
     * 判断PST平台是否有效
     */
    private boolean isValidPlatformAccess(int value) {
        return com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(PstHeader.PlatformAccessVersion.class),
                value & 65535);
    }

    private boolean isValidFileType(int value) {
        // Exactly these two values are accepted; 0x4F53 is also the file type that
        // setClientFileFormat tests when setting the unicode flag.
        return value == 0x4D53
                || value == 0x4F53;
    }

    /**
     * <p>
     * Checks for ANSI version for format.
     * </p>
     *
     * @param value The value.
     * @return {@code true} if the value is {@code OstVersion} or {@code OstVersion55}; otherwise, {@code false}.
     */
    private boolean isAnsiVersion(int value) {
        // Compares the full int, unlike the masked validity check, so 0x1000C passes validation
        // but does not count as this version.
        return value == PstHeader.ClientFileFormatVersion.OstVersion
                || value == PstHeader.ClientFileFormatVersion.OstVersion55;
    }

}

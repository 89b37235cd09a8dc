/*
 * Holds the values read from a file header and checks them as they are set. Each validating setter
 * either throws FormatNotSupportedException or, when the object was built with
 * throwHeaderDataExceptions false, adds a message to the warnings list and stores the value
 * anyway. setFormatVersion derives versionCode, which drives getVariant and every getLayoutOffset
 * getter. setClientVersion reads byteOrder, so setByteOrder must come first. isValidHeader hashes
 * bytes from the reader against checksum and, for variant 0, rootSize, so those setters must be
 * called before it.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.collections.generic.List;

class PstHeader {
    /**
     * Set only by setFormatVersion: 14 or 15 is kept as is, and any other value becomes 0x17.
     */
    private int versionCode;
    /**
     * Either 1 or 0, recomputed each time setClientVersion runs.
     */
    private int ansiFlag;
    private long magic;
    private long checksum;
    private int byteOrder;
    private int formatVersion;
    private int clientVersion;
    private byte platformCreate;
    private byte platformAccess;
    private long nextBid;
    private long uniqueBid;
    private long blockOffset;
    private long[] pageRoots;
    private long fmapOffset;
    private IndexEntry pageRoot;
    private long freeMap;
    private byte compression;
    private byte encryption;
    private long rootSize;
    /**
     * A null list means strict mode, where invalid header values throw. A non-null list means
     * lenient mode, where messages collect here.
     */
    private List<String> warnings = null;

    /**
     * Passing false creates the warnings list, which turns every validating setter from throwing
     * into recording. Passing true leaves the list null.
     */
    PstHeader(boolean throwHeaderDataExceptions) {
        if (!throwHeaderDataExceptions) {
            this.warnings = new List<String>();
        }
    }

    /**
     * Registered so that isValidFormatVersion can test membership through Enum.isDefined. The
     * accepted values are 11, 12 and 19.
     */
    public static final class ClientFileFormatVersion extends com.aspose.email.system.Enum {
        public static final int OstVersion = 12;
        public static final int OstVersion55 = 11;
        public static final int PstVersion = 19;

        static {
            register(new SimpleEnum(ClientFileFormatVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), OstVersion);
                    addConstant(StringDecoder.decode(new byte[]{}), OstVersion55);
                    addConstant(StringDecoder.decode(new byte[]{}), PstVersion);
                }
            });
        }

        private ClientFileFormatVersion() {
        }
    }

    /**
     * The accepted create values are 1, 2 and 4. For example, 3 is rejected here but is accepted
     * by PlatformAccessVersion.
     */
    public static final class PlatformCreateVersion extends com.aspose.email.system.Enum {
        public static final int NdbPlatformNt = 1;
        public static final int NdbPlatformChi = 2;
        public static final int NdbPlatformNew = 4;

        static {
            register(new SimpleEnum(PlatformCreateVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformNt);
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformChi);
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformNew);
                }
            });
        }

        private PlatformCreateVersion() {
        }
    }

    /**
     * The accepted access values are 1, 2, 3 and 5.
     */
    public static final class PlatformAccessVersion extends com.aspose.email.system.Enum {
        public static final int NdbPlatformNt = 1;
        public static final int NdbPlatformChi = 2;
        public static final int NdbPlatformNt1 = 3;
        public static final int NdbPlatformNew = 5;

        static {
            register(new SimpleEnum(PlatformAccessVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformNt);
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformChi);
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformNt1);
                    addConstant(StringDecoder.decode(new byte[]{}), NdbPlatformNew);
                }
            });
        }

        private PlatformAccessVersion() {
        }
    }

    public final void setRootSize(long value) {
        rootSize = value;
    }

    public final int getEncryption() {
        // Masking returns the byte as unsigned, so a stored (byte) 0x80 reads back as 128 and not
        // as -128.
        return encryption & 0xFF;
    }

    public final void setEncryption(int value) {
        encryption = (byte) value;
    }

    public final void setCompression(byte value) {
        // Only 128 is accepted. The byte is masked to unsigned first, so the Java byte value -128
        // passes this check.
        if ((value & 0xFF) != 128) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        compression = value;
    }

    public final void setFreeMap(long value) {
        freeMap = value;
    }

    public final IndexEntry getPageRoot() {
        return pageRoot;
    }

    public final void setPageRoot(IndexEntry value) {
        pageRoot = value;
    }

    public final void setFmapOffset(long value) {
        fmapOffset = value;
    }

    public final long[] getPageRoots() {
        return pageRoots;
    }

    public final void setPageRoots(long[] value) {
        pageRoots = value;
    }

    public final long getBlockOffset() {
        return blockOffset;
    }

    public final void setBlockOffset(long value) {
        blockOffset = value;
    }

    public final long getUniqueBid() {
        return uniqueBid;
    }

    public final void setUniqueBid(long value) {
        uniqueBid = value;
    }

    public final long getNextBid() {
        return nextBid;
    }

    public final void setNextBid(long value) {
        nextBid = value;
    }

    public final void setPlatformAccess(byte value) {
        // The mask makes a negative byte such as -1 checked as 255. That value is not defined, so
        // it is rejected.
        if (!isValidPlatformAccess(value & 0xFF)) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        platformAccess = value;
    }

    public final void setPlatformCreate(byte value) {
        if (!isValidPlatformCreate(value & 0xFF)) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        platformCreate = value;
    }

    public final void setClientVersion(int value) {
        if (!isValidFormatVersion(value)) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        clientVersion = value;
        // Becomes 1 only when byteOrder was already set to 0x4F53 and the client version is 11 or
        // 12. A later setByteOrder call does not recompute it.
        ansiFlag = (byteOrder == 0x4F53) && (isValidClientVersion(clientVersion)) ? 1 : 0;
    }

    public final int getFormatVersion() {
        return formatVersion;
    }

    public final void setFormatVersion(int value) {
        // Only the low 16 bits are tested against 14, 15, 0x17 and 36. For example, 0x1000F passes
        // this check.
        if ((value & 0xFFFF) != 15 && (value & 0xFFFF) != 14 && (value & 0xFFFF) != 0x0017 &&
            (value & 0xFFFF) != 36) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        formatVersion = value;
        // This compares the unmasked value, so 0x1000F and 36 both map to 0x17, which gives
        // variant 0.
        versionCode = (formatVersion == 15 || formatVersion == 14 ? formatVersion : 0x0017) & 0xFFFF;
    }

    public final void setByteOrder(int value) {
        if (!isValidByteOrder(value)) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        byteOrder = value;
    }

    public final void setChecksum(long value) {
        checksum = value;
    }

    public final void setMagic(long value) {
        // Only the low 32 bits are compared with the fixed constant, and any higher bits are
        // ignored.
        if ((value & 0xFFFFFFFFL) != 0x4E444221) {
            if (getWarnings() == null) {
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
            } else {
                getWarnings().addItem(StringDecoder.decode(new byte[]{}));
            }
        }

        magic = value;
    }

    public final int getVariant() {
        // Returns 1 only for version codes 14 and 15. Before setFormatVersion is called,
        // versionCode is 0, so the result is 0.
        return versionCode == 15 || versionCode == 14 ? 1 : 0;
    }

    public final int getAnsiFlag() {
        return ansiFlag;
    }

    /**
     * Each layout getter picks its first constant for variant 0 and its second for variant 1. For
     * example, format version 14 gives variant 1, so this returns 0xB0.
     */
    public final int getLayoutOffsetA() {
        return getVariant() == 0 ? 0xC8 : 0xB0;
    }

    public final int getLayoutOffsetB() {
        return getVariant() == 0 ? 0xD0 : 0xB4;
    }

    public final int getLayoutOffsetC() {
        return getVariant() == 0 ? 0xB8 : 0xA8;
    }

    public final int getLayoutOffsetD() {
        return getVariant() == 0 ? 0xC0 : 0xAC;
    }

    public final int getLayoutOffsetE() {
        return getVariant() == 0 ? 0xD8 : 0xB8;
    }

    public final int getLayoutOffsetF() {
        return getVariant() == 0 ? 0xE8 : 0xC0;
    }

    public final int getLayoutOffsetG() {
        return getVariant() == 0 ? 0xF8 : 0xC8;
    }

    public final int getLayoutOffsetH() {
        return getVariant() == 0 ? 0x2C : 0x24;
    }

    public final int getLayoutOffsetI() {
        return getVariant() == 0 ? 0x20 : 0x1C;
    }

    public final int getLayoutOffsetJ() {
        // For variant 0 this value, 0x0204, equals the byte count that isValidHeader hashes and
        // compares with rootSize.
        return getVariant() == 0 ? 0x0204 : 0x18;
    }

    final List<String> getWarnings() {
        return warnings;
    }

    final boolean isValidHeader(BinaryReader reader) {
        ObjectHelper.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        // The hashed header data starts at offset 8
        reader.getStream().seek(8L, 0);
        // The first hash covers 0x01D7 bytes and is compared with checksum. A mismatch returns
        // false before the second check runs.
        if (MapiPropertyUtils.computeHash(reader.readBytesAt(0x01D7)) != checksum) {
            return false;
        }

        // Only variant 0 has the second check, so a variant 1 header is valid once the first hash
        // matches.
        if (getVariant() == 0) {
            // Seeking back to 8 makes the second hash start at the same place as the first, this
            // time covering 0x0204 bytes.
            reader.getStream().seek(8L, 0);
            if (MapiPropertyUtils.computeHash(reader.readBytesAt(0x0204)) != rootSize) {
                return false;
            }
        }

        return true;
    }

    private boolean isValidByteOrder(int value) {
        // Only these two byte-order values are accepted.
        return value == 0x4D53 || value == 0x4F53;
    }

    private boolean isValidFormatVersion(int value) {
        // The value is masked to 16 bits before the lookup in ClientFileFormatVersion.
        return com.aspose.email.system.Enum.isDefined(TypeHelper.getType(ClientFileFormatVersion.class), value & 0xFFFF);
    }

    private boolean isValidPlatformCreate(int value) {
        return com.aspose.email.system.Enum.isDefined(TypeHelper.getType(PlatformCreateVersion.class), value & 0xFFFF);
    }

    private boolean isValidPlatformAccess(int value) {
        return com.aspose.email.system.Enum.isDefined(TypeHelper.getType(PlatformAccessVersion.class), value & 0xFFFF);
    }

    private boolean isValidClientVersion(int value) {
        // The values 12 and 11 match the OstVersion and OstVersion55 constants. PstVersion, 19, is
        // not among them.
        return value == 12 || value == 11;
    }
}

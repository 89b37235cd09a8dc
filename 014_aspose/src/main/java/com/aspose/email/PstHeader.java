/*
 * Holds the header fields of a file read through a StreamReader2, checking each value as it is set
 * and deriving a format kind and a large-format flag. The format kind picks between two fixed
 * offset layouts. A setter that gets a bad value throws FormatNotSupportedException, or, when the
 * instance was built with throwing disabled, adds a message to the warnings list and still stores
 * the value. Order matters: setVersion fixes formatKind, which every offset getter and
 * isValidHeader read through isUnicode. setByteOrderMark must run before setClientVersion, because
 * setClientVersion reads byteOrderMark to compute largeFormatFlag.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.List;

class PstHeader {
    /**
     * Registers the three accepted client format codes with the Enum registry so
     * isValidClientVersion can test membership through Enum.isDefined; each registered value
     * equals one of the int constants above.
     */
    public static final class ClientFileFormatVersion extends Enum {
        public static final int OstVersion = 12;
        public static final int OstVersion55 = 11;
        public static final int PstVersion = 19;

        static {
            register(new Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            12L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            11L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            19L);
                }
            });
        }

        private ClientFileFormatVersion() {

        }
    }
    /**
     * Accepted creation platform codes 1, 2 and 4, registered for the membership test in
     * isValidPlatformCreate; 3 is not accepted here although PlatformAccessVersion accepts it.
     */
    public static final class PlatformCreateVersion extends Enum {
        public static final int NdbPlatformNt = 1;
        public static final int NdbPlatformChi = 2;
        public static final int NdbPlatformNew = 4;

        static {
            register(new Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            1L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            2L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            4L);
                }
            });
        }

        private PlatformCreateVersion() {

        }
    }
    /**
     * Accepted access platform codes 1, 2, 3 and 5, registered for the membership test in
     * isValidPlatformAccess.
     */
    public static final class PlatformAccessVersion extends Enum {
        public static final int NdbPlatformNt = 1;
        public static final int NdbPlatformChi = 2;
        public static final int NdbPlatformNt1 = 3;
        public static final int NdbPlatformNew = 5;

        static {
            register(new Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            1L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            2L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            3L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}),
                            5L);
                }
            });
        }

        private PlatformAccessVersion() {

        }
    }

    /**
     * Derived in setVersion: the version itself when it is 14, 15 or 23, otherwise 23; isUnicode
     * reports 1 only for 14 or 15.
     */
    private int formatKind;
    /**
     * 1 only when byteOrderMark is 20307 and clientVersion is 11 or 12 at the time
     * setClientVersion runs, otherwise 0.
     */
    private int largeFormatFlag;
    private long magic;
    private long ndbHeaderOffset;
    private int byteOrderMark;
    private int version;
    private int clientVersion;
    private byte platformCreate;
    private byte platformAccess;
    private long indexRootOffset;
    private long allocOffset;
    private long freeBytes;
    private long[] bitmaps;
    private long sizeLimit;
    private TreeNode nbtRootRef;
    private long pageBufferSize;
    private byte encryptType;
    private byte cryptMethod;
    private long fileSize;

    // Collects header problems instead of throwing; null when problems should throw.
    private List<String> warnings = null;

    /**
     * Stores the value isValidHeader compares against the hash of the 516 bytes starting at
     * position 8, a check made only when isUnicode is 0.
     */
    public final void setFileSize(long value) {
        this.fileSize = value;
    }

    public final int getCryptMethod() {
        // Masks to 0 to 255, so a stored byte of -128 reads back as 128.
        return this.cryptMethod & 255;
    }

    public final void setCryptMethod(int value) {
        this.cryptMethod = (byte) value;
    }

    public final void setEncryptType(byte value) {
        // Only the unsigned value 128 passes; any other byte throws or, in warning mode, is
        // recorded and still stored.
        if ((value & 255) != 128) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(ResourceStringReader
                        .decodeString(new byte[] {}));
            } else {
                this.getWarnings().addItem(
                        ResourceStringReader.decodeString(new byte[] {}));
            }
        }
        this.encryptType = value;
    }

    public final void setPageBufferSize(long value) {
        this.pageBufferSize = value;
    }

    public final TreeNode getNbtRootRef() {
        return this.nbtRootRef;
    }

    public final void setNbtRootRef(TreeNode value) {
        this.nbtRootRef = value;
    }

    public final void setSizeLimit(long value) {
        this.sizeLimit = value;
    }

    public final long[] getBitmaps() {
        return this.bitmaps;
    }

    public final void setBitmaps(long[] value) {
        this.bitmaps = value;
    }

    public final long getFreeBytes() {
        return this.freeBytes;
    }

    public final void setFreeBytes(long value) {
        this.freeBytes = value;
    }

    public final long getAllocOffset() {
        return this.allocOffset;
    }

    public final void setAllocOffset(long value) {
        this.allocOffset = value;
    }

    public final long getIndexRootOffset() {
        return this.indexRootOffset;
    }

    public final void setIndexRootOffset(long value) {
        this.indexRootOffset = value;
    }

    public final void setPlatformAccess(byte value) {

        // The byte is widened unsigned before the lookup, so 0xFF is checked as 255 rather than
        // -1.
        if (!this.isValidPlatformAccess(value & 255)) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings().addItem(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            }
        }
        this.platformAccess = value;
    }

    public final void setPlatformCreate(byte value) {
        if (!this.isValidPlatformCreate(value & 255)) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings()
                        .addItem(ResourceStringReader.decodeString(new byte[] {}));
            }
        }
        this.platformCreate = value;
    }

    public final void setClientVersion(int value) {
        if (!this.isValidClientVersion(value)) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings()
                        .addItem(ResourceStringReader.decodeString(new byte[] {}));
            }
        }
        this.clientVersion = value;
        // Reads whatever byteOrderMark holds now, so setByteOrderMark must be called first. With
        // mark 20307 and client version 12 the flag becomes 1; with mark 19795 it stays 0.
        this.largeFormatFlag = (this.byteOrderMark == 20307) && isValidClientFormat(this.clientVersion) ? 1 : 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int value) {
        // Only the low 16 bits are checked, and 14, 15, 23 and 36 are accepted.
        if ((value & 65535) != 15 && (value & 65535) != 14 && (value & 65535) != 23 && (value & 65535) != 36) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings().addItem(
                        ResourceStringReader.decodeString(new byte[] {}));
            }
        }
        this.version = value;
        // Any value other than 14, 15 and 23 collapses to format kind 23, so version 36 selects
        // the layout for isUnicode 0. This comparison uses the full int, not its low 16 bits.
        this.formatKind = (this.version != 15 && this.version != 14 && this.version != 23 ? 23 : this.version)
                & 65535;
    }

    public final void setByteOrderMark(int value) {
        if (!this.isValidByteOrder(value)) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings()
                        .addItem(ResourceStringReader.decodeString(new byte[] {}));
            }
        }
        this.byteOrderMark = value;
    }

    /**
     * Stores the value isValidHeader compares against the hash of the 471 bytes starting at
     * position 8.
     */
    public final void setNdbHeaderOffset(long value) {
        this.ndbHeaderOffset = value;
    }

    public final void setMagic(long value) {
        // Only the low 32 bits of the long are compared with the expected constant; higher bits
        // are ignored.
        if ((value & 4294967295L) != 1313096225) {
            if (this.getWarnings() == null) {
                throw new FormatNotSupportedException(
                        ResourceStringReader.decodeString(
                                new byte[] {}));
            } else {
                this.getWarnings().addItem(ResourceStringReader.decodeString(
                        new byte[] {}));
            }
        }
        this.magic = value;
    }

    /**
     * Returns an int flag rather than a boolean: 1 for format kind 14 or 15, else 0. Before
     * setVersion runs, formatKind is 0, so the result is 0.
     */
    public final int isUnicode() {
        return (this.formatKind == 15 || this.formatKind == 14) ? 1 : 0;
    }

    public final int getLargeFormatFlag() {
        return this.largeFormatFlag;
    }

    public final int getBlockOffset() {
        // Each offset getter picks one of two fixed values by isUnicode, the first for 0 and the
        // second for 1; for example this gives 200 when the format kind is 23 and 176 when it is
        // 14.
        return this.isUnicode() == 0 ? 200 : 176;
    }

    public final int getPageOffset() {
        return this.isUnicode() == 0 ? 208 : 180;
    }

    public final int getDescOffset() {
        return this.isUnicode() == 0 ? 184 : 168;
    }

    public final int getAmapOffset() {
        return this.isUnicode() == 0 ? 192 : 172;
    }

    public final int getNodeOffset() {
        return this.isUnicode() == 0 ? 216 : 184;
    }

    public final int getPropsOffset() {
        return this.isUnicode() == 0 ? 232 : 192;
    }

    public final int getFreeMapOffset() {
        return this.isUnicode() == 0 ? 248 : 200;
    }

    public final int getFreeMapSize() {
        return this.isUnicode() == 0 ? 44 : 36;
    }

    public final int getFreeOffset() {
        return this.isUnicode() == 0 ? 32 : 28;
    }

    /**
     * The two layouts differ most here: 516 when isUnicode is 0 versus 24 when it is 1.
     */
    public final int getPageMapOffset() {
        return this.isUnicode() == 0 ? 516 : 24;
    }

    /**
     * Null in throwing mode; every checking setter branches on this to decide between throwing and
     * recording a message.
     */
    final List<String> getWarnings() {
        return this.warnings;
    }

    /**
     * Passing false creates the list, so header problems are collected instead of thrown.
     */
    PstHeader(boolean throwHeaderDataExceptions) {
        if (!throwHeaderDataExceptions) {
            this.warnings = new List<String>();
        }

    }

    // Compares hashes of the header bytes with the stored values.
    final boolean isValidHeader(StreamReader2 reader) {
        ArgumentGuard.requireNonNull(reader, ResourceStringReader
                .decodeString(new byte[] {}));
        // The hash covers 471 bytes from position 8 and must equal the value given to
        // setNdbHeaderOffset.
        reader.getStream().seek(8L, 0);
        if (PropertyCodec.computeHash(reader.readBytes(471)) != ndbHeaderOffset) {
            return false;
        }
        if (this.isUnicode() == 0) {
            // Seeks back because the first read advanced the stream. The second hash spans 516
            // bytes from the same start and must equal the value given to setFileSize. When
            // isUnicode is 1, only the first check applies.
            reader.getStream().seek(8L, 0);
            return PropertyCodec.computeHash(reader.readBytes(516)) == fileSize;
        }
        return true;
    }

    private boolean isValidByteOrder(int value) {
        // Two accepted marks; only 20307 can also lead to a largeFormatFlag of 1.
        return value == 19795 || value == 20307;
    }

    private boolean isValidClientVersion(int value) {
        // Masks to the low 16 bits before the lookup, so 0x1000C is accepted as 12.
        return Enum.isDefined(TypeHelper.typeOf(ClientFileFormatVersion.class), value & 65535);
    }

    private boolean isValidPlatformCreate(int value) {
        return Enum.isDefined(TypeHelper.typeOf(PlatformCreateVersion.class), value & 65535);
    }

    private boolean isValidPlatformAccess(int value) {
        return Enum.isDefined(TypeHelper.typeOf(PlatformAccessVersion.class), value & 65535);
    }

    private boolean isValidClientFormat(int value) {
        // The two client versions that, together with byte order mark 20307, yield largeFormatFlag
        // 1.
        return value == 12 || value == 11;
    }

}

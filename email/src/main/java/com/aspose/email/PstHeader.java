/*
 * Keeps the fields of a storage file header and checks several of them as they are set, throwing
 * FormatNotSupportedException for a value outside a fixed set. Two values are derived at set time:
 * rootVersion from the format code, and cryptFlag from the byte order and client version. For that
 * reason, setByteOrder must run before setClientFormatVersion for cryptFlag to reflect the byte
 * order. The offset getters pick one of two number pairs by format code, and isValid and
 * loadOffsets compare CRCs of header bytes read through a reader with stored values.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Enum;

class PstHeader
{
    /**
     * The constants 12, 11 and 19 are registered with Enum so that Enum.isDefined in
     * isValidClientFormat accepts them; isEncryptedVersion compares against the int fields
     * directly.
     */
    public final static class ClientFileFormatVersion extends Enum
    {

        public final static int OstVersion = 12;
        public final static int OstVersion55 = 11;
        public final static int PstVersion = 19;

        static {
            Enum.register(new Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 12L);
                    addConstant(StringDecoder.decode(new byte[]{}), 11L);
                    addConstant(StringDecoder.decode(new byte[]{}), 19L);
                }
            });
        }

        private ClientFileFormatVersion() {
        }
    }


    /// <summary>
    /// Type of platform creation
    /// </summary>
    public final static class PlatformCreateVersion extends Enum
    {

        public final static int NdbPlatformNt = 1;

        public final static int NdbPlatformChi = 2;

        public final static int NdbPlatformNew = 4;

        static {
            // Registration makes 1, 2 and 4 the only values isValidPlatformCreate accepts.
            Enum.register(new Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                    addConstant(StringDecoder.decode(new byte[]{}), 4L);
                }
            });
        }

        private PlatformCreateVersion() {
        }
    }


    /// <summary>
    /// Type of platform used for file access
    /// </summary>
    public final static class PlatformAccessVersion extends Enum
    {

        public final static int NdbPlatformNt = 1;

        public final static int NdbPlatformChi = 2;

        public final static int NdbPlatformNt1 = 3;

        public final static int NdbPlatformNew = 5;

        static {
            // Here 1, 2, 3 and 5 are registered, a different set from the create platforms.
            Enum.register(new Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                    addConstant(StringDecoder.decode(new byte[]{}), 3L);
                    addConstant(StringDecoder.decode(new byte[]{}), 5L);
                }
            });
        }

        private PlatformAccessVersion() {
        }
    }

    /**
     * isValid compares this with the CRC of 516 header bytes when isUnicode() is 0.
     */
    private long rootOffset;
    
    private long magic;
    private long signature;
    /**
     * Derived and never set directly; setClientFormatVersion recomputes it.
     */
    private int cryptFlag;

    private int byteOrder;
    /**
     * Derived from formatCode by setFormatCode and read by isUnicode.
     */
    private int rootVersion;
    private int formatCode;
    private int clientFormatVersion;

    private byte platformCreate;
    private byte platformAccess;
    private long freeMapOffset;
    private long nbtOffset;

    private long bbtOffset;
    private long[] rootPages;

    private long nextFree;
    private EncryptionState encryption;
    private long cryptoOffset;

    private byte pageVersion;
    
    private byte sentinel;

    public final void setRootOffset(long value) {
        rootOffset = value;
    }

    /** Gets the version of the page */    
    public final int getPageVersion() {
        // Masks the signed byte back to 0..255, so a stored -128 reads as 128.
        return pageVersion & 255;
    }
   
    public final void setPageVersion(int value) {
        pageVersion = (byte) value;
    }

    public final void setSentinel(byte value) {
        // Only the byte value -128 is accepted; any other sentinel throws before the field
        // changes.
        if (value != -128) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        sentinel = value;
    }

    public final void setCryptoOffset(long value) {
        cryptoOffset = value;
    }

    /** Gets the state of messages encryption */
    public final EncryptionState getEncryption() {
        return encryption;
    }

    public final void setEncryption(EncryptionState value) {
        encryption = value;
    }

    
    public final void setNextFree(long value) {
        nextFree = value;
    }

    /** Gets the root pages */
    public final long[] getRootPages() {
        return rootPages;
    }

    public final void setRootPages(long[] value) {
        rootPages = value;
    }
  
    /** Gets the offset of BBT page */
    public final long getBbtOffset() {
        return bbtOffset;
    }
 
    
    public final void setBbtOffset(long value) {
        bbtOffset = value;
    }
  
    /** Gets the offset of NBT page */
    public final long getNbtOffset() {
        return nbtOffset;
    }

    public final void setNbtOffset(long value) {
        nbtOffset = value;
    }

    /** Gets the offset of free map */
    public final long getFreeMapOffset() {
        return freeMapOffset;
    }

    public final void setFreeMapOffset(long value) {
        freeMapOffset = value;
    }

    public final void setPlatformAccess(byte value) {
        // Validation comes before assignment, so a rejected value leaves the previous one in
        // place.
        if (!isValidPlatformAccess(value)) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        platformAccess = value;
    }

    public final void setPlatformCreate(byte value) {
        if (!isValidPlatformCreate(value)) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        platformCreate = value;
    }

    public final void setClientFormatVersion(int value) {
        if (!isValidClientFormat(value)) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        clientFormatVersion = value;
        // Uses the byteOrder already set, and calling setByteOrder later does not refresh
        // cryptFlag. For example, byte order 20307 with version 12 gives 1, while version 19 gives
        // 0.
        cryptFlag = byteOrder == 20307 && isEncryptedVersion(clientFormatVersion) ? 1 : 0;
    }
    
    public final int getFormatCode() {
        return formatCode;
    }

    public final void setFormatCode(int value) {
        // A rejected code leaves both formatCode and rootVersion unchanged.
        if (!(value == 15 || value == 14 || value == 23 || value == 36)) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        formatCode = value;
        // Any accepted format code other than 15, 14 and 23 maps to root version 23
        rootVersion = formatCode == 15 || formatCode == 14 || formatCode == 23
                ? formatCode & 65535
                : 23;
    }

    public final void setByteOrder(int value) {
        if (!isValidByteOrder(value)) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        byteOrder = value;
    }
 
    /** Setup signature field */

    public final void setSignature(long value) {
        signature = value;
    }

    public final void setMagic(long value) {
        if (value != 1313096225L) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        magic = value;
    }

    public final int isUnicode() {
       // Format code 15 gives rootVersion 15 and returns 1. Codes 23 and 36 both give rootVersion
       // 23 and return 0, as does a header whose format code was never set.
       return rootVersion == 15 || rootVersion == 14 ? 1 : 0;
    }
    
    
    public final int getCryptFlag() {
        return cryptFlag;
    }

    public final int getBlockOffset() {
        // Each of these getters returns its first number when isUnicode() is 0 and the second when
        // it is 1; for example, getBlockOffset gives 200 for format code 23 and 176 for 14.
        return isUnicode() == 0 ? 200 : 176;
    }
    
    public final int getBlockCountOffset() {
        return isUnicode() == 0 ? 208 : 180;
    }
    
    public final int getPageCountOffset() {
        return isUnicode() == 0 ? 184 : 168;
    }

    public final int getPageMapOffset() {
        return isUnicode() == 0 ? 192 : 172;
    }
    public final int getFreeOffset() {
        return isUnicode() == 0 ? 216 : 184;
    }

    public final int getFreeSpaceOffset() {
        return isUnicode() == 0 ? 232 : 192;
    }

    public final int getAmapOffset() {
        return isUnicode() == 0 ? 248 : 200;
    }

    public final int getAlignOffset() {
        return isUnicode() == 0 ? 44 : 36;
    }

    public final int getEncryptOffset() {
        return isUnicode() == 0 ? 32 : 28;
    }

    public final int getCryptOffset() {
        // Returns the same pair, 516 and 24, as getNextBlockIdOffset, since isUnicode() and
        // getFormat() are both 1 exactly for format codes 14 and 15.
        return isUnicode() == 0 ? 516 : 24;
    }

    final boolean isValid(BinaryReader reader) {
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        // Seeks from the start of the stream; the first check compares the CRC of the 471 bytes at
        // offset 8 with signature.
        reader.getBaseStream().seek(8L, 0);
        if (ChecksumHelper.computeCrc(reader.readBytes(471)) != signature) {
            return false;
        }

        if (isUnicode() == 0) {
            // Re-reads from offset 8, this time 516 bytes, and compares with rootOffset. The
            // stream is left after the last bytes read, not restored.
            reader.getBaseStream().seek(8L, 0);
            return ChecksumHelper.computeCrc(reader.readBytes(516)) == rootOffset;
        }

        // When isUnicode() is 1, only the first check applies.
        return true;
    }

    private boolean isValidByteOrder(int value) {
        switch (value) {
            case 19795:
                return true;
            case 20307:
                return true;
            default:
                return false;
        }
    }

    private boolean isValidClientFormat(int value) {
        // Enum.isDefined checks value & 65535 against the constants registered in
        // ClientFileFormatVersion; for example, 0x10013 has low bits 19 and passes.
        return Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(ClientFileFormatVersion.class), value & 65535);
    }

    private boolean isValidPlatformCreate(int value) {
        return Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(PlatformCreateVersion.class), value & 65535);
    }

    private boolean isValidPlatformAccess(int value) {
        return Enum.isDefined(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(PlatformAccessVersion.class), value & 65535);
    }
    private boolean isEncryptedVersion(int value) {
        // Versions 12 and 11 count as encrypted; 19 and all others do not.
        switch (value) {
            case ClientFileFormatVersion.OstVersion:
                return true;
            case ClientFileFormatVersion.OstVersion55:
                return true;
            default:
                return false;
        }
    }

    // The header fields the storage reads and writes (see PstStorage.readHeader/writeHeader).
    private long partialCrc;
    private long fullCrc;
    private long unusedBlockId;
    private long nextBlockId;
    private long nextPageId;
    private long uniqueValue;
    private long[] typeCounters;
    private BlockRange root;
    private long alignment;
    private int cryptMethod;

    /** 0 for the Unicode format (wVer 23, or 36 with 4K pages), 1 for the ANSI format (wVer 14 or 15). */
    final int getFormat() { return formatCode == 14 || formatCode == 15 ? 1 : 0; }
    final int getFormatVersion() { return formatCode; }
    /**
     * setFormatVersion, setClientMagic and setClientVersion forward to the validating setters and
     * throw in the same cases, so setClientMagic must also precede setClientVersion for cryptFlag.
     */
    final void setFormatVersion(int value) { setFormatCode(value); }
    final void setClientMagic(int value) { setByteOrder(value); }
    /** 19795 ("SM") for a PST file, 20307 ("SO") for an OST file. */
    final int getClientMagic() { return byteOrder; }
    final void setClientVersion(int value) { setClientFormatVersion(value); }
    final long getPartialCrc() { return partialCrc; }
    final void setPartialCrc(long value) { partialCrc = value; }
    final long getFullCrc() { return fullCrc; }
    final void setFullCrc(long value) { fullCrc = value; }
    final void setUnusedBlockId(long value) { unusedBlockId = value; }
    final long getNextBlockId() { return nextBlockId; }
    final void setNextBlockId(long value) { nextBlockId = value; }
    final long getNextPageId() { return nextPageId; }
    final void setNextPageId(long value) { nextPageId = value; }
    final long getUniqueValue() { return uniqueValue; }
    final void setUniqueValue(long value) { uniqueValue = value; }
    final long[] getTypeCounters() { return typeCounters; }
    final void setTypeCounters(long[] value) { typeCounters = value; }
    final BlockRange getRoot() { return root; }
    final void setRoot(BlockRange value) { root = value; }
    final void setAlignment(long value) { alignment = value; }
    /** 0 none, 1 permutation (NDB_CRYPT_PERMUTE), 2 cyclic (NDB_CRYPT_CYCLIC). */
    final int getCryptMethod() { return cryptMethod; }
    final void setCryptMethod(int value) { cryptMethod = value; }
    /**
     * Returns the same value as getCryptMethod.
     */
    final int getEncryptionType() { return cryptMethod; }

    // Field offsets in the header: Unicode / ANSI.
    final int getNextBlockIdOffset() { return getFormat() == 0 ? 516 : 24; }
    /**
     * These getters key on getFormat(), which is 1 for format codes 14 and 15 and 0 otherwise, so
     * they return the same numbers as the isUnicode()-based getters above; for example,
     * getFreeSpaceFieldOffset matches getBlockOffset.
     */
    final int getNextPageIdOffset() { return getFormat() == 0 ? 32 : 28; }
    final int getTypeCountersOffset() { return getFormat() == 0 ? 44 : 36; }
    final int getFileEofFieldOffset() { return getFormat() == 0 ? 184 : 168; }
    final int getLastAMapFieldOffset() { return getFormat() == 0 ? 192 : 172; }
    final int getFreeSpaceFieldOffset() { return getFormat() == 0 ? 200 : 176; }
    final int getPMapFreeFieldOffset() { return getFormat() == 0 ? 208 : 180; }
    final int getNodeTreeRootOffset() { return getFormat() == 0 ? 216 : 184; }
    final int getBlockTreeRootOffset() { return getFormat() == 0 ? 232 : 192; }
    final int getAMapValidOffset() { return getFormat() == 0 ? 248 : 200; }

    /**
     * Checks the header just read: the partial CRC (over the 471 bytes from offset 8) must match.
     * Leaves the reader where it stood.
     */
    final boolean loadOffsets(com.aspose.email.internal.io.BinaryReader reader) {
        // A header with no root set fails without touching the stream.
        if (root == null) {
            return false;
        }
        // The position is saved and restored around the read, unlike in isValid.
        long position = reader.getBaseStream().getPosition();
        reader.getBaseStream().seek(8L, 0);
        long crc = MapiUtils.computeCrc(reader.readBytes(471));
        reader.getBaseStream().seek(position, 0);
        return crc == partialCrc;
    }
}

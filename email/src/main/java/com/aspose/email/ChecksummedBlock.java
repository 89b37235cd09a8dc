package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * A checksummed blob of bytes.
 */
final class ChecksummedBlock {
    private final int kind;

    /**
     * Gets the kind of block.
     */
    public final int getKind() {
        return kind;
    }

    private byte[] payload;

    /**
     * Gets the payload.
     */
    public final byte[] getPayload() {
        return payload;
    }

    public final void setPayload(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }


        this.payload = value;
        this.length = value.length;

        long lowerSum = 0;

        for (byte b : value) {
            lowerSum += (b & 255);
        }


        this.checksum = (int) (lowerSum % 65536);
    }

    private int length;

    private int checksum;

    private final int encoding;

    /**
     * Gets the encoding of the payload.
     */
    public final int getEncoding() {
        return encoding;
    }

    /**
     * Creates a new block.
     *
     * @param source Reader to read the block from.
     */
    public ChecksummedBlock(BinaryReader source) {
        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }


        this.encoding = (int) source.readByte() & 255;
        this.kind = (int) (source.readUInt32() & 0xffffffffL);

        this.length = source.readInt32();

        long remaining = source.getBaseStream().getLength() - source.getBaseStream().getPosition();

        if (this.length < 0 || this.length > remaining) {
            throw new ArgumentException("Block length is out of range.");
        }

        this.payload = source.readBytes(this.length);

        if (source.getBaseStream().getPosition() < source.getBaseStream().getLength()) {
            this.checksum = source.readUInt16();
        }
    }

    /**
     * Creates a new block.
     *
     * @param kind     Kind of block.
     * @param encoding Encoding of the payload.
     * @param payload  An array holding the payload.
     */
    public ChecksummedBlock(int kind, int encoding, byte[] payload) {
        if (payload == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }


        if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(OutlookNamedPropertyId.class), kind)) {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }


        if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(NamedPropertyKind2.class), encoding)) {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }


        this.kind = kind;
        this.encoding = encoding;
        this.setPayload(payload);
    }

    /**
     * Writes the block to the given writer.
     *
     * @param w Writer to write to.
     */
    public final void writeTo(BinaryWriter w) {
        if (w == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }


        w.write((byte) this.encoding);
        w.write((long) this.kind);
        w.writeInt32(this.length);

        w.write(this.payload);
        w.writeUInt16(this.checksum);
    }
}

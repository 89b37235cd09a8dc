/*
 * Holds one binary record laid out as a kind byte, a 32-bit type, a 16-bit length, the payload and
 * a 32-bit checksum. It is either read from a BinaryReader or built from validated type and kind
 * values, with setData deriving length and checksum. write emits the same field order the reading
 * constructor consumes.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final class BinaryRecord {
    
    public BinaryRecord(BinaryReader reader) {
        if (reader == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Masking with 0xff keeps the kind unsigned, so byte 0x81 becomes 129 rather than -127.
        this.kind = reader.readByte() & 0xff;
        this.type = (int) reader.readUInt32();
        this.length = reader.readUInt16();
        this.data = reader.readBytes(this.length);
        // the checksum is optional at the end of the stream
        if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            this.checksum = reader.readInt32();
    }

    public BinaryRecord(int type, int kind, byte[] data) {
        if (data == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Only values registered in RecordTypeConstants and RecordKindConstants pass, so kind must
        // be 1 or 2.
        if (!(Enum.isDefined(TypeCast.typeOf(RecordType.class), type))) throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        if (!(Enum.isDefined(TypeCast.typeOf(RecordKind.class), kind))) throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        this.type = type;
        this.kind = kind;
        setData(data);
    }
    
    public final int getType() {
        return type;
    }

    private final int type;

    public final byte[] getData() {
        return data;
    }

    private byte[] data;

    public final int getKind() {
        return kind;
    }

    private final int kind;

    public final void setData(byte[] value) {
        if (value == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.data = value;
        this.length = this.data.length;
        // checksum is the unsigned byte sum modulo 65536
        long sum = 0;
        for (byte item : value) {
            sum += item & 0xff;
        }
        // For bytes {0xFF, 0x02}, masking turns -1 into 255, giving sum 257 and checksum 257.
        this.checksum = (int) (sum % 65536);
    }
    
    private int length;
    
    private int checksum;

    /**
     * Adds eleven bytes around the payload; the checksum is always written, though the reading
     * constructor accepts it as optional.
     */
    public final void write(BinaryWriter binaryWriter) {
        if (binaryWriter == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        binaryWriter.writeByte((byte) this.kind);
        binaryWriter.writeUInt32((long)this.type);
        binaryWriter.writeUInt16( this.length);
        binaryWriter.writeBytes(this.data);
        binaryWriter.writeInt32(this.checksum);
    }
}

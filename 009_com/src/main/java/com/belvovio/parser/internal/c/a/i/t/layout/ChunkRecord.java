/*
 * Writes one tagged resource block: a four-byte signature, a two-byte tag, a length-prefixed name
 * padded to even size, a four-byte payload length, then the subclass payload padded to even size.
 * getTotalLength predicts that layout's byte count. Subclasses supply the payload and its length,
 * and setState routes to activation hooks.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class ChunkRecord {
    private short tag;
    private String name;
    private int state;

    public short getTag() {
        return tag;
    }

    public void setTag(short tag) {
        this.tag = tag;
    }

    public void setName(String value) {
        name = value;
    }

    public abstract int getPayloadLength();

    /**
     * Worked example: a 2-byte name takes 1+2+1 = 4 bytes and a 5-byte payload rounds up to 6, so
     * the total is 10 fixed bytes + 4 + 6 = 20.
     */
    public int getTotalLength() {
        // With no name, two zero bytes are counted, matching the empty-name branch of writeTo.
        int nameLength = 2;
        if (name != null) {
            int stringLength = EncodingProvider.getDefault().getByteCount(name);
            // length byte, the string and a pad byte that keeps the block even
            int nameBlockLength = 1 + stringLength + (1 + stringLength) % 2;
            nameLength = nameBlockLength;
        }
        int payloadLength = getPayloadLength();
        if (payloadLength % 2 != 0) {
            payloadLength++;
        }
        return 4 + 4 + 2 + nameLength + payloadLength;
    }

    public void setState(int value) {
        state = value;
        // Only the value 1 activates; any other value, 0 included, calls onDeactivated. The state
        // is stored before either hook runs.
        if (value == 1) {
            onActivated();
        } else {
            onDeactivated();
        }
    }

    public void writeTo(OffsetStream stream) {
        // The hook runs before anything is written, so a subclass can settle its payload before
        // its length is read.
        beforeWrite();
        // "8BIM" signature
        stream.write(ByteConverter.intToBytes(943868237));
        stream.write(ByteConverter.shortToBytes(tag));
        if (StringHelper.isNullOrEmpty(name)) {
            stream.write(new byte[2]);
        } else {
            byte[] nameBuffer = EncodingProvider.getDefault().getBytes(name);
            int nameLength = nameBuffer.length;
            // The length is stored in one byte, so longer names are cut to their first 255 bytes.
            nameLength = nameLength > 255 ? 255 : nameLength;
            stream.writeByte((byte) nameLength);
            stream.write(nameBuffer, 0, nameLength);
            // A 3-byte name gives 1+3 = 4 and needs no pad; a 4-byte name gives 5 and gets one
            // zero byte.
            if ((1 + nameLength) % 2 != 0) {
                stream.writeByte((byte) 0);
            }
        }
        stream.write(ByteConverter.intToBytes(getPayloadLength()));
        writePayload(stream);
        if (getPayloadLength() % 2 != 0) {
            stream.writeByte((byte) 0);
        }
    }

    public void beforeWrite() {
    }

    protected abstract void writePayload(OffsetStream stream);

    protected void onActivated() {
    }

    protected void onDeactivated() {
    }
}

/*
 * Reads and writes fixed-size integers at a single cursor over a caller-supplied byte array. Each
 * call advances past the bytes it used, so the next call continues where the last one stopped.
 */
package com.belvovio.parser.internal.c.a.i.t.bitstream;

import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class ByteStream {
    public ByteStream(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException2("data");
        }
        this.data = data;
    }

    public final int readShort() {
        int value = ByteConverter.getUInt16(data, position);
        position += 2;
        return value;
    }

    public final int readInt() {
        int value = ByteConverter.getInt32(data, position);
        position += 4;
        return value;
    }

    public final void writeShort(int value){
        write(ByteConverter.getBytesUInt16(value));
    }

    public final void writeInt(int value) {
        write(ByteConverter.getBytesInt32(value));
    }

    private void write(byte[] bytes) {
        // The array is written in place. Copying past its end throws IndexOutOfBoundsException
        // before the cursor moves.
        System.arraycopy(bytes, 0, data, position, bytes.length);
        position += bytes.length;
    }

    private final byte[] data;
    /**
     * Starts at zero and is shared by reads and writes, which only ever move it forward.
     */
    private int position;
}

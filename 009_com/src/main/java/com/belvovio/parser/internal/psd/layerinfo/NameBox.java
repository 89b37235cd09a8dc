/*
 * Record holding a count, an optional name and an optional index. getLength and writeBody follow
 * the same conditions. The count is always written. The signature and name are added only when the
 * name is non-empty, and the index only inside that branch, when it is not -1.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class NameBox extends SignedRecord {
    private String name;
    /**
     * -1 means no index, which leaves the 4 index bytes out of both the length and the output.
     */
    private int index;
    /**
     * Has no setter in this class, so it keeps its default of 0.
     */
    private int count;

    public NameBox() {
        this.name = StringHelper.empty;
        this.index = -1;
    }

    @Override
    public int getId() {
        return 1819501428;
    }

    @Override
    public int getLength() {
        // The base of 4 covers the count. A non-empty name adds 8, and an index adds 4 more, so
        // both together give 16.
        int length = 4;
        if (!StringHelper.isNullOrEmpty(this.name)) {
            length += 8;
            if (this.index != -1) {
                length += 4;
            }
        }

        return length;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public void writeBody(OffsetStream stream, int index) {
        this.writeHeader(stream);
        byte[] bytes = ByteConverter.intToBytes(this.count);
        stream.write(bytes);
        // Uses the same branches as getLength, so the sections written match the sections counted.
        if (!StringHelper.isNullOrEmpty(this.name)) {
            byte[] bytes2 = ByteConverter.intToBytes(943868237);
            stream.write(bytes2);
            PascalString.writePascalString(stream, this.name);
            if (this.index != -1) {
                byte[] bytes1 = ByteConverter.intToBytes(this.index);
                stream.write(bytes1);
            }
        }

    }
}

/*
 * Holds a list of vector path records plus a version and three flags, and keeps cachedData as the
 * last built byte image. buildData lays out 4 version bytes, the flags in reverse order, one byte
 * kept from the cache, then 26 bytes per path. refresh stores that image, isModified compares a
 * fresh build against it, and getLength reports its size. cachedData must already hold at least 8
 * bytes before any of these run, since buildData reads its byte 7.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.belvovio.parser.internal.components.external.imaging.runtime.collections.Generic.ItemList;

public abstract class VectorPathBlock extends SignedRecord {
    private byte[] cachedData;
    private ItemList<VectorPathRecord> paths;
    private int version;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;

    public final VectorPathRecord[] getPaths() {
        return paths.toArray(new VectorPathRecord[0]);
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getLength() {
        return cachedData.length;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        long start = stream.getPosition();

        stream.write(ByteConverter.intToBytes(version));
        // Flags go out as flag3, flag2, flag1 and then a zero, the same flag order buildData uses.
        stream.write(new byte[]{ValueConverter.toByte(flag3), ValueConverter.toByte(flag2),
                ValueConverter.toByte(flag1), 0});

        VectorPathRecord[] vectors = paths.toArray(new VectorPathRecord[0]);
        for (VectorPathRecord item : vectors) {
            item.writeTo(stream);
        }

        AlignmentUtil.padTo4(stream, start);
    }

    public final boolean isModified() {
        byte[] newData = buildData();
        // Lengths are checked first. Only equal-length images are compared byte by byte, and the
        // first difference returns true.
        if (cachedData.length == newData.length) {
            for (int i = 0; i < newData.length; i++) {
                int lb = newData[i] & 0xFF;
                int rb = cachedData[i] & 0xFF;
                if (lb != rb) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public final byte[] buildData() {
        int count = paths.size();
        // An odd count adds two zero bytes. For example, three paths give 8 + 78 + 2 = 88 bytes.
        byte[] data = new byte[8 + count * 26 + (count % 2 == 0 ? 0 : 2)];
        byte[] versionBytes = ByteConverter.intToBytes(version);

        data[0] = versionBytes[0];
        data[1] = versionBytes[1];
        data[2] = versionBytes[2];
        data[3] = versionBytes[3];

        byte f1 = ValueConverter.toByte(flag3);
        byte f2 = ValueConverter.toByte(flag2);
        byte f3 = ValueConverter.toByte(flag1);
        data[4] = f1;
        data[5] = f2;
        data[6] = f3;
        data[7] = cachedData[7];

        for (int i = 0; i < count; i++) {
            VectorPathRecord p = paths.get_Item(i);
            // Each record's toBytes must yield at least 26 bytes, since only the first 26 are
            // copied.
            System.arraycopy(p.toBytes(), 0, data, 8 + i * 26, 26);
        }

        return data;
    }

    public final void refresh() {
        cachedData = buildData();
    }
}

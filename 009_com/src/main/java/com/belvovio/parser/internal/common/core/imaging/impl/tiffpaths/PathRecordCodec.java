/*
 * Converts a list of vector path records to and from a flat byte array of fixed 26-byte slots.
 * toBytes copies each record's own byte form into slot i, and fromBytes cuts the array into slots
 * and rebuilds each record through a VectorPathRecordFactory.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.tiffpaths;

import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths.VectorPathRecordFactory;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.core.imaging.system.collections.Generic.ItemList;

public final class PathRecordCodec {
    public static byte[] toBytes(ItemList<VectorPathRecord> records) {
        if (records == null) {
            throw new ArgumentNullException2("records");
        }

        // For example, 3 records need 78 bytes.
        final byte[] bytes = new byte[records.size() * 26];
        for (int i = 0; i < records.size(); ++i) {
            copyRecord(records.get_Item(i), bytes, i * 26);
        }

        return bytes;
    }

    public static ItemList<VectorPathRecord> fromBytes(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        final ItemList<VectorPathRecord> records = new ItemList<VectorPathRecord>();
        // Integer division drops a trailing partial slot: 60 bytes give 2 records, and the last 8
        // bytes are ignored. Fewer than 26 bytes give an empty list.
        final int count = bytes.length / 26;
        for (int i = 0; i < count; ++i) {
            records.addItem(readRecord(bytes, i * 26));
        }

        return records;
    }

    private static void copyRecord(VectorPathRecord record, byte[] bytes, int offset) {
        // Exactly 26 bytes are copied, so arraycopy throws if a record's byte form is shorter than
        // that.
        System.arraycopy(record.toBytes(), 0, bytes, offset, 26);
    }

    private static VectorPathRecord readRecord(byte[] bytes, int offset) {
        final VectorPathRecordFactory factory = new VectorPathRecordFactory();
        byte[] recordBytes = new byte[26];
        System.arraycopy(bytes, offset, recordBytes, 0, 26);
        return factory.create(recordBytes);
    }
}

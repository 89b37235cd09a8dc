/*
 * Parses an index: a 32-byte header goes into HeaderInfo, then one 4064-byte block is scanned as
 * 508 eight-byte entries. The first unsigned 32-bit word of each entry decides its kind. Accepted
 * entries are collected in blocks, each tagged with a running offset that starts at the header's
 * index offset.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class IndexReader {
    
    final HeaderInfo header;
    List<BlockData> blocks = new List<BlockData>();
    List<RecordWithValue> items = new List<RecordWithValue>();
    
    IndexReader(BinaryReader reader) {
        byte[] headerBlock = reader.readBytes(32);
        header = new HeaderInfo(headerBlock);
        byte[] block = reader.readBytes(4064);
        BinaryReader rdr = new BinaryReader(new MemoryStream(block));
        try {
            long offset = header.indexOffset;
            while (rdr.getBaseStream().getPosition() != rdr.getBaseStream().getLength()) {
                byte[] bytes = rdr.readBytes(8);
                long first = BitConverter.toUInt32(bytes, 0);
                // If the high bit is clear, the entry is kept as a RecordWithValue unless the word
                // is 0 or 0x7FFFFFFF. If the high bit is set, it is kept as a BlockAddress unless
                // that address reports zero.
                if ((TypeConverter.castToLong(Long.valueOf(first), 10) & 0x80000000L) == 0L) {
                    if ((first & 0xFFFFFFFFL) != 0L && (first & 0xFFFFFFFFL) != 2147483647L) {
                        RecordWithValue index = new RecordWithValue(bytes, offset);
                        blocks.addItem(index);
                    }
                } else {
                    BlockAddress index = new BlockAddress(offset, bytes);
                    if (!index.isZero())
                        blocks.addItem(index);
                }
                // The offset moves by 4 per entry and wraps within 32 bits, so 0xFFFFFFFE becomes
                // 2.
                offset = (offset & 0xFFFFFFFFL) + 4 & 0xFFFFFFFFL;
            }
        } finally {
            // Runs in finally, so the block reader is disposed even when a read throws.
            if (rdr != null) {
                rdr.dispose();
            }
        }
    }
}

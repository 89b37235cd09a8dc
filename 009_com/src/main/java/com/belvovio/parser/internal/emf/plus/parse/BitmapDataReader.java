/*
 * Reads one chunk of bitmap bytes into a BitmapData, either starting a new record or appending to
 * one already begun. The offsets passed in count from the start of the record, so a new record
 * subtracts the 8 header bytes it reads itself.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.BitmapData;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.RawData;

class BitmapDataReader {
    private final BitmapData parent;
    private final int startOffset;
    private final int endOffset;

    public BitmapDataReader(BitmapData parent, int startOffset, int endOffset){
        this.parent = parent;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final BitmapData readBitmapData(BinaryReader reader){
        BitmapData data;
        int offset;
        if(this.parent == null){
            data = new BitmapData();
            data.setType(reader.readInt());
            data.setFlags(reader.readInt());
            // Example: endOffset 500 gives a RawData of 492 bytes, and startOffset 100 reads 92
            // bytes into the cache.
            int size = this.endOffset - 8;
            offset = this.startOffset - 8;
            data.setData(new RawData(size));
        }
        else {
            data = this.parent;
            offset = this.startOffset;
        }

        data.getCache().add(reader.readBytes(offset));

        return data;
    }
}

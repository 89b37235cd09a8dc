/*
 * Reads a fixed 16-byte record and keeps only its 16-bit type value.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.metafile;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.io.DataReader;

class PixelSizeChunk {

    private int type;

    void read(DataReader reader) {

        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        // Only the fifth value is kept; the other reads just advance the stream.
        type = reader.readUInt16();
        reader.readUInt32();
        reader.readUInt16();
    }

    int getType() {
        // The mask keeps the low 16 bits as an unsigned value.
        return type & 0xFFFF;
    }
}

/*
 * Decodes the optional part of a pen record from its flags. It reads an optional color, at most
 * one info object, and an optional color record, in that fixed order.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PenData;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PenInfo;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class PenFlagsReader {
    
    private final int flags;
    
    public PenFlagsReader(int flags) {
        this.flags = flags;
    }
    
    public final PenData readPenData(BinaryReader reader) {
        PenData penData = new PenData();
        // Bit 2 gates the color.
        if ((this.flags & 2) == 2) {
            penData.setColor(ColorReader.readColor(reader));
        }
        PenInfo object = null;
        // Bits 4 and 8 are exclusive: exactly one of them selects the reader
        if (((this.flags & 4) != 0) && ((this.flags & 8) == 0)) {
            object = HeaderReader.readHeader(reader);
        } else if (((this.flags & 4) == 0) && ((this.flags & 8) != 0)) {
            object = InfoReader.readInfo(reader);
        }
        // If bits 4 and 8 are both set, or neither is, nothing is read and null is stored as the
        // info.
        penData.setInfo(object);
        // Bit 64 gates a trailing color record, which is read after any info.
        if ((this.flags & 64) == 64) {
            penData.setColorRecord(ColorRecordReader.readColorRecord(reader));
        }
        return penData;
    }

}

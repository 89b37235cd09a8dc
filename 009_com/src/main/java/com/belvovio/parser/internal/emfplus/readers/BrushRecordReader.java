/*
 * Reads a brush record: the flags, type and scale header fields, then the optional data whose
 * presence the flags control.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.BrushRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class BrushRecordReader {
    
    public static BrushRecord readBrush(BinaryReader reader) {
        BrushRecord brushBase = new BrushRecord();
        // Flags must come first because BrushFlagsReader is built from them, and they decide how
        // many further bytes the tail consumes.
        brushBase.setFlags(reader.readInt());
        brushBase.setType(reader.readInt());
        brushBase.setScale(reader.readFloat());
        
        // Read brush data using BrushFlagsReader class
        BrushFlagsReader brushFlagsReader = new BrushFlagsReader(brushBase.getFlags());
        brushBase.setBrushData(brushFlagsReader.readBrushData(reader));
        
        return brushBase;
    }
}

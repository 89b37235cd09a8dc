/*
 * Reads a palette: an entry count followed by that many entries.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PaletteRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.i.readers.EntryReader;

public class PaletteRecordReader {
    
    public static PaletteRecord readPalette(BinaryReader reader) {
        PaletteRecord palette = new PaletteRecord();
        // The count precedes the entries in the stream, and getCount passes it on to EntryReader.
        palette.setCount(reader.readInt());
        palette.setEntries(EntryReader.readEntries(palette.getCount(), reader));
        return palette;
    }
}

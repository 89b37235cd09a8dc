/*
 * Writes arrays of point, palette-entry and scan structures to a BinaryWriter by handing each
 * element, in array order, to the matching structure writer. Each overload creates one writer per
 * call and reuses it for every element, so elements land back to back with no count or separator
 * added by this class. A null array writes nothing and creates no writer, while an empty array
 * creates a writer but writes nothing.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.recordwriters;

import com.belvovio.parser.internal.common.imaging.core.internal.structurewriters.PointStructureWriter;
import com.belvovio.parser.internal.common.imaging.core.internal.structurewriters.PaletteEntryStructureWriter;
import com.belvovio.parser.internal.common.imaging.core.internal.structurewriters.ScanStructureWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.common.imaging.core.internal.structures.PaletteEntryStructure;
import com.belvovio.parser.internal.common.imaging.core.internal.structures.ScanStructure;
import com.belvovio.parser.internal.common.imaging.core.internal.structures.PointStructure;

public class RecordArrayWriter
{
    public static void writeArray(BinaryWriter bw, PointStructure[] records)
    {
        if (records != null)
        {
            PointStructureWriter handler = new PointStructureWriter();
            for (PointStructure rec : records)
                handler.write(bw, rec);
        }
    }
    
    public static void writeArray(BinaryWriter bw, PaletteEntryStructure[] records)
    {
        if (records != null)
        {
            PaletteEntryStructureWriter handler = new PaletteEntryStructureWriter();
            for (PaletteEntryStructure rec : records)
                handler.write(bw, rec);
        }
    }
    
    public static void writeArray(BinaryWriter bw, ScanStructure[] records)
    {
        if (records != null)
        {
            ScanStructureWriter handler = new ScanStructureWriter();
            for (ScanStructure rec : records)
                handler.write(bw, rec);
        }
    }
}

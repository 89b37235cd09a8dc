/*
 * Reads a PenData record in a fixed order: type tag, size, then a run of fixed fields. Last come
 * the variable sections, whose lengths are taken from the dash count and size-record count read
 * just before them.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.libs.graphics.engine.emfplus.conversions.IntConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PenData;

public class RecordReader {
    
    /**
     * Reads the EMF+ record.
     *
     * @param reader The reader.
     * @return Returns EMF+ record.
     */
    public static PenData readRecord(BinaryReader reader) {
        PenData instance = new PenData();
        instance.setTypeTag(RecordTypeReader.readTypeTag(reader));
        instance.setSize((long) reader.readInt());
        // The unit and join integers are passed through IntConverter before they are stored.
        instance.setUnit(IntConverter.convert(reader.readInt()));
        instance.setFlags(reader.readInt());
        instance.setStartCap(reader.readInt());
        instance.setEndCap(reader.readInt());
        instance.setJoin(IntConverter.convert(reader.readInt()));
        instance.setMiterLimit(reader.readFloat());
        instance.setStyle(reader.readInt());
        instance.setDashOffset(reader.readFloat());
        instance.setWidth(reader.readFloat());
        instance.setOffset(reader.readFloat());
        // These two counts must be read before SectionsReader runs, because it sizes its arrays
        // from them.
        instance.setDashCount(reader.readInt());
        instance.setSizeRecordCount(reader.readInt());
        instance.setAlignment(reader.readInt());
        
        // SectionsReader receives the partly filled instance and continues reading from where the
        // fixed fields end.
        SectionsReader sectionReader = new SectionsReader(instance);
        instance.setSections(sectionReader.readSections(reader));
        return instance;        
    }
    
}

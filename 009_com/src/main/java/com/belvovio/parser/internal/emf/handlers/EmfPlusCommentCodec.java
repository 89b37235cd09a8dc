/*
 * Converts a comment record whose body holds a list of EMF+ records. Reading wraps the record in
 * slot 0 as an ObjectListRecord, parses the nested records through RecordListReader using the
 * shared ObjectTable and the record's data size, and stores them as its entries. Writing hands
 * those entries to RecordWriter together with the given mode.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.RecordListReader;
import com.belvovio.parser.internal.ext.graphics.imaging.core.emfplus.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ObjectListRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;

public final class EmfPlusCommentCodec {
    public static boolean readEmfPlusComment(EmfRecord[] emfRecordArr, BinaryReader binaryReader, int dataSize, int type, ObjectTable objectTable) {
        ObjectListRecord objectListRecord = new ObjectListRecord(emfRecordArr[0]);
        objectListRecord.setDataSize(dataSize);
        objectListRecord.setType(type);
        // Asserts through DebugLog that the new record starts without entries before they are
        // filled in.
        DebugLog.checkConditionMessage(objectListRecord.getEntries() == null, "Emf+ comment record is not empty.");
        EmfPlusRecord[] records = new RecordListReader(objectTable, binaryReader).readRecords(objectListRecord.getDataSize());
        // A null result is replaced by an empty array so that getEntries() below and the writer
        // later work on an array, never on null.
        if (records == null) {
            records = new EmfPlusRecord[0];
        }
        objectListRecord.setEntries(records);
        emfRecordArr[0] = objectListRecord;
        // Success is reported only when at least one EMF+ record was read; the new record is
        // stored in slot 0 either way.
        return objectListRecord.getEntries().length > 0;
    }

    public static void writeEmfPlusComment(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        ObjectListRecord objectListRecord = TypeHelper.cast(emfRecord, ObjectListRecord.class);
        new RecordWriter(binaryWriter, mode).writeRecords(objectListRecord.getEntries());
    }
}

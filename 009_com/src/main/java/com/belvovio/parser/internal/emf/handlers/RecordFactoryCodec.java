/*
 * Maps a header-only record to a typed path record chosen by its numeric type, reading no body
 * bytes. Types 59, 60, 61, 65, 66 and 68 each produce one record class that keeps only the size.
 * Any other type returns false and leaves the array untouched, and writing emits nothing.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.BeginPath;
import com.belvovio.parser.internal.emf.records.CloseFigureRecord2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.EndPathRecord;
import com.belvovio.parser.internal.emf.records.FillPathRecord;
import com.belvovio.parser.internal.emf.records.IndexedEmfRecord;
import com.belvovio.parser.internal.emf.records.PathRecord;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emf.records.WidenPathRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class RecordFactoryCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        IndexedEmfRecord record;
        // Example: a header of type 65 becomes a new FillPathRecord, while type 62 falls to
        // default and returns false.
        switch (records[0].getType()) {
            case 59:
                record = new BeginPath();
                break;
            case 60:
                record = new EndPathRecord();
                break;
            case 61:
                record = new PathRecord();
                break;
            case 65:
                record = new FillPathRecord();
                break;
            case 66:
                record = new WidenPathRecord();
                break;
            case 68:
                record = new CloseFigureRecord2();
                break;
            default:
                return false;
        }

        // The new record is created empty, so the size is the only value copied from the original
        // header record here.
        record.setSize(records[0].getSize());
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
    }
}

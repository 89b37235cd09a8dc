/*
 * Parses the byte payload of a GdiCommentRecord into a list of records. It returns null when the
 * payload does not open with the expected signature, and callers here treat null records as no
 * nested content.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.emfplus.records.RecordStreamReader;
import com.belvovio.parser.internal.imaging.core.formats.metafile.comments.GdiCommentRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.c.a.e.i.resources.ObjectTable;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.util.List;

public class ListReader {
    public static List<Record> readList(GdiCommentRecord r) {
        MemoryObjectStream memoryStream = new MemoryObjectStream(r.getData());
        BinaryReader reader = new BinaryReader(memoryStream);
        int signature = reader.readInt();
        // the embedded record data must start with this signature
        if (signature != 0x2B464D45)
            return null;
        // The BinaryReader and the RecordStreamReader share memoryStream, so record parsing
        // continues right after the four signature bytes. The records are collected in a fresh
        // ObjectTable and returned from it.
        ObjectTable et = new ObjectTable();
        RecordStreamReader rer = new RecordStreamReader(et, memoryStream);
        rer.readRecords(r.getDataLength());
        return et.getObjects();
    }
}

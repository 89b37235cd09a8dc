/*
 * Maps 32-bit record ids to record classes and turns a known id into a record object for the
 * reader loop.
 */
package com.belvovio.parser.internal.metafile.reader;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.BlobRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.EndRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.ExtendedRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.FillStyleRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.FontNameRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.FontRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.HeaderRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.MetafileRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.OffsetRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.PaddingRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.PaddingRecord2;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.PathRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.PointArrayRecord;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.RecordDispatcher;
import com.belvovio.parser.internal.c.a.i.t.shaperecords.ReservedRecord;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.Dictionary;

public class RecordRegistry {
    /**
     * Key: the id read at a record start. Value: the record type built for it.
     */
    private final Dictionary<Integer, SystemType> recordTypes = new Dictionary();

    /**
     * Registers 14 ids. An id not listed here is treated by MetafileReader as unknown, which
     * starts a forward scan.
     */
    public RecordRegistry() {
        super();

        recordTypes.addItem(1296647253, TypeHelper.typeof(RecordDispatcher.class));
        recordTypes.addItem(1297434708, TypeHelper.typeof(OffsetRecord.class));
        recordTypes.addItem(1498698563, TypeHelper.typeof(PaddingRecord.class));
        recordTypes.addItem(559170898, TypeHelper.typeof(ReservedRecord.class));
        recordTypes.addItem(1397900114, TypeHelper.typeof(PaddingRecord2.class));
        recordTypes.addItem(1381258305, TypeHelper.typeof(FillStyleRecord.class));
        recordTypes.addItem(1498173264, TypeHelper.typeof(PathRecord.class));
        recordTypes.addItem(1463898692, TypeHelper.typeof(BlobRecord.class));
        recordTypes.addItem(1146113346, TypeHelper.typeof(HeaderRecord.class));
        recordTypes.addItem(1096041805, TypeHelper.typeof(ExtendedRecord.class));
        recordTypes.addItem(1701273968, TypeHelper.typeof(EndRecord.class));
        recordTypes.addItem(1953394534, TypeHelper.typeof(FontNameRecord.class));
        recordTypes.addItem(2020896358, TypeHelper.typeof(FontRecord.class));
        recordTypes.addItem(1465012801, TypeHelper.typeof(PointArrayRecord.class));
    }

    /**
     * Returns the object that ReflectionHelper.invoke gives for the registered type, cast to
     * MetafileRecord. An unknown id returns null.
     */
    public final MetafileRecord findRecordType(int typeId) {
        if (recordTypes.containsKey(typeId)) {
            return (MetafileRecord) ReflectionHelper.invoke(recordTypes.get_Item(typeId));
        }
        return null;
    }
}

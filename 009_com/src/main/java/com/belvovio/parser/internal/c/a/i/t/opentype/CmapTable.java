/*
 * Reads a font's cmap table into subtables grouped by platform and encoding ID, then picks one of
 * them for glyph lookup and for output. The constructor walks the encoding records, jumping to
 * each subtable's offset and back, and keeps formats 2, 6 and 10 and some format 4 subtables.
 * getBestSubtable drives findGlyph, addUnicodeSubtable and writeTo, so all three act on the same
 * subtable. writeTo serializes only that subtable.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.components.ported.engine.fonts.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.components.ported.engine.fonts.cmap.ByteCmap;
import com.belvovio.parser.internal.components.ported.engine.fonts.cmap.CmapSubtable;
import com.belvovio.parser.internal.components.ported.engine.fonts.cmap.SegmentedCmap;
import com.belvovio.parser.internal.components.ported.engine.fonts.cmap.TrimmedArrayCmap;
import com.belvovio.parser.internal.components.ported.engine.fonts.cmap.TrimmedTableCmap;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.components.ported.engine.fonts.collections.KeyCollection;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;
import com.belvovio.parser.internal.io.SortedIntObjectList;
import com.belvovio.parser.internal.components.ported.engine.fonts.runtime.TypeCheck;
import com.belvovio.parser.internal.components.ported.engine.system.IDisposable;
import com.belvovio.parser.internal.components.ported.engine.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public class CmapTable extends TableWriter {
    /**
     * Maps a key from makeKey to an ItemList of CmapRecord in the order the records were read or
     * added, and one key can hold several records.
     */
    private final Hashtable2 recordsByKey = new Hashtable2();

    public CmapTable(EndianReader reader) {
        Stream stream = reader.getStream();
        // Each record's subtable offset is relative to this start position.
        long tableStart = stream.getPosition();

        // The version must be 0; any other value stops parsing with an exception.
        if (reader.readUInt16() != 0)
        {
            throw new InvalidOperationException2("Unexpected cmap table version.");
        }

        int recordCount = reader.readUInt16();

        for (int i = 0; i < recordCount; i++)
        {
            int platformId = reader.readUInt16();
            int encodingId = reader.readUInt16();
            long offset = reader.readInt32();

            // Saves the position of the next encoding record so the loop can return to it after
            // reading this subtable.
            int temporary = (int)stream.getPosition();
            stream.setPosition(tableStart + offset);

            // Try to create a cmap subtable for the current record.
            int format = reader.readUInt16();
            // Formats above 6 have an extra 16-bit field after the format number, and it is
            // consumed before the subtable is read.
            if (format > 6)
            {
                reader.readUInt16();
            }

            CmapSubtable subtable = null;

            // Formats not listed here leave subtable null, so their record is skipped.
            switch (format) {
                case 2:
                    subtable = new ByteCmap(platformId, encodingId, this);
                    break;

                case 4:
                    // Format 4 is kept only for platform 0, for platform 3 with encoding 1, or for
                    // any platform with encoding 0; other combinations are skipped.
                    if (platformId == 0 || (platformId == 3 && encodingId == 1) || encodingId == 0)
                    {
                        subtable = new SegmentedCmap(platformId, encodingId, this);
                    }
                    break;

                case 6:
                    subtable = new TrimmedTableCmap(platformId, encodingId, this);
                    break;

                case 10:
                    subtable = new TrimmedArrayCmap(platformId, encodingId, this);
                    break;
            }

            if (subtable != null)
            {
                subtable.read(reader);
                CmapRecord record = new CmapRecord(platformId, encodingId, format, this);
                record.subtable = subtable;
                String key = makeKey(platformId, encodingId);
                // The list is created for the first record with a key, and later records with the
                // same IDs are appended to it.
                if (!recordsByKey.containsKey(key))
                {
                    recordsByKey.put(key, new ItemList<CmapRecord>());
                }
                ((ItemList<CmapRecord>) recordsByKey.get(key)).addItem(record);
            }

            // Returns to the saved record position whether or not a subtable was kept.
            stream.setPosition(temporary);
        }

        // A table whose records all had unsupported formats has no entries at this point and is
        // rejected.
        if (recordsByKey.isEmpty())
        {
            throw new InvalidOperationException2("Cannot find a required cmap table.");
        }
    }

    /**
     * Returns the subtables of every record under the given IDs in stored order, or an empty array
     * when the key is absent.
     */
    public CmapSubtable[] getSubtables(int platformId, int encodingId) {
        String key = makeKey(platformId, encodingId);
        if (!recordsByKey.containsKey(key))
        {
            return new CmapSubtable[0];
        }

        CmapRecord[] records = (CmapRecord[]) ((ItemList<CmapRecord>) recordsByKey.get(key)).toArray(new CmapRecord[0]);
        ItemList<CmapSubtable> subtables = new ItemList<CmapSubtable>();
        for (CmapRecord record : records)
        {
            subtables.addItem(record.subtable);
        }

        return (CmapSubtable[]) subtables.toArray(new CmapSubtable[0]);
    }

    /**
     * Asks the best subtable first, then the first stored one. Only when neither exists does it
     * return a new GlyphTable built from hasUnicodeCmap.
     */
    GlyphTable findGlyph(CharCode charCode) {
        CmapSubtable subtable = getBestSubtable();
        if (subtable != null)
        {
            return subtable.findGlyph(charCode);
        }

        subtable = getFirstSubtable();
        if (subtable != null)
        {
            return subtable.findGlyph(charCode);
        }

        return new GlyphTable(hasUnicodeCmap());
    }

    /**
     * Fills the best subtable with the map when there is one, and the cast requires that subtable
     * to be a SegmentedCmap. Otherwise it stores a new platform 3, encoding 1, format 4 record
     * holding the map.
     */
    void addUnicodeSubtable(SortedIntObjectList map) {
        CmapSubtable subtable = getBestSubtable();
        if (subtable != null)
        {
            ((SegmentedCmap)subtable).load(map);
        }
        else
        {
            SegmentedCmap unicodeSubtable = new SegmentedCmap(3, 1, this);
            unicodeSubtable.load(map);
            CmapRecord record = new CmapRecord(3, 1, 4, this);
            record.subtable = unicodeSubtable;

            String key = makeKey(3, 1);

            if (!recordsByKey.containsKey(key))
            {
                recordsByKey.put(key, new ItemList<CmapRecord>());
            }

            ((ItemList<CmapRecord>) recordsByKey.get(key)).addItem(record);
        }
    }

    /**
     * Collects candidates from every record list in the order the hashtable's key collection
     * yields, and returns the first candidate or null when none qualify.
     */
    public CmapSubtable getBestSubtable() {
        ItemList<CmapSubtable> subtables = new ItemList<CmapSubtable>();

        // Case 3 with encoding 0 or 1 is put first, and finding one ends the search.
        boolean windows = false;

        for (String key : (KeyCollection<String>) recordsByKey.toContainer())
        {
            Iterator iterator = ((ItemList<CmapRecord>) recordsByKey.get(key)).getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    CmapRecord record = (CmapRecord) iterator.next();
                    CmapSubtable subtable = record.subtable;
                    // Platform 3 subtables reporting encoding 0 or 1 go to the front and end the
                    // search at once. Platform 3 with encoding 10 or 4, and platforms 0 and 2, are
                    // appended, and any other platform is ignored. For example, if a platform 0
                    // record is visited first and a platform 3, encoding 1 record next, the latter
                    // is inserted at index 0 and returned.
                    switch (record.platformId)
                    {
                        case 3:
                            // The encoding is taken from the subtable itself and masked to its
                            // unsigned 16-bit value.
                            int encoding = subtable.getEncoding() & 0xFFFF;
                            if (encoding == 0)
                            {
                                windows = true;
                                subtables.insertItem(0, subtable);
                            }
                            else if (encoding == 1)
                            {
                                windows = true;
                                subtables.insertItem(0, subtable);
                            }
                            else if (encoding == 10)
                            {
                                subtables.addItem(subtable);
                            }
                            else if (encoding == 4)
                            {
                                subtables.addItem(subtable);
                            }
                            break;
                        case 0:
                            subtables.addItem(subtable);
                            break;
                        case 2:
                            subtables.addItem(subtable);
                            break;
                    }
                    // This break leaves the record loop, and the check after the finally block
                    // then leaves the key loop as well.
                    if (windows)
                    {
                        break;
                    }
                }
            }
            finally
            {
                // Iterators that implement IDisposable are disposed even when the loop exits
                // early.
                if (TypeCheck.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
            if (windows)
            {
                break;
            }
        }

        if (!subtables.isEmpty())
        {
            return (CmapSubtable) subtables.get_Item(0);
        }
        return null;
    }

    /**
     * Returns the subtable of the first record in the first non-empty list, in the hashtable's
     * entry order, or null when there is none.
     */
    public CmapSubtable getFirstSubtable() {
        Iterator entries = recordsByKey.toEntries();
        try
        {
            while (entries.hasNext())
            {
                ItemList<CmapRecord> value = (ItemList<CmapRecord>) ((KeyValuePair) entries.next()).getValue();
                if (!value.isEmpty())
                {
                    return ((CmapRecord) value.get_Item(0)).subtable;
                }
            }
            return null;
        }
        finally
        {
            if (TypeCheck.isInstance(entries, IDisposable.class))
            {
                ((IDisposable) entries).dispose();
            }
        }
    }

    @Override
    void writeTo(EndianWriter writer) {
        // Only the best subtable is written, so the output holds a single encoding record whatever
        // the source table had.
        CmapSubtable subtable = getBestSubtable();
        if (subtable == null)
        {
            // The table doesn't have a subtable to write.
            return;
        }
        // Save the records that have subtables.
        CmapRecord[] records = new CmapRecord[]{
                findRecord(subtable),
        };

        // Write the header.
        writer.writeInt16(0);
        writer.writeInt16(records.length);

        int offset = 0;

        for (CmapRecord record : records)
        {
            if (record == null)
            {
                continue;
            }

            // serialize fills data and length, which the offset sum and the second loop both read,
            // so it must run in this first loop.
            record.serialize();

            writer.writeInt16(record.platformId);
            writer.writeInt16(record.encodingId);
            // Offsets count from the table start: 4 header bytes, plus 8 per encoding record, plus
            // the lengths of earlier subtables. With one record its data starts at 12.
            writer.writeInt32(4 + records.length * 8 + offset);

            offset += record.length;
        }

        // Subtable bytes follow all the encoding records, in the same order their offsets were
        // computed.
        for (CmapRecord record : records)
        {
            if (record != null)
            {
                writer.writeBytes(record.data, 0, record.data.length);
            }
        }
    }

    /**
     * Finds the record holding this exact subtable object, compared by reference, or null.
     */
    private CmapRecord findRecord(CmapSubtable subtable) {
        for (String key : (KeyCollection<String>) recordsByKey.toContainer())
        {
            Iterator iterator = ((ItemList<CmapRecord>) recordsByKey.get(key)).getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    CmapRecord record = (CmapRecord) iterator.next();
                    if (ObjectHelper.referenceEquals(record.subtable, subtable))
                    {
                        return record;
                    }
                }
            }
            finally
            {
                if (TypeCheck.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return null;
    }

    /**
     * True when some record was stored under platform 3, encoding 0.
     */
    public boolean hasUnicodeCmap() {
        return getSubtables(3, 0).length > 0;
    }

    /**
     * The key joins the two IDs, giving one record list per platform and encoding pair.
     */
    private static String makeKey(int platformId, int encodingId) {
        return StringHelper.formatWithArgs("{0}_{1}", new Object[]{ platformId, encodingId });
    }

    /**
     * One encoding record: its IDs, its subtable, and the bytes and byte count that serialize
     * produces for writeTo.
     */
    private static class CmapRecord {
        private final int platformId;
        private final int encodingId;
        private byte[] data;
        private long length;
        private CmapSubtable subtable;

        /**
         * The SegmentedCmap created here is replaced by the callers in this class, which assign
         * subtable right after construction.
         */
        public CmapRecord(int platformId, int encodingId, int format, TableWriter ownerTable) {
            this.platformId = platformId;
            this.encodingId = encodingId;

            this.subtable = new SegmentedCmap(platformId, encodingId, ownerTable);
        }

        /**
         * Writes the subtable through an EndianWriter into a memory buffer and keeps the resulting
         * bytes. The buffer is disposed even if writing throws.
         */
        public void serialize() {
            MemoryStream ms = new MemoryStream();
            try
            {
                EndianWriter writer = new EndianWriter(ms);
                subtable.writeTo(writer);
                ms.flush();
                ms.setPosition(0);
                this.data = ms.toArray();
                this.length = this.data.length;
            }
            finally
            {
                ms.dispose();
            }
        }
    }
}

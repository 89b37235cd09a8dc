/*
 * Parses a font's cmap directory into character-mapping subtables, grouped by a (platform,
 * encoding) key, and picks one of them to resolve glyphs. The constructor walks the encoding
 * records and jumps to each subtable's offset. It builds a subtable for the formats it handles and
 * stores it in a list under a key such as "3_1". getSubtables, findUnicodeSubtable and
 * findFirstSubtable only read that map, and lookupGlyph chains the last two so the preferred
 * subtable is tried first. Only the constructor writes the map.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.common.engine.impl.cmap.CmapFormat10Subtable;
import com.belvovio.parser.internal.core.common.engine.impl.cmap.CmapFormat2Subtable;
import com.belvovio.parser.internal.core.common.engine.impl.cmap.CmapFormat4Subtable;
import com.belvovio.parser.internal.core.common.engine.impl.cmap.CmapFormat6Subtable;
import com.belvovio.parser.internal.core.common.engine.impl.cmap.CmapSubtable;
import com.belvovio.parser.internal.core.common.engine.impl.fontio.ByteReader;
import com.belvovio.parser.internal.core.common.engine.system.collections.DictionaryEntry;
import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.core.common.engine.impl.runtime.NumericConverter;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

import java.util.Iterator;

public class CmapTable extends FontTable {

    /**
     * Pairs a loaded subtable with the identifiers and format from its encoding record; lists of
     * these are the values of subtablesByKey.
     */
    private static class CmapEntry {

        public int platformId;
        public int encodingId;
        public int format;
        public CmapSubtable subtable;

        public CmapEntry(int platformId, int encodingId, int format, FontTable table) {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.format = format;
            // CmapTable's constructor overwrites this field right after creating the entry with
            // the subtable it actually loaded.
            this.subtable = new CmapFormat4Subtable(platformId, encodingId, table);
        }
    }

    /**
     * Positional pattern used by makeKey: platform 3, encoding 1 gives "3_1".
     */
    private String keyFormat = "{0}_{1}";
    /**
     * Maps each platform_encoding key to a GenericList of CmapEntry; several records with the same
     * pair append to the same list.
     */
    private Hashtable2 subtablesByKey = new Hashtable2();

    public CmapTable(ByteReader reader) {
        // Encoding-record offsets are relative to the table start, so the start is remembered
        // before the header is read.
        int tableStart = (int) reader.getStream().getPosition();
        int version = reader.readUInt16() & 0xFFFF;
        if (version != 0)
            throw new InvalidOperationException2("Unexpected cmap table version.");
        // Each encoding record is a platform and an encoding of 16 bits each, followed by a 32-bit
        // offset.
        int numberOfTables = reader.readUInt16() & 0xFFFF;
        for (int i = 0; i < numberOfTables; i++) {
            int platformId = reader.readUInt16();
            int encodingId = reader.readUInt16();
            // The offset is read signed, so a value with the top bit set comes back negative and
            // its record is skipped.
            int offset = reader.readInt32();
            if (offset < 0)
                continue;
            // The record loop must resume inside the directory, so the position is saved before
            // jumping into the subtable.
            int savedOffset = (int) reader.getStream().getPosition();
            reader.getStream().setPosition(tableStart + offset);
            int format = reader.readUInt16();
            // For formats above 6, one more 16-bit field follows the format number and is consumed
            // here, so load starts after it.
            if ((format & 0xFFFF) > 6)
                reader.readUInt16();
            CmapSubtable subtable = null;
            // Formats 2, 6 and 10 are always accepted, and format 4 only for platform 0 or for
            // platform 3 with encoding 0 or 1; any other format or pairing leaves subtable null
            // and the record is ignored.
            switch (format) {
                case 2:
                    subtable = new CmapFormat2Subtable(platformId, encodingId, this);
                    break;
                case 4:
                    if ((platformId & 0xFFFF) == 0 || ((platformId & 0xFFFF) == 3 &&
                            (((encodingId & 0xFFFF) == 1) || ((encodingId & 0xFFFF) == 0)))) {
                        subtable = new CmapFormat4Subtable(platformId, encodingId, this);
                    }
                    break;
                case 6:
                    subtable = new CmapFormat6Subtable(platformId, encodingId, this);
                    break;
                case 10:
                    subtable = new CmapFormat10Subtable(platformId, encodingId, this);
                    break;
            }
            if (subtable != null) {
                // load reads the subtable body from the current stream position, which is just
                // past the header fields consumed above.
                subtable.load(reader);
                CmapEntry entry = new CmapEntry(platformId, encodingId, format & 0xFFFF, this);
                entry.subtable = subtable;
                String key = makeKey(platformId, encodingId);
                if (!subtablesByKey.containsKey(key))
                    subtablesByKey.set_Item(key, new GenericList());
                ((GenericList) subtablesByKey.get_Item(key)).addItem(entry);
            } // otherwise, skip the subtable
            // Returns to the next encoding record; skipped records also pass through here.
            reader.getStream().setPosition(savedOffset);
        }
        // A table that yields no usable subtable, including one with zero records, is rejected, so
        // the map is never empty after construction.
        if (subtablesByKey.size() == 0)
            throw new InvalidOperationException2("Cannot find a required cmap table.");
    }

    /**
     * Returns the subtables stored for one platform/encoding pair in list order, or an empty array
     * when that pair was never loaded; entries are unwrapped so callers only see CmapSubtable.
     */
    public final CmapSubtable[] getSubtables(int platform, int encoding) {
        String key = makeKey(platform, encoding);
        if (!subtablesByKey.containsKey(key))
            return new CmapSubtable[0];
        CmapEntry[] tables = (CmapEntry[]) ((GenericList) subtablesByKey.get_Item(key))
                .toArray(new CmapEntry[0]);
        GenericList subtables = new GenericList();
        for (CmapEntry table : tables) {
            subtables.addItem(table.subtable);
        }
        return (CmapSubtable[]) subtables.toArray(new CmapSubtable[0]);
    }

    /**
     * Tries the preferred subtable, then the first stored one; only when neither exists does it
     * build a GlyphData from whether a (3,0) subtable is present.
     */
    public final GlyphData lookupGlyph(HorizontalMetrics metrics) {
        CmapSubtable subtable = findUnicodeSubtable();
        if (subtable != null)
            return subtable.lookup(metrics);
        subtable = findFirstSubtable();
        if (subtable != null)
            return subtable.lookup(metrics);
        return new GlyphData(hasUnicodeSubtable());
    }

    // A Microsoft (3,0) or (3,1) subtable goes first and ends the search.
    public final CmapSubtable findUnicodeSubtable() {
        // Candidates in preference order: (3,0) and (3,1) are inserted at the front; platforms 0
        // and 2 and (3,10) and (3,4) are appended in key-visit order; other platform-3 encodings
        // are ignored. Example: keys visited as 0_3 then 3_4 give [0_3, 3_4], and the 0_3 subtable
        // is returned.
        GenericList priorityTables = new GenericList();
        // Set once a (3,0) or (3,1) subtable is found; both loops test it before taking their next
        // item.
        boolean exit = false;
        Iterator i1 = subtablesByKey.keys().iterator();
        try {
            while (i1.hasNext()) {
                if (exit)
                    break;
                String key = (String) i1.next();
                Iterator i2 = ((GenericList) subtablesByKey.get_Item(key)).iterator();
                try {
                    while (i2.hasNext()) {
                        if (exit)
                            break;
                        CmapEntry entry = (CmapEntry) i2.next();
                        CmapSubtable subtable = entry.subtable;
                        switch (subtable.getPlatformId()) {
                            case 0:
                                priorityTables.addItem(subtable);
                                break;
                            case 2:
                                priorityTables.addItem(subtable);
                                break;
                            case 3:                        
                                if ((subtable.getEncodingId() & 0xFFFF) == 0) {
                                    priorityTables.insertItem(0, subtable);
                                    exit = true;
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 1) {
                                    priorityTables.insertItem(0, subtable);
                                    exit = true;
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 10) {
                                    priorityTables.addItem(subtable);
                                } else if ((subtable.getEncodingId() & 0xFFFF) == 4) {
                                    priorityTables.addItem(subtable);
                                }
                                break;
                        }
                    }
                } finally {
                    // Iterators are disposed only when they implement Disposable; ordinary Java
                    // iterators pass through.
                    if (NumericConverter.isInstanceOf(i2, Disposable.class))
                        ((Disposable) i2).dispose();
                }
            }
        } finally {
            if (NumericConverter.isInstanceOf(i1, Disposable.class))
                ((Disposable) i1).dispose();
        }
        // Null when nothing qualified, for example a font holding only (1,0) subtables.
        if (priorityTables.size() > 0)
            return (CmapSubtable) priorityTables.get_Item(0);
        return null;
    }

    /**
     * Returns the first entry of the first non-empty list in the map's iteration order, regardless
     * of platform or encoding, or null if every list is empty.
     */
    public final CmapSubtable findFirstSubtable() {
        Iterator i1 = subtablesByKey.iterator();
        try {
            while (i1.hasNext()) {
                // The map iterator yields DictionaryEntry pairs whose value is the per-key list.
                GenericList list = (GenericList) ((DictionaryEntry) i1.next()).getValue();
                if (list.size() == 0)
                    continue;
                return ((CmapEntry) list.get_Item(0)).subtable;
            }
        } finally {
            if (NumericConverter.isInstanceOf(i1, Disposable.class))
                ((Disposable) i1).dispose();
        }
        return null;
    }

    /**
     * True only when a platform 3, encoding 0 subtable was loaded; a (3,1) subtable alone gives
     * false.
     */
    public final boolean hasUnicodeSubtable() {
        return getSubtables(3, 0).length > 0;
    }

    /**
     * Both the constructor and getSubtables build keys here, so stored and looked-up keys always
     * share one format.
     */
    private String makeKey(int platformId, int encodingId) {
        return InternalStrings.format(this.keyFormat, new Object[] { platformId, encodingId });
    }
}

/*
 * Parses a cmap table from a FontReader into subtables grouped by platform and encoding, then
 * picks one to build a CharacterMap. The constructor walks the encoding records and seeks to each
 * subtable. It reads the formats it supports and files them in the tables dictionary under a
 * "platform_encoding" key, restoring the stream position after each. getTables, findTable,
 * getFirstTable and hasUsableTable only read that dictionary, and lookup chains findTable(false)
 * and getFirstTable to choose a subtable. The constructor throws when it accepted nothing, so
 * every later call sees at least one stored subtable.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.shared.lib.runtime.ms.System.StringHelper;

import java.util.Iterator;

public class CmapTable2 extends FontTable {
    /**
     * Maps a key from makeKey to every accepted subtable with that platform and encoding, in the
     * order the encoding records listed them. A font can list more than one subtable for the same
     * pair, so each key holds a list rather than a single entry.
     */
    private final com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<CmapEntry>> tables =
            new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<CmapEntry>>();

    public CmapTable2(com.belvovio.parser.internal.shared.lib.runtime.internal.readers.FontReader reader) {
        // Subtable offsets in the encoding records are relative to the start of the cmap table, so
        // the position before the version field is kept as the base for each seek.
        int tableStart = (int) reader.getBaseStream().getPosition();
        // Only version 0 is accepted; any other value aborts construction.
        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("Unexpected cmap table version.");
        }

        int tableCount = reader.readUInt16() & 0xFFFF;
        for (int i = 0; i < tableCount; i++) {
            // Each encoding record is a platform ID, an encoding ID and a 32-bit offset, read in
            // that order, which leaves the stream at the next record.
            int platform = reader.readUInt16();
            int encoding = reader.readUInt16();
            int offset = reader.readInt32();
            // The reader is about to jump to the subtable, so the position of the next encoding
            // record is saved here and restored at the end of the iteration. Without that, the
            // next pass would read its record from inside a subtable.
            int saved = (int) reader.getBaseStream().getPosition();
            reader.getBaseStream().setPosition(tableStart + offset);
            int format = reader.readUInt16();
            // Formats above 6, such as 10 and 12, carry a 16-bit reserved field after the format
            // number in the cmap layout; it is read and discarded here, so table.read starts after
            // it.
            if ((format & 0xFFFF) > 6) {
                reader.readUInt16();
            }

            com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable table = null;
            // Only formats 2, 4, 6, 10 and 12 can produce a subtable; any other format leaves
            // table null and the record is skipped.
            switch (format) {
                case 2:
                    table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat2(platform, encoding, this);
                    break;
                case 4:
                    // A format 4 subtable is kept only for platform 0 with any encoding, or for
                    // platform 3 with encoding 0 or 1; platform 3 encoding 10 in format 4, for
                    // example, is dropped.
                    if ((platform & 0xFFFF) == 0 || ((platform & 0xFFFF) == 3 && ((encoding & 0xFFFF) == 1 || (encoding & 0xFFFF) == 0))) {
                        table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat4(platform, encoding, this);
                    }
                    break;
                case 6:
                    table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat6(platform, encoding, this);
                    break;
                case 10:
                    table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat10(platform, encoding, this);
                    break;
                case 12:
                    table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat12(platform, encoding, this);
                    break;
                default:
                    break;
            }

            if (table != null) {
                table.read(reader);
                // The entry pairs the parsed subtable with the IDs it was listed under.
                CmapEntry entry = new CmapEntry(platform, encoding, this);
                entry.table = table;
                String key = makeKey(platform, encoding);
                // The first subtable for a key creates its list, and later ones with the same
                // platform and encoding are appended, so getTables returns them in file order.
                if (!this.tables.containsKey(key)) {
                    this.tables.set_Item(key, new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<CmapEntry>());
                }
                this.tables.get_Item(key).addItem(entry);
            }

            reader.getBaseStream().setPosition(saved);
        }

        // An empty dictionary here means no record used a supported format and platform
        // combination, so construction fails. Every later method can therefore rely on at least
        // one list with at least one entry.
        if (this.tables.size() == 0) {
            throw new com.belvovio.parser.internal.exceptions2.SerializationException2("Cannot find a required cmap table.");
        }
    }

    /**
     * Returns the subtables stored for one platform and encoding in insertion order, or an empty
     * array when that pair was never seen; each call builds a new array.
     */
    public final com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable[] getTables(int platform, int encoding) {
        String key = makeKey(platform, encoding);
        if (!this.tables.containsKey(key)) {
            return new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable[0];
        }

        CmapEntry[] entries = this.tables.get_Item(key).toArray(new CmapEntry[0]);
        com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable> result =
                new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable>();
        for (CmapEntry entry : entries) {
            result.addItem(entry.table);
        }

        return result.toArray(new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable[0]);
    }

    /**
     * Tries the subtable chosen by findTable(false) first, then the first subtable in dictionary
     * order. Only when both are null does it return a CharacterMap built from hasUsableTable().
     */
    public final CharacterMap lookup(HorizontalMetricsTable metricsTable) {
        com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable table = getPreferredTable();
        if (table != null) {
            return table.createCharacterMap(metricsTable);
        }

        table = getFirstTable();
        if (table != null) {
            return table.createCharacterMap(metricsTable);
        }

        return new CharacterMap(hasUsableTable());
    }

    /**
     * Uses the non-Unicode preference, so a platform 3 subtable with encoding 0 or 10 ends the
     * search, while encoding 1 does not.
     */
    public final com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable getPreferredTable() {
        return findTable(false);
    }

    // Platform 3 subtables go to the front; the search stops at the first one that fits the preference.
    public final com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable findTable(boolean preferUnicode) {
        // Candidates collect in best while keys are visited in the dictionary's order. Platforms 0
        // and 2 and platform 3 encoding 4 are appended, platform 3 encodings 0, 1 and 10 are
        // pushed to the front, and other platforms are ignored. Example with preferUnicode false
        // and keys 0_3, 3_1, 3_10: best becomes [0_3], then [3_1, 0_3], then [3_10, 3_1, 0_3], and
        // found stops the scan, so 3_10 is returned.
        com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable> best =
                new com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable>();
        boolean found = false;

        Iterator keyIterator = this.tables.keys().keyIterator();
        try {
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                Iterator entryIterator = this.tables.get_Item(key).itemIterator();
                try {
                    while (entryIterator.hasNext()) {
                        com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable table = ((CmapEntry) entryIterator.next()).table;
                        switch (table.getPlatformId()) {
                            case 0:
                            case 2:
                                best.addItem(table);
                                break;
                            case 3:
                                // Encoding 0 ends the search under either preference, while
                                // encodings 1 and 10 end it only under their matching preference.
                                if ((table.getEncodingId() & 0xFFFF) == 0) {
                                    best.insertItem(0, table);
                                    found = true;
                                } else if ((table.getEncodingId() & 0xFFFF) == 1) {
                                    best.insertItem(0, table);
                                    if (preferUnicode) {
                                        found = true;
                                    }
                                } else if ((table.getEncodingId() & 0xFFFF) == 10) {
                                    best.insertItem(0, table);
                                    if (!preferUnicode) {
                                        found = true;
                                    }
                                } else if ((table.getEncodingId() & 0xFFFF) == 4) {
                                    best.addItem(table);
                                }
                                break;
                            default:
                                break;
                        }

                        if (found) {
                            break;
                        }
                    }
                } finally {
                    // Both loops can leave early through break, so each iterator is disposed in a
                    // finally block when it implements IDisposable.
                    if (com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.isInstance(entryIterator,
                            com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable.class)) {
                        ((com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable) entryIterator).dispose();
                    }
                }

                if (found) {
                    break;
                }
            }
        } finally {
            if (com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.isInstance(keyIterator,
                    com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable.class)) {
                ((com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable) keyIterator).dispose();
            }
        }

        // Null comes back only when no stored subtable has platform 0 or 2, or platform 3 with
        // encoding 0, 1, 4 or 10, for example when every entry is platform 1.
        if (best.size() > 0) {
            return best.get_Item(0);
        }

        return null;
    }

    /**
     * Returns the first subtable of the first nonempty list in the dictionary's entry order,
     * ignoring platform and encoding, or null when there is none.
     */
    public final com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable getFirstTable() {
        Iterator iterator = this.tables.entryIterator();
        try {
            while (iterator.hasNext()) {
                com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<CmapEntry> row =
                        (com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.GenericList<CmapEntry>) ((com.belvovio.parser.internal.shared.lib.runtime.Collections.Generic.KeyValuePair) iterator.next())
                                .getValue();
                if (row.size() == 0) {
                    continue;
                }

                return row.get_Item(0).table;
            }

            return null;
        } finally {
            if (com.belvovio.parser.internal.shared.lib.runtime.internal.typeutils.ObjectHelper.isInstance(iterator,
                    com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable.class)) {
                ((com.belvovio.parser.internal.shared.lib.runtime.ms.System.IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * True only when the constructor accepted at least one platform 3 encoding 0 subtable.
     */
    public final boolean hasUsableTable() {
        return getTables(3, 0).length > 0;
    }

    /**
     * Builds the key from the two IDs; platform 3 with encoding 1 gives "3_1". The constructor and
     * getTables must build keys the same way for lookups to match.
     */
    private static String makeKey(int platform, int encoding) {
        return StringHelper.format("{0}_{1}", Integer.valueOf(platform), Integer.valueOf(encoding));
    }

    /**
     * Holds one parsed subtable together with the platform and encoding it was listed under.
     */
    private static class CmapEntry {
        public int platform;
        public int encoding;
        public com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapSubtable table;

        public CmapEntry(int platform, int encoding, FontTable font) {
            this.platform = platform;
            this.encoding = encoding;
            // The table starts as a format 4 subtable for the given IDs, and the CmapTable2
            // constructor assigns the parsed subtable to it right after creating the entry.
            this.table = new com.belvovio.parser.internal.shared.lib.runtime.internal.cmap.CmapFormat4(platform, encoding, font);
        }
    }
}

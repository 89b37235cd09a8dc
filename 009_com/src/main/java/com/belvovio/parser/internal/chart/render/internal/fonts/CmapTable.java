/*
 * Parses a font cmap table from a big-endian reader and picks which character-mapping subtable to
 * use. The constructor reads the table header and each encoding record, seeks to that record's
 * subtable, and builds and loads a subtable object for supported formats. It groups the results in
 * a dictionary keyed by platform and encoding ID, with one list per key in file order. Lookups
 * prefer a Windows subtable with encoding 0 or 1, otherwise another accepted subtable, and pass
 * the glyph lookup to it. The reader's stream is left just after the last encoding record.
 */
package com.belvovio.parser.internal.chart.render.internal.fonts;

import com.belvovio.parser.internal.chart.render.Collections.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.DictionaryEntry;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.cmap.CmapSubtable;
import com.belvovio.parser.internal.chart.render.internal.cmap.Format10Subtable;
import com.belvovio.parser.internal.chart.render.internal.cmap.Format2Subtable;
import com.belvovio.parser.internal.chart.render.internal.cmap.Format4Subtable;
import com.belvovio.parser.internal.chart.render.internal.cmap.Format6Subtable;
import com.belvovio.parser.internal.chart.render.internal.io.BigEndianReader;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

public class CmapTable extends CcittReader {
    /**
     * Pairs a loaded subtable with the IDs and format of the record it came from, so the
     * preference rules can check the platform without asking the subtable.
     */
    private static class CmapEntry {
        public int platformId;
        public int encodingId;
        public int format;
        public CmapSubtable subtable;

        public CmapEntry(int platformId, int encodingId, int format, CcittReader cmapTable) {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.format = format;
            // The constructor always starts with a format 4 subtable; the table's constructor then
            // sets this field to the subtable it actually loaded.
            subtable = new Format4Subtable(platformId, encodingId, cmapTable);
        }
    }

    // All subtables.
    private Dictionary subtables;
    /**
     * Pattern for dictionary keys; makeKey fills in the platform and encoding ID, so each pair
     * maps to one key.
     */
    private String keyFormat = "{0}_{1}";

    public CmapTable(BigEndianReader reader) {
        subtables = new Dictionary();
        // Subtable offsets in the records are relative to the table start, so the start is
        // captured before any header field is read.
        int offset = (int) reader.getStream().getPosition();
        int version = reader.readUInt16();
        // Only version 0 is accepted; the mask compares the low 16 bits.
        if ((version & 0xffff) != 0) {
            throw new SerializationException2("Unexpected cmap table version.");
        }
        // Each encoding record that follows is 8 bytes: a 16-bit platform ID, a 16-bit encoding ID
        // and a 32-bit offset.
        int tableCount = reader.readUInt16() & 0xffff;
        // Read the records and their subtables.
        for (int i = 0; i < tableCount; i++) {
            int platformId = reader.readUInt16();
            int encodingId = reader.readUInt16();
            int tableOffset = reader.readInt32();
            // The position of the next record is saved because reading the subtable moves the
            // stream; it is restored at the end of the iteration.
            int currentPos = (int) reader.getStream().getPosition();
            // For example, a table starting at 1000 with a record offset of 24 puts the subtable
            // at 1024.
            reader.getStream().setPosition(offset + tableOffset);
            int format = reader.readUInt16();
            // Formats above 6 have an extra 16-bit field after the format number, which is read
            // and discarded so the reader is past it when load is called.
            if ((format & 0xffff) > 6) {
                reader.readUInt16();
            }
            CmapSubtable subtable = null;
            // Any other format, such as 0 or 12, leaves subtable null and the record is skipped.
            switch (format) {
                case 2:
                    subtable = new Format2Subtable(platformId, encodingId, this);
                    break;
                case 4:
                    // Format 4 is kept only for platform 0, or for platform 3 with encoding 0 or
                    // 1; a platform 1 format 4 record, for example, is dropped.
                    if (((platformId & 0xffff) == 0) || ((platformId & 0xffff) == 3 && ((encodingId & 0xffff) == 1 || (encodingId & 0xffff) == 0))) {
                        subtable = new Format4Subtable(platformId, encodingId, this);
                    }
                    break;
                case 6:
                    subtable = new Format6Subtable(platformId, encodingId, this);
                    break;
                case 10:
                    subtable = new Format10Subtable(platformId, encodingId, this);
                    break;
            }
            if (subtable != null) {
                subtable.load(reader);
                CmapEntry cmapEntry = new CmapEntry(platformId, encodingId, format & 0xffff, this);
                cmapEntry.subtable = subtable;
                String key = makeKey(platformId, encodingId);
                // Records that repeat a platform and encoding pair are appended to the same list
                // instead of replacing the earlier one.
                if (!subtables.containsKey(key)) {
                    subtables.set_Item(key, new GenericList<CmapEntry>());
                }
                ((GenericList<CmapEntry>) subtables.get_Item(key)).addItem(cmapEntry);
            }
            // Return to the byte after this record so the next iteration reads the next record.
            reader.getStream().setPosition(currentPos);
        }
        // Thrown when no record had a supported format, including a table with zero records, so
        // every list stored in the dictionary has at least one entry.
        if (subtables.size() == 0) {
            throw new SerializationException2("Cannot find a required cmap table.");
        }
    }

    /// <summary>
    /// Finds the subtables with the specified platform ID and encoding ID.
    /// </summary>
    public final CmapSubtable[] getSubtables(int platformId, int encodingId) {
        // Returns an empty array rather than null when no record matched; otherwise it returns the
        // subtables in the order they were read.
        String key = makeKey(platformId, encodingId);
        if (!subtables.containsKey(key)) {
            return new CmapSubtable[0];
        }
        GenericList<CmapSubtable> subs = new GenericList<CmapSubtable>();
        for (CmapEntry entry : ((GenericList<CmapEntry>) subtables.get_Item(key)).toArray(new CmapEntry[0])) {
            subs.addItem(entry.subtable);
        }
        return subs.toArray(new CmapSubtable[0]);
    }

    /// <summary>
    /// Lookups the specified character.
    /// </summary>
    public final TiffFrameBase lookupGlyph(ImageHeaderChunk c) {
        // Tries the preferred subtable first, then the first subtable of any kind.
        CmapSubtable preferredSubtable = findPreferredSubtable();
        if (preferredSubtable != null) {
            return preferredSubtable.lookupGlyph(c);
        }
        CmapSubtable anySubtable = findAnySubtable();
        if (anySubtable != null) {
            return anySubtable.lookupGlyph(c);
        }
        return new TiffFrameBase(hasWindowsSymbolTable());
    }

    /// <summary>
    /// Finds the preferred subtable.
    /// </summary>
    public final CmapSubtable findPreferredSubtable() {
        GenericList<CmapSubtable> allSubtables = new GenericList<CmapSubtable>();
        boolean foundUnicode = false;
        // Iteration follows the dictionary's key order, which decides between candidates of equal
        // rank.
        Iterator keyIt = subtables.keyCollection().iterator();
        try {
            while (keyIt.hasNext()) {
                String key = (String) keyIt.next();
                Iterator<CmapEntry> it = ((GenericList<CmapEntry>) subtables.get_Item(key)).valueIterator();
                try {
                    while (it.hasNext()) {
                        CmapEntry entry = it.next();
                        CmapSubtable subtable = entry.subtable;
                        // We will endeavor to find a Unicode table for all fonts regardless of specification compliance.
                        switch (entry.platformId) {
                            // Platforms 0 and 2 are candidates, but they win only when no Windows
                            // subtable with encoding 0 or 1 is found.
                            case 0:
                                allSubtables.addItem(subtable);
                                break;
                            case 2:
                                allSubtables.addItem(subtable);
                                break;
                            case 3:
                                // A Windows subtable with encoding 0 or 1 goes to the front of the
                                // list and stops both loops, so the first one met wins outright;
                                // for example, keys for (0,3) then (3,1) return the (3,1)
                                // subtable.
                                if ((subtable.getEncodingId() & 0xffff) == 0) {
                                    foundUnicode = true;
                                    allSubtables.insertItem(0, subtable);
                                }
                                else if ((subtable.getEncodingId() & 0xffff) == 1) {
                                    foundUnicode = true;
                                    allSubtables.insertItem(0, subtable);
                                }
                                else if ((subtable.getEncodingId() & 0xffff) == 10) {
                                    // Subtable for UCS-4
                                    allSubtables.addItem(subtable);
                                }
                                else if ((subtable.getEncodingId() & 0xffff) == 4)
                                {
                                    allSubtables.addItem(subtable);
                                }
                                break;
                            // Platform 1, any other platform, and Windows encodings other than 0,
                            // 1, 4 and 10 are never chosen here.
                            default:
                                break;
                        }
                        if (foundUnicode)
                        {
                            break;
                        }
                    }
                } finally {
                    // The iterator is disposed only when it implements IDisposable, and this also
                    // happens when the loop exits by break.
                    if (TypeHelper.isInstanceOf(it, IDisposable.class)) {
                        ((IDisposable) it).dispose();
                    }
                }
                if (foundUnicode)
                {
                    break;
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(keyIt, IDisposable.class)) {
                ((IDisposable) keyIt).dispose();
            }
        }
        // When only appended candidates exist, the first one met in key order is returned; null
        // means there is no candidate, and lookupGlyph then falls back to findAnySubtable.
        if (allSubtables.size() > 0) {
            return allSubtables.get_Item(0);
        } else {
            return null;
        }
    }

    /// <summary>
    /// Finds any subtable.
    /// </summary>
    public final CmapSubtable findAnySubtable() {
        // Returns the first entry of the first non-empty list in dictionary order, with no
        // preference by platform.
        Iterator entryIt = subtables.entryIterator();
        try {
            while (entryIt.hasNext()) {
                GenericList<CmapEntry> entries = (GenericList<CmapEntry>) ((DictionaryEntry) entryIt.next()).getValue();
                if (entries.size() != 0) {
                    return entries.get_Item(0).subtable;
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(entryIt, IDisposable.class)) {
                ((IDisposable) entryIt).dispose();
            }
        }
        return null;
    }

    public final boolean hasWindowsSymbolTable() {
        // True when at least one platform 3, encoding 0 subtable was loaded.
        return getSubtables(3, 0).length > 0;
    }

    private String makeKey(int platformId, int encodingId) {
        // The same pair always gives the same key, so keys built in the constructor match those
        // built in getSubtables.
        return StringHelper.format(keyFormat, platformId, encodingId);
    }
}

/*
 * Reads, edits and writes a font's name table, where each record holds a string tagged by
 * platform, encoding, language and name id. read decodes each string with a charset chosen from
 * its platform and encoding, then stores it through putRecord, which maintains both the record
 * list and a per-name-id list that getName and getNameStrings search. setName adds two records for
 * an id and then notifies the listener, if one is set. write first adds any of name ids 1 to 6
 * that are missing, then emits a header, the 12-byte records and the string storage, with each
 * offset counted from the start of storage.
 */
package com.aspose.fonthint;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;

public class NameTable extends FontTable
{
    /**
     * A NameTableHandler bound to this table, created along with the object and held in a final
     * field for its lifetime.
     */
    final com.aspose.slides.p6a2feef8.p6a2feef8.b<com.aspose.slides.p6a2feef8.pbdb106a0.cr> changeHandler = new NameTableHandler(this);

    /**
     * Called by setName after the records change; while it is null, no notification is sent.
     */
    com.aspose.slides.p6a2feef8.pbdb106a0.cr listener;

    public static final String TAG = "name";
    static final String TABLE_TAG = "name";

    /**
     * Every record in the table; write iterates this list twice, first to emit the record array
     * and then to emit the strings.
     */
    private NameRecordList records;

    /**
     * Maps a name id to an ArrayList holding at most one record per platform, encoding and
     * language combination. Any id present here has a non-empty list, because putRecord appends
     * right after creating the list.
     */
    private Hashtable recordsById;

    NameTable(FontContext context, FontStream data)
    {
        super(context, data);
        records = new NameRecordList();
        recordsById = new Hashtable();
    }

    /**
     * Unlike the FontContext constructor, this one leaves records null, so read must run before
     * write, setName or any other call that reaches putRecord.
     */
    NameTable(TableRecord rec, long data, long originalLength, long checksum)
    {
        super(rec, data, originalLength, checksum);
        recordsById = new Hashtable();
    }

    @Override
    void read(FontReader rdr)
    {
        rdr.seek(((this.getOffset()) & 0xffffffffL));
        // format selector, not used
        rdr.readUShort();

        // num is the record count, and offsetRef is the start of string storage measured from the
        // table offset.
        int num = rdr.readUShort();
        records = new NameRecordList();

        int offsetRef = rdr.readUShort();
        // Masking keeps the count within 0 to 65535 even if the value read comes back
        // sign-extended.
        for (int i = 0; i < ((int) num & 0xffff); i++)
        {
            NameRecord rec = new NameRecord();

            rec.platformId = rdr.readUShort();
            rec.encodingId = rdr.readUShort();
            rec.languageId = rdr.readUShort();

            rec.nameId = rdr.readUShort();
            // Each record has six 16-bit fields, 12 bytes in all, and every one is read before the
            // charset check, so a skipped record still leaves the reader at the start of the next
            // one.
            int len = (int) rdr.readUShort() & 0xffff;
            int offset = (int) rdr.readUShort() & 0xffff;

            // Charset by platform: 0 is always UTF-16BE; 1 is Big5 for encoding 2 and ISO-8859-1
            // otherwise; 3 is Big5 for encoding 4 and UTF-16BE otherwise; 2 chooses by encoding
            // and keeps ISO-8859-1 for encodings above 2.
            String encoding = "ISO-8859-1";
            if (((int) rec.platformId & 0xffff) == 0)
                encoding = "utf-16be";
            else if (((int) rec.platformId & 0xffff) == 1)
            {
                if (((int) rec.encodingId & 0xffff) == 2)
                    encoding = "big5";
            }
            else if (((int) rec.platformId & 0xffff) == 3)
            {
                if (((int) rec.encodingId & 0xffff) == 4)
                    encoding = "big5";
                else
                    encoding = "utf-16be";
            }
            else if (((int) rec.platformId & 0xffff) == 2)
            {
                if (((int) rec.encodingId & 0xffff) == 0)
                    encoding = "us-ascii";
                else if (((int) rec.encodingId & 0xffff) == 1)
                    encoding = "ISO-10646-UCS-2";
                else if (((int) rec.encodingId & 0xffff) == 2)
                    encoding = "ISO-8859-1";
            }
            else
            {
                // Any other platform id, 4 for example, is logged and the record is not stored;
                // continue moves straight on to the next record.
                Logger.warn(com.aspose.slides.p6a2feef8.pbdb106a0.fd.do__14("could not read names for {0} platform", rec.platformId));
                continue;
            }

            // The string lies in the storage area, so the reader's position is saved and restored
            // around the read. For a table at 1000 with offsetRef 42 and a record offset of 10,
            // the string read starts at 1052.
            long pos = rdr.position();
            rdr.seek(((this.getOffset()) & 0xffffffffL) + ((int) offsetRef & 0xffff) + offset);
            rec.value = rdr.readString(len, encoding, true);
            // allowUpdate is true, so when records already contains an equal record, putRecord
            // takes its update branch.
            putRecord(rec, true);
            rdr.seek(pos);
        }

        super.read(rdr);
    }

    @Override
    void write(byte[][] tableBuffers, long[] tableOffsets, long[] tableLengths)
    {
        if (this.isWritable())
        {
            com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.ag mem = new com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.ag();
            try
            {
                FontWriter wrt = new FontWriter(mem, true);
                try
                {
                    // The fallback name comes from name id 4, then from id 1, and only when both
                    // are missing from cz.if__5. getName returns an entry from any platform if no
                    // current-platform English entry exists.
                    String ms = getName(4);
                    if (ms == null)
                    {
                        ms = getName(1);
                    }
                    if (ms == null)
                    {
                        ms = com.aspose.slides.p6a2feef8.pbdb106a0.cz.if__5().toString();
                    }

                    // do not replace names. we only want to ensure they're all there
                    addUnicodeName(1, ms, false);
                    // addUnicodeName creates records with platform 1, encoding 0 and language 0,
                    // which write emits one byte per char as ASCII.
                    addUnicodeName(2, "Regular", false);
                    addUnicodeName(3, ms, false);
                    addUnicodeName(4, ms, false);
                    addUnicodeName(5, "Version 1.1", false);
                    addUnicodeName(6, ms, false);
                    // addWindowsName creates records with platform 3, encoding 1 and language
                    // 0x409, which write emits as UTF-16BE.
                    addWindowsName(1, ms, false);
                    addWindowsName(2, "Regular", false);
                    addWindowsName(3, ms, false);
                    addWindowsName(4, ms, false);
                    addWindowsName(5, "Version 1.1", false);
                    addWindowsName(6, ms, false);

                    // string offsets are relative to the storage area,
                    // which follows the 6-byte header and the 12-byte records
                    int offset = 0;
                    wrt.writeInt(0);
                    wrt.writeInt(records.size());
                    // With 12 records, the storage offset is 6 + 144 = 150.
                    wrt.writeInt(6 + (12 * records.size()));

                    // Both loops walk records.getKeys() and must visit the records in the same
                    // order, because each offset written here points at the bytes the second loop
                    // writes for that same record.
                    for (NameRecord key : (ICollection<NameRecord>) records.getKeys())
                    {
                        NameRecord rec = (NameRecord) records.get_Item(key);
                        wrt.writeInt(rec.platformId);
                        wrt.writeInt(rec.encodingId);
                        wrt.writeInt(rec.languageId);
                        wrt.writeInt(rec.nameId);
                        // Platform 0 and 3 strings, and platform 2 encoding 1 strings, are
                        // written as UTF-16BE, two bytes per char. "Regular" takes 14 bytes and
                        // moves the next offset by 14. Other records count one byte per char.
                        if (isTwoByte(rec))
                        {
                            // length() counts UTF-16 code units, so a character outside the BMP
                            // counts as 2 and gives 4 bytes, which matches what UTF-16BE writes.
                            wrt.writeInt(rec.value.length() * 2);
                            wrt.writeInt(offset);
                            offset += (rec.value.length() * 2);
                        }
                        else
                        {
                            // One byte per char is assumed here, so this length and every later
                            // offset match the bytes written only while each char of the value
                            // encodes to a single byte.
                            wrt.writeInt(rec.value.length());
                            wrt.writeInt(offset);
                            offset += (rec.value.length());
                        }
                    }

                    for (NameRecord key : (ICollection<NameRecord>) records.getKeys())
                    {
                        NameRecord rec = (NameRecord) records.get_Item(key);
                        if (isTwoByte(rec))
                        {
                            wrt.writeBytes(rec.value, "utf-16be");
                        }
                        else
                        {
                            // Among one-byte records, platform 1 is written as ASCII and the rest,
                            // platform 2 encoding 0 for example, as ISO-8859-1.
                            if (((int) rec.platformId & 0xffff) == 1)
                            {
                                wrt.writeBytes(rec.value, "ASCII");
                            }
                            else
                            {
                                wrt.writeBytes(rec.value, "ISO-8859-1");
                            }
                        }
                    }

                    // The string bytes follow the record array directly, so the storage area
                    // starts at the offset written in the header.
                    writeData(wrt, mem, tableBuffers, tableOffsets, tableLengths);
                }
                finally
                {
                    if (wrt != null)
                        wrt.dispose();
                }
            }
            finally
            {
                if (mem != null)
                    mem.dispose();
            }
        }
        else
        {
            super.write(tableBuffers, tableOffsets, tableLengths);
        }
    }

    /**
     * write uses this test both to size lengths and offsets and to choose UTF-16BE for the bytes;
     * for example, platform 2 with encoding 1 is two-byte, while platform 2 with encoding 0 is
     * not.
     */
    private static boolean isTwoByte(NameRecord rec)
    {
        int p = (int) rec.platformId & 0xffff;
        return p == 3 || p == 0 || (p == 2 && ((int) rec.encodingId & 0xffff) == 1);
    }

    private void addWindowsName(int id, String value, boolean allowUpdate)
    {
        addRecord(WindowsLanguage.ENGLISH_AMERICAN, id, 3, 1, value, allowUpdate);
    }

    private void addUnicodeName(int id, String value, boolean allowUpdate)
    {
        addRecord(0, id, 1, 0, value, allowUpdate);
    }

    /**
     * The parameter order is language, name id, platform, encoding, so addRecord(0, id, 1, 0, ...)
     * gives language 0, platform 1 and encoding 0.
     */
    private void addRecord(int languageId, int id, int platformId, int encoding, String value, boolean allowUpdate)
    {
        NameRecord rec = new NameRecord();
        rec.languageId = languageId;
        rec.nameId = id;
        rec.platformId = platformId;
        rec.encodingId = encoding;
        rec.value = value;
        putRecord(rec, allowUpdate);
    }

    private void putRecord(NameRecord rec, boolean allowUpdate)
    {
        // When an equal record already exists and allowUpdate is false, records is left unchanged.
        if (records.contains(rec))
        {
            if (allowUpdate)
            {
                records.update(rec);
                records.add(rec);
            }
        }
        else
            records.add(rec);

        // Records are grouped by nameId, and the list is created on first use so that the get_Item
        // below never returns null.
        if (!recordsById.containsKey(rec.nameId))
        {
            recordsById.addItem(rec.nameId, new ArrayList());
        }

        ArrayList sameRecs = (ArrayList) recordsById.get_Item(rec.nameId);
        // Integer.MIN_VALUE marks that no match was found, since no list index can be negative.
        int pos = Integer.MIN_VALUE;
        for (int i = 0; i < sameRecs.size(); i++)
        {
            NameRecord nr = (NameRecord) sameRecs.get_Item(i);
            // A match requires all four ids to be equal. The matching entry is removed and rec
            // appended, so a replaced record moves to the end of its list, which changes the order
            // getName scans.
            if (nr.platformId == rec.platformId && nr.nameId == rec.nameId
                    && nr.languageId == rec.languageId && nr.encodingId == rec.encodingId)
            {
                pos = i;
                break;
            }
        }
        if (pos != Integer.MIN_VALUE)
            sameRecs.removeAt(pos);
        sameRecs.addItem(rec);
    }

    public StringList getNameStrings(int nameId)
    {
        // Returns null for an unknown id, but an empty list when the id's records all belong to
        // other platforms.
        if (!recordsById.containsKey(nameId))
            return null;

        StringList list = new StringList();
        for (Object objRec : (ArrayList) recordsById.get_Item(nameId))
        {
            NameRecord rec = (NameRecord) objRec;
            // Only records whose platform equals PlatformId.getCurrent() are added, each keyed by
            // its language id.
            if (((int) rec.platformId & 0xffff) == PlatformId.getCurrent().getPlatformId())
            {
                list.add(rec.value, ((int) rec.languageId & 0xffff));
            }
        }

        return list;
    }

    public void setName(int id, String name)
    {
        // The Windows record is stored before the platform 1 record, both with allowUpdate true,
        // and the listener is notified only after both are stored.
        addWindowsName(id, name, true);
        addUnicodeName(id, name, true);

        if (listener != null)
        {
            listener.do__11(this, new NameChangedArgs(id));
        }
    }

    public String getName(int id)
    {
        if (!recordsById.containsKey(id))
            return null;

        ArrayList objs = (ArrayList) recordsById.get_Item(id);
        for (Object objRec : objs)
        {
            NameRecord rec = (NameRecord) objRec;
            // The scan follows list order and returns the first record on the current platform
            // whose language is 0x409 or 0x809.
            if (((int) rec.platformId & 0xffff) == PlatformId.getCurrent().getPlatformId()
                    && (((int) rec.languageId & 0xffff) == WindowsLanguage.ENGLISH_AMERICAN
                    || ((int) rec.languageId & 0xffff) == WindowsLanguage.ENGLISH_BRITISH))
            {
                return rec.value;
            }
        }

        // With no such match, the first record in the list is returned whatever its platform or
        // language; index 0 always exists because putRecord never leaves a list empty.
        return ((NameRecord) objs.get_Item(0)).value;
    }
}

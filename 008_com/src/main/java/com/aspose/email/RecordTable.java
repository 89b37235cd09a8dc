/*
 * Holds an array of Record entries plus a header slot and a trailer slot, with small cursor types
 * that read and change them through the table's shared state. The live records run from count up
 * to, but not including, end. index marks the current record, and keyCursor and valueCursor are
 * moved to that record's key and value positions whenever a RecordCursor changes it. KeyCursor,
 * ValueCursor, HeaderCursor and TrailerCursor act on the current record, the header or the trailer
 * by calling the inherited write, read, delete and similar methods with a one-element Slot array.
 * Each cursor holds only a table reference, so every cursor over one table shares one current
 * position.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;

class RecordTable extends OperationSet
{
    /**
     * First live slot in records; size() is end minus count, and findByTag and rewind start from
     * here.
     */
    int count;
    Record[] records;
    /**
     * One past the last live record; moveNext stops once index reaches it.
     */
    int end;
    /**
     * Position within the current record's key, re-synced by RecordCursor moves and by
     * KeyCursor.syncKey.
     */
    Cursor2 keyCursor = new Cursor2();
    /**
     * Position within the current record's value, which ValueCursor.readValue reads through.
     */
    Cursor2 valueCursor = new Cursor2();
    /**
     * Current record: -1 after reset, count - 1 after rewind, so the first moveNext then lands on
     * count.
     */
    int index;
    /**
     * Bit field read by isDirectory (0x20) and isArchive (0x10).
     */
    short flags;
    Slot header = new Slot();
    short limit;
    Cursor2 headerCursor = new Cursor2();
    byte modeByte;
    /**
     * Tested as bit masks by isFullyOpen (0x3) and isOpenPair (0x6).
     */
    short state;
    /**
     * Tested as bit mask 0x6 by isClosing and returned unchanged by getMode.
     */
    short mode;
    byte kind;
    Slot trailer = new Slot();
    Cursor2 trailerCursor = new Cursor2();

    /**
     * One entry: tag, kind byte, flags, length and key and value slots. copyTo, duplicate and
     * equals treat it as a value and compare every field.
     */
    static class Record extends Struct
    {
        short tag;
        byte kindByte;
        short flags;
        short length;
        Slot key = new Slot();
        Slot value = new Slot();
        static
        {
            // Registers, at class load, a factory with ResponseCodeFormatter that builds a new
            // Record.
            ResponseCodeFormatter.register(Record.class, new ObjectFactory() {

                public Record createRecord()
                {
                    return new Record();
                }

                @Override
                public Object create()
                {
                    return createRecord();
                }
            });
        }

        public Record()
        {

        }

        final boolean isLinked()
        {
            // Both bits 0x08 and 0x10 must be set; flags 0x18 or 0x1F pass, while 0x08 alone
            // fails.
            return (flags & 0x18) == 24;
        }

        final boolean isShared()
        {
            // Both bits 0x10 and 0x20 must be set; for example flags 0x30 passes and 0x20 fails.
            return (flags & 0x30) == 48;
        }

        final boolean isFull()
        {
            // Tests bits 0x2 and 0x4 of length, not of flags.
            return (length & 6) == 6;
        }

        final short getKind()
        {
            // Keeps only bits 0x08, 0x10 and 0x20, so the result is a multiple of 8 from 0 to 56.
            return (short)(flags & 0x38);
        }

        final short getLength()
        {
            return length;
        }

        final void setLength(short value)
        {
            length = value;
        }

        final boolean isDeleted()
        {
            return (short)(flags & 0x40) == 64;
        }

        final void setDeleted(boolean value)
        {
            // 0xbf clears only bit 0x40; for example flags 0x48 becomes 0x08.
            flags = (value) ? ((short)((int)flags | 0x40)) : ((short)((int)flags & 0xbf));
        }

        final void setPinned(boolean value)
        {
            flags = (value) ? ((short)((int)flags | 0x80)) : ((short)((int)flags & 0x7f));
        }

        public void copyTo(Record obj)
        {
            obj.tag = tag;
            obj.kindByte = kindByte;
            obj.flags = flags;
            obj.length = length;
            // Writes into the target's existing key and value slot objects instead of replacing
            // the target's references.
            key.copyTo(obj.key);
            value.copyTo(obj.value);
        }

        public Record duplicate()
        {
            Record obj = new Record();
            copyTo(obj);
            return obj;
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        private boolean sameAs(Record obj)
        {
            return (obj.tag == tag && obj.kindByte == kindByte && obj.flags == flags && obj.length == length && ObjectComparer.areEqual(obj.key
                , key) && ObjectComparer.areEqual(obj.value, value));
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            // Mixes the same six fields that sameAs compares.
            result = 31 * result + (key == null ? 0 : key.hashCode());
            result = 31 * result + tag;
            result = 31 * result + flags;
            result = 31 * result + length;
            result = 31 * result + kindByte;
            result = 31 * result + (value == null ? 0 : value.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof Record))
            {
                return false;
            } else
            {
                return sameAs((Record)obj);
            }
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((Record)obj);
        }


    }

    /**
     * Moves through the live records by changing the table's index and its key and value position
     * cursors directly, so the move is seen by every other cursor on the table.
     */
    static class RecordCursor extends Struct
    {
        private RecordTable table;

        public RecordCursor()
        {
        }

        RecordCursor(RecordTable table)
        {
            this.table = table;
        }

        final int size()
        {
            // Number of live records; for example count 2 and end 5 gives 3.
            return table.end - table.count;
        }

        final RecordView newView()
        {
            return new RecordView(table);
        }

        /**
         * Makes the given record current and moves both position cursors to its key and value
         * before returning a view over the table.
         */
        final RecordView seek(int index)
        {
            table.index = index;
            table.keyCursor.set(table.records[index].key.position());
            table.valueCursor.set(table.records[index].value.position());
            return new RecordView(table);
        }

        final boolean moveNext()
        {
            // Position cursors are synced only while the new index is still below end. Reaching
            // end leaves them on the last record, and later calls return false without moving.
            if (table.index != table.end)
            {
                table.index++;
                if (table.index != table.end)
                {
                    table.keyCursor.set(table.records[table.index].key.position());
                    table.valueCursor.set(table.records[table.index].value.position());
                }
            }
            return table.index != table.end;
        }

        final void rewind()
        {
            // Places index one before the first live record, so the next moveNext selects record
            // count.
            table.index = table.count - 1;
        }

        final RecordCursor asCursor()
        {
            return this;
        }

        final boolean findByTag(short tag)
        {
            // Linear scan of the live records. The first record with a matching tag becomes
            // current; if none matches, index and the position cursors are left unchanged.
            int first = table.count;
            int stop = table.end;
            for (int i = first; i < stop; i++)
            {
                if (table.records[i].tag == tag)
                {
                    table.index = i;
                    table.keyCursor.set(table.records[i].key.position());
                    table.valueCursor.set(table.records[i].value.position());
                    return true;
                }
            }
            return false;
        }

        public void copyTo(RecordCursor obj)
        {
            obj.table = table;
        }

        public RecordCursor duplicate()
        {
            RecordCursor obj = new RecordCursor();
            copyTo(obj);
            return obj;
        }

        private boolean sameAs(RecordCursor obj)
        {
            return ObjectComparer.areEqual(obj.table, table);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = 31 * result + (table == null ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RecordCursor))
            {
                return false;
            } else
            {
                return sameAs((RecordCursor)obj);
            }
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((RecordCursor)obj);
        }

    }

    /**
     * Acts on the key slot of the table's current record, as selected by index.
     */
    static class KeyCursor extends Struct
    {
        private RecordTable table;

        public KeyCursor()
        {
        }

        KeyCursor(RecordTable table)
        {
            this.table = table;
        }

        final void syncKey()
        {
            table.keyCursor.set(table.records[table.index].key.position());
        }

        final void updateKey(CharSink c)
        {
            // write receives a one-element array so it can hand back a changed Slot, which is then
            // copied into the record's own key.
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].key;
            table.write(slot, c);
            slot[0].copyTo(table.records[table.index].key);
        }

        final void clearKey()
        {
            table.records[table.index].key.clear();
            // Re-syncs keyCursor to the cleared key's position so later reads do not use the old
            // one.
            syncKey();
        }

        public void copyTo(KeyCursor obj)
        {
            obj.table = table;
        }

        public KeyCursor duplicate()
        {
           KeyCursor obj = new KeyCursor();
            copyTo(obj);
            return obj;
        }

        private boolean sameAs(KeyCursor obj)
        {
            return ObjectComparer.areEqual(obj.table, table);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = 31 * result + (table == null ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof KeyCursor))
            {
                return false;
            } else
            {
                return sameAs((KeyCursor)obj);
            }
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((KeyCursor)obj);
        }

    }

    /**
     * Acts on the table's single header slot, which is independent of the current record.
     */
    static class HeaderCursor extends Struct
    {
        private RecordTable table;

        public HeaderCursor()
        {
        }

        HeaderCursor(RecordTable table)
        {
            this.table = table;
        }

        final void syncHeader()
        {
            table.headerCursor.set(table.header.position());
        }

        final void updateHeader(CharSink c)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.header;
            table.write(slot, c);
            // The slot returned by write is copied back into the table's header.
            slot[0].copyTo(table.header);
        }

        final void clearHeader()
        {
            table.header.clear();
            // Re-syncs headerCursor after clearing so it matches the emptied header.
            syncHeader();
        }

        public void copyTo(HeaderCursor obj)
        {
            obj.table = table;
        }

        public HeaderCursor duplicate()
        {
            HeaderCursor obj = new HeaderCursor();
            copyTo(obj);
            return obj;
        }

        private boolean sameAs(HeaderCursor obj)
        {
            return ObjectComparer.areEqual(obj.table, table);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = 31 * result + (table == null ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof HeaderCursor))
            {
                return false;
            } else
            {
                return sameAs((HeaderCursor)obj);
            }
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((HeaderCursor)obj);
        }

    }

    /**
     * Reads and changes the value slot of the table's current record, as selected by index.
     */
    static class ValueCursor extends Struct
    {
        private RecordTable table;

        public ValueCursor()
        {
        }

        ValueCursor(RecordTable table)
        {
            this.table = table;
        }

        final int readValueLength()
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            return table.getLength(slot);
        }

        final boolean hasValue()
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            return table.hasData(slot);
        }

        final boolean isValueNull()
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            return table.isNull(slot);
        }

        final ValueStream newValueStream()
        {
            return new ValueStream(table.source, table.records[table.index].value.start, table.segments[table.records[table.index].value.segment].copy());
        }

        final int readValue(char[] buffer, int offset, int count)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            Cursor2[] cursor2 = new Cursor2[1];
            cursor2[0] = table.valueCursor;
            // Passes the shared valueCursor, so reading starts from the position kept by syncValue
            // and by RecordCursor moves.
            return table.read(slot, cursor2, buffer, offset, count);
        }

        final void syncValue()
        {
            table.valueCursor.set(table.records[table.index].value.position());
        }

        final void updateValue(CharSink c)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            table.write(slot, c);
            slot[0].copyTo(table.records[table.index].value);
        }

        final String readValueAt(int i)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            // Delegates to the table's readString with the current value slot and the given index.
            return table.readString(slot, i);
        }

        final boolean matchValue(String value)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            return table.matches(slot, value);
        }

        final void deleteValue()
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.records[table.index].value;
            // The slot may change on delete, so it is copied back into the record and the value
            // position is re-synced.
            table.delete(slot);
            slot[0].copyTo(table.records[table.index].value);
            syncValue();
        }

        public void copyTo(ValueCursor obj)
        {
            obj.table = table;
        }

        public ValueCursor duplicate()
        {
            ValueCursor obj = new ValueCursor();
            copyTo(obj);
            return obj;
        }

        private boolean sameAs(ValueCursor obj)
        {
            return ObjectComparer.areEqual(obj.table, table);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = 31 * result + (table == null ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof ValueCursor))
            {
                return false;
            } else
            {
                return sameAs((ValueCursor)obj);
            }
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((ValueCursor)obj);
        }

    }

    /**
     * Writes the table's trailer slot through the inherited write method, independent of the
     * current record.
     */
    static class TrailerCursor extends Struct
    {
        private RecordTable table;

        public TrailerCursor()
        {
        }

        TrailerCursor(RecordTable table)
        {
            this.table = table;
        }

        final void updateTrailer(CharSink c)
        {
            Slot[] slot = new Slot[1];
            slot[0] = table.trailer;
            table.write(slot, c);
            slot[0].copyTo(table.trailer);
        }

        public void copyTo(TrailerCursor obj)
        {
            obj.table = table;
        }

        public TrailerCursor duplicate()
        {
            TrailerCursor obj = new TrailerCursor();
            copyTo(obj);
            return (TrailerCursor)obj;
        }

        private boolean sameAs(TrailerCursor obj)
        {
            return ObjectComparer.areEqual(obj.table, table);
        }

        @Override
        public int hashCode()
        {
            int prime = 31;
            int result = 1;
            result = 31 * result + (table == null ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof TrailerCursor))
            {
                return false;
            } else
            {
                return sameAs((TrailerCursor)obj);
            }
        }

        @Override
        public Object clone()
        {
            return duplicate();
        }

        @Override
        public Object Clone()
        {
            return duplicate();
        }

        @Override
        public void CloneTo(Object obj)
        {
            copyTo((TrailerCursor)obj);
        }

    }

    /**
     * Empties the table: count and end become 0, there is no current record (index -1), and the
     * header, trailer, all four position cursors and the flag fields are cleared. The records
     * array itself is left as it is.
     */
    final void reset()
    {
        int zero = 0;
        modeByte = (byte)zero;
        kind = (byte)zero;
        limit = (short)zero;
        flags = (short)zero;
        state = (short)zero;
        mode = (short)zero;
        header.clear();
        trailer.clear();
        headerCursor.reset();
        trailerCursor.reset();
        end = zero;
        count = zero;
        index = -1;
        keyCursor.reset();
        valueCursor.reset();
    }

    final RecordCursor newCursor()
    {
        return new RecordCursor(this);
    }

    final short getFlags()
    {
        return flags;
    }

    final void setFlags(short value)
    {
        flags = value;
    }

    final boolean hasEntries()
    {
        // Depends only on the header slot, not on how many records lie between count and end.
        return !header.isEmpty();
    }

    final boolean isDirectory()
    {
        return (flags & 0x20) == 32;
    }

    final boolean isArchive()
    {
        return ((flags & 0x10) == 16);
    }

    final boolean isFullyOpen()
    {
        // Both low bits of state, 0x1 and 0x2, must be set.
        return ((state & 3) == 3);
    }

    final boolean isOpenPair()
    {
        short i = 6;
        // Bits 0x2 and 0x4 of state must both be set; for example state 7 passes and 5 fails.
        return ((state & i) == i);
    }

    final boolean isClosing()
    {
        short i = 6;
        // Same 0x6 mask as isOpenPair, applied to mode instead of state.
        return ((mode & i) == i);
    }

    final short getMode()
    {
        return mode;
    }

    final HeaderCursor newHeaderCursor()
    {
        return new HeaderCursor(this);
    }

    final short getLimit()
    {
        return limit;
    }

    final byte getKind()
    {
        return kind;
    }

    final byte getSize()
    {
        return super.getByteSize();
    }

    final TrailerCursor newTrailerCursor()
    {
        return new TrailerCursor(this);
    }
}

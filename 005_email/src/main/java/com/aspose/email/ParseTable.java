/*
 * Table of parsed entries built on TextBuffer. ParseEntry records live in items; the window
 * [start, end) marks the live ones, and the single cursor index marks the current one. Five cursor
 * structs each hold only a reference to the table, so copies share one cursor, and equality and
 * hashing go by that table. ParseCursor moves the cursor and loads the chosen entry's key and
 * value snapshots into keyBuffer and valueBuffer. HeaderCursor and DataCursor then work on that
 * entry, while EntryCursor and OutputCursor work on headerEntry and dataEntry. reset leaves the
 * cursor at -1, so it must be placed by seek, next or seekKey before HeaderCursor or DataCursor
 * use it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Struct;

class ParseTable extends TextBuffer {
    /**
     * One entry: seekKey matches on id, bits and extra pack flags tested by masks, and keyEntry
     * and valueEntry locate the entry's key and value text.
     */
    static class ParseEntry extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((ParseEntry) dst);
        }

        final boolean isPlain() {
            // True only when both the 8 and 16 bits are set.
            return (bits & 24) == 24;
        }

        final boolean isLinked() {
            // True only when both the 16 and 32 bits are set.
            return (bits & 48) == 48;
        }

        final boolean isSealed() {
            // True only when both the 2 and 4 bits of extra are set.
            return (extra & 6) == 6;
        }

        final short getCategory() {
            // Returns the 8, 16 and 32 bits of bits in place, unshifted: a value of 0x5C gives 24.
            return (short) (bits & 56);
        }

        final short getExtra() {
            return extra;
        }

        final void setExtra(short value) {
            extra = value;
        }

        final boolean isFlagged() {
            return (short) (bits & 64) == 64;
        }

        final void setFlagged(boolean value) {
            // Sets or clears the 64 bit. Clearing masks with 0xbf, which also zeroes any bits
            // above the low eight.
            bits = value ? (short) (bits | 64) : (short) (bits & 0xbf);
        }

        final void setMarked(boolean value) {
            // Sets or clears the 128 bit. Clearing masks with 0x7f, which also zeroes the higher
            // bits.
            bits = value ? (short) (bits | 128) : (short) (bits & 0x7f);
        }

        short id;
        byte depth;
        short bits;
        short extra;
        TextBuffer.Fragment keyEntry = new TextBuffer.Fragment();
        TextBuffer.Fragment valueEntry = new TextBuffer.Fragment();
        static {
            // Registers a factory with TypeCast once, when the class initializes, so that TypeCast
            // can create ParseEntry instances.
            TypeCast.register(ParseEntry.class, new ObjectFactory() {
                public ParseEntry createEntry() {
                    return new ParseEntry();
                }

                @Override
                public Object create() {
                    return createEntry();
                }
            });
        }

        public ParseEntry() {
        }

        /**
         * Copies the scalars and copies each fragment into dst's own fragment objects, so dst does
         * not take over this entry's fragment instances.
         */
        public void copyTo(ParseEntry dst) {
            dst.id = id;
            dst.depth = depth;
            dst.bits = bits;
            dst.extra = extra;
            keyEntry.copyTo(dst.keyEntry);
            valueEntry.copyTo(dst.valueEntry);
        }

        public ParseEntry copy() {
            ParseEntry dst = new ParseEntry();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(ParseEntry other) {
            return other.id == id && other.depth == depth && other.bits == bits && other.extra == extra && ObjectComparer.areEqual(other.keyEntry, keyEntry) && ObjectComparer.areEqual(other.valueEntry, valueEntry);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((keyEntry == null) ? 0 : keyEntry.hashCode());
            result = prime * result + id;
            result = prime * result + bits;
            result = prime * result + extra;
            result = prime * result + depth;
            result = prime * result + ((valueEntry == null) ? 0 : valueEntry.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions disabled, a null argument falls through to the reference check and
            // yields false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ParseEntry))
                return false;
            ParseEntry other = (ParseEntry) obj;
            return sameAs(other);
        }

    }

    /**
     * Moves the table's shared cursor over the [start, end) window.
     */
    static class ParseCursor extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((ParseCursor) dst);
        }

        final int size() {
            return table.end - table.start;
        }

        /**
         * Wraps the table in an EntryView without moving the cursor.
         */
        final EntryView open() {
            return new EntryView(table);
        }

        /**
         * Sets the cursor with no window or bounds check, then loads that entry's key and value
         * snapshots.
         */
        final EntryView seek(int index) {
            table.cursor = index;
            table.keyBuffer.set(table.items[index].keyEntry.snapshot());
            table.valueBuffer.set(table.items[index].valueEntry.snapshot());
            return new EntryView(table);
        }

        /**
         * Steps forward and loads the new entry, but never past end. Example: with start 2 and end
         * 4, after reset the calls return true at 2, true at 3, then false at 4, and later calls
         * stay at 4.
         */
        final boolean next() {
            if (table.cursor != table.end) {
                table.cursor++;
                if (table.cursor != table.end) {
                    table.keyBuffer.set(table.items[table.cursor].keyEntry.snapshot());
                    table.valueBuffer.set(table.items[table.cursor].valueEntry.snapshot());
                }
            }

            return (table.cursor != table.end);
        }

        final void reset() {
            // Placed one before start so the first next lands on start.
            table.cursor = table.start - 1;
        }

        final ParseTable.ParseCursor cursor() {
            return this;
        }

        /**
         * Linear scan of the window for the first entry with this id. On a miss the cursor and
         * both buffers are left unchanged.
         */
        final boolean seekKey(short keyId) {
            for (int i = table.start; i < table.end; i++) {
                if (table.items[i].id == keyId) {
                    table.cursor = i;
                    table.keyBuffer.set(table.items[i].keyEntry.snapshot());
                    table.valueBuffer.set(table.items[i].valueEntry.snapshot());
                    return true;
                }
            }
            return false;
        }

        private ParseTable table;

        public ParseCursor() {
        }

        public void copyTo(ParseCursor dst) {
            dst.table = table;
        }

        public ParseCursor copy() {
            ParseCursor dst = new ParseCursor();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(ParseCursor other) {
            return ObjectComparer.areEqual(other.table, table);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((table == null) ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ParseCursor))
                return false;
            ParseCursor other = (ParseCursor) obj;
            return sameAs(other);
        }

        ParseCursor(ParseTable table) {
            this.table = table;
        }
    }

    /**
     * Works on the key fragment of the entry at the table cursor.
     */
    static class HeaderCursor extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((HeaderCursor) dst);
        }

        final void syncKey() {
            table.keyBuffer.set(table.items[table.cursor].keyEntry.snapshot());
        }

        /**
         * The one-element array lets table.update swap in a different fragment. The result is then
         * copied back into the stored entry, a self-copy when nothing was swapped.
         */
        final void update(CharSink sink) {
            TextBuffer.Fragment[] keyPtr = new TextBuffer.Fragment[1];
            keyPtr[0] = table.items[table.cursor].keyEntry;
            table.update(keyPtr, sink);
            keyPtr[0].copyTo(table.items[table.cursor].keyEntry);
        }

        /**
         * Re-syncs keyBuffer after clearing so it no longer shows the old key.
         */
        final void clear() {
            table.items[table.cursor].keyEntry.clear();
            syncKey();
        }

        private ParseTable table;

        public HeaderCursor() {
        }

        public void copyTo(HeaderCursor dst) {
            dst.table = table;
        }

        public HeaderCursor copy() {
            HeaderCursor dst = new HeaderCursor();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(HeaderCursor other) {
            return ObjectComparer.areEqual(other.table, table);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((table == null) ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof HeaderCursor))
                return false;
            HeaderCursor other = (HeaderCursor) obj;
            return sameAs(other);
        }

        HeaderCursor(ParseTable table) {
            this.table = table;
        }
    }

    /**
     * Works on the value fragment of the entry at the table cursor, delegating each query to
     * TextBuffer.
     */
    static class DataCursor extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((DataCursor) dst);
        }

        final int dataLength() {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            return table.getLength(ptr);
        }

        final boolean isBlank() {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            return table.isBlank(ptr);
        }

        final boolean isSpecial() {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            return table.isSpecial(ptr);
        }

        final Request request() {
            // Built from the table's context, the value fragment's offset and the content of the
            // buffer that fragment points into.
            return new Request(table.context, table.items[table.cursor].valueEntry.offset, table.buffers[table.items[table.cursor].valueEntry.bufferIndex].content());
        }

        /**
         * Passes valueBuffer, which the ParseCursor moves set to the fragment's snapshot, as the
         * read position.
         */
        final int read(char[] buffer, int index, int count) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            TextBuffer.Position[] obj = new TextBuffer.Position[1];
            obj[0] = table.valueBuffer;
            return table.read(ptr, obj, buffer, index, count);
        }

        final void syncValue() {
            table.valueBuffer.set(table.items[table.cursor].valueEntry.snapshot());
        }

        /**
         * Same copy-back pattern as HeaderCursor.update, applied to the value fragment.
         */
        final void update(CharSink sink) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            table.update(ptr, sink);
            ptr[0].copyTo(table.items[table.cursor].valueEntry);
        }

        final String readString(int charCount) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            return table.readString(ptr, charCount);
        }

        final boolean matches(String value) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.items[table.cursor].valueEntry;
            return table.matches(ptr, value);
        }

        /**
         * Clears the value, stores the resulting fragment back into the entry, then re-syncs
         * valueBuffer with it.
         */
        final void clearData() {
            TextBuffer.Fragment[] valueEntry = new TextBuffer.Fragment[1];
            valueEntry[0] = table.items[table.cursor].valueEntry;
            table.clear(valueEntry);
            valueEntry[0].copyTo(table.items[table.cursor].valueEntry);
            syncValue();
        }

        private ParseTable table;

        public DataCursor() {
        }

        public void copyTo(DataCursor dst) {
            dst.table = table;
        }

        public DataCursor copy() {
            DataCursor dst = new DataCursor();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(DataCursor other) {
            return ObjectComparer.areEqual(other.table, table);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((table == null) ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof DataCursor))
                return false;
            DataCursor other = (DataCursor) obj;
            return sameAs(other);
        }

        DataCursor(ParseTable table) {
            this.table = table;
        }
    }

    /**
     * Writes through to the table's dataEntry and does not use the entry cursor.
     */
    static class OutputCursor extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((OutputCursor) dst);
        }

        /**
         * table.update may replace the fragment in the array, so the result is copied back into
         * dataEntry.
         */
        final void update(CharSink sink) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.dataEntry;
            table.update(ptr, sink);
            ptr[0].copyTo(table.dataEntry);
        }

        private ParseTable table;

        public OutputCursor() {
        }

        public void copyTo(OutputCursor dst) {
            dst.table = table;
        }

        public OutputCursor copy() {
            OutputCursor dst = new OutputCursor();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(OutputCursor other) {
            return ObjectComparer.areEqual(other.table, table);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((table == null) ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof OutputCursor))
                return false;
            OutputCursor other = (OutputCursor) obj;
            return sameAs(other);
        }

        OutputCursor(ParseTable table) {
            this.table = table;
        }
    }

    /**
     * Snapshots of the current entry's key and value, refreshed by ParseCursor moves and the sync
     * methods.
     */
    TextBuffer.Position keyBuffer = new TextBuffer.Position();
    TextBuffer.Position valueBuffer = new TextBuffer.Position();
    /**
     * Index into items; -1 after reset and end once next runs off the window.
     */
    int cursor;
    short flags;
    TextBuffer.Fragment headerEntry = new TextBuffer.Fragment();
    short tag;
    TextBuffer.Position textBuffer = new TextBuffer.Position();
    byte kind;
    short attributes;
    short state;
    byte level;
    TextBuffer.Fragment dataEntry = new TextBuffer.Fragment();
    TextBuffer.Position dataBuffer = new TextBuffer.Position();
    /**
     * With end, bounds the live part of items; ParseCursor.size is end - start.
     */
    int start;
    ParseEntry[] items;
    int end;

    /**
     * Empties the window and clears every scalar, fragment and position. The items array itself is
     * kept, so entries remain allocated for reuse.
     */
    final void reset() {
        this.kind = 0;
        this.level = 0;
        this.tag = 0;
        this.flags = 0;
        this.attributes = 0;
        this.state = 0;
        this.headerEntry.clear();
        this.dataEntry.clear();
        this.textBuffer.reset();
        this.dataBuffer.reset();
        this.end = 0;
        this.start = 0;
        this.cursor = -1;
        this.keyBuffer.reset();
        this.valueBuffer.reset();
    }

    final ParseTable.ParseCursor newCursor() {
        return new ParseTable.ParseCursor(this);
    }

    final short getFlags() {
        return flags;
    }

    final void setFlags(short value) {
        flags = value;
    }

    final boolean hasHeader() {
        return !this.headerEntry.isEmpty();
    }

    final boolean isHidden() {
        // Flag 32 of flags.
        return (this.flags & 32) == 32;
    }

    final boolean isDeleted() {
        // Flag 16 of flags.
        return (this.flags & 16) == 16;
    }

    final boolean isTagOpen() {
        // True when both the 1 and 2 bits of attributes are set.
        return (this.attributes & 3) == 3;
    }

    final boolean isTagClosed() {
        // True when both the 2 and 4 bits of attributes are set.
        return (this.attributes & 6) == 6;
    }

    final boolean isStateSet() {
        // True when both the 2 and 4 bits of state are set.
        return (this.state & 6) == 6;
    }

    final short getState() {
        return this.state;
    }

    final ParseTable.EntryCursor newEntryCursor() {
        return new ParseTable.EntryCursor(this);
    }

    final short getTag() {
        return this.tag;
    }

    final byte getLevel() {
        return this.level;
    }

    final byte getKind() {
        // Comes from TextBuffer.getBaseKind, not from this class's kind field.
        return super.getBaseKind();
    }

    /**
     * Returns an OutputCursor, which writes to dataEntry.
     */
    final ParseTable.OutputCursor newDataCursor() {
        return new ParseTable.OutputCursor(this);
    }

    /**
     * Works on headerEntry and keeps textBuffer as its snapshot.
     */
    static class EntryCursor extends Struct {
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((EntryCursor) dst);
        }

        final void syncText() {
            table.textBuffer.set(table.headerEntry.snapshot());
        }

        /**
         * Same copy-back pattern as the other update methods, applied to headerEntry.
         */
        final void update(CharSink sink) {
            TextBuffer.Fragment[] ptr = new TextBuffer.Fragment[1];
            ptr[0] = table.headerEntry;
            table.update(ptr, sink);
            ptr[0].copyTo(table.headerEntry);
        }

        /**
         * Clears the header and re-syncs textBuffer so it matches the cleared fragment.
         */
        final void clear() {
            table.headerEntry.clear();
            syncText();
        }

        private ParseTable table;

        public EntryCursor() {
        }

        public void copyTo(EntryCursor dst) {
            dst.table = table;
        }

        public EntryCursor copy() {
            EntryCursor dst = new EntryCursor();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(EntryCursor other) {
            return ObjectComparer.areEqual(other.table, table);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((table == null) ? 0 : table.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof EntryCursor))
                return false;
            EntryCursor other = (EntryCursor) obj;
            return sameAs(other);
        }

        EntryCursor(ParseTable table) {
            this.table = table;
        }
    }
}

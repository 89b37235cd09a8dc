/*
 * Stores an array of token entries and a single current index that all of its helper views share.
 * A Cursor sets the index by seeking, stepping or searching by key, and copies that entry's key
 * and value spans into the table's key and value positions. TokenAccessor, KeyRef and ValueRef
 * then read or change the entry at that index, so they only work after a cursor has placed the
 * index on a real entry. Snapshot and SlotRef instead read the table's tempEntry and current spans
 * into a character sink. Every helper holds nothing but its owner reference, so copies and clones
 * of a helper act on the same table.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class TokenTable extends Token
{
    int offset;
    /**
     * Only the first count2 slots are visited by the cursor; find and moveNext never look past
     * count2.
     */
    Entry[] entries;
    int count2;
    /**
     * The key and value positions mirror the current entry's spans and are refreshed whenever a
     * cursor selects an entry.
     */
    Position key = new Position();
    Position value = new Position();
    /**
     * -1 before the first step after a reset, count2 once iteration has passed the last entry,
     * otherwise the selected slot.
     */
    int index;
    short flags3;
    Span current = new Span();
    OpCode lookupKey = new OpCode();
    Position keyOut = new Position();
    byte tag;
    short attributes;
    short extraFlags;
    byte level;
    Span tempEntry = new Span();
    Position tempKey = new Position();

    final Cursor newCursor()
    {
        return new Cursor(this);
    }

    /**
     * Returns true when the current span is not empty.
     */
    final boolean isCurrentEmpty()
    {
        if (!current.isEmpty())
        {
            return true;
        }

        return false;
    }

    /**
     * Tests bit 32 of flags3; for example flags3 = 48 gives 48 & 32 = 32, so the result is true.
     */
    final boolean isFlag20Set()
    {
        if ((short)(flags3 & 32) == 32)
        {
            return true;
        }

        return false;
    }

    /**
     * Tests bit 16 of flags3; flags3 = 32 gives 0 and so false.
     */
    final boolean isFlag10Set()
    {
        if ((short)(flags3 & 16) == 16)
        {
            return true;
        }

        return false;
    }

    /**
     * Both low bits must be set: attributes = 1 gives 1 & 3 = 1 and false, while attributes = 7
     * gives 3 and true.
     */
    final boolean isAttr3Set()
    {
        if ((short)(attributes & 3) == 3)
        {
            return true;
        }

        return false;
    }

    /**
     * Needs bits 2 and 4 together; attributes = 2 gives 2 and false, attributes = 6 gives 6 and
     * true.
     */
    final boolean isAttr6Set()
    {
        if ((short)(attributes & 6) == 6)
        {
            return true;
        }

        return false;
    }

    final boolean isExtra6Set()
    {
        if ((short)(extraFlags & 6) == 6)
        {
            return true;
        }

        return false;
    }

    final SlotRef newPointer()
    {
        return new SlotRef(this);
    }

    /**
     * Returns the flags byte kept by the base token.
     */
    final byte getSuperKind()
    {
        return super.getFlags();
    }

    static final class Snapshot extends Struct
    {
        private TokenTable owner;

        public Snapshot()
        {
        }

        Snapshot(TokenTable owner)
        {
            this.owner = owner;
        }

        /**
         * The span travels in a one-element array so readInto can hand back a changed span; that
         * element is then copied into tempEntry so the table's own span holds the result.
         */
        final void loadInto(CharSink sink)
        {
            Span[] es0 = { this.owner.tempEntry };
            this.owner.readInto(es0, sink);
            es0[0].copyTo(this.owner.tempEntry);
        }

        /**
         * Copies only the owner reference, so clones read the same table.
         */
        private void copyFieldsTo(Snapshot target)
        {
            target.owner = this.owner;
        }

        private Snapshot duplicate()
        {
            Snapshot s = new Snapshot();
            copyFieldsTo(s);

            return s;
        }

        public final Object clone()
        {
            return duplicate();
        }

        public final boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof Snapshot))
            {
                return false;
            }

            return com.aspose.ms.System.ObjectUtil.areEqual(((Snapshot)o).owner, this.owner);
        }

        public final Object Clone()
        {
            return duplicate();
        }

        public final void CloneTo(Object o)
        {
            copyFieldsTo((Snapshot)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            // The class read here is TokenTable, not Snapshot, so this flag follows the outer
            // class's assertion setting.
            Class cls = TokenTable.Snapshot.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.Snapshot.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }

    /**
     * Works on the table's current span rather than on an indexed entry.
     */
    static final class SlotRef extends Struct
    {
        private TokenTable owner;

        public SlotRef()
        {
        }

        SlotRef(TokenTable owner)
        {
            this.owner = owner;
        }

        final void loadInto(CharSink sink)
        {
            Span[] es0 = { this.owner.current };
            this.owner.readInto(es0, sink);
            es0[0].copyTo(this.owner.current);
        }

        /**
         * Clears the current span first, so keyOut is then set from an emptied span.
         */
        final void refreshKey()
        {
            this.owner.current.clear();
            this.owner.keyOut.setFrom(this.owner.current.copy());
        }

        private void copyFieldsTo(SlotRef target)
        {
            target.owner = this.owner;
        }

        private SlotRef duplicate()
        {
            SlotRef s = new SlotRef();
            copyFieldsTo(s);

            return s;
        }

        public final Object clone()
        {
            return duplicate();
        }

        public final boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof SlotRef))
            {
                return false;
            }

            return com.aspose.ms.System.ObjectUtil.areEqual(((SlotRef)o).owner, this.owner);
        }

        public final Object Clone()
        {
            return duplicate();
        }

        public final void CloneTo(Object o)
        {
            copyFieldsTo((SlotRef)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            Class cls = TokenTable.SlotRef.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.SlotRef.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }

    /**
     * Each method reads the value span of entries[index], so the index must point at a live entry;
     * after a reset it is -1 and the access throws ArrayIndexOutOfBoundsException.
     */
    static final class ValueRef extends Struct
    {
        private TokenTable owner;

        public ValueRef()
        {
        }

        ValueRef(TokenTable owner)
        {
            this.owner = owner;
        }

        /**
         * Returns what the owner's isAtEnd check reports for the value span.
         */
        final boolean hasKey()
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };

            return this.owner.isAtEnd(es0);
        }

        /**
         * Returns what the owner's isTextRun check reports for the value span.
         */
        final boolean hasValue()
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };

            return this.owner.isTextRun(es0);
        }

        /**
         * The segment starts at the value span's start offset in the owner's character buffer, and
         * its length is the length of the run the span starts in.
         */
        final CharSegment newRange()
        {
            return new CharSegment(this.owner.chars, this.owner.entries[this.owner.index].valueNode.startOffset,
                                   this.owner.runs[this.owner.entries[this.owner.index].valueNode.startRun].getLength());
        }

        /**
         * Reads up to count characters into buffer from offset, using the value span and the
         * table's shared value position, and returns the owner's count.
         */
        final int readChars(char[] buffer, int offset, int count)
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };
            Position[] ds1 = { this.owner.value };

            return this.owner.readChars(es0, ds1, buffer, offset, count);
        }

        /**
         * Sets the shared value position from a copy of the entry's value span, so later changes
         * to the span do not reach the position.
         */
        final void resetKey()
        {
            this.owner.value.setFrom(this.owner.entries[this.owner.index].valueNode.copy());
        }

        final void loadInto(CharSink sink)
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };
            this.owner.readInto(es0, sink);
            es0[0].copyTo(this.owner.entries[this.owner.index].valueNode);
        }

        final String readString(int maxLength)
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };

            return this.owner.readText(es0, maxLength);
        }

        final boolean matches(String key)
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };

            return this.owner.matchText(es0, key);
        }

        /**
         * Order matters: the skipped span is written back into the entry before resetKey, or the
         * value position would be rebuilt from the old span.
         */
        final void skip()
        {
            Span[] es0 = { this.owner.entries[this.owner.index].valueNode };
            this.owner.skipWhitespace(es0);
            es0[0].copyTo(this.owner.entries[this.owner.index].valueNode);
            resetKey();
        }

        private void copyFieldsTo(ValueRef target)
        {
            target.owner = this.owner;
        }

        private ValueRef duplicate()
        {
            ValueRef v = new ValueRef();
            copyFieldsTo(v);

            return v;
        }

        public final Object clone()
        {
            return duplicate();
        }

        public final boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof ValueRef))
            {
                return false;
            }

            return com.aspose.ms.System.ObjectUtil.areEqual(((ValueRef)o).owner, this.owner);
        }

        public final Object Clone()
        {
            return duplicate();
        }

        public final void CloneTo(Object o)
        {
            copyFieldsTo((ValueRef)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            Class cls = TokenTable.ValueRef.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.ValueRef.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }

    /**
     * Works on the key span of the entry at the table's current index.
     */
    static final class KeyRef extends Struct
    {
        private TokenTable owner;

        public KeyRef()
        {
        }

        KeyRef(TokenTable owner)
        {
            this.owner = owner;
        }

        final void loadInto(CharSink sink)
        {
            Span[] es0 = { this.owner.entries[this.owner.index].keyNode };
            this.owner.readInto(es0, sink);
            es0[0].copyTo(this.owner.entries[this.owner.index].keyNode);
        }

        /**
         * Empties the entry's key span, then sets the shared key position from that empty span.
         */
        final void refreshKey()
        {
            this.owner.entries[this.owner.index].keyNode.clear();
            this.owner.key.setFrom(this.owner.entries[this.owner.index].keyNode.copy());
        }

        private void copyFieldsTo(KeyRef target)
        {
            target.owner = this.owner;
        }

        private KeyRef duplicate()
        {
            KeyRef k = new KeyRef();
            copyFieldsTo(k);

            return k;
        }

        public final Object clone()
        {
            return duplicate();
        }

        public final boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof KeyRef))
            {
                return false;
            }

            return com.aspose.ms.System.ObjectUtil.areEqual(((KeyRef)o).owner, this.owner);
        }

        public final Object Clone()
        {
            return duplicate();
        }

        public final void CloneTo(Object o)
        {
            copyFieldsTo((KeyRef)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            Class cls = TokenTable.KeyRef.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.KeyRef.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }

    /**
     * Moves the table's shared index; duplicates and the iterator returned by getIterator all move
     * the same index.
     */
    static final class Cursor extends Struct
    {
        private TokenTable owner;

        public Cursor()
        {
        }

        Cursor(TokenTable owner)
        {
            this.owner = owner;
        }

        final int getCount()
        {
            return this.owner.count2;
        }

        /**
         * The accessor reads whatever entry the index points at when it is used, not the entry
         * current at creation.
         */
        final TokenAccessor toAccessor()
        {
            return new TokenAccessor(this.owner);
        }

        /**
         * There is no bounds check, and the index is set before the array access, so an
         * out-of-range position throws and leaves the index changed.
         */
        final TokenAccessor seek(int position)
        {
            this.owner.index = position;
            this.owner.key.setFrom(this.owner.entries[position].keyNode.copy());
            this.owner.value.setFrom(this.owner.entries[position].valueNode.copy());

            return new TokenAccessor(this.owner);
        }

        /**
         * Example with count2 = 2 after reset: -1 becomes 0 and entry 0 loads (true), then 1
         * (true), then 2 equals count2 and nothing loads (false); later calls stay at 2 and keep
         * returning false.
         */
        final boolean moveNext()
        {
            if (this.owner.index != this.owner.count2)
            {
                this.owner.index += 1;
                // This second check keeps the step that reaches count2 from reading
                // entries[count2].
                if (this.owner.index != this.owner.count2)
                {
                    this.owner.key.setFrom(this.owner.entries[this.owner.index].keyNode.copy());
                    this.owner.value.setFrom(this.owner.entries[this.owner.index].valueNode.copy());
                }
            }

            if (this.owner.index != this.owner.count2)
            {
                return true;
            }

            return false;
        }

        /**
         * Must run before the first moveNext; the index field starts at 0, so without a reset the
         * first step would skip entry 0.
         */
        final void reset()
        {
            this.owner.index = -1;
        }

        final Cursor getIterator()
        {
            return this;
        }

        /**
         * Linear search using OpCode.equals over the first count2 entries; the first match wins,
         * and a miss leaves the index and positions unchanged.
         */
        final boolean find(OpCode key)
        {
            for (int i = 0; i < this.owner.count2; i++)
            {
                if (this.owner.entries[i].key.equals(key))
                {
                    this.owner.index = i;
                    this.owner.key.setFrom(this.owner.entries[i].keyNode.copy());
                    this.owner.value.setFrom(this.owner.entries[i].valueNode.copy());

                    return true;
                }
            }

            return false;
        }

        private void copyFieldsTo(Cursor target)
        {
            target.owner = this.owner;
        }

        /**
         * The new cursor shares the owner, so moving either cursor moves the other.
         */
        public final Cursor duplicate()
        {
            Cursor c = new Cursor();
            copyFieldsTo(c);

            return c;
        }

        public final Object clone()
        {
            return duplicate();
        }

        public final boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof Cursor))
            {
                return false;
            }

            return com.aspose.ms.System.ObjectUtil.areEqual(((Cursor)o).owner, this.owner);
        }

        public final Object Clone()
        {
            return duplicate();
        }

        public final void CloneTo(Object o)
        {
            copyFieldsTo((Cursor)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            Class cls = TokenTable.Cursor.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.Cursor.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }

    /**
     * One table slot: an opcode key, a tag, two flag fields and the spans of its key and value
     * text.
     */
    static class Entry extends Struct
    {
        OpCode key = new OpCode();
        byte tag;
        short flags;
        short extraFlags;
        Span keyNode = new Span();
        Span valueNode = new Span();

        public Entry()
        {
        }

        /**
         * Needs bits 8 and 16 together: flags = 24 gives true, flags = 8 gives 8 and false.
         */
        final boolean isFlag18Set()
        {
            if ((short)(flags & 24) == 24)
            {
                return true;
            }

            return false;
        }

        /**
         * Needs bits 16 and 32 together: flags = 48 gives true, flags = 16 gives false.
         */
        final boolean isFlag30Set()
        {
            if ((short)(flags & 48) == 48)
            {
                return true;
            }

            return false;
        }

        final boolean isFlag6Set()
        {
            if ((short)(extraFlags & 6) == 6)
            {
                return true;
            }

            return false;
        }

        /**
         * Masks bits 8, 16 and 32; flags = 127 gives 56, flags = 71 gives 0.
         */
        final short getKindBits()
        {
            return (short)(flags & 56);
        }

        final short getExtra()
        {
            return extraFlags;
        }

        final void setExtra(short extra)
        {
            extraFlags = extra;
        }

        final boolean isFlag40Set()
        {
            if ((short)(flags & 64) == 64)
            {
                return true;
            }

            return false;
        }

        final void setFlag40(boolean value)
        {
            // Setting ORs in 64; clearing ANDs with 191, which also drops every bit above 128, so
            // flags = 200 becomes 136 and flags = 320 becomes 0.
            flags = value ? (short)(flags | 64) : (short)(flags & (short)(191 & 0xFFFF));
        }

        // Keeps only the low seven flag bits; the argument is not used.
        final void clearHighBit(boolean ignored)
        {
            // For example flags = 200 becomes 72, losing bit 128.
            flags &= 127;
        }

        /**
         * The key reference is shared with the target, while both spans are copied into the
         * target's own span objects.
         */
        public final void copyFieldsTo(Entry e1)
        {
            e1.key = key;
            e1.tag = tag;
            e1.flags = flags;
            e1.extraFlags = extraFlags;
            keyNode.copyTo(e1.keyNode);
            valueNode.copyTo(e1.valueNode);
        }

        private Entry duplicate()
        {
            Entry e1 = new Entry();
            copyFieldsTo(e1);

            return e1;
        }

        public Object clone()
        {
            return duplicate();
        }

        public boolean equals(Object o)
        {
            assert (o != null);

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }

            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof Entry))
            {
                return false;
            }

            Entry e1 = (Entry)o;
            Entry e2 = this;

            // Keys are compared by reference here, unlike Cursor.find, which uses OpCode.equals;
            // the spans are compared through areEqual.
            if (e1.key == e2.key && e1.tag == e2.tag && e1.flags == e2.flags && e1.extraFlags == e2.extraFlags &&
                com.aspose.ms.System.ObjectUtil.areEqual(e1.keyNode, e2.keyNode) &&
                com.aspose.ms.System.ObjectUtil.areEqual(e1.valueNode, e2.valueNode))
            {
                return true;
            }

            return false;
        }

        public Object Clone()
        {
            return duplicate();
        }

        public void CloneTo(Object o)
        {
            copyFieldsTo((Entry)o);
        }

        private static boolean assertionsDisabled;
        static Class tokenTableClass;

        static
        {
            Class cls = TokenTable.Entry.tokenTableClass;
            if (cls == null)
            {
                cls = TokenTable.Entry.tokenTableClass = new TokenTable[0].getClass().getComponentType();
            }
            assertionsDisabled = !cls.desiredAssertionStatus();
        }
    }
}

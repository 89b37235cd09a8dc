/*
 * Collects attribute entries grouped by level and exports them as one key-sorted array plus a flag
 * set and a key set. Each level gets a Column, and columns are kept in ascending level order;
 * putValue, loadBlock and loadRows find the level's column through reset, then putEntry keeps each
 * key in at most one column, where the lower level wins. loadBlock and loadRows report numeric
 * values to the shared TextRunBuffer with openPair, and closePair is called when such a value is
 * replaced or removed. exportState writes the merged result into its arguments and then clears the
 * collector, keeping the Column objects for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class AttributeCollector extends Struct
{

    /**
     * Supplies chunks to loadBlock and receives the openPair and closePair calls for numeric
     * values.
     */
    TextRunBuffer store;
    /**
     * Union of the keys stored as cells in any column, tested before the slower findEntry search;
     * bits are cleared only by clear().
     */
    KeyBitSet bits2 = new KeyBitSet();

    /**
     * One level's attributes: cells sorted by the low 16 bits of their keys, plus flags for keys
     * that never become cells.
     */
    private static class Column
    {
        /**
         * Number of cells in use, counted from the front of cells.
         */
        int size;
        /**
         * Flags for keys accepted by TwoBitFlags.isValidIndex; putEntry stores those keys here
         * instead of in cells.
         */
        TwoBitFlags keyList = new TwoBitFlags();
        /**
         * Fixed capacity of 0x32 entries; insertEntry and removeEntry write into the existing
         * elements through set and copyTo.
         */
        final AttributeEntry[] cells;
        /**
         * Position just after the last findEntry hit in this column, used as the starting guess
         * for the next search.
         */
        int cursor;
        KeyBitSet bits = new KeyBitSet();
        /**
         * Level of this column; the columns array stays sorted ascending by it.
         */
        int key;

        Column(int key)
        {
            this.key = key;
            cells = (AttributeEntry[]) Array.unboxing(Array.createInstance(TypeCast.toType(AttributeEntry.class), 0x32));
        }

        /**
         * Recycles the column for a new level; old cells are left in place because size 0 marks
         * them unused.
         */
        final void reset(int value)
        {
            key = value;
            keyList.clear();
            bits.reset();
            size = 0;
            cursor = 0;
        }
    }

    /**
     * Only the first columnCount slots are live; later slots may hold Column objects kept from
     * before clear for reuse.
     */
    private AttributeCollector.Column[] columns;
    private int columnCount;
    /**
     * Index returned by the previous reset call, or -1 after clear.
     */
    private int lastColumn;
    /**
     * Total cells across all live columns; exportState sizes its output array from it.
     */
    private int entryCount;

    public AttributeCollector()
    {
    }

    AttributeCollector(TextRunBuffer store)
    {
        this.store = store;
        bits2 = new KeyBitSet();

        columns = null;
        columnCount = 0;
        lastColumn = -1;
        entryCount = 0;

    }

    /**
     * Keeps the columns array and its Column objects so prepareSlot can recycle them; lastColumn
     * -1 makes the next reset start a new column at index 0.
     */
    final void clear()
    {
        bits2.reset();
        columnCount = 0;
        lastColumn = -1;
        entryCount = 0;
    }

    /**
     * Allocates 4 columns on first use and doubles the array when slot equals its length, so a
     * slot equal to columnCount is always in range.
     */
    private void prepareSlot(int slot, int key)
    {
        if (columns == null)
        {
            columns = new AttributeCollector.Column[4];
        }
        else if (slot == columns.length)
        {
            AttributeCollector.Column[] grown = new AttributeCollector.Column[columns.length * 2];
            Array.copy(Array.boxing(columns), 0, Array.boxing(grown), 0, columns.length);
            columns = grown;
        }

        if (columns[slot] == null)
        {
            columns[slot] = new AttributeCollector.Column(key);
        }
        else
        {
            columns[slot].reset(key);
        }
    }

    // Returns the column for the key, creating it at its place in key order when missing.
    private int reset(int key)
    {
        // Fast path: when the cached column has the same level, no search or insertion is done.
        int index = lastColumn;
        if (index == -1)
        {
            index = columnCount++;
            prepareSlot(index, key);
        }
        else if (columns[index].key != key)
        {
            // Scans back past columns whose level is at least key, so after ++index it points at
            // the first column with level >= key. Example: levels [1,5] and key 3 stop at index 0,
            // making index 1.
            for (index = columnCount - 1; index >= 0 && columns[index].key >= key; --index)
            {
                ;
            }

            ++index;
            if (index == columnCount || columns[index].key != key)
            {
                // The new column is built in the spare end slot and rotated into place by shifting
                // later columns right; [1,5] with key 3 becomes [1,3,5].
                prepareSlot(columnCount, key);
                if (index < columnCount)
                {
                    AttributeCollector.Column moved = columns[columnCount];

                    for (int j = columnCount - 1; j >= index; --j)
                    {
                        columns[j + 1] = columns[j];
                    }

                    columns[index] = moved;
                }

                ++columnCount;
            }
        }

        lastColumn = index;
        return index;
    }

    /**
     * Insertion-sort step on the low 16 bits of the keys: larger keys move one cell right.
     * Example: keys [3,7] with new key 5 copy 7 to cell 2 and write 5 into cell 1; the key is then
     * recorded in both bit sets and counted.
     */
    private void insertEntry(int column, int key, UnitLength value)
    {
        int position;
        for (position = columns[column].size - 1; position >= 0 && (columns[column].cells[position].getKey() & 0xFFFF) > (key & 0xFFFF); --position)
        {
            columns[column].cells[position].copyTo(columns[column].cells[position + 1]);
        }

        AttributeCollector.Column target = columns[column];
        ++target.size;
        columns[column].cells[position + 1].set(key, value.cloneValue());
        columns[column].bits.setBit(key);
        bits2.setBit(key);
        ++entryCount;
    }

    /**
     * Numeric values get a closePair call to balance the openPair made when they were loaded;
     * later cells then shift left over the removed one.
     */
    private void removeEntry(int column, int position)
    {
        columns[column].bits.clearBit(columns[column].cells[position].getKey());
        if (columns[column].cells[position].getValue().isNumeric())
        {
            store.closePair(columns[column].cells[position].getValue().cloneValue());
        }

        AttributeCollector.Column target = columns[column];
        --target.size;

        for (int i = position; i < columns[column].size; ++i)
        {
            columns[column].cells[i + 1].copyTo(columns[column].cells[i]);
        }

        --entryCount;
    }

    // On success column[0] and position[0] locate the entry for the key.
    private boolean findEntry(int key, int[] column, int[] position)
    {
        // Columns are searched in ascending level order, so the lowest level holding the key is
        // found; each column's bit set skips columns without it.
        for (column[0] = 0; column[0] < columnCount; ++column[0])
        {
            if (columns[column[0]].bits.isSet(key))
            {
                int start = 0;
                int size = columns[column[0]].size;
                AttributeEntry[] cells = columns[column[0]].cells;
                // A hit at the cursor costs one compare, and a smaller key there lets the scan
                // start after it, so ascending lookups as in exportState walk each column roughly
                // once.
                position[0] = columns[column[0]].cursor;
                if (position[0] < size)
                {
                    if ((cells[position[0]].getKey() & 0xFFFF) == (key & 0xFFFF))
                    {
                        ++columns[column[0]].cursor;
                        return true;
                    }

                    if ((cells[position[0]].getKey() & 0xFFFF) < (key & 0xFFFF))
                    {
                        start = position[0] + 1;
                    }
                }

                for (position[0] = start; position[0] < size; ++position[0])
                {
                    if ((cells[position[0]].getKey() & 0xFFFF) == (key & 0xFFFF))
                    {
                        columns[column[0]].cursor = position[0] + 1;
                        return true;
                    }

                    // Cells are sorted, so passing a larger key means this column lacks the key.
                    if ((cells[position[0]].getKey() & 0xFFFF) > (key & 0xFFFF))
                    {
                        break;
                    }
                }
            }
        }

        // On failure column[0] is left at columnCount.
        position[0] = -1;
        return false;
    }

    private void putEntry(int column, int key, UnitLength value)
    {
        // Keys accepted by isValidIndex are kept only as flags in the column's keyList.
        if (TwoBitFlags.isValidIndex(key))
        {
            columns[column].keyList.setFlag(key, value.toFlag());
        }
        else
        {
            int[] foundColumn = new int[]{0};
            int[] foundPosition = new int[]{0};
            boolean found = bits2.isSet(key) && findEntry(key, foundColumn, foundPosition);
            int otherColumn = foundColumn[0];
            int position = foundPosition[0];
            if (found)
            {
                // A lower-level column already holds the key, so the new value is dropped.
                if (otherColumn < column)
                {
                    return;
                }

                if (otherColumn == column)
                {
                    // A replaced numeric value is closed in the store first. Two isCentimeters
                    // values are added instead: a stored 2 and a new 3 leave an amount of 5.
                    if (columns[column].cells[position].getValue().isNumeric())
                    {
                        store.closePair(columns[column].cells[position].getValue().cloneValue());
                    }
                    else if (columns[column].cells[position].getValue().isCentimeters() && value.isCentimeters())
                    {
                        value = new UnitLength((byte)16, columns[column].cells[position].getValue().getAmount() + value.getAmount());
                    }

                    columns[column].cells[position].setValue(value.cloneValue());
                    return;
                }

                // Found at a higher level: the entry moves from there into this column.
                removeEntry(otherColumn, position);
            }

            insertEntry(column, key, value.cloneValue());
        }
    }

    final void putValue(int level, int key, UnitLength value)
    {
        int column = reset(level);
        putEntry(column, key, value.cloneValue());
    }

    /**
     * Merges the chunk's flags into the level's column, then stores each entry; numeric values are
     * opened before putEntry, which may close them again. Null entries contribute only the flags.
     */
    final void loadBlock(int level, int chunkIndex)
    {
        int column = reset(level);
        ChunkHandle chunk = store.chunkAt(chunkIndex).getHandle();
        columns[column].keyList.merge(chunk.getFlags().copy());
        AttributeEntry[] entries = chunk.getEntries();
        if (entries == null)
        {
            return;
        }

        for (AttributeEntry entry : entries)
        {
            if (entry.getValue().isNumeric())
            {
                store.openPair(entry.getValue().cloneValue());
            }

            putEntry(column, entry.getKey(), entry.getValue().cloneValue());
        }

    }

    /**
     * Same as loadBlock for caller-supplied flags and entries, each entry copied through
     * cloneEntry before use.
     */
    final void loadRows(int level, TwoBitFlags flags, AttributeEntry[] entries)
    {
        int column = reset(level);
        columns[column].keyList.merge(flags.copy());
        if (entries != null)
        {
            for (int i = 0; i < entries.length; ++i)
            {
                AttributeEntry entry = entries[i].cloneEntry();
                if (entry.getValue().isNumeric())
                {
                    store.openPair(entry.getValue().cloneValue());
                }

                putEntry(column, entry.getKey(), entry.getValue().cloneValue());
            }

        }
    }

    /**
     * Results return through one-element arrays: flags[0] becomes a new union of every column's
     * keyList, mask[0] must already hold a KeyBitSet and receives bits2, and entries[0] gets every
     * cell sorted by key, or null when entryCount is 0.
     */
    final void exportState(AttributeEntry[][] entries, TwoBitFlags[] flags, KeyBitSet[] mask)
    {
        flags[0] = new TwoBitFlags();
        bits2.copyTo(mask[0]);

        for (int i = 0; i < columnCount; ++i)
        {
            flags[0].merge(columns[i].keyList.copy());
        }

        if (entryCount != 0)
        {
            entries[0] = (AttributeEntry[]) Array.unboxing(Array.createInstance(TypeCast.toType(AttributeEntry.class), entryCount));
            // With one column, all entryCount cells are in it and already sorted.
            if (columnCount == 1)
            {
                Array.copy(Array.boxing(columns[0].cells), 0, Array.boxing(entries[0]), 0, entryCount);
            }
            else
            {
                if (columnCount == 2)
                {
                    // Both columns are sorted by key; merge them into the output.
                    AttributeEntry[] first = columns[0].cells;
                    AttributeEntry[] second = columns[1].cells;
                    int i = 0;
                    int j = 0;
                    int firstSize = columns[0].size;
                    int secondSize = columns[1].size;
                    int outIndex = 0;

                    while (i < firstSize)
                    {
                        // Standard two-way merge; for example [2,9] and [5] produce 2, 5, 9.
                        if (j != secondSize && (first[i].getKey() & 0xFFFF) > (second[j].getKey() & 0xFFFF))
                        {
                            second[j++].copyTo(entries[0][outIndex++]);
                        }
                        else
                        {
                            first[i++].copyTo(entries[0][outIndex++]);
                        }
                    }

                    while (j < secondSize)
                    {
                        second[j++].copyTo(entries[0][outIndex++]);
                    }

                    clear();
                    return;
                }

                // Three or more columns: key is bumped before use, so keys 17 through 51 are tried
                // in order and only those present in bits2 are looked up.
                int key = 16;
                int outIndex = 0;
                int[] foundColumn = new int[]{0};
                int[] foundPosition = new int[]{0};

                // Walk the keys in ascending order and gather each stored entry.
                while ((key & 0xFFFF) < 0x33)
                {
                    key = (key & 0xFFFF) + 1;
                    boolean found = bits2.isSet(key) && findEntry(key, foundColumn, foundPosition);
                    int column = foundColumn[0];
                    int position = foundPosition[0];
                    if (found)
                    {
                        columns[column].cells[position].copyTo(entries[0][outIndex++]);
                    }
                }
            }
        }
        else
        {
            entries[0] = null;
        }

        clear();
    }

    /**
     * The columns array is shared with other rather than copied, while bits2 is copied into
     * other's existing set.
     */
    public void copyTo(AttributeCollector other)
    {
        other.store = this.store;
        bits2.copyTo(other.bits2);
        other.columns = this.columns;
        other.columnCount = this.columnCount;
        other.lastColumn = this.lastColumn;
        other.entryCount = this.entryCount;
    }

    public AttributeCollector duplicate()
    {
        AttributeCollector copy = new AttributeCollector();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean equalsState(AttributeCollector other)
    {
        return ObjectComparer.areEqual(other.store, store) && ObjectComparer.areEqual(other.bits2, bits2) && ObjectComparer.areEqual(other.columns, columns) && other.columnCount == columnCount && other.lastColumn == lastColumn && other.entryCount == entryCount;
    }

    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        int withLast = 31 * result + lastColumn;
        int withColumns = 31 * withLast + Arrays.hashCode(columns);
        int withCount = 31 * withColumns + entryCount;
        int withBits = 31 * withCount + (bits2 == null ? 0 : bits2.hashCode());
        int withStore = 31 * withBits + (store == null ? 0 : store.hashCode());
        return 31 * withStore + columnCount;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }
        else if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }
        else
        {
            return !(obj instanceof AttributeCollector) ? false : equalsState((AttributeCollector)obj);
        }
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((AttributeCollector)target);
    }
}

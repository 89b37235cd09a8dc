/*
 * Decodes an LZW code stream into caller buffers one buffer at a time, with codes supplied by the
 * subclass's readCode. The first decode call must see a clear code, which builds the string table.
 * Later calls first finish any string that did not fit in the previous buffer, then keep decoding.
 * Each table entry stores a suffix and a backward offset to its prefix, and expandCode walks that
 * chain to write a string right to left. prevCode, entryCount and the pending string persist
 * between calls.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.Options;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public abstract class LzwDecoderBase extends LzwCodeTable
{
    private boolean atStart = true;
    /**
     * pendingCount and pendingIndex describe the trailing bytes of entry pendingIndex's string
     * that are still owed to the next buffer.
     */
    private int pendingCount;
    private int pendingIndex;
    private int entryCount;
    /**
     * Holds either a literal byte value below tableOffset or tableOffset plus a table index; -1
     * means no previous code since the last clear.
     */
    private int prevCode;
    private LzwTableEntry[] table;
    private int tableOffset;

    protected LzwDecoderBase(int codeBits, int mode)
    {
        super(codeBits, mode);
    }

    public void reset()
    {
    }

    private static LzwTableEntry[] createTable(int length)
    {
        LzwTableEntry[] arr = new LzwTableEntry[length];
        for (int i = 0; i < length; i++)
        {
            arr[i] = new LzwTableEntry();
        }
        return arr;
    }

    /**
     * Returns flag true on success, with level as the number of bytes written, or flag false with
     * the error text in name; hasError true means no error.
     */
    public Options decode(byte[] buffer, int count)
    {
        String error = null;
        boolean hasError = true;
        int idx = 0;

        if (this.atStart)
        {
            Options cres = this.readToken().copy();
            if (!cres.flag)
            {
                hasError = false;
                error = cres.name;
            }
            else
            {
                int initialCode = cres.level;
                if (initialCode == this.getClearCode())
                {
                    this.resetCodeBits();

                    // One entry for every code from the first free code up to 4095.
                    table = createTable(4096 - this.getFirstFreeCode());

                    entryCount = 0;
                    prevCode = -1;
                    tableOffset = 1 << this.getCodeSize();
                }
                else if (initialCode == this.getEndCode())
                {
                    // An end code as the very first code yields zero bytes.
                    count = 0;
                }
                else
                {
                    hasError = false;
                    error = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
                }
            }

            atStart = false;
        }
        else
        {
            int[] idxBoxed = new int[]{idx};
            drainPending(buffer, idxBoxed, count);
            idx = idxBoxed[0];
        }

        if (hasError)
        {
            while (idx < count)
            {
                // Check if code bits should be increased
                if (entryCount >= this.getCodeMask())
                {
                    this.incrementCodeBits();
                }

                Options tres = this.readCode().copy();
                if (!tres.flag)
                {
                    hasError = false;
                    error = tres.name;
                    break;
                }

                int token = tres.level;
                if (token == this.getClearCode())
                {
                    // The table array is kept after a clear, and new entries overwrite it from
                    // index zero.
                    this.resetCodeBits();
                    prevCode = -1;
                    entryCount = 0;
                }
                else
                {
                    if (token == this.getEndCode())
                    {
                        break;
                    }
                    else if (token < this.getClearCode())
                    {
                        byte tokenByte = (byte)token;
                        buffer[idx++] = tokenByte;
                        final int[] entryCountBoxed = new int[]{entryCount};
                        addEntry(tokenByte, table, entryCountBoxed, prevCode, tableOffset);
                        entryCount = entryCountBoxed[0];
                        prevCode = token;
                    }
                    else
                    {
                        int entryTokenIndex = token - this.getFirstFreeCode(); // Index relative to the first free code

                        if (entryTokenIndex < entryCount)
                        {
                            final int[] idxBoxed = new int[]{idx};
                            byte firstChar = expandCode(entryTokenIndex, buffer, idxBoxed, count);
                            idx = idxBoxed[0];

                            final int[] entryCountBoxed = new int[]{entryCount};
                            addEntry(firstChar, table, entryCountBoxed, prevCode, tableOffset);
                            entryCount = entryCountBoxed[0];
                        }
                        else
                        {
                            entryTokenIndex = entryCount; // Code refers to the entry being added now
                            // The new entry is the previous string plus its own first byte: a
                            // table entry's firstChar, or the literal itself.
                            if (prevCode >= tableOffset)
                            {
                                LzwTableEntry entry = table[prevCode - tableOffset].copy();
                                final int[] entryCountBoxed = new int[]{entryCount};
                                addEntry(entry.firstChar, table, entryCountBoxed, prevCode, tableOffset);
                                entryCount = entryCountBoxed[0];
                            }
                            else if (prevCode >= 0)
                            {
                                final int[] entryCountBoxed = new int[]{entryCount};
                                addEntry((byte)prevCode, table, entryCountBoxed, prevCode, tableOffset);
                                entryCount = entryCountBoxed[0];
                            }
                            else
                            {
                                hasError = false;
                                error = "The first compressed code is incorrect. String table is not created yet.";
                                break;
                            }

                            final int[] idxBoxed = new int[]{idx};
                            expandCode(entryCount - 1, buffer, idxBoxed, count);
                            idx = idxBoxed[0];
                        }

                        // Stored as tableOffset plus the index so that later entries can chain to
                        // this string.
                        prevCode = tableOffset + entryTokenIndex;
                    }
                }
            }
        }

        Options res = new Options();
        res.flag = hasError;
        res.level = idx;
        res.name = error;
        return res;
    }

    protected Options readToken()
    {
        return this.readCode().copy();
    }

    protected abstract Options readCode();

    /**
     * Appends the previous string plus symbol, unless the table is full or prevCode is -1; in both
     * cases nothing is added. length counts the bytes before the suffix, so a literal prefix gives
     * 1. prefixOffset is the step back from the new index to the prefix entry; for a literal
     * prefix the step lands below zero and ends the walk. For example, entry 5 with literal 65
     * gets 71, and 5 − 71 = −66.
     */
    private static void addEntry(byte symbol, LzwTableEntry[] table, int[] entryCountBoxed, int prevCode, int tableOffset)
    {
        if (entryCountBoxed[0] < ArrayUtil2.wrap(table).length())
        {
            if (prevCode >= tableOffset)
            {
                int prevIndex = prevCode - tableOffset;
                LzwTableEntry prev = table[prevIndex].copy();
                LzwTableEntry entry = new LzwTableEntry();
                entry.suffix = symbol;
                entry.length = prev.length + 1;
                entry.prefixOffset = entryCountBoxed[0] - prevIndex;
                entry.firstChar = prev.firstChar;

                entry.copyTo(table[entryCountBoxed[0]++]);
            }
            else if (prevCode >= 0)
            {
                LzwTableEntry entry = new LzwTableEntry();
                entry.suffix = symbol;
                entry.prefixOffset = entryCountBoxed[0] + prevCode + 1;
                entry.length = 1;
                entry.firstChar = (byte)prevCode;

                entry.copyTo(table[entryCountBoxed[0]++]);
            }
        }
    }

    /**
     * Writes the owed tail of entry pendingIndex's string right to left at the front of the buffer
     * and leaves idxBoxed just past it. If more than count bytes are owed, the first loop skips
     * the surplus trailing bytes and cnt keeps them owed; the next call starts again from the
     * string's end. With 10 owed and count 4, it writes the first four and still owes six.
     */
    private void drainPending(byte[] buffer, int[] idxBoxed, int count)
    {
        if (pendingCount > 0)
        {
            LzwTableEntry entry = table[pendingIndex].copy();
            int cnt = 0;
            int bufferIndex = pendingIndex;

            while (pendingCount > count)
            {
                pendingCount--;
                bufferIndex -= entry.prefixOffset;
                cnt++;

                if (bufferIndex < 0)
                {
                    break;
                }
                else
                {
                    table[bufferIndex].copyTo(entry);
                }
            }

            idxBoxed[0] = pendingCount - 1;

            while (idxBoxed[0] >= 0)
            {
                buffer[idxBoxed[0]--] = entry.suffix;
                bufferIndex -= entry.prefixOffset;
                if (bufferIndex < 0)
                {
                    break;
                }
                else
                {
                    table[bufferIndex].copyTo(entry);
                }
            }

            idxBoxed[0] = pendingCount;
            pendingCount = cnt;
        }
    }

    /**
     * Writes the string of entry token, length+1 bytes, starting at idxBoxed, and returns its
     * first byte. It writes from the last byte backwards, following prefixOffset until the index
     * goes negative. The first byte is no suffix in the chain, so it is stored last from
     * firstChar. If the string would pass count, its tail is walked over unwritten and recorded as
     * pending: start 10, length 4 and count 12 write positions 10 and 11 and owe 3.
     */
    private byte expandCode(int token, byte[] buffer, int[] idxBoxed, int count)
    {
        LzwTableEntry entry = table[token].copy();
        int idx = idxBoxed[0] + entry.length;
        int cnt = entry.length + 1;
        int bufferIndex = token;

        if (idx >= count)
        {
            pendingCount = idx - count + 1;
            cnt -= pendingCount;
            this.pendingIndex = token;

            while (idx >= count)
            {
                idx--;
                bufferIndex -= entry.prefixOffset;

                if (bufferIndex < 0)
                {
                    break;
                }
                else
                {
                    table[bufferIndex].copyTo(entry);
                }
            }
        }
        else
        {
            pendingCount = 0;
            buffer[idx--] = entry.suffix;
            bufferIndex -= entry.prefixOffset;
        }

        while (bufferIndex >= 0)
        {
            table[bufferIndex].copyTo(entry);
            buffer[idx--] = entry.suffix;
            bufferIndex -= entry.prefixOffset;
        }

        buffer[idxBoxed[0]] = entry.firstChar;

        idxBoxed[0] += cnt;

        return entry.firstChar;
    }
}

/*
 * Turns LZW codes, read by subclasses through readBits, into bytes in caller-sized chunks. Each
 * dictionary entry stores its last byte, the string's first byte, its length minus one and a
 * backwards distance to its prefix entry. A string is therefore rebuilt right to left by following
 * those distances until the index turns negative. When a string doesn't fit before end,
 * expandEntry writes what fits and records the rest in pending and pendingPos. On the next decode
 * call, flushPending writes that rest at the start of the output.
 */
package com.aspose.email.internal.lzw;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.DecodeResult;

public abstract class LzwDecoderBase extends LzwBase {
    private DictionaryEntry[] dictionary;
    private int tableSize;
    private int previousCode;
    private int pending;
    private int pendingPos;
    /**
     * Equals 1 << minCodeSize; previousCode holds literals as their byte value and dictionary
     * codes as this plus the entry index.
     */
    private int initialEntries;
    private boolean firstRead = true;

    protected LzwDecoderBase(int minCodeSize, int earlyChange) {
        super(minCodeSize, earlyChange);
    }

    public void reset() {
    }

    private static DictionaryEntry[] createDictionary(int size) {
        DictionaryEntry[] dictionary = new DictionaryEntry[size];
        for (int i = 0; i < size; i++) {
            dictionary[i] = new DictionaryEntry();
        }
        return dictionary;
    }

    public DecodeResult decode(byte[] output, int end) {
        String errorMessage = null;
        boolean success = true;
        int value = 0;

        // The first code must be a clear code, which builds the dictionary; an initial end code
        // makes the call return zero bytes, and any other code is an error.
        if (this.firstRead) {
            DecodeResult firstCode = this.readCode().next();
            if (!firstCode.success) {
                errorMessage = firstCode.error;
                success = false;
            } else {
                int code = firstCode.value;
                if (code == this.clearCode()) {
                    this.resetCodeSize();
                    // Codes run up to 4095, so with first code 258 there are 3838 entries.
                    this.dictionary = createDictionary(4096-this.firstCode());
                    this.tableSize = 0;
                    this.previousCode = -1;
                    this.initialEntries = (1 << this.minCodeSize());
                } else if (code == this.endCode()) {
                    end = 0;
                } else {
                    errorMessage = LzwStrings.get("");
                    success = false;
                }
            }
            this.firstRead = false;
        }
        else {
            // one-element arrays carry an index in and out of the helpers
            int[] data = new int[]{value};
            this.flushPending(output, data, end);
            value = data[0];
        }

        while (success && value < end) {
            // The width grows before the next code is read, once the table holds maxCode entries
            // and a new code needs another bit.
            if (this.tableSize >= this.maxCode()) {
                this.growCodeSize();
            }

            DecodeResult bits = this.readBits().next();
            if (!bits.success) {
                success = false;
                errorMessage = bits.error;
                break;
            }

            int code = bits.value;
            if (code == this.clearCode()) {
                this.resetCodeSize();
                this.previousCode = -1;
                this.tableSize = 0;
                continue;
            }

            if (code == this.endCode()) {
                break;
            }

            // A literal outputs its byte and adds the previous string plus that byte; after a
            // clear code, previousCode is -1 and addEntry adds nothing.
            if (code < this.clearCode()) {
                byte first = Converter2.<Integer>toByte(code, 9);
                output[value++] = first;
                int[] data = new int[]{tableSize};
                addEntry(first, dictionary, data, previousCode, initialEntries);
                tableSize = data[0];
                previousCode = code;
            } else {
                int index = code - this.firstCode();
                if (index < this.tableSize) {
                    int[] data = new int[]{value};
                    byte first = this.expandEntry(index, output, data, end);
                    value = data[0];
                    data = new int[]{tableSize};
                    addEntry(first, dictionary, data, previousCode, initialEntries);
                    tableSize = data[0];
                } else {
                    // A code not yet in the table is taken as the previous string plus its own
                    // first byte, so that entry is added first and then expanded.
                    index = this.tableSize;
                    if (this.previousCode >= initialEntries) {
                        DictionaryEntry entry = this.dictionary[this.previousCode - initialEntries].copy();
                        int[] output1 = new int[]{tableSize};
                        addEntry(entry.first, dictionary, output1, previousCode, initialEntries);
                        tableSize = output1[0];
                    }
                    else if (previousCode >= 0){
                        int[] output1 = new int[]{tableSize};
                        addEntry(Converter2.<Integer>toByte(previousCode, 9), dictionary, output1, previousCode, initialEntries);
                        tableSize = output1[0];
                    } else{
                        success = false;
                        errorMessage = LzwStrings.get("");
                        break;
                    }

                    int[] output1 = new int[]{value};
                    expandEntry(tableSize - 1, output, output1, end);
                    value = output1[0];
                }
                // Stored as initialEntries + index, not as the code itself, which is firstCode +
                // index.
                previousCode = initialEntries + index;
            }
        }

        DecodeResult result = new DecodeResult();
        result.success = success;
        result.value = value;
        result.error = errorMessage;

        return result;
    }

    protected DecodeResult readCode() {
        DecodeResult result = this.readBits();
        return result.next();
    }

    protected abstract DecodeResult readBits();

    private void flushPending(byte[] output, int[] outputIndex, int end) {
        if (this.pending > 0) {
            DictionaryEntry code = dictionary[this.pendingPos].copy();

            int newPending = 0;
            int p = pendingPos;

            // If the new buffer is shorter than the pending bytes, entries that still don't fit
            // are skipped and counted into newPending.
            while (pending > end) {
                pending--;
                p -= code.offset;
                newPending++;
                if (p < 0) {
                    break;
                }
                dictionary[p].copyTo(code);
            }

            // Pending bytes are written from pending - 1 down to 0, so decode goes on at index
            // pending.
            outputIndex[0] = pending - 1;
            while (outputIndex[0] >= 0) {
                output[outputIndex[0]--] = code.last;
                p = p - code.offset;
                if (p < 0) {
                    break;
                }
                dictionary[p].copyTo(code);
            }

            outputIndex[0] = pending;
            pending = newPending;
        }
    }

    /**
     * Adds nothing when the dictionary is full or previousCode is negative. After a literal, the
     * offset previousCode + tableSize + 1 makes the walk from the new index land at -(previousCode
     * + 1) and stop, because the literal is already held as the first byte.
     */
    private static void addEntry(byte value, DictionaryEntry[] dictionary, int[] tableSize, int previousCode, int initialEntries) {
        if (tableSize[0] < dictionary.length) {
            DictionaryEntry entry;
            if (previousCode >= initialEntries) {
                int index = previousCode - initialEntries;
                DictionaryEntry prev = dictionary[index].copy();
                entry = new DictionaryEntry();
                entry.last = value;
                entry.length = prev.length + 1;
                entry.offset = tableSize[0] - index;
                entry.first = prev.first;

                entry.copyTo(dictionary[tableSize[0]++]);
            } else if (previousCode >= 0) {
                entry = new DictionaryEntry();
                entry.last = value;
                entry.offset = previousCode + tableSize[0] + 1;
                entry.length = 1;
                entry.first = Converter2.<Integer>toByte(previousCode, 9);

                entry.copyTo(dictionary[tableSize[0]++]);
            }
        }
    }

    /**
     * Example: targetIndex 8 with length 3 (four bytes) and end 10 gives pending 11 - 10 + 1 = 2;
     * the walk skips two entries, bytes go to 9 and then 8, and targetIndex moves to 10. The first
     * byte is returned.
     */
    private byte expandEntry(int src, byte[] output, int[] targetIndex, int end) {
        DictionaryEntry entry = this.dictionary[src].copy();
        int endPosition = targetIndex[0] + entry.length;
        int target = entry.length + 1;

        if (endPosition >= end) {
            pending = endPosition - end + 1;
            target -= pending;
            pendingPos = src;

            while (endPosition >= end) {
                endPosition--;
                src -= entry.offset;
                if (src < 0) {
                    break;
                }
                dictionary[src].copyTo(entry);
            }
        } else {
            pending = 0;
            output[endPosition--] = entry.last;
            src = src - entry.offset;
        }

        while (src >= 0) {
            dictionary[src].copyTo(entry);
            output[endPosition--] = entry.last;
            src = src - entry.offset;
        }

        output[targetIndex[0]] = entry.first;
        targetIndex[0] = targetIndex[0] + target;
        return entry.first;
    }
}

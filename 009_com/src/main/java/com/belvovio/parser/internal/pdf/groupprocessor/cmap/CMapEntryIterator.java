/*
 * Scans a CMap byte buffer for begin/end keyword pairs and yields each bfrange, bfchar, cidrange
 * or cidchar body as a BlockEntry with type 1, 2, 3 or 4 respectively. The object is its own
 * enumerable, enumerator and Java iterator, so getEnumerator, getLegacyEnumerator and iterator all
 * return the same instance and share one scan position. Callers must call hasNext to advance and
 * then next or getCurrent to read, because next does not move the scan. reset rewinds to the first
 * byte so the buffer can be walked again.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.cmap;

import com.belvovio.parser.internal.c.a.pd.internal.l66t.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.l89k.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericEnumerator;

import java.util.Iterator;

/**
 * One instance holds the state of a single pass over a single buffer, so two loops over the same
 * instance interleave rather than run independently.
 */
final class CMapEntryIterator implements IGenericEnumerable<BlockEntry>, IGenericEnumerator {
    /**
     * Stored by reference as given to the constructor, so later writes to the array by the caller
     * are seen by subsequent scans.
     */
    private byte[] buffer;
    /**
     * Index of the next byte hasNext inspects. Only reset moves it backwards, and after a match it
     * points just past the end keyword.
     */
    private int position;
    /**
     * Last entry found. It stays null until the first successful hasNext and is not cleared when
     * hasNext returns false.
     */
    private BlockEntry current;

    /**
     * A null buffer is accepted here, but the first hasNext then throws NullPointerException when
     * it reads buffer.length.
     */
    public CMapEntryIterator(byte[] buffer) {
        this.buffer = buffer;
        this.position = 0;
    }

    // IEnumerable.getEnumerator
    @Override
    public IGenericEnumerator<BlockEntry> getEnumerator() {
        // Returns this rather than a fresh enumerator, so every enumeration continues from
        // wherever the previous one stopped unless reset is called.
        return this;
    }

    // IEnumerator.Current
    public BlockEntry getCurrent() {
        return this.current;
    }

    private void setCurrent(BlockEntry value) {
        this.current = value;
    }

    // IEnumerator.Dispose
    @Override
    public void dispose() {
    }

    // IEnumerator.MoveNext: skips '%' comments and stops after the next
    // bfrange, bfchar, cidrange or cidchar block, keeping its body as the current entry
    @Override
    public boolean hasNext() {
        // Any byte that neither starts a comment nor begins a recognised begin keyword is skipped
        // one at a time by the shared increment at the bottom of this loop.
        while (this.position < buffer.length) {
            // The comment branch stops with position on the newline, or at the end of the buffer,
            // and the shared increment then steps over it, so a keyword inside a comment is never
            // matched.
            if (ValueConverter.castToInt32(buffer[this.position], 6) == '%') {
                while (++this.position < buffer.length &&
                        ValueConverter.castToInt32(buffer[this.position], 6) != '\n') ;
            } else if (this.position + 4 < buffer.length &&
                    ValueConverter.castToInt32(buffer[this.position], 6) == 'b' &&
                    ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'e' &&
                    ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'g' &&
                    ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'i' &&
                    ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'n') {
                // The sub-keyword must follow begin with no gap, as in beginbfrange. If none of
                // the four matches, position stays just past begin and the shared increment skips
                // one more byte.
                this.position += 5;
                if (this.position + 6 < buffer.length &&
                        ValueConverter.castToInt32(buffer[this.position], 6) == 'b' &&
                        ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'f' &&
                        ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'r' &&
                        ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'a' &&
                        ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'n' &&
                        ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'g' &&
                        ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'e') {
                    this.position += 7;
                    // start marks the first byte after beginbfrange, which is usually the
                    // whitespace before the first entry.
                    int start = this.position;
                    while (this.position < buffer.length) {
                        // Only endbfrange closes this block; the body is not checked for comments
                        // or other keywords, and each bound check requires the whole end keyword
                        // to fit inside the buffer.
                        if (this.position + 9 < buffer.length &&
                                ValueConverter.castToInt32(buffer[this.position], 6) == 'e' &&
                                ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'b' &&
                                ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'f' &&
                                ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'r' &&
                                ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'a' &&
                                ValueConverter.castToInt32(buffer[this.position + 7], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 8], 6) == 'g' &&
                                ValueConverter.castToInt32(buffer[this.position + 9], 6) == 'e') {
                            // end excludes the single byte just before the end keyword. Example:
                            // with beginbfrange at index 0, start is 12; for a body of newline,
                            // <00><01><20>, newline (14 bytes), endbfrange sits at 26, end is 25,
                            // and indices 12 to 24 are copied, so the leading newline is kept and
                            // the trailing one dropped.
                            int end = this.position - 1;
                            // Math.max covers endbfrange directly following beginbfrange: end is
                            // then start - 1, the length clamps to 0 and the copy loop does not
                            // run.
                            int packet_length = Math.max(0, end - start);
                            BlockEntry entry = new BlockEntry();
                            entry.type = 1;
                            byte[] packet_data = new byte[packet_length];
                            // start is a local, so advancing it here leaves the scan position
                            // untouched.
                            for (int j = 0; start < end; start++, j++) {
                                packet_data[j] = buffer[start];
                            }
                            // Steps over the ten bytes of endbfrange so the next hasNext call
                            // resumes after this block.
                            this.position += 10;
                            entry.data = packet_data;
                            setCurrent(entry);
                            return true;
                        }
                        // If endbfrange never appears, this loop runs to the end of the buffer,
                        // the shared increment pushes position past it, and hasNext returns false
                        // without producing an entry.
                        this.position++;
                    }
                } else if (this.position + 5 < buffer.length &&
                        ValueConverter.castToInt32(buffer[this.position], 6) == 'b' &&
                        ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'f' &&
                        ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'c' &&
                        ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'h' &&
                        ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'a' &&
                        ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'r') {
                    // Same scheme as bfrange, using the nine-byte endbfchar terminator and type 2.
                    this.position += 6;
                    int start = this.position;

                    while (this.position < buffer.length) {
                        if (this.position + 8 < buffer.length &&
                                ValueConverter.castToInt32(buffer[this.position], 6) == 'e' &&
                                ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'b' &&
                                ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'f' &&
                                ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'c' &&
                                ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'h' &&
                                ValueConverter.castToInt32(buffer[this.position + 7], 6) == 'a' &&
                                ValueConverter.castToInt32(buffer[this.position + 8], 6) == 'r') {
                            int end = this.position - 1;
                            int packet_length = Math.max(0, end - start);
                            BlockEntry entry = new BlockEntry();
                            entry.type = 2;
                            byte[] packet_data = new byte[packet_length];
                            for (int j = 0; start < end; start++, j++) {
                                packet_data[j] = buffer[start];
                            }
                            this.position += 9;
                            entry.data = packet_data;
                            setCurrent(entry);
                            return true;
                        }
                        this.position++;
                    }
                } else if (this.position + 7 < buffer.length &&
                        ValueConverter.castToInt32(buffer[this.position], 6) == 'c' &&
                        ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'i' &&
                        ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                        ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'r' &&
                        ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'a' &&
                        ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'n' &&
                        ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'g' &&
                        ValueConverter.castToInt32(buffer[this.position + 7], 6) == 'e') {
                    // cidrange bodies follow the same scheme with the eleven-byte endcidrange
                    // terminator and type 3.
                    this.position += 8;
                    int start = this.position;

                    while (this.position < buffer.length) {
                        if (this.position + 10 < buffer.length &&
                                ValueConverter.castToInt32(buffer[this.position], 6) == 'e' &&
                                ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'c' &&
                                ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'i' &&
                                ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'r' &&
                                ValueConverter.castToInt32(buffer[this.position + 7], 6) == 'a' &&
                                ValueConverter.castToInt32(buffer[this.position + 8], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 9], 6) == 'g' &&
                                ValueConverter.castToInt32(buffer[this.position + 10], 6) == 'e') {
                            int end = this.position - 1;
                            int packet_length = Math.max(0, end - start);
                            BlockEntry entry = new BlockEntry();
                            entry.type = 3;
                            byte[] packet_data = new byte[packet_length];
                            for (int j = 0; start < end; start++, j++) {
                                packet_data[j] = buffer[start];
                            }
                            this.position += 11;
                            entry.data = packet_data;
                            setCurrent(entry);
                            return true;
                        }
                        this.position++;
                    }
                } else if (this.position + 6 < buffer.length &&
                        ValueConverter.castToInt32(buffer[this.position], 6) == 'c' &&
                        ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'i' &&
                        ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                        ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'c' &&
                        ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'h' &&
                        ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'a' &&
                        ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'r') {
                    // cidchar bodies follow the same scheme with the ten-byte endcidchar
                    // terminator and type 4.
                    this.position += 7;
                    int start = this.position;

                    while (this.position < buffer.length) {
                        if (this.position + 9 < buffer.length &&
                                ValueConverter.castToInt32(buffer[this.position], 6) == 'e' &&
                                ValueConverter.castToInt32(buffer[this.position + 1], 6) == 'n' &&
                                ValueConverter.castToInt32(buffer[this.position + 2], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 3], 6) == 'c' &&
                                ValueConverter.castToInt32(buffer[this.position + 4], 6) == 'i' &&
                                ValueConverter.castToInt32(buffer[this.position + 5], 6) == 'd' &&
                                ValueConverter.castToInt32(buffer[this.position + 6], 6) == 'c' &&
                                ValueConverter.castToInt32(buffer[this.position + 7], 6) == 'h' &&
                                ValueConverter.castToInt32(buffer[this.position + 8], 6) == 'a' &&
                                ValueConverter.castToInt32(buffer[this.position + 9], 6) == 'r') {
                            int end = this.position - 1;
                            int packet_length = Math.max(0, end - start);
                            BlockEntry entry = new BlockEntry();
                            entry.type = 4;
                            byte[] packet_data = new byte[packet_length];
                            for (int j = 0; start < end; start++, j++) {
                                packet_data[j] = buffer[start];
                            }
                            this.position += 10;
                            entry.data = packet_data;
                            setCurrent(entry);
                            return true;
                        }
                        this.position++;
                    }
                }
            }
            // Shared step: moves past a plain byte, past the newline left by the comment branch,
            // or one byte beyond an unmatched begin or an unterminated block.
            this.position++;
        }

        // Reached once the rest of the buffer holds no complete block; current still holds the
        // last entry found.
        return false;
    }

    // IEnumerator.Reset
    @Override
    public void reset() {
        // Only the scan position is rewound; current keeps the last entry until the next
        // successful hasNext.
        this.position = 0;
    }

    // Iterator.remove
    @Override
    public void remove() {
        // Entries cannot be removed through this iterator; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public FieldEnumerator getLegacyEnumerator() {
        // Returns the same object as getEnumerator, so legacy callers share the scan position too.
        return this.getEnumerator();
    }

    // Iterable.iterator
    @Override
    public Iterator iterator() {
        // Allows use in a for-each loop, but only one full pass per reset, because the iterator is
        // this instance and its position is not rewound.
        return this.getEnumerator();
    }

    // Iterator.next
    @Override
    public Object next() {
        // Does not advance the scan; it returns whatever hasNext last stored. Calling next twice
        // without hasNext yields the same entry, and calling hasNext twice skips one.
        return this.getCurrent();
    }
}

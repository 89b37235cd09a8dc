/*
 * Compresses bytes into LZW codes passed to the abstract emit, using a trie kept in one int array.
 * Each node owns a row of stride ints: slot 0 holds the node's code, and slot b+1 holds the
 * relative distance to the child for byte b, with zero meaning no child. reset must run before
 * encode. encode keeps current across calls so input can arrive in pieces, and flush emits the
 * code for the string still being matched.
 */
package com.aspose.email.internal.lzw;

import com.aspose.email.internal.imaging2.ArrayFactory;
import com.aspose.email.internal.stream.EncoderOutput;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class LzwEncoder extends LzwBase {

    private int nextCode = -1;
    private int clearValue;
    private int stride;
    private int[] table;
    private int tableEnd;
    private boolean started;
    private int current;
    private final EncoderOutput output;

    protected LzwEncoder(EncoderOutput output, int minCodeSize, int earlyChange) {
        super(minCodeSize, earlyChange);

        if (output == null) {
            throw new ArgumentNullException(LzwStrings.get(""));
        }

        this.output = output;
    }

    protected EncoderOutput getOutput() {
        return output;
    }

    public void reset() {
        this.setCodeSize(this.minCodeSize() + 1);
        this.clearValue = 1 << this.minCodeSize();
        this.stride = this.clearValue + 1;
        this.initTable();
        this.updateMaxCode();
        this.started = false;
    }

    public void flush(int base) {
        this.emit(this.table[this.current]);
    }

    public void encode(byte[] data, int count) {
        if (data == null) {
            throw new ArgumentNullException(LzwStrings.get(""));
        }

        // nextCode stays -1 until reset builds the table.
        if (this.nextCode == -1) {
            throw new IllegalArgumentException(LzwStrings.get(""));
        }

        if (count > 0) {
            int pos = 0;
            if (!this.started) {
                this.emit(this.clearCode());
                // The first byte only selects its literal row, so nothing is emitted for it yet.
                this.current = ((0xFF & data[pos++]) * stride);
                this.started = true;
            }

            for (; pos < count; pos++) {
                int value = 0xFF & data[pos];
                int lookup = this.current + value + 1;
                int code = this.table[lookup];
                if (code != 0) {
                    this.current = lookup + code;
                } else {
                    // The distance makes lookup + code land on the new row at tableEnd. Example
                    // with minCodeSize 8: the first new row starts at 256 * 257, gets code 258,
                    // and tableEnd moves to 257 * 257.
                    code = this.tableEnd - lookup;
                    this.table[lookup] = code;
                    this.table[this.tableEnd] = this.firstCode() + this.nextCode++;
                    this.tableEnd = (this.clearValue + this.nextCode) * this.stride;
                    this.emit(this.table[this.current]);
                    if (this.nextCode > this.maxCode()) {
                        this.growCodeSize();
                    }

                    // At 12 bits, once nextCode reaches maxCode (3838 for minCodeSize 8), a clear
                    // code is sent and the table starts over.
                    if (this.codeSize() == 12 && this.nextCode == this.maxCode()) {
                        this.emit(this.clearCode());
                        this.resetCodeSize();
                        this.initTable();
                    }

                    // Matching restarts from the byte that had no child.
                    this.current = value * stride;
                }
            }
        }
    }

    protected abstract void emit(int value);

    private void initTable() {
        if (this.table == null) {
            this.table = new int[4095 * stride];
        } else {
            ArrayFactory.fill(this.table, 0, this.table.length);
        }
        for (int c = 0; c < this.clearValue; ++c) {
            this.table[(stride * c)] = c;
        }

        this.nextCode = 0;
        this.tableEnd =  this.clearValue * this.stride;
    }
}

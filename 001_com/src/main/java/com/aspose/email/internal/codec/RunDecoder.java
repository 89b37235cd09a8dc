/*
 * Decodes one row of two-colour run data whose codes are relative to a reference row, given as run
 * lengths taken in pairs. The caller sets the reference with setRuns and then calls decode, which
 * reads mode codes from the bit reader and writes runs to the output window until filled reaches
 * size. position is the reference changing point at runIndex, and filled counts units written.
 * After every fail, filled is forced to size so the loop ends.
 */
package com.aspose.email.internal.codec;

// Decodes the runs of one row against a list of reference run lengths
class RunDecoder
        extends DecoderBase {
    private final int size;
    private int[] runLengths;
    private int position;
    private int runIndex;
    private int filled;

    public RunDecoder(com.aspose.email.internal.coding.LineWriter outputWindow, int size, com.aspose.email.internal.coding.BitReader bitReader, com.aspose.email.internal.imaging.ErrorHandling
    info) {
        super(bitReader, outputWindow, info);
        this.size = size;
    }

    /**
     * Must be called before decode for each row; resets every cursor to the start of the new
     * reference array.
     */
    public void setRuns(int[] runs) {
        this.runLengths = runs;
        this.position = 0;
        this.runIndex = 0;
        this.filled = 0;
    }

    public void decode() {
        com.aspose.email.internal.coding.CodeEntry[] entries = new com.aspose.email.internal.coding.CodeEntry[size * 2];
        int i = 0;

        // Without reference runs no mode can be resolved, so the row is abandoned.
        if (this.runLengths == null) {
            fail(MessageTable.get(""));
            this.filled = this.size;
            return;
        }

        while (this.filled < this.size) {
            // Looks ahead 7 bits, but consumes only the matched code's length, taken from the low
            // 8 bits of getLength.
            com.aspose.email.internal.coding.PeekResult lookahead = bitReader.peek(7, true).getResult();
            int nextbits = lookahead.bits;
            if (lookahead.status != 0) {
                fail(lookahead.message);
                this.filled = this.size;
                return;
            }

            com.aspose.email.internal.coding.CodeEntry entry =
                    com.aspose.email.internal.coding.CodeEntry.lookup(
                            com.aspose.email.internal.tables.CodeTables.modeCodes(),
                            nextbits);
            bitReader.skip(entry.getLength() & 0xFF);
            entries[i++] = entry;
            switch (entry.getMode())
            {
                // Moves the reference point past one pair and writes the gap without toggling
                // colour; position 0, runs {4, 6, ...} and filled 3 give position 10 and a run of
                // 7.
                case 1:
                    // Both runs of the pair must exist; break leaves the switch, and the forced
                    // filled ends the loop.
                    if (this.runIndex + 1 >= this.runLengths.length) {
                        fail(MessageTable.get(""));
                        this.filled = this.size;
                        break;
                    }

                    this.position += this.runLengths[this.runIndex++];
                    this.position += this.runLengths[this.runIndex++];

                    int noruns = this.position - this.filled;
                    this.outputWindow.writeRun(noruns);
                    this.filled += noruns;
                    break;
                // Reads two whole runs from the colour tables, the first in the current colour;
                // colour 0 peeks 12 bits, the other 13, swapped for the second run since scanEnd
                // toggles colour in between.
                case 2:
                    int nx = 13;
                    int nx1 = 12;

                    if (outputWindow.getColor() == 0) {
                        nx = 12;
                        nx1 = 13;
                    }

                    boolean scan1ok = scanEnd(nx);
                    boolean scan2ok = scan1ok && scanEnd(nx1);
                    if (scan1ok == false || scan2ok == false) {
                        break;
                    }

                    // update the run lengths
                    while (this.runIndex < this.runLengths.length - 1
                            && (this.position + this.runLengths[this.runIndex]) <= this.filled) {
                        this.position += this.runLengths[this.runIndex++];
                        this.position += this.runLengths[this.runIndex++];
                    }

                    break;
                case 3:
                    emitRun(0);
                    break;
                case 4:
                    emitRun(entry.getRunLength());
                    break;
                case 5:
                    emitRun(-entry.getRunLength());
                    break;
                // Fills what is left of the row in the current colour.
                case 12: {
                    int remainder = this.size - this.filled;
                    if (remainder > 0) {
                        this.outputWindow.writeRun(remainder);
                        this.filled += remainder;
                    }

                    break;
                }
                default:
                    fail(MessageTable.get(""));
                    this.filled = this.size;
                    break;
            }

        }
    }

    /**
     * Reads codes until one ends a run: modes 9 to 11 only add their length, while modes 7 and 8
     * add theirs, write the total, toggle colour and update filled. Returns false after a failed
     * peek or a mode 0 or 12 code.
     */
    private boolean scanEnd(int lengths) {
        int[] codes = com.aspose.email.internal.tables.CodeTables.whiteCodes();
        if (this.outputWindow.getColor() == 1) {
            codes = com.aspose.email.internal.tables.CodeTables.blackCodes();
        }

        int scanWeight = 0;
        boolean scanok = true;
        boolean completerun = false;

        while (completerun == false) {
            com.aspose.email.internal.coding.PeekResult lookahead = this.bitReader.peek(lengths, true).getResult();
            int nextbits = lookahead.bits;
            if (lookahead.status != 0 || nextbits <= 0) {
                this.fail(lookahead.message);
                this.filled = this.size;
                completerun = true;
                scanok = false;
                break;
            }

            com.aspose.email.internal.coding.CodeEntry entry = com.aspose.email.internal.coding.CodeEntry.lookup(codes, nextbits);
            this.bitReader.skip(entry.getLength() & 0xFF);
            int nbmodes = entry.getMode();
            switch (nbmodes) {
                case 9:
                case 10:
                case 11:
                    scanWeight += entry.getRunLength();
                    break;
                case 7:
                case 8: {
                    scanWeight += entry.getRunLength();
                    this.outputWindow.writeRun(scanWeight);
                    this.outputWindow.toggleColor();
                    this.filled += scanWeight;
                    completerun = true;
                    break;
                }
                case 0:
                case 12: {
                    this.fail(StringTable.get(""));
                    this.filled = this.size;
                    completerun = true;
                    scanok = false;
                    break;
                }
            }
        }

        return scanok;
    }

    /**
     * Ends the run at the reference changing point plus percent. Runs {10, 5, 20}, position 0,
     * runIndex 0, filled 0 and percent 2 give changing 10, a run of 12 and filled 12; position
     * becomes 10, runIndex 1, and the pair loop stops as 10 + 5 > 12.
     */
    private void emitRun(int percent) {
        int changing = this.position;
        if (this.runIndex < this.runLengths.length) {
            changing += this.runLengths[this.runIndex];
        }

        int endrun = 1;
        int scanbits = this.runIndex;
        // Past the row start, or for a target left of 0, looks further along the pairs until the
        // target lies beyond filled, using local indexes only.
        if (this.filled > 0 || (changing + percent) < 0) {
            while ((scanbits + endrun + 1) < this.runLengths.length
                    && (changing <= this.filled || (changing + percent) <= this.filled)) {
                changing += this.runLengths[scanbits + endrun++];
                changing += this.runLengths[scanbits + endrun++];
            }
        }

        int runsize = (changing + percent) - this.filled;
        // A run that does not move forward fails, except at the first reference run.
        if (runsize <= 0 && this.runIndex > 0) {
            this.fail(StringTable.get(""));
            this.filled = this.size;
            return;
        }

        this.outputWindow.writeRun(runsize);
        this.outputWindow.toggleColor();
        this.filled += runsize;

        // If the reference point is beyond the new end, it steps back one run instead of
        // advancing; at index 0 there is nothing to step back over.
        if (this.position > this.filled) {
            if (this.runIndex == 0) {
                this.fail(StringTable.get(""));
                this.filled = this.size;
                return;
            }

            this.position -= this.runLengths[--this.runIndex];
            return;
        }

        // update the run lengths
        if (this.runIndex < this.runLengths.length) {
            this.position += this.runLengths[this.runIndex++];
            while (this.position < this.size
                    && (this.runIndex < this.runLengths.length - 1)
                    && (this.position + this.runLengths[this.runIndex]) <= this.filled) {
                this.position += this.runLengths[this.runIndex++];
                this.position += this.runLengths[this.runIndex++];
            }
        }
    }
}

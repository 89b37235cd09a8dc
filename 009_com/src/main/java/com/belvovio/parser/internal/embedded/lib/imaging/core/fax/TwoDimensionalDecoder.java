/*
 * Decodes one row coded against a reference row, the two-dimensional scheme of Group 3 and Group 4
 * fax. The reference is an array of run lengths read in pairs; referencePos tracks the reference
 * pixel reached at changeIndex, while position tracks the coding row. Each mode code passes over
 * two reference changes, reads two explicit runs, or ends a run near the next reference change.
 * Every result is written as runs into the shared decode state. setChanges must be called before
 * decode for each row.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeEntry;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.CodeWord;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.embedded.lib.imaging.core.codetables.CodeTables;

class TwoDimensionalDecoder extends DecoderBase
{
    private final int scanLength;
    /**
     * Run lengths of the reference row; null makes decode fail.
     */
    private int[] changes;
    /**
     * Index of the next unread entry in changes.
     */
    private int changeIndex;
    /**
     * Reference pixel reached after the entries before changeIndex.
     */
    private int referencePos;
    /**
     * Pixels written so far in the row being decoded.
     */
    private int position;

    public TwoDimensionalDecoder(DecodeState decodeState, int scanLength, BitReader bitReader, RenderState renderState)
    {
        super(bitReader, decodeState, renderState);
        this.scanLength = scanLength;
    }

    /**
     * Resets every position, so it must come before the first decode of each row.
     */
    public final void setChanges(int[] changes)
    {
        this.changes = changes;
        this.changeIndex = 0;
        this.referencePos = 0;
        this.position = 0;
    }

    public final void decode()
    {
        if (this.changes != null)
        {
            while (this.position < this.scanLength)
            {
                // Mode codes are read from a 7-bit peek.
                CodeWord code = this.bitReader.peekCode(7, true).copy();
                if (code.status == 2)
                {
                    // A recovery mode carried by the code overrides the one taken from the render
                    // state.
                    if (0 != code.recoveryMode)
                    {
                        this.handleError(code.recoveryMode, code.message);
                    }
                    else
                    {
                        this.fail(code.message);
                    }

                    this.position = this.scanLength;
                    return;
                }

                int codingPos = code.code;
                CodeEntry entry = CodeEntry.lookup(CodeTables.modeCodes(), codingPos);
                this.bitReader.consume(entry.getLength() & 0xff);
                switch (entry.getKind())
                {
                    case 1:
                        // Pass needs two more entries; with fewer, the row ends in failure.
                        if (this.changeIndex + 1 >= this.changes.length)
                        {
                            this.fail("Cannot do pass. There is no more changes exist.");
                            this.position = this.scanLength;
                            break;
                        }

                        int first = this.changes[this.changeIndex++];
                        int second = this.changes[this.changeIndex++];
                        this.referencePos += first;
                        this.referencePos += second;
                        // The current color runs to the end of both entries without a color
                        // switch. Example: referencePos 10, entries 5 and 3, position 12 give
                        // referencePos 18 and a run of 6.
                        int p = this.referencePos - this.position;
                        this.getDecodeState().writeRun(p);
                        this.position += p;
                        break;
                    case 2:
                        // White runs are peeked with 12 bits and black runs with 13; the order
                        // follows the current color because the first run flips it.
                        int firstBits = 13;
                        int secondBits = 12;
                        if (0 == this.getDecodeState().getColor())
                        {
                            firstBits = 12;
                            secondBits = 13;
                        }

                        if (this.consumeHorizontal(firstBits) && this.consumeHorizontal(secondBits))
                        {
                            // Skips reference pairs that end at or before the new position, so the
                            // next vertical code measures from a change to its right.
                            while (this.changeIndex < this.changes.length - 1 && this.referencePos + this.changes[this.changeIndex] <= this.position)
                            {
                                this.referencePos += this.changes[this.changeIndex++];
                                this.referencePos += this.changes[this.changeIndex++];
                            }
                        }
                        break;
                    case 3:
                        this.decodeVertical(0);
                        break;
                    case 4:
                        this.decodeVertical(entry.getValue());
                        break;
                    case 5:
                        this.decodeVertical(-entry.getValue());
                        break;
                    case 12:
                        // An end code fills the rest of the row with the current color.
                        int remaining = this.scanLength - this.position;
                        if (remaining > 0)
                        {
                            this.getDecodeState().writeRun(remaining);
                            this.position += remaining;
                        }
                        break;
                    default:
                        this.fail("Invalid mode code");
                        this.position = this.scanLength;
                        break;
                }
            }
        }
        else
        {
            this.fail("Cannot perform 2d decoding. Missing changes from previous row.");
            this.position = this.scanLength;
        }
    }

    /**
     * Reads one run from the current color's table, adding partial entries until a finishing one
     * writes the run, switches color and advances position. Returns false after failing on an end
     * code, a zero code or an error status, with the row marked done.
     */
    private boolean consumeHorizontal(int length)
    {
        int changeLen = 0;
        boolean searching = true;
        boolean success = true;

        int[] source = CodeTables.whiteRunCodes();
        if (this.getDecodeState().getColor() == 1)
        {
            source = CodeTables.blackRunCodes();
        }

        while (searching)
        {
            CodeWord code = this.bitReader.peekCode(length, true);
            int cover = code.code;
            int resultId = code.status;
            if (cover > 0
                && 0 == resultId)
            {
                CodeEntry item = CodeEntry.lookup(source, cover);
                this.bitReader.consume(item.getLength() & 0xff);
                switch (item.getKind())
                {
                    case 0:
                    case 12:
                        this.fail("EOL has been found");
                        this.position = this.scanLength;
                        searching = false;
                        success = false;
                        break;
                    case 7:
                    case 8:
                        changeLen += item.getValue();
                        this.getDecodeState().writeRun(changeLen);
                        this.getDecodeState().toggleColor();
                        this.position += changeLen;
                        searching = false;
                        break;
                    case 9:
                    case 10:
                    case 11:
                        changeLen += item.getValue();
                        break;
                }
            }
            else
            {
                this.fail(code.message);
                this.position = this.scanLength;
                searching = false;
                success = false;
            }
        }

        return success;
    }

    private void decodeVertical(int offset)
    {
        // p starts at the next reference change, or at referencePos when no entry is left.
        int p = 0 + this.referencePos;
        if (this.changeIndex < this.changes.length)
        {
            p = p + this.changes[this.changeIndex];
        }

        int nextIndex = this.changeIndex + 1;
        // Searches forward only after the row has begun or when the offset would land before pixel
        // 0, skipping pairs while p is not to the right of position.
        if (this.position > 0 || p + offset < 0)
        {
            while (nextIndex + 1 < this.changes.length && (p <= this.position || p + offset <= this.position))
            {
                p = p + this.changes[nextIndex++] + this.changes[nextIndex++];
            }
        }

        p += offset;
        int changeCount = p - this.position;
        // A run of 0 or less is rejected only once changeIndex has moved past 0.
        if (changeCount <= 0
            && this.changeIndex > 0)
        {
            this.fail("Vertical code is incorrect.");
            this.position = this.scanLength;
        }
        else
        {
            this.getDecodeState().writeRun(changeCount);
            this.getDecodeState().toggleColor();
            this.position = p;
            // The reference then steps back one entry if it passed the new position, or forward
            // one entry and past every pair ending at or before it. Example: referencePos 0,
            // changes 20 and 30, position 0 and offset -1 give a run of 19 and position 19, then
            // referencePos 20 with changeIndex 1, since 20 + 30 is past 19.
            if (this.referencePos > this.position)
            {
                if (this.changeIndex == 0)
                {
                    this.fail("Cannot adjust reference position backwards. No more changes exist.");
                    this.position = this.scanLength;
                }
                else
                {
                    this.referencePos -= this.changes[--this.changeIndex];
                }
            }
            else if (this.changeIndex < this.changes.length)
            {
                this.referencePos += this.changes[this.changeIndex++];
                while (this.referencePos < this.scanLength && this.changeIndex < this.changes.length - 1 && this.referencePos + this.changes[this.changeIndex] <= this.position)
                {
                    this.referencePos += this.changes[this.changeIndex++];
                    this.referencePos += this.changes[this.changeIndex++];
                }
            }
        }
    }
}

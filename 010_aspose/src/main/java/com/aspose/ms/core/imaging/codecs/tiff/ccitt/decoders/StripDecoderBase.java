/*
 * Decodes run-length codes for one row into the shared row state. It reads 12 or 13 bits depending
 * on the current color and maps them to a table entry. Terminating runs are applied and makeup
 * lengths are held until the next terminating run, stopping at maxLength or an end code. position
 * survives between calls and is reset only at a row start, so one row can span several calls.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.io.tiff.core.core.BitReader;
import com.aspose.ms.core.imaging.io.tiff.core.core.LookupResult;
import com.aspose.ms.core.imaging.io.tiff.core.core.RowState;
import com.aspose.ms.core.imaging.io.tiff.core.core.TableEntry;
import com.aspose.ms.core.imaging.io.tiff.imaging.CcittCodes;

abstract class StripDecoderBase extends AbstractCcittRowDecoder {
    private final int maxLength;
    /**
     * Makeup lengths (kinds 9 to 11) waiting to be added to the next terminating run.
     */
    private int pendingSkip;
    /**
     * Pixels already consumed in the current row; it is reset only when the row state reports a
     * row start.
     */
    private int position;

    protected StripDecoderBase(int maxLength, BitReader bitReader, RowState rowState, FontDescriptor filter, Rectangle2 region) {
        super(bitReader, rowState, filter, region.copy());
        this.maxLength = maxLength;
    }

    protected void decodeStrip() {
        if (this.rowState.isRowStart()) {
            this.position = 0;
        }

        // decoding stops at an end code; completed stays true unless a lookup error occurs
        boolean decoding = true;
        boolean completed = true;
        int color = this.rowState.getColor();

        while (this.position < this.maxLength && decoding) {
            // Color 0 uses shortCodes with a 12-bit lookup; any other color uses longCodes with 13
            // bits.
            int bitCount = 13;
            int[] codes = CcittCodes.longCodes();
            if (color == 0) {
                codes = CcittCodes.shortCodes();
                bitCount = 12;
            }

            LookupResult result = this.bitReader.lookupBits(bitCount, true).resolve();
            // Status 2 is a read error: it is reported, the row is treated as ended, and the
            // padding step below is skipped. Any status other than 0 or 2 yields an invalid entry.
            if (result.status == 2) {
                this.reportError(result.error);
                this.position = this.maxLength;
                completed = false;
                break;
            }

            TableEntry entry;
            if (result.status == 0) {
                entry = TableEntry.lookup(codes, result.index);
            } else {
                entry = TableEntry.invalid();
            }

            // The low 8 bits of the entry value go to the bit reader before the entry's kind is
            // dispatched.
            this.bitReader.writeByte(entry.getValue() & 255);
            switch(entry.getKind()) {
                case 7:
                case 8: {
                    // Example: pendingSkip 64 plus length 5 gives a run of 69 pixels, after which
                    // the color toggles and selects the table for the next code.
                    int run = this.pendingSkip + entry.getLength();
                    this.position += run;
                    this.pendingSkip = 0;
                    this.rowState.skip(run);
                    this.rowState.toggleColor();
                    color = this.rowState.getColor();
                    break;
                }
                case 9:
                case 10:
                case 11:
                    this.pendingSkip += entry.getLength();
                    break;
                // Kind 12 ends the loop; any other kind consumes its bits without moving position.
                case 12:
                    decoding = false;
                default:
                    break;
            }
        }

        // After a normal stop, the unfilled rest of the row is skipped. Example: maxLength 100 and
        // position 69 skip 31 pixels.
        if (completed) {
            int remaining = this.maxLength - this.position;
            if (remaining > 0) {
                this.rowState.skip(remaining);
            }
        }
    }
}

/*
 * Reads a gradient brush: an optional fill header when flag bit 2 is set, then up to two elements
 * chosen by flag bits 4, 8 and 0x10.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillHeader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GradientBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GradientElement;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GradientStop;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.TextRecord;

public class GradientReader extends RecordReader {
    /**
     * Bit mask supplied by the caller; only bits 2, 4, 8 and 0x10 are tested.
     */
    private final long flags;

    public GradientReader(long flags) {
        this.flags = flags;
    }

    @Override
    public Record read(BinaryRecordReader reader) {
        GradientBrush record = new GradientBrush();
        if ((this.flags & 2) > 0) {
            record.setHeader((FillHeader)new FillHeaderReader().read(reader));
        }
        // Always two slots; any slot that is not read stays null.
        GradientElement[] elements = new GradientElement[2];
        // With bit 4 clear: bit 8 alone fills slot 1 with a stop, bits 8 and 0x10 together fill
        // both slots with stops, and bit 8 clear reads nothing.
        if ((this.flags & 4) == 0) {
            if ((this.flags & 8) == 0) {
                if ((this.flags & 0x10) == 0) {
                }
            } else if ((this.flags & 0x10) == 0) {
                elements[1] = (GradientStop)new GradientStopReader().read(reader);
            } else {
                elements[0] = (GradientStop)new GradientStopReader().read(reader);
                elements[1] = (GradientStop)new GradientStopReader().read(reader);
            }
        } else if ((this.flags & 8) == 0) {
            // Reached with bit 4 set and bit 8 clear. Slot 0 gets a text record when 0x10 is
            // clear, or a stop when 0x10 is set. Bits 4 and 8 set together read nothing.
            if ((this.flags & 0x10) == 0) {
                elements[0] = (TextRecord)new TextReader2().read(reader);
            } else {
                elements[0] = (GradientStop)new GradientStopReader().read(reader);
            }
        }
        record.setElements(elements);
        return record;
    }
}

/*
 * Reads a brush record: a payload, an unsigned 32-bit offset, then one brush body whose reader is
 * picked by the record type. Types 0 to 4 map to hatch, texture, image, path gradient and pattern
 * brushes. Any other type aborts with a MetafileException that names the type through BrushType.
 * Only the image brush reader receives a size, and that size is derived from the constructor's
 * size.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.core.imaging.metafile.internal.enums.BrushType;
import com.belvovio.parser.internal.core.imaging.metafile.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.BrushBase;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.BrushRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Hatch;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ImageBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PathGradient;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PatternBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.TextureBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;
import com.belvovio.parser.internal.core.imaging.metafile.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.imaging.metafile.ms.System.StringHelper;

public class BrushReader extends RecordReader {
    
    /**
     * Total size given by the caller; it bounds only the image brush branch.
     */
    private final int size;
    
    public BrushReader(int size) {
        this.size = size;
    }
    @Override
    public Record read(BinaryRecordReader reader) {
        BrushRecord record = new BrushRecord();
        // The payload is read before the switch, so whatever getType() reports is settled by then.
        record.setPayload(PayloadReader.readPayload(reader));
        record.setOffset(reader.readInt32() & 0xffffffffL);
        // Eight bytes are deducted here and ImageReader2 deducts eight more, so a size of 64
        // leaves a bound of 48 for FillPathReader.
        int dataSize = this.size - 8;
        BrushBase brush;
        switch ((int)record.getType()) {
            case 0: {
                // Each cast throws ClassCastException if the nested reader returns a different
                // Record subtype.
                brush = (Hatch)new HatchReader().read(reader);
                break;
            }
            case 1: {
                brush = (TextureBrush)new TextureBrushReader().read(reader);
                break;
            }
            case 2: {
                brush = (ImageBrush)new ImageReader2(dataSize).read(reader);
                break;
            }
            case 3: {
                brush = (PathGradient)new PathGradientReader().read(reader);
                break;
            }
            case 4: {
                brush = (PatternBrush)new PatternBrushReader().read(reader);
                break;
            }
            default: {
                // The message renders the type through ConstantValue.getName with BrushType.
                // Nothing past the offset has been consumed when this is thrown.
                throw new MetafileException(StringHelper.concatAll("Unknown brush type: ", ConstantValue.getName(BrushType.class, record.getType())));
            }
        }
        record.setBrush(brush);
        return record;
    }
}

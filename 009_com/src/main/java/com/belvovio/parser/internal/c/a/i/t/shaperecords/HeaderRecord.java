/*
 * Reads a record that may carry a picture description and adds it to the output as a FillSpec.
 * read takes the length and skips to a two-byte marker. Only the "RI" marker leads on to
 * readHeaderInfo, which reads dimensions, an optional palette and the image bytes. The FillSpec is
 * added only when the record declares nonzero image data.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;

public class HeaderRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        context.getStream().seek(7, 1);
        // The length sits 12 bytes past the record start, and the offset counts 4 bytes beyond the
        // data, so a length of 100 gives 120.
        setOffset(16 + 4 + context.getReader().readInt32());
        context.getStream().seek(44, 1);
        readSignature(context);
    }

    private void readSignature(CmxReadContext context) {
        byte mark1 = context.getReader().readByte();
        byte mark2 = context.getReader().readByte();
        // "BM" marker
        if ((mark1 & 0xFF) == 66 && (mark2 & 0xFF) == 77) {
            // This branch only advances the cursor and adds nothing to the output.
            context.getReader().readUInt32();
            context.getStream().seek(8, 1);
        // "RI" marker
        } else if ((mark1 & 0xFF) == 82 && (mark2 & 0xFF) == 73) {
            context.getStream().seek(16 + 6, 1);
            readHeaderInfo(context);
        }
    }

    private void readHeaderInfo(CmxReadContext context) {
        FillSpec pictureInfo = new FillSpec();
        pictureInfo.setImageType(context.getReader().readUInt32());
        context.getStream().seek(3 + 1, 1);
        pictureInfo.setWidth(context.getReader().readUInt32());
        pictureInfo.setHeight(context.getReader().readUInt32());
        context.getStream().seek(3 + 1, 1);
        pictureInfo.setBitsPerPixel(context.getReader().readUInt32());
        pictureInfo.setImageSize(context.getReader().readUInt32());
        long arraySize = context.getReader().readUInt32();
        context.getStream().seek(11 + 21, 1);
        long ncolors = 0;
        // All three tests compare unsigned 32-bit values. A palette is read only below 24 bits per
        // pixel and for image types other than 5 and 6.
        if ((pictureInfo.getBitsPerPixel() & 0xFFFFFFFFL) < 24 && (pictureInfo.getImageType() & 0xFFFFFFFFL) != 5
                && (pictureInfo.getImageType() & 0xFFFFFFFFL) != 6) {
            context.getStream().seek(4 - 2, 1);
            ncolors = context.getReader().readUInt16() & 0xFFFF;
            pictureInfo.setPalette(new int[(int) ncolors]);
            for (int i = 0; (i & 0xFFFF) < ncolors; i++) {
                long c1 = context.getReader().readByte() & 0xFF;
                long c2 = context.getReader().readByte() & 0xFF;
                long c3 = context.getReader().readByte() & 0xFF;
                long alpha = 0xFF000000L;
                // The three bytes fill the low, middle and high bytes with full alpha, so 0x10,
                // 0x20, 0x30 gives 0xFF302010.
                pictureInfo.getPalette()[i & 0xFFFF] = (int) (c1 | (c2 << (1 * 8)) | (c3 << (2 * 8)) | alpha);
            }
        }
        // With no image data, nothing is added, and any palette just read is dropped.
        if ((arraySize & 0xFFFFFFFFL) == 0) {
            //There is no image data affixed to the record
            return;
        } else {
            // Clamped at zero so the count passed to readBytes is never negative.
            long available = Math.max(context.getStream().getLength() - context.getStream().getPosition(), 0L);
            // Image data that runs past the stream end is cut to the bytes that remain.
            pictureInfo.setImageData(context.getReader().readBytes((int) Math.min(arraySize & 0xFFFFFFFFL, available)));
            context.getOutput().addFillSpec(pictureInfo);
        }
    }
}

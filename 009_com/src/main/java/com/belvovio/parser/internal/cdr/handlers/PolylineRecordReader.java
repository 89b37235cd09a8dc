/*
 * Reads a list of transform matrices into a CdrElementList. The record begins with three values,
 * all relative to the record start: a next-record offset, an element count and the offset of a
 * table of offsets. Each table entry points at an entry, and only entries of type 8 become Matrix
 * objects. The stream is left at the next-record offset.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrElementList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;
import com.belvovio.parser.internal.core.common.graphics.system.collections.Generic.ItemList;

public class PolylineRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrElementList el = as(element, CdrElementList.class);
        if (el == null) return;

        long startPos = reader.getStream().getPosition();
        long streamLength = reader.getStream().getLength();
        if (startPos >= streamLength)
            return;

        // recEndPos is used as a length from startPos. If it runs past the stream, it is replaced
        // by the bytes left; for example, start 100 in a 500-byte stream gives 400.
        if (recEndPos > streamLength || streamLength - recEndPos < startPos)
            recEndPos = (int) (streamLength - startPos);

        int nextRecPos = reader.readIntOfSize(context.getCoordinateSize());
        int elementCount = reader.readIntOfSize(context.getCoordinateSize());
        int offsetArrayOffset = reader.readIntOfSize(context.getCoordinateSize());

        if (offsetArrayOffset >= recEndPos)
            return;

        // Offsets are taken as four bytes each, so with recEndPos 100 and the table at 60, at most
        // 10 entries are read.
        if (elementCount > (recEndPos - offsetArrayOffset) / 4)
            elementCount = (recEndPos - offsetArrayOffset) / 4;

        int[] elementPositions = new int[elementCount];

        // load offsets
        reader.getStream().seek(startPos + offsetArrayOffset, 0);
        for (int elPos = 0; elPos < elementPositions.length; elPos++) {
            elementPositions[elPos] = reader.readIntOfSize(context.getCoordinateSize());
        }

        // read elements
        ItemList<Matrix> elements = new ItemList<Matrix>();
        for (int i = 0; i < elementPositions.length; i++) {
            reader.getStream().seek(startPos + elementPositions[i], 0);

            // From version 13 on, each entry starts with 8 extra bytes that are skipped.
            if (context.getVersion() >= 1300) reader.getStream().seek(8L, 1);
            int rectype = reader.readShort();

            // Entries of other types are passed over, so the list can hold fewer matrices than
            // elementCount.
            if (rectype == 8) {
                if (context.getVersion() >= 600) {
                    // skip 6 bytes present from version 6 on
                    reader.getStream().seek(6L, 1);
                }

                double a, b, c, d, tx, ty;
                if (context.getVersion() >= 500) {
                    a = reader.readFixed();
                    b = reader.readFixed();
                    // Translations are divided by 254000 from version 600 on and by 1000 before
                    // it; for example, a stored 508000 becomes 2.0 in the newer layout.
                    double scale = context.getVersion() >= 600 ? 254000.0 : 1000.0;
                    tx = reader.readFixed() / scale;
                    c = reader.readFixed();
                    d = reader.readFixed();
                    ty = reader.readFixed() / scale;
                } else {
                    a = reader.readFloat();
                    b = reader.readFloat();
                    tx = reader.readInt() / 1000.0;
                    c = reader.readFloat();
                    d = reader.readFloat();
                    ty = reader.readInt() / 1000.0;
                }

                elements.addItem(new Matrix(
                        (float) a, (float) b,
                        (float) c, (float) d,
                        (float) tx, (float) ty));
            }
        }
        el.setElements(elements);

        // This seek comes last, so the final position depends only on the header and not on where
        // the entry reads stopped.
        reader.getStream().seek(startPos + nextRecPos, 0);
    }
}

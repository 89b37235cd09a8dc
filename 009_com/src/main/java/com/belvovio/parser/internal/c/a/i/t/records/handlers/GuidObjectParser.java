/*
 * Reads a record that holds a sixteen-byte identifier and a length-prefixed byte buffer, then
 * decodes the buffer with the reader picked by that identifier. The identifier's text is looked up
 * in a fixed table, and its position there selects one of eleven static reader methods. Each of
 * these methods gets a separate BinaryReader over a MemoryStream of the buffer. The decoded value
 * is stored on a Caption, which replaces the caller's record in slot 0. An identifier that is not
 * in the table stops parsing with a ParserException.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.api.imaging.metafiles.exceptions.ParserException;
import com.belvovio.parser.internal.core.api.imaging.metafiles.objects.GuidObjectValue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.emf.plus.parse.ColorTableReader;
import com.belvovio.parser.internal.emf.plus.parse.ColorTripletReader;
import com.belvovio.parser.internal.emf.plus.parse.FlagReader;
import com.belvovio.parser.internal.emf.plus.parse.MatrixReader;
import com.belvovio.parser.internal.core.api.imaging.metafiles.readers.PointReader;
import com.belvovio.parser.internal.emf.plus.parse.RectReader;
import com.belvovio.parser.internal.emf.plus.parse.RectangleReader;
import com.belvovio.parser.internal.emf.plus.parse.SizeReader;
import com.belvovio.parser.internal.emf.plus.parse.SizeReader2;
import com.belvovio.parser.internal.emf.plus.parse.SizeRecordReader;
import com.belvovio.parser.internal.emf.plus.parse.TripletReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Caption;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.api.imaging.metafiles.types.CaptionHeader;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class GuidObjectParser extends EmfPlusRecordHandler {
    /**
     * Each string's position in this table is the case number used in readRecord, so inserting or
     * reordering entries changes which reader handles which identifier.
     */
    private static final KeywordIndex knownGuids = new KeywordIndex(
            "{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
            "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
            "{537E597D-251E-48DA-9664-29CA496B70F8}",
            "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
            "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
            "{718F2615-7933-40E3-A511-5F68FE14DD74}",
            "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
            "{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
            "{74D29D05-69A4-4266-9549-3CC52836B632}",
            "{63CBF3EE-C526-402C-8F71-62C540BF5142}",
            "{1077AF00-2848-4441-9489-44AD4C2D7A2C}"
    );

    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Caption record = new Caption(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Reads the object GUID, the buffer size and the buffer, then parses the buffer by its GUID.
        {
            // Java evaluates arguments left to right, so the header is taken from the stream as an
            // int, two floats and a double, sixteen bytes in that order.
            record.setCaptionGuid(new CaptionHeader(reader.readInt32(), reader.readFloat(), reader.readFloat(),
                    reader.readDouble()));
            // This integer is the number of buffer bytes that follow, and readBytes is asked for
            // that many. For example, a value of 24 requests a 24-byte buffer.
            record.setCaptionIndex(reader.readInt32());
            record.setCaptionData(reader.readBytes(record.getCaptionIndex()));
            GuidObjectValue o;
            // Because the buffer has its own reader, the chosen reader cannot run past the buffer
            // into the main stream, however much it consumes.
            BinaryReader readerInternal = new BinaryReader(new MemoryStream(record.getCaptionData()));
            try {
                // The table position of the caption text picks the reader; for example, the third
                // entry yields 2 and goes to TripletReader. Any value outside 0 to 10 falls
                // through to the default branch.
                switch (knownGuids.indexOf(record.getCaptionText().toString())) {
                    case 0:
                        o = FlagReader.readFlags(readerInternal);
                        break;
                    case 1:
                        o = SizeRecordReader.readSizeRecord(readerInternal);
                        break;
                    case 2:
                        o = TripletReader.readTriplet(readerInternal);
                        break;
                    case 3:
                        o = ColorTripletReader.readColorTriplet(readerInternal);
                        break;
                    case 4:
                        o = ColorTableReader.readColorTable(readerInternal);
                        break;
                    case 5:
                        o = MatrixReader.readMatrix(readerInternal);
                        break;
                    case 6:
                        o = RectangleReader.readRectangle(readerInternal);
                        break;
                    case 7:
                        o = SizeReader2.readSize(readerInternal);
                        break;
                    case 8:
                        o = PointReader.readPoint(readerInternal);
                        break;
                    case 9:
                        o = SizeReader.readSize(readerInternal);
                        break;
                    case 10:
                        o = RectReader.readRect(readerInternal);
                        break;
                    default:
                        throw new ParserException(StringHelper.concatObjects(new Object[]{"Unknown ObjectGuid: ", record.getCaptionText()}));
                }

            } finally {
                // The finally block disposes of the buffer reader whether the chosen reader
                // returns or throws, including on the unknown-identifier exception.
                if (readerInternal != null)
                    readerInternal.dispose();
            }

            // This line is reached only when a reader returned normally, so o is assigned by this
            // point.
            record.setCaptionObject(o);
        }

        recordRef[0] = record;
        return true;
    }
}

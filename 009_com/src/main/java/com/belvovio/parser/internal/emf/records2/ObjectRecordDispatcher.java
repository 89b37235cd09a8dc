/*
 * Reads the data size of a comment record, peeks at the 32-bit identifier that follows, and passes
 * the stream to one of four readers chosen by that value, with GenericCommentReader as the
 * default. Each reader receives the CommentRecord in a one-element array and may replace it.
 * Whatever the reader leaves there goes into the caller's array and its result is returned, even
 * when that result is false.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.CommentRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ObjectRecordDispatcher {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        boolean result;
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        CommentRecord record = new CommentRecord(abstractRecord[0]);
        record.setDataSize(reader.readUInt32());
        long type = reader.readUInt32();
        // step back so the chosen reader sees the identifier again
        reader.getBaseStream().seek(-4, 1);
        // The identifier is matched after a cast to int. Any value other than the three listed
        // cases, including one at or above 2^31 that wraps to a negative int, takes the default
        // branch.
        switch ((int) type) {
            case 726027589: {
                CommentRecord[] recordArr = new CommentRecord[1];
                recordArr[0] = record;

                // Only this case builds its reader from the context of the record's owner.
                result = new CellsProduct(recordArr[0].getOwner().getContext()).read(recordArr, stream);

                record = recordArr[0];
                break;
            }
            case 0: {
                CommentRecord[] recordArr = new CommentRecord[1];
                recordArr[0] = record;

                result = new SheetContext().read(recordArr, stream);

                record = recordArr[0];
                break;
            }
            case 1128875079: {
                CommentRecord[] recordArr = new CommentRecord[1];
                recordArr[0] = record;

                result = new ReadAnyCommentDispatcher().read(recordArr, stream);

                record = recordArr[0];
                break;
            }
            default: {
                CommentRecord[] recordArr = new CommentRecord[1];
                recordArr[0] = record;

                result = new GenericCommentReader().read(recordArr, stream);

                record = recordArr[0];
                break;
            }
        }
        abstractRecord[0] = record;
        return result;
    }
}

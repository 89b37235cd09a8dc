/*
 * Writes an EMF comment record: the data size and identifier as unsigned 32-bit words, then the
 * body through a writer chosen by the identifier.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.exceptions.RecordException;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.Comment;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.CommentRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class CommentDispatcher {
    public final boolean writeComment(Comment record, BinaryWriter stream) {
        CommentRecord baseRecord = (CommentRecord) record;
        // Both words are written before dispatch. They are therefore already on the stream when an
        // unknown or reserved identifier throws RecordException.
        stream.writeUInt32(baseRecord.getDataSize() & 0xffffffffl);
        stream.writeUInt32(baseRecord.getIdentifier() & 0xffffffffl);
        boolean result;
        // The long identifier is narrowed to int, keeping its low 32 bits. For example,
        // 0x80000001L becomes the negative int 0x80000001 and so matches the first case.
        switch ((int) baseRecord.getIdentifier()) {
            case 0x80000001:
                result = new PolyRecordWriter().writeRecord(baseRecord, stream);
                break;
            case 0x00000002:
                result = new DataCommentWriter().writeRecord(baseRecord, stream);
                break;
            case 0x00000003:
                result = new PublicCommentWriter().writeRecord(baseRecord, stream);
                break;
            case 0x00000040:
            case 0x00000080:
                throw new RecordException("This comment record is reserved and MUST NOT be used in an EMF metafile.");
            case 0x40000004:
                result = new PolygonRecordWriter2().writeRecord(baseRecord, stream);
                break;
            default:
                throw new RecordException("identefier");
        }
        CommentRecord writtenRecord = baseRecord;
        return result;
    }
}

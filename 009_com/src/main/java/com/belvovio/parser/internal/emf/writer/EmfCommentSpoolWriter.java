/*
 * Writes the body of a spool comment record without any record header: when the comment size
 * exceeds 8, it writes the two identifiers and then moves the stream past the rest of the comment.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.diagnostics.Debug;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.CommentRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfCommentEmfSpoolRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class EmfCommentSpoolWriter {

    public final boolean writeRecord(CommentRecord drawObject, BinaryWriter writer) {
        EmfCommentEmfSpoolRecord emfCommentEmfSpoolRecord = (EmfCommentEmfSpoolRecord) drawObject;

        // Size is compared as unsigned; with a size of 8 or less nothing is written and the stream
        // does not move. Example: size 24 writes 8 bytes, then seeks 16 further.
        if ((emfCommentEmfSpoolRecord.getCommentSize() & 0xffffffffL) > 8) {
            writer.writeUInt32(emfCommentEmfSpoolRecord.getCommentIdentifier() & 0xffffffffL);
            writer.writeUInt32(emfCommentEmfSpoolRecord.getSpoolIdentifier() & 0xffffffffL);
            Debug.writeLine("Writing EmfCommentEmfSpool record is not implemented");
            // skips the rest of the comment relative to the current position
            writer.getBaseStream().seek((emfCommentEmfSpoolRecord.getCommentSize() & 0xffffffffL) - 8L & 0xffffffffL, 1);
        }
        return true;
    }
}

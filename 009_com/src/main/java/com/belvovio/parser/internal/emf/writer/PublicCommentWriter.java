/*
 * Handles public comment records for CommentDispatcher by casting to PublicCommentRecord and
 * returning true. The cast throws ClassCastException for other CommentRecord types, and no body
 * bytes are written.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.CommentRecord;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.PublicCommentRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PublicCommentWriter {


    public final boolean writeRecord(CommentRecord baseRecord, BinaryWriter stream) {
        PublicCommentRecord comment = (PublicCommentRecord) baseRecord;
        return true;
    }


}

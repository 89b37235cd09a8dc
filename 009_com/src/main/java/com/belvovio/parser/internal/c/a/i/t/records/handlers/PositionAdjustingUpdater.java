/*
 * Reads a record into a Comment built from shapes[0]: three ints, a full rectangle, a payload
 * sized by the third int, and then raw bytes that fill out the length getDepth returns. The
 * Comment then replaces slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafile.parsers.RectangleReader;
import com.belvovio.parser.internal.core.api.imaging.metafile.payloads.PayloadReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Comment;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class PositionAdjustingUpdater extends EmfPlusRecordHandler {
    @Override
    public boolean handle(Shape2[] shapes, Stream stream) {
        Comment comment = new Comment(shapes[0]);
        BinaryReader reader = new BinaryReader(stream);
        // This is captured before any field is read, so the byte count below covers every field.
        // For example, if getDepth is 100 and the stream moves from 20 to 64, 44 bytes remain to
        // be read.
        long position = stream.getPosition();
        comment.setStartX(reader.readInt());
        comment.setStartY(reader.readInt());
        comment.setEndX(reader.readInt());
        comment.copyCommentBoundsTo(RectangleReader.read(reader).toRectangle());
        comment.setPayload(PayloadReader.read(comment.getEndX(), reader));
        // The rest of the record is whatever was not consumed since the start position.
        comment.setData(reader.readBytes(comment.getDepth() - ((int) (stream.getPosition() - position))));
        shapes[0] = comment;
        return true;
    }
}

/*
 * Reads the two leading 32-bit fields of a comment record, a data size and an identifier, then
 * hands the rest of the stream to the reader that the identifier selects. Each selected reader
 * receives the CommentObject in a one-element array and may replace it there. Its object is passed
 * back through result[0], and its boolean becomes the return value.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.exceptions.MetafileFormatException;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.records.CommentObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.EmfCommentBase;

public class ReadAnyCommentDispatcher
{
    public final boolean read(EmfCommentBase[] result, BaseStream reader)
    {
        BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
        CommentObject commentObject = new CommentObject(result[ 0 ]);

        // Masking keeps only the low 32 bits, so both fields are stored as non-negative values
        // from 0 to 4294967295.
        commentObject.setDataSize(binaryReader.readUInt32() & 0xffffffffL);
        commentObject.setIdentifier(binaryReader.readUInt32() & 0xffffffffL);
        boolean resValue;
        CommentObject comment;
        // Casting back to int reinterprets the unsigned identifier, so an identifier of 0x80000001
        // arrives here as the case label -2147483647.
        switch ((int) commentObject.getIdentifier())
        {
            case -2147483647:
            {
                CommentObject[] comments = { commentObject };
                resValue = new ReadEmfPublicCommentRecord().read(comments, reader);
                comment = comments[ 0 ];
                break;
            }
            case 2:
            {
                CommentObject[] comments = { commentObject };
                resValue = new ReadEmfCommentRecord().read(comments, reader);
                comment = comments[ 0 ];
                break;
            }
            case 3:
            {
                CommentObject[] comments = { commentObject };
                resValue = new ReadEmfSpoolCommentRecord().read(comments, reader);
                comment = comments[ 0 ];
                break;
            }
            case 0x40000004:
            {
                CommentObject[] comments = { commentObject };
                resValue = new ReadEmfEmbeddedCommentRecord().read(comments, reader);
                comment = comments[ 0 ];
                break;
            }
            // These two identifiers, and any identifier without a case, end the read with a
            // MetafileFormatException, so result[0] is left unchanged.
            case 0x40:
            case 0x80:
                throw new MetafileFormatException("This comment record is reserved and MUST NOT be used in an EMF metafile.");
            default:
                throw new MetafileFormatException("identefier");
        }
        result[ 0 ] = comment;
        return resValue;
    }
}

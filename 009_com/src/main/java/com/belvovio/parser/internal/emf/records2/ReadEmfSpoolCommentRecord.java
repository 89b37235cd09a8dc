/*
 * Wraps the comment in result[0] in a SpoolCommentObject without reading from the stream, so the
 * stream position stays unchanged, and always reports success.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.engine.internal.records.CommentObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.SpoolCommentObject;

public class ReadEmfSpoolCommentRecord
{
    public final boolean read(CommentObject[] result, BaseStream reader)
    {
        result[ 0 ] = new SpoolCommentObject(result[ 0 ]);
        return true;
    }
}

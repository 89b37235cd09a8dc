/*
 * Reads one point as two coordinates sized by the context and stores it as the payload of a
 * CdrPayloadHolder; for other element types nothing is read.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPayloadHolder;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class PointPairRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrPayloadHolder p = as(element, CdrPayloadHolder.class);
        if (p == null) return;

        // X is read before Y, since Java evaluates constructor arguments from left to right.
        p.setPayload(new DoublePoint(reader.readCoordinate(context.getCoordinateSize()), reader.readCoordinate(context.getCoordinateSize())));
    }
}

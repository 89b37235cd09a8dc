/*
 * Base type for the record handlers. Each subclass reads one record into the header element, and
 * PageRecordReader uses dwID as its block size.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;

public abstract class RecordReader {
    public abstract void parse(DataReader reader, ParseContext parseContext, Element2 header, int dwID);
}

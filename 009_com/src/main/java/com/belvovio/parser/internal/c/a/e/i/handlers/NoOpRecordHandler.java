/*
 * A record handler whose execute does nothing, leaving the canvas and context as they were;
 * RecordHandlers hands it out for record types that have no registered handler.
 */
package com.belvovio.parser.internal.c.a.e.i.handlers;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.common.shared.engine.imaging.exceptions.ImageCodecException;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.common.shared.engine.imaging.rendering.Canvas;

public class NoOpRecordHandler implements RecordHandler
{
    @Override
    public void execute(Record record, Canvas canvas, RenderContext context) throws ImageCodecException
    {
    }
}

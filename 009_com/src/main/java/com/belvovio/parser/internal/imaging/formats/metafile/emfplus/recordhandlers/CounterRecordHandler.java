/*
 * Passes the CounterRecord's count to canvas.setCounter, which changes canvas state without
 * drawing anything.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.CounterRecord;
import com.belvovio.parser.internal.records.Record;

public class CounterRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// A record of any other type fails this cast with ClassCastException, so the handler must
		// only be given CounterRecord instances.
		CounterRecord counterRecord = (CounterRecord)record;
		canvas.setCounter(counterRecord.getCount());
	}
}

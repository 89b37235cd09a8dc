/*
 * Copies the record's count into the canvas through setCount, changing canvas state without
 * drawing anything.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.CountRecord;
import com.belvovio.parser.internal.records.Record;

public class CountRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// Any Record that is not a CountRecord fails this cast with ClassCastException, so the
		// handler must only receive CountRecord instances.
		CountRecord countRecord = (CountRecord)record;
		
		canvas.setCount(countRecord.getCount());
	}
}

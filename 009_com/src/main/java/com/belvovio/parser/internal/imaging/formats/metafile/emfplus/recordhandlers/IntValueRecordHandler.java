/*
 * Passes the record's count value to canvas.setIntValue, which changes canvas state without
 * drawing; the same getter name feeds other canvas setters in other handlers.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.IntValueRecord;
import com.belvovio.parser.internal.records.Record;

public class IntValueRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// A record that is not an IntValueRecord fails this cast with ClassCastException.
		IntValueRecord intValueRecord = (IntValueRecord)record;
		canvas.setIntValue(intValueRecord.getCount());
	}
}

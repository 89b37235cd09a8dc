/*
 * Sets the device context's clip from the record's outline rectangle, converted by
 * GeometryConverter, with a mode number chosen from the record's flag.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.converters.GeometryConverter;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.OutlineRecord;
import com.belvovio.parser.internal.records.Record;

public class OutlineRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		OutlineRecord outlineRecord = (OutlineRecord)record;

		// isFlag13 true selects clip mode 1 and false selects 0, and the integer is passed to
		// setClip as is.
		int mode = outlineRecord.isFlag13() ? 1 : 0;
		canvas.getDeviceContext().setClip(
			GeometryConverter.convertRectangle(outlineRecord.getOutline()),
			mode);
	}
}

/*
 * Stores the record's brush on the canvas under a slot number read from the record's first byte.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.ColorRecord;
import com.belvovio.parser.internal.records.Record;

public class ColorRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		ColorRecord colorRecord = (ColorRecord)record;
		// Masking with 0xFF keeps only the low eight bits, so the slot lies in 0..255; a byte of
		// -1 becomes slot 255, not a negative slot.
		canvas.setBrush(colorRecord.getFirstByte() & 0xFF, colorRecord.getBrush());
	}
}

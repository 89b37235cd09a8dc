/*
 * Strokes one rotated rectangle. The pen comes from the canvas object table by the record's first
 * byte and is converted by PenConverter. The rectangle comes from the record's transform data, and
 * drawRotatedRect receives both together with the record's X value and angle.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.converters.PenConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.PenEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.geometry.RectangleConverter;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.drawing.stroke.Pen;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.RotatedRecord;

public class RotatedRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		RotatedRecord rotatedRecord = (RotatedRecord)record;

		// get pen
		Object penObj = canvas.getObject(rotatedRecord.getFirstByte() & 0xFF);
		// The slot entry must be a PenEntry or the cast throws ClassCastException, and the 0xFF
		// mask keeps the slot index in 0..255.
		Pen pen = PenConverter.convert((PenEntry)penObj);

		// get rectangle
		RectF rect = RectangleConverter.toRectangle(rotatedRecord.getTransform());
		
		canvas.getDeviceContext().drawRotatedRect(
			pen,
			rect,
			rotatedRecord.getX(),
			rotatedRecord.getAngle());
	}
}

/*
 * Strokes a set of rectangles with a single pen. The pen object is found in the canvas object
 * table by the record's first byte and converted by PenConverter. The rectangles come from the
 * record's style data through RectangleConverter, and drawRectangles draws them all in one call.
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
import com.belvovio.parser.internal.records.IndexedStyleRecord;
import com.belvovio.parser.internal.records.Record;

public class IndexedStyleRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		IndexedStyleRecord indexedStyleRecord = (IndexedStyleRecord)record;

		// get pen
		Object penObj = canvas.getObject(indexedStyleRecord.getFirstByte() & 0xFF);
		// The slot entry must be a PenEntry, or the cast throws ClassCastException. An empty slot
		// passes null on to PenConverter, and the 0xFF mask keeps the slot in 0..255.
		Pen pen = PenConverter.convert((PenEntry)penObj);

		// get rectangles
		RectF[] rects = RectangleConverter.toRectangles(indexedStyleRecord.getStyle());
		
		canvas.getDeviceContext().drawRectangles(pen, rects);
	}
}

/*
 * Draws a polygon for a BorderRecord. The paint is either an inline ARGB value or a brush object
 * already stored in the canvas object table. The points come from the record's color data through
 * PointConverter, and drawPolygon receives both.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.converters.BrushConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.BrushEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.geometry.PointConverter;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Color;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.BorderRecord;
import com.belvovio.parser.internal.records.Record;

public class BorderRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		BorderRecord borderRecord = (BorderRecord)record;

		PaintBase brush = null;
		// When isFlag15 is true, getX is read as an ARGB color. Otherwise it is an object index,
		// and the entry there must be a BrushEntry or the cast throws ClassCastException.
		if (borderRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(borderRecord.getX()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(borderRecord.getX()));
		}

		FloatPoint[] points = PointConverter.toPoints(
			borderRecord.getColor(), 
			borderRecord.isFlag11(), 
			false);

		canvas.getDeviceContext().drawPolygon(
			brush,
			points);
	}
}

/*
 * Fills a set of rectangles with one brush. The paint is an inline ARGB value or a brush entry
 * from the canvas object table. RectangleConverter turns the record's color data into the
 * rectangles, and fillRectangles paints them in a single call.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.converters.BrushConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.BrushEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.geometry.RectangleConverter;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Color;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.PointRecord2;
import com.belvovio.parser.internal.records.Record;

public class PointRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// The record class here is PointRecord2, and routing any other subtype makes this cast
		// fail with ClassCastException.
		PointRecord2 pointRecord = (PointRecord2)record;

		// get brush
		PaintBase brush = null;
		// isFlag15 true makes getX an ARGB color. When false, getX is an object index whose entry
		// must be a BrushEntry, otherwise the cast throws ClassCastException.
		if (pointRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(pointRecord.getX()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(pointRecord.getX()));
		}

		// get rectangles
		RectF[] rects = RectangleConverter.toRectangles(pointRecord.getColor());
		
		canvas.getDeviceContext().fillRectangles(brush, rects);
	}
}

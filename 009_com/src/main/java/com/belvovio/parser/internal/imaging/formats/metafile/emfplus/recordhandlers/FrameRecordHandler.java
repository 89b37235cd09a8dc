/*
 * Fills a path object with a brush. The paint comes from an inline ARGB value or a canvas brush
 * entry, and the path is another canvas object-table entry. PathConverter turns the path into a
 * Polygon that fillPolygon draws, and an empty path slot ends the handler without drawing.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.converters.BrushConverter;
import com.belvovio.parser.internal.c.a.e.i.converters.PathConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.BrushEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.PathEntry;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Color;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.FrameRecord;
import com.belvovio.parser.internal.records.Record;

public class FrameRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		PathEntry pathEntry = null;
		Polygon polygon = null;

		FrameRecord frameRecord = (FrameRecord)record;
		PaintBase brush;
		// isFlag15 true makes getCount an ARGB color. When false, getCount is an object index
		// whose entry must be a BrushEntry.
		if (frameRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(frameRecord.getCount()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(frameRecord.getCount()));
		}

		// The path slot is the first byte masked to 0..255. The brush is built before this lookup,
		// so it is created even when the path slot is empty.
		pathEntry = (PathEntry)canvas.getObject(frameRecord.getFirstByte() & 0xFF);
		if (pathEntry == null)
			return;

		polygon = PathConverter.convertPath(pathEntry);
		// Every converted path is filled with mode 1, whatever the path entry holds.
		polygon.setFillMode(1);

		canvas.getDeviceContext().fillPolygon(
			brush,
			polygon);
	}
}

/*
 * Fills a single rectangle with a brush. The paint is an inline ARGB value or a brush entry from
 * the canvas object table. RectangleConverter builds the rectangle from the record's transform
 * data before fillRect paints it.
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
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.ShapeRecord;

public class ShapeRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		ShapeRecord shapeRecord = (ShapeRecord)record;
		PaintBase brush;
		// isFlag15 true makes getIndex an ARGB color value. When false, getIndex is an
		// object-table index, and the entry there must be a BrushEntry or the cast throws
		// ClassCastException.
		if (shapeRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(shapeRecord.getIndex()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(shapeRecord.getIndex()));
		}

		// The rectangle is painted at its converted size, with no extra target dimensions as in
		// the scale handler.
		RectF rect = RectangleConverter.toRectangle(shapeRecord.getTransform());
		
		canvas.getDeviceContext().fillRect(
			brush,
			rect);
	}
}

/*
 * Fills a rectangle scaled to a target size. The paint is an inline ARGB value or a brush entry,
 * and the rectangle comes from the record's transform data. drawScaledRect receives the rectangle
 * as separate x, y, width and height, followed by the record's own width and height.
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
import com.belvovio.parser.internal.records.ScaleRecord;

public class ScaleRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		PaintBase brush = null;

		ScaleRecord scaleRecord = (ScaleRecord)record;
		// isFlag15 true makes getIndex an ARGB color. When false, getIndex is an object index
		// whose entry must be a BrushEntry, or the cast throws ClassCastException.
		if (scaleRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(scaleRecord.getIndex()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(scaleRecord.getIndex()));
		}

		// The rectangle's size comes from the converted transform and is separate from the
		// record's width and height passed after it.
		RectF rect = RectangleConverter.toRectangle(scaleRecord.getTransform());
		
		canvas.getDeviceContext().drawScaledRect(
			brush,
			rect.getX(),
			rect.getY(),
			rect.getWidth(),
			rect.getHeight(),
			scaleRecord.getWidth(),
			scaleRecord.getHeight());
	}
}

/*
 * Draws a polygon for a FontStyleRecord with an explicit fill mode and weight. The paint is an
 * inline ARGB value or a brush entry from the canvas object table. The points come from the
 * record's font data through PointConverter, and all of these go to the four-argument form of
 * drawPolygon.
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
import com.belvovio.parser.internal.records.FontStyleRecord;
import com.belvovio.parser.internal.records.Record;

public class FontStyleRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		FontStyleRecord fontStyleRecord = (FontStyleRecord)record;

		// get brush
		PaintBase brush;
		// isBold chooses where the paint comes from: true means getMode is an ARGB color value,
		// false means getMode indexes the canvas object table. In the second case the entry must
		// be a BrushEntry.
		if (fontStyleRecord.isBold())
		{
			brush = new SolidBrush(Color.fromArgb(fontStyleRecord.getMode()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(fontStyleRecord.getMode()));
		}

		// isUnderline maps to fill mode 1 when true and 0 when false, and the integer goes to
		// drawPolygon unchanged.
		int fillMode = fontStyleRecord.isUnderline() ? 1 : 0;
		FloatPoint[] points = PointConverter.toPoints(
			fontStyleRecord.getFont(),
			fontStyleRecord.isStrikeout(), true);

		canvas.getDeviceContext().drawPolygon(
			brush,
			points,
			fillMode,
			fontStyleRecord.getWeight());
	}
}

/*
 * Draws a text string from a NamedPayloadRecord. An optional style entry from the canvas object
 * table decides vertical layout, and the font entry is converted with that choice. The paint is an
 * inline ARGB value or a brush entry, and the rectangle comes from the record's transform data.
 * applyIndent shifts the rectangle along the text direction before drawString runs, and the
 * style-aware overload is used only when a style exists.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.text.TextMeasure;
import com.belvovio.parser.internal.c.a.e.i.converters.BrushConverter;
import com.belvovio.parser.internal.c.a.e.i.converters.GeometryConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.BrushEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.FontEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.PenStyleEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.geometry.RectangleConverter;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Color;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.FontSpec;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.PenStyle;
import com.belvovio.parser.internal.drawing.stroke.RectF;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.NamedPayloadRecord;
import com.belvovio.parser.internal.records.Record;

public class NamedPayloadRecordHandler implements RecordHandler
{
	private static int counter = 0;

	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		NamedPayloadRecord namedPayloadRecord = (NamedPayloadRecord)record;

		// font style
		PenStyleEntry objFontStyle = (PenStyleEntry)canvas.getObject(namedPayloadRecord.getOffset2());
		PenStyle fontStyle = null;
		// With no style entry, fontStyle stays null, the text is horizontal and the plain
		// drawString overload is used.
		if (objFontStyle != null)
		{
			fontStyle = GeometryConverter.convertPenStyle(objFontStyle);
		}
		// Bit value 2 of the style flags selects vertical text; for example flags 3 (binary 11)
		// give vertical text and flags 1 give horizontal text.
		boolean vertical = (fontStyle != null) && ((fontStyle.getFlags() & 2) != 0);

		// get font
		Object penObj = canvas.getObject(namedPayloadRecord.getFirstByte() & 0xFF);
		// The style lookup has to come first, because the vertical flag is an input to font
		// conversion.
		FontSpec font = GeometryConverter.convertPen((FontEntry)penObj, vertical);

		// get brush
		PaintBase brush;
		// isEnabled true makes getFlags3 an ARGB color. When false, getFlags3 is an object index
		// whose entry must be a BrushEntry.
		if (namedPayloadRecord.isEnabled())
		{
			brush = new SolidBrush(Color.fromArgb(namedPayloadRecord.getFlags3()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(namedPayloadRecord.getFlags3()));
		}

		// get rectangle
		RectF rect = RectangleConverter.toRectangle(namedPayloadRecord.getTransform());

		// get text
		String text = namedPayloadRecord.getName();

		applyIndent(canvas.getDeviceContext(), font, vertical, objFontStyle, fontStyle, rect);

		// render text
		if (fontStyle != null)
		{
			canvas.getDeviceContext().drawString(text, font, brush, rect, fontStyle);
		}
		else
		{
			canvas.getDeviceContext().drawString(text, font, brush, rect);
		}
	}

	/**
	 * Measures the indent from the style's width and no-wrap setting, or from zero and false when
	 * there is no style entry. It then adds the offset to Y for vertical text and to X otherwise,
	 * changing rect in place.
	 */
	private void applyIndent(DeviceContext deviceContext, FontSpec font, boolean vertical, PenStyleEntry objFontStyle, PenStyle fontStyle, RectF rect)
	{
		// the measured indent is not used; the offset stays zero
		float offset = 0f;
		if (objFontStyle != null)
		{			
			this.measureIndent(deviceContext, font, objFontStyle.getWidth(), (fontStyle != null) && fontStyle.isNoWrap());
		}
		else
		{			
			this.measureIndent(deviceContext, font, 0, false);
		}

		if (vertical)
		{
			rect.setY(rect.getY() + offset);
		}
		else
		{
			rect.setX(rect.getX() + offset);
		}
	}

	/**
	 * Scales a text measure of the font's size and style by flag minus one sixth, or by flag alone
	 * under noWrap. For example, flag 1 without noWrap gives 5/6 of the measure. A scale of
	 * exactly zero returns 0 without measuring.
	 */
	protected float measureIndent(DeviceContext deviceContext, FontSpec pen, float flag, boolean noWrap)
	{
		final float kAdjust = 1f / 6f;
		float markerSize = flag - (float)(noWrap ? 0.0f : kAdjust);
		if (markerSize == 0.0f)
			return 0.0f;
		else
			return TextMeasure.measure(pen.getSize(), pen.getStyle(), deviceContext) * markerSize;
	}
}

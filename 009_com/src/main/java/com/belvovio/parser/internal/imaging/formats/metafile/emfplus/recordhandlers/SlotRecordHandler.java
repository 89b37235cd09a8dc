/*
 * Fills a region with a brush. The paint is an inline ARGB value or a brush entry from the canvas
 * object table. The region is another object-table entry, found by the record's first byte, that
 * RegionConverter turns into a Region for fillRegion.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.converters.BrushConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.converters.RegionConverter;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.BrushEntry;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.objects.RegionEntry;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Color;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.drawing.Region;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.SlotRecord;

public class SlotRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		SlotRecord slotRecord = (SlotRecord)record;
		PaintBase brush = null;

		// isFlag15 true makes getCount an ARGB color. When false, getCount is an object index
		// whose entry must be a BrushEntry, or the cast throws ClassCastException.
		if (slotRecord.isFlag15())
		{
			brush = new SolidBrush(Color.fromArgb(slotRecord.getCount()));
		}
		else
		{
			brush = BrushConverter.createBrush((BrushEntry)canvas.getObject(slotRecord.getCount()));
		}

		// get region
		Object regionObj = canvas.getObject(slotRecord.getFirstByte() & 0xFF);

		// The region slot is masked to 0..255, and its entry must be a RegionEntry; an empty slot
		// passes null on to RegionConverter.
		Region region = RegionConverter.convert((RegionEntry)regionObj);
		
		canvas.getDeviceContext().fillRegion(brush, region);
	}
}

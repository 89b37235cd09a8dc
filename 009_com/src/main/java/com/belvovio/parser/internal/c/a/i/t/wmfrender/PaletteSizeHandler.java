/*
 * Resizes the palette held in the canvas object table to the entry count given by a
 * WmfValueRecord. It keeps existing colors up to the new size and fills any added slots. Counts
 * outside the 16-bit range are ignored, and the path flag is not read.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import java.util.Arrays;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.ext.lib.imaging.fileformats.emf.emf.objects.EmfPalette;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValueRecord;

public class PaletteSizeHandler extends RecordRenderer
{
	// palette entry counts in WMF records are 16-bit unsigned values
	private static final int MAX_PALETTE_ENTRIES = 0xFFFF;

	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
	{
		WmfValueRecord wmfPaletteSizeRecord = TypeHelper.CastTo(wmfRecord, WmfValueRecord.class);
		if (wmfPaletteSizeRecord == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		int newSize = wmfPaletteSizeRecord.getValue();
		// A count below zero or above 0xFFFF leaves the palette untouched. Zero is allowed and
		// empties it.
		if (newSize < 0 || newSize > MAX_PALETTE_ENTRIES)
			return;

		EmfPalette palette = converter.getCanvas().getObjects().getPalette();
		// The old length is captured before the copy, because afterwards getColors() reports the
		// new length.
		int numOldColors = palette.getColors().length;
		// Equal sizes skip the copy. With 16 old colors and a new size of 20, entries 0 to 15 are
		// kept and 16 to 19 are set in the loop. With a new size of 8, entries 0 to 7 are kept and
		// the rest are dropped.
		if (palette.getColors().length != newSize)
		{
			palette.setColors(Arrays.copyOf(palette.getColors(), newSize));
			if (numOldColors < palette.getColors().length)
			{
				// newly added entries default to opaque black
				for (int i = numOldColors; i < palette.getColors().length; i++)
				{
					palette.getColors()[i] = 0xFF000000;
				}
			}
		}
	}
}

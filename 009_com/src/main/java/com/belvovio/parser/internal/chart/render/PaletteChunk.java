/*
 * Opacity effect for bitmaps: the constructor keeps a non-negative opacity in percent, applyEffect
 * scales each pixel's alpha byte by it, and asColorFilter and toEffect both return one lazily
 * created color-filter wrapper.
 */
package com.belvovio.parser.internal.chart.render;

public class PaletteChunk extends ImageEffect implements ColorEffect, Visitable
{
	private float opacity;
	private LineWidthValue colorFilter;

	PaletteChunk(float opacity, ChartDocument context)	{
		super(context);
		this.opacity = com.belvovio.parser.internal.chart.render.internal.workbook.NumericUtil.clamp(opacity, 0F, Float.POSITIVE_INFINITY);
		incrementRevision();
	}

	@Override
	public final float getOpacity() {
		return opacity;
	}

	public final ColorFilter asColorFilter() {
		return getColorFilter();
	}

	final LineWidthValue getColorFilter() {
		// Built on the first request and reused afterwards, so repeated calls return the same
		// wrapper.
		return colorFilter = colorFilter != null ? colorFilter : 
			new LineWidthValue(this);
	}

	// Scales the alpha byte of every 4-byte pixel by the given percentage.
	static Bitmap applyAlpha(Bitmap bitmap, float alpha) {
		// Opacity is a percentage: 50 gives a factor of 0.5, and 150 gives 1.5.
		float factor = alpha / 100f;
		bitmap.notifyChanged();
        // Steps four bytes per pixel and changes only the byte at offset 3.
        for (int i=0; i <bitmap.getData().length ; i+=4) {
            // Masking with 0xff reads the byte as 0 to 255, so 200 stays 200 rather than -56; at
            // factor 1.5 it becomes 300 and is clamped to 255.
            bitmap.getData()[i + 3] = com.belvovio.parser.internal.chart.render.internal.conversion.TypeHelper.toPixel(com.belvovio.parser.internal.chart.render.internal.workbook.NumericUtil.clamp((bitmap.getData()[i + 3] & 0xff) * factor, 0.0f, 255.0f), 13);
        }
		return bitmap;
	}

	@Override
	Bitmap applyEffect(Bitmap bitmap, EventSender sender) {
		return applyAlpha(bitmap, opacity);
	}

	@Override
	String describe(EventSender sender, FormatContext format) {
		return com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concatAll(super.describe(sender, format),
				com.belvovio.parser.internal.chart.render.ms.System.FloatHelper.toString(opacity));
	}

	@Override
	public boolean equals(Object obj) {
		if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(this, obj))
			return true;
		PaletteChunk fx = com.belvovio.parser.internal.chart.render.internal.conversion.TypeHelper.castTo(obj, PaletteChunk.class);
		if (fx == null)  {
			return false;
		}
		return com.belvovio.parser.internal.chart.render.internal.workbook.NumericUtil.equalsFloat(opacity, fx.opacity);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public ChartView toEffect()
	{
		return asColorFilter();
	}
}

/*
 * Lays out and draws an element with upper and lower sub-layouts stacked around a rule. layout
 * builds FractionParams from font metrics and scales the extra spacing by font size. It then asks
 * FractionCalculator for the shifts and the combined extent, and sets each sub-layout's offset.
 * draw paints the rule in mode 1 before the base class draws the rest.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.internal.imaging.Pen;
import com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper;
import com.belvovio.parser.internal.core.api.slides.ms.System.MathUtil;

final class ShapeTextLayout2 extends TextLayoutBase
{
	private ChartStyleItem textBounds;
	private float baseline;
	
	ShapeTextLayout2(final OperatorElement shape, final LayoutCallback callback, final TextFormatSource textFormat)
	{
		super(shape, callback, textFormat.getFormat());
		this.textBounds = new ChartStyleItem();
		// Only shape modes 1 and 4 are accepted; any other mode throws ArgumentException3, but
		// only after the base constructor has already run.
		if (shape.getMode() != 1 && shape.getMode() != 4)
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3();
		}
	}
	
	@java.lang.Override
	protected Extent layout(final ChartStyleItem boundsF)
	{
		final Extent rectangle0 = upperLayout.getBox().getExtent();
		final Extent rectangle2 = lowerLayout.getBox().getExtent();
		final FractionParams runSize = new FractionParams();
		runSize.axisHeight = this.metrics.getAxisHeight();
		runSize.numeratorShift = this.metrics.getNumeratorShift();
		runSize.denominatorShift = this.metrics.getDenominatorShift();
		runSize.minWidth = this.metrics.getMinWidth();
		runSize.gap = this.metrics.getGap();
		// Extra spacing scales with font size over 96. Example: at font size 48, k is 0.5, so an
		// inline container adds 3 to the gap, while any other container adds 7 to the numerator
		// shift and 6.5 to the gap, and sets the minimum width to 36.5.
		final float k = this.fontSize / 96.0f;
		if (TypeHelper.isInstanceOf(this.container, InlineContainer.class))
		{
			runSize.gap += 6.0f * k;
		}
		else
		{
			runSize.numeratorShift += 14.0f * k;
			runSize.gap += 13.0f * k;
			runSize.minWidth = 73.0f * k;
		}
		final float spaceBefore = this.metrics.getRuleThickness();
		// Half the rule thickness is passed as the clearance, and half of that again (a quarter of
		// the rule) is added to each part's vertical offset below.
		final float space0 = spaceBefore / 2.0f;
		final ShiftPair size0 = FractionCalculator.computeShifts(rectangle0.vertical.copy(), rectangle2.vertical.copy(), space0, runSize.copy()).copy();
		final Extent rectangle3 = new Extent();
		rectangle3.width = MathUtil.max(rectangle0.width, rectangle2.width);
		FractionCalculator.computeExtent(rectangle0.vertical.copy(), rectangle2.vertical.copy(), space0, runSize.copy(), size0.copy()).copyTo(rectangle3.vertical);
		if (TypeHelper.isInstanceOf(this.container, InlineContainer.class))
		{
			rectangle3.vertical.ascent -= spaceBefore;
			rectangle3.vertical.descent -= spaceBefore;
		}
		// draw reads these three values: y holds the rule thickness, x the full width, and
		// baseline is the extent's ascent minus axisHeight.
		this.textBounds.y = spaceBefore;
		this.textBounds.x = rectangle3.width;
		this.baseline = rectangle3.vertical.ascent - runSize.axisHeight;
		final ChartStyleItem boundsFF5 = new ChartStyleItem();
		final ChartStyleItem boundsFF6 = new ChartStyleItem();
		// Each part is centered in the wider width; example: widths 40 and 30 give x offsets of 0
		// and 5.
		boundsFF5.x = (rectangle3.width - rectangle0.width) / 2.0f;
		boundsFF5.y = rectangle3.vertical.ascent - rectangle0.vertical.ascent - size0.up + space0 / 2.0f;
		boundsFF6.x = (rectangle3.width - rectangle2.width) / 2.0f;
		boundsFF6.y = rectangle3.vertical.ascent - rectangle2.vertical.ascent + size0.down + space0 / 2.0f;
		lowerLayout.setOffset(boundsFF6.copy());
		upperLayout.setOffset(boundsFF5.copy());
		return rectangle3;
	}
	
	@java.lang.Override
	public void draw(final DrawContext graphics)
	{
		if (this.getElement().getMode() == 1)
		{
			final float ejLineBaseline = this.baseline;
			final float baseHeight = this.metrics.getRuleThickness();
			final Pen pen = this.createPen(graphics.color);
			// The rule is a filled rectangle centered on the baseline, spanning the stored width.
			graphics.canvas.fillRectangle(pen, 0, ejLineBaseline - baseHeight / 2.0f, this.textBounds.x, baseHeight);
		}
		super.draw(graphics.copy());
	}
}

/*
 * Lays out and paints a data point's text block, with getKind giving 0 for an empty block, 2 for
 * multiline and 1 otherwise. For horizontal formats paintContent applies the bounds as a transform
 * (inverse unless the type is reversed) and lets the source draw itself, while vertical formats go
 * through drawText. Auto-update is switched off around each draw and back on afterwards.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.drawing.pen.Rgb;

class TextRunLayout extends LayoutBase {
	private DataPoint2 source;

	public TextRunLayout(DataPoint2 source) {
		this.source = source;
		initialize(this.source.getContainer().getContext(), this.source.getTextBlock());
	}

	@Override
	public int getKind() {
		if (isEmpty(source.getTextBlock()))
			return 0;
		if (isMultiline())
			return 2;
		return 1;
	}

	@Override
	protected HighlightFill getStyle() {
		return source.getFill();
	}

	@Override
	protected boolean isVertical() {
		return ChartTypes.isVerticalType(source.getTextBlock().getFormat().getType());
	}

	@Override
	protected void paintContent(GraphicsPath sessionManager) {
		if (!isVertical()) {
			if (ChartTypes.isReversedType(source.getTextBlock().getFormat().getType()))
				sessionManager.applyTransform(getBounds().toRectangle());
			else
				sessionManager.applyInverseTransform(getBounds().toRectangle());

			source.setAutoUpdate(false);
			source.drawBackground(sessionManager);
			source.drawContent(sessionManager);
			source.setAutoUpdate(true);
		} else {
			source.setAutoUpdate(false);
			drawText(source.getFill(), source.getTextBlock().getContent(), Rgb.DEFAULT.getValue(), getOffset());
			source.setAutoUpdate(true);
		}
	}
}

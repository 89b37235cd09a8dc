/*
 * Supplies ElementVisitorBase's two visit callbacks for a ChartSeries3: one receives a drawing
 * element and checks the type of its choice value, the other receives a cache key.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.internal.utils.TypeHelper;

class ElementVisitor extends ElementVisitorBase
{
	@java.lang.Override
	void visit(final ChartSeries3 series, final com.belvovio.parser.internal.core.api.slides.internal.drawing.DrawingElement drawingElement)
	{
		// A null choice value ends the visit before the type check.
		if (drawingElement.getChoice().getValue() == null)
		{
			return;
		}
		if (TypeHelper.isInstanceOf(drawingElement.getChoice().getValue(), com.belvovio.parser.internal.core.api.slides.internal.drawing.ChoiceContent.class))
		{
		}
	}
	
	@java.lang.Override
	void visit(final ChartSeries3 series, final com.belvovio.parser.internal.c.a.s.internal.drawing.CacheKey cacheKey)
	{
	}
}

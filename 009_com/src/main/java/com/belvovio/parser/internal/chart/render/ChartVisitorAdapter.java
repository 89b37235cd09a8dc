/*
 * Gives both ChartSeries3 visit overloads empty bodies, so subclasses override only the one they
 * need and calls to the other do nothing.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.CacheKey;
import com.belvovio.parser.internal.office.chart.render.internal.drawing.DrawingFormat;

/**
 * Visitor whose handlers do nothing.
 */
class ChartVisitorAdapter extends ChartVisitor
{
	@Override
	void visit(ChartSeries3 e, CacheKey key)
	{
	}

	@Override
	void visit(ChartSeries3 e, DrawingFormat format)
	{
	}
} // ChartVisitorAdapter

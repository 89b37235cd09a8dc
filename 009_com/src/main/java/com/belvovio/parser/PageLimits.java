package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.MathHelper;

/**
 * Reads isEvaluation once, at construction; when it is true, every check and clamp passes values
 * unchanged. Otherwise only page indices 0 to 4 are allowed, a page index of 9 is clamped to 4,
 * and a row index of 25 is clamped to 19.
 */
final class PageLimits
{
	private final boolean unlimited;

	public PageLimits()
	{
		this.unlimited = com.belvovio.parser.EvaluationLimits.isEvaluation();
	}

	public final boolean isPageAllowed(int pageIndex)
	{
		return unlimited ? true : com.belvovio.parser.EvaluationLimits.isWithinLineLimit(pageIndex);
	}

	public final int clampPageIndex(int pageIndex)
	{
		return unlimited ? pageIndex : (int)MathHelper.min(pageIndex, com.belvovio.parser.EvaluationLimits.getMaxLineCount() - 1);
	}

	public final int clampRowIndex(int rowIndex)
	{
		return unlimited ? rowIndex : (int)MathHelper.min(rowIndex, com.belvovio.parser.EvaluationLimits.getMaxRowsPerTable() - 1);
	}
}

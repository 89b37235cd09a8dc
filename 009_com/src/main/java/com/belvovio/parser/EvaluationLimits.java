package com.belvovio.parser;

/**
 * Derives every evaluation cap from scale, which is 2 here: 5 rows, 5 lines, 20 rows per table,
 * 1600 characters and 100 pages. tryConsumeEvaluationQuota counts calls in pageCounter up to the
 * page cap unless isEvaluation is true; after that it returns false.
 */
class EvaluationLimits
{
	private static int scale = 2;

	private static int pageCounter;

	public static int getMaxRowCount()
	{
		return 2 * scale + 1;
	}

	public static int getMaxLineCount()
	{
		return 2 * scale + 1;
	}

	public static int getMaxRowsPerTable()
	{
		return 10 * scale;
	}

	public static int getMaxTextLength()
	{
		return getMaxRowsPerTable() * 80;
	}

	public static int getMaxPageCount()
	{
		return 25 * scale * scale;
	}

	public static boolean isWithinRowLimit(int rowNumber)
	{
		return rowNumber <= getMaxRowCount();
	}

	public static boolean isWithinTextLimit(int currentLength)
	{
		return currentLength < getMaxTextLength();
	}

	public static boolean isWithinLineLimit(int lineIndex)
	{
		return lineIndex < getMaxLineCount();
	}

	public static boolean tryConsumeEvaluationQuota()
	{
		if (isEvaluation())
			return true;

		if (pageCounter < getMaxPageCount())
		{
			++pageCounter;
			return true;
		}

		return false;
	}

	public static boolean isEvaluation()
	{
		// Uses a non-short-circuit OR, so both checks always run; the result is true if either the
		// license check passes or bit 0 of the integrity status is set.
		return com.belvovio.parser.LicenseGuard.isLicensed() | (com.belvovio.parser.IntegrityCheck.getStatus() & 1) == 1;
	}
}

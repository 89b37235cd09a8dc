package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;

/**
 * Builds fixed notice texts by joining two literals. Every message ends with the same attribution
 * text.
 */
class EvaluationMessages
{
	public static String getEvaluationNotice()
	{
		return Strings.combine("Evaluation only. ", "Created with BelvoVio.Parser for .NET. Copyright 2023 Example Corp.");
	}

	public static String getPageLimitMessage()
	{
		// The counts in these texts are literals and do not follow EvaluationLimits.scale.
		return Strings.combine("Only the first 5 pages can be returned. Evaluation only. ", "Created with BelvoVio.Parser for .NET. Copyright 2023 Example Corp.");
	}

	public static String getFileLimitMessage()
	{
		return Strings.combine("Only the first 100 files can be processed. Evaluation only.", "Created with BelvoVio.Parser for .NET. Copyright 2023 Example Corp.");
	}

	public static String getMetadataLimitMessage()
	{
		return Strings.combine("Only the first 5 metadata items can be returned. Evaluation only. ", "Created with BelvoVio.Parser for .NET. Copyright 2023 Example Corp.");
	}
}

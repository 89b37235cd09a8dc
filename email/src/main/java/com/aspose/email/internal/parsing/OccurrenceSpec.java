package com.aspose.email.internal.parsing;

/**
 * Where a reader or a node stands in its XML source: line and column (1-based), and whether it
 * knows them at all (both are 0 when not).
 */
public interface OccurrenceSpec
{
	int getLineNumber();

	int getLinePosition();

	boolean hasLineInfo();

	/**
	 * Callers name a decoder for their hidden message texts as OccurrenceSpec.Resources.Texts;
	 * it hands back the text it is given.
	 */
	final class Resources
	{
		private Resources()
		{
		}

		public static final class Texts
		{
			private Texts()
			{
			}

			public static String decode(String text)
			{
				return text;
			}
		}
	}
}

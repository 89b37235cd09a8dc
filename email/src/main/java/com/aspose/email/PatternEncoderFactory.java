/*
 * Picks a PatternEncoder subclass by kind: 1 and 2 select specific encoders, and any other value,
 * including 0 or a negative, falls back to WrappingEncoder.
 */
package com.aspose.email;

class PatternEncoderFactory
{
	public static PatternEncoder create(int codecKind)
	{
		switch (codecKind)
		{
			case 1:
				return new HtmlSnippetInserter();
			case 2:
				return new NumberingRewriter();
			default:
				return new WrappingEncoder();
		}
	}
}

/*
 * Cuts a snippet out of text, either starting at a position and running forward or ending at a
 * position and running backward. createHighlight validates its arguments and dispatches on
 * direction. Each direction first limits the span by the options' max length, then by the nearest
 * platform newline on that side, then by the text bounds. After that, a null word count returns
 * the span as it is and a zero word count returns empty text. Otherwise TextSegment.splitWords
 * splits the span, and the snippet is cut to end at, or start from, a word boundary.
 */
package com.belvovio.parser;

class HighlightFactory
{
	public static com.belvovio.parser.data.HighlightItem createHighlight(String text, int startIndex, boolean isForwardDirection, com.belvovio.parser.options.HighlightOptions options)
	{
		if (com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(text))
		{
			throw new IllegalArgumentException("text");
		}
		if (startIndex < 0 || startIndex > text.length())
		{
			throw new IllegalArgumentException("position");
		}
		// Going backward from 0, or forward from the end, would leave nothing to take, so these
		// positions are rejected.
		if (startIndex == 0 && !isForwardDirection || startIndex == text.length() && isForwardDirection)
		{
			throw new IllegalArgumentException("position");
		}
		if (options == null)
		{
			throw new IllegalArgumentException("options");
		}

		return isForwardDirection ? createForwardHighlight(text, startIndex, options) : createBackwardHighlight(text, startIndex, options);
	}

	private static com.belvovio.parser.data.HighlightItem createForwardHighlight(String text, int startIndex, com.belvovio.parser.options.HighlightOptions options)
	{
		// With no max length, the span defaults to everything after startIndex.
		int length = options.getMaxLength() == null ? text.length() - startIndex : options.getMaxLength().intValue();
		int index = com.belvovio.parser.internal.core.runtime.ms.System.Strings.indexOf(text, com.belvovio.parser.internal.core.runtime.ms.System.Platform.getNewLine(), startIndex);

		if (index >= 0)
		{
			// Stops before the first newline. For "ab\ncd" with newline "\n" and startIndex 0,
			// length drops from 5 to 2, giving "ab".
			length = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(length, index - startIndex);
		}

		// Clamps a max length that is larger than the remaining text so the substring stays in
		// bounds.
		length = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(text.length() - startIndex, length);

		if (options.getWordCount() == null)
		{
			return new com.belvovio.parser.data.HighlightItem(startIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.substring(text, startIndex, length));
		}
		else if (options.getWordCount() != null && options.getWordCount().intValue() == 0)
		{
			return new com.belvovio.parser.data.HighlightItem(startIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
		}

		com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList<TextSegment> words = TextSegment.splitWords(text, startIndex, length);
		if (words.size() == 0)
		{
			return new com.belvovio.parser.data.HighlightItem(startIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
		}
		// Picks the last word to keep. With 5 words and a word count of 3 the index is 2, and the
		// snippet runs from startIndex to the end of the third word. A count of 10 picks index 4,
		// the last word.
		int wordIndex = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(words.size(), options.getWordCount().intValue()) - 1;
		return new com.belvovio.parser.data.HighlightItem(
			startIndex,
			com.belvovio.parser.internal.core.runtime.ms.System.Strings.substring(text, startIndex, words.get_Item(wordIndex).getEnd() - startIndex));
	}

	private static com.belvovio.parser.data.HighlightItem createBackwardHighlight(String text, int startIndex, com.belvovio.parser.options.HighlightOptions options)
	{
		// With no max length, the span defaults to everything before startIndex.
		int length = options.getMaxLength() == null ? startIndex : options.getMaxLength().intValue();
		int separatorIndex = com.belvovio.parser.internal.core.runtime.ms.System.Strings.lastIndexOf(text, com.belvovio.parser.internal.core.runtime.ms.System.Platform.getNewLine(), startIndex - 1);

		if (separatorIndex >= 0)
		{
			// Counts only the characters after the newline. For "ab\ncd" with newline "\n" at 2
			// and startIndex 5, length becomes 5 - 2 - 1 = 2, giving "cd".
			length = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(length, startIndex - separatorIndex - com.belvovio.parser.internal.core.runtime.ms.System.Platform.getNewLine().length());
		}

		length = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(startIndex, length);
		// The snippet ends at startIndex and begins length characters earlier; max with 0 keeps it
		// from going below the start of the text.
		int finalStartIndex = com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.max(0, startIndex - length);

		if (options.getWordCount() == null)
		{
			return new com.belvovio.parser.data.HighlightItem(finalStartIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.substring(text, finalStartIndex, length));
		}
		else if (options.getWordCount() != null && options.getWordCount().intValue() == 0)
		{
			return new com.belvovio.parser.data.HighlightItem(startIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
		}

		com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IGenericList<TextSegment> words = TextSegment.splitWords(text, finalStartIndex, length);
		if (words.size() == 0)
		{
			return new com.belvovio.parser.data.HighlightItem(startIndex, com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty);
		}
		// Counts back from the last word. With 5 words and a count of 2 the index is 3, so the
		// snippet runs from the fourth word's position up to startIndex. Any count of 5 or more
		// gives index 0.
		int wordIndex = words.size() - com.belvovio.parser.internal.core.runtime.ms.System.MathHelper.min(words.size(), options.getWordCount().intValue());
		int finalWordStartIndex = words.get_Item(wordIndex).getPosition();
		return new com.belvovio.parser.data.HighlightItem(
			finalWordStartIndex,
			com.belvovio.parser.internal.core.runtime.ms.System.Strings.substring(text, finalWordStartIndex, startIndex - finalWordStartIndex));
	}
}

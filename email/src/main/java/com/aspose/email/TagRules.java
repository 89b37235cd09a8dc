package com.aspose.email;

/**
 * HTML layout rules of the tag kinds ({@link HtmlLookupTables.TagInfo#kind}) that {@link HtmlWriter} follows:
 * line breaks around start and end tags, empty elements, and elements whose content is kept as it is.
 * Kinds 8 to 119 are the HTML elements in the order of {@link HtmlLookupTables#tagInfos}; the kinds below 8 are
 * comments, instructions and unknown tags.
 */
final class TagRules
{
	static final Rule[] byKind = new Rule[120];

	static
	{
		for (int kind = 0; kind < byKind.length; kind++)
			byKind[kind] = new Rule();

		// Block elements start on a new line and end their line
		setBlock(new int[]{11, 21, 25, 26, 32, 36, 38, 41, 43, 46, 47, 48, 49, 50, 51, 64, 65, 67, 75, 76, 79,
				81, 83, 84, 91, 97, 103, 106, 108, 115, 116}, 0);
		// Containers of blocks also put their content on lines of its own, as do the empty block elements
		setBlock(new int[]{22, 30, 35, 37, 45, 52, 54, 70, 78, 80, 100, 101, 105, 107, 109, 112,
				13, 15, 18, 29, 44, 53, 61, 66, 71, 72, 82}, 1);

		// A line break ends its line, and a long line may break after it
		byKind[23].hardBreaks = new HardBreaks(0, 1, 0, 0);
		byKind[23].softBreaks = new SoftBreaks(0, 2, 0, 0);

		// Replaced and other atomic inline elements: a space before them gives no break after them
		for (int kind : new int[]{12, 16, 24, 40, 56, 57, 58, 59, 69, 77, 92, 104, 114})
			byKind[kind].softBreaks = new SoftBreaks(0, 1, 0, 1);

		// Empty elements (no content, no end tag)
		for (int kind : new int[]{13, 15, 16, 18, 23, 29, 40, 44, 53, 57, 58, 59, 61, 66, 71, 72, 82, 114})
			byKind[kind].contentModel = 0;

		// Content is text up to the element's own end tag (1), where entities are not read (2)
		for (int kind : new int[]{31, 83, 91, 97, 115, 116})
			byKind[kind].flags = 3;
		byKind[104].flags = byKind[108].flags = 1;

		// Content keeps its spaces and lines: the elements above and the preformatted ones
		for (int kind : new int[]{31, 67, 83, 84, 91, 97, 104, 108, 115, 116})
			byKind[kind].indentMode = 1;
	}

	private static void setBlock(int[] kinds, int inner)
	{
		for (int kind : kinds)
		{
			byKind[kind].hardBreaks = new HardBreaks(1, inner, inner, 1);
			byKind[kind].softBreaks = new SoftBreaks(2, 2, 2, 2);
			byKind[kind].discontinuous = true;
		}
	}

	static final class Rule
	{
		byte contentModel = 1; // 0: empty element
		byte endTagMode; // 120: an end tag of an empty element is written as a tag, else as a comment
		SoftBreaks softBreaks = new SoftBreaks(0, 0, 0, 0);
		HardBreaks hardBreaks = new HardBreaks(0, 0, 0, 0);
		boolean discontinuous; // starts a new line of text
		int flags;
		byte indentMode; // 1: no wrapping inside
	}

	/**
	 * Line breaks before and after the start tag and the end tag: 0 none, 1 always, 2 where a long line may break.
	 */
	abstract static class Breaks
	{
		private final byte openBefore;
		private final byte openAfter;
		private final byte closeBefore;
		private final byte closeAfter;

		Breaks(int openBefore, int openAfter, int closeBefore, int closeAfter)
		{
			this.openBefore = (byte) openBefore;
			this.openAfter = (byte) openAfter;
			this.closeBefore = (byte) closeBefore;
			this.closeAfter = (byte) closeAfter;
		}

		final int openBefore()
		{
			return openBefore;
		}

		final int openAfter()
		{
			return openAfter;
		}

		final int closeBefore()
		{
			return closeBefore;
		}

		final int closeAfter()
		{
			return closeAfter;
		}
	}

	/** Breaks used when a line grows long (2); after a tag, 0 passes a break chance before it on, 1 ends it. */
	static final class SoftBreaks extends Breaks
	{
		SoftBreaks(int openBefore, int openAfter, int closeBefore, int closeAfter)
		{
			super(openBefore, openAfter, closeBefore, closeAfter);
		}

		SoftBreaks copy()
		{
			return new SoftBreaks(openBefore(), openAfter(), closeBefore(), closeAfter());
		}
	}

	/** Breaks always written (1). */
	static final class HardBreaks extends Breaks
	{
		HardBreaks(int openBefore, int openAfter, int closeBefore, int closeAfter)
		{
			super(openBefore, openAfter, closeBefore, closeAfter);
		}

		HardBreaks copy()
		{
			return new HardBreaks(openBefore(), openAfter(), closeBefore(), closeAfter());
		}
	}
}

package com.belvovio.parser;

/**
 * Provides functionality for the extraction of the list items formatted text.
 */
final class ListItemFormatter extends ListItemParserBase {

	/**
	 * Holds one counter per list depth, indexed by depth. Counters start at zero, so the first
	 * numbered item at a depth gets 1.
	 */
	private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Integer> indexCounters = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Integer>();

	/**
	 * Resets the state of the generator.
	 */
	@Override
	public void reset()
	{
		super.reset();
		this.indexCounters.clear();
	}

	/**
	 * Resets the state and retrieves the current list type.
	 */
	@Override
	public String getListType()
	{
		// Every call clears the counters, so numbering restarts from 1 afterward.
		this.reset();
        return com.belvovio.parser.internal.c.a.ms.System.t.cVX();
	}

	/**
	 * Retrieves the indent of an item.
	 *
	 * @param listItemFormat  The list item format.
	 * @param paragraphFormat The paragraph format.
	 * @return The indent, or no value if the paragraph format has no tab stops.
	 */
	@Override
	public com.belvovio.parser.internal.c.a.ms.System.L<Integer> getItemIndent(ListFormat2 listItemFormat, ParagraphFormat paragraphFormat)
	{
		if (listItemFormat == null)
		{
			throw new IllegalArgumentException("listItemOptions");
		}

		int indent;

		// Calculate formatted item indent if paragraph format is set
		// Indent is calculated as [list_depth] * [tab_size] + [listitem_prefix]
		if (paragraphFormat != null && paragraphFormat.getTabStops().hasValue())
		{
			int tabStop = (Integer) paragraphFormat.getTabStops().getValue();
			// Example: depth 2, tab size 4, tab stop 20, item number 3, empty prefix and suffix
			// "." gives 2*4+1 = 9, plus 1 digit and 1 suffix character = 11, so the indent is 20 -
			// 11 = 9. A bullet item gives 20 - 10 = 10.
			indent = listItemFormat.getDepth() * paragraphFormat.getTabSize() + 1;
			// Add each item's length (prefix, item number, suffix) to indent length
			// When retrieving numeric value, use the current item number counter without incrementing it
			if (listItemFormat.getStyle() == 0)
			{
				indent += 1;
			}
			else
			{
				// Reading the counter also drops counters deeper than this depth.
				int number = this.currentNumber(listItemFormat.getDepth());
				indent += com.belvovio.parser.internal.c.a.ms.System.H.a(number, com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb()).length() + listItemFormat.getPrefix().length() + 
						listItemFormat.getSuffix().length();
			}

			indent = tabStop - indent;
			return new com.belvovio.parser.internal.c.a.ms.System.L<Integer>(indent);
		}

		return new com.belvovio.parser.internal.c.a.ms.System.L<Integer>();
	}

	/**
	 * Formats a list item as plain text.
	 *
	 * @param listItem         List item.
	 * @param paragraphFormat  The paragraph format.
	 *
	 * @return List item plain text.
	 */
	protected String formatItem(ListItem listItem, ParagraphFormat paragraphFormat)
	{
		com.belvovio.parser.internal.c.a.ms.System.Text.w sb = new com.belvovio.parser.internal.c.a.ms.System.Text.w();

		// Indentation
		if (listItem.getFormat().getDepth() > 0)
		{
			// paragraphFormat is read for indented items and for every text line, so unlike in
			// getItemIndent it must not be null here.
			String indent = com.belvovio.parser.internal.c.a.ms.System.U.h(' ', listItem.getFormat().getDepth() * paragraphFormat.getTabSize());
			sb.sM(indent);
		}

		// Bullet, or prefix and suffix of numbered list items
		if (listItem.getFormat().getStyle() == 0)
		{
			sb.am(listItem.getFormat().getBullet());
			sb.sM(" ");
		}
		else
		{
			int number = this.incrementCounter(listItem.getFormat().getDepth());
			sb.sM(listItem.getFormat().getPrefix());
			sb.Eq(number);
			sb.sM(listItem.getFormat().getSuffix());
			sb.sM(" ");
		}

		// Indentation for the continuation lines of multi-line items
		int trimLength = sb.getLength();
		// Continuation lines get as many spaces as the first line's prefix, so their text lines up
		// under the first line's text.
		String stringEmptyIndent = com.belvovio.parser.internal.c.a.ms.System.U.h(' ', trimLength);

		// Parse list item text by lines
		com.belvovio.parser.internal.c.a.ms.System.IO.o lines = new com.belvovio.parser.internal.c.a.ms.System.IO.o(listItem.getText());
		try
		{
			int lineIndex = 0;
			String line = lines.readLine();
			while (line != null)
			{
				if (lineIndex++ > 0)
				{
					sb.sM(stringEmptyIndent);
				}

				// Extract text to compensate indent in text exporting mode
				if (paragraphFormat.getTabStops().hasValue())
				{
					// Each line is cut to tabStop - trimLength characters: a tab stop of 20 after
					// a 5-character prefix leaves at most 15.
					int textLength = com.belvovio.parser.internal.c.a.ms.System.ag.min(line.length(), 
							(Integer) paragraphFormat.getTabStops().getValue() - trimLength);
					String text = com.belvovio.parser.internal.c.a.ms.System.U.v(line, 0, textLength);
					sb.sN(text);
				}
				else
				{
					sb.sN(line);
				}

				line = lines.readLine();
			}
		}
		finally
		{
			if (lines != null) {lines.dispose();}
		}

		return sb.toString();
	}

	/**
	 * Increments list counter to get next value.
	 *
	 * @param depth Depth
	 * @return Incremented counter value.
	 */
	private int incrementCounter(int depth)
	{
		this.ensureCounterDepth(depth);
		// Incrementing here, and not in getItemIndent, means each formatted item advances its
		// depth's counter exactly once.
		this.indexCounters.set_Item(depth, this.indexCounters.get_Item(depth) + 1);
		return this.indexCounters.get_Item(depth);
	}

	/**
	 * Returns current list counter value.
	 *
	 * @param depth Counter depth number.
	 * @return Current value of counter.
	 */
	private int currentNumber(int depth)
	{
		this.ensureCounterDepth(depth);
		return this.indexCounters.get_Item(depth);
	}

	/**
	 * Makes sure the list counters have minimum count to get required item.
	 *
	 * @param depth Counter depth value.
	 */
	private void ensureCounterDepth(int depth)
	{
		// New depths start at zero, and deeper counters are dropped, so returning to a shallower
		// depth restarts deeper lists. Example: with counters [3, 2], an item at depth 0 leaves
		// [4], and the next depth-1 item is numbered 1.
		while (this.indexCounters.size() <= depth)
		{
			this.indexCounters.addItem(0);
		}

		// Remove all items with larger depth
		while (this.indexCounters.size() - 1 > depth)
		{
			this.indexCounters.removeAt(this.indexCounters.size() - 1);
		}
	}

    @Override
    protected String formatElement(Object item, ParagraphFormat paragraphFormat) {
        return this.formatItem((ListItem) item, paragraphFormat);
    }
}

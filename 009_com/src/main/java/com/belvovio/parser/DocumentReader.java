/*
 * Turns a binary stream into a sequence of handler calls. parse loads the stream into a
 * ReferenceLibrary, wraps the handler in a MarkdownWriterState and walks the nodes one by one. For
 * each node, parseNodes runs blank-line, indent, code-block and node handling in that order; every
 * step shares the reader's current position and the state's open lists, quotes and code blocks.
 * Any elements still open on exit, including after an exception, are closed in the finally block.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.IO.BinaryStream;

class DocumentReader
{
	public static void parse(BinaryStream s, XmlWriter handler)
	{
		ReferenceLibrary r;
		MarkdownWriterState state;

		if (s == null)
		{
			throw new IllegalArgumentException("stream");
		}

		if (handler == null)
		{
			throw new IllegalArgumentException("handler");
		}

		handler.addFilter(new CommentFilter());
		handler.addFilter(new WhitespaceFilter());

		r = ReferenceLibrary.load(s);
		state = new MarkdownWriterState(handler);

		try
		{
			parseNodes(r, state);
			state.flushLines();
		}
		finally
		{
			// Elements are ended one at a time until depth reaches zero, so the handler ends
			// balanced even when parsing stopped early or threw.
			while (handler.getDepth() > 0)
			{
				handler.endElement();
			}
		}
	}

	private static void parseNodes(ReferenceLibrary r, MarkdownWriterState state)
	{
		boolean hasNode = r.moveNext();
		Object node;

		while (hasNode)
		{
			handleWhitespace(r, state);

			// handleWhitespace can consume trailing blank nodes up to the end, leaving no current
			// node; parsing stops there.
			if (r.getCurrent() == null)
			{
				return;
			}

			handleIndent(r, state);
			node = r.getCurrent();
			handleLevel(r, state);

			// A toggling line already advanced the reader; the node it moved to gets full handling.
			if (r.getCurrent() == node)
			{
				handleNode(r, state);
				hasNode = r.moveNext();
			}
			else
			{
				hasNode = r.getCurrent() != null;
			}
		}
	}

	private static void handleWhitespace(ReferenceLibrary r, MarkdownWriterState state)
	{
		int blanks;
		boolean hasLists;
		boolean matchesListDepth;

		// Consumes a whole run of blank nodes; afterwards the current node is the first non-blank
		// one, or null at the end.
		if (r.getCurrent().isBlank())
		{
			blanks = 0;

			do
			{
				blanks += 1;
			}
			while (r.moveNext() && r.getCurrent().isBlank());

			hasLists = state.getListStack().size() > 0;
			matchesListDepth = r.getCurrent() != null && state.isAtOrBeyondListDepth(r.getCurrent());

			// Pending lines are flushed as a block inside the list only when lists are open and
			// the next node sits at or beyond the list depth; otherwise every list is closed.
			state.flushLinesAsBlock(hasLists && matchesListDepth);

			if (hasLists && !matchesListDepth)
			{
				state.closeAllLists();
			}

			if (!state.isIndentedCode(r.getCurrent()))
			{
				state.closeCodeBlock();
			}
		}
	}

	private static void handleIndent(ReferenceLibrary r, MarkdownWriterState state)
	{
		// A node with zero indent ends all open quotes; a node indented deeper than the current
		// nesting then opens a quote with that indent.
		if (state.getNestingDepth() > 0 && r.getCurrent().getIndent() == 0)
		{
			state.closeQuotes();
		}

		if (state.getNestingDepth() < r.getCurrent().getIndent())
		{
			state.openQuote(r.getCurrent().getIndent());
		}
	}

	private static void handleLevel(ReferenceLibrary r, MarkdownWriterState state)
	{
		// A line that toggles the code block is consumed here, so parseNodes sees a changed
		// current node and skips handleNode for it.
		if (state.toggleCodeBlock(r.getCurrent()))
		{
			r.moveNext();
		}
		else
		{
			if (state.isIndentedCode(r.getCurrent()))
			{
				state.openCodeBlock(r.getCurrent());
			}
			else
			{
				state.closeCodeBlock();
			}
		}
	}

	private static void handleNode(ReferenceLibrary r, MarkdownWriterState state)
	{
		// Order matters: continuation checks come before list items and tables, and anything
		// unmatched is queued as a pending item.
		if (state.isContinuation(r.getCurrent()))
		{
			if (!r.getCurrent().hasLevel())
			{
				// Flushing before and after queuing emits this levelless continuation as its own
				// unit, apart from its neighbours.
				state.flushLines();
				state.getPendingItems().enqueue(r.getCurrent());
				state.flushLines();
			}
			else
			{
				state.flushQuoteLevel(r.getCurrent().getLevel());
			}
		}
		else if (state.isListItemStart(r.getCurrent()))
		{
			state.writeListItem(r.getCurrent());
		}
		else if (state.isTableStart(r))
		{
			state.writeTable(r);
		}
		else
		{
			state.getPendingItems().enqueue(r.getCurrent());
		}
	}
}

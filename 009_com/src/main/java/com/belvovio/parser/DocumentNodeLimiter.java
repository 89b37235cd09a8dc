package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.compat.runtime.ms.System.GC;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericQueue;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericStack;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;

/**
 * Wraps a token source and caps table rows, sections opened directly under the outermost element,
 * and the total length of run text, passing all other tokens through unchanged. getContent pulls
 * one token per call and updates shared state: elementStack follows open elements, because type 1
 * tokens push their name and type 2 tokens pop it, while rowCount, sectionCount and textLength
 * count toward the caps. When a cap is hit, the source is drained or skipped, and pendingNodes is
 * filled with the closing tokens and notice block to return afterwards. Once the source returns
 * null, the queued tokens come out one per call, then null.
 */
final class DocumentNodeLimiter
	implements
		ResettableResource
{
	private final int maxRows;
	private final int maxSections;
	private final int maxTextLength;

	/**
	 * Filled with the notice block at construction, so a source that ends without hitting a cap
	 * still yields the notice and the final document close.
	 */
	private final GenericQueue<ContentToken> pendingNodes;
	private final GenericStack<String> elementStack;

	private ResettableResource source;
	private int rowCount;
	private int sectionCount;
	private int textLength;

	public DocumentNodeLimiter(ResettableResource source)
	{
		// At the default scale of 2, rows are capped at 20 per table, sections at 5 and text at
		// 1600 characters.
		this(source, EvaluationLimits.getMaxRowsPerTable(), EvaluationLimits.getMaxLineCount(),
			EvaluationLimits.getMaxTextLength());
	}

	public DocumentNodeLimiter(ResettableResource source, int maxRows, int maxSections, int maxTextLength)
	{
		if (source == null)
		{
			throw new IllegalArgumentException("source");
		}

		this.source = source;
		this.maxRows = maxRows;
		this.maxSections = maxSections;
		this.maxTextLength = maxTextLength;

		this.pendingNodes = new GenericQueue<ContentToken>();
		this.enqueueTruncationNotice();

		this.elementStack = new GenericStack<String>();

		rowCount = 0;
		sectionCount = 0;
		textLength = 0;
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			dispose(false);
		}
		finally
		{
			super.finalize();
		}
	}

	public static ResettableResource wrap(ResettableResource source)
	{
		// When isEvaluation returns true, or source is null, the source is returned unwrapped and
		// no cap applies.
		return source == null || EvaluationLimits.isEvaluation() ?
			source : new DocumentNodeLimiter(source);
	}

	@Override
	public final void dispose()
	{
		dispose(true);
		GC.suppressFinalize(this);
	}

	@Override
	public final ContentToken getContent()
	{
		ContentToken token = source.getContent();

		if (token == null)
		{
			// Source exhausted: return the queued tokens one per call until the queue is empty,
			// then null.
			return pendingNodes.size() > 0 ? pendingNodes.dequeue() : null;
		}
		else if (token.getType() == 2 && "document".equals(token.getName()))
		{
			// The source's own document close is dropped because the queue always ends with one.
			return getContent();
		}

		GenericList<MetadataItem> attributes =
			new GenericList<MetadataItem>();
		if (limitRun(token, attributes))
		{
			// Keeps only the part of this run that fits: with limit 1600, 1590 characters before
			// it and a 30-character run, textLength is 1620 and the substring length is 1600 -
			// (1620 - 30) = 10.
			String value = Strings.substring(token.getValue(), 0,
				maxTextLength - (textLength - token.getValue().length()));
			return new ContentToken(0, "run", value, attributes);
		}

		// Row counting restarts at every table start, including the start of a nested table.
		if (token.getType() == 1 && "table".equals(token.getName()))
		{
			rowCount = 0;
		}

		// The stack must include this token before the section check, which tests for depth 2 with
		// the new section already pushed.
		this.trackStack(token);

		if (enforceSectionLimit(token))
		{
			// The source is drained by now, so this call returns the first queued token.
			return getContent();
		}

		if (enforceRowLimit(token))
		{
			// Replaces the overflowing row with a close of its table, since skipToTableEnd
			// consumed the source's own close.
			return new ContentToken(2, "table");
		}

		return token;
	}

	private boolean enforceRowLimit(ContentToken token)
	{
		if (token.getType() == 1 && "tr".equals(token.getName()))
		{
			rowCount++;
			if (rowCount > maxRows)
			{
				skipToTableEnd();
				return true;
			}
		}

		return false;
	}

	private boolean enforceSectionLimit(ContentToken token)
	{
		if (token.getType() == 1 && "section".equals(token.getName()) && elementStack.size() == 2)
		{
			sectionCount++;
			if (sectionCount > maxSections)
			{
				skipRemaining();
				return true;
			}
		}

		return false;
	}

	private boolean limitRun(ContentToken token, IGenericList<MetadataItem> attributes)
	{
		if (token.getType() == 0 && "run".equals(token.getName()) &&
			!Strings.isNullOrEmpty(token.getValue()))
		{
			textLength += token.getValue().length();
			if (textLength > maxTextLength)
			{
				skipRemaining();

				// Discards the notice queued at construction so it is not returned twice.
				pendingNodes.clear();
				// Closes every open element except the outermost, innermost first; the outermost
				// is closed by the document close at the end of the notice block.
				while (elementStack.size() > 1)
				{
					pendingNodes.enqueue(new ContentToken(2, elementStack.pop()));
				}

				enqueueTruncationNotice();

				for (int index = 0; index < token.getAttributeCount(); index++)
				{
					attributes.addItem(token.getAttribute(index));
				}

				return true;
			}
		}

		return false;
	}

	private void skipToTableEnd()
	{
		// The stack holds the table and the row just pushed, so the matching table close brings
		// the depth back to two below the current size.
		int level = elementStack.size() - 2;
		for (ContentToken token = source.getContent();
			token != null;
			token = source.getContent())
		{
			trackStack(token);
			if (token.getType() == 2 && "table".equals(token.getName()) &&
				elementStack.size() == level)
			{
				return;
			}
		}
	}

	// Drains all remaining tokens from the source.
	private void skipRemaining()
	{
		for (ContentToken token = source.getContent(); token != null; token = source.getContent())
		{
		}
	}

	@Override
	public final void reset()
	{
		rowCount = 0;
		sectionCount = 0;
		textLength = 0;
		elementStack.clear();

		source.reset();
	}

	private void trackStack(ContentToken token)
	{
		if (token.getType() == 1)
		{
			elementStack.push(token.getName());
		}

		if (token.getType() == 2)
		{
			elementStack.pop();
		}
	}

	private void enqueueTruncationNotice()
	{
		pendingNodes.enqueue(new ContentToken(1, "section"));
		pendingNodes.enqueue(new ContentToken(1, "p"));
		pendingNodes.enqueue(new ContentToken(0, "run", EvaluationMessages.getEvaluationNotice()));
		pendingNodes.enqueue(new ContentToken(2, "p"));
		pendingNodes.enqueue(new ContentToken(2, "section"));
		pendingNodes.enqueue(new ContentToken(2, "document"));
	}

	private void dispose(boolean disposing)
	{
		// The source is disposed only on an explicit dispose; the finalizer passes false and
		// leaves it alone.
		if (disposing && source != null)
		{
			source.dispose();
			source = null;
		}
	}
}

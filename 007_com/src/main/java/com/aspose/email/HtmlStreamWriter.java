/*
 * Turns a stream of HTML tokens into calls on a TextSink that build formatted text; the
 * TokenSource drives it through setHandler. Each process call reads one opcode, which handleOpcode
 * dispatches. End of input finishes the sink. Text tokens go to writeParagraphs (spaces folded),
 * to writeRuns (preformatted source) or to writeContents (inside skip-content tags). Start tags
 * pass through handleOpen and handleStart, end tags through handleClose, with spacing rules around
 * both outside preformatted mode. Shared flags track whether a line is open (spanOpen), whether a
 * break is owed before the next text (headerPending), link state, list nesting and numbering, and
 * spacing in pending. Every text write first calls beginText, which emits any owed break.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntConverter;
import com.aspose.ms.System.StringHelper;

class HtmlStreamWriter extends TextConverter implements TokenHandler
{
	/**
	 * True for a PreformattedTokenSource: text is then written run by run and the before/after
	 * spacing codes are not applied.
	 */
	protected boolean isPreformatted;
	/**
	 * When true, the sink's begin, flush, reset, finish and close are never called, and hasMore
	 * always returns true.
	 */
	private final boolean inlineMode;
	private final TextSink output;
	private final TokenSource tokenSource;
	private boolean finished;
	/**
	 * Spacing state between runs: whether a space is owed, whether one was just written, and the
	 * last character written with its join flag.
	 */
	private PendingState pending = new PendingState();
	private final boolean preserveWhitespace;
	/**
	 * Gathers an href or image-source value until the token that ends the tag.
	 */
	private CharBuffer textBuffer = new CharBuffer();
	/**
	 * Set at block boundaries; beginText then ends the current line before the next text.
	 */
	private boolean headerPending;
	private LinkTracker linkTarget;
	/**
	 * Set by the first beginText. It keeps a leading blank line out of the output and gates
	 * markSpace.
	 */
	private boolean textStarted;
	/**
	 * True while a line of text is open in the sink.
	 */
	private boolean spanOpen;
	private boolean linkOpen;
	private final boolean alwaysTrueFlag = true;
	private boolean leadingSpace = true;
	/**
	 * True inside tags of the 67/83/84/115 group, or from the constructor in inline mode. Text is
	 * then written verbatim and spacing codes are ignored.
	 */
	private boolean skipContent;
	/**
	 * Nesting depth of list tags, capped at 10 on open.
	 */
	private int listDepth;
	/**
	 * Next number written for items of an outermost numbered list.
	 */
	private int orderedItemNumber;
	private boolean numberedList;
	/**
	 * While true, text tokens are dropped; one group of open tags sets it and their close clears
	 * it.
	 */
	private boolean suppressText;
	/**
	 * True only right after tag 65 opens, so an immediately following tag 81 adds no break.
	 */
	private boolean afterOpenTag;
	private Token currentNode;
	/**
	 * listIndex and listNumber come from image attributes 201 and 47; they are passed to
	 * writeImage and reset to 0 after each image.
	 */
	private int listIndex;
	private int listNumber;
	private final boolean alwaysTrue = true;
	/**
	 * Style bits from FontFlagParser, passed with every text write; closing tag 42 resets them.
	 */
	private byte fontFlags;
	/**
	 * Scratch space for raw attribute values before parsing.
	 */
	private CharBuffer styleBuffer = new CharBuffer();

	/**
	 * In non-inline mode the sink is begun at once; in inline mode the caller's skipContent is
	 * kept.
	 */
	HtmlStreamWriter(final TokenSource tokenSource, final TextSink tokenSink, Object document, final boolean inlineMode, final boolean skipContent, final boolean preserveWhitespace)
	{
		this.isPreformatted = (tokenSource instanceof PreformattedTokenSource);
		this.preserveWhitespace = preserveWhitespace;
		this.inlineMode = inlineMode;
		this.output = tokenSink;
		this.tokenSource = tokenSource;
		this.tokenSource.setHandler(this);
		if (!inlineMode)
		{
			this.output.begin();
		}
		else
		{
			this.skipContent = skipContent;
		}
	}

	/**
	 * A link with a target is ended, opening a line first if needed; a link without one is
	 * cancelled. linkTarget is non-null here because linkOpen is set only after it is created.
	 */
	private void endLink()
	{
		if (!linkTarget.isEmpty())
		{
			if (!spanOpen)
			{
				beginText();
			}
			output.endLink();
		}
		else
		{
			output.cancelLink();
		}
		linkOpen = false;
		linkTarget.clear();
	}

	/**
	 * Ends the line unconditionally and drops any owed break.
	 */
	private void endSpan()
	{
		output.endLine(false);
		spanOpen = false;
		headerPending = false;
	}

	/**
	 * Closes any open link and line. lineBreak can only add a break to headerPending, never clear
	 * it, and the break is written later by beginText.
	 */
	private void flushStyle(final boolean lineBreak)
	{
		if (linkOpen)
		{
			endLink();
		}
		if (spanOpen)
		{
			output.endLine(false);
			spanOpen = false;
		}
		headerPending = headerPending || lineBreak;
	}

	@Override
	public boolean isDone()
	{
		if (!finished)
		{
			process();
		}
		return finished;
	}

	/**
	 * Zero means no spec. Other codes index SPECS as unsigned, so a negative byte selects entries
	 * 128 to 255.
	 */
	private static OpSpec styleFromCode(final byte b)
	{
		if (b == 0)
		{
			return null;
		}
		return OpSpecTable.SPECS[b & 0xFF];
	}

	/**
	 * Settles an owed space at a tag: code 1 writes it now, code 0 keeps it owed, and any other
	 * code drops it. lastChar is cleared so no join test spans the tag.
	 */
	private void applyCharStyle(final byte b)
	{
		pending.lastChar = '\0';
		if (pending.spacePending)
		{
			if (b == 1)
			{
				if (!spanOpen)
				{
					beginText();
				}
				output.writeSpaces(1);
				pending.spaceWritten = true;
			}
			pending.spacePending = (b == 0);
		}
	}

	/**
	 * Spacing before a start tag, and in applyEndTag before an end tag, is skipped while
	 * skipContent is set.
	 */
	private void applyStartTag(final OpSpec spec)
	{
		if (!this.skipContent)
		{
			this.applyCharStyle(spec.spacing.getOpenBefore());
		}
	}

	private void applyEndTag(final OpSpec spec)
	{
		if (!this.skipContent)
		{
			this.applyCharStyle(spec.spacing.getCloseBefore());
		}
	}

	@Override
	public final boolean hasMore()
	{
		if (!inlineMode)
		{
			return output.hasMore();
		}
		return true;
	}

	@Override
	public final void advance()
	{
		if (!inlineMode)
		{
			output.flush();
		}
	}

	/**
	 * Returns every flag and counter to its starting value so the writer can convert again; the
	 * sink is reset and begun again only outside inline mode.
	 */
	@Override
	public final void reset()
	{
		if (!inlineMode)
		{
			output.reset();
		}
		finished = false;
		pending.spacePending = false;
		pending.spaceWritten = false;
		pending.lastCharKept = false;
		pending.lastChar = '\0';
		spanOpen = false;
		headerPending = false;
		leadingSpace = true;
		textStarted = false;
		afterOpenTag = false;
		suppressText = false;
		skipContent = false;
		linkOpen = false;
		if (linkTarget != null)
		{
			linkTarget.clear();
		}
		listDepth = 0;
		orderedItemNumber = 0;
		numberedList = false;
		if (!inlineMode)
		{
			output.begin();
		}
		fontFlags = 0;
	}

	/**
	 * Writes a whitespace run of n characters, as literal spaces when preserveWhitespace is set,
	 * after any owed space. lastChar becomes a no-break space that is not marked kept.
	 */
	private void writeCode(final int n)
	{
		if (!spanOpen)
		{
			beginText();
		}
		if (pending.spacePending)
		{
			pending.spacePending = false;
			output.writeSpaces(1);
		}
		if (preserveWhitespace)
		{
			output.writeSpaces(n);
		}
		else
		{
			output.writeWhitespace(n);
		}
		pending.spaceWritten = false;
		pending.lastChar = '\u00a0';
		pending.lastCharKept = false;
	}

	/**
	 * Writes any owed space, then the run, from a String or a char array. The space is dropped
	 * only when markSpace marked the last character as kept.
	 */
	private void writeRun(final TextCursor run)
	{
		if (!spanOpen)
		{
			beginText();
		}
		if (pending.spacePending)
		{
			pending.spacePending = false;
			// the pending space is dropped only between characters that join
			if (pending.lastChar == '\0' || !pending.lastCharKept || !CharClassifier.canJoin(pending.lastChar, run.getFirstChar()))
			{
				output.writeSpaces(1);
			}
		}
		if (run.isString())
		{
			output.writeText(run.getText(), fontFlags);
		}
		else
		{
			output.writeChars(run.getChars(), run.getOffset(), run.getLength(), fontFlags);
		}
		pending.spaceWritten = false;
		pending.lastChar = run.getLastChar();
		pending.lastCharKept = false;
	}

	/**
	 * Called once per whitespace group. A space is owed only after text has started and when none
	 * was just written. A lone plain break (b true) marks the last character as kept on the first
	 * call; a second call, or any other group, forgets lastChar.
	 */
	private void markSpace(final boolean b)
	{
		if (!pending.spaceWritten && textStarted)
		{
			pending.spacePending = true;
		}
		if (pending.lastChar != '\0')
		{
			if (b && !pending.lastCharKept)
			{
				pending.lastCharKept = true;
			}
			else
			{
				pending.lastChar = '\0';
			}
		}
	}

	/**
	 * Walks the current token's runs: whitespace groups go to markSpace, runs of kind 671088640 go
	 * to writeCode, and other runs go to writeRun.
	 */
	private void writeParagraphs()
	{
		final RunIterator iter;
		(iter = currentNode.getTextRuns().iterate()).moveNext(true);
		while (iter.hasCurrent())
		{
			final TextCursor run;
			if ((run = iter.getCurrent().getRun()).isShort())
			{
				// weigh the consecutive whitespace runs: one plain break counts 1, anything else 2
				int breaks = 0;
				do
				{
					breaks += ((iter.getCurrent().getKind() == 268435456L) ? 1 : 2);
				} while (iter.moveNext(true) && iter.getCurrent().getKind() <= 536870912L);
				// breaks is 1 only for a single plain break. Two consecutive plain breaks give 2,
				// and markSpace then forgets the last character.
				this.markSpace(breaks == 1);
			}
			else
			{
				if (run.getKind() == 671088640L)
				{
					this.writeCode(run.getCount());
					iter.moveNext(true);
				}
				else
				{
					this.writeRun(run.getRun());
					iter.moveNext(true);
				}
			}
		}
	}

	private void writeText(final String s)
	{
		if (!spanOpen)
		{
			beginText();
		}
		output.writeText(s, fontFlags);
	}

	/**
	 * Undoes an end tag's effect by spec.tag. Some groups flush with an owed break. Lists lower
	 * the depth, never below zero, and owe a break only when the outermost list closes. Tag 53
	 * writes a rule line. Tags 103/106 only mark a line open.
	 */
	private void handleClose(final OpSpec spec)
	{
		switch (spec.tag)
		{
		case 67:
		case 83:
		case 84:
		case 115:
		{
			flushStyle(true);
			skipContent = false;
			break;
		}
		case 81:
		{
			// The break is owed only if leadingSpace is still set; a paragraph tag carrying the
			// msonormal class has cleared it.
			flushStyle(leadingSpace);
			leadingSpace = true;
			break;
		}
		case 38:
		case 32:
		case 58:
		case 57:
		{
			break;
		}
		case 8:
		{
			if (linkOpen)
			{
				endLink();
				break;
			}
			break;
		}
		case 80:
		case 23:
		{
			endSpan();
			break;
		}
		case 103:
		case 106:
		{
			spanOpen = true;
			break;
		}
		case 42:
		{
			fontFlags = 0;
			break;
		}
		case 53:
		{
			// The rule is kept on a line of its own by flushing both before and after it.
			flushStyle(false);
			writeText("________________________________");
			flushStyle(false);
			break;
		}
		case 35:
		case 70:
		case 78:
		case 112:
		{
			if (listDepth != 0)
			{
				--listDepth;
			}
			flushStyle(listDepth == 0);
			break;
		}
		case 31:
		case 74:
		case 75:
		case 91:
		case 97:
		case 108:
		{
			suppressText = false;
			break;
		}
		default:
		{
			if (spec.isBlock)
			{
				flushStyle(false);
				break;
			}
			break;
		}
		}
		afterOpenTag = false;
	}

	/**
	 * Opcode 1 ends input, 2 is text, 3 sets the encoding and 4 is a tag; 5 to 7 are ignored.
	 */
	private void handleOpcode(final byte b)
	{
		this.currentNode = tokenSource.getCurrent();
		switch (b)
		{
		case 1:
		{
			if (spanOpen)
			{
				// The final line is closed with true before the sink is finished.
				output.endLine(true);
				spanOpen = false;
			}
			if (!inlineMode)
			{
				output.finish();
				output.close();
			}
			finished = true;
			break;
		}
		case 2:
		{
			if (suppressText)
			{
				break;
			}
			// While an enabled link is open, its tracker is attached to the text node.
			if (linkOpen && linkTarget.isEnabled())
			{
				currentNode.getLinkTrackers().add(linkTarget);
			}
			if (skipContent)
			{
				writeContents();
			}
			else if (isPreformatted)
			{
				this.writeRuns();
			}
			else
			{
				this.writeParagraphs();
			}
			break;
		}
		case 3:
		{
			// The encoding comes from the token's code page and is set only while the sink still
			// awaits one.
			if (output.isEncodingPending())
			{
				final int codePage = currentNode.getCodePage();
				output.setEncoding(CodePage.getEncodingByCodePage(codePage));
				break;
			}
			break;
		}
		case 4:
		{
			// Tag codes 7 and below are ignored. An unknown start tag still reaches handleStart,
			// but it gets no open/close handling or spacing.
			if ((currentNode.getTag() & 0xFF) > 7)
			{
				final OpSpec spec = styleFromCode(currentNode.getTag());
				if (isPreformatted)
				{
					if (!currentNode.isEndTag())
					{
						if (this.currentNode.isKnown())
						{
							handleOpen(spec);
						}
						handleStart(spec);
						break;
					}
					if (this.currentNode.isKnown())
					{
						this.handleClose(spec);
						break;
					}
					break;
				}
				else
				{
					if (!currentNode.isEndTag())
					{
						if (this.currentNode.isKnown())
						{
							applyStartTag(spec);
							handleOpen(spec);
							applyFlag(spec);
						}
						handleStart(spec);
						break;
					}
					if (this.currentNode.isKnown())
					{
						applyEndTag(spec);
						this.handleClose(spec);
						clearFlag(spec);
						break;
					}
					break;
				}
			}
			else
			{
				break;
			}
		}
		case 5:
		case 6:
		case 7:
		{
			break;
		}
		}
	}

	/**
	 * Writes content verbatim. Text runs go out as text; whitespace kind 268435456 ends a line and
	 * kind 402653184 writes tabs. Every other whitespace run writes its count as spaces or
	 * whitespace.
	 */
	private void writeContents()
	{
		if (!spanOpen)
		{
			beginText();
		}
		final RunEnumerator runs = currentNode.getContent().getRuns().enumerate();
		while (runs.moveNext())
		{
			final TextCursor run;
			if (!(run = runs.getCurrent().getRun()).isShort())
			{
				if (run.getKind() == 671088640L)
				{
					if (preserveWhitespace)
					{
						output.writeSpaces(run.getCount());
					}
					else
					{
						output.writeWhitespace(run.getCount());
					}
				}
				else if (run.isString())
				{
					output.writeText(run.getText(), fontFlags);
				}
				else
				{
					output.writeChars(run.getChars(), run.getOffset(), run.getLength(), fontFlags);
				}
				continue;
			}
			final long kind;
			if ((kind = run.getKind()) != 134217728L)
			{
				if (kind == 268435456L)
				{
					output.endLine(false);
					continue;
				}
				if (kind == 402653184L)
				{
					output.writeTabs(run.getCount());
					continue;
				}
			}
			if (preserveWhitespace)
			{
				output.writeSpaces(run.getCount());
				continue;
			}
			output.writeWhitespace(run.getCount());
		}
	}

	/**
	 * Reads attributes from a start-tag token. For 8, 57 and 58 the values gather across tokens
	 * until the token that ends the tag.
	 */
	private void handleStart(final OpSpec spec)
	{
		switch (spec.tag & 0xFF)
		{
		case 42:
		{
			final AttributeEnumerator attributes = currentNode.getAttributes().getAll().enumerate();
			while (attributes.moveNext())
			{
				final Attribute2 attribute;
				if ((attribute = attributes.getCurrent().getAttribute()).getId() == 43)
				{
					styleBuffer.clear();
					// Copies at most 4096 characters of attribute 43; the parser reads them until
					// it reports completion.
					styleBuffer.appendValue(attribute.getRawValue(), 4096);
					final FontFlagParser parser = new FontFlagParser();
					for (int i = 0; i < styleBuffer.getLength() && !parser.isComplete(); i++)
					{
						parser.feed(styleBuffer.getChars()[i]);
					}
					fontFlags = parser.getResult();
					return;
				}
			}
			break;
		}
		case 8:
		{
			getClass();
			final AttributeEnumerator attributes = currentNode.getAttributes().getAll().enumerate();
			while (attributes.moveNext())
			{
				final Attribute2 attribute;
				if ((attribute = attributes.getCurrent().getAttribute()).getId() == 139)
				{
					// Only the first attribute 139 in each token is taken.
					textBuffer.appendValue(attribute.getRawValue(), 4096);
					break;
				}
			}
			if (currentNode.isTagEnd())
			{
				final MutableString url;
				(url = textBuffer.toSegment().toMutable()).trim();
				// fragment, query and script-like targets are not written as links
				if (url.length() != 0 && url.charAt(0) != '#' && url.charAt(0) != '?' && url.charAt(0) != ';')
				{
					if (!spanOpen)
					{
						beginText();
					}
					String s;
					if (StringHelper.indexOf(s = url.toString(), ' ') != -1)
					{
						s = StringHelper.replace(s, " ", "%20");
					}
					output.beginLink(s);
					linkOpen = true;
					if (linkTarget == null)
					{
						linkTarget = new LinkTracker();
					}
					linkTarget.setUrl(s);
				}
				// Cleared whether or not a link was opened.
				textBuffer.clear();
				break;
			}
			break;
		}
		case 58:
		case 57:
		{
			getClass();
			final AttributeEnumerator attributes = currentNode.getAttributes().getAll().enumerate();
			while (attributes.moveNext())
			{
				final Attribute2 attribute;
				// Attribute 50 supplies the image source. Attributes 201 and 47 set listIndex and
				// listNumber from the parsed point size, where 0 becomes 1. A value that does not
				// parse as a length leaves the field unchanged.
				if ((attribute = attributes.getCurrent().getAttribute()).getId() == 50)
				{
					textBuffer.appendValue(attribute.getRawValue(), 4096);
				}
				else if (attribute.getId() == 201)
				{
					final Measurement measurement = new Measurement();
					if (attribute.getValue().isParsed())
					{
						Encoder.create(attribute.getValue().getSegment().toMutable(), 28).parseInto(measurement);
					}
					else
					{
						styleBuffer.clear();
						styleBuffer.appendValue(attribute.getRawValue(), 4096);
						Encoder.create(styleBuffer.toSegment().toMutable(), 28).parseInto(measurement);
					}
					if (measurement.isLengthLike())
					{
						if (0 != (this.listIndex = measurement.getPointSizeInt()))
						{
							continue;
						}
						this.listIndex = 1;
					}
				}
				else
				{
					if (attribute.getId() != 47)
					{
						continue;
					}
					final Measurement measurement = new Measurement();
					if (attribute.getValue().isParsed())
					{
						Encoder.create(attribute.getValue().getSegment().toMutable(), 28).parseInto(measurement);
					}
					else
					{
						styleBuffer.clear();
						styleBuffer.appendValue(attribute.getRawValue(), 4096);
						Encoder.create(styleBuffer.toSegment().toMutable(), 28).parseInto(measurement);
					}
					if (measurement.isLengthLike())
					{
						if (0 == (this.listNumber = measurement.getPointSizeInt()))
						{
							this.listNumber = 1;
						}
					}
				}
			}
			if (currentNode.isTagEnd())
			{
				final MutableString url;
				(url = textBuffer.toSegment().toMutable()).trim();
				if (url.length() != 0)
				{
					if (!spanOpen)
					{
						beginText();
					}
					String s;
					if (StringHelper.indexOf(s = url.toString(), ' ') != -1)
					{
						s = StringHelper.replace(s, " ", "%20");
					}
					// An empty source writes no image, but listIndex and listNumber are still
					// reset.
					output.writeImage(s, null, this.listNumber, this.listIndex);
				}
				textBuffer.clear();
				this.listIndex = 0;
				this.listNumber = 0;
				break;
			}
			break;
		}
		case 81:
		{
			// A paragraph carrying the msonormal value cancels the owed break and clears
			// leadingSpace, so its close owes none.
			if (currentNode.getAttributes().contains((short) 24) && currentNode.getAttributes().getLastFound().getValue().matches("msonormal"))
			{
				headerPending = false;
				leadingSpace = false;
				break;
			}
			break;
		}
		}
	}

	/**
	 * Preformatted output: every short whitespace run writes exactly one space, whatever its kind.
	 */
	private void writeRuns()
	{
		if (!spanOpen)
		{
			beginText();
		}
		final RunEnumerator runs = currentNode.getContent().getRuns().enumerate();
		while (runs.moveNext())
		{
			final TextCursor run;
			if ((run = runs.getCurrent().getRun()).isShort())
			{
				output.writeSpaces(1);
			}
			else if (run.getKind() == 671088640L)
			{
				if (preserveWhitespace)
				{
					output.writeSpaces(run.getCount());
				}
				else
				{
					output.writeWhitespace(run.getCount());
				}
			}
			else if (run.isString())
			{
				output.writeText(run.getText(), fontFlags);
			}
			else
			{
				output.writeChars(run.getChars(), run.getOffset(), run.getLength(), fontFlags);
			}
		}
	}

	/**
	 * Handles a start tag by spec.tag; afterOpenTag is recomputed at the end.
	 */
	private void handleOpen(final OpSpec spec)
	{
		switch (spec.tag)
		{
		case 103:
		case 106:
		{
			if (spanOpen)
			{
				output.writeTabs(1);
				break;
			}
			break;
		}
		case 38:
		{
			if (spanOpen)
			{
				endSpan();
				break;
			}
			break;
		}
		case 32:
		{
			if (spanOpen)
			{
				endSpan();
				break;
			}
			break;
		}
		case 23:
		case 80:
		{
			endSpan();
			break;
		}
		case 8:
		{
			if (linkOpen)
			{
				endLink();
				break;
			}
			break;
		}
		// Writes an item marker: one space, then three more per level beyond the first. Nested or
		// unnumbered lists get "*" and three spaces. A numbered item 7 gives " 7.  " and item 12
		// gives " 12. ", so the text lines up.
		case 65:
		{
			flushStyle(false);
			writeText(" ");
			for (int i = 0; i < listDepth - 1; ++i)
			{
				writeText("   ");
			}
			if (listDepth > 1 || !numberedList)
			{
				writeText("*");
				output.writeSpaces(3);
				break;
			}
			final String text = IntConverter.toText(orderedItemNumber);
			writeText(text);
			writeText(".");
			output.writeSpaces((text.length() == 1) ? 2 : 1);
			++orderedItemNumber;
			break;
		}
		case 81:
		{
			if (!afterOpenTag)
			{
				flushStyle(true);
			}
			leadingSpace = true;
			break;
		}
		case 37:
		{
			flushStyle(true);
			break;
		}
		case 35:
		case 70:
		case 78:
		case 112:
		{
			// Only the outermost list owes a break. Depth stops at 10, and numbering restarts at 1
			// only when entering the outermost list, numbered only for tag 78.
			flushStyle(this.listDepth == 0);
			if (this.listDepth < 10)
			{
				++this.listDepth;
				if (this.listDepth == 1)
				{
					this.orderedItemNumber = 1;
					this.numberedList = (currentNode.getTag() == 78);
				}
			}
			leadingSpace = false;
			break;
		}
		case 67:
		case 83:
		case 84:
		case 115:
		{
			flushStyle(true);
			skipContent = true;
			break;
		}
		case 53:
		{
			flushStyle(false);
			writeText("________________________________");
			flushStyle(false);
			break;
		}
		case 31:
		case 74:
		case 75:
		case 91:
		case 97:
		case 108:
		{
			suppressText = true;
			break;
		}
		case 42:
		case 57:
		case 58:
		{
			break;
		}
		default:
		{
			if (spec.isBlock)
			{
				flushStyle(false);
				break;
			}
			break;
		}
		}
		afterOpenTag = (spec.tag == 65);
	}

	/**
	 * Code 2 drops any owed space and records one as written, so markSpace owes no other; code 1
	 * clears that record. Other codes change nothing.
	 */
	private void applyParaStyle(final byte b)
	{
		if (b == 2)
		{
			pending.spacePending = false;
			pending.spaceWritten = true;
		}
		else if (b == 1)
		{
			pending.spaceWritten = false;
		}
	}

	private void applyFlag(final OpSpec spec)
	{
		if (!skipContent)
		{
			this.applyParaStyle(spec.spacing.getOpenAfter());
		}
	}

	private void clearFlag(final OpSpec spec)
	{
		if (!skipContent)
		{
			this.applyParaStyle(spec.spacing.getCloseAfter());
		}
	}

	@Override
	public void process()
	{
		if (!finished)
		{
			byte code;
			// A zero opcode means nothing to handle in this call.
			if ((code = tokenSource.readNext()) != 0)
			{
				handleOpcode(code);
			}
		}
	}

	/**
	 * An owed break is written only once text has started, so output never begins with an empty
	 * line.
	 */
	private void beginText()
	{
		if (headerPending)
		{
			if (textStarted)
			{
				output.endLine(false);
			}
			headerPending = false;
		}
		spanOpen = true;
		textStarted = true;
	}
}

/*
 * Emits HTML-style markup through a MarkupOutput. It tracks the output column to decide where CRLF
 * breaks go, and it escapes characters itself when the output calls back through CharacterEncoder.
 * Callers open a tag with writeTag, add attributes through beginElement, startAttribute,
 * beginAttributes and the value writers, and any later text or line-break call first closes the
 * pending tag through flushAttribute and closeTag. The state field records progress inside a tag:
 * 0 means none is open, 5 follows beginAttributes, 6 an attribute name and 7 an open quoted value.
 * endTag uses element category flags to set the lock, escape mode and block depth that later
 * writes consult.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Writes markup tags, attributes and text to an output, tracking the
/// current column for line wrapping and escaping characters as needed.
/// </summary>
class MarkupWriter implements CharacterEncoder, ConnectionStateHandler, StringCharWriter
{
	MarkupWriter(CharWriterBase sink, boolean isAsciiOnly, boolean wrapLines)
	{
		this(sink, isAsciiOnly, wrapLines, true);
	}

	MarkupWriter(CharWriterBase sink, boolean isAsciiOnly, boolean wrapLines, boolean verifyDestructor)
	{
		// The output gets this writer as its encoder, so characters it cannot pass through come
		// back to encodeChar.
		output = new MarkupOutput(sink, this, verifyDestructor);

		this.asciiOnly = isAsciiOnly;
		this.wrapLines = wrapLines;
	}

	/// <summary>
	/// Returns true while a tag is still open.
	/// </summary>
	boolean isInTag()
	{
		// state becomes nonzero in writeTag or beginContent and returns to 0 only in endTag.
		return (this.state != 0);
	}

	boolean isOutputClosed()
	{
		return this.output.isBuffered();
	}

	Encoding getOutputState()
	{
		return this.output.getBufferSink();
	}

	final void setOutputState(Encoding value)
	{
		this.output.setBufferSink(value);
	}

	boolean isOutputFailed()
	{
		return this.output.isCompressed();
	}

	boolean isOutputReady()
	{
		return this.output.isDone();
	}

	@Override
	public final boolean isFull()
	{
		return false;
	}

	/// <summary>
	/// Number of open block elements; while it is not zero,
	/// lines are not wrapped.
	/// </summary>
	int getNestingDepth()
	{
		return this.blockDepth;
	}

	/// <summary>
	/// Closes a pending tag and flushes the output.
	/// </summary>
	public final void finish()
	{
		// After setClosed(true) every finish call throws until restart clears the flag.
		if (this.closed)
		{
			throw new InvalidOperationException();
		}

		// The pending tag is closed first so its terminator reaches the sink before the flush.
		if (this.state != 0)
		{
			this.closeTag();
		}

		this.output.flush();
	}

	/// <summary>
	/// Writes the escaped form of a character into the buffer.
	/// Returns false if the buffer has too little room left.
	/// </summary>
	@Override
	public final boolean encodeChar(char inch, char[] buff, int[] index, int length)
	{
		if (this.asciiEscape)
		{
			if (this.hexEscape)
			{
				// Backslash, hexadecimal digits and a trailing space
				long value = inch;

				// Counts hex digits from the value's size; for example 'é' (0xE9 = 233) is below
				// 256, so 2 digits, and the room needed is edigits + 2 for the backslash and
				// trailing space.
				int edigits = ((value & 0xffffffffL) < 16L) ? 1
					: ((value & 0xffffffffL) < 256L) ? 2
					: ((value & 0xffffffffL) < 4096L) ? 3 : 4;
				if (length - index[0] < edigits + 2)
				{
					return false;
				}

				buff[index[0]++] = ((char)92);
				// Digits are filled right to left, ending at index + edigits; for 0xE9 the first
				// pass writes '9' (9 + 48) and the second writes 'E' (14 + 55), giving "\E9 ".
				int p = index[0] + edigits;
				while ((value & 0xffffffffL) != 0L)
				{
					long d = value & 0xffffffffL & 0xfL;
					buff[--p] = (char)(int)((d & 0xffffffffL) + ((d & 0xffffffffL) < 10L ? 48L : 55L));

					value = (value & 0xffffffffL) >> 4;
				}

				index[0] += edigits;
				buff[index[0]++] = ((char)32);
			}
			else
			{
				if (length - index[0] < 1)
				{
					return false;
				}

				// In this branch an ASCII-only writer turns the character into '?'; otherwise it
				// is copied unchanged.
				buff[index[0]++] = this.asciiOnly ? '?' : inch;
			}
		}
		else
		{
			// eid indexes HtmlNames.mappings; characters above 62 and outside 0xA0 to 0xFF keep 0
			// and take the decimal path.
			int eid = 0;
			if ((int)inch <= 62) {
				if ((int)inch == 62) {
					eid = 226;
				} else if ((int)inch == 60) {
					eid = 176;
				} else if ((int)inch == 38) {
					eid = 239;
				} else if ((int)inch == 34) {
					eid = 162;
				}
			} else if ((int)'\u00a0' <= (int)inch && (int)inch <= (int)'\u00ff') {
				// The Latin-1 table starts at 0xA0, so 0xA0 maps to index 0; a zero entry also
				// falls through to the decimal form.
				eid = EntityTables.latin1Entities[inch - 160];
			}

			if (eid != 0) {
				// Named entity
				String code = HtmlNames.mappings[eid].code;

				// Room is needed for '&', the entity name and ';'.
				if (length - index[0] < code.length() + 2) {
					return false;
				}

				buff[index[0]++] = ((char)38);
				StringHelper.copyTo(code, 0, buff, index[0], code.length());
				index[0] += code.length();
				buff[index[0]++] = ((char)59);
			} else {
				// Decimal character reference
				long r = inch;
				// A char is at most 65535, so 5 digits suffice; for example 8364 has 4 digits,
				// needs 7 slots, and is written as "&#8364;".
				int ndigits = ((r & 0xffffffffL) < 10L) ? 1
					: ((r & 0xffffffffL) < 100L) ? 2
					: ((r & 0xffffffffL) < 1000L) ? 3
					: ((r & 0xffffffffL) < 10000L) ? 4 : 5;
				if (length - index[0] < ndigits + 3) {
					return false;
				}

				buff[index[0]++] = ((char)38);
				buff[index[0]++] = ((char)35);
				int q = index[0] + ndigits;
				while ((r & 0xffffffffL) != 0L) {
					long d = (r & 0xffffffffL) % 10L;
					buff[--q] = (char)(int)((d & 0xffffffffL) + 48L);
					r = (r & 0xffffffffL) / 10L;
				}

				index[0] += ndigits;
				buff[index[0]++] = ((char)59);
			}
		}

		return true;
	}

	/// <summary>
	/// Sets nofail[0] to 0 and returns null while escaping is on,
	/// otherwise sets it to 1 and returns the escape bytes.
	/// </summary>
	@Override
	public final byte[] encodeBytes(byte[] nofail)
	{
		if (this.asciiEscape)
		{
			nofail[0] = 0;
			return null;
		}
		else
		{
			nofail[0] = 1;
			return EntityTables.escapeBytes;
		}
	}

	/// <summary>
	/// Returns whether the writer was created ASCII-only.
	/// </summary>
	@Override
	public final boolean isSupported()
	{
		return this.asciiOnly;
	}

	/// <summary>
	/// For an ASCII-only writer, returns true if either byte of the
	/// character is '&lt;'; otherwise returns false.
	/// </summary>
	@Override
	public final boolean canEncode(char ch)
	{
		// A writer that is not ASCII-only always answers false.
		if (!this.asciiOnly)
		{
			return false;
		}

		// Checks both bytes of the char; 0x3C41 has high byte 0x3C, so it returns true from the
		// next line.
		if ((ch & 0xff) != 60)
		{
			return (ch >> 8 & 0xff) == 60;
		}

		return true;
	}

	@Override
	public final boolean tryEnter()
	{
		// Forwards only when the output also implements ConnectionStateHandler; otherwise tryEnter
		// answers false and the other two calls do nothing.
		ConnectionStateHandler ne =
			(ConnectionStateHandler)TypeHelper.tryCast(this.output,
				ConnectionStateHandler.class);
		return ne != null && ne.tryEnter();
	}

	@Override
	public final void dispatchEvent()
	{
		ConnectionStateHandler ne =
			(ConnectionStateHandler)TypeHelper.tryCast(this.output,
				ConnectionStateHandler.class);
		if (ne != null)
		{
			ne.dispatchEvent();
		}
	}

	@Override
	public final void restart()
	{
		ConnectionStateHandler ne =
			(ConnectionStateHandler)TypeHelper.tryCast(this.output,
				ConnectionStateHandler.class);
		if (ne != null)
		{
			ne.restart();
		}

		// Clear writer state
		this.lastWasBreak = false;
		this.pendingSpace = false;
		this.column = 0;
		this.maxColumn = 0;
		this.blockDepth = 0;
		this.locked = false;
		this.asciiEscape = false;
		this.hexEscape = false;
		this.currentElement = 0;
		this.savedElement = 0;
		this.selfClosing = false;
		this.inRawElement = false;
		this.closed = false;
		this.state = 0;
	}

	private MarkupOutput output;
	/**
	 * Encoder handed to the output by the StringCharWriter methods; beginAttributeValue and
	 * beginRawContent set it to this writer, the begin* text methods set it to null.
	 */
	private CharacterEncoder nextFilter;
	/**
	 * Set from the element category's content type; closeTag passes it to endTag, where it chooses
	 * " />" for element 6.
	 */
	private boolean inRawElement;
	private boolean lastWasBreak; // a line break is wanted before further markup
	private boolean pendingSpace; // a space is still to be written
	private boolean selfClosing; // the current tag is a closing tag
	/**
	 * asciiEscape and hexEscape are set by endTag from the category of a locking element and
	 * choose the branch taken in encodeChar.
	 */
	private boolean asciiEscape;
	private boolean hexEscape;
	private boolean closed;
	private final boolean wrapLines;
	/**
	 * Characters on the current line, reset at every CRLF; it is compared with 80 near tags and
	 * 255 at pending spaces.
	 */
	private int column;
	private int totalChars; // characters since the last tab position reset
	private int maxColumn; // widest line written so far
	private final boolean asciiOnly;

	/**
	 * While set, writeTag rejects every element of id 6 or higher except the closing tag of
	 * currentElement.
	 */
	private boolean locked;
	/**
	 * Incremented when an element of block mode 1 opens and decremented when it closes; while
	 * nonzero, breaks and non-breaking indents are suppressed.
	 */
	private int blockDepth;
	private int state;

	private short currentElement;
	private short savedElement; // element to return to after a special tag

	private void endAttributeValue()
	{
		// A bare name (state 6) gets an empty value here, so it ends as name="".
		if (this.state < 7)
		{
			this.output.writeTag("=\"");
			this.column += 2;
		}

		this.output.writeChar('"');
		this.column++;
	}

	private void beginAttribute(String label)
	{
		// The leading space separates the name from the tag name or the previous attribute, so the
		// column grows by its length plus one.
		this.output.writeChar(' ');
		this.output.writeTag(label);
		this.column += label.length() + 1;
		this.state = 6;
	}

	private void writeAttributeValue(String value)
	{
		// The quote opens only once, so further calls while state is 7 append to the same value.
		if (this.state < 7)
		{
			this.output.writeTag("=\"");
			this.column += 2;
		}

		this.output.writeString(value, this);
		this.column += value.length();
		this.state = 7;
	}

	private void writeRaw(char[] fragment, int offset, int count)
	{
		this.writeEscaped(fragment, offset, count, false);
	}

	private void writeEscaped(char[] buffer, int offset, int count, boolean encode)
	{
		// Same flow as writeAttributeValue for a char range, with the encode flag passed on to the
		// output.
		if (this.state < 7)
		{
			output.writeTag("=\"");
			this.column += 2;
		}

		this.output.writeCharsCopy(buffer, offset, count, this, encode);
		this.column += count;
		this.state = 7;
	}

	/*
	 * Writes the pending space, or a line break when the line is long
	 * and wrapping is enabled.
	 */
	private void writeWrapped(char headLetter)
	{
		// The pending space becomes CRLF only past column 255 with wrapping on;
		// needsSpaceAfterBreak decides whether a space is still written at the start of the new
		// line.
		if (this.column > 255 && this.wrapLines)
		{
			if (this.column > this.maxColumn)
			{
				this.maxColumn = this.column;
			}

			this.output.writeTag("\r\n");
			this.column = 0;
			if (CharClassifier.needsSpaceAfterBreak(headLetter))
			{
				this.output.writeChar(' ');
				this.column++;
			}
		}
		else
		{
			this.output.writeChar(' ');
			this.column++;
		}

		// totalChars counts the space even when it became a break, so tab stops stay aligned.
		this.totalChars++;
		this.pendingSpace = false;
	}

	/*
	 * Writes the pending space, if any.
	 */
	final void breakLineIfPending()
	{
		if (this.pendingSpace)
		{
			// '\n' serves as the head letter given to needsSpaceAfterBreak.
			this.writeWrapped('\n');
		}
	}

	final void setClosed(boolean value)
	{
		this.closed = value;
	}

	final void flushPending()
	{
		if (this.state != 0)
		{
			this.closeTag();
		}

		// The pending space is dropped, not written.
		this.pendingSpace = false;
	}

	final void beginElement(short id, String value)
	{
		// Closes the previous attribute's value if one is open.
		if (this.state > 4)
		{
			this.endAttributeValue();
		}

		this.beginAttribute(HtmlNames.infos[id].label);
		if (value != null)
		{
			this.writeAttributeValue(value);
			this.endAttributeValue();
		}

		// State 4 stops a later call from closing this attribute again; with a null value the name
		// stays bare without ="".
		this.state = 4;
	}

	final void startAttribute(short id)
	{
		if (this.state > 4)
		{
			this.endAttributeValue();
		}

		// Leaves state 6, so a value may follow; if none does, closing writes ="".
		this.beginAttribute(HtmlNames.infos[id].label);
	}

	/*
	 * Writes the closing tag of an element.
	 */
	final void endElement(short id)
	{
		// Writes the closing tag and terminates it at once.
		this.writeTag(id, null, true);
		this.closeTag();
	}

	final void startElementSimple(short id)
	{
		// The tag stays open in state 4, ready for attributes.
		this.writeTag(id, null, false);
	}

	/*
	 * Inside a block the indent is written as plain spaces, otherwise as
	 * non-breaking spaces.
	 */
	final void writeIndent(int countIndent)
	{
		// Inside a block, plain spaces are written at once.
		if (this.blockDepth != 0)
		{
			this.column += countIndent;
			this.totalChars += countIndent;
			while (countIndent-- != 0)
			{
				this.output.writeChar(' ');
			}

			this.pendingSpace = false;
			this.lastWasBreak = false;
		}
		else
		{
			// Outside a block, a single indent at line start becomes one non-breaking space;
			// otherwise countIndent - 1 are written and the last stays a pending space that may
			// turn into a break. For example, 3 mid-line gives two, then a pending space.
			if (this.column == 0 && countIndent == 1)
			{
				this.output.writeInt((int)'\u00a0', this);
			}
			else
			{
				if (this.pendingSpace)
				{
					this.column++;
					this.output.writeInt((int)'\u00a0', this);
				}

				this.column += countIndent - 1;
				this.totalChars += countIndent - 1;
				while (--countIndent != 0)
				{
					this.output.writeInt((int)'\u00a0', this);
				}

				this.pendingSpace = true;
				this.lastWasBreak = false;
			}
		}
	}

	final void writeTab(int tabNumber)
	{
		// Tab numbers above 100 are written as "#tab" plus the number less 100, e.g. 103 gives
		// "#tab3"; otherwise the indent reaches the next stop. With totalChars 13 and tabNumber 1,
		// 8 + 8 - 13 = 3 spaces lead to 16.
		if (tabNumber > 100)
		{
			this.output.writeTag(StringHelper.concat(new String[] {"#tab",
				Formatter.formatInt(tabNumber - 100)}));
		}
		else
		{
			// Indent up to the next multiple of eight
			this.writeIndent(((int)(this.totalChars / 8) * 8) + (8 * tabNumber)
				- this.totalChars);
		}
	}

	/// <summary>
	/// Writes the start of an opening or closing tag and handles
	/// the line breaks around it.
	/// </summary>
	final void writeTag(short id, String tagName, boolean closeTag)
	{
		// Any tag still open is finished before this one begins; ids below 6 skip the lock check.
		this.flushAttribute();
		// While locked, only the closing tag of the locking element may follow
		if (this.locked && id >= 6 && (!closeTag || id != this.currentElement))
		{
			throw new InvalidOperationException();
		}

		HtmlNames.CharInfo info = HtmlNames.infos[id].copy();
		byte categoryId = info.category;
		// The category byte is masked so it indexes the table as 0 to 255.
		ElementCategories.Entry category = ElementCategories.entries[categoryId & 0xff];

		if (id > 6)
		{
			this.inRawElement = category.contentType == 0;
			if (closeTag && inRawElement)
			{
				// For a raw element that is not of kind 'x', the closing tag is written as text
				// ending in "> -->", and the early return leaves state, currentElement and
				// selfClosing unchanged.
				if (category.kind != 'x')
				{
					// The closing tag is not written as a real tag
					this.output.writeTag("");
					this.column += 7;
					if (id > 6)
					{
						this.output.writeTag(info.label);
						this.column += info.label.length();
					}
					else
					{
						this.output.writeTag(tagName != null ? tagName : "???");
						this.column += tagName != null ? tagName.length()
							: 3;
					}

					this.output.writeTag("> -->");
					this.column += 5;
					return;
				}

				// For kind 'x' the rest of the method treats the tag as an opening one.
				closeTag = false;
			}
		}

		if (this.wrapLines && this.blockDepth == 0)
		{
			// pendingSpace is saved before a break can clear it. lastWasBreak is then set when the
			// soft rule after the tag is 2, or when a space was pending and that rule is 0; it is
			// never set for the opening tag of id 185.
			boolean s0 = this.pendingSpace;
			ElementCategories.SoftBreaks bb = category.softBreaks.get();
			if (this.column != 0)
			{
				ElementCategories.HardBreaks bb0 = category.hardBreaks.get();
				// Hard rule 1 forces a CRLF before the tag when not at line start; soft rule 2, a
				// pending space or lastWasBreak allow one only past column 80.
				if ((closeTag == false && bb0.beforeOpen() == 1)
					|| (closeTag == true && bb0.beforeClose() == 1))
				{
					if (this.column > this.maxColumn) {
						this.maxColumn = this.column;
					}

					this.output.writeTag("\r\n");
					this.column = 0;
					this.pendingSpace = false;
				}
				else
				{
					if (this.column > 80
						&& (this.pendingSpace || this.lastWasBreak
						|| (!closeTag && bb.beforeOpen() == 2) || (closeTag && bb
						.beforeClose() == 2)))
					{
						if (this.column > this.maxColumn) {
							this.maxColumn = this.column;
						}

						this.output.writeTag("\r\n");
						this.column = 0;
						this.pendingSpace = false;
					}
				}
			}

			// Remember whether a break is wanted after this tag
			this.lastWasBreak = (((!closeTag && bb.afterOpen() == 2)
			|| (closeTag && bb.afterClose() == 2))
			|| (s0 && ((!closeTag && bb.afterOpen() == 0) || (closeTag && bb.afterClose() == 0))))
			&& (id != 185 || closeTag == false);
		}

		// A space not consumed by a break is written before the '<'.
		if (this.pendingSpace)
		{
			this.output.writeChar(' ');
			this.column++;
			this.pendingSpace = false;
		}

		// Tab counting restarts at tags of resetsColumn categories and of category 23.
		if (category.resetsColumn || categoryId == 23) {
			this.totalChars = 0;
		}

		this.output.writeChar('<');
		this.column++;

		if (id >= 6)
		{
			if (closeTag)
			{
				// Closing a locking element ends the lock and both escape modes; closing a block
				// element lowers the depth raised in endTag.
				if ((byte)(category.flags & 1) != 0)
				{
					this.locked = false;
					this.asciiEscape = false;
					this.hexEscape = false;
				}

				if (category.blockMode == 1) {
					this.blockDepth--;
				}

				this.output.writeChar('/');
				this.column++;
			}

			if (id != 6)
			{
				this.output.writeTag(info.label);
				this.column += info.label.length();
				this.state = 4;
			}
			else
			{
				// Element 6 takes its name from tagName; without one, state 1 marks a tag with no
				// name yet.
				if (tagName != null)
				{
					this.output.writeTag(tagName);
					this.column += tagName.length();
					this.state = 4;
				}
				else
				{
					this.state = 1;
				}

				this.inRawElement = false;
			}
		}
		else
		{
			// Comments and other special tags
			this.savedElement = this.currentElement;
			// Special ids open as "<!--[" (2), "<!--" (1), "<?" (5), "<%" (4) or "<!";
			// savedElement lets endTag restore the surrounding element.
			switch (id)
			{
				case 2:
					this.output.writeTag("!--[");
					this.column += 4;
					break;
				case 1:
					this.output.writeTag("!--");
					this.column += 3;
					break;
				case 5:
					this.output.writeChar('?');
					this.column++;
					break;
				case 4:
					this.output.writeChar('%');
					this.column++;
					break;
				default:
					this.output.writeChar('!');
					this.column++;
					break;
			}

			this.state = 2;
			this.inRawElement = true;
		}

		this.currentElement = id;
		// selfClosing actually records whether this was a closing tag.
		this.selfClosing = closeTag;
	}

	final void closeTag()
	{
		this.endTag(this.inRawElement);
	}

	final void endTag(boolean closeTag)
	{
		// The category is read before currentElement can be restored below.
		byte categoryId = HtmlNames.infos[this.currentElement].category;

		if (this.state > 4)
		{
			this.endAttributeValue();
		}

		if (this.currentElement > 6)
		{
			this.output.writeChar('>');
			this.column++;
		}
		else
		{
			if (this.currentElement == 1)
			{
				this.output.writeTag("-->");
				this.column += 3;
			}
			else
			{
				if (this.currentElement == 4)
				{
					this.output.writeTag("%>");
					this.column += 2;
				}
				else
				{
					if (this.currentElement == 2)
					{
						this.output.writeTag("]-->");
						this.column += 4;
					}
					else
					{
						// Element 6 ends in " />" only when the raw flag was passed in through
						// closeTag.
						if (this.currentElement == 6 && closeTag)
						{
							this.output.writeTag(" />");
							this.column += 3;
						}
						else
						{
							this.output.writeChar('>');
							this.column++;
						}
					}
				}
			}

			this.currentElement = this.savedElement;
		}

		// Closing tags of categories 65, 32 and 38 reset the column without writing a break.
		if (this.selfClosing && (categoryId == 65 || categoryId == 32 || categoryId == 38)) {
			this.column = 0;
		}

		if (this.wrapLines && this.blockDepth == 0)
		{
			ElementCategories.HardBreaks bb2 = ElementCategories.entries[categoryId & 0xff].hardBreaks.get();
			ElementCategories.SoftBreaks bb = ElementCategories.entries[categoryId & 0xff].softBreaks.get();
			// After the tag, hard rule 1 always breaks; soft rule 2 or lastWasBreak break only
			// past column 80.
			if (this.selfClosing == false && bb2.afterOpen() == 1) {
				if (this.column > this.maxColumn) {
					this.maxColumn = this.column;
				}

				this.output.writeTag("\r\n"); this.column = 0;
			}
			else if (this.selfClosing == true && bb2.afterClose() == 1) {
				if (this.column > this.maxColumn) {
					this.maxColumn = this.column;
				}

				this.output.writeTag("\r\n"); this.column = 0;
			}
			else if ((this.column > 80) && (this.lastWasBreak
			|| (this.selfClosing == false && bb.afterOpen() == 2) || (this.selfClosing == true && bb.afterClose() == 2))) {
				if (this.column > this.maxColumn) {
					this.maxColumn = this.column;
				}

				this.output.writeTag("\r\n");
				this.column = 0;
			}
		}

		// Only opening tags set modes: flag 1 locks, flag 2 picks the ASCII escape, category 'a'
		// (97) picks hex, and block mode 1 raises the depth.
		if (this.selfClosing == false && closeTag == false)
		{
			int markerFlag = ElementCategories.entries[categoryId & 0xff].flags;
			if ((byte)(markerFlag & 1) != 0)
			{
				this.locked = true;
				this.asciiEscape = 0 != (byte)(markerFlag & 2);
				this.hexEscape = categoryId == 'a';
			}

			if (ElementCategories.entries[categoryId & 0xff].blockMode == 1)
			{
				this.blockDepth++;
			}
		}

		this.state = 0;
	}

	final StringCharWriter beginText()
	{
		// With a null encoder, later StringCharWriter writes are not routed back through
		// encodeChar.
		this.nextFilter = null;
		return this;
	}

	final StringCharWriter beginContent()
	{
		// State 3 makes the next flushAttribute close the tag.
		this.state = 3;
		this.nextFilter = null;
		return this;
	}

	final StringCharWriter beginAttributes()
	{
		// Repeated calls in state 5 write nothing; otherwise any open value is closed and a
		// separating space is written.
		if (this.state != 5)
		{
			if (this.state > 4)
			{
				this.endAttributeValue();
			}

			this.output.writeChar(' ');
			this.column++;
		}

		this.state = 5;
		this.nextFilter = null;
		return this;
	}

	public final void writeTextNode(String s)
	{
		if (s == null) {
			throw new ArgumentNullException("value");
		}

		if (this.closed) {
			throw new InvalidOperationException();
		}

		this.flushAttribute();
		if (this.pendingSpace)
		{
			// With a space pending, s must be non-empty, because its first character is passed to
			// writeWrapped.
			this.writeWrapped(s.charAt(0));
		}

		this.output.writeString(s, this);
		this.column += s.length();
		this.lastWasBreak = false;
	}

	final void writeNonBreakingSpaces(int countNbsps)
	{
		// Unlike writeCharacter, this does not close a pending tag.
		if (this.pendingSpace)
		{
			this.writeWrapped((char)'\u00a0');
		}

		this.column += countNbsps;
		this.totalChars += countNbsps;
		while ((countNbsps--) != 0)
		{
			this.output.writeInt(160, this);
		}

		this.lastWasBreak = false;
	}

	/*
	 * Writes a line break; when force is set, nothing is written at the
	 * start of a line or inside a block.
	 */
	final void breakLineOptional(boolean force)
	{
		this.flushAttribute();
		// force skips the break at line start or inside a block; newLine passes false, so it
		// always breaks.
		if (force && (this.column == 0 || this.blockDepth != 0))
		{
			return;
		}

		if (this.column > this.maxColumn)
		{
			this.maxColumn = this.column;
		}

		this.output.writeTag("\r\n");
		this.column = 0;
		this.pendingSpace = false;
		this.lastWasBreak = false;
	}

	/*
	 * Closes a pending tag.
	 */
	private void flushAttribute()
	{
		if (this.state != 0)
		{
			this.closeTag();
		}
	}

	final void writeCharacter(char ch)
	{
		this.flushAttribute();
		if (this.pendingSpace)
		{
			this.writeWrapped(ch);
		}

		this.output.writeInt((int)ch, this);
		this.column++;
		this.totalChars++;
		this.lastWasBreak = false;
	}

	@Override
	public final void writeCodePoint(int codePoint)
	{
		// StringCharWriter writes only advance the counters and forward with nextFilter; they
		// neither close a tag nor check state.
		this.column++;
		this.totalChars++;
		this.output.writeInt(codePoint, this.nextFilter);
	}

	@Override
	public final void writeCharacters(char[] chars, int offset, int count)
	{
		this.column += count;
		this.totalChars += count;
		output.writeChars(chars, offset, count, this.nextFilter);
	}

	public final void writeAttributeString(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Values need state 5 or above (attribute list, name or value); both checks throw the same
		// exception.
		if (this.state < 1)
		{
			throw new InvalidOperationException();
		}

		if (this.state < 5)
		{
			throw new InvalidOperationException();
		}

		if (this.closed)
		{
			throw new InvalidOperationException();
		}

		this.writeAttributeValue(value);
	}

	@Override
	public final void writeString(String value)
	{
		this.column += value.length();
		this.totalChars += value.length();
		this.output.writeString(value, this.nextFilter);
	}

	final void writeRawCharsNoWrap(char[] fragment, int offset, int count)
	{
		this.writeRaw(fragment, offset, count);
	}

	/*
	 * Opens an attribute value unless one is already open.
	 */
	final StringCharWriter beginAttributeValue()
	{
		if (this.state != 7)
		{
			output.writeTag("=\"");
			this.column += 2;
		}

		this.state = 7;
		// This writer becomes the filter, so the value text is escaped through encodeChar.
		this.nextFilter = this;
		return this;
	}

	public final void writeCharsChecked(char[] s, int i, int j, boolean enc)
	{
		if (s == null) {
			throw new ArgumentNullException("buffer");
		}

		// index may equal the length, and count may reach the remaining length, so an empty range
		// is accepted.
		if (i < 0 || i > s.length)
		{
			throw new ArgumentOutOfRangeException("index");
		}

		if (j < 0 || j > s.length - i)
		{
			throw new ArgumentOutOfRangeException("count");
		}

		if (this.state < 1)
		{
			throw new InvalidOperationException();
		}

		if (this.state < 5)
		{
			throw new InvalidOperationException();
		}

		if (this.closed) {
			throw new InvalidOperationException();
		}

		this.writeEscaped(s, i, j, enc);
	}

	final void newLine()
	{
		this.breakLineOptional(false);
	}

	/*
	 * Closes a pending tag and writes a line break if wrapping is enabled.
	 */
	final void breakLine(boolean forced)
	{
		this.flushAttribute();

		// Without wrapLines nothing is written; forced true breaks only mid-line outside blocks.
		if (this.wrapLines && (forced == false
			|| (this.column != 0 && this.blockDepth == 0)))
		{
			if (this.column > this.maxColumn)
			{
				this.maxColumn = this.column;
			}

			this.output.writeTag("\r\n");
			this.column = 0;
			this.pendingSpace = false;
			this.lastWasBreak = false;
		}
	}

	/*
	 * Initiates a pending space.
	 */
	final void markPendingSpace()
	{
		this.flushAttribute();
		// The space is deferred so the next write can turn it into a CRLF past column 255.
		this.pendingSpace = true;
		this.lastWasBreak = false;
	}

	final void writeRawText(String s)
	{
		// Unlike writeAttributeString, this makes no state or closed checks.
		this.writeAttributeValue(s);
	}

	final void writeCharsNormal(char[] chars, int start, int length)
	{
		this.writeBlock(chars, start, length, false);
	}

	final void writeBlock(char[] chars, int start, int length, boolean enc)
	{
		// A zero length returns before the pending space is handled, so the space stays pending;
		// no pending tag is closed.
		if (length == 0)
		{
			return;
		}

		if (this.pendingSpace)
		{
			this.writeWrapped(chars[start]);
		}

		this.output.writeCharsCopy(chars, start, length, this, enc);
		this.column += length;
		this.totalChars += length;
		this.lastWasBreak = false;
	}

	/*
	 * Closes a pending tag and returns a writer whose text is escaped
	 * by this writer.
	 */
	final StringCharWriter beginRawContent()
	{
		this.flushAttribute();
		this.lastWasBreak = false;
		if (this.pendingSpace)
		{
			this.writeWrapped('\u3000');
		}

		this.nextFilter = this;
		return this;
	}
}

package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class HtmlWriter implements CharDecoder, ImapListener, LineWriter
{
	// --- Instance state ---
	private HtmlCharOutput output; // Writer that receives all output
	private CharDecoder escapeFilter; // Escaper passed along with content written through setWidth, write and writeString; null for none
	private final boolean xmlEscaping;
	private final boolean wrapLines; // Whether long lines are wrapped
	private int maxColumn; // Widest column reached so far
	private int column; // Current column on the output line
	private int charCount; // Characters written since the last tag that breaks text continuity
	private int nesting; // Nesting depth of indent-preserving elements; no line wrapping while non-zero
	private short currentTag; // Index of the tag being written
	private short savedTag; // Tag saved while a comment or instruction is written, restored when it closes
	private int state; // Tag state: 0 none, 1 unnamed tag, 2 comment or instruction, 3 set by beginContent, 4 in tag, 5 attribute start, 6 after attribute name, 7 in attribute value
	private boolean pendingSpace; // Whether a separator is pending before the next content
	private boolean closingTag; // Whether the tag being written is an end tag
	private boolean emptyElement; // Whether the current tag is closed as empty
	private boolean needsNewline; // Whether a long line should be broken around the next tag
	private boolean suppressOutput; // Set inside elements whose content only allows their own end tag
	private boolean asciiOnly; // Whether characters inside the current element are escaped without entities
	private boolean rawText; // Whether such characters are escaped as hexadecimal
	private boolean finished; // Whether further writing is rejected
	
	// ctor
	HtmlWriter(BaseTextWriter baseWriter, boolean xmlEscaping, boolean wrapLines)
	{
		this(baseWriter, xmlEscaping, wrapLines, true);
	}

	HtmlWriter(BaseTextWriter baseWriter, boolean xmlEscaping, boolean wrapLines, boolean enabled)
	{
		this.output = new HtmlCharOutput(baseWriter);
		this.xmlEscaping = xmlEscaping;
		this.wrapLines = wrapLines;
	}
	
	// --- Public API ---
	
	final void flushPendingNewline ()
	{
		if ((pendingSpace))
			writeSeparator('\n');
	}

	public final void finish ()
	{
		if (finished)
			throw new InvalidOperationException();

		if (state != 0)
			closeTag();
		this.output.flush();
	}

	@Override
	public final boolean tryDecode (char c, char [] buffer, int [] index, int count)
	{
		if (asciiOnly)
		{
			if (rawText)
			{
				// hexadecimal escaping
				long value = c;
				int writeCount = (value < 0x10L) ? (1) : ((value < 0x100L) ? (2) : ((value < 0x1000L) ? (3) : (4)));
				if (count - index[0] < writeCount + 2)
					return false;

				buffer[index[0]++] = '\\';
				int end = index[0] + writeCount;
				while (value != 0L)
				{
					long digit = value & 0xFL;
					buffer[--end] = (char) (digit + (digit < 10L ? (long) '0' : (long) ('A' - 10)));
					value >>= 4;
				}

				index[0] += writeCount;
				buffer[index[0]++] = ' ';
			}
			else
			{
				// Check that space is available in the output buffer
				if (count - index[0] < 1)
					return false;

				buffer[index[0]++] = (xmlEscaping) ? ('?') : (c);
			}
		}
		else
		{
			int charMap = 0;

			if (c <= '>')
			{
				if (c == '>')
					charMap = 226;
				else if (c == '<')
					charMap = 176;
				else if (c == '&')
					charMap = 239;
				else if (c == '"')
					charMap = 162;
			}
			else if ((160 <= c && c <= 255))
				charMap = EntityTables.latin1Entities[c - 160];

			if (charMap != 0)
			{
				// Named entity
				String s = HtmlTables.mappings[charMap].text;
				if (count - index[0] < s.length() + 2)
					return false;

				buffer[index[0]++] = '&';
				StringHelper.copyTo(s, 0, buffer, index[0], s.length());
				index[0] += s.length();
				buffer[index[0]++] = ';';
			}
			else
			{
				long value = c;
				int writeCount = (value < 10L) ? (1) : ((value < 100L) ? (2) : ((value < 1000L) ? (3) : ((value < 10000L) ? (4) : (5))));
				if (count - index[0] < writeCount + 3)
					return false;

				buffer[index[0]++] = '&';
				buffer[index[0]++] = '#';
				int end = index[0] + writeCount;
				while (value != 0L)
				{
					long digit = value % 10L;
					buffer[--end] = (char) (digit + (long) '0');
					value /= 10L;
				}

				index[0] += writeCount;
				buffer[index[0]++] = ';';
			}
		}

		return true;
	}

	@Override
	public final byte[] decode (byte [] flag)
	{
		if (asciiOnly)
		{
			flag[0] = 0;
			return null;
		}

		flag[0] = 1;
		return EntityTables.escapedBytes;
	}

	@Override
	public final boolean isEndOfInput ()
	{
		return xmlEscaping;
	}

	@Override
	public final boolean accepts (char c)
	{
		if (!xmlEscaping)
			return false;

		if ((c & 0xFF) != '<')
			return ((c >> 8) & 0xFF) == '<';

		return true;
	}

	@Override
	public final boolean isReady ()
	{
		return false;
	}

	@Override
	public final boolean checkEntry ()
	{
		ImapListener listener = TypeConverter.asType(this.output, ImapListener.class);
		return listener != null && listener.checkEntry();
	}

	@Override
	public final void dispatchEntry ()
	{
		ImapListener listener = TypeConverter.asType(this.output, ImapListener.class);
		if (listener != null)
			listener.dispatchEntry();
	}

	@Override
	public final void restart ()
	{
		ImapListener listener = TypeConverter.asType(this.output, ImapListener.class);
		if (listener != null)
			listener.restart();

		needsNewline = false;
		pendingSpace = false;
		column = 0;
		maxColumn = 0;
		nesting = 0;
		rawText = asciiOnly = suppressOutput = false;
		currentTag = savedTag = (short) 0;
		closingTag = emptyElement = finished = false;
		state = 0;
	}
	
	@Override
	public final void setWidth (int c)
	{
		column++;
		charCount++;
		this.output.writeValue(c, this.escapeFilter);
	}

	@Override
	public final void write (char [] buffer, int offset, int count)
	{
		column += count;
		charCount += count;
		this.output.writeChars(buffer, offset, count, this.escapeFilter);
	}

	@Override
	public final void writeString (String s)
	{
		column += s.length();
		charCount += s.length();
		this.output.writeString(s, this.escapeFilter);
	}

	// --- Implementation ---
	
	private void writeAttributeEnd ()
	{
		if (state < 7)
		{
			// open the attribute value before closing it
			output.writeRaw("=\"");
			column += 2;
		}
		output.writeChar('"');
		column++;
	}

	private void writeAttributeName (String name)
	{
		output.writeChar(' ');
		this.output.writeRaw(name);
		column += 1 + name.length();
		state = 6;
	}

	private void appendAttributeValue (String value)
	{
		if (state < 7)
		{
			// open quoted attribute value
			this.output.writeRaw("=\"");
			column += 2;
		}
		this.output.writeString(value, this);
		column += value.length();
		state = 7;
	}

	private void appendAttributeChars (char [] buffer, int offset, int count)
	{
		writeEscapedAttributeChars(buffer, offset, count, false);
	}

	private void writeEscapedAttributeChars (char [] buffer, int offset, int count, boolean isEscaped)
	{
		if (state < 7)
		{
			// open quoted attribute value
			this.output.writeRaw("=\"");
			column += 2;
		}
		this.output.writeChars(buffer, offset, count, this, isEscaped);
		column += count;
		state = 7;
	}

	private void writeSeparator (char c)
	{
		if ((column > 0x00ff) && wrapLines)
		{
			if (column > maxColumn)
				maxColumn = column;
			output.writeRaw("\r\n");
			column = 0;

			// Some characters need a leading space after the break
			if (CharTables.isWideChar(c))
			{
				output.writeChar(' ');
				column++;
			}
		}
		else
		{
			output.writeChar(' ');
			column++;
		}

		charCount++;
		pendingSpace = false;
	}
	
	final void setFinished (boolean value)
	{
		finished = value;
	}

	final void flushTag ()
	{
		if (state != 0)
			closeTag();
		pendingSpace = false;
	}

	final void writeStartTag (short tagIndex, String attribute)
	{
		if (state > 4)
			writeAttributeEnd();
		writeAttributeName(HtmlLookupTables.tagInfos[tagIndex].label);

		if ((attribute != null))
		{
			appendAttributeValue(attribute);
			writeAttributeEnd();
		}

		state = 4;
	}

	final LineWriter beginAttributes ()
	{
		if (state != 5)
		{
			if (state > 4)
				writeAttributeEnd();
			output.writeChar(' ');
			column++;
		}

		state = 5;
		escapeFilter = null;
		return this;
	}

	final void writeOpenTag (short tagIndex)
	{
		if (state > 4)
			writeAttributeEnd();
		writeAttributeName(HtmlLookupTables.tagInfos[tagIndex].label);
	}

	final LineWriter beginAttributeValue ()
	{
		if (state != 7)
		{
			output.writeRaw("=\"");
			column += 2;
		}

		state = 7;
		escapeFilter = this;
		return this;
	}

	public final void writeAttributeValue (String value)
	{
		if ((value == null))
			throw new ArgumentNullException("value");
		if (state < 1)
			throw new InvalidOperationException();
		if (state < 5)
			throw new InvalidOperationException();
		if (finished)
			throw new InvalidOperationException();
		appendAttributeValue(value);
	}

	public final void writeAttributeChars (char [] buffer, int index, int count, boolean escape)
	{
		if ((buffer == null))
			throw new ArgumentNullException("buffer");
		if ((index < 0) || (index > buffer.length))
			throw new ArgumentOutOfRangeException("index");
		if ((count < 0) || (count > (buffer.length - index)))
			throw new ArgumentOutOfRangeException("count");
		if (state < 1)
			throw new InvalidOperationException();
		if (state < 5)
			throw new InvalidOperationException();
		if (finished)
			throw new InvalidOperationException();
		writeEscapedAttributeChars(buffer, index, count, escape);
	}

	final void writeRawValue (String value)
	{
		appendAttributeValue(value);
	}

	final void writeAttributeChunk (char [] buffer, int offset, int length)
	{
		appendAttributeChars(buffer, offset, length);
	}

	final void endAttributeValue ()
	{
		writeLine(false);
	}

	final void writeBlockBreak (boolean optional)
	{
		closeOpenTag();
		if (wrapLines && (!optional || ((column != 0) && (nesting == 0))))
		{
			if (column > maxColumn)
				maxColumn = column;
			this.output.writeRaw("\r\n");
			column = 0;
			pendingSpace = false;
			needsNewline = false;
		}
	}

	final void setPendingSpace ()
	{
		closeOpenTag();
		pendingSpace = true;
		needsNewline = false;
	}

	final void writeEmptyTag (short tagIndex)
	{
		writeTag(tagIndex, null, true);
		closeTag();
	}

	public final void writeText (String text)
	{
		if ((text == null))
			throw new ArgumentNullException("value");
		if (finished)
			throw new InvalidOperationException();
		closeOpenTag();
		if (pendingSpace)
			writeSeparator(text.charAt(0));
		output.writeString(text, null);
		column += text.length();
		needsNewline = false;
	}

	final void writeNonBreakingSpaces (int count)
	{
		if (pendingSpace)
			writeSeparator((char) 160);
		column += count;
		charCount += count;
		while ((count-- != 0))
			output.writeValue(160, this);
		needsNewline = false;
	}
	
	final void writeLine (boolean optional)
	{
		closeOpenTag();
		if (optional && ((column == 0) || (nesting != 0)))
			return;
		if (column > maxColumn)
			maxColumn = column;
		this.output.writeRaw("\r\n");
		column = 0;
		pendingSpace = false;
		needsNewline = false;
	}

	private void closeOpenTag ()
	{
		if (state != 0)
			closeTag();
	}

	final void writeIndent (int mode)
	{
		if (nesting != 0)
		{
			// Inside nested blocks plain spaces are written
			column += mode;
			charCount += mode;
			while ((mode-- != 0))
				output.writeChar(' ');
			this.pendingSpace = false;
			needsNewline = false;
		}
		else
		{
			if (column == 0 && mode == 1)
			{
				this.output.writeValue(160, this);
			}
			else
			{
				if (pendingSpace)
				{
					column++;
					this.output.writeValue(160, this);
				}
				column += mode - 1;
				charCount += mode - 1;
				while ((--mode != 0))
					this.output.writeValue(160, this);
				pendingSpace = true;
				needsNewline = false;
			}
		}
	}

	final void writeStartTagNoEnd (short tagIndex)
	{
		writeTag(tagIndex, null, false);
	}

	final void writeTab (int position)
	{
		if (position > 100)
		{
			output.writeRaw(StringHelper.concat(new String[]{"#tab", NumberFormatter.format(position - 100)}));
		}
		else
		{
			// Indent up to the requested tab stop (8 characters apart)
			int width = position * 8 - (charCount % 8);
			writeIndent(width);
		}
	}

	final void writeTag (short tagIndex, String fullTag, boolean empty)
	{
		// close open tag, and cause line-wrap test to succeed
		closeOpenTag();

		// Inside suppressed content only the matching end tag may be written
		if (suppressOutput && tagIndex >= 6 && (!empty || tagIndex != this.currentTag))
			throw new InvalidOperationException();

		HtmlLookupTables.TagInfo tag = HtmlLookupTables.tagInfos[tagIndex].copy();
		byte kind = tag.kind;
		TagRules.Rule rules = TagRules.byKind[kind & 0xff];

		if (tagIndex > 6)
		{
			emptyElement = (rules.contentModel == 0);

			if (empty && emptyElement)
			{
				// End tags of empty elements are written as a comment
				if (rules.endTagMode != 120)
				{
					output.writeRaw("");
					column += 7;
					if (tagIndex > 6)
					{
						output.writeRaw(tag.label);
						column += tag.label.length();
					}
					else
					{
						output.writeRaw((fullTag != null) ? (fullTag) : ("???"));
						column += (fullTag != null) ? (fullTag.length()) : (3);
					}
					output.writeRaw("> -->");
					column += 5;
					return;
				}

				empty = false;
			}
		}

		if (wrapLines && (nesting == 0))
		{
			// Break the line before the tag where the rules ask for it
			boolean spaceBefore = pendingSpace;
			TagRules.SoftBreaks before = rules.softBreaks.copy();
			if (column != 0)
			{
				TagRules.HardBreaks after = rules.hardBreaks.copy();
				if ((!empty && after.openBefore() == 1) || (empty && after.closeBefore() == 1) || (column > 80 && (pendingSpace || needsNewline || (!empty && before.openBefore() == 2) || (empty && before.closeBefore() == 2))))
				{
					if (column > maxColumn)
						maxColumn = column;
					output.writeRaw("\r\n");
					column = 0;
					pendingSpace = false;
				}
			}

			// Determine whether a long line should be broken after this tag
			needsNewline = (((!empty && before.openAfter() == 2) || (empty && before.closeAfter() == 2) || (spaceBefore && (!empty && before.openAfter() == 0 || (empty && before.closeAfter() == 0)))) && (tagIndex != 185 || !empty));
		}

		// Write delayed space before starting new tag
		if (pendingSpace)
		{
			output.writeChar(' ');
			column++;
			pendingSpace = false;
		}

		// Reset the character count for tags that break text continuity
		if (rules.discontinuous || kind == 23)
			this.charCount = 0;

		output.writeChar('<');
		column++;

		if (tagIndex >= 6)
		{
			if (empty)
			{
				if ((rules.flags & 1) != 0)
				{
					suppressOutput = false;
					asciiOnly = rawText = false;
				}
				if (rules.indentMode == 1)
					nesting--;
				output.writeChar('/');
				column++;
			}

			if (tagIndex != 6)
			{
				// Write out long tag name, and advance to start-tag state
				this.output.writeRaw(tag.label);
				column += tag.label.length();
				state = 4;
			}
			else
			{
				// Unnamed tag: written from the given name if there is one
				if ((fullTag != null))
				{
					this.output.writeRaw(fullTag);
					column += fullTag.length();
					state = 4;
				}
				else
				{
					state = 1;
				}

				emptyElement = false;
			}
		}
		else
		{
			// Save the current tag so it can be restored when this comment or instruction closes
			savedTag = currentTag;
			switch (tagIndex)
			{
				case 1:
					output.writeRaw("!--");
					column += 3;
					break;
				case 2:
					output.writeRaw("!--[");
					column += 4;
					break;
				case 4:
					output.writeChar('%');
					column++;
					break;
				case 5:
					output.writeChar('?');
					column++;
					break;
				default:
					output.writeChar('!');
					column++;
					break;
			}

			// Comments and instructions never have attributes, and are always empty elements
			state = 2;
			emptyElement = true;
		}

		// Record required details of this tag for emission upon encountering tag end marker
		this.currentTag = tagIndex;
		this.closingTag = empty;
	}

	final void closeTag ()
	{
		writeTagEnd(emptyElement);
	}

	final void writeTagEnd (boolean selfClosing)
	{
		byte kind = HtmlLookupTables.tagInfos[currentTag].kind;

		if (state > 4)
			writeAttributeEnd();

		// Write out the ending of the name, depending on what kind of tag this is
		if (currentTag > 6)
		{
			output.writeChar('>');
			column++;
		}
		else
		{
			// We get here for comments, instructions, and unknown tags
			if (currentTag == 1)
			{
				output.writeRaw("-->");
				column += 3;
			}
			else if (currentTag == 4)
			{
				output.writeRaw("%>");
				column += 2;
			}
			else if (currentTag == 2)
			{
				output.writeRaw("]-->");
				column += 4;
			}
			else if (currentTag == 6 && selfClosing)
			{
				output.writeRaw(" />");
				column += 3;
			}
			else
			{
				output.writeChar('>');
				column++;
			}

			// Restore the tag saved when this comment or instruction was opened
			currentTag = savedTag;
		}

		// Following content starts at the left margin
		if (closingTag && (kind == 65 || kind == 32 || kind == 38))
			column = 0;

		if (wrapLines && (nesting == 0))
		{
			// Break the line after the tag where the rules ask for it
			TagRules.HardBreaks after = TagRules.byKind[kind & 0xff].hardBreaks.copy();
			TagRules.SoftBreaks before = TagRules.byKind[kind & 0xff].softBreaks.copy();
			if ((!closingTag && after.openAfter() == 1) || (closingTag && after.closeAfter() == 1) || (column > 80 && (needsNewline || (!closingTag && before.openAfter() == 2) || (closingTag && before.closeAfter() == 2))))
			{
				if (column > maxColumn)
					maxColumn = column;
				output.writeRaw("\r\n");
				column = 0;
			}
		}

		if (!closingTag && !selfClosing)
		{
			// Suppress parsing for this element's content?
			int flags = TagRules.byKind[kind & 0xff].flags;
			if ((flags & 1) != 0)
			{
				suppressOutput = true;
				asciiOnly = (0 != (flags & 2));
				rawText = (kind == 97);
			}

			// Track nesting depth; no line wrapping happens while it is non-zero
			if (TagRules.byKind[kind & 0xff].indentMode == 1)
				nesting++;
		}

		state = 0;
	}

	final LineWriter beginContent ()
	{
		state = 3;
		escapeFilter = null;
		return this;
	}

	final LineWriter beginText ()
	{
		// Finish any current tags
		closeOpenTag();

		needsNewline = false;

		// Insert pending break due to previous data
		if (pendingSpace)
			writeSeparator('\u3000');

		escapeFilter = this;
		return this;
	}

	final void writeChar (char c)
	{
		// Finish any current tags
		closeOpenTag();

		// Insert pending break due to previous data
		if (pendingSpace)
			writeSeparator(c);

		this.output.writeChar(c, this);
		column++;
		charCount++;
		needsNewline = false;
	}

	final void writeTextChars (char [] buffer, int offset, int length)
	{
		writeEscapedText(buffer, offset, length, false);
	}

	final void writeEscapedText (char [] buffer, int offset, int length, boolean isEscaped)
	{
		if ((length == 0))
			return;

		// Insert pending break due to previous data
		if ((this.pendingSpace))
			writeSeparator(buffer[offset]);

		output.writeChars(buffer, offset, length, this, isEscaped);
		column += length;
		charCount += length;
		needsNewline = false;
	}

	final LineWriter clearFilter ()
	{
		escapeFilter = null;
		return this;
	}

	final boolean isBuffered ()
	{
		return this.output.isWriterReady();
	}

	final boolean isCompleted ()
	{
		return this.output.hasBuffer();
	}

	final Encodings getOutputBuffer ()
	{
		return this.output.getSourceEncoding();
	}

	final void setOutputBuffer (Encodings value)
	{
		this.output.setSourceEncoding(value);
	}

	final boolean isOutputOpen ()
	{
		return this.output.isBuffered();
	}

	final boolean isInTag ()
	{
		return (state != 0);
	}

	final int getNestingDepth ()
	{
		return nesting;
	}
}

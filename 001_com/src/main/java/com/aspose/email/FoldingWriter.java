/*
 * Formats outgoing text into lines, either wrapping at recorded break points or passing text
 * straight through, and can also encode characters as named or hex character references, passing
 * itself to the sink as encoder when notifyChunks is set. Callers write text with writeChar,
 * writeString or writeChars and mark break opportunities with reserveSpace, writeSpaces or tabTo.
 * In wrap mode, text after the latest break point stays in lineBuffer until foldLine either writes
 * it out or moves it to the next line. lineLength, flushedLength, pendingSpaces, breakPos and
 * deferredBreakPos are per-line state that endLine clears, and quoted lines get one '>' per
 * quoteDepth level as a prefix.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class FoldingWriter implements IDisposable, EntityEncoder, CodeEmitter
{
	private String pendingText;
	/**
	 * Set once a break has been written by a fold, endLine or a pending break; nothing in this
	 * class clears it, and finishHeaderLine writes only while it is false.
	 */
	protected boolean wroteBreak;
	/**
	 * Line column of the space after which the line may be folded; zero means the current line has
	 * no break point, so writes go straight to the sink.
	 */
	protected int breakPos;
	/**
	 * When true, the next write first emits a break, counted as two characters, and endLine skips
	 * its own break so that only one is written.
	 */
	protected boolean pendingBreak;
	private boolean notifyChunks;
	/**
	 * Characters of the current line already sent to the sink; lineBuffer[0] holds the first
	 * unsent one, and lineLength minus this value is how many are buffered.
	 */
	protected int flushedLength;
	private boolean entityMode;
	private LineBreakPolicy breakRule;
	/**
	 * Characters on the current line so far, written and buffered, not counting pendingSpaces.
	 */
	protected int lineLength;
	/**
	 * Columns already folded off the current logical line, so tabTo keeps tab stops aligned across
	 * folds.
	 */
	protected int foldOffset;
	/**
	 * Characters emitted on earlier lines and folds, each break counted as two.
	 */
	private int totalWritten;
	protected boolean wrap;
	protected int maxLineWidth;
	/**
	 * Second break column, carried into the next line by foldLine when a gap of spaces extends
	 * past the first break point.
	 */
	protected int deferredBreakPos;
	protected CharSink output;
	protected boolean literalSpaces;
	protected boolean literalTabs;
	protected boolean flushSpacesAsText;
	protected int quoteDepth;
	protected boolean quoted;
	protected boolean pendingNewline;
	/**
	 * Stays true only while the line holds at most two characters and each is '-'; endLine then
	 * keeps one trailing space after a line of exactly two dashes.
	 */
	protected boolean atLineStart = true;
	/**
	 * Spaces counted but not yet placed; the next write, fold or endLine decides whether they are
	 * written, buffered or dropped.
	 */
	protected int pendingSpaces;
	protected int lineWidth;
	protected char[] lineBuffer;
	/**
	 * True after the first fold of a line; foldLine then measures against lineWidth instead of
	 * maxLineWidth.
	 */
	protected boolean foldedThisLine;

	public FoldingWriter(CharSink output, boolean wrap, boolean quoted, int lineWidth, int maxLineWidth, LineBreakPolicy breakRule, boolean notifyChunks, boolean entityMode, boolean flushSpacesAsText, Stream stream)
	{
		this.quoted = quoted;
		this.wrap = wrap;
		this.lineWidth = lineWidth;
		this.maxLineWidth = maxLineWidth;
		// The literal space, tab and flush options apply only without wrapping; in wrap mode all
		// three stay false.
		if (!this.wrap)
		{
			this.flushSpacesAsText = flushSpacesAsText;
			this.literalTabs = flushSpacesAsText;
			this.literalSpaces = flushSpacesAsText;
		}
		this.output = output;
		this.notifyChunks = notifyChunks;
		this.entityMode = entityMode;
		this.breakRule = breakRule;
		// Sized to five times maxLineWidth plus one; e.g. 76 gives 385 chars.
		this.lineBuffer = new char[(this.maxLineWidth + 1) * 5];
	}

	public void clearPending()
	{
		this.pendingText = null;
	}

	public void emitPending()
	{
		if (this.pendingText != null)
		{
			// Captured before writing, because writing consumes pending spaces; one space is
			// reserved again afterwards so the following text stays separated.
			boolean hadSpaces = this.pendingSpaces != 0;

			writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);
			writeString(this.pendingText, (byte) 0);
			writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);

			if (hadSpaces)
			{
				reserveSpace(1);
			}

			this.pendingText = null;
		}
	}

	public void finishHeaderLine()
	{

		// Either way the pending break is dropped, so the next write does not add another.
		if (this.wroteBreak == false)
		{
			this.output.write(MimeParser$MimeException.decode(""));
		}

		this.pendingBreak = false;
	}

	public void markPendingBreak()
	{
		// Ends a non-empty line while pendingBreak is still false, so endLine writes its break;
		// the flag then makes the next write add one more break before its text.
		if (this.lineLength != 0 || this.pendingSpaces != 0)
			endLine(false);
		this.pendingBreak = true;
	}

	public void flushLine()
	{
		if (this.wrap)
		{
			if (this.lineLength != 0)
			{
				// The quote prefix is written only if nothing of this line has reached the sink
				// yet.
				if (this.flushedLength == 0 && this.quoted)
				{
					for (int idx = 0; idx < this.quoteDepth; ++idx)
					{
						this.output.write('>');
					}

					if (this.quoteDepth != 0 || this.lineBuffer[0] == '>' || this.lineBuffer[0] == ' ')
					{
						this.output.write(' ');
					}
				}

				if (this.lineLength > this.flushedLength)
				{
					this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, notifyChunks ? this : null);
					this.flushedLength = this.lineLength;
				}

				// Everything is now flushed, so endLine only emits the break and clears the line
				// state.
				endLine(false);
			}
		}
		else
		{
			// Without wrapping, text is already on the sink, so only a non-empty line is ended.
			if (this.lineLength != 0)
			{
				endLine(false);
			}
		}
		this.output.flush();
	}

	private int availableWidth()
	{
		// Limit for the first fold of a line: maxLineWidth less the quote prefix of quoteDepth '>'
		// characters and one space; e.g. 78 at depth 2 gives 75.
		return this.maxLineWidth - (this.quoted ? quoteDepth + 1 : 0);
	}

	// Whitespace is written as is; any other character is replaced by a marker string.
	private void writeEncodedChar(char ch, byte mode)
	{
		if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')
			writeChar(ch, (byte) 0);
		else
		{
			String entity = null;

			// In mode 2 ten specific character codes each select their own string; every other
			// character, and every character in other nonzero modes, gets the default string
			// below.
			if (mode == 2)
			{
				switch (ch)
				{
					case 0xD8:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xE0:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xF0:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xDF:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xE7:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xE8:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0x4A:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0x4B:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0x4C:
						entity = MimeParser$MimeException.decode("");
						break;
					case 0xF3:
						entity = MimeParser$MimeException.decode("");
						break;
				}
			}

			if (entity == null)
			{
				entity = MimeParser$MimeException.decode("");
			}

			writeString(entity, (byte) 0);
		}
	}

	@Override
	public boolean encodeChar(char c, char[] out, int[] pos, int limit)
	{
		// Writes the encoding of c into out at pos[0] and advances pos[0]; returns false without
		// writing when too few slots remain before limit.
		if (this.entityMode)
		{
			int ref = 0;

			// '>', '<', '&' and '"' use fixed indexes into EntityNames; U+00A0 to U+00FF are
			// looked up in entityIndex at c minus 160, where zero means no named entity.
			if (c <= '>')
			{
				if (c == '>')
					ref = 226;
				else if (c == '<')
					ref = 176;
				else if (c == '&')
					ref = 239;
				else if (c == '"')
					ref = 162;
			}
			else if ('\u00A0' <= c && c <= '\u00FF')
			{
				ref = EntityTables.entityIndex[c - 160];
			}

			if (ref != 0)
			{
				String name = EntityNames.entities[ref].name;

				// Room is needed for the name plus '&' and ';'.
				if (limit - pos[0] < name.length() + 2)
				{
					return false;
				}

				out[pos[0]++] = '&';
				com.aspose.email.internal.convert.StringUtil.copyChars(name, 0, out, pos[0], name.length());
				pos[0] += name.length();
				out[pos[0]++] = ';';
			}
			else
			{
				// Hexadecimal numeric character reference
				long code = c;
				// Hex digit count by magnitude: below 16 one, below 256 two, below 4096 three,
				// otherwise four, which covers every char value.
				int digits = (code & 0xFFFFFFFFL) < 16 ? 1 : ((code & 0xFFFFFFFFL) < 256 ? 2 : ((code & 0xFFFFFFFFL) < 4096 ? 3 : 4));

				// '&', '#', 'x' and ';' plus the digits; e.g. U+2014 needs four digits, eight
				// slots, and is written as "&#x2014;".
				if (limit - pos[0] < digits + 4)
				{
					return false;
				}

				out[pos[0]++] = '&';
				out[pos[0]++] = '#';
				out[pos[0]++] = 'x';

				int p = pos[0] + digits;

				// Digits are filled from the right end; adding 48 gives '0' to '9' and adding 55
				// gives 'A' to 'F' for 10 to 15.
				while ((code & 0xFFFFFFFFL) != 0)
				{
					long digit = ((code & 0xFFFFFFFFL) & (long) 15);
					out[--p] = (char)(((digit & 0xFFFFFFFFL) + ((digit & 0xFFFFFFFFL) < 10 ? 48 : 55)));
					code = ((code & 0xFFFFFFFFL) >> 4);
				}

				pos[0] += digits;
				out[pos[0]++] = ';';
			}
		}
		else
		{
			// Outside entity mode a replacement string from EntityLookup is copied when one
			// exists, otherwise the char is written unchanged.
			String s = EntityLookup.lookup(c);

			if (s != null)
			{
				if (limit - pos[0] < s.length())
				{
					return false;
				}

				com.aspose.email.internal.convert.StringUtil.copyChars(s, 0, out, pos[0], s.length());
				pos[0] += s.length();
			}
			else
			{
				out[pos[0]++] = c;
			}
		}

		return true;
	}

	@Override
	public byte[] entityBytes(byte[] flags)
	{
		// flags[0] reports whether the returned table applies: 1 with EntityTables.entityBytes in
		// entity mode, 0 with null otherwise.
		if (this.entityMode)
		{
			flags[0] = 1;
			return EntityTables.entityBytes;
		}

		flags[0] = 0;
		return null;
	}

	@Override
	public boolean isEntityMode()
	{
		return this.entityMode;
	}

	@Override
	public boolean needsEntity(char c)
	{
		if (!this.entityMode)
		{
			return false;
		}

		// True when either the low or the high byte of c equals 60, the code of '<'; e.g. '<' and
		// U+3C41 both qualify.
		if ((c & 0xFF) != 60)
			return (((c >> 8) & 0xFF) == 60);
		return true;
	}

	@Override
	public boolean isSinkDeferred()
	{
		// False unless the sink is itself a CodeEmitter that reports deferral.
		return this.output instanceof CodeEmitter && ((CodeEmitter) this.output).isSinkDeferred();
	}

	@Override
	public void resetSink()
	{
		if (this.output instanceof CodeEmitter)
		{
			((CodeEmitter) this.output).resetSink();
		}
	}

	@Override
	public void reset()
	{
		((CodeEmitter) this.output).reset();
		// The cast above requires the sink to implement CodeEmitter, otherwise it throws
		// ClassCastException; counters return to their starting values, while pendingBreak,
		// wroteBreak and the width settings are kept.
		this.pendingText = null;
		this.totalWritten = 0;
		this.lineLength = 0;
		this.foldOffset = 0;
		this.flushedLength = 0;
		this.pendingSpaces = 0;
		this.breakPos = 0;
		this.quoteDepth = 0;
		this.pendingNewline = false;
		this.deferredBreakPos = 0;
		this.foldedThisLine = false;
		this.atLineStart = true;
	}

	public void setPending(String text)
	{
		this.pendingText = text;
	}

	public void onFlush()
	{
	}

	public void setQuoteDepth(int depth)
	{
		this.quoteDepth = depth;
	}

	public void writeHeader(String value, String label,
		int start, int end)
	{
		// When the break rule asks for a break at the current overall position, only a one-space
		// break point is reserved and value is not written.
		if (this.breakRule != null && this.breakRule.shouldBreak(value, currentColumn()))
		{
			reserveSpace(1);
		}
		else if ((start != 0 && start < 8) || (end != 0 && end < 8))
		{
		}
		else
		{
			// Reached only when start and end are each zero or at least 8; a nonzero value below 8
			// in either writes nothing. The value, or a default string when null, goes between two
			// fixed strings, and the separating space is restored as in emitPending.
			boolean hadSpaces = this.pendingSpaces != 0;

			writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);

			if (value != null)
			{
				writeString(value, (byte) 0);
			}
			else
			{
				writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);
			}

			writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);

			if (hadSpaces)
			{
				reserveSpace(1);
			}
		}
	}

	public void writeSpaces(int count)
	{
		// With literalSpaces each space becomes one written string; otherwise spaces only
		// accumulate in pendingSpaces.
		if (this.literalSpaces)
		{
			while (count != 0)
			{
				writeString(MimeParser$MimeException.decode(""), (byte) 0);
				--count;
			}
		}
		else
		{
			this.pendingSpaces += count;
		}
	}

	public void endLine(boolean softBreak)
	{
		if (this.wrap)
		{
			// Prefix only if nothing of this line reached the sink yet; the space after it is left
			// out for an empty line.
			if (this.flushedLength == 0 && this.quoted)
			{
				for (int idx = 0; idx < this.quoteDepth; ++idx)
				{
					this.output.write('>');
				}

				if (this.lineLength != 0 && (this.quoteDepth != 0 || this.lineBuffer[0] == '>' || this.lineBuffer[0] == ' '))
				{
					this.output.write(' ');
				}
			}

			if (this.lineLength > this.flushedLength)
			{
				this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, (this.notifyChunks ? this : null));
			}

			// A line of exactly two '-' characters followed by one pending space keeps that space;
			// other trailing pending spaces are dropped in wrap mode.
			if (this.atLineStart && this.lineLength == 2 && this.pendingSpaces == 1)
			{
				this.output.write(' ');
				++this.lineLength;
			}
		}
		else
		{
			// Without wrapping, trailing spaces are written only when flushSpacesAsText is set,
			// otherwise dropped.
			if (this.flushSpacesAsText && this.pendingSpaces != 0)
			{
				this.lineLength += this.pendingSpaces;
				do
				{
					this.output.write(' ');
					--this.pendingSpaces;
				}
				while (this.pendingSpaces != 0);
			}
		}

		// While a break is pending the next write emits it, so none is written here; a soft break
		// writes nothing but is still counted as two characters.
		if (this.pendingBreak == false)
		{
			if (softBreak == false)
			{
				this.output.write(MimeParser$MimeException.decode(""));
			}

			this.wroteBreak = true;
			this.totalWritten += 2;
		}

		this.totalWritten += this.lineLength;
		this.lineLength = 0;
		this.foldOffset = 0;
		this.flushedLength = 0;
		this.pendingSpaces = 0;
		this.breakPos = 0;
		this.deferredBreakPos = 0;
		this.foldedThisLine = false;
		this.pendingNewline = false;
		this.atLineStart = true;
	}

	public void writeChar(int codePoint, byte mode)
	{
		if (mode != 0)
		{
			writeEncodedChar((char) codePoint, mode);
		}
		else
		{
			// A break queued by markPendingBreak goes out before any character.
			if (this.pendingBreak)
			{
				this.output.write(ErrorMessages.decode(""));
				this.totalWritten += 2;
				this.wroteBreak = true;
				this.pendingBreak = false;
			}

			if (this.wrap)
			{
				// One char, or two for a supplementary code point.
				int width = CodePoints.charCount(codePoint);

				foldLine(width);

				// With no break point nothing on this line can move to the next one, so buffered
				// text and then the character go straight to the sink.
				if (this.breakPos == 0)
				{
					if (this.flushedLength == 0 && this.quoted)
					{
						for (int idx = 0; idx < this.quoteDepth; ++idx)
						{
							this.output.write('>');
						}

						// The space after the quote marks depends on the line's first character,
						// which is either buffered or this one.
						char first = (this.lineLength != 0) ? this.lineBuffer[0] : CodePoints.firstChar(codePoint);

						if (this.quoteDepth != 0 || first == '>' || first == ' ')
						{
							this.output.write(' ');
						}
					}

					if (this.lineLength != this.flushedLength)
					{
						this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, (this.notifyChunks ? this : null));
						this.flushedLength = this.lineLength;
					}

					this.output.writeCodePoint(codePoint, (this.notifyChunks ? this : null));
					this.flushedLength += width;
				}
				else
				{
					// Behind a break point the character is kept in lineBuffer, since a later
					// overflow may move it to the next line.
					this.lineBuffer[this.lineLength - this.flushedLength] = CodePoints.firstChar(codePoint);

					if (width != 1)
					{
						this.lineBuffer[this.lineLength - this.flushedLength + 1] = CodePoints.secondChar(codePoint);
					}
				}

				this.lineLength += width;

				if (this.lineLength > 2 || width != 1 || codePoint != '-')
				{
					this.atLineStart = false;
				}
			}
			else
			{
				if (this.pendingSpaces != 0)
				{
					this.lineLength += this.pendingSpaces;
					do
					{
						this.output.write(' ');
						--this.pendingSpaces;
					}
					while (this.pendingSpaces != 0);
				}

				this.output.writeCodePoint(codePoint, (this.notifyChunks ? this : null));
				this.lineLength += CodePoints.charCount(codePoint);
			}
		}
	}

	public void writeString(String text, byte mode)
	{
		if (mode != 0)
		{
			for (int i = 0; i < text.length(); ++i)
			{
				writeEncodedChar(text.charAt(i), mode);
			}
		}
		else
		{
			if (this.pendingBreak)
			{
				this.output.write(ErrorMessages.decode(""));
				this.totalWritten += 2;
				this.wroteBreak = true;
				this.pendingBreak = false;
			}

			if (this.wrap)
			{
				int offset = 0;
				int length = text.length();

				// An empty string in wrap mode writes nothing and leaves pending spaces in place.
				if (length != 0)
				{
					foldLine(length);

					if (this.breakPos == 0)
					{
						if (this.flushedLength == 0 && this.quoted)
						{
							for (int idx = 0; idx < this.quoteDepth; ++idx)
							{
								this.output.write('>');
							}

							char first = (this.lineLength != 0) ? this.lineBuffer[0] : text.charAt(0);

							if (this.quoteDepth != 0 || first == '>' || first == ' ')
							{
								this.output.write(' ');
							}
						}

						if (this.lineLength != this.flushedLength)
						{
							this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, (this.notifyChunks ? this : null));
							this.flushedLength = this.lineLength;
						}

						this.output.write(text, offset, length, (this.notifyChunks ? this : null));
						this.flushedLength += length;
					}
					else
					{
						com.aspose.email.internal.convert.StringUtil.copyChars(text, offset, this.lineBuffer, this.lineLength - this.flushedLength, length);
					}

					this.lineLength += length;

					// atLineStart survives only while the line is at most two characters long and
					// this string adds only '-' characters.
					if (this.lineLength > 2 || text.charAt(offset) != '-' || (length == 2 && text.charAt(offset + 1) != '-'))
					{
						this.atLineStart = false;
					}
				}
			}
			else
			{
				if (this.pendingSpaces != 0)
				{
					this.lineLength += this.pendingSpaces;
					do
					{
						this.output.write(' ');
						--this.pendingSpaces;
					}
					while (this.pendingSpaces != 0);
				}

				this.output.write(text, (this.notifyChunks ? this : null));
				this.lineLength += text.length();
			}
		}
	}

	public void writeChars(char[] chars,
		int offset, int count, byte mode)
	{
		// Fast path only when not wrapping, no break is pending and no encoding is asked; every
		// other case goes through writeCharsInternal.
		if (this.wrap || this.pendingBreak || mode != 0)
		{
			writeCharsInternal(chars, offset, count, mode);
		}
		else
		{
			if (this.pendingSpaces != 0)
			{
				this.lineLength += this.pendingSpaces;
				do
				{
					this.output.write(' ');
					--this.pendingSpaces;
				}
				while (this.pendingSpaces != 0);
			}

			this.output.write(chars, offset, count, (this.notifyChunks ? this : null));
			this.lineLength += count;
		}
	}

	private void writeCharsInternal(char[] chars,
		int offset, int count, byte mode)
	{
		if (mode != 0)
		{
			for (int idx = 0; idx < count; ++idx)
			{
				writeEncodedChar(chars[offset++], mode);
			}
		}
		else
		{
			if (this.pendingBreak)
			{
				this.output.write(ErrorMessages.decode(""));
				this.totalWritten += 2;
				this.wroteBreak = true;
				this.pendingBreak = false;
			}

			if (this.wrap)
			{
				if (count != 0)
				{
					foldLine(count);

					if (this.breakPos == 0)
					{
						if (this.flushedLength == 0 && this.quoted)
						{
							for (int idx = 0; idx < this.quoteDepth; ++idx)
							{
								this.output.write('>');
							}
							char first = (this.lineLength != 0) ? this.lineBuffer[0] : chars[offset];

							if (this.quoteDepth != 0 || first == '>' || first == ' ')
							{
								this.output.write(' ');
							}
						}

						if (this.lineLength != this.flushedLength)
						{
							this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, (this.notifyChunks ? this : null));
							this.flushedLength = this.lineLength;
						}

						this.output.write(chars, offset, count, (this.notifyChunks ? this : null));
						this.flushedLength += count;
					}
					else
					{
						// Positions and count are passed doubled, the same scaling foldLine uses
						// when it shifts lineBuffer.
						com.aspose.email.internal.convert.ArrayCopier.copy(com.aspose.email.system.Array.boxing(chars), (offset * 2), com.aspose.email.system.Array.boxing(this.lineBuffer), ((this.lineLength - this.flushedLength) * 2), (count * 2));
					}

					this.lineLength += count;

					if (this.lineLength > 2 || chars[offset] != '-' || (count == 2 && chars[offset + 1] != '-'))
					{
						this.atLineStart = false;
					}
				}
			}
			else
			{
				if (this.pendingSpaces != 0)
				{
					this.lineLength += this.pendingSpaces;
					do
					{
						this.output.write(' ');
						--this.pendingSpaces;
					}
					while (this.pendingSpaces != 0);
				}

				this.output.write(chars, offset, count, (this.notifyChunks ? this : null));
				this.lineLength += count;
			}
		}
	}

	public void reserveSpace(int width)
	{
		// Records a break opportunity at the column where this gap of width spaces starts, then
		// adds the gap to pendingSpaces.
		if (this.wrap)
		{
			// If a break point exists and the line is already past wrapWidth, that break stays and
			// only the end of this gap is kept as the next one.
			if (this.breakPos != 0 && this.lineLength + this.pendingSpaces > wrapWidth())
			{
				this.deferredBreakPos = this.lineLength + this.pendingSpaces + width - 1;
			}
			else
			{
				this.breakPos = this.lineLength + this.pendingSpaces;

				// Moves the break into the gap as far as wrapWidth allows; e.g. wrapWidth 20,
				// column 18 and width 8 give breakPos 18 + min(2, 7) = 20 and deferredBreakPos 25.
				if (this.lineLength + this.pendingSpaces < wrapWidth() && width > 1)
				{
					this.breakPos += com.aspose.email.internal.convert.MathHelper.min(wrapWidth() - (this.lineLength + this.pendingSpaces), (width - 1));
				}

				if (this.breakPos < this.lineLength + this.pendingSpaces + width - 1)
				{
					this.deferredBreakPos = this.lineLength + this.pendingSpaces + width - 1;
				}

				// Text before the new break point can no longer move, so any buffered text is
				// written out now.
				if (this.lineLength > this.flushedLength)
				{
					if (this.flushedLength == 0 && this.quoted)
					{
						for (int idx = 0; idx < this.quoteDepth; ++idx)
						{
							this.output.write('>');
						}

						if (this.quoteDepth != 0 || this.lineBuffer[0] == '>' || this.lineBuffer[0] == ' ')
						{
							this.output.write(' ');
						}
					}
					this.output.write(this.lineBuffer, 0, this.lineLength - this.flushedLength, (this.notifyChunks ? this : null));
					this.flushedLength = this.lineLength;
				}
			}
		}

		this.pendingSpaces += width;
	}

	// Advances to the next multiple of eight columns, or writes literal tab markers.
	public void tabTo(
		int tabs)
	{
		if (this.literalTabs)
		{
			while (tabs != 0)
			{
				writeString(ExtendedPropertiesComparisonField$Appointment.decode(""), (byte) 0);
				--tabs;
			}
		}
		else
		{
			// foldOffset keeps stops aligned after folds; e.g. column 13 with tabs 1 reserves 8 +
			// 8 - 13 = 3 spaces, reaching 16, and tabs 2 reserves 11.
			reserveSpace((((this.foldOffset + this.lineLength + this.pendingSpaces) / 8) * 8 + (8 * tabs)) - (this.foldOffset + this.lineLength + this.pendingSpaces));
		}
	}

	private int currentColumn()
	{
		// Position in the whole output: earlier lines with breaks as two characters, plus this
		// line and its pending spaces.
		return this.totalWritten + this.lineLength + this.pendingSpaces;
	}

	public void setIndent(int depth)
	{
		this.quoteDepth = depth;
	}

	@Override
	public void dispose()
	{
		if (this.output != null)
		{
			this.output.dispose();
		}

		// With output and lineBuffer null, any later write throws NullPointerException.
		this.output = null;
		this.lineBuffer = null;

		com.aspose.email.internal.convert.FinalizerHelper.suppressFinalize(this);
	}

	private int wrapWidth()
	{
		// Same prefix rule as availableWidth but from lineWidth; used for every fold after the
		// first and for placing break points.
		return this.lineWidth - (this.quoted ? quoteDepth + 1 : 0);
	}

	// Breaks the line at the recorded break positions until the pending text fits.
	private void foldLine(int needed)
	{
		// Folds until the text plus pending spaces fits or no break point remains; the first fold
		// of a line may use up to maxLineWidth, later ones only lineWidth.
		while (this.breakPos != 0 && this.lineLength + this.pendingSpaces + needed > (this.foldedThisLine ? wrapWidth() : availableWidth()))
		{
			if (this.flushedLength == 0 && this.quoted)
			{
				for (int idx = 0; idx < this.quoteDepth; ++idx)
				{
					this.output.write('>');
				}

				if (this.quoteDepth != 0 || this.lineBuffer[0] == '>' || this.lineBuffer[0] == ' ')
				{
					this.output.write(' ');
				}
			}

			// When the break lies inside the pending spaces, spaces move into lineBuffer up to and
			// including the break column, writing the buffer out whenever it is full.
			if (this.breakPos >= this.lineLength)
			{
				do
				{
					if (this.lineLength - this.flushedLength == this.lineBuffer.length)
					{
						this.output.write(this.lineBuffer, 0, this.lineBuffer.length, (this.notifyChunks ? this : null));
						this.flushedLength += this.lineBuffer.length;
					}

					this.lineBuffer[this.lineLength - this.flushedLength] = ' ';
					++this.lineLength;
					--this.pendingSpaces;
				}
				while (this.lineLength != this.breakPos + 1);
			}

			// The line is written through the break column, so the space at breakPos ends the
			// folded line before the break; e.g. "hello", a one-space gap and "world!" at width 10
			// give "hello " and "world!".
			this.output.write(this.lineBuffer, 0, this.breakPos + 1 - this.flushedLength, (this.notifyChunks ? this : null));
			this.wroteBreak = true;
			this.output.write(MimeParser$MimeException.decode(""));
			this.foldedThisLine = true;
			// totalWritten adds the folded characters plus two for the break; lineLength keeps
			// only what follows the break, and breakPos is still the old value for the offsets
			// below.
			this.foldOffset += this.breakPos + 1;
			this.totalWritten += this.breakPos + 1 + 2;
			this.lineLength -= this.breakPos + 1;

			int flushed = this.flushedLength;
			this.flushedLength = 0;

			if (this.lineLength != 0)
			{
				// If the deferred break falls inside the remaining text, that text shifts to the
				// front of lineBuffer and stays buffered for the next fold; otherwise it is
				// written to the new line with its own quote prefix.
				if (this.deferredBreakPos != 0 && this.deferredBreakPos - (this.breakPos + 1) < this.lineLength && this.deferredBreakPos - (this.breakPos + 1) != 0)
				{
					com.aspose.email.internal.convert.ArrayCopier.copy(com.aspose.email.system.Array.boxing(this.lineBuffer), ((this.breakPos + 1 - flushed) * 2), com.aspose.email.system.Array.boxing(this.lineBuffer), (0 * 2), (this.lineLength * 2));
				}
				else
				{
					if (this.quoted)
					{
						for (int idx = 0; idx < this.quoteDepth; ++idx)
						{
							this.output.write('>');
						}

						if (this.quoteDepth != 0 || this.lineBuffer[this.breakPos + 1 - flushed] == '>' || this.lineBuffer[this.breakPos + 1 - flushed] == ' ')
						{
							this.output.write(' ');
						}
					}

					this.output.write(this.lineBuffer, this.breakPos + 1 - flushed, this.lineLength, (this.notifyChunks ? this : null));
					this.flushedLength = this.lineLength;
				}
			}

			// The deferred break becomes the new break point, measured from the new line start; if
			// it lies beyond wrapWidth, the break goes at wrapWidth or the line end and the
			// deferred value is kept for a further fold.
			if (this.deferredBreakPos != 0)
			{
				this.breakPos = this.deferredBreakPos - (this.breakPos + 1);

				if (this.breakPos > wrapWidth())
				{
					if (this.lineLength < wrapWidth())
					{
						this.deferredBreakPos = this.breakPos;
						this.breakPos = wrapWidth();
					}
					else if (this.breakPos > this.lineLength)
					{
						this.deferredBreakPos = this.breakPos;
						this.breakPos = this.lineLength;
					}
					else
					{
						this.deferredBreakPos = 0;
					}
				}
				else
				{
					this.deferredBreakPos = 0;
				}
			}
			else
			{
				this.breakPos = 0;
			}
		}

		// Remaining spaces go straight to the sink when there is no break point, otherwise into
		// lineBuffer.
		if (this.pendingSpaces != 0)
		{
			if (this.breakPos == 0)
			{
				if (this.flushedLength == 0 && this.quoted)
				{
					for (int idx = 0; idx < this.quoteDepth; ++idx)
					{
						this.output.write('>');
					}

					// The space after the quote marks is always written here, since this line
					// starts with a space.
					this.output.write(' ');
				}

				do
				{
					this.output.write(' ');
					++this.lineLength;
					++this.flushedLength;
					--this.pendingSpaces;
				}
				while (this.pendingSpaces != 0);
			}
			else
			{
				do
				{
					this.lineBuffer[this.lineLength - this.flushedLength] = ' ';
					++this.lineLength;
					--this.pendingSpaces;
				}
				while (this.pendingSpaces != 0);
			}
		}
	}

	public boolean isEmpty()
	{
		return this.lineLength == 0 && this.pendingSpaces == 0;
	}

	public boolean isReflowing()
	{
		return this.output instanceof BufferingWriter && BufferingWriter.class.cast(this.output).isReflowing();
	}

	public void setHandler(com.aspose.email.internal.text.EncodingBase handler)
	{
		// Only a BufferingWriter sink accepts a handler; any other sink causes
		// InvalidOperationException.
		if (this.output instanceof BufferingWriter)
		{
			BufferingWriter.class.cast(this.output).setHandler(handler);
		}
		else
		{
			throw new InvalidOperationException();
		}
	}
}

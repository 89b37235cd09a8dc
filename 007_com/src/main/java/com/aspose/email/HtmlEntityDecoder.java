/*
 * Turns an HTML string into plain text by scanning it with one cursor, the source and position
 * fields, which every helper method reads and advances. decode walks the text character by
 * character. At each '<' it reads a lowercase tag name. Depending on that name it clears the
 * collected text, switches the TextBuffer's pending-space mode, writes an attribute or a
 * remembered href, appends a mapped string from ENTITY_MAP, or drops everything up to the matching
 * close tag. Other characters go to the TextBuffer, and the finished text is passed through
 * HeaderDecoder.decode.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlEntityDecoder
{
	/**
	 * Replaced by a new TextBuffer at the start of every decode call, so two decodes must not run
	 * on one instance at the same time.
	 */
	private TextBuffer buffer;

	/**
	 * The input after decode's two replacements; every cursor helper reads from it.
	 */
	private String source;

	/**
	 * Index of the current character, in the range 0 to source.length(), where the length means
	 * end of input.
	 */
	private int position;

	/**
	 * Maps lowercase tag names to the text appended when that tag is read; every value is a line
	 * break except one tab.
	 */
	private static final Dictionary ENTITY_MAP;
	static
	{
		ENTITY_MAP = new Dictionary();
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem("", "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\t");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
		ENTITY_MAP.addItem(StringDecoder.decode(new byte[] {}), "\n");
	}

	/**
	 * Tag names whose whole content, up to the matching close tag, is dropped by decode.
	 */
	private static final List BLOCK_TAGS;
	static
	{
		BLOCK_TAGS = new List();
		BLOCK_TAGS.addItem(StringDecoder.decode(new byte[] {}));
		BLOCK_TAGS.addItem(StringDecoder.decode(new byte[] {}));
		BLOCK_TAGS.addItem(StringDecoder.decode(new byte[] {}));
		BLOCK_TAGS.addItem(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Returns null for null input. Otherwise it resets the buffer and cursor, then scans once;
	 * currentHref carries an href from one tag until a later tag writes it out.
	 */
	public final String decode(String source)
	{
		String currentHref;
		String tag;

		if (source == null)
		{
			return null;
		}
		this.buffer = new TextBuffer();
		// Both replacements happen before scanning, so the tag handling below sees '*' in place of
		// those substrings.
		source = StringHelper.replace(source, StringDecoder.decode(new byte[] {}), "*");
		this.source = StringHelper.replace(source, StringDecoder.decode(new byte[] {}), "*");
		this.position = 0;
		currentHref = StringHelper.EMPTY;

		while (!this.atEnd())
		{
			if (this.current() == '<')
			{
				// readTagName leaves position after the tag. The ENTITY_MAP and BLOCK_TAGS checks
				// below still run for every tag, including those handled by this if-chain.
				tag = StringHelper.toLower(this.readTagName());
				if (StringDecoder.decode(new byte[] {}).equals(tag))
				{
					// Discards everything collected so far, including the line not yet flushed.
					this.buffer.clearLine();
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tag))
				{
					// Enters verbatim mode: any open line is flushed first, and skipLine drops
					// whitespace up to and including the first line break after the tag.
					this.buffer.setPendingSpace(true);
					this.skipLine();
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tag))
				{
					// Leaves verbatim mode, so whitespace collapsing resumes.
					this.buffer.setPendingSpace(false);
				}
				else if (StringDecoder.decode(new byte[] {}).equals(tag))
				{
					// readAttribute searches forward from the cursor, so it may find a value past
					// this tag. skipTag then moves past the next '>'.
					final String href = this.readAttribute();
					if (!StringHelper.isNullOrEmpty(href))
					{
						this.buffer.appendString(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { href }));
					}
					this.skipTag();
				}
				else if ("".equals(tag))
				{
					// The href is only remembered here; it is written when the tag tested by the
					// next branch arrives.
					currentHref = this.readHref();
					this.skipTag();
				}
				else if ("".equals(tag)
						&& !StringHelper.isNullOrEmpty(currentHref))
				{
					// Written once and then cleared, so a second such tag adds nothing.
					this.buffer.appendString(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { currentHref }));
					currentHref = StringHelper.EMPTY;
				}
				// One-element array that receives tryGetValue's output value.
				final String[] out = { null };
				final boolean tryGetValue = ENTITY_MAP.tryGetValue(tag, out);
				final String text = out[0];
				if (tryGetValue)
				{
					this.buffer.appendString(text);
				}
				if (BLOCK_TAGS.containsItem(tag))
				{
					// Consumes input up to and including the close tag, so nothing inside it
					// reaches the buffer.
					this.skipToClose(tag);
				}
			}
			else if (CharHelper.isWhiteSpace(this.current()))
			{
				// In verbatim mode whitespace is kept as is. Otherwise every whitespace character,
				// '\n' included, becomes a space, so line breaks in the source never end a line;
				// only mapped tags do.
				this.buffer.appendChar((this.buffer.isPendingSpace()) ? this.current() : ' ');
				this.next();
			}
			else
			{
				this.buffer.appendChar(this.current());
				this.next();
			}
		}
		// TextBuffer.toString flushes the last open line before the text is decoded.
		return HeaderDecoder.decode(this.buffer.toString());
	}

	/**
	 * Moves past the next '>' that is not inside a quoted value. At end of input the final next()
	 * changes nothing, because next clamps.
	 */
	private void skipTag()
	{
		while (!this.atEnd() && this.current() != '>')
		{
			if (this.current() == '"' || this.current() == '\'')
			{
				this.skipQuoted();
			}
			else
			{
				this.next();
			}
		}
		this.next();
	}

	/**
	 * Reads a tag name only when the cursor is on '<'; otherwise it returns empty without moving.
	 * A close tag keeps its slash: "< /P class=x>" yields "/p", and the cursor ends after '>'. For
	 * the two names excluded in the second loop, the cursor stops one character after the name.
	 */
	protected final String readTagName()
	{
		String tagName;
		int start;

		tagName = StringHelper.EMPTY;
		if (this.current() == '<')
		{
			this.next();
			this.skipSpaces();
			// start is taken before the optional '/', so close tags keep it, which skipToClose
			// relies on.
			start = this.position;
			if (this.current() == '/')
			{
				this.next();
			}
			while (!this.atEnd() && !CharHelper.isWhiteSpace(this.current())
					&& this.current() != '/' && this.current() != '>')
			{
				this.next();
			}

			tagName = StringHelper.toLower(
					StringHelper.substring(this.source, start, this.position - start));
			// Quoted values are skipped whole, so a '>' inside quotes does not end the tag.
			while (!this.atEnd() && this.current() != '>'
					&& !"".equals(tagName)
					&& !StringDecoder.decode(new byte[] {}).equals(tagName))
			{
				if (this.current() == '"' || this.current() == '\'')
				{
					this.skipQuoted();
				}
				else
				{
					this.next();
				}
			}

			// Consumes the '>', or, for the two excluded names, the character that stopped the
			// name.
			this.next();
		}
		return tagName;
	}

	/**
	 * Reads tags until one equals "/" plus tag, ignoring case; for tag "x", the skip ends after
	 * "</X>". Nesting is not counted, so the first close ends the skip, and with no close the rest
	 * of the input is consumed.
	 */
	protected final void skipToClose(String tag)
	{
		String closeTag = StringHelper.concat(new String[] {"/", tag});

		while (!this.atEnd())
		{
			if (this.current() == '<')
			{
				if (StringHelper.equalsIgnoreCase(this.readTagName(), closeTag))
				{
					return;
				}
			}
			else
			{
				this.next();
			}
		}
	}

	protected final boolean atEnd()
	{
		if (this.position >= this.source.length())
		{
			return true;
		}
		return false;
	}

	protected final char current()
	{
		if (this.position < this.source.length())
		{
			return this.source.charAt(this.position);
		}
		// Returning '\0' past the end lets callers test characters without a bounds check.
		return '\0';
	}

	protected final void next()
	{
		// Clamped, so repeated calls at the end leave position at the length.
		this.position = MathHelper.min(this.position + 1, this.source.length());
	}

	protected final void skipSpaces()
	{
		while (CharHelper.isWhiteSpace(this.current()))
		{
			this.next();
		}
	}

	/**
	 * Consumes whitespace up to and including the first '\n'; it stops earlier at non-whitespace.
	 * For "  \n  x" it stops at the space right after the '\n'.
	 */
	protected final void skipLine()
	{
		char followingChar;

		while (CharHelper.isWhiteSpace(this.current()))
		{
			followingChar = this.current();
			this.next();
			if (followingChar == '\n')
			{
				break;
			}
		}
	}

	/**
	 * Does nothing unless the cursor is on a quote. Otherwise it ends after the matching quote, or
	 * after a '\r' or '\n' if one comes first, or at end of input if none is found.
	 */
	protected final void skipQuoted()
	{
		final char current;

		if (((current = this.current()) == '"') || (current == '\''))
		{
			this.next();
			// a quoted value also ends at a line break
			this.position = StringHelper.indexOfAny(this.source, new char[] {
					current, '\r', '\n' }, this.position);
			// indexOfAny returns -1 when no stop character remains.
			if (this.position < 0)
			{
				this.position = this.source.length();
			}
			else
			{
				this.next();
			}
		}
	}

	/**
	 * Compares a fixed-length, lowercased prefix at the cursor. On a match it returns the text up
	 * to the next double quote and moves past that quote. Otherwise it returns empty, having moved
	 * only past spaces.
	 */
	private String readHref()
	{
		String currentHref;
		String tag;

		currentHref = StringHelper.EMPTY;
		this.skipSpaces();
		tag = StringHelper.toLower(
				StringHelper.substring(this.source, this.position, StringDecoder.decode(new byte[] {}).length()));
		if (StringDecoder.decode(new byte[] {}).equals(tag))
		{
			this.position += StringDecoder.decode(new byte[] {}).length();
			final int end = StringHelper.indexOfChar(this.source, '"', this.position);
			currentHref = StringHelper.substring(this.source, this.position, end - this.position);
			this.position = end + 1;
		}
		return currentHref;
	}

	/**
	 * Finds a marker from the cursor and returns the text between the marker's end and the next
	 * double quote. The cursor moves only past leading spaces.
	 */
	private String readAttribute()
	{
		String attributeValue;
		int start, end;

		attributeValue = StringHelper.EMPTY;
		this.skipSpaces();
		start = StringHelper.indexOfString(this.source, StringDecoder.decode(new byte[] {}), this.position);
		start += StringDecoder.decode(new byte[] {}).length();
		// A failed search gives -1, which leaves start at the marker length minus one, so this
		// test rejects it.
		if (start > StringDecoder.decode(new byte[] {}).length())
		{
			end = StringHelper.indexOfString(this.source, "\"", start);
			// An empty quoted value yields an empty result.
			if (end > start)
			{
				attributeValue = StringHelper.substring(this.source, start, end - start);
			}
		}
		return attributeValue;
	}

}

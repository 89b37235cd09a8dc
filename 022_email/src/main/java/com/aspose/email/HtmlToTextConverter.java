/*
 * Converts an HTML string to plain text by walking the input one character at a time with the
 * shared `input`/`position` cursor and sending text to an `OutputBuilder`. Tags are read by
 * `readTag`, and each tag id is matched against fixed constants to pick its action: flush a line,
 * start a list item, switch preformatted mode, skip a whole element, or write an image or link
 * target. Whitespace outside preformatted text collapses to one space. `OutputBuilder` keeps the
 * current line apart from the finished result and trims each line when it is flushed. `convert`
 * resets the cursor, builder and hidden-tag list before it scans, and the helpers depend on those
 * fields being set first.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.Pattern;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class HtmlToTextConverter
{
	/**
	 * Text written just before the two block flushes in one tag branch of `convert`.
	 */
	private static final String blockSeparator = StringDecoder.decode(new byte[]{});

	/**
	 * Maps a normalized tag id to a newline or tab, appended after the tag's own handling in
	 * `convert`. It is static, so all instances share it.
	 */
	private static final Dictionary<String, String> tagReplacements = new Dictionary<String, String>();

	static
	{
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\t");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decode(new byte[]{}), "\n");
	}

	/**
	 * Tag ids whose whole element is skipped. Each `convert` call rebuilds it, and
	 * `collectHiddenTags` can then add names taken from a style block.
	 */
	private List<String> hiddenTags;

	/**
	 * Creates a new list on every call, so names collected during an earlier conversion do not
	 * carry over.
	 */
	private void initHiddenTags()
	{
		hiddenTags = new List<String>();
		hiddenTags.addItem(StringDecoder.decode(new byte[]{}));
		hiddenTags.addItem(StringDecoder.decode(new byte[]{}));
		hiddenTags.addItem(StringDecoder.decode(new byte[]{}));
		hiddenTags.addItem(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Set only by the callback overload. The boolean overload never clears it, so a callback from
	 * an earlier call stays in effect.
	 */
	private HyperlinkRenderingCallback linkCallback;

	/** 
	 Converts string with HTML markup to plain text
	 
	 @param hyperlinkRenderingCallback A function for processing hyperlinks (set null if no processing is required)
	 @return Converted plain text with preserved semantic.
	*/
	public final String convert(String html, HyperlinkRenderingCallback hyperlinkRenderingCallback)
	{
		linkCallback = hyperlinkRenderingCallback;
		return convert(html, false);
	}

	/** 
	 Converts string with HTML markup to plain text
	 
	 @param semanticRich If true, image sources and link targets are written into the text
	 @return Converted plain text with preserved semantic.
	*/
	public final String convert(String html, boolean semanticRich)
	{
		// Null input returns null before any cursor or builder state is touched.
		if (html == null)
		{
			return null;
		}

		initHiddenTags();
		output = new OutputBuilder();
		// Two fixed substrings are replaced with "*" before scanning, so every later position
		// refers to the replaced text.
		input = StringUtil.replace(StringUtil.replace(html, StringDecoder.decode(new byte[]{}), "*"), StringDecoder.decode(new byte[]{}), "*");
		position = 0;
		String tagImg = StringUtil.EMPTY;
		// `job` is the running item number. It is reset to 0 whenever a list starts, so the first
		// numbered item is printed as 1.
		int inlist = 0; //0 - no, 1-unnumbered list, 2-numbered list
		int job = 0;
		// `hiddenCollected` suppresses the one-time double flush below once hidden tags have been
		// collected.
		boolean nextJob = true;
		boolean hiddenCollected = false;
		while (!isAtEnd())
		{

			char c = currentChar();
			if (c == '<')
			{
				// `getTagName` only peeks. `readElementContent` then moves past the closing tag,
				// and the callback's return value replaces the whole element in the text.
				if (linkCallback != null && "".equals(getTagName()))
				{
					String rawLink = readElementContent("");
					output.appendText(linkCallback.invoke(rawLink));
				}
				else
				{
					// One-element array used as an out parameter, filled by `readTag`.
					boolean[] inlineTag = new boolean[1];
					//read tag and make analyze for inline tags
					String tagId = StringUtil.normalize(readTag(semanticRich, inlineTag));
					// For a tag flagged inline, the whole element is skipped through its closing
					// tag, unless the id equals a fixed constant; in that case only `skipTag`
					// runs.
					if (inlineTag[0])
					{
						if (!StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							skipElement(tagId, semanticRich);
						}
						else
						{
							skipTag();
						}
					}
					else
					{
						if (StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							skipTag();
						}
						else if (StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							// Turning preformatted mode on first flushes any pending line.
							// `skipToNewline` then drops whitespace up to and including the first
							// newline.
							output.setPreformatted(true);
							skipToNewline();
						}
						else if (StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							output.setPreformatted(false);
						}
						else if (semanticRich && StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							// An empty or rejected source value adds nothing. Otherwise it is
							// formatted into a fixed pattern and appended.
							String imgSrc = readSourceValue();
							if (!StringUtil.isNullOrEmpty(imgSrc))
							{
								output.appendText(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {imgSrc}));
							}
							skipTag();
						}
						else if (semanticRich && "".equals(tagId))
						{
							// The URL is held in `tagImg` until a later matching tag writes it. It
							// is then cleared, so it is written only once.
							tagImg = readUrlValue();
							skipTag();
						}
						else if (semanticRich && "".equals(tagId) && !StringUtil.isNullOrEmpty(tagImg))
						{
							output.appendText(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {tagImg}));
							tagImg = StringUtil.EMPTY;
						}
						else if (StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							// Both branches do a non-block flush. The first runs when the peeked
							// content equals a constant (ignoring case); the second runs whenever
							// the line buffer holds text.
							if (StringUtil.equalsIgnoreCase(peekElementContent(tagId), StringDecoder.decode(new byte[]{})))
							{
								output.flushLine(false);
							}
							else if (output.getText().length() > 0)
							{
								output.flushLine(false);
							}
						}
						else if ("".equals(tagId))
						{
							// A block flush, which writes even an empty line, happens only when
							// the element's normalized content equals a constant.
							String elContent = StringUtil.normalize(peekElementContent(tagId));
							if (StringUtil.equalsIgnoreCase(elContent, StringDecoder.decode(new byte[]{})))
							{
								output.flushLine(true);
							}
						}
						else if ("".equals(tagId))
						{
							// only the first occurrence adds the double line break
							if (nextJob)
							{
								nextJob = false;
								if (!hiddenCollected)
								{
									output.flushLine(true);
									output.flushLine(true);
								}
							}
						}
						else if ("".equals(tagId))
						{
							// The separator goes into the line buffer. Two block flushes follow,
							// and the second one appends an empty line.
							output.appendText(blockSeparator);
							output.flushLine(true);
							output.flushLine(true);
						}
						else if ("".equals(tagId))
						{
							output.flushLine(true);
						}
						else if ("".equals(tagId))
						{
							// `inlist` 1 marks an unnumbered list, and the counter restarts.
							inlist = 1;
							job = 0;
							output.flushLine(true);
						}
						else if ("".equals(tagId))
						{
							inlist = 2;
							job = 0;
							output.flushLine(true);
						}
						else if (!StringDecoder.decode(new byte[]{}).equals(tagId) && !StringDecoder.decode(new byte[]{}).equals(tagId))
						{
							if ("".equals(tagId))
							{
								if (inlist == 2) // ordered list
								{
									// Pre-increment means the first item after `job` is reset
									// prints 1, the next prints 2.
									output.appendText(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {++job}));
								}
								else // unordered list
								{
									output.appendText(StringDecoder.decode(new byte[]{}));
								}
							}
							else if (StringDecoder.decode(new byte[]{}).equals(tagId))
							{
								// Set before collecting, so the one-time double flush branch is
								// skipped from then on.
								hiddenCollected = true;
								collectHiddenTags();
							}
						}
						else
						{
							inlist = 0;
							job = 0;
						}

						if (currentChar() == '\r' || currentChar() == '\n' || currentChar() == ' ')
						{
							if (currentChar() == ' ')
							{
								// keep a single space after the tag
								output.appendSpace();
							}
							// Consumes every following whitespace character. `appendSpace` never
							// doubles a space, so the space kept above and the one added for block
							// tags yield at most one.
							handleTrailingSpace(tagId);
						}

						// One-element array that receives the replacement from `tryGetValue`.
						String[] tagReplacement = {null};
						if (tagReplacements.tryGetValue(tagId, tagReplacement))
						{
							output.appendText(tagReplacement[0]);
						}

						// Runs after the replacement is appended, so a hidden element still
						// contributes its tag's replacement text.
						if (hiddenTags.containsItem(tagId))
						{
							skipElement(tagId, semanticRich);
						}
					}
				}
			}
			else if (CharClass.isSpace(c))
			{
				// Preformatted text keeps every whitespace character. Otherwise only space, CR and
				// LF collapse, and other whitespace such as a tab is copied as is.
				if (output.isPreformatted())
				{
					output.appendChar(c);
				}
				else if (c != ' ' && c != '\r' && c != '\n')
				{
					output.appendChar(c);
				}
				else
				{
					// spaces and line breaks outside preformatted text collapse to one space
					output.appendSpace();
				}
				advance();
			}
			else
			{
				output.appendChar(c);
				advance();
			}
		}

		// Flushes the last pending line.
		String result = output.finish();

		// Entity decoding runs only after all markup is processed, so characters it produces are
		// never parsed as tags.
		return HttpUtility.htmlDecode(result);
	}

	/**
	 * Cursor state shared by every helper. `position` indexes into the replaced `input`.
	 */
	private String input;
	private int position;
	private OutputBuilder output;

	/**
	 * `lineBuffer` holds the current non-preformatted line. `result` collects flushed lines and
	 * takes preformatted characters directly, without trimming.
	 */
	private static class OutputBuilder
	{
		private final TextBuilder result = new TextBuilder();
		private final TextBuilder lineBuffer = new TextBuilder();

		public OutputBuilder()
		{
			preformatted = false;
		}

		/**
		 * Returns only the pending line, not the text already flushed.
		 */
		public final String getText()
		{
			return lineBuffer.toString();
		}

		private boolean preformatted;

		public final boolean isPreformatted()
		{
			return preformatted;
		}

		/**
		 * Pending text is flushed before preformatted mode starts, so it lands in `result` ahead
		 * of the preformatted characters.
		 */
		public final void setPreformatted(boolean value)
		{
			if (value && lineBuffer.length() > 0)
			{
				flushLine(false);
			}
			preformatted = value;
		}

		public final void appendText(String s)
		{
			for (int i = 0; i < s.length(); i++)
			{
				appendChar(s.charAt(i));
			}
		}

		/**
		 * A '\n' outside preformatted mode triggers a non-block flush and is not stored itself.
		 */
		public final void appendChar(char value)
		{

			if (preformatted)
			{
				result.append(value);
			}
			else if (value == '\n')
			{
				flushLine(false);
			}
			else
			{
				lineBuffer.append(value);
			}
		}

		/**
		 * A line whose first character is whitespace is trimmed and wrapped in a fixed format; any
		 * other line is just trimmed. A fixed substring is then replaced with a space. The buffer
		 * is always cleared, even when nothing is written.
		 */
		public final void flushLine(boolean isBlock)
		{
			String line;
			if (lineBuffer.length() > 0 && CharClass.isSpace(lineBuffer.charAt(0)))
			{
				line = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {StringUtil.trim(lineBuffer.toString())});
			}
			else
			{
				line = StringUtil.trim(lineBuffer.toString());
			}

			// block lines are written even when empty
			if (isBlock)
			{
				result.append(StringUtil.replace(line, StringDecoder.decode(new byte[]{}), " "));
			}
			else if (StringUtil.trim(line).length() > 0)
			{
				result.append(StringUtil.replace(line, StringDecoder.decode(new byte[]{}), " "));
			}

			lineBuffer.setLength(0);
		}

		public final void appendSpace()
		{
			// Collapses runs of spaces: a space is added only after a non-space character, so
			// leading spaces are dropped. For example, "a", space, space, "b" becomes "a b".
			if (preformatted || (lineBuffer.length() > 0 && lineBuffer.charAt(lineBuffer.length() - 1) != ' '))
			{
				appendChar(' ');
			}
		}

		/**
		 * A new builder is made on every `convert`, so this runs once per conversion.
		 */
		public final String finish()
		{
			if (lineBuffer.length() > 0)
			{
				flushLine(false);
			}

			return result.toString();
		}
	}

	/**
	 * `readElementContent` moves the cursor past the closing tag. The body is normalized and
	 * stripped of spaces and a fixed substring, and processing stops unless it ends with a
	 * constant. Each successful pattern match that ends with another constant and whose group 1
	 * succeeded adds that group's value as a hidden tag.
	 */
	private void collectHiddenTags()
	{
		String styleBody = StringUtil.replace(StringUtil.replace(StringUtil.normalize(readElementContent(StringDecoder.decode(new byte[]{}))), " ", StringUtil.EMPTY), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
		if (!StringUtil.endsWith(styleBody, StringDecoder.decode(new byte[]{})))
		{
			return;
		}

		Pattern pattern = new Pattern(StringDecoder.decode(new byte[]{}), 66);
		OperationResult classnames = ContentFetcher.fetchContent(pattern, new TimedCommandArgs(styleBody));

		if (!classnames.isFailed())
		{
			for (ParseResult match : classnames.getContent())
			{
				if (match.isSuccess() && StringUtil.endsWith(match.getValue(), StringDecoder.decode(new byte[]{})) && match.getGroups().getGroup(1).isSuccess())
				{
					hiddenTags.addItem(match.getGroups().getGroup(1).getValue());
				}
			}
		}

	}

	/**
	 * Reads tags until one starting with "/" plus the tag, so "/ab" also ends tag "a". The result
	 * runs up to the position after that tag is read, so it includes the closing tag, unlike
	 * `peekElementContent`. With no closing tag, it returns empty and leaves the cursor at the
	 * end.
	 */
	private String readElementContent(String elementTag)
	{
		int contentOffset = position;
		String closingTag = StringUtil.concat(new String[] {"/", elementTag});
		while (!isAtEnd())
		{
			if (currentChar() == '<')
			{
				boolean[] inlineTag = new boolean[1];
				boolean theEnd = StringUtil.startsWith(readTag(false, inlineTag), closingTag);
				if (theEnd)
				{
					return StringUtil.substring(input, contentOffset, position - contentOffset);
				}
			}
			else
			{
				advance();
			}
		}

		return StringUtil.EMPTY;
	}

	// returns the content before the closing tag without moving the position
	private String peekElementContent(String elementTag)
	{
		// The snapshot is restored on both paths, so the caller's cursor never moves.
		int positionSnapshot = position;
		String closingTag = StringUtil.concat(new String[] {"/", elementTag});
		while (!isAtEnd())
		{
			if (currentChar() == '<')
			{
				int tagOffset = position;
				boolean[] inlineTag = new boolean[1];
				boolean theEnd = StringUtil.startsWith(readTag(false, inlineTag), closingTag);
				if (theEnd)
				{
					position = positionSnapshot;
					return StringUtil.substring(input, positionSnapshot, tagOffset - positionSnapshot);
				}
			}
			else
			{
				advance();
			}
		}

		position = positionSnapshot;
		return StringUtil.EMPTY;
	}

	/**
	 * Like `readTag`, but it does not skip whitespace after '<', keeps a leading '/', and always
	 * restores the cursor. It returns empty when the cursor is not on '<'.
	 */
	protected final String getTagName()
	{
		int snapshot = position;
		String tagId = StringUtil.EMPTY;
		if (currentChar() == '<')
		{
			advance();
			int slash = position;
			if (currentChar() == '/')
			{
				advance();
			}
			while (!isAtEnd() && !CharClass.isSpace(currentChar()) && currentChar() != '/' && currentChar() != '>')
			{
				advance();
			}
			tagId = StringUtil.normalize(StringUtil.substring(input, slash, position - slash));
		}
		position = snapshot;
		return tagId;
	}

	/**
	 * Moves past the next '>'. At the end of input the final advance is still bounded by
	 * `advance`.
	 */
	private void skipTag()
	{
		while (!isAtEnd() && currentChar() != '>')
		{
			advance();
		}
		advance();
	}

	/**
	 * Returns the normalized tag name, with a leading '/' for closing tags. The attribute loop
	 * runs only when the inline check is on; otherwise the final advance consumes just one
	 * character after the name, and callers keep scanning from there.
	 */
	protected final String readTag(boolean checkForInline, boolean[] inline)
	{
		inline[0] = false;
		String tagId = StringUtil.EMPTY;
		if (currentChar() == '<')
		{
			advance();
			skipWhitespace();

			int tagStart = position;

			if (currentChar() == '/')
			{
				advance();
			}

			while (!isAtEnd() && !CharClass.isSpace(currentChar()) && currentChar() != '/' && currentChar() != '>')
			{
				advance();
			}

			tagId = StringUtil.normalize(StringUtil.substring(input, tagStart, position - tagStart));

			// A tag with this constant id followed by '>' or "/>" returns early, consuming those
			// characters.
			if ("".equals(tagId) && (currentChar() == '>' || currentChar() == '/'))
			{
				advance();
				if (currentChar() == '>')
				{
					advance();
				}
				return "";
			}

			boolean lookForInline = checkForInline;
			if (checkForInline)
			{
				// Two constant tag ids are never checked for the inline marker.
				lookForInline = !("".equals(tagId) || StringDecoder.decode(new byte[]{}).equals(tagId));
			}

			// scan the attributes for a quoted value that marks the tag as inline
			TextBuilder sb = new TextBuilder(300);
			while (!isAtEnd() && currentChar() != '>' && lookForInline)
			{
				// Text outside quotes builds up in `sb`. A quoted value marks the tag inline when
				// the preceding attribute text holds one constant and the whitespace-free value
				// holds another.
				if (currentChar() == '\042'|| currentChar() == '\'')
				{
					String[] style = {null};
					boolean valueRead = readQuotedValue(style);
					if (valueRead && containsIgnoreCase(sb.toString(), StringDecoder.decode(new byte[]{})) && containsIgnoreCase(stripWhitespace(style[0]), StringDecoder.decode(new byte[]{})))
					{
						inline[0] = true;
					}
				}
				else
				{
					sb.append(currentChar());
					advance();
				}
			}

			advance();
		}

		return tagId;
	}

	/**
	 * Scans backward from the last start that can fit, checking the first character in both cases
	 * before a case-insensitive `regionMatches`. An empty needle returns true; a needle longer
	 * than `src` returns false.
	 */
	private static boolean containsIgnoreCase(String src, String what)
	{
		final int len = what.length();
		if (len == 0)
		{
			return true;
		}
		final char firstLo = Character.toLowerCase(what.charAt(0));
		final char firstUp = Character.toUpperCase(what.charAt(0));

		for (int i = src.length() - len; i >= 0; i--)
		{
			final char ch = src.charAt(i);
			if (ch != firstLo && ch != firstUp)
			{
				continue;
			}

			if (src.regionMatches(true, i, what, 0, len))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Drops every character `CharClass.isSpace` accepts. The 1000 is only the starting capacity.
	 */
	private static String stripWhitespace(String source)
	{
		TextBuilder result = new TextBuilder(1000);

		for (int i = 0; i < source.length(); i++)
		{
			char ch = source.charAt(i);
			if (!CharClass.isSpace(ch))
			{
				result.append(ch);
			}
		}

		return result.toString();
	}

	/**
	 * Stops just after the first tag that starts with "/" plus `tagId`, using the same prefix
	 * match as `readElementContent`. With no such tag, it runs to the end of input.
	 */
	protected final void skipElement(String tagId, boolean checkForInline)
	{
		String closingTag = StringUtil.concat(new String[] {"/", tagId});

		while (!isAtEnd())
		{

			if (currentChar() == '<')
			{
				boolean[] inline = {false};
				boolean endTag = StringUtil.startsWith(readTag(checkForInline, inline), closingTag);
				if (endTag)
				{
					break;
				}
			}
			else
			{
				advance();
			}
		}
	}

	protected final boolean isAtEnd()
	{
		return (position >= input.length());
	}

	protected final char currentChar()
	{
		return (position < input.length()) ? input.charAt(position) : '\0';
	}

	protected final void advance()
	{
		position = MathHelper.clamp(position + 1, input.length());
	}

	protected final void skipWhitespace()
	{
		while (CharClass.isSpace(currentChar()))
		{
			advance();
		}
	}

	/**
	 * Only a block tag followed by a space gets a space back. For example, a block tag followed by
	 * "\n  x" sets `needspace`, and `appendSpace` adds one space if the line does not already end
	 * in one.
	 */
	protected final void handleTrailingSpace(String tagId)
	{
		boolean blocked = isBlockTag(tagId);
		boolean needspace = false;

		while (CharClass.isSpace(currentChar()))
		{
			if (blocked && currentChar() == ' ')
			{
				needspace = true;
			}
			advance();
		}

		if (needspace)
		{
			output.appendSpace();
		}
	}

	/**
	 * Given "  \n  x", it consumes three characters and stops after the newline. The remaining
	 * spaces are collapsed later by the main loop.
	 */
	protected final void skipToNewline()
	{
		char c = '\0';
		while (CharClass.isSpace(currentChar()))
		{
			c = currentChar();
			advance();
			if (c == '\n')
			{
				break;
			}
		}
	}

	/**
	 * The cursor must be on a quote. For `"ab">` at position 0, '>' is at 4 and the closing quote
	 * at 3, so the value is "ab" and the cursor ends at 4. If the closing quote is missing or
	 * comes after '>', only the opening quote is skipped and the value is empty.
	 */
	protected final boolean readQuotedValue(String[] value)
	{
		boolean[] valueRead = {false};
		value[0] = StringUtil.EMPTY;
		char quoteChar = currentChar();

		if (quoteChar == '\042'|| quoteChar == '\'')
		{
			advance();
			int contentStart = position;

			// the closing quote must come before the end of the tag
			int nextChar = StringUtil.indexOf(input, '>', position);
			int quote = StringUtil.indexOf(input, quoteChar, position);

			if (quote >= 0 && nextChar >= 0 && quote <= nextChar)
			{
				position = quote;
				value[0] = StringUtil.substring(input, contentStart, position - contentStart);
				advance();
				valueRead[0] = true;
			}
			else
			{
				advance();
			}
		}

		return valueRead[0];
	}

	private String readUrlValue()
	{
		String valueRead = StringUtil.EMPTY;
		skipWhitespace();
		// A chunk as long as the constant is normalized and compared with two constants. On a
		// match the value runs to the next double quote, or else the next single quote. If neither
		// is found, it takes the rest of the input and the cursor moves to the last character.
		String chunk = StringUtil.normalize(StringUtil.substring(input, position, StringDecoder.decode(new byte[]{}).length()));
		if (StringDecoder.decode(new byte[]{}).equals(chunk) || StringDecoder.decode(new byte[]{}).equals(chunk))
		{
			position += StringDecoder.decode(new byte[]{}).length();
			int quoteEnd = StringUtil.indexOf(input, '\042', position);
			if (quoteEnd < 0)
			{
				quoteEnd = StringUtil.find(input, "\'", position);
			}

			if (quoteEnd > 0)
			{
				valueRead = StringUtil.substring(input, position, quoteEnd - position);
				position = quoteEnd + 1;
			}
			else
			{
				valueRead = StringUtil.substringFrom(input, position);
				position = input.length() - 1;
			}
		}
		return valueRead;
	}

	private String readSourceValue()
	{
		String valueRead = StringUtil.EMPTY;
		skipWhitespace();
		// `indexOf` returning -1 gives -1 plus the constant's length, which fails the check below.
		// Only a match at an index above 0 passes it.
		int valueStart = StringUtil.indexOf(input, StringDecoder.decode(new byte[]{}), position) + StringDecoder.decode(new byte[]{}).length();

		if (valueStart > StringDecoder.decode(new byte[]{}).length())
		{
			int offset = StringUtil.indexOf(input, "\042", valueStart);
			if (offset > valueStart)
			{
				valueRead = StringUtil.substring(input, valueStart, offset - valueStart);
			}
		}

		// A value that matches the prefix pattern is discarded: the cursor moves past its length
		// and an empty string is returned.
		if (Pattern.matchesPrefix(valueRead, StringDecoder.decode(new byte[]{})))
		{
			position += valueRead.length();
			return StringUtil.EMPTY;
		}

		return valueRead;
	}

	/**
	 * Null or empty gives false. Matching is by prefix, so any longer name that starts with a
	 * listed constant also counts as a block tag.
	 */
	private static boolean isBlockTag(String tag)
	{
		if (StringUtil.isNullOrEmpty(tag))
		{
			return false;
		}
		else
		{
			return StringUtil.startsWith(tag, "") || StringUtil.startsWith(tag, "") || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{}))
			|| StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{}))
			|| StringUtil.startsWith(tag, "") || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{}))
			|| StringUtil.startsWith(tag, "") || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{})) || StringUtil.startsWith(tag, StringDecoder.decode(new byte[]{}));
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.HashSet;

class HtmlToTextConverter
{
	private static final String listMarker = StringDecoder.decodeString(new byte[]{});
	private HyperlinkRenderingCallback hyperlinkCallback;
	
	private static final Dictionary<String, String> tagReplacements;

	private static class OutputBuffer
	{
		private final TextBuilder output = new TextBuilder();
		private final TextBuilder line = new TextBuilder();
		private boolean preformatted = false;

		public OutputBuffer()
		{
		}

		public final String getPendingText()
		{
			return line.toString();
		}

		public final boolean isPreformatted()
		{
			return preformatted;
		}

		public final void setPreformatted(boolean value)
		{
			if (value && line.length() > 0)
				flushLine(false);
			preformatted = value;
		}

		public final void appendText(String text)
		{
			for (int i = 0; i < text.length(); i++)
				appendChar(text.charAt(i));
		}

		public final void appendChar(char ch)
		{
			if (preformatted)
				output.append(ch);
			else
			{
				if (ch == '\n')
					flushLine(false);
				else
					line.append(ch);
			}
		}

		public final void flushLine(boolean addBreak)
		{
			String pending;
			if (line.length() > 0 && CharClass.isWhitespace(line.charAt(0)))
				pending = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { StringHelper.trim(line.toString()) });
			else
				pending = StringHelper.trim(line.toString());
			if (addBreak)
			{
				pending = StringHelper.replace(pending, StringDecoder.decodeString(new byte[]{}), " ");
				output.appendString(pending);
			}
			else
			{
				if (StringHelper.trim(pending).length() > 0)
				{
					pending = StringHelper.replace(pending, StringDecoder.decodeString(new byte[]{}), " ");
					output.appendString(pending);
				}
			}
			line.setLength(0);
		}

		public final void appendSpace()
		{
			if (preformatted || (line.length() > 0 && line.charAt(line.length() - 1) != ' '))
				appendChar(' ');
		}

		public final String getResult()
		{
			if (line.length() > 0)
				flushLine(false);
			return output.toString();
		}
	}

	private List<String> closingTags;
	private OutputBuffer writer;
	private String input;
	private int position;

	private void initClosingTags()
	{
		closingTags = new List<String>();
		closingTags.addItem(StringDecoder.decodeString(new byte[]{}));
		closingTags.addItem(StringDecoder.decodeString(new byte[]{}));
		closingTags.addItem(StringDecoder.decodeString(new byte[]{}));
		closingTags.addItem(StringDecoder.decodeString(new byte[]{}));
	}

	HtmlToTextConverter()
	{
	}
	public final String convertWithCallback(String text, HyperlinkRenderingCallback callback)
	{
		hyperlinkCallback = callback;
		return convert(text,false);
	}
	

	public final String convert(String text, boolean extended)
	{
		// Allow null values to flow through
		if (text == null)
			return null;
		initClosingTags();
		writer = new OutputBuffer();
		input = StringHelper.replace(StringHelper.replace(text, StringDecoder.decodeString(new byte[]{}), "*"), StringDecoder.decodeString(new byte[]{}), "*");
		position = 0;
		String currentId = StringHelper.EMPTY;
		int listNumber = 0;
		int listType = 0;
		boolean firstPara = true;
		int startOfOutput = 0;
		while (!isAtEnd())
		{
			char ch = currentChar();
			if (ch == '<')
			{
				if (hyperlinkCallback != null && "".equals(peekTagName()))
				{
					String hyperlink = readUntilEndTag("");
					writer.appendText(hyperlinkCallback.invoke(hyperlink));
					continue;
				}
				boolean[] clear = new boolean[] { false };
				String tagName = StringHelper.toLower(readTag(extended, clear));
				if (clear[0])
				{
					if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
						skipToTagEnd();
					else
						skipUntilEndTag(tagName, extended);
					continue;
				}
				if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					skipToTagEnd();
				}
				else if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					writer.setPreformatted(true);
					skipLine();
				}
				else if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					writer.setPreformatted(false);
				}
				else if (extended && StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					String content = readMetaValue();
					if (!StringHelper.isNullOrEmpty(content))
						writer.appendText(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { content }));
					skipToTagEnd();
				}
				else if (extended && "".equals(tagName))
				{
					currentId = readAttributeValue();
					skipToTagEnd();
				}
				else if (extended && "".equals(tagName) && !StringHelper.isNullOrEmpty(currentId))
				{
					writer.appendText(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { currentId }));
					currentId = StringHelper.EMPTY;
				}
				else if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					if (StringHelper.startsWith(peekUntilEndTag(tagName), StringDecoder.decodeString(new byte[]{})))
					{
						writer.flushLine(false);
					}
					else
					{
						if (writer.getPendingText().length() > 0)
							writer.flushLine(false);
					}
				}
				else if ("".equals(tagName))
				{
					String s = StringHelper.toLower(peekUntilEndTag(tagName));
					if (StringHelper.startsWith(s, StringDecoder.decodeString(new byte[]{})))
						writer.flushLine(true);
				}
				else if ("".equals(tagName))
				{
					if (firstPara)
					{
						firstPara = false;
						if (startOfOutput == 0)
						{
							writer.flushLine(true);
							writer.flushLine(true);
						}
					}
				}
				else if ("".equals(tagName))
				{
					writer.appendText(listMarker);
					writer.flushLine(true);
					writer.flushLine(true);
				}
				else if ("".equals(tagName))
				{
					writer.flushLine(true);
				}
				else if ("".equals(tagName))
				{
					listType = 1;
					listNumber = 0;
					writer.flushLine(true);
				}
				else if ("".equals(tagName))
				{
					listType = 2;
					listNumber = 0;
					writer.flushLine(true);
				}
				else if (!StringDecoder.decodeString(new byte[]{}).equals(tagName)
						&& !StringDecoder.decodeString(new byte[]{}).equals(tagName))
				{
					if ("".equals(tagName))
					{
						if (listType == 2)
							writer.appendText(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { ++listNumber }));
						else
							writer.appendText(StringDecoder.decodeString(new byte[]{}));
					}
					else if (StringDecoder.decodeString(new byte[]{}).equals(tagName))
					{
						startOfOutput = 1;
						collectClosingTags();
					}
				}
				else
				{
					listType = 0;
					listNumber = 0;
				}
				if (currentChar() == '\r' || currentChar() == '\n' || currentChar() == ' ')
				{
					if (currentChar() == ' ' || !isInlineTag(tagName))
						writer.appendSpace();
					skipWhitespace();
				}
				String[] replacement = new String[] { null };
				boolean hasReplacement = tagReplacements.tryGetValue(tagName, replacement);
				String replacementText = replacement[0];
				if (hasReplacement)
					writer.appendText(replacementText);
				if (closingTags.containsItem(tagName))
					skipUntilEndTag(tagName, extended);
			}
			else
			{
				if (CharClass.isWhitespace(ch))
				{
					if (writer.isPreformatted())
						writer.appendChar(ch);
					else
					{
						if (ch != ' ' && ch != '\r' && ch != '\n')
							writer.appendChar(ch);
						else
							writer.appendSpace();
					}
					advance();
				}
				else
				{
					writer.appendChar(ch);
					advance();
				}
			}
		}
		String s = HttpUtility.unescapeHtml(writer.getResult());
		return s;
	}

	// Adds the names of tags whose content is to be skipped, as found by the pattern in the element's text.
	private void collectClosingTags()
	{
		String listToConvert = StringHelper.replace(StringHelper.replace(StringHelper.toLower(readUntilEndTag(StringDecoder.decodeString(new byte[]{}))), " ", StringHelper.EMPTY), StringDecoder.decodeString(new byte[]{}), StringHelper.EMPTY);
		if (!StringHelper.contains(listToConvert, StringDecoder.decodeString(new byte[]{})))
			return;

		Regex regex = new Regex(StringDecoder.decodeString(new byte[]{}), 66);
		TaskOptions options = new TaskOptions(listToConvert);
		TaskResult taskResult = TimedRunner.runWithTimeout(regex, options);
		if (!taskResult.isFailed())
		{
			for (PatternMatch match : taskResult.getOutput())
			{
				if (match.isSuccess() && StringHelper.contains(match.getValue(), StringDecoder.decodeString(new byte[]{})))
				{
					if (match.getGroups().get(1).isSuccess())
						closingTags.addItem(match.getGroups().get(1).getValue());
				}
			}
		}
	}

	private String readUntilEndTag(String tagName)
	{
		int startOfTagText = position;
		tagName = StringHelper.concat(new String[] { "/", tagName });
		while (!isAtEnd())
		{
			if (currentChar() == '<')
			{
				boolean[] clear = new boolean[] { false };
				boolean isEndTag = StringHelper.areEqual(readTag(false, clear), tagName);
				if (isEndTag)
				{
					return StringHelper.substring(input,startOfTagText, position - startOfTagText);
				}
			}
			else
				advance();
		}
		return StringHelper.EMPTY;
	}

	private String peekUntilEndTag(String tagName)
	{
		int startOfTagText = position;
		tagName = StringHelper.concat(new String[] { "/", tagName });
		while (!isAtEnd())
		{
			if (currentChar() == '<')
			{
				int tagTextEnd = position;
				boolean[] clear = new boolean[] { false };
				boolean tagName2 = StringHelper.areEqual(readTag(false, clear), tagName);
				boolean matchesTagName = clear[0];
				if (tagName2) {
					position = startOfTagText; // Backtrack before next tag (we don't want to consume it).
					return StringHelper.substring(input,startOfTagText, tagTextEnd - startOfTagText);
				}
			}
			else
				advance();
		}
		position = startOfTagText; // Backtrack before next tag (we don't want to consume it).
		return StringHelper.EMPTY;
	}

	protected final String peekTagName()
	{
		int initialPos = position;
		String tagName = StringHelper.EMPTY;
		if (currentChar() == '<')
		{
			advance();
			int start = position;
			if (currentChar() == '/')
				advance();
			while (!isAtEnd() && !CharClass.isWhitespace(currentChar()) && currentChar() != '/' && currentChar() != '>')
				advance();
			tagName = StringHelper.toLower(StringHelper.substring(input,start, position - start));
		}
		position = initialPos;
		return tagName;
	}

	private void skipToTagEnd()
	{
		while (!(isAtEnd() || currentChar() == '>'))
			advance();
		advance();
	}

	protected final String readTag(boolean extended, boolean[] hasClosingTag)
	{
		hasClosingTag[0] = false;
		String tagName = StringHelper.EMPTY;
		if (currentChar() == '<')
		{
			advance();
			skipWhitespace();
			int start = position;
			if (currentChar() == '/')
				advance();
			while (!isAtEnd() && (!CharClass.isWhitespace(currentChar()) && currentChar() != '/' && currentChar() != '>'))
				advance();
			tagName = StringHelper.toLower(StringHelper.substring(input,start, position - start));
			if ("".equals(tagName) && (currentChar() == '>' || currentChar() == '/'))
			{
				advance();
				if (currentChar() == '>')
					advance();
				return "";
			}
			boolean isTagAttributeContents = true;
			if (extended)
				isTagAttributeContents = !"".equals(tagName) && !StringDecoder.decodeString(new byte[]{}).equals(tagName);
			TextBuilder attributeBuilder = new TextBuilder(300);
			while (!isAtEnd() && currentChar() != '>' && isTagAttributeContents)
			{
				if (currentChar() == '"' || currentChar() == '\'')
				{
					String[] value = new String[] { null };
					boolean quoted = readQuotedValue(value);
					String contents = value[0];
					if (quoted && containsIgnoreCase(attributeBuilder.toString(), StringDecoder.decodeString(new byte[]{})) && containsIgnoreCase(stripWhitespace(contents), StringDecoder.decodeString(new byte[]{})))
						hasClosingTag[0] = true;
				}
				else
				{
					attributeBuilder.append(currentChar());
					advance();
				}
			}
			advance();
		}
		return tagName;
	}

	private static boolean containsIgnoreCase(String value, String str)
	{
		int length = str.length();
		if (length == 0)
			return true;
		char tlc = Character.toLowerCase(str.charAt(0));
		char tuc = Character.toUpperCase(str.charAt(0));
		for (int i = value.length() - length; i >= 0; i--)
		{
			// Compare the whole region only where the first character matches.
			char c = value.charAt(i);
			if (c == tlc || c == tuc)
			{
				if (value.regionMatches(true, i, str, 0, length))
					return true;
			}
		}
		return false;
	}

	private static String stripWhitespace(String value)
	{
		TextBuilder result = new TextBuilder(1000);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (!CharClass.isWhitespace(c))
				result.append(c);
		}
		return result.toString();
	}

	protected final void skipUntilEndTag(String tagName, boolean extended)
	{
		tagName = StringHelper.concat(new String[] { "/", tagName });
		while (!isAtEnd())
		{
			if (currentChar() == '<')
			{
				boolean[] clear = new boolean[] { false };
				boolean s = StringHelper.areEqual(readTag(extended, clear), tagName);
				boolean matchesTagName = clear[0];
				
				if (s)
					return;
			}
			else
				advance();
		}
	}

	protected final boolean isAtEnd() {
		return position >= input.length();
	}

	protected final char currentChar() {
		return position < input.length() ? input.charAt(position) : '\0';
	}

	protected final void advance()
	{
		position = Alignment.min(position + 1, input.length());
	}

	protected final void skipWhitespace()
	{
		while (CharClass.isWhitespace(currentChar()))
			advance();
	
	}

	protected final void skipLine()
	{
		while (CharClass.isWhitespace(currentChar()))
		{
			char c = currentChar();
			advance();
			if (c == '\n')
				break;
		}
	
	}

	protected final boolean readQuotedValue(String[] value)
	{
		value[0] = StringHelper.EMPTY;
		char startChar = currentChar();
		if (startChar != '"' && startChar != '\'')
			return false;
		advance();
		int contentStart = position;
		// Where there is an unclosed quote before a closing tag '>' and there is some other closing quote in the text:
		// if the '>' comes before the closing quote, the ending is treated as unquoted.
		int tagEnd = StringHelper.indexOfChar(input,'>', position);
		int contentEnd = StringHelper.indexOfChar(input,startChar, position);
		if (contentEnd >= 0 && tagEnd >= 0 && contentEnd <= tagEnd)
		{
			position = contentEnd;
			value[0] = StringHelper.substring(input,contentStart, position - contentStart);
			advance();
			return true;
		}
		advance();
		return false;
	}

	private String readAttributeValue()
	{
		String result = StringHelper.EMPTY;
		skipWhitespace();
		String attrName = StringHelper.toLower(StringHelper.substring(input,position, StringDecoder.decodeString(new byte[]{}).length()));
		if (StringDecoder.decodeString(new byte[]{}).equals(attrName) || StringDecoder.decodeString(new byte[]{}).equals(attrName))
		{
			position += StringDecoder.decodeString(new byte[]{}).length();
			int questionMark = StringHelper.indexOfChar(input,'"', position);
			if (questionMark < 0)
				questionMark = StringHelper.find(input,"'", position);
			if (questionMark > 0)
			{
				result = StringHelper.substring(input,position, questionMark - position);
				position = questionMark + 1;
			}
			else
			{
				result = StringHelper.substringFrom(input,position);
				position = input.length() - 1;
			}
		}
		return result;
	}

	private String readMetaValue()
	{
		String result = StringHelper.EMPTY;
		skipWhitespace();
		final String criteria = StringDecoder.decodeString(new byte[]{});
		int startIndex = StringHelper.indexOf(input,criteria, position);
		startIndex += criteria.length();
		if (startIndex > criteria.length())
		{
			int q2 = StringHelper.indexOf(input,"\"", startIndex);
			if (q2 > startIndex)
				result = StringHelper.substring(input,startIndex, q2 - startIndex);
		}
		// A value matching the pattern is stepped over and not returned.
		if (Regex.isMatch(result, StringDecoder.decodeString(new byte[]{})))
		{
			position += result.length();
			return StringHelper.EMPTY;
		}
		return result;
	}

	private final static HashSet<String> inlineElements = new HashSet<String>(); // tag names that do not trigger a line break
	static {
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("dd");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
		inlineElements.add("");
		inlineElements.add("");
		inlineElements.add(StringDecoder.decodeString(new byte[]{}));
	                    
		tagReplacements = new Dictionary<String, String>();
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n"); 
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem("", "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\t");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\t");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
		tagReplacements.addItem(StringDecoder.decodeString(new byte[]{}), "\n");
	}

	// Returns true for tags which will not trigger a line-break.
	private static boolean isInlineTag(String tagName)
	{
		if (StringHelper.isNullOrEmpty(tagName))
			return true;
		if (tagName.charAt(0) == '/')
			tagName = StringHelper.substringFrom(tagName,1);
		return inlineElements.contains(tagName.toLowerCase());
	}
}

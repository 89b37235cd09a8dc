package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.RegularExpressions.Regex;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Represents a markdown line, detecting it's indentation level
// and other relevant markdown elements like list items, headings
// and quotes to assist with parsing.
class MarkdownLine
{
	/**
	 * Scratch result filled by parseLineInfo. A null line becomes empty text.
	 */
	private static final class LineInfo
	{
		public LineInfo(String line)
		{
			this.setPosition(0);
			this.setNestingDepth(0);
			this.setQuoteDepth(0);
			this.setIndent(0);
			this.setHeadingLevel(0);
			this.setUnderline(false);
			this.setContent(null);
			this.setKind(MarkdownLine.Kind_Text);
			this.setContent(null);
			this.setText(line == null ? Strings.EMPTY : line);
		}

		private int Position;

		public final int getPos()
		{
			return Position;
		}

		public final void setPosition(int value)
		{
			Position = value;
		}

		private int NestingDepth;

		public final int getNestingDepth()
		{
			return NestingDepth;
		}

		public final void setNestingDepth(int value)
		{
			NestingDepth = value;
		}

		private int QuoteDepth;

		public final int getQuoteDepth()
		{
			return QuoteDepth;
		}

		public final void setQuoteDepth(int value)
		{
			QuoteDepth = value;
		}

		private int Indent;

		public final int getIndent()
		{
			return Indent;
		}

		public final void setIndent(int value)
		{
			Indent = value;
		}

		private int HeadingLevel;

		public final int getHeadingLevel()
		{
			return HeadingLevel;
		}

		public final void setHeadingLevel(int value)
		{
			HeadingLevel = value;
		}

		private boolean Underline;

		public final boolean isUnderline()
		{
			return Underline;
		}

		public final void setUnderline(boolean value)
		{
			Underline = value;
		}

		private int Kind;

		public final int getKind()
		{
			return Kind;
		}

		public final void setKind(int value)
		{
			Kind = value;
		}

		private String Text;

		public final String getText()
		{
			return Text;
		}

		public final void setText(String value)
		{
			Text = value;
		}

		private String Content;

		public final String getContent()
		{
			return Content;
		}

		public final void setContent(String value)
		{
			Content = value;
		}
	}

	// What kind of line this is (e.g. text, heading, list item etc)
	private int kind;

	public final int getKind()
	{
		return kind;
	}

	private void setKind(int value)
	{
		kind = value;
	}

	// Number of nesting levels (e.g. >> has depth of 2)
	private int nestingDepth;

	public final int getNestingDepth()
	{
		return nestingDepth;
	}

	private void setNestingDepth(int value)
	{
		nestingDepth = value;
	}

	// Width of the whitespace following the quote markers
	private int quoteDepth;

	public final int getQuoteDepth()
	{
		return quoteDepth;
	}

	private void setQuoteDepth(int value)
	{
		quoteDepth = value;
	}

	private int indent;

	public final int getIndent()
	{
		return indent;
	}

	private void setIndent(int value)
	{
		indent = value;
	}

	private String text;

	public final String getText()
	{
		return text;
	}

	private void setText(String value)
	{
		text = value;
	}

	private String originalLine;

	public final String getOriginalLine()
	{
		return originalLine;
	}

	private void setOriginalLine(String value)
	{
		originalLine = value;
	}

	private int headingLevel;

	public final int getHeadingLevel()
	{
		return headingLevel;
	}

	private void setHeadingLevel(int value)
	{
		headingLevel = value;
	}

	public final int getListLevel()
	{
		// For example, indent 0-3 gives level 1 and 4-7 gives level 2. Lines that are not list
		// items give 0.
		return this.isListItem() ? this.getIndent() / 4 + 1 : 0;
	}

	private String content;

	public final String getContent()
	{
		return content;
	}

	private void setContent(String value)
	{
		content = value;
	}

	public final boolean isListItem()
	{
		return this.getKind() == Kind_Ordered
				|| this.getKind() == Kind_Unordered;
	}

	private boolean underline;

	public final boolean isUnderline()
	{
		return underline;
	}

	private void setUnderline(boolean value)
	{
		underline = value;
	}


	public final boolean isBlank()
	{
		// Null or whitespace-only text counts as blank.
		return this.getText() == null || Strings.trim(this.getText()).length() == 0;
	}

	private boolean CodeFence;

	public final boolean isCodeFence()
	{
		return CodeFence;
	}

	private void setCodeFence(boolean value)
	{
		CodeFence = value;
	}

	private Nullable<Boolean> TaskState;

	public final Nullable<Boolean> getTaskState()
	{
		return TaskState;
	}

	private void setTaskState(Nullable<Boolean> value)
	{
		TaskState = value;
	}

	public static final int Kind_Text = 0;

	public static final int Kind_Heading = 1;

	public static final int Kind_Ordered = 2;

	public static final int Kind_Unordered = 3;

	private MarkdownLine()
	{
	}

	// Parses provided input line, returning a structured markdown line
	// data for it
	public static MarkdownLine parse(String line)
	{
		// Tabs are 4 spaces when considering indentation levels
		String expandedLine = Strings.replace(line, "\t", Strings.repeat(' ', 4));

		// Code fence delimiter line
		Regex re = new Regex("^\\s*\\`{3,}\\s*$");
		// Only a line holding three or more backticks and surrounding whitespace matches. Any text
		// after the backticks makes it an ordinary line.
		if (re.isMatch(expandedLine))
		{
			MarkdownLine codeFenceLine = new MarkdownLine();
			codeFenceLine.setCodeFence(true);

			codeFenceLine.setIndent(Strings.countLeading(expandedLine, ' '));

			// This will take into account any additional text
			codeFenceLine.setText(Strings.trim(expandedLine));
			// Fence lines return early. Content, original line and task state stay null, and the
			// kind stays Kind_Text.
			return codeFenceLine;
		}

		LineInfo lineInfo = MarkdownLine.parseLineInfo(expandedLine);
		MarkdownLine result = new MarkdownLine();

		result.setNestingDepth(lineInfo.getNestingDepth());
		result.setQuoteDepth(lineInfo.getQuoteDepth());
		result.setIndent(lineInfo.getIndent());
		result.setText(lineInfo.getText());

		// We keep original line for some cases where indentation matters
		result.setOriginalLine(line);
		result.setKind(lineInfo.getKind());
		result.setHeadingLevel(lineInfo.getHeadingLevel());

		// If we haven't found a match for kind, we treat the input as raw content
		result.setContent(lineInfo.getContent() == null ? expandedLine : lineInfo.getContent());

		// Underline tells if the text is an underline for previous line
		// block (mostly seen as heading markers)
		result.setUnderline(lineInfo.isUnderline());

		// Check for task list markers
		String content = Strings.trimStart(result.getContent());
		if (Strings.startsWith(content, "[ ]") || Strings.startsWith(content, "[X]"))
		{
			// Both markers are three characters long, so one length strips either.
			result.setTaskState(new Nullable<Boolean>(Strings.startsWith(content, "[X]")));
			result.setContent(Strings.substringFrom(result.getContent(), "[X]".length()));
		}
		else
		{
			// An empty value means there is no task marker. The writer adds task_state only when a
			// value is present.
			result.setTaskState(new Nullable<Boolean>());
		}

		return result;
	}

	private static LineInfo parseLineInfo(String line)
	{
		LineInfo result = new LineInfo(line);

		String pattern = Strings.concat(
				"^(?<indent>\\s*)(?<quote>(\\>(\\s{0,5}\\>)*){0,1})(?<quoteindent>\\s*)",
				"((?<ordered>[0-9]{1,}\\.\\s+)|(?<unordered>[\\-\\+\\*]\\s+)|(?<heading>\\#{1,}\\s*)){0,1}");

		Pattern re0 = Pattern.compile(pattern);
		Pattern re1 = Pattern.compile("\\>");
		Pattern re2 = Pattern.compile("\\#");

		// Closing hash marks can appear for headers
		Pattern re3 = Pattern.compile("\\s\\#+\\s*$");

		// Regexp for identifying heading underline marker
		Pattern re4 = Pattern.compile("(^\\-{1,}\\s*$)|(^\\={1,}\\s*$)");

		// Resolve indent of the line
		Matcher m = re0.matcher(result.getText());
		// Every part of the pattern is optional, so it matches at position 0 of any line, possibly
		// empty.
		if (m.find())
		{

			// Groups that did not take part in the match return null.
			String quoteTags = nullToEmpty(m.group("quote"));
			String indentSpaces = nullToEmpty(m.group("indent"));
			String quoteSpaces = nullToEmpty(m.group("quoteindent"));
			String headerTag = nullToEmpty(m.group("heading"));
			String orderedTag = nullToEmpty(m.group("ordered"));
			String unorderedTag = nullToEmpty(m.group("unordered"));

			// Position includes indentation and quote markers already
			result.setPosition(indentSpaces.length() + quoteTags.length() + quoteSpaces.length());
			result.setIndent(indentSpaces.length());
			result.setQuoteDepth(quoteSpaces.length());
			// Counts '>' characters, so ">>" and "> >" both give 2.
			result.setNestingDepth(countMatches(re1.matcher(quoteTags)));

			// Adjust the text to start after indentation that got detected
			result.setText(Strings.substringFrom(result.getText(), result.getPos()));

			if (!headerTag.equals(""))
			{
				// Heading detected
				result.setKind(MarkdownLine.Kind_Heading);
				// A '#' run needs no following space, so "#tag" is a level-1 heading.
				result.setHeadingLevel(countMatches(re2.matcher(headerTag)));

				// See if the line ends with closing hashes, eliminate these
				Matcher m5 = re3.matcher(result.getText());
				int openHeaderTagLenght = headerTag.length();
				int closeHeaderTagLenght = result.getText().length() - openHeaderTagLenght;
				int tagDiff = m5.find() ? m5.group().length() : 0;
				// For example, with "### Title ##" the tag is 4 long, the remaining length is 12 -
				// 4 = 8 and the closing " ##" is 3, so content is substring(4, 5) = "Title".
				result.setContent(Strings.substring(result.getText(), openHeaderTagLenght,
						closeHeaderTagLenght - tagDiff));
			}
			else if (!orderedTag.equals(""))
			{
				result.setKind(MarkdownLine.Kind_Ordered);
				// The ordered marker needs whitespace after the dot, so "1.x" stays text.
				result.setContent(Strings.substringFrom(result.getText(), orderedTag.length()));
			}
			else if (!unorderedTag.equals(""))
			{
				// Unordered list item marker
				result.setKind(MarkdownLine.Kind_Unordered);
				result.setContent(Strings.substringFrom(result.getText(), unorderedTag.length()));
			}

			// Detect heading underline markers
			if (re4.matcher(result.getText()).matches())
			{
				result.setUnderline(true);
				// Content is reduced to the first marker character. '=' then gives heading level 2
				// and '-' gives level 1.
				result.setContent(Strings.substring(result.getText(), 0, 1));
				result.setHeadingLevel("=".equals(result.getContent()) ? 2 : 1);
			}
		}

		return result;
	}

	private static int countMatches(Matcher m)
	{
		int result = 0;
		while (m.find())
		{
			result++;
		}
		return result;
	}

	private static String nullToEmpty(String s)
	{
		return (s == null) ? "" : s;
	}
}

package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

/**
 * Reads the content of an RTF document for the RTF converters: the HTML that a fromhtml document encapsulates
 * (the htmltag groups and the text outside htmlrtf runs), else the text of the document (paragraphs and lines as
 * line breaks, tabs, unicode characters, symbols). Destinations such as the font and color tables, pictures and
 * ignorable groups are passed over. Bytes of 8-bit characters are read in the code page given to the reader (if it
 * is a byte code page), else in the document's ansicpg, else in the ANSI code page. Input that is not RTF is taken
 * as text in the given code page, else in UTF-8.
 */
class RtfContentReader
{
	/**
	 * These are action codes kept in the low byte of each words entry; for SYMBOL, the bits from 8
	 * up hold the character itself.
	 */
	private static final int BREAK = 1;
	private static final int TAB = 2;
	private static final int UNICODE = 3;
	private static final int UNICODE_SKIP = 4;
	private static final int CODE_PAGE = 5;
	private static final int BINARY = 6;
	private static final int DESTINATION = 7;
	private static final int FROM_HTML = 8;
	private static final int HTML_RTF = 9;
	private static final int HTML_TAG = 10;
	private static final int SYMBOL = 11;

	/**
	 * These are flag bits in the low byte of state; they sit below the fallback count stored from
	 * bit 8 up.
	 */
	private static final int SKIP = 1;
	private static final int SUPPRESS = 2;
	private static final int TAG = 4;

	private static final Dictionary<String, Integer> words = new Dictionary<String, Integer>();

	private final EncodingProvider codePage;
	private EncodingProvider input;
	private byte[] data;
	private int position;
	private final StringBuilder content = new StringBuilder();
	/**
	 * Raw text bytes are collected here so that a character encoded in several bytes is decoded in
	 * one piece by input.
	 */
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	/**
	 * This stack holds the states saved at each open brace; when it is full it doubles in size,
	 * for example from 16 to 32.
	 */
	private int[] states = new int[16];
	private int depth;
	private int state = 1 << 8;
	/**
	 * This is true from a '{' until the first content, so a control word read right after the
	 * brace counts as a destination.
	 */
	private boolean groupStart;
	private boolean starred;
	private int unicodeSkip;
	private boolean html;

	RtfContentReader(EncodingProvider codePage)
	{
		this.codePage = codePage;
	}

	/**
	 * Tells whether the content read is the HTML that the document encapsulates.
	 */
	final boolean isHtml()
	{
		return html;
	}

	/**
	 * Reads the stream to its end and returns its content.
	 */
	final String read(Stream stream)
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int count;
		while ((count = stream.read(chunk, 0, chunk.length)) > 0)
		{
			buffer.write(chunk, 0, count);
		}
		data = buffer.toByteArray();
		int start = 0;
		// Leading whitespace is skipped before the '{' check, so RTF that starts with blank lines
		// is still parsed.
		while (start < data.length && (data[start] == ' ' || data[start] == '\t' || data[start] == '\r' || data[start] == '\n'))
		{
			start++;
		}
		if (start == data.length || data[start] != '{')
		{
			return (codePage != null ? codePage : EncodingProvider.getUtf8()).getString(data);
		}
		// A UTF-16 or UTF-32 code page cannot decode single RTF bytes, so in that case ANSI is
		// used until \ansicpg sets something else.
		input = isByteCodePage(codePage) ? codePage : EncodingProvider.getAnsi();
		position = start;
		parse();
		flush();
		return content.toString();
	}

	private void parse()
	{
		while (position < data.length)
		{
			byte b = data[position++];
			switch (b)
			{
				case '{':
					flush();
					if (depth == states.length)
					{
						int[] grown = new int[depth * 2];
						System.arraycopy(states, 0, grown, 0, depth);
						states = grown;
					}
					states[depth++] = state;
					groupStart = true;
					starred = false;
					unicodeSkip = 0;
					continue;
				case '}':
					flush();
					// A stray '}' at depth 0 leaves the state unchanged instead of reading below
					// the bottom of the stack.
					if (depth > 0)
					{
						state = states[--depth];
					}
					groupStart = false;
					starred = false;
					unicodeSkip = 0;
					continue;
				case '\\':
					readControl();
					continue;
				// Raw line breaks in RTF are not content; breaks come only from \par and similar
				// words, or from an escaped newline.
				case '\r':
				case '\n':
					continue;
				default:
					groupStart = false;
					addByte(b);
					break;
			}
		}
	}

	private void readControl()
	{
		if (position == data.length)
		{
			return;
		}
		byte b = data[position++];
		if (isLetter(b))
		{
			int start = position - 1;
			while (position < data.length && isLetter(data[position]))
			{
				position++;
			}
			String word = new String(data, start, position - start, java.nio.charset.StandardCharsets.US_ASCII);
			boolean hasParameter = false;
			boolean negative = false;
			long parameter = 0;
			if (position < data.length && data[position] == '-')
			{
				negative = true;
				position++;
			}
			while (position < data.length && data[position] >= '0' && data[position] <= '9')
			{
				hasParameter = true;
				// Digits beyond Integer.MAX_VALUE stop adding to the parameter, and the value is
				// clamped afterwards; for example, \bin99999999999 gives 2147483647.
				if (parameter < Integer.MAX_VALUE)
				{
					parameter = parameter * 10 + (data[position] - '0');
				}
				position++;
			}
			// A single space after a control word is its delimiter and is consumed with it, not
			// treated as text.
			if (position < data.length && data[position] == ' ')
			{
				position++;
			}
			int value = (int) Math.min(parameter, Integer.MAX_VALUE);
			onWord(word, hasParameter, negative ? -value : value);
			return;
		}
		switch (b)
		{
			case '\'':
				// \'hh adds one raw byte; for example, \'e9 adds 0xE9. If the two hex digits are
				// invalid, the escape is dropped and the characters after it are read as text.
				if (position + 2 <= data.length && hexValue(data[position]) >= 0 && hexValue(data[position + 1]) >= 0)
				{
					addByte((byte) (hexValue(data[position]) * 16 + hexValue(data[position + 1])));
					position += 2;
				}
				break;
			case '*':
				starred = true;
				// This returns before starred is cleared, so the next control word sees the \*
				// marker.
				return;
			case '\\':
			case '{':
			case '}':
				addByte(b);
				break;
			case '~':
				addChar('\u00A0');
				break;
			case '_':
				addChar('-');
				break;
			case '\r':
			case '\n':
				addChar('\r');
				addChar('\n');
				break;
			default:
				break;
		}
		groupStart = false;
		starred = false;
	}

	private void onWord(String word, boolean hasParameter, int parameter)
	{
		Integer[] found = new Integer[] { 0 };
		int action = words.tryGetValue(word, found) ? found[0] : 0;
		// Whether the word starts a destination has to be taken before groupStart and starred are
		// reset below.
		boolean destination = groupStart || starred;
		// An ignorable \* group with an unknown word is skipped, except for htmltag, which decides
		// for itself whether to skip.
		if (starred && (action & 0xFF) != HTML_TAG)
		{
			state |= SKIP;
		}
		groupStart = false;
		starred = false;
		switch (action & 0xFF)
		{
			case BREAK:
				addChar('\r');
				addChar('\n');
				break;
			case TAB:
				addChar('\t');
				break;
			case UNICODE:
				addChar((char) (parameter < 0 ? parameter + 65536 : parameter));
				unicodeSkip = state >>> 8;
				break;
			case UNICODE_SKIP:
				if (hasParameter && parameter >= 0)
				{
					state = (state & 0xFF) | (parameter << 8);
				}
				break;
			case CODE_PAGE:
				// \ansicpg applies only when the reader was not given a byte code page; an unknown
				// page, or one that is not a byte code page, leaves input unchanged.
				if (!isByteCodePage(codePage) && hasParameter)
				{
					flush();
					try
					{
						EncodingProvider encoding = EncodingProvider.getEncoding(parameter);
						if (isByteCodePage(encoding))
						{
							input = encoding;
						}
					}
					catch (RuntimeException e)
					{
					}
				}
				break;
			case BINARY:
				// \bin skips its parameter's count of binary bytes, stopping at the end of the
				// data; a negative count skips nothing.
				position = (int) Math.min((long) position + Math.max(parameter, 0), data.length);
				break;
			case DESTINATION:
				if (destination)
				{
					state |= SKIP;
				}
				break;
			case FROM_HTML:
				// Both \fromhtml and \fromhtml1 switch HTML mode on, while \fromhtml0 switches it
				// off.
				html = !hasParameter || parameter != 0;
				break;
			case HTML_RTF:
				flush();
				// Both \htmlrtf and \htmlrtf1 start suppression and \htmlrtf0 ends it; leaving the
				// group also restores the earlier setting.
				state = !hasParameter || parameter != 0 ? state | SUPPRESS : state & ~SUPPRESS;
				break;
			case HTML_TAG:
				// An htmltag destination in HTML mode writes its contents even inside an htmlrtf
				// run; anywhere else, the group is skipped.
				if (html && destination)
				{
					state = (state | TAG) & ~SUPPRESS;
				}
				else
				{
					state |= SKIP;
				}
				break;
			case SYMBOL:
				addChar((char) (action >>> 8));
				break;
			default:
				break;
		}
	}

	private boolean isWritten()
	{
		if ((state & SKIP) != 0)
		{
			return false;
		}
		// In text mode, everything that is not skipped is written. In HTML mode, only htmltag
		// contents or text outside htmlrtf runs is written.
		return !html || (state & TAG) != 0 || (state & SUPPRESS) == 0;
	}

	private void addByte(byte b)
	{
		// Fallback bytes are counted off even when they would not be written anyway.
		if (unicodeSkip > 0)
		{
			unicodeSkip--;
			return;
		}
		if (isWritten())
		{
			pending.write(b);
		}
	}

	private void addChar(char c)
	{
		unicodeSkip = 0;
		if (isWritten())
		{
			// Flushing first puts the bytes read earlier ahead of this character in content.
			flush();
			content.append(c);
		}
	}

	private void flush()
	{
		if (pending.size() != 0)
		{
			content.append(input.getString(pending.toByteArray()));
			pending.reset();
		}
	}

	private static boolean isByteCodePage(EncodingProvider encoding)
	{
		if (encoding == null)
		{
			return false;
		}
		int page = encoding.getCodePage();
		// The UTF-16 (1200, 1201) and UTF-32 (12000, 12001) code pages are treated as not being
		// byte code pages.
		return page != 1200 && page != 1201 && page != 12000 && page != 12001;
	}

	private static boolean isLetter(byte b)
	{
		return (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z');
	}

	private static int hexValue(byte b)
	{
		if (b >= '0' && b <= '9')
		{
			return b - '0';
		}
		if (b >= 'a' && b <= 'f')
		{
			return b - 'a' + 10;
		}
		if (b >= 'A' && b <= 'F')
		{
			return b - 'A' + 10;
		}
		return -1;
	}

	private static void addSymbol(String word, char c)
	{
		// The character is stored from bit 8 up, so that onWord can read it back with action >>>
		// 8.
		words.set_Item(word, SYMBOL | (c << 8));
	}

	static
	{
		words.set_Item("par", BREAK);
		words.set_Item("line", BREAK);
		words.set_Item("sect", BREAK);
		words.set_Item("page", BREAK);
		words.set_Item("row", BREAK);
		words.set_Item("tab", TAB);
		words.set_Item("cell", TAB);
		words.set_Item("u", UNICODE);
		words.set_Item("uc", UNICODE_SKIP);
		words.set_Item("ansicpg", CODE_PAGE);
		words.set_Item("bin", BINARY);
		words.set_Item("fromhtml", FROM_HTML);
		words.set_Item("htmlrtf", HTML_RTF);
		words.set_Item("htmltag", HTML_TAG);
		words.set_Item("fonttbl", DESTINATION);
		words.set_Item("colortbl", DESTINATION);
		words.set_Item("stylesheet", DESTINATION);
		words.set_Item("info", DESTINATION);
		words.set_Item("pict", DESTINATION);
		words.set_Item("object", DESTINATION);
		words.set_Item("header", DESTINATION);
		words.set_Item("footer", DESTINATION);
		words.set_Item("footnote", DESTINATION);
		words.set_Item("listtable", DESTINATION);
		words.set_Item("listoverridetable", DESTINATION);
		words.set_Item("themedata", DESTINATION);
		addSymbol("emdash", '\u2014');
		addSymbol("endash", '\u2013');
		addSymbol("bullet", '\u2022');
		addSymbol("lquote", '\u2018');
		addSymbol("rquote", '\u2019');
		addSymbol("ldblquote", '\u201C');
		addSymbol("rdblquote", '\u201D');
		addSymbol("enspace", '\u2002');
		addSymbol("emspace", '\u2003');
	}
}

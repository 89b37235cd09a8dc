/*
 * Reads a seekable byte stream as PDF-style content: bytes and chars, names, identifiers,
 * parenthesised or angle-bracketed strings, text between marker strings, and whole objects through
 * a Lexer. Name, identifier and blank reading consume one byte at a time; when a byte ends the
 * item, a relative seek of -1 leaves that byte to be read next. matches compares upcoming bytes
 * with a string and seeks back, and the marker readers are built on it. The ObjectFactory and the
 * Lexer are built over this same reader, so getToken shares its position.
 */
package com.belvovio.parser.internal.c.a.pd.internal.streams;

import com.belvovio.parser.internal.pdf.exceptions.ParseException2;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.CipherStep;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NullArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerialStack;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.text.StringAccumulator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TokenReader extends StreamReaderBase implements ContentScanner
{
	private static final Logger log = LoggerFactory.getLogger(TokenReader.class.getName());
	private long mark = 0;
	private Lexer lexer;
	private SerialStack context;
	private int formatVersion;
	private PdfCatalog parser;
	private byte[] buffer = null;
	private int bufferLength = 0;

	public TokenReader(Stream stream, int formatVersion, boolean isOwned)
	{
		super(stream, isOwned);
		this.formatVersion = formatVersion;
		setContext(PdfObjectFactory.getInstance());
		// The object factory and the lexer both read from this reader; the lexer's flag is true
		// only for formatVersion 1.
		parser = new ObjectFactory(this);
		lexer = new Lexer(this, parser, formatVersion == 1);
	}
	/**
	  Accumulates characters until a delimiting string is reached.
	  @param start the string that marks the beginning of the delimited section.
	  @param end the string that marks the end of the delimited section.
	  @param includeDelimiters if true, returns the start and end delimiters as well.
	  @return the text between the delimiters; the stream is left after the end delimiter.
	*/
	public String readDelimited(String start, String end, boolean includeDelimiters)
	{
		// Throw away buffer until start string:
		while (!matches(start) && !isEndOfStream())
		{
			// Bytes before the start marker are discarded, and the loop also stops at end of
			// stream.
			readByte();
		}

		// Load buffer with requested portion of stream and dump
		// excess characters:
		StringAccumulator accumulator = new StringAccumulator();
		if (includeDelimiters)
		{
			accumulator.appendString(start);
		}
		// Moves past the start marker itself.
		seek(start.length(), 1);
		while (!matches(end) && !isEndOfStream())
		{
			// Each byte becomes the char of the same unsigned value (0-255), so the text holds one
			// char per byte.
			int b = (int)(readByte() & 0xff);
			accumulator.appendChar((char)b);
		}
		if (includeDelimiters)
		{
			accumulator.appendString(end);
		}
		// Moves past the end marker: with start "<<" and end ">>", input "x<<ab>>y" returns "ab"
		// (or "<<ab>>" with delimiters) and leaves the stream at "y".
		seek(end.length(), 1);
		return accumulator.toString();
	}
	
	@Override
	public String readBetweenMarkers(String[] startConditions, String[] endConditions, boolean includeDelimiters)
	{
		if (startConditions == null)
			throw new NullArgumentException("startConditions");

		if (endConditions == null)
			throw new NullArgumentException("endConditions");

		// Find occurrence of start of text:
		int startIndex = -1;
		// Advances one byte at a time until some start condition matches here; when several match,
		// matchAny picks the earliest entry.
		while (startIndex < 0 && !isEndOfStream())
		{
			startIndex = matchAny(startConditions);
			if (startIndex < 0)
			{
				readByte();
			}
		}

		// Start of text not found before end of stream:
		if (startIndex < 0)
			throw new ParseException2("Incorrect file format");

		// Find occurrence of end of text:
		long startPosition = getPosition();
		// The position now rests on the start marker; the end search begins there, the stream is
		// rewound to it afterwards, and readDelimited then finds the start marker at once.
		int endIndex = -1;
		while (endIndex < 0 && !isEndOfStream())
		{
			endIndex = matchAny(endConditions);
			if (endIndex < 0)
			{
				readByte();
			}
		}

		// Reset position in stream:
		seek(startPosition, 0);

		// If no end of text found, fall back to the first end condition:
		if (endIndex < 0)
			endIndex = 0;

		// Return delimited text in buffer:
		return readDelimited(startConditions[startIndex], endConditions[endIndex], includeDelimiters);
	}
	
	@Override
	public String readBracketed()
	{
		boolean finished = false;
		StringBuilder builder = new StringBuilder();
		try
		{
			// The first char picks the form: '(' reads a literal string with balanced parentheses,
			// '<' reads up to the first '>', and any other char is returned alone.
			char head = readChar();
			builder.append(head);
			if (head == '(')
			{
				int open = 1;
				int close = 0;
				int backslashes = 0;
				// escaped is true after an odd run of backslashes, so \( and \) are not counted
				// while \\( is.
				boolean escaped = backslashes % 2 != 0 ? true : false;
				while (!finished)
				{
					char c = readChar();
					if (c == '\\')
					{
						// A backslash followed by one or two CR or LF chars is a line
						// continuation; the backslash and the line break are both dropped.
						String nextTwo = peekString(2);
						if (nextTwo.charAt(0) == '\r' || nextTwo.charAt(0) == '\n')
						{
							long skip = nextTwo.charAt(1) == '\r' || nextTwo.charAt(1) == '\n' ? 2 : 1;
							seek(skip, 1);
							continue;
						}
					}

					builder.append(c);
					if (c == '(' && !escaped)
					{
						open++;
					}
					else if (c == ')' && !escaped)
					{
						close++;
					}

					if (c == '\\')
					{
						backslashes++;
					}
					else
					{
						backslashes = 0;
					}

					escaped = backslashes % 2 != 0 ? true : false;
					// The string ends at the ')' that brings closes level with opens: in (a(b)c),
					// the final char makes open 2 and close 2.
					if (c == ')' && open == close)
					{
						finished = true;
					}
				}
			}
			else if (head == '<')
			{
				while (!finished)
				{
					char c = readChar();
					builder.append(c);
					if (c == '>')
					{
						finished = true;
					}
				}
			}
		}
		catch (CipherStep e)
		{
			// A CipherStep raised while reading is logged, and the text read so far is returned.
			log.log(Level.INFO, "Exception occur", e);
		}
		return builder.toString();
	}
	
	@Override
	public String readName()
	{
		boolean finished = false;
		StringBuilder builder = new StringBuilder();
		try
		{
			while (!finished)
			{
				byte b = readByte();
				char c = (char)(b & 0xff);
				// A delimiter other than '\' or '#' ends the name and is stepped back over, so it
				// is read next.
				if (CharClassifier.isDelimiter(c) && c != '\\' && c != '#')
				{
					finished = true;
				}
				else if (c >= '!' && c <= '~')
				{
					finished = false;
				}
				else if (CharNames.isValidNameChar(c) || c == 0)
				{
					// A byte above '~' that is a valid name char is decoded together with the byte
					// after it as one code-page char, with the later byte first; a following
					// backslash ends the name instead.
					if (c > '~')
					{
						byte b1 = readByte();
						if (b1 != '\\')
						{
							byte[] b2 = new byte[] { b1, b };
							String s = CodePageDecoder.getInstance().decode(b2);
							c = s.charAt(0);
							finished = false;
						}
						else
						{
							finished = true;
						}
					}
					else
					{
						// A zero byte, or a valid name char not above '~' and outside '!'..'~',
						// ends the name.
						finished = true;
					}
				}
				else
				{
					// Bytes that fit none of the cases above are kept in the name.
					finished = false;
				}

				if (!finished)
				{
					builder.append(c);
				}
				else
				{
					seek(-1, 1);
				}
			}
		}
		catch (CipherStep e)
		{
			log.log(Level.INFO, "Exception occur", e);
		}
		return builder.toString();
	}
	
	@Override
	public PdfObject getToken()
	{
		// Blanks are skipped so the lexer starts on the token; lexer must be set, and close and
		// clearTokenizer null it.
		skipBlanks();
		PdfObject tok = lexer.readObject();
		return tok;
	}
	
	/**
	 * Read the identifier at the current position of this stream.
	 * @return the identifier.
	 */
	@Override
	public String readIdentifier()
	{
		String returnValue = StringUtils.emptyString;
		skipBlanks();
		boolean finished;
		while (true)
		{
			finished = isEndOfStream();
			if (finished)
			{
				break;
			}

			char c = readChar();
			// CharClassifier.matchesIdentifier decides from the text so far whether c extends it.
			if (CharClassifier.matchesIdentifier(returnValue, c))
			{
				returnValue = StringUtils.append(returnValue, c);
			}
			else
			{
				break;
			}
		}

		if (!finished)
		{
			// The char that stopped the loop is unread; at end of stream nothing was over-read, so
			// no step back is needed.
			seek(-1, 1);
		}

		return returnValue;
	}
	
	@Override
	public void skipBlanks()
	{
		try
		{
			int index = 0;
			boolean finished;
			while (true)
			{
				finished = isEndOfStream();
				if (finished)
				{
					break;
				}

				byte nextByte = readByte();
				if (CharClassifier.isBlank(nextByte))
				{
					index++;
				}
				else
				{
					break;
				}
			}

			if (!finished)
			{
				// Reading stopped on a non-blank byte, which is stepped back over so the position
				// rests on it.
				seek(-1, 1);
			}
		}
		catch (CipherStep e)
		{
			log.log(Level.INFO, "Exception occur", e);
		}
	}
	
	@Override
	public final void skipWhitespace()
	{
		// Scans backwards: while the byte at the position is whitespace it steps back one,
		// stopping at position 0.
		while (CharClassifier.isWhitespace((char)(peekByte() & 0xff)) && getPosition() > 0)
		{
			seek(-1, 1);
		}
	}
	
	@Override
	public final void skipNonWhitespace()
	{
		// The same backward scan, stopping at the nearest whitespace byte or at position 0.
		while (!CharClassifier.isWhitespace((char)(peekByte() & 0xff)) && getPosition() > 0)
		{
			seek(-1, 1);
		}
	}
	
	@Override
	public void skipEndOfLine()
	{
		try
		{
			// Consumes whitespace up to and including one end of line (LF, CR, or CR then LF); a
			// non-whitespace byte stops it and is not consumed.
			char c = (char)(peekByte() & 0xff);
			if (!isEndOfStream() || CharClassifier.isWhitespace(c))
			{
				do
				{
					if (!CharClassifier.isWhitespace(c))
					{
						break;
					}
					else
					{
						if (c == '\n')
						{
							readChar();
							break;
						}
						else if (c == '\r')
						{
							readChar();
							if ((char)(peekByte() & 0xff) == '\n')
							{
								readChar();
							}
							break;
						}
						else
						{
							// Other whitespace such as a space is consumed, and the next byte is
							// examined.
							readChar();
							c = (char)(peekByte() & 0xff);
						}
					}
				} while (!isEndOfStream() || !CharClassifier.isWhitespace(c));
			}
		}
		catch (CipherStep e)
		{
			log.log(Level.INFO, "Exception occur", e);
		}
	}
	
	@Override
	public SerialStack getContext()
	{
		return context;
	}
	private void setContext(SerialStack context)
	{
		this.context = context;
	}
	@Override
	public TokenSource getTokenizer()
	{
		return lexer;
	}

	/**
	 * Returns true if the bytes (mod 256) at the current position match the characters of value.
	 * The stream position is left unchanged.
	 */
	@Override
	public final boolean matches(String value)
	{
		int length = value.length();
		// The lookahead buffer only grows and is reused between calls: matching "endstream"
		// allocates 9 bytes, and later shorter matches reuse them.
		if (bufferLength < length)
		{
			buffer = new byte[length];
			bufferLength = length;
		}

		// Near the end readBytes may return fewer bytes; seeking back by that count restores the
		// position, and a short read cannot match.
		int returnValue = readBytes(buffer, 0, length);
		// reset stream position
		seek(-returnValue, 1);
		if (returnValue < length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < length; i++)
			{
				// Bytes are compared unsigned, so byte 0xE9 matches the char of value 0xE9.
				if ((buffer[i] & 0xff) != value.charAt(i))
				{
					return false;
				}
			}
		}

		return true;
	}
	
	private int matchAny(String[] candidates)
	{
		// Returns the index of the first candidate that matches at the current position, or -1.
		for (int i = 0; i < candidates.length; i++)
		{
			if (matches(candidates[i]))
			{
				return i;
			}
		}

		return -1;
	}
	
	@Override
	public void dispose()
	{
		close();
	}
	
	@Override
	public void close()
	{
		super.close();
		// After close, getContext returns null and getToken has no lexer.
		lexer = null;
		context = null;
	}
	
	@Override
	public final long getMark()
	{
		// The reader never uses mark itself; it only holds the value that callers set.
		return mark;
	}
	@Override
	public final void setMark(long value)
	{
		this.mark = value;
	}

	@Override
	public void clearTokenizer()
	{
		lexer = null;
	}
}

/*
 * Checks an EML stream for structural problems without throwing, collecting each one as an
 * EmlValidationError with the line where it was seen. open reads the top-level header block,
 * checks selected headers by their index in headerNameTable, then reads the body. When the top
 * level is multipart, matchesBytes consumes one part per call and calls itself for nested
 * multipart parts. The overrides of skipLineEnding and advance keep the line counter and flag raw
 * non-ASCII bytes while the encoding flag is off. Only when no error was found is the stream
 * rewound and loaded as a MailMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Randomizer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.Stream;

final class EmlValidatingReader extends MimeStreamReader
{
	/**
	 * Created anew by each open call; advance and matchesBytes add to this same collection.
	 */
	private EmlValidationErrorCollection errors;
	/**
	 * False after an encoding header whose value is not table entry 13 or 14; while false, advance
	 * reports bytes above 127. Reset to true at the start of open and of each part.
	 */
	private boolean encodingValid = true;
	/**
	 * Count of line endings passed so far, raised only in skipLineEnding and used as the line of
	 * every error recorded mid-read.
	 */
	private int lineNumber;
	public EmlValidatingReader(Stream source)
	{
		super(source);
	}

	@Override
	protected void initialize()
	{
		// Only the encoding flag is reset here; the line counter and the error collection are left
		// as they are.
		this.encodingValid = true;
	}

	/**
	 * Runs the whole validation and returns the errors found; an empty result means the message
	 * also loaded as a MailMessage that is not empty.
	 */
	public EmlValidationErrorCollection open()
	{
		this.errors = new EmlValidationErrorCollection();
		this.encodingValid = true;
		boolean multipartContentType = false;
		byte[] multipartBoundary = null;
		NamedBlob header;
		IGenericList<NamedBlob> headers = new List<NamedBlob>();
		// Reads header fields until the buffer ends or readHeaderField returns null, which ends
		// the header block.
		while (!(isEndOfBuffer()) && ((header = readHeaderField()) != null))
		{
			// Folded values become one line: the raw bytes are decoded with
			// MimeReader.defaultEncoding and every CR and LF is removed. A header with no data
			// gets an empty value and is still checked, but is not kept in the list.
			String value = header.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(MimeReader.defaultEncoding.decode(header.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
			if (header.getData() != null)
			{
				headers.addItem(header);
			}

			// The lowercased name selects a rule by its table index; names not in the table fall
			// to default and are only collected. For example, a "cc" header is entry 5 and is
			// checked as an address list.
			switch (this.headerNameTable.lookup(StringHelper.toLowerCase(header.getName())))
			{
				case 0:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
						break;
					}

					try
					{
						String pattern = StringHelper.concat(new String[] { stringDecoder.decode(new byte[]{}), "((", "", "|",
								"", "",
								"", "",
								stringDecoder.decode(new byte[]{}),
								"", "(",
								stringDecoder.decode(new byte[]{}), "|",
								"", "))*" });
						// The value must match the pattern before ContentType parses it; a
						// mismatch throws a FormatException that the catch below turns into an
						// error.
						Regex contentTypeRegex = new Regex(pattern, 66);
						if (!contentTypeRegex.isMatch(value))
						{
							throw new FormatException("The specified content type is invalid.");
						}

						ContentType contentType = new ContentType(value);
						// Only this media type makes the body be read as multipart, and its
						// boundary is what splits the parts.
						if (StringHelper.equals(contentType.getMediaType(), stringDecoder.decode(new byte[]{}), (short) 5))
						{
							multipartContentType = true;
							if (StringHelper.isNullOrEmpty(contentType.getBoundary()))
							{
								this.errors.addItem(new EmlValidationError(0, this.lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
								// The break leaves the switch with multipartContentType set but no
								// boundary, so the body is later split on random bytes.
								break;
							}

							multipartBoundary = TextEncoding.getEncoding().encode(contentType.getBoundary());
						}
					}
					catch (FormatException ex)
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
					}

					break;
				case 1:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
						break;
					}

					try
					{
						// The parsed object is discarded; it is built only so that a malformed
						// value raises a FormatException.
						new ContentDisposition(value);
					}
					catch (FormatException ex)
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
					}

					break;
				case 2:
				case 3:
				{
					String error;
					// Empty values are not checked. parseAddress returns an error text, empty when
					// the value parses; that text is formatted with the header name as its first
					// argument.
					if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(error = AddressHeaderParser.parseAddress(value)))
					{
						this.errors.addItem(new EmlValidationError(1, this.lineNumber, StringHelper.format(error, new Object[] { header.getName() })));
					}

					break;
				}
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				{
					String error;
					// Same as the single-address case, but the value may hold several addresses
					// and goes through parseAddressList.
					if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(error = AddressHeaderParser.parseAddressList(value)))
					{
						this.errors.addItem(new EmlValidationError(1, this.lineNumber, StringHelper.format(error, new Object[] { header.getName() })));
					}

					break;
				}
				case 12:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
					}
					else
					{
						// The value is looked up in the same table as header names; only entries
						// 13 and 14 keep non-ASCII checking off.
						switch (this.headerNameTable.lookup(StringHelper.toLowerCase(value)))
						{
							case 13:
							case 14:
								this.encodingValid = true;
								break;
							default:
								this.encodingValid = false;
								break;
						}
					}

					break;
				default:
					break;

			}
		}

		// An empty list, or a first collected header whose name starts with "<", is reported as a
		// message without headers.
		if (headers.size() != 0)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				if (i == 0 && StringHelper.startsWith(headers.get_Item(i).getName(), "<"))
				{
					this.errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
					break;
				}
			}
		}
		else
		{
			this.errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
		}

		// readPart always gets a boundary: when none was declared, 100 random bytes are used.
		if (multipartBoundary == null)
		{
			multipartBoundary = new byte[100];
			(new Randomizer()).fill(multipartBoundary);
		}

		this.readPart(multipartBoundary);
		if (multipartContentType)
		{
			// The empty loop relies on matchesBytes: each call consumes one part, and the loop
			// stops at the end of the buffer or once the closing boundary has been seen.
			while (this.matchesBytes(multipartBoundary) && !this.isBoundaryFound())
			{
			}

			// Running out of input before the boundary flag was set means the closing line is
			// missing; the boundary bytes are decoded back into the message text.
			if (!this.isBoundaryFound())
			{
				this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { TextEncoding.getEncoding().decode(multipartBoundary) })));
			}
		}

		if (this.errors.size() == 0)
		{
			// Reading has moved the stream, so it is rewound before the full load.
			this.source.setPosition(0L);
			MailMessage message = MailMessage.loadDefault(this.source);
			if (message.isEmptyMessage())
			{
				this.errors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
			}
		}

		return this.errors;
	}

	@Override
	protected int skipLineEnding()
	{
		int length;
		// Only a line ending that was actually skipped, with a length above zero, raises the
		// counter.
		if ((length = super.skipLineEnding()) > 0)
		{
			this.lineNumber++;
		}

		return length;
	}

	@Override
	protected void advance()
	{
		super.advance();
		// The mask gives the unsigned value, so bytes 0x80 to 0xFF count as non-ASCII.
		if (!this.encodingValid && ((this.getCurrentByte() & 0xFF) > 127))
		{
			// At most one such error per line: none is added if the latest error of any kind is
			// already on this line.
			if (this.errors.size() == 0 || this.errors.get_Item(this.errors.size() - 1).getLineNumber() != this.lineNumber)
			{
				this.errors.addItem(new EmlValidationError(2, this.lineNumber, "Unexpected unencoded non-ASCII character was found."));
			}
		}
	}

	@Override
	protected String readHeaderName()
	{
		// A name must start with a printable ASCII byte other than the colon (58); otherwise no
		// name is returned, and a byte above 126 other than 255 is also reported.
		if (this.isEndOfBuffer() || (this.getCurrentByte() & 0xFF) < 33 || (this.getCurrentByte() & 0xFF) > 126 || this.getCurrentByte() == 58)
		{
			if ((this.getCurrentByte() & 0xFF) == 255)
			{
				return null;
			}

			if ((this.getCurrentByte() & 0xFF) > 126)
			{
				this.errors.addItem(new EmlValidationError(2, this.lineNumber, "The header name has an unexpected characters"));
			}

			return null;
		}

		// The name is collected from the current position; the segment stream is cleared so the
		// check after the loop shows whether advancing gathered bytes into it.
		this.setSegmentStart(this.getPosition());
		this.setSegmentStream(null);
		for (;;)
		{
			if (this.isEndOfBuffer())
			{
				break;
			}

			// A control byte, DEL or space before the colon means no header name is returned.
			if ((this.getCurrentByte() & 0xFF) <= 31 || this.getCurrentByte() == 127 || this.getCurrentByte() == 32)
			{
				return null;
			}

			// Moving through advance also runs the non-ASCII check on the name bytes.
			this.advance();

			// If colon is encountered, we've got header name
			if (this.getCurrentByte() == 58)
			{
				break;
			}
		}

		String value;
		// When a segment stream was set while advancing, its bytes plus the rest in the buffer up
		// to the colon make the name.
		if (this.getSegmentStream() != null)
		{
			if (this.getPosition() - 1 > this.getSegmentStart())
			{
				this.getSegmentStream().write(this.getBuffer(), this.getSegmentStart(), this.getPosition() - this.getSegmentStart());
			}

			byte[] b = this.getSegmentStream().toArray();
			this.getSegmentStream().close();
			value = TextEncoding.getStringEncoding().decode(b);
		}
		else
		{
			if (this.getPosition() == this.getSegmentStart())
			{
				return null;
			}

			// Example: for "X-Id: 5" with the segment starting at 0, the loop stops on the colon
			// at position 4, and bytes 0 to 3 decode to "X-Id" without the colon.
			value = TextEncoding.getStringEncoding().decodeRange(this.getBuffer(), this.getSegmentStart(), this.getPosition() - this.getSegmentStart());
		}

		return value;
	}

	/**
	 * Consumes one part of a multipart body delimited by multipartBoundary and returns true;
	 * returns false at the end of the buffer or when the closing boundary is reached, which ends
	 * the caller's loop.
	 */
	private boolean matchesBytes(byte[] multipartBoundary)
	{
		if (multipartBoundary == null)
		{
			throw new ArgumentNullException(stringDecoder.decode(new byte[]{}));
		}

		if (this.isEndOfBuffer())
		{
			return false;
		}

		try
		{
			// A malformed boundary line is recorded, and reading goes on with this part.
			this.skipBoundary(multipartBoundary);
		}
		catch (FormatException ex)
		{
			this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
		}

		if (this.isBoundaryFound())
		{
			return false;
		}

		// Each part starts with raw bytes allowed again; only its own encoding header can turn
		// checking on.
		this.encodingValid = true;
		NamedBlob header;
		boolean multipartContentType = false;
		byte[] multipartBoundary2 = null;
		// Part headers get a shorter rule set than the top level: address headers are not checked,
		// and the content type is parsed without the pattern check.
		while (!this.isEndOfBuffer() && (header = this.readHeaderField()) != null)
		{
			String value = header.getData() == null ? StringHelper.EMPTY : StringHelper.replace(StringHelper.replace(MimeReader.defaultEncoding.decode(header.getData()), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
			switch (this.headerNameTable.lookup(StringHelper.toLowerCase(header.getName())))
			{
				case 0:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
						break;
					}

					try
					{
						ContentType contentType = new ContentType(value);
						if (StringHelper.equals(contentType.getMediaType(), stringDecoder.decode(new byte[]{}), (short) 5))
						{
							multipartContentType = true;
							if (StringHelper.isNullOrEmpty(contentType.getBoundary()))
							{
								this.errors.addItem(new EmlValidationError(0, this.lineNumber, "A multipart content type doesn't contain boundary parameter but should."));
								break;
							}

							multipartBoundary2 = TextEncoding.getEncoding().encode(contentType.getBoundary());
						}
					}
					catch (FormatException ex)
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
					}

					break;
				case 1:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
						break;
					}

					try
					{
						new ContentDisposition(value);
					}
					catch (FormatException ex)
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
					}

					break;
				case 12:
					if (StringHelper.isNullOrEmpty(value))
					{
						this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("{0} header is empty.", new Object[] { })));
					}
					else
					{
						switch (this.headerNameTable.lookup(StringHelper.toLowerCase(value)))
						{
							case 13:
							case 14:
								this.encodingValid = true;
								break;
							default:
								this.encodingValid = false;
								break;
						}
					}

					break;
				default:
					break;

			}
		}

		// A nested multipart counts only when its boundary was read; otherwise the part is read up
		// to the outer boundary like any other part.
		multipartContentType = multipartContentType && multipartBoundary2 != null;
		this.readPart(multipartContentType ? multipartBoundary2 : multipartBoundary);
		if (multipartContentType)
		{
			// Recursion handles deeper nesting: the inner parts are consumed with the inner
			// boundary just as open does at the top level.
			while (this.matchesBytes(multipartBoundary2) && !this.isBoundaryFound())
			{
			}

			if (!this.isBoundaryFound())
			{
				this.errors.addItem(new EmlValidationError(0, this.lineNumber, StringHelper.format("Message doesn't contain the closing boundary line \"{0}\"", new Object[] { TextEncoding.getEncoding().decode(multipartBoundary2) })));
			}

			// The flag was set by the inner closing boundary; clearing it lets the caller's loop
			// go on with the outer parts.
			this.setBoundaryFound(false);
		}

		return true;
	}

	/**
	 * Fifteen keywords matched by index: entries 0 to 12 select rules for header names, while 13
	 * and 14 are the accepted values of the encoding header checked under entry 12.
	 */
	private static final KeywordLookup headerNameTable =
			new KeywordLookup(stringDecoder.decode(new byte[]{}), stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}), stringDecoder.decode(new byte[]{}),
					"", "cc", stringDecoder.decode(new byte[]{}), stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}),
					stringDecoder.decode(new byte[]{}), stringDecoder.decode(new byte[]{}), stringDecoder.decode(new byte[]{}));
}

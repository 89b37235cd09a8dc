/*
 * Reads an EML stream through MimeReader and collects header and structure problems as
 * EmlValidationError entries instead of throwing. prime reads the top-level header block and
 * checks each header by its index in headerTokenTable. It then reads the body and, for multipart
 * messages, calls matchBoundary, which validates each part's headers and recurses into nested
 * multipart bodies. Three fields are shared: validationErrors, lineNumber, which skipLineBreak
 * advances, and foldingAllowed, which a header of index 12 sets and which advance reads to flag
 * raw non-ASCII bytes. A final check reloads the whole stream with MailMessage.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.RegexMatcher;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;

final class EmlHeaderValidator extends MimeReader
{
	/**
	 * While false, every byte above 127 seen by advance is reported. It is reset to true at the
	 * start of each header block.
	 */
	private boolean foldingAllowed = true;
	/**
	 * Created fresh by each prime call. advance and readHeaderName add to it, so they need prime
	 * to have run first.
	 */
	private EmlValidationErrorCollection validationErrors;
	/**
	 * Counts line breaks consumed by skipLineBreak. Each error is tagged with it.
	 */
	private int lineNumber;

	public EmlHeaderValidator(Stream stream)
	{
		super(stream);		
	}

	@Override
	protected void onStart()
	{
		// A new read starts with raw non-ASCII bytes accepted.
		this.foldingAllowed = true;
	}

	/**
	 * Validates the whole message and returns every problem found. An empty collection means no
	 * error was recorded.
	 */
	public final EmlValidationErrorCollection prime()
	{
		this.validationErrors = new EmlValidationErrorCollection();
		this.foldingAllowed = true;

		// Set defaults
		byte[] boundary = null;
		boolean isMultiPart = false;
		boolean contentTypeFound = false;
		// Holds only headers that carry data; it feeds the headers-present check after the loop.
		IGenericList<RtfProperty> headers = new List<RtfProperty>(); 

		while (!(this.isEndOfStream()))
		{
			RtfProperty header = this.readHeader();

			if (header == null)
			{
				break;
			}

			// CR and LF are stripped so a folded value is checked as one line; "a,\r\n b" becomes
			// "a, b".
			String value = header.getData() == null
				? (StringExtensions.Empty)
				: StringExtensions.replace(StringExtensions.replace(DefaultEncodings.defaultEncoding.getString(header.getData()),
					"\r", StringExtensions.Empty), "\n", StringExtensions.Empty);
			if (header.getData() != null)
			{
				headers.addItem(header);
			}

			// Parse the header
			switch (EmlHeaderValidator.headerTokenTable.indexOf(StringExtensions.toLowerCase(header.getName())))
			{
				// Index 0 is parsed as a content type. A repeated occurrence logs an error but is
				// still checked.
				case 0:
					if (contentTypeFound)
					{
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ByteStringHelper.decode(new byte[] {})));
					}
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						try
						{
							// The value must match this assembled pattern before ContentType
							// parsing. A mismatch throws FormatException, which the catch below
							// records like a parse failure.
							String regexp = StringExtensions.Concat(new String[] { ByteStringHelper.decode(new byte[] {}), "((",
								"", "|",
								"", "",
								"", "",
								ByteStringHelper.decode(new byte[] {}),
								"", "(",
								ByteStringHelper.decode(new byte[] {}),
								"|", "", "))*" });

								RegexMatcher matcher = new RegexMatcher(regexp, 66);
								if (!matcher.isMatch(value))
								{
									throw new FormatException("The specified content type is invalid.");
								}

								ContentType contentType = new ContentType(value);
								// A media type equal to the decoded constant, ignoring case, marks
								// the message as multipart and requires a boundary parameter.
								if (StringExtensions.equals(contentType.getMediaType(), ByteStringHelper.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
								{
									isMultiPart = true;
									if (StringExtensions.isNullOrEmpty(contentType.getBoundary()))
									{
										this.validationErrors.add(
											new EmlValidationError(0, this.lineNumber,
												"A multipart content type doesn't contain boundary parameter but should."));
									}
									else
									{
										boundary = Encodings.getBoundaryEncoding().getBytes(contentType.getBoundary());
									}
								}
							}		
						catch (FormatException ex)
						{
							this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
						}

						// Set even when parsing failed, so a later duplicate is still flagged.
						contentTypeFound = true;
					}
					break;
				case 1:
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						try
						{
							// Constructed only to check that the header parses
							new ContentDisposition(value);
						}
						catch (FormatException ex)
						{
							this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
						}
					}
					break;
				// Indexes 2 and 3 must hold one address. A non-empty result is used as a format
				// pattern with the header name as its argument.
				case 2:
					// Intentional fall-through
				case 3:
					if (!(StringExtensions.isNullOrEmpty(value)))
					{
						String invalidAddress = AddressHeaderValidator.validateSingleAddress(value);
						if (!(StringExtensions.isNullOrEmpty(invalidAddress)))
						{
							String errorMessage = StringExtensions.format(invalidAddress, new Object[] { header.getName() });
							this.validationErrors.add(new EmlValidationError(1, this.lineNumber, errorMessage));
						}
					}
					break;
				// Indexes 4 to 11, which include "cc" at index 5, are checked as address lists.
				case 4:
					// Intentional fall-through
				case 5:
					// Intentional fall-through
				case 6:
					// Intentional fall-through
				case 7:
					// Intentional fall-through
				case 8:
					// Intentional fall-through
				case 9:
					// Intentional fall-through
				case 10:
					// Intentional fall-through
				case 11:
					if (!(StringExtensions.isNullOrEmpty(value)))
					{
						String invalidAddress = AddressHeaderValidator.validateAddressList(value);
						if (!(StringExtensions.isNullOrEmpty(invalidAddress)))
						{
							String errorMessage = StringExtensions.format(invalidAddress, new Object[] { header.getName() });
							this.validationErrors.add(new EmlValidationError(1, this.lineNumber, errorMessage));
						}
					}
					break;
				// The value is looked up in the same table. Index 13 or 14 keeps folding allowed,
				// and any other value turns it off for the rest of this header block.
				case 12:
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						switch (EmlHeaderValidator.headerTokenTable.indexOf(StringExtensions.toLowerCase(value)))
						{
							case 13:
								// Intentional fall-through
							case 14:
								this.foldingAllowed = true;
								break;
							default:
								this.foldingAllowed = false;
								break;
						}
					}
					break;
			}
		}

		// Only the first collected header is inspected: a name starting with "<" is reported as no
		// headers, and so is an empty list.
		if (headers.size() != 0)
		{
			for (int i = 0; i < headers.size(); i++)
			{
				if (i == 0 && StringExtensions.startsWith(headers.get_Item(i).getName(), "<"))
				{
					this.validationErrors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
					break;
				}
			}
		}
		else
		{
			this.validationErrors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
		}

		// Without a declared boundary, read the body up to a random one
		if (boundary == null)
		{
			// With no declared boundary, 100 random bytes stand in, a sequence the body is
			// unlikely to contain, so readPart has something to stop at.
			boundary = new byte[100];
			(new RandomGenerator()).nextBytes(boundary);
		}

		this.readPart(boundary);

		// Walk the parts of a multipart body
		if (isMultiPart)
		{
			// Each matchBoundary call validates one part. The loop stops when it returns false or
			// the end of the part is reached.
			while (this.matchBoundary(boundary))
			{
				if (this.isEndOfPart())
				{
					break;
				}
			}

			// Not being at the end of the part after the loop means the closing boundary never
			// appeared.
			if (!(this.isEndOfPart()))
			{
				String msg = StringExtensions.format(
					"Message doesn't contain the closing boundary line \"{0}\"", new Object[] { Encodings.getBoundaryEncoding().getString(boundary) });
				this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
			}
		}

		if (this.validationErrors.size() == 0)
		{
			// Runs only when nothing else failed. It needs a seekable stream, because the whole
			// message is parsed again from position 0.
			this.stream.setPosition(0L);
			if (MailMessage.loadFromStream(this.stream).getHeaders().size() == 0)
			{
				this.validationErrors.add(new EmlValidationError(0, 0, "The message does't contain any headers"));
			}
		}

		return this.validationErrors;
	}

	/**
	 * Every consumed line break advances lineNumber, keeping error line numbers aligned with the
	 * input.
	 */
	@Override
	protected int skipLineBreak()
	{
		int lineBreakLength = super.skipLineBreak();

		if (lineBreakLength > 0)
		{
			this.lineNumber++;
		}

		return lineBreakLength;
	}

	/**
	 * Adds at most one non-ASCII error per line: it is skipped when the last recorded error
	 * already has the current line number.
	 */
	@Override void advance()
	{
		super.advance();

		if (!(this.foldingAllowed) && (this.currentByte() & 0xff) > 127)
		{
			if (this.validationErrors.size() == 0 || this.validationErrors.get(this.validationErrors.size() - 1).getLineNumber() != this.lineNumber)
			{
				this.validationErrors.add(new EmlValidationError(2, this.lineNumber,
					"Unexpected unencoded non-ASCII character was found."));
			}
		}
	}

	/**
	 * Returns null when the current byte cannot start a name: end of stream, a byte below 33 or
	 * above 126, or a colon. Bytes above 126 other than 255 also log an error.
	 */
	@Override protected String readHeaderName()
	{
		if (this.isEndOfStream() || (this.currentByte() & 0xff) < 33 || (this.currentByte() & 0xff) > 126 || this.currentByte() == 58)
		{
			if ((this.currentByte() & 0xff) == 255)
			{
				return null;
			}
			else if ((this.currentByte() & 0xff) > 126)
			{
				this.validationErrors.add(new EmlValidationError(2, this.lineNumber, "The header name has an unexpected characters"));
			}

			return null;
		}

		// Mark the start of the header name
		this.setTokenStart(this.getPosition());
		// Memory is cleared here. If it is set again by the time the colon is reached, the name is
		// built from it rather than from the buffer.
		this.setMemory((MemoryStream) null);

		// Read the header field name
		while (!(this.isEndOfStream()))
		{
			// A control byte, DEL or space inside the name ends it with null and records no error.
			if ((this.currentByte() & 0xff) <= 31 || this.currentByte() == 127 || this.currentByte() == 32)
			{
				return null;
			}

			this.advance();
			if (this.currentByte() == 58)
			{
				break; // Found the colon
			}
		}

		String headerName;
		if (this.getMemory() != null)
		{
			// The buffer bytes from the token start are appended only when more than one byte lies
			// before the current position.
			if (this.getPosition() - 1 > this.getTokenStart())
			{
				this.getMemory().write(this.getBuffer(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
			}
			byte[] memoryArray = this.getMemory().toArray();
			this.getMemory().close();
			headerName = Encodings.getHeaderNameEncoding().getString(memoryArray);
		}
		else if (this.getPosition() == this.getTokenStart())   // Empty token
		{
			return null;
		}
		else
		{
			// The slice stops before the colon; for "To:" at token start 0 the loop stops at
			// position 2 and gives "To".
			headerName = Encodings.getHeaderNameEncoding().getString(this.getBuffer(), this.getTokenStart(), this.getPosition() - this.getTokenStart());
		}

		return headerName;
	}

	/**
	 Skips to the given boundary and validates the headers of the part that follows it,
	 descending into nested multipart bodies.

	 @param boundary The boundary bytes to look for.
	 @return false if the stream or the enclosing part has ended, true otherwise.*/
	private boolean matchBoundary(byte[] boundary)
	{
		if (boundary == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}

		if (this.isEndOfStream())
		{
			return false;
		}
		try
		{
			// Boundary format problems are recorded and reading continues with the part.
			this.skipBoundary(boundary);
		}
		catch (FormatException ex)
		{
			this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
		}

		// Reaching the end of the part right after the boundary means the closing line was read.
		// false ends the caller's loop.
		if (this.isEndOfPart())
		{
			return false;
		}

		// Read MIME header
		this.foldingAllowed = true;

		// Set defaults
		byte[] internalBoundary = null;
		boolean isMultiPart = false;

		while (!(this.isEndOfStream()))
		{
			RtfProperty header = this.readHeader();

			if (header == null)
			{
				break; // end of the header/headers                            
			}
			String value = header.getData() == null
				? (StringExtensions.Empty)
				: StringExtensions.replace(StringExtensions.replace(DefaultEncodings.defaultEncoding.getString(header.getData()),
					"\r", StringExtensions.Empty), "\n", StringExtensions.Empty);

			// Parse the header
			switch (EmlHeaderValidator.headerTokenTable.indexOf(StringExtensions.toLowerCase(header.getName())))
			{
				case 0:
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						try
						{
							ContentType contentType = new ContentType(value);
							if (StringExtensions.equals(contentType.getMediaType(), ByteStringHelper.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
							{
								isMultiPart = true;
								if (StringExtensions.isNullOrEmpty(contentType.getBoundary()))
								{
									this.validationErrors.add(
										new EmlValidationError(0, this.lineNumber,
											"A multipart content type doesn't contain boundary parameter but should."));
								}
								else
								{
									internalBoundary = Encodings.getBoundaryEncoding().getBytes(contentType.getBoundary());
								}
							}
						}
						catch (FormatException ex)
						{
							this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
						}
					}

					break;
				case 1:
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						try
						{
							// Constructed only to check that the header parses
							new ContentDisposition(value);
						}
						catch (FormatException ex)
						{
							this.validationErrors.add(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
						}
					}
					break;
				case 12:
					if (StringExtensions.isNullOrEmpty(value))
					{
						String msg = StringExtensions.format("{0} header is empty.", new Object[] {});
						this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
					}
					else
					{
						switch (EmlHeaderValidator.headerTokenTable.indexOf(StringExtensions.toLowerCase(value)))
						{
							case 13:
								// Intentional fall-through
							case 14:
								this.foldingAllowed = true;
								break;
							default:
								this.foldingAllowed = false;
								break;
						}
					}
					break;
			}
		}
		// A multipart part without a usable boundary is read as plain content up to the enclosing
		// boundary.
		isMultiPart = isMultiPart && internalBoundary != null;
		this.readPart(isMultiPart ? internalBoundary : boundary);
		// Walk the parts of a nested multipart body
		if (isMultiPart)
		{
			// Recursion validates the nested parts with the inner boundary.
			while (this.matchBoundary(internalBoundary))
			{
				if (this.isEndOfPart())
				{
					break;
				}
			}

			if (!(this.isEndOfPart()))
			{
				String msg = StringExtensions.format(
					"Message doesn't contain the closing boundary line \"{0}\"", new Object[] { Encodings.getBoundaryEncoding().getString(internalBoundary) });
				this.validationErrors.add(new EmlValidationError(0, this.lineNumber, msg));
			}
			// Clears the end-of-part state left by the nested closing boundary, so the enclosing
			// loop keeps reading its own parts.
			this.setEndOfPart(false);
		}

		// true tells the caller to look for the next part.
		return true;
	}

	/**
	 * Lowercased header names are looked up here. The returned index drives both header switches,
	 * and indexes 13 and 14 are the values that keep folding allowed.
	 */
	private final static FieldMap headerTokenTable = new FieldMap(
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
		"", "cc", ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
		ByteStringHelper.decode(new byte[] {})
		);
}

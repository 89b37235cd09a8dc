package com.aspose.email;

import com.aspose.email.internal.lang.GcUtils;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeParser implements IDisposable
{
	/**
	 * Contains character encoding to use for parsing headers on messages
	 * with no Content-Type or no character set defined.
	 */
	private TextEncoding defaultEncoding = null;

	private TextEncoding bodyEncoding = null;

	/**
	 * Contains lowercase names of transfer encodings.
	 * Indices are mapped to transfer encoding codes in getTransferEncodingCode.
	 */
	private static final StringSwitchMap transferEncodings = new StringSwitchMap("base64", // Base64
		"binary", // Binary
		"mac-binhex40", // BinHex
		"",
		"quoted-printable", // QuotedPrintable
		"",
		"uuencode", // UuEncode
		"x-uuencode",
		"");

	private static final TextEncoding sharedHelper = TextEncoding.getRawBytesEncoding();

	private MimeHeaderReader reader = null;
	private boolean disposed = false;

	public MimeParser(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (!stream.canRead())
			throw new NotSupportedException("Stream does not support reading");

		if (stream.getPosition() == stream.getLength())
			stream.seek(0L, 0);

		this.reader = new MimeHeaderReader(stream);
	}

	static TextEncoding getHelper()
	{
		return sharedHelper;
	}

	MimeHeaderReader getReader()

	{
		return reader;
	}

	private boolean isAtEnd()
	{
		if (reader == null)
			return true;

		return reader.isEndOfStream();
	}

	void setDefaultEncoding(TextEncoding value)
	{
		this.defaultEncoding = value;
	}

	@Override
	public void dispose()
	{
		disposeResources(true);
		GcUtils.suppressFinalize(this);
	}

	public MultipartRoot parseMessage()
	{
		if (disposed)
			throw new ObjectDisposedException("Resource was disposed.");

		// Collect character encodings from all parts.
		List<TextEncoding> encodings = new List<TextEncoding>();
		collectParts(encodings, null);

		reader.restart();

		if (defaultEncoding == null)
		{
			defaultEncoding = (encodings.size() > 0) ? encodings.get_Item(0) : getHelper();
		}

		return (MultipartRoot) parseEntity(null);
	}

	HeaderCollection parseHeaders()
	{
		List<HeaderField> lines = new List<HeaderField>();

		while (!reader.isEndOfStream())
		{
			HeaderField line = reader.readHeaderField();
			if (line == null)
				// End of the headers
				break;
			else
				// Set only filled lines
				lines.addItem(line);
		}

		HeaderCollection headers = new HeaderCollection();

		// Detect character set of headers
		HeaderField contentType = lines.find(new Predicate<HeaderField>()
		{
			public boolean invoke(HeaderField h)
			{
				return HeaderField.isContentType(h);
			}
		});

		bodyEncoding = null;

		if (contentType != null)
		{
			String s = getHelper().getString(contentType.getRawValue());
			ContentType ct = new ContentType(s);
			TextEncoding[] enc = new TextEncoding[]{bodyEncoding};
			CharsetResolver.tryParseCharset(ct.getCharSet(), enc);
			bodyEncoding = enc[0];
		}

		if (bodyEncoding == null)
			bodyEncoding = defaultEncoding;

		// Using detected character set create header fields
		for (HeaderField f : lines)
		{
			try
			{
				headers.addParsedHeader(f, bodyEncoding);
			}
			catch (FormatException e)
			{
				// Malformed header fields are skipped.
			}
		}

		return headers;
	}

	void collectParts(List<TextEncoding> encodings, byte[] boundary)
	{
		// Finish if we have no more data
		if (isAtEnd())
			return;

		// Test ending mime boundary
		if (boundary != null)
		{
			try
			{
				reader.checkBoundary(boundary);
			}
			catch (RuntimeException e)
			{
				return;
			}

			if (reader.isFinalBoundary())
				return;
		}

		HeaderCollection headers = parseHeaders();

		ContentType contentType = (ContentType) Operators.castAs(headers.getFirstValue(HeaderNames.get(8)), ContentType.class);

		boolean parsed = false;
		TextEncoding charset = null;

		TextEncoding[] enc = new TextEncoding[]{charset};				
		parsed = (contentType != null && CharsetResolver.tryParseCharset(contentType.getCharSet(), enc));
		charset = enc[0];

		if(parsed)
			encodings.addItem(charset);

		byte[] boundaryBytes = null;

		if (contentType == null || StringExtensions.isNullOrEmpty(contentType.getBoundary()) || 
			!StringExtensions.startsWith(contentType.getMediaType(), "multipart", (short) 5))
			// Not a multipart data
			boundaryBytes = boundary;
		else
			boundaryBytes = getHelper().getBytes(contentType.getBoundary());

		reader.readBody(boundaryBytes);

		if (contentType != null && StringExtensions.startsWith(contentType.getMediaType(), "multipart", (short) 5))
		{
			// If we can find end of the child, then should check for this part
			while (!isAtEnd() && !reader.isFinalBoundary())
			{
				collectParts(encodings, boundaryBytes);
				if (reader.isFinalBoundary())
				{
					reader.setPendingLine(!reader.matchesBoundary(boundaryBytes));
				}
			}
		}
	}

	/**
	 * Method is responsible for parsing stream for an email.
	 */
	MimeEntity parseEntity(byte[] boundary)
	{
		// Finish if we have no more data
		if (isAtEnd())
			return null;

		// Test ending mime boundary
		if (boundary != null)
		{
			reader.checkBoundary(boundary);
			if (reader.isFinalBoundary())
				return null;
		}

		// This stage handles parsing of headers
		HeaderCollection headers = parseHeaders();

		ContentType contentType = (ContentType) Operators.castAs(headers.getFirstValue(HeaderNames.get(8)), ContentType.class);

		// If the message has essentialy only nested data, then this chunk defines its own boundary 
		// string, if not, we will use boundary defined in parent body part(s).			
			
		byte[] boundaryBytes = null;		

		if (contentType == null || StringExtensions.isNullOrEmpty(contentType.getBoundary()) || !StringExtensions.startsWith(contentType.getMediaType(), "multipart", (short) 5))
		{
			// Not a multipart data
			boundaryBytes = boundary;
		}
		else
			boundaryBytes = getHelper().getBytes(contentType.getBoundary());
			
		// Reading the body stream up to the boundary
		Stream bodyStream = reader.readBody(boundaryBytes);

		// Body stream is decoded with it's own transfer encoding type
		bodyStream = decodeStream(bodyStream, headers);

		if (contentType != null && StringExtensions.startsWith(contentType.getMediaType(), "multipart", (short) 5))
		{
			// Collect all sub children entities
			Collection<MimeEntity> nested = new Collection<MimeEntity>();

			// If we can find end of the child, then should check for this part
			while (!isAtEnd() && !reader.isFinalBoundary())
			{
				MimeEntity part = parseEntity(boundaryBytes);
				if (part != null)
					nested.addItem(part);
				if (reader.isFinalBoundary())
				{
					reader.setPendingLine(!reader.matchesBoundary(boundaryBytes));
				}
			}

			// At the end of parsing routine the pending line flag is cleared.
			reader.setPendingLine(false);

			MultipartContainer container;

			if (boundary == null)
			{
				MultipartRoot madeRoot = new MultipartRoot(headers, nested);
				// If preamble found, then set that to preamble stream
				if (bodyStream != null && bodyStream.getLength() > 0)
					madeRoot.setBodyStream(bodyStream);
				container = madeRoot;
			}
			else
				// This is an inner part of multipart mime entity
				container = new MultipartContainer(headers, nested);

			return container;
		}
		else
		{
			MimePart part;
			if (boundary == null)
			{
				// Parse the root body and return a multipart root
				// if uuencoded parts are found in it.
				Collection<MimeEntity> embedded = parseUuencodedParts(bodyStream, headers);
				if (embedded != null && embedded.size() != 0)
				{
					// The uuencoded sections become sub parts of a
					// multipart/related entity.
					headers.set_Item("Content-Type", "multipart/related");

					return new MultipartRoot(headers, embedded);
				}
				else
					part = new MultipartRoot(headers);
			}
			else
			{
				// Only if we have headers at this point.
				if (headers.size() == 0)
					return null;

				part = new MimePart(headers);
			}

			if (bodyStream != null && bodyStream.getLength() > 0)
			{
				part.setBodyStream(bodyStream);
			}
			else
			{
				// Skip an empty plain text part that has no transfer encoding.
				if (boundary != null && contentType != null 
					&& "text/plain".equals(contentType.getMediaType())
					&& !part.getHeaders().containsKey(HeaderNames.get(7)))
				{
					return null;
				}
			}

			return part;
		}
	}

	protected void disposeResources(boolean managedDispose)
	{
		if (!disposed)
		{
			if (managedDispose)
				reader.dispose();
			reader = null;
		}
		disposed = true;
	}

	private static Stream decodeStream(Stream src, HeaderCollection headers)
	{
		TransferCodec decoder = CodecFactory.createDecoder(getTransferEncodingCode(headers.get_Item(HeaderNames.get(7))));
		if (decoder == null || src == null)
			return src;

		MemoryStream dst = new MemoryStream();
		{
			Stream stream = (Stream) src;
			try
			{
				decoder.transform(stream, dst);
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
		dst.seek(0L, 0);
		return dst;
	}

	private static Collection<MimeEntity> parseUuencodedParts(Stream body, HeaderCollection headers)
	{
		if (body == null)
			return null;

		String en = null;
		if (headers != null)
			en = headers.get_Item(HeaderNames.get(7));
		if (en != null)
		{
			// Bodies with a declared transfer encoding are not scanned.
			return null;
		}

		IGenericList<Long> ranges = new List<Long>();

		// Stores current position
		long currOffset = 0;

		// Reading line by line and skipping most of useless lines.
		StreamReader reader = new StreamReader(body);
		while (!reader.getEndOfStream())
		{
			String line = reader.readLine();

			if (line != null)
			{
				if (Regex.isMatch(line, "^begin \\d{3} .+$"))
					ranges.addItem(currOffset);

				if ("`".equals(line))
				{
					line = reader.readLine();
					if (line != null)
					{
						if ("end".equals(line))
							ranges.addItem(currOffset + 8);
					}
					// The "`" line itself and its line break
					currOffset += 3;
				}

				// Advance the offset by the line length plus the line break
				currOffset += Array.boxing(TextEncoding.getDefault().getBytes(line)).getLongLength() + 2;
			}
		}

		if (ranges.size() < 2)
		{
			// Has no delimiting marks, skipping
			return null;
		}

		Collection<MimeEntity> collection = new Collection<MimeEntity>();

		body.setPosition(0);

		// At least two items guaranteed; only an even count of items is used,
		// so if the count is odd, the last one is skipped.

		byte[] preambule = null;

		int min = (ranges.size() % 2 == 0) ? ranges.size() : ranges.size() - 1;
		for (int i = 0 ; i < min ; i += 2)
		{
			// reading uuencoded block from the current position
			long begin = ranges.get_Item(i);
			long end = ranges.get_Item(i + 1);

			if (i == 0 && begin != 0)
			{
				preambule = new byte[(int) begin];
				body.read(preambule, 0, preambule.length);
			}

			body.setPosition(begin);
			byte[] uuencoded = new byte[(int) (end - begin)];
			body.read(uuencoded, 0, uuencoded.length);

			// Parsing block

			UuDecoder uudecoder = (UuDecoder) CodecFactory.createDecoder(5);
			MemoryStream src = new MemoryStream(uuencoded);
			MemoryStream dst = new MemoryStream();
			try
			{
				uudecoder.transform(src, dst);
			}
			finally
			{
				if (src != null)
					src.dispose();
			}

			dst.seek(0L, 0);

			MimePart part = new MimePart();

			// For uuencoded MIME parts, use content type application/octet-stream.
			part.setBody(dst, uudecoder.getDecodedName(), "application/octet-stream");
			collection.addItem(part);
		}

		if (preambule != null)
		{
			// The text before the first uuencoded block becomes a plain text part.
			MimePart textPart = new MimePart();
			textPart.setBody(new MemoryStream(preambule), "", "text/plain");
			collection.addItem(textPart);
		}

		return collection;
	}

	private static int getTransferEncodingCode(String encodingName)
	{
		if (encodingName == null)
			return -1;
		switch (transferEncodings.indexOf(StringExtensions.toLowerInvariant(
			StringExtensions.trim(encodingName))))
		{
			case 1:
				return ((int) 4);
			case 0:
				return ((int) 1);
			case 5:
				return ((int) 2);
			case 3:
				return ((int) 3);
			case 6:
			case 7:
			case 8:
				return ((int) 5);
			case 2:
				return ((int) 6);
			case 4:
				return ((int) 0);
			default:
				return -1;
		}
	}
}

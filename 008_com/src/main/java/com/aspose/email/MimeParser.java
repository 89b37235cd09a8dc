package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.html.HtmlTagScanner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.FinalizerHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MimeParser implements IDisposable
{
	static final EncodingProvider defaultEncoding = EncodingProvider.getHeaderEncoding();

	private EncodingProvider fallbackEncoding;

	private EncodingProvider detectedEncoding;

	private LineReader reader;
	private boolean rootRequested;
	private byte[] rootBoundary;

	public MimeParser(Stream input)
	{
		if (input == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (!input.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));

		if (input.getPosition() == input.getLength())
			input.seek(0, 0);

		this.reader = new LineReader(input);
	}

	public MimeParser(Stream input, EncodingProvider encoding)
	{
		this(input);

		if (encoding != null)
			setEncoding(encoding);
	}

	final LineReader getReader()
	{
		return reader;
	}

	final void setEncoding(EncodingProvider value)
	{
		fallbackEncoding = value;
	}

	private boolean isEndOfInput()
	{
		return reader == null || reader.isEndOfStream();
	}

	@Override
	public final void dispose()
	{
		releaseResources(true);
		FinalizerHelper.suppress(this);
	}

	public final MimeMessage parseMessage()
	{
		if (disposed)
			throw new ObjectDisposedException(StringDecoder.decode(new byte[] {}));

		rootRequested = true;
		return ((MimeMessage)(parseEntity(null)));
	}

	/*
	*  Reads headers for given entity.
	*/
	final HeaderCollection readHeaders()
	{
 		List<HeaderField> fields = new List<HeaderField>();
		int startPosition = reader.getPosition();
		while (!reader.isEndOfStream())
		{
			HeaderField field = reader.readHeaderField();
			if (field == null)
				break;
			fields.addItem(field);
		}
		// Return reader to the position where we started.
		if (fields.size() == 0)
			reader.setPosition(startPosition);

		HeaderCollection headers = new HeaderCollection();

		// Find content type header.
		HeaderField contentTypeHeader = fields.find(new Predicate<HeaderField>()
				{
					public boolean isSupported(HeaderField header)
					{
						return HeaderField.isContentType(header);
					}

					public boolean invoke(HeaderField arg) { return isSupported(arg); }
				});

		EncodingProvider contentTypeEncoding = null;
		if (contentTypeHeader != null)
		{
			String contentTypeValue = defaultEncoding.getString(contentTypeHeader.getRawValue());
			ContentType contentType = new ContentType(contentTypeValue);
			EncodingProvider[] refParam = new EncodingProvider[] { contentTypeEncoding };
			boolean found = com.aspose.email.CodePage.tryGetEncodingByName(contentType.getCharSet(), refParam);
			contentTypeEncoding = refParam[0];
			if (found)
				detectedEncoding = contentTypeEncoding;
		}

		for (HeaderField field : fields)
		{
			try
			{
				headers.addHeader(field, detectedEncoding != null ? detectedEncoding : fallbackEncoding);
			}
			catch (FormatException ex)
			{
				// problems in parsing header value should not prevent
				// other headers from parsing
			}
		}

		return headers;
	}

	/*
	*  Builds entity headers, entity if entity is not composite and contained child entities.
	*/
	final MimeHeaderBase parseEntity(byte[] boundary)
	{
		if (isEndOfInput())
			return null;

		// Move to a starting point of an entity.
		if (boundary != null)
		{
			reader.skipToBoundary(boundary);

			if (reader.isStopped())
				// No more entities.
				return null;
		}

		// Get all valid headers.
		HeaderCollection headers = readHeaders();

		// Get content type of current entity.
		Object contentTypeValue = headers.getFirstValue(KnownHeaders.getName(8));
		ContentType contentType = ((ContentType)(ResponseCodeFormatter.safeCast(contentTypeValue, ContentType.class)));

		// Get an actual boundary for given entity.
		byte[] startBundary = boundary;
		if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary()) && StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
		{
			startBundary = defaultEncoding.getBytes(contentType.getBoundary());
		}

		// Remember root boundary as is required by some of the mailers to
		// detect when attachments end.
		if (rootRequested)
		{
			rootBoundary = startBundary;
			rootRequested = false;
		}

		// Special case - no boundary was specified yet for a nested entity of this type.
		if (contentType != null && StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()) && boundary == null && startBundary == null)
			startBundary = reader.getEndBoundary();

		// Get stream of decoded data, including child entities.
		Stream content = decodeContent(reader.readContent(startBundary), headers);

		boolean isComposite = (contentType != null && StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5));
		boolean containsBoundary = true;
		if (contentType != null && StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()) && StringHelper.isNullOrEmpty(contentType.getBoundary()))
		{
			containsBoundary = false;
		}
		// A nested entity of this type may use the boundary of its parent.
		boolean hasInheritedBoundary = (contentType != null) && StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()) && boundary == null && startBundary != null && startBundary.length > 0;

		// Composite entities get their child entities from the boundary.
		if ((isComposite && containsBoundary) || hasInheritedBoundary)
		{
			List<MimeHeaderBase> children = new List<MimeHeaderBase>();

			while (!isEndOfInput() && !reader.isStopped())
			{
				// Read child.
				MimeHeaderBase child = parseEntity(startBundary);
				String newBoundary = child != null && child.getContentType() != null ? child.getContentType().getBoundary() : null;

				if (child != null)
					children.addItem(child);

				// Keep reading until the reader stops at a boundary.
				if (!reader.isStopped())
					continue;

				// The root boundary ends processing.
				if (startBundary != null && rootBoundary != null && ByteArrays.startsWithAt(startBundary, 0, rootBoundary))
					break;

				// Reset boundary searched in case it is found.
				reader.setStopped(!reader.isAtBoundary(startBundary));
			}

			reader.setStopped(false);

			if (boundary != null)
				return new MultipartContainer(headers, children);

			// Create message container for given set of entities.
			MimeMessage message = new MimeMessage(headers, children);

			// Set its contents (if available).
			if (content != null && content.getLength() > 0)
				message.setBody(content);

			return message;
		}

		// This is a body part with content which can be attachment or body.
		MimePart contentHeaderBase = null;

		if (boundary == null)
		{
			// Try to get individual parts encoded within the content.
			List<MimeHeaderBase> multipartComponents = buildParts(content, headers);
			if (multipartComponents == null || multipartComponents.size() == 0)
				contentHeaderBase = new MimeMessage(headers);
			else
			{
				headers.set_Item(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
				return new MimeMessage(headers, multipartComponents);
			}
		}
		else
		{
			// A nested part is created only if it has headers or content.
			if (headers.size() > 0 || content != null && content.getLength() > 0)
				contentHeaderBase = new MimePart(headers);
		}

		// Set content if any has been read for the entity.
		if (contentHeaderBase != null && content != null && content.getLength() > 0)
			contentHeaderBase.setContent(content);
		else if (contentHeaderBase != null
						&& boundary != null
						&& contentType != null
						&& StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType())
						&& !contentHeaderBase.getHeaders().contains(KnownHeaders.getName(7))
		)
		{
			return null;
		}

		return contentHeaderBase;
	}

	protected void releaseResources(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				reader.dispose();
			}

			this.reader = null;
		}

		disposed = true;
	}

	private boolean disposed;

	private static Stream decodeContent(Stream content, HeaderCollection headers)
	{
		int encoderId = getTransferEncodingId(headers.get_Item(KnownHeaders.getName(7)));

		Codec codec = TransferCodecs.createEncoder(encoderId);
		if (codec != null && content != null)
		{
			MemoryStream decoded = new MemoryStream();

			Stream source = content;
			try
			{
				codec.decode(source, decoded);
			}
			catch (DecodeException ex)
			{
				// Decoding errors are tolerated only for encoder 5.
				if (encoderId != 5)
					throw ex;
			}
			finally
			{
				if (source != null)
				source.dispose();
			}

			decoded.seek(0, 0);
			return decoded;
		}
		else
			return content;
	}

	private static void writeLine(Stream stream, String text)
	{
		byte[] buffer = EncodingProvider.getLineEncoding().getBytes(StringHelper.concat(new String[] { text, EnvironmentInfo.getNewLine() }));
		stream.write(buffer, 0, buffer.length);
	}

	/*
	*  Returns array of streams containing data from sections in encoded data.
	*/
    static Dictionary<String, Stream> splitParts(Stream content)
    {
        char[] trimchars = {};

        // Sections stored under their decoded file names.
        List<Stream> fileSections = new List<Stream>();
        MemoryStream fileSection = null;

        // List of streams containing lead sections.
        List<Stream> leadSections = new List<Stream>();
        Stream leadSection = new MemoryStream();

        // Sections of which only the first one is decoded.
        List<Stream> inlineSections = new List<Stream>();
        MemoryStream inlineSection = null;

        // Last line of the stream read.
        String lastLine = StringHelper.empty;

        StreamReader reader = new StreamReader(content);
        while (!reader.getEndOfStream())
        {
            String line = reader.readLine();

            if (!MimeHeaderBase.isAsciiHeaderValue(line, true))
                break;

            if (line == null)
                continue;

            // Start of an encoded section.
            if (HtmlTagScanner.startsWith(line, StringDecoder.decode(new byte[] {}), 66))
            {
                if (leadSection != null && leadSection.getLength() > 0)
                    leadSections.addItem(leadSection);
                leadSection = null;

                if (StringHelper.hasPrefix(StringHelper.substring(line, StringDecoder.decode(new byte[] {}).length()), StringDecoder.decode(new byte[] {})))
                {
                    fileSection = null;
                    inlineSection = new MemoryStream();
                }
                else
                {
                    inlineSection = null;
                    fileSection = new MemoryStream();
                }
            }

            // Depending where we are write to the appropriate stream.
            if (leadSection != null)
                writeLine(leadSection, line);
            else if (fileSection != null)
                writeLine(fileSection, line);
            else if (inlineSection != null)
                writeLine(inlineSection, line);

            // Handle end of section.
            if (StringHelper.equalsWithComparison(StringHelper.trimChars(line, trimchars), StringDecoder.decode(new byte[] {}), (short) 5) && StringHelper.areEqual(StringHelper.trimChars(lastLine, trimchars), "`"))
            {
                if (fileSection != null)
                {
                    fileSections.addItem(fileSection);
                    fileSection = null;
                }

                if (inlineSection != null)
                {
                    inlineSections.addItem(inlineSection);
                    inlineSection = null;
                }
            }

            lastLine = line;
        }

        // Prepare return list.
        Dictionary<String, Stream> result = new Dictionary<String, Stream>();

        // If anything was found in document - return collection.
        if (fileSections.size() > 0 || inlineSections.size() > 0)
        {
            // Lead section.
            if (leadSections.size() > 0)
            {
                leadSections.get_Item(0).seek(0, 0);
                result.addItem(StringDecoder.decode(new byte[] {}), leadSections.get_Item(0));
            }

            // Decode the first inline section.
            if (inlineSections.size() > 0)
            {
                inlineSections.get_Item(0).seek(0, 0);
                UuDecoder decoder = new UuDecoder();
                MemoryStream decoded;
                decoded = new MemoryStream();
                decoder.decode(inlineSections.get_Item(0), decoded);
                inlineSections.get_Item(0).close();

                // Rewind stream for user.
                decoded.seek(0, 0);
                result.addItem(StringDecoder.decode(new byte[] {}), decoded);
            }

            // Process sections stored under file names.
            for (Stream boundary : fileSections)
            {
                // Rewind for reading.
                boundary.seek(0, 0);
                UuDecoder decoder = new UuDecoder();
                MemoryStream contentbase;
                contentbase = new MemoryStream();
                decoder.decode(boundary, contentbase);
                boundary.dispose();

                // Rewind stream for user.
                contentbase.seek(0, 0);

                // Insert decoded section into dictionary.
                String key = decoder.getFileName();
                // Make sure key in dictionary is unique in case if
                // decoded filenames coincide.
                int repeats = 0;

                while (result.containsKey(key))
                {
                    repeats++;
                    key = StringHelper.concat(new String[] { decoder.getFileName(), "(", GenderHelper.toText(repeats), ")" });
                }

                result.addItem(key, contentbase);
            }
        }

        return result;
    }

	/*
	*  Builds list of parts, which were encoded into content->headers pair.
	*/
	static List<MimeHeaderBase> buildParts(Stream content, HeaderCollection headers)
	{
		// No contents.
		if (content == null)
			return null;

		String boundary = null;
		if (headers != null)
			boundary = headers.get_Item(KnownHeaders.getName(7));

		if (boundary != null)
			return null;

		Dictionary<String, Stream> headeredParts = splitParts(content);

		if (headeredParts.size() == 0)
			return null;

		Stream primaryText = null;
		Stream secondaryText = null;
		List<MimeHeaderBase> children = new List<MimeHeaderBase>();

		for (KeyValuePair<String, Stream> pair : headeredParts)
		{
			if (StringHelper.areEqual(pair.getKey(), StringDecoder.decode(new byte[] {})))
				primaryText = pair.getValue();
			else if (StringHelper.areEqual(pair.getKey(), StringDecoder.decode(new byte[] {})))
				secondaryText = pair.getValue();
			else
			{
				MimePart part = new MimePart();
				part.loadContent(pair.getValue(), pair.getKey(), StringDecoder.decode(new byte[] {}));
				children.addItem(part);
			}
		}

		// Set primary text part.
		if (primaryText != null && primaryText.getLength() > 0)
		{
			MimePart mainText = new MimePart();
			if (secondaryText != null && secondaryText.getLength() > 0)
				mainText.loadContent(primaryText, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			else
				mainText.loadContent(primaryText, "", StringDecoder.decode(new byte[] {}));

			children.addItem(mainText);
		}

		// Set secondary text part.
		if (secondaryText != null && secondaryText.getLength() > 0)
		{
			MimePart html = new MimePart();
			html.loadContent(secondaryText, "", StringDecoder.decode(new byte[] {}));
			children.addItem(html);
		}

		return children;
	}

	/*
	*  Returns transfer encoding identifier based on its text value.
	*/
	private static int getTransferEncodingId(String encoding)
	{
		if (encoding == null)
			return -1;

		switch (contentTypeMap.indexOf(StringHelper.toLower(StringHelper.trim(encoding))))
		{
			case 0: { return 1; }
			case 1: { return 4; }
			case 2: { return 6; }
			case 3: { return 3; }
			case 4: { return 0; }
			case 5: { return 2; }
			case 6:
			case 7:
			case 8: { return 5; }
		}

		return -1;
	}

	private static final CategoryMapping contentTypeMap = new CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}

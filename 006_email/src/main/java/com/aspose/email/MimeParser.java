/*
 * Parses a MIME entity tree from a readable stream. parse() marks the root's boundary for capture
 * and calls parseEntity with no boundary. parseEntity reads headers through readHeaders, decodes
 * the body's transfer encoding, and recurses once per boundary-delimited child. A top-level body
 * that is not multipart goes through parseBodyParts and splitParts, which scan its lines for
 * embedded encoded sections. The shared reader, the charset picked up by readHeaders and the
 * captured root boundary carry state between these calls, and after dispose the reader is gone and
 * parse throws.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.Formatter;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.IDisposable;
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
	/**
	 * Converts Content-Type header bytes to text and boundary strings to the bytes the reader
	 * matches against.
	 */
	static final EncodingHelper DefaultEncoding = EncodingHelper.getDefault();
	private EncodingHelper encoding;
	/**
	 * Set by readHeaders whenever a header set names a known charset, and never cleared, so it
	 * keeps applying to later entities. It takes priority over encoding when headers are decoded.
	 */
	private EncodingHelper charsetEncoding;
	private boolean disposed;
	private MimeStreamReader reader;
	/**
	 * True only from the start of parse() until the root entity has chosen its boundary.
	 */
	private boolean captureBoundary;
	/**
	 * The root entity's boundary, which lets nested loops recognise the outermost closing
	 * delimiter.
	 */
	private byte[] capturedBoundary;
	/**
	 * Transfer-encoding names; encodingCode turns an index in this table into a filter code.
	 */
	private static final ValueMapper encodingTable = new ValueMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	/**
	 * Rejects a null stream with ArgumentNullException and an unreadable one with
	 * NotSupportedException. A stream already positioned at its end is rewound to offset 0, so a
	 * stream that was just written can be parsed without seeking first.
	 */
	public MimeParser(Stream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!input.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (input.getPosition() == input.getLength())
		{
			input.seek(0, 0);
		}

		reader = new MimeStreamReader(input);
	}

	/**
	 * A null enc leaves encoding unset, so only a charset found in the headers can decode them.
	 */
	public MimeParser(Stream input, EncodingHelper enc)
	{
		this(input);
		if (enc != null)
		{
			setEncoding(enc);
		}
	}

	final MimeStreamReader getReader()
	{
		return reader;
	}

	final void setEncoding(EncodingHelper value)
	{
		encoding = value;
	}

	/**
	 * Also counts as done once release has nulled the reader.
	 */
	private boolean isDone()
	{
		if (reader != null &&reader.isEof() == false)
		{
			return false;
		}

		return true;
	}

	/**
	 * Releases the reader and suppresses finalisation; a later parse() throws
	 * ObjectDisposedException.
	 */
	@Override
	public final void dispose()
	{
		release(true);
		DisposeHelper.suppressFinalize(this);
	}

	public final HeaderBackedPart parse()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
		}

		captureBoundary = true;
		return (HeaderBackedPart)parseEntity((byte[])null);
	}

	/**
	 * Reads fields until end of input or until readField returns null. If no field was read, the
	 * position is restored so the bytes tried as headers are read again as body.
	 */
	final HeaderCollection readHeaders()
	{
		List<HeaderField> headers = new List<HeaderField>();
		HeaderField field;
		int startPos = reader.getPosition();
		while ((!reader.isEof()) && ((field = reader.readField()) != null))
		{
			headers.addItem(field);
		}

		// Reset to starting position if no headers found
		if (headers.size() == 0)
		{
			reader.setPosition(startPos);
		}

		HeaderCollection result = new HeaderCollection();

		HeaderField h;
		// The Content-Type field is decoded with DefaultEncoding, and its charset, if known,
		// becomes charsetEncoding before any header is added.
		if ((h = headers.find(new ContentHeaderPredicate(this))) != null)
		{
			String value = DefaultEncoding.getString(h.getData());
			ContentType contentType = new ContentType(value);

			EncodingHelper[] charsetEncodingOut = new EncodingHelper[1];
			boolean charsetEncodingOut_IsUsed = false;
			charsetEncodingOut_IsUsed = CharsetLookup.tryGetEncoding(contentType.getCharSet(), charsetEncodingOut);
			EncodingHelper charsetEncoding = charsetEncodingOut[0];
			if (charsetEncodingOut_IsUsed)
			{
				this.charsetEncoding = charsetEncoding;
			}
		}

		for (HeaderField f : headers)
		{
			// A header that raises FormatException is left out of the result, while the remaining
			// headers are still added.
			try
			{
				EncodingHelper enc = charsetEncoding != null ? charsetEncoding : encoding;

				// Add header to collection
				result.addHeader(f, enc);
			}
			catch (FormatException ex)
			{
			}
		}

		return result;
	}

	/**
	 * Returns null when input is exhausted, when the closing delimiter follows the boundary, or
	 * for an empty child. Otherwise it returns a MultipartEntity for a nested multipart child, a
	 * HeaderBackedPart for the top level, or a MimePart for a leaf child.
	 */
	final MimeEntity parseEntity(byte[] boundary)
	{
		if (isDone())
		{
			return null;
		}

		MimePart part = null;

		// Read boundary when this is a multipart.
		if (boundary != null)
		{
			reader.skipBoundary(boundary);

			if (reader.isFinished())
			{
				return null;
			}
		}

		// Read headers.
		HeaderCollection headers = readHeaders();

		ContentType contentType = TypeCast.safeCast(headers.getFirstValue(HeaderNames.nameAt(8)), ContentType.class);
		byte[] nextBoundary = null;
		// If the entity declares its own boundary and its media type passes the prefix test, that
		// boundary delimits its children. Otherwise the parent's boundary still ends this entity's
		// body.
		if (contentType != null && !StringUtils.isNullOrEmpty(contentType.getBoundary()) && (StringUtils.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5)))
		{
			nextBoundary = DefaultEncoding.getBytes(contentType.getBoundary());
		}
		else
		{
			nextBoundary = boundary;
		}

		// Only the first entity parsed, the root, records its boundary.
		if (captureBoundary)
		{
			capturedBoundary = nextBoundary;
			captureBoundary = false;
		}

		// For this one media type at top level with no boundary anywhere, the reader's epilogue
		// scan supplies the delimiter.
		if (contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && boundary == null && nextBoundary == null)
		{
			nextBoundary = reader.readEpilogue();
		}

		// For a multipart entity this reads the preamble up to the first child delimiter.
		Stream rawBody = reader.readUntilBoundary(nextBoundary);

		// Decode part content.
		Stream body = decodeTransferEncoding(rawBody, headers);

		// Multipart sub-part.
		boolean isMultipart = contentType != null && StringUtils.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5);
		boolean isValidMultipart = (contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && StringUtils.isNullOrEmpty(contentType.getBoundary())) == false;

		boolean isNestedEntity = contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && (boundary == null && nextBoundary != null &&nextBoundary.length > 0);

		// Each child is parsed with this entity's boundary. When the reader reports finished, the
		// loop ends if the boundary is the root's; otherwise checkBoundary decides whether more
		// parts follow by clearing or keeping the finished flag.
		if ((isMultipart && isValidMultipart) || isNestedEntity)
		{
			List<MimeEntity> entities = new List<MimeEntity>();
			while ((!isDone()) && (!reader.isFinished()))
			{
				MimeEntity entity = parseEntity(nextBoundary);

				if (entity != null)
				{
					if (entity.getContentType() != null)
					{
						entity.getContentType().getBoundary();
					}
				}

				if (entity != null)
				{
					entities.addItem(entity);
				}
				if (reader.isFinished())
				{
					if ((nextBoundary != null && capturedBoundary != null) && ByteUtils.regionMatchesBytes(nextBoundary, 0, capturedBoundary))
					{
						break;
					}

					reader.setFinished(!reader.checkBoundary(nextBoundary));
				}
			}

			// Clears the flag so the parent's own loop is not stopped by this child's closing
			// delimiter.
			reader.setFinished(false);

			// Nested multiparts become MultipartEntity. The root becomes a HeaderBackedPart that
			// keeps a non-empty preamble as its stream.
			if (boundary != null)
			{
				return new MultipartEntity(headers, entities);
			}

			// Top-level entity with nested parts
			HeaderBackedPart root = new HeaderBackedPart(headers, entities);
			if (body != null && body.getLength() > 0)
			{
				root.setStream(body);
			}

			return root;
		}

		// At top level a non-multipart body is first scanned for embedded sections. If any are
		// found, a header is set and those sections become the root's parts.
		if (boundary == null)
		{
			List<MimePart> parts = null;

			if (((parts = parseBodyParts(body, headers)) != null) && (parts.size() != 0))
			{
				headers.set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				part = new HeaderBackedPart(headers, parts);

				return part;
			}

			part = new HeaderBackedPart(headers);
		}
		else
		{
			// A child with neither headers nor body yields no part, so null is returned for it.
			if (headers.size() > 0 || (body != null && body.getLength() > 0))
			{
				part = new MimePart(headers);
			}
		}

		// A non-empty decoded body is attached to the part.
		if (part != null && body != null && body.getLength() > 0)
		{
			part.setBody(body);
		}
		else if (part != null && boundary != null && contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && part.getHeaders().contains(HeaderNames.nameAt(7)) == false)
		{
	   		return null;
		}

		return part;
	}

	
	
	// Do Cleanup
	protected void release(boolean disposing)
	{
		if (disposed == false)
		{
			if (disposing)
			{
				reader.dispose();
			}
			reader = null;
		}
		disposed = true;
	}

	/**
	 * Looks up the filter for the header's encoding; with no filter the source is returned
	 * unchanged. Otherwise the source is decoded into a rewound MemoryStream and disposed. A
	 * TransformException is rethrown except for code 5, where the partial output is kept. A null
	 * source is returned as null.
	 */
	private static Stream decodeTransferEncoding(Stream source, HeaderCollection headers)
	{
		String transferEncoding = headers.get_Item(HeaderNames.nameAt(7));
		int code = encodingCode(transferEncoding);

		StreamTransform filter = null;

		if ((filter = FilterFactory.createFilter(code)) != null)
		{
			if (source != null)
			{
				MemoryStream output = new MemoryStream();
				Stream input = source;

				try
				{
		 			filter.transform(input, output);
		        }
				catch (TransformException ex)
		        {
		            if (code != 5) throw ex;
		        }
				finally
		        {
			        	if (input != null) input.dispose();
		        }
				
				output.seek((long)0, 0);
				return output;
			}
		}
		else
		{
	        return source;
	    }

		return source;
	}

	/**
	 * Appends the platform line separator before encoding with the line encoding.
	 */
	private static void writeLine(Stream stream, String line)
	{
		byte[] buffer = EncodingHelper.getLineEncoding().getBytes(StringUtils.concat(new String[] {line, Charsets.lineSeparator()}));
		stream.write(buffer, 0, buffer.length);
	}

	/**
	 * Copies lines while they pass isValidAsciiHeader. Lines before the first marker line go to
	 * the preamble. Each marker line opens either a bef stream or a section stream, depending on
	 * the text that follows the marker, and the marker line is copied into the new stream. A line
	 * passing the end test right after a line of "`" closes the open stream.
	 */
	static Dictionary<String, Object> splitParts(Stream mimeStream)
	{
		char[] chs = new char[] { };
		List<Stream> mimeStreams = new List<Stream>();

		Stream currentStream = null;
		List<Stream> mimePreamble = new List<Stream>();
		Stream preamble = new MemoryStream();
		List<Stream> befStreams = new List<Stream>();
		Stream befStream = null;

		String previousLine = StringUtils.EMPTY;
		String line;

		StreamReader reader = new StreamReader(mimeStream);

		while (!reader.getEndOfStream() && MimeEntity.isValidAsciiHeader(line = reader.readLine(), true))
		{
			if (line != null)
			{
				if (Formatter.isPrefix(line, StringDecoder.decode(new byte[]{}), 66))
	        	{
					if (preamble != null && preamble.getLength() > 0)
		            {
		                mimePreamble.addItem(preamble);
		            }

		            // The preamble is stored only when the first marker arrives and is then
		            // dropped, so at most one preamble is kept.
		            preamble = null;

					String msgType = StringUtils.substring(line, StringDecoder.decode(new byte[]{}).length());
					if (StringUtils.hasPrefix(msgType, StringDecoder.decode(new byte[]{})))
	        		{
						currentStream = null;
						befStream = new MemoryStream();
	        		}
					else
	        		{
						befStream = null;
						currentStream = new MemoryStream();
	        		}

	        	}

				if (preamble != null)
	            {
	                writeLine(preamble, line);
	            }

	        	else if (currentStream != null)
	            {
					writeLine(currentStream, line);
	            }

	        	else if (befStream != null)
	            {
					writeLine(befStream, line);
	            }

	        	if (StringUtils.matches(StringUtils.trimChars(line, chs), StringDecoder.decode(new byte[]{}), (short)5) && StringUtils.areEqual(StringUtils.trimChars(previousLine, chs), "`"))
	            {
	                if (currentStream != null)
	                {
						mimeStreams.addItem(currentStream);
	                    currentStream = null;
	                }

					if (befStream != null)
	                {
						befStreams.addItem(befStream);
	                    befStream = null;
	                }
	            }
		
				previousLine = line;
			}
		}

		Dictionary<String, Object> partsDic = new Dictionary<String, Object>();

		// No closed section means an empty dictionary, even if a preamble was collected.
		if (mimeStreams.size() <= 0 && befStreams.size() <= 0)
		{
			return partsDic;
		}

		if (mimePreamble.size() > 0)
		{
			mimePreamble.get_Item(0).seek((long)0, 0);
			partsDic.addItem(StringDecoder.decode(new byte[]{}), mimePreamble.get_Item(0));
		}

		// Only the first bef stream is decoded and added.
		if (befStreams.size() > 0)
		{
			befStreams.get_Item(0).seek((long)0, 0);
			LineDecoder decoder = new LineDecoder();

			MemoryStream target = new MemoryStream();
			decoder.decode(befStreams.get_Item(0), target);
			befStreams.get_Item(0).close();
			target.seek((long)0, 0);

			partsDic.addItem(StringDecoder.decode(new byte[]{}), target);
		}

		for (Stream s : mimeStreams)
		{
			s.seek((long)0, 0);
			LineDecoder decoder = new LineDecoder();	
			MemoryStream target = new MemoryStream();
			decoder.decode(s, target);
			s.dispose();
			
			target.seek((long)0, 0);
			
			// Sections are keyed by the decoder's trailer text, with duplicates numbered. For
			// example, two sections with trailer text "a.txt" become "a.txt" and "a.txt(1)".
			String key = decoder.getTrailerText();
			int i = 0;
			while (partsDic.containsKey(key))
			{
				i++;
				key = StringUtils.concat(new String[] {decoder.getTrailerText(), "(", IntFormatter.toText(i), ")"});
			}

			partsDic.addItem(key, target);
		}

		return partsDic;
	}

	/**
	 * Returns null for a null body, for a body whose headers carry a transfer encoding, and when
	 * splitParts finds nothing. Named sections become parts, and the preamble and bef entries are
	 * held back and appended after them, preamble first.
	 */
	static List<MimePart> parseBodyParts(Stream body, HeaderCollection headers)
	{
		if (body == null)
		{
			return null;
		}

		String checkTransferEncoding = null;
		if (headers != null)
		{
			checkTransferEncoding = headers.get_Item(HeaderNames.nameAt(7));
		}

		if (checkTransferEncoding != null)
		{
			return null;
		}

		Dictionary<String, Object> documentParts = splitParts(body);
		Iterable dictionary = documentParts;

		if (documentParts.size() == 0)
		{
			return null;
		}

		Stream befStream = null;
		Stream preambleStream = null;

		List<MimePart> bodyParts = new List<MimePart>();
		for (KeyValuePair de : (Iterable<KeyValuePair>)dictionary)
	    {
	        if (StringUtils.areEqual((String)de.getKey(), StringDecoder.decode(new byte[]{})))
	        {
	            preambleStream = (Stream)de.getValue();
	            continue;
	        }

	        if (StringUtils.areEqual((String)de.getKey(), StringDecoder.decode(new byte[]{})))
	        {
	            befStream = (Stream)de.getValue();
	            continue;
	        }

	        MimePart part = new MimePart();
	        part.setContent((Stream)de.getValue(), (String)de.getKey(), StringDecoder.decode(new byte[]{}));
	        bodyParts.addItem(part);
	    }

	    if (preambleStream != null && preambleStream.getLength() > 0)
	    {
	        MimePart preamblePart = new MimePart();

	        // The preamble's content parameters depend on whether a non-empty bef stream exists.
	        if (befStream != null && befStream.getLength() > 0)
	        {
	            preamblePart.setContent(preambleStream, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	        }
	        else
	        {
	        	preamblePart.setContent(preambleStream, "", StringDecoder.decode(new byte[]{}));
	        }

	        bodyParts.addItem(preamblePart);        
	    }

	    if (befStream != null && befStream.getLength() > 0)
	    {
	    	MimePart befPart = new MimePart();
	        befPart.setContent(befStream, "", StringDecoder.decode(new byte[]{}));
	        bodyParts.addItem(befPart);        
	    }

	    return bodyParts;
	}

	/**
	 * Null or unlisted names give -1, which means no filter. Table entries 6, 7 and 8 share code
	 * 5, the code whose transform errors decodeTransferEncoding tolerates.
	 */
	private static int encodingCode(String encoding)
	{
		if (encoding == null)
		{
			return -1;
		}

		switch (encodingTable.indexOf(StringUtils.toLower(StringUtils.trim(encoding))))
		{
			case 0:
				return 1;
	
			case 1:
				return 4;
	
			case 2:
				return 6;
	
			case 3:
				return 3;
	
			case 4:
				return 0;
	
			case 5:
				return 2;
	
			case 7:
			case 8:
			case 6:
				return 5;
	
			default:
				return -1;
		}
	}




}

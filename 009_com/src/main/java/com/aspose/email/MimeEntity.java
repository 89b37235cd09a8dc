/*
 * Holds one MIME part: the headers come from MimeEntityBase and the body bytes sit in
 * contentStream, with a separate decodedStream slot. setContent and setContentStream store a body
 * and then choose a transfer-encoding code for the header. writeTo reads that code back through
 * getEncodingCode, wraps the writer's stream in the matching encoder and copies the body through
 * it. The setters close any stream they replace, so the entity owns the streams given to it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.q;

class MimeEntity extends MimeEntityBase implements q
{

	/**
	 * Raw body bytes, read lazily through getContentStream; dispose closes them, and so does
	 * setContentStream when it replaces them.
	 */
	protected e contentStream;
	protected e decodedStream;

	MimeEntity()
	{
	}

	MimeEntity(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * Never returns null: an empty in-memory stream is created on first access and kept for later
	 * calls.
	 */
	final e getContentStream()
	{
		if (contentStream == null)
		{
			contentStream = new d(new byte[0]);
		}
		return contentStream;
	}

	final e getDecodedStream()
	{
		return decodedStream;
	}

	final ContentDisposition getContentDisposition()
	{
		return b.a(headers.getTypedHeader(HeaderNames.getName(4)), ContentDisposition.class);
	}
	final void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeTypedHeader(HeaderNames.getName(4));
		}
		else
		{
			headers.setTypedHeader(HeaderNames.getName(4), value);
		}
	}

	/**
	 * Checks the header value against five candidates in a fixed order (codes 4, 1, 0, 3, 2) and
	 * returns the first match; a missing header or an unmatched value yields -1.
	 */
	final int getEncodingCode()
	{
		if (getHeaders().contains(HeaderNames.getName(7)))
		{
			if (r.h(getHeaders().get_Item(HeaderNames.getName(7)), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return 4;
			}
			else if (r.h(getHeaders().get_Item(HeaderNames.getName(7)), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return 1;
			}
			else if (r.h(getHeaders().get_Item(HeaderNames.getName(7)), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return 0;
			}
			else if (r.h(getHeaders().get_Item(HeaderNames.getName(7)), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return 3;
			}
			else if (r.h(getHeaders().get_Item(HeaderNames.getName(7)), StringDecoder.decode(new byte[] {}), (short) 5))
			{
				return 2;
			}
		}
		return -1;
	}

	/**
	 * Inverse of getEncodingCode: -1 removes the header, 0 to 4 write a value, and any other code
	 * throws K naming the TransferEncoding value.
	 */
	final void setEncodingCode(int value)
	{
		switch (value)
		{
			case -1:
				getHeaders().remove(HeaderNames.getName(7));
				break;
			case 2:
				getHeaders().set_Item(HeaderNames.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 3:
				getHeaders().set_Item(HeaderNames.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 0:
				getHeaders().set_Item(HeaderNames.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 1:
				getHeaders().set_Item(HeaderNames.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 4:
				getHeaders().set_Item(HeaderNames.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			default:
				throw new K(r.a("The MIME transfer encoding '{0}' is not supported.", new Object[] { k.toString(TransferEncoding.class, value) }));
		}
	}

	@Override
	public final void dispose()
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
	}

	/**
	 * Only codes 0, 1 and 2 get a wrapper, and only Base64Stream receives the boundary; other
	 * codes return the writer stream unchanged.
	 */
	private e wrapDecoder(e stream, byte[] boundary)
	{
		e decoder = stream;
		switch (getEncodingCode())
		{
			case 0:
				decoder = new Base64Stream(decoder, boundary);
				break;
			case 1:
				decoder = new QuotedPrintableStream(decoder);
				break;
			case 2:
				decoder = new SevenBitWriter(decoder);
				break;
		}
		return decoder;
	}

	/**
	 * A previous write leaves the stream at its end, so it must seek back; a stream that cannot
	 * seek cannot be replayed, and F is thrown.
	 */
	final void rewind()
	{
		if (contentStream != null)
		{
			if (contentStream.canSeek())
			{
				contentStream.seek(0, 0);
			}
			else
			{
				throw new F("One of the streams has already been used and can't be reset to the origin.");
			}
		}
	}

	final void setDecodedStream(e stream)
	{
		if (decodedStream != null)
		{
			decodedStream.close();
			decodedStream = null;
		}
		decodedStream = stream;

	}

	/**
	 * With no header (-1), a media type that passes the r.h test gives code 3 and anything else
	 * gives code 1. A code of 2 is raised to 1 when isSevenBitStream rejects the stream; other
	 * codes are kept.
	 */
	final void setContentStream(e stream)
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
		contentStream = stream;
		switch (getEncodingCode())
		{
			case -1:
				if (getContentType() != null && !r.a(getContentType().getMediaType()))
				{
					if (r.h(getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
					{
						setEncodingCode(3);
						break;
					}
				}
				setEncodingCode(1);
				break;
			case 2:
				if (!SevenBitWriter.isSevenBitStream(stream))
				{
					setEncodingCode(1);
				}
				break;

		}
	}

	/**
	 * The stream is stored last, so the encoding choice sees the new content type.
	 */
	final void setContent(e stream, String fileName, String contentType)
	{
		if (!r.a(contentType))
		{
			setContentType(new ContentType(contentType));
		}
		if (!r.a(fileName))
		{
			getContentType().setName(fileName);
		}
		setContentStream(stream);
	}

	final void setContentWithType(e stream, ContentType type)
	{
		// The type is cloned, so later edits to the caller's ContentType do not reach this entity.
		setContentType(type == null ? null : type.deepClone());
		setContentStream(stream);
	}

	/**
	 * The copy gets fresh headers and an in-memory copy of the body; decodedStream is not carried
	 * over.
	 */
	final MimeEntity copy()
	{
		MimeEntity copiedEntity = new MimeEntity();
		if (headers != null)
		{
			copiedEntity.headers = new HeaderCollection();
			copiedEntity.headers.add(this.headers);
		}
		copiedEntity.contentStream = StreamCopier.copyToMemory(this.contentStream);
		return copiedEntity;
	}

	@Override
	void writeTo(MessageWriter writer, boolean forceUTF8, boolean isTopMost, ProgressEventHandlerInfo progressArgs, ConversionProgressEventHandler progress)
	{
		if (getContentStream() != null)
		{
			rewind();
			if (!forceUTF8)
			{
				writer.setHeaders(getHeaders());
			}
			// The encoder writes into the writer's stream, and disposing it in finally runs even
			// if the copy throws.
			e temp = wrapDecoder(writer.getStream(), writer.getBytes());
			try
			{
				StreamCopier.copyStreamBuffered(getContentStream(), temp, 3950784);
			}
			finally
			{
				if (temp != null)
					temp.dispose();
			}
			// Each written part adds one to the saved part count before the handler fires.
			if (progressArgs != null && progress != null)
			{
				progressArgs.setEventType(1);
				progressArgs.setSavedMimePartCount(progressArgs.getSavedMimePartCount() + 1);
				progress.invoke(progressArgs);
			}
			if (writer.getLogger() != null)
			{
				// Read leaf entry content and push it to log stream
				byte[] tempBytes = new byte[(int) getContentStream().getLength()];
				int len = getContentStream().read(tempBytes, 0, (int) getContentStream().getLength());
				String content = l.r().a(tempBytes, 0, len);

				writer.getLogger().write(content);
			}
		}
	}
}

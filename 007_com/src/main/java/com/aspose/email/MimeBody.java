/*
 * Holds the body of one MIME entity as a stream that is created when first needed, and keeps the
 * header named by NameTable.getName(7) in step with it as a small integer code. setContent
 * replaces the stream. When that header is absent, or holds code 2 for content that isn't
 * seven-bit, setContent picks a new code from the content type, so the content type must be set
 * before the stream, as setContentNamed and setContentWithType do. writeTo rewinds the stream,
 * writes the headers and copies the bytes through a wrapper that decodeStream chooses from the
 * same code.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeBody extends MimeEntity implements IDisposable
{
	/**
	 * Null until first read or set; getContent fills it with an empty memory stream, and dispose
	 * closes it and sets it back to null.
	 */
	protected Stream content;

	MimeBody()
	{
	}

	MimeBody(HeaderCollection headers)
	{
		super(headers);
	}

	final Stream getContent()
	{
		// Never returns null: a missing stream is replaced by an empty memory stream, which later
		// calls keep using.
		if (this.content == null)
		{
			this.content = new MemoryStream(new byte[] {  });
		}
		return this.content;
	}

	final ContentDisposition getContentDisposition()
	{
		// Returns null when the first value under that name is missing or isn't a
		// ContentDisposition, since the cast goes through safeCast.
		return (ContentDisposition)ResponseCodeFormatter.safeCast(headers.getFirstObject(NameTable.getName(4)), ContentDisposition.class);
	}

	final void setContentDisposition(ContentDisposition value)
	{
		// A null value removes the header instead of storing null.
		if (value == null)
		{
			getHeaders().removeKey(NameTable.getName(4));
		}
		else
		{
			headers.putValue(NameTable.getName(4), value);
		}
	}

	final int getTransferEncoding()
	{
		// Maps the header value to a code by comparing it with five fixed strings in turn, and the
		// first match wins; an absent header or a value matching none of them yields -1.
		if (getHeaders().contains(NameTable.getName(7)))
		{
			if (StringHelper.equals(getHeaders().get_Item(NameTable.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 4;
			}
			else if (StringHelper.equals(getHeaders().get_Item(NameTable.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 1;
			}
			else if (StringHelper.equals(getHeaders().get_Item(NameTable.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 0;
			}
			else if (StringHelper.equals(getHeaders().get_Item(NameTable.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 3;
			}
			else if (StringHelper.equals(getHeaders().get_Item(NameTable.getName(7)), StringDecoder.decode(new byte[] {}), (short)5))
			{
				return 2;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}

	final void setTransferEncoding(int value)
	{
		// Inverse of getTransferEncoding: each of the five codes writes its fixed string, -1
		// removes the header, and any other value throws NotSupportedException and leaves the
		// header as it was.
		switch (value)
		{
			case 4: 
				getHeaders().set_Item(NameTable.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 1: 
				getHeaders().set_Item(NameTable.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 0: 
				getHeaders().set_Item(NameTable.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 3: 
				getHeaders().set_Item(NameTable.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case 2: 
				getHeaders().set_Item(NameTable.getName(7), StringDecoder.decode(new byte[] {}));
				break;
			case -1: 
				getHeaders().remove(NameTable.getName(7));
				break;
			default: 
				throw new NotSupportedException(StringHelper.format("The MIME transfer encoding '{0}' is not supported.",
						new Object[] { EnumExtensions.toString(TransferEncoding.class, value) }));
		}
	}

	/** 
	 Disposes the object.
	*/
	@Override
	public final void dispose()
	{
		// A second call does nothing because content is already null; a later getContent hands out
		// a fresh empty stream.
		if (content != null)
		{
			content.close();
			content = null;
		}
	}

	/** 
	 Wraps the given stream according to the current transfer encoding.

	 @return The wrapped Stream, or the given one if no wrapping applies.
	*/
	private Stream decodeStream(Stream stream, byte[] partialContent)
	{
		Stream stream1 = stream;
		// Codes 2, 1 and 0 wrap the stream in a seven-bit, quoted-printable or Base64 stream, and
		// partialContent goes only to the Base64 one; every other code, -1 included, returns the
		// stream unwrapped.
		switch (getTransferEncoding())
		{
			case 2: 
				stream1 = new SevenBitStream(stream1);
				break;
			case 1: 
				stream1 = new QuotedPrintableDecodeStream(stream1);
				break;
			case 0: 
				stream1 = new Base64DecodeStream(stream1, partialContent);
				break;
		}
		return stream1;
	}

	/** 
	 Rewinds the stream to the beginning.
	*/
	final void rewind()
	{
		if (content != null)
		{
			// A null content is left alone; a stream that can't seek throws rather than being
			// written from its current position.
			if (content.canSeek())
			{
				content.seek(0L, 0);
			}
			else
			{
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}
		}
	}

	/** 
	 Discards the existing low-level Stream, if there is one,
	 and replaces the low-level Stream provided.

	 @param value The new Stream that will be used (may be null)
	*/
	final void setContent(Stream value)
	{
		if (content != null)
		{
			// The old stream is closed even when value is null.
			content.close();
			content = null;
		}
		content = value;
		// With no encoding header, a content type whose media type matches the fixed string gets
		// code 3 and anything else gets code 1; code 2 drops to 1 when
		// SevenBitStream.isSevenBitStream rejects the new stream, and other codes stay.
		switch (getTransferEncoding())
		{
			case -1: 
				if ((getContentType() != null) && (!StringHelper.isNullOrEmpty(getContentType().getMediaType())) && StringHelper.equals(getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short)5))
				{
					setTransferEncoding(3);
				}
				else
				{
					setTransferEncoding(1);
				}
				break;
			case 2: 
				if (!SevenBitStream.isSevenBitStream(value))
				{
					setTransferEncoding(1);
				}
				break;
		}
	}

	/** 
	 This takes a new stream and sets the content and the content type.

	 @param value The new Stream that will be used (may be null)
	 @param name The file name to set in the Content-Type header (may be null).
	 @param mediaType The media type to set in the Content-Type header (may be null).
	*/
	final void setContentNamed(Stream value, String name, String mediaType)
	{
		// The content type is updated first so that setContent sees it when it chooses the
		// encoding header.
		if (!StringHelper.isNullOrEmpty(mediaType))
		{
			setContentType(new ContentType(mediaType));
		}
		if (!StringHelper.isNullOrEmpty(name))
		{
			// The name goes on whatever content type is current after the optional media-type
			// step.
			getContentType().setName(name);
		}
		setContent(value);
	}

	final void setContentWithType(Stream value, ContentType contentType)
	{
		// Stores the result of contentType.copy() rather than the argument, then sets the stream
		// so that the encoding choice sees the new type.
		setContentType(contentType == null ? null : contentType.copy());
		setContent(value);
	}

	MimeBody deepClone()
	{
		// Always builds a plain MimeBody; headers go into a fresh collection and content into a
		// new memory stream made by StreamCopier.copyToMemory.
		MimeBody e = new MimeBody();
		if (headers != null)
		{
			e.headers = new HeaderCollection();
			e.headers.add(headers);
		}
		e.content = StreamCopier.copyToMemory(content);
		return e;
	}

	@Override
	void writeTo(MailWriter writer, boolean includeBcc)
	{
		if (getContent() != null)
		{
			// Rewinding first makes repeated writes start from byte 0, and it throws for a stream
			// that can't seek.
			rewind();
			if (!includeBcc)
			{
				writer.writeHeaders(getHeaders());
			}
			Stream decodedStream = decodeStream(writer.getStream(), writer.getPartialContent());
			try
			{
				StreamCopier.copy(getContent(), decodedStream, 3950784);
			}
			finally
			{
				if (decodedStream != null)
				{
					// The wrapper is disposed even when the copy throws.
					decodedStream.dispose();
				}
			}
			if (writer.getTextWriter() != null)
			{
				// When a text writer is attached, the content is also read into one array sized
				// from its length and written as text in the default encoding.
				byte[] readBuffer = new byte[(int)getContent().getLength()];
				int count = getContent().read(readBuffer, 0, (int)getContent().getLength());
				String buffer = TextEncoding.getDefault().getString(readBuffer, 0, count);
				writer.getTextWriter().write(buffer);
			}
		}
	}
}

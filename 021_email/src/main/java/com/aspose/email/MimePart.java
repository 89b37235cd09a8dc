/*
 * Holds one MIME entity's headers and body stream, and serializes the body through an encoding
 * stream chosen from the Content-Transfer-Encoding header. getTransferEncoding turns that header
 * into the code wrapWithEncoder uses, and setTransferEncoding writes the header. The part owns its
 * body stream: replacing it or disposing the part closes it. writeTo rewinds the stream, so it
 * must be seekable before serialization.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimePart extends MimeEntity implements IDisposable
{
	/**
	 * Contains body contents stream which may be encoded and
	 * non-decoded.
	 */
	protected Stream bodyStream;

	MimePart()
	{ }

	MimePart(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * Never returns null: a missing body is replaced by an empty memory stream that is cached in
	 * the field, so later calls return the same stream.
	 */
	Stream getBodyStream()
	{
		Stream p = this.bodyStream;
		if (p == null)
		{
			MemoryStream p1 = new MemoryStream(new byte[0]);
			this.bodyStream = p1;
			p = p1;
		}
		return p;
	}

	ContentDisposition getContentDisposition()
	{
		return (ContentDisposition) Operators.castAs(headers.getFirstValue(HeaderNames.get(4)), ContentDisposition.class);
	}

	/**
	 * Null removes every Content-Disposition header; any other value is passed to addEntry.
	 */
	void setContentDisposition(ContentDisposition value)
	{
		if (value == null)
		{
			getHeaders().removeAll(HeaderNames.get(4));
		}
		else
		{
			headers.addEntry(HeaderNames.get(4), value);
		}
	}

	/**
	 * Maps the header to a code: base64 gives 1, quoted-printable 0, an empty value 2, and any
	 * other text, such as binary, gives -1.
	 */
	int getTransferEncoding()
	{
		if (!getHeaders().containsKey(HeaderNames.get(7)))
			// Undefined value, used when none of encodings is matched; some of
			// the methods accepts this value as "no decoding".
			return -1;
		if (StringExtensions.areEqual(getHeaders().get_Item(HeaderNames.get(7)), "base64", (short)5))
		{
			return 1;
		}
		return (StringExtensions.areEqual(getHeaders().get_Item(HeaderNames.get(7)), "quoted-printable", (short)5)) ? 0 : ((StringExtensions.areEqual(
				getHeaders().get_Item(HeaderNames.get(7)), "", (short)5)) ? 2 : -1);
	}

	/**
	 * Codes 2 and 3 both write an empty header value, so after setTransferEncoding(3)
	 * getTransferEncoding returns 2; values outside 0 to 4 throw NotSupportedException.
	 */
	void setTransferEncoding(int value)
	{
		switch (value)
		{
			case 4: // Binary:
				getHeaders().set_Item(HeaderNames.get(7), "binary");
				break;
			case 0: // QuotedPrintable
				getHeaders().set_Item(HeaderNames.get(7), "quoted-printable");
				break;
			case 1: // Base64:
				getHeaders().set_Item(HeaderNames.get(7), "base64");
				break;
			case 2:
				getHeaders().set_Item(HeaderNames.get(7), "");
				break;
			case 3:
				getHeaders().set_Item(HeaderNames.get(7), "");
				break;
			default:
				throw new NotSupportedException(StringExtensions.format("The MIME transfer encoding '{0}' is not supported.",
						new Object[]{(int) value}));
		}
	}

	@Override
	public void dispose()
	{
		if (bodyStream != null)
			bodyStream.close();
	}

	/**
	 * Only codes 0, 1 and 2 wrap the stream; -1 and any other code return the argument itself.
	 */
	Stream wrapWithEncoder(Stream stream)
	{
		Stream encodedStream = stream;
		switch (getTransferEncoding())
		{
			case 0: // QuotedPrintable:
				encodedStream = new QuotedPrintableEncodingStream(stream, true);
				break;
			case 1: // Base64:
				encodedStream = new Base64EncodingStream(stream);
				break;
			case 2:
				encodedStream = new SevenBitStream(stream);
				break;
		}
		return encodedStream;
	}

	void rewind()
	{
		if (bodyStream != null)
		{
			if (!bodyStream.canSeek())
				throw new InvalidOperationException(
						"One of the streams has already been used and can\'t be reset to the origin.");
			bodyStream.seek(0L, 0);
		}
	}

	/**
	 * The previous stream is closed before the field takes the new one.
	 */
	void setBodyStream(Stream value)
	{
		if (this.bodyStream != null)
		{
			this.bodyStream.close();
			this.bodyStream = null;
		}
		this.bodyStream = value;

		// Each assignment marks the part as base64, overwriting any earlier
		// Content-Transfer-Encoding value.
		setTransferEncoding(1);
	}

	/**
	 * The content type is set before the name so the name lands on the new ContentType; null or
	 * empty arguments leave the existing values.
	 */
	void setBody(Stream stream, String attachmentName, String contentType)
	{
		if (!StringExtensions.isNullOrEmpty(contentType))
		{
			setContentType(new ContentType(contentType));
		}
		if (!StringExtensions.isNullOrEmpty(attachmentName))
			getContentType().setName(attachmentName);

		setBodyStream(stream);
	}

	void setBodyWithType(Stream stream, ContentType type)
	{
		setTransferEncoding(type.getPreferredTransferEncoding());
		setBodyStream(stream);
	}

	MimePart deepCopy()
	{
		MimePart mbe = new MimePart();

		if (headers != null)
		{
			mbe.headers = new HeaderCollection();
			mbe.headers.add(headers);
		}

		mbe.bodyStream = StreamCopier.copy(bodyStream);

		return mbe;
	}

	/**
	 * Reads the whole body into one buffer sized from the stream length, then writes the r bytes
	 * actually read through the encoder from wrapWithEncoder; when serializing the root, this
	 * part's headers are not passed to the request.
	 */
	@Override
	void writeTo(MimeWriteRequest request, boolean serializingRoot)
	{
		if (getBodyStream() != null)
		{
			rewind();

			byte[] buffer = new byte[(int)getBodyStream().getLength()];
			int r = getBodyStream().read(buffer, 0, (int)getBodyStream().getLength());

			if (!serializingRoot)
			{
				request.setHeaders(getHeaders());
			}

			Stream requestStream = wrapWithEncoder(request.openStream());

			try
			{
			    requestStream.write(buffer, 0, 0 + r);
			}
			finally
			{
			    if(requestStream != null)
			        requestStream.dispose();
			}

			if (request.getLogger() != null)
			{
				// The logger receives the unencoded body bytes as a raw-bytes string, not the
				// encoded output.
				String output = TextEncoding.getRawBytesEncoding().getString(buffer);
				request.getLogger().write(output);
			}
		}
	}
}

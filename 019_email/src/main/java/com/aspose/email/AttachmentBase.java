package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.core.GarbageCollector;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AttachmentBase implements IDisposable, Closeable
{
	boolean disposed;
	int cachedEncodingIndex = -1;

	private AttachmentContent contentData;

	protected AttachmentBase()
	{
		setContent(new AttachmentContent());
	}

	// -------------------------------------------------------------------------

	/// <summary>
	/// Creates a new attachment with the contents of the given streamand metadata.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	/// <param name="name">The name of the attachment; this may differ from the name of the file.</param>
	/// <param name="mediaType">The type of the content, in Internet media type format.</param>
	protected AttachmentBase(InputStream contentStream, String name, String mediaType)
	{
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given stream and metadata.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	/// <param name="name">The name of the attachment; this may differ from the name of the file.</param>
	/// <param name="mediaType">The type of the content, in Internet media type format.</param>
	protected AttachmentBase(Stream contentStream, String name, String mediaType)
	{
		this();
		getContent().setContentWithType(contentStream, name, mediaType);
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given file.
	/// </summary>
	/// <param name="fileName">The path to the file containing the attachment content.</param>
	protected AttachmentBase(String fileName)
	{
		this();
		loadFile(fileName, StringHelper.EMPTY);
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given file and with the given Internet media type.
	/// </summary>
	/// <param name="fileName">The path to the file containing the attachment content.</param>
	/// <param name="mediaType">The type of the content, in Internet media type format.</param>
	protected AttachmentBase(String fileName, String mediaType)
	{
		this();
		loadFile(fileName, mediaType);
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given file and content type.
	/// </summary>
	/// <param name="fileName">The path to the file containing the attachment content.</param>
	/// <param name="contentType">The content type.</param>
	protected AttachmentBase(String fileName, ContentType contentType)
	{
		this();
		loadContent(fileName, contentType);
	}

	// -------------------------------------------------------------------------

	/// <summary>
	/// Creates a new attachment with the contents of the given stream.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	protected AttachmentBase(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given stream.
	/// </summary>
	/// <param name="contentStream">The source stream.</param>
	AttachmentBase(Stream contentStream)
	{
		this();
		getContent().setContent(contentStream);
	}

	/// <summary>
	/// Creates a new attachment based on the contents of a stream.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	/// <param name="mediaType">The type of the content, in Internet media type format.</param>
	protected AttachmentBase(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}

	AttachmentBase(Stream contentStream, String mediaType)
	{
		this();
		getContent().setContentWithType(contentStream, null, mediaType);
	}

	// -------------------------------------------------------------------------

	/// <summary>
	/// Creates a new attachment with the contents of the given streamand metadata.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	/// <param name="contentType">The content type.</param>
	protected AttachmentBase(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/// <summary>
	/// Creates a new attachment with the contents of the given stream and metadata.
	/// </summary>
	/// <param name="contentStream">The content of the attachment.</param>
	/// <param name="contentType">The content type.</param>
	AttachmentBase(Stream contentStream, ContentType contentType)
	{
		this();
		getContent().setContentAndType(contentStream, contentType);
	}

	// -------------------------------------------------------------------------

	/// <summary>
	/// Gets the stream containing the contents of the attachment.
	/// </summary>
	public final InputStream getContentStream()
	{
		return Stream.toJava(getStream(), true);
	}

	Stream getStream()
	{
		if (disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		return getContent().getContent();
	}

	/// <summary>
	/// Sets the stream containing the contents of the attachment.
	/// </summary>
	public final void setContentStream(InputStream value)
	{
		replaceStream(Stream.fromJava(value));
	}

	void replaceStream(Stream stream)
	{
		if (disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}
		//Check NULL
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}
		getContent().setContent(stream);
		cachedEncodingIndex = -1;
	}

	/// <summary>
	/// Generates a content ID if not already supplied.
	/// </summary>
	/// <returns>A generated content ID.</returns>
	protected String generateContentId()
	{
		return Bytes.generate().toString();
	}

	/// <summary>
	/// Gets or sets the content ID of the attachment.
	/// </summary>
	public final String getContentId()
	{
		String s = getContent().getContentId();
		if (StringHelper.isNullOrEmpty(s))
		{
			// Generate Content-ID
			String s1 = generateContentId();
			setContentId(s1);
			return s1;
		}
		if (s.length() >= 2 && s.charAt(0) == 60 && s.charAt(s.length() - 1) == 62)
		{
			return StringHelper.substring(s, 1, s.length() - 2);
		}
		return s;
	}

	public final void setContentId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			getContent().setContentIdRaw((String)null);
		}
		else
		{
			String s = StringHelper.replace(StringHelper.replace(StringHelper.trim(value, new char[] { }), (char)60, (char)95), (char)62, (char)95);
			getContent().setContentIdRaw(StringHelper.concat(new String[] { "<", s, ">" }));
		}
	}

	/// <summary>
	/// Gets the headers of the attachment.
	/// </summary>
	public HeaderCollection getHeaders()
	{
		return getContent().getHeaders();
	}

	/// <summary>
	/// Gets the type of the attachment content.
	/// </summary>
	public final ContentType getContentType()
	{
		return getContent().getContentType();
	}

	/// <summary>
	/// Sets the type of the attachment content.
	/// </summary>
	public final void setContentType(ContentType value)
	{
		getContent().setContentType(value);
	}

	public final int getTransferEncoding()
	{
		return getContent().getTransferEncoding();
	}

	/// <summary>
	/// Sets the transfer encoding for the attachment.
	/// </summary>
	public final void setTransferEncoding(int value)
	{
		getContent().setTransferEncoding(value);
	}

	/// <summary>
	/// Gets or sets the content location string for the attachment.
	/// </summary>
	final StringWrapper getContentLocation()
	{
		StringWrapper[] parsed = new StringWrapper[] { null };
		boolean failed = !StringWrapper.tryCreate(getContent().getContentLocationText(), 0, parsed);
		StringWrapper result = parsed[0];

		if (failed)
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	final void setContentLocation(StringWrapper value)
	{
		if (value != null)
		{
			getContent().setContentLocationText(value.isAbsolute() ? value.getAbsoluteValue() : value.getOriginalValue());
		}
		else
		{
			getContent().setContentLocationText((String)null);
		}
	}

	final AttachmentContent getContent()
	{
		return contentData;
	}

	final void setContent(AttachmentContent value)
	{
		contentData = value;
	}

	final boolean isEmpty()
	{
		if ((getContentType() != null) && (getContentType().getMediaType() != null) && StringHelper.startsWith(getContentType().getMediaType(), StringDecoder.decode(new byte[] { }))
			&& ((getContent().getContent() == null) || (getContent().getContent().getLength() == 0)))
		{
			return true;
		}
		return explicitEmpty;
	}

	private boolean explicitEmpty;

	final void setExplicitEmpty(boolean value)
	{
		explicitEmpty = value;
	}


	void copyStreamContent(Stream st)
	{
		if (st == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (disposed)
		{
			throw new ObjectDisposedException(ObjectComparer.getType(this).getFullName());
		}

		//Reset stream position
		getContent().rewind();

		//Read the first 128 bytes to check for a leading header
		byte[] header = new byte[128];
		getContent().getContent().read(header, 0, 128);

		// Skip the header if one was found
		getContent().getContent().seek(TextCodec.isValidHeader(header) ? 128L : 0L, 0);
		StreamHelper.copyTo(getContent().getContent(), st);

		//Reset stream position
		getContent().getContent().seek(0L, 0);
	}

	/// <summary> Saves the content of the attachment to the specified output.</summary>
	public void save(OutputStream stream)
	{
		ActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void run(Stream stream)
			{
				AttachmentBase.this.writeTo(stream);
			}
		});
	}

	void writeTo(Stream st)
	{
		copyStreamContent(st);
		if (LicenseManager.isLicensed())
		{
			Metered.reportSingleUnit();
		}
	}

	/// <summary> Saves the content of the attachment to a file.</summary>
	public void save(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }));
		}
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			writeTo(stream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	// -------------------------------------------------------------------------

	private void loadContent(String fileName, ContentType contentType)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		//Check if the file name is empty
		if (StringHelper.equals(fileName, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { }), StringDecoder.decode(new byte[] { }));
		}

		//Depending on the media type, load the file as a message
		if ((contentType != null) && !StringHelper.isNullOrEmpty(contentType.getMediaType()) && StringHelper.equalsWithComparison(contentType.getMediaType(), StringDecoder.decode(new byte[] { }), (short)5))
		{
			MemoryStream memStream = new MemoryStream();
			MailMessage message = MailMessage.load(fileName);
			message.writeTo(memStream);
			getContent().setContentAndType(memStream, contentType);
		}
		else
		{
			FileStream filestream = new FileStream(fileName, 3, 1, 1);
			getContent().setContentAndType(filestream, contentType);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(filestream);
			}
			if (LicenseManager.isLicensed())
			{
				Metered.reportSingleUnit();
			}
		}
	}

	private void loadFile(String fileName, String comment)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		//Check if the file name is empty
		if (StringHelper.equals(fileName, StringHelper.EMPTY))
		{
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { }), StringDecoder.decode(new byte[] { }));
		}

		//Depending on the media type, load the file as a message
		if (!StringHelper.isNullOrEmpty(comment) && StringHelper.equalsWithComparison(comment, StringDecoder.decode(new byte[] { }), (short)5))
		{
			MemoryStream memStream = new MemoryStream();
			MailMessage message = MailMessage.load(fileName);
			message.writeTo(memStream);
			getContent().setContentWithType(memStream, null, comment);
		}
		else
		{
			FileStream filestream = new FileStream(fileName, 3, 1, 1);
			try
			{
				//Copy the file content into memory before the file is closed
				MemoryStream ms = new MemoryStream();
				StreamHelper.copyTo(filestream, ms);
				getContent().setContentWithType(ms, null, comment);
				if (LicenseManager.isLicensed())
				{
					Metered.reportStreamUsage(filestream);
				}
			}
			finally
			{
				if (filestream != null)
				{
					filestream.dispose();
				}
			}
		}
	}

	// -------------------------------------------------------------------------

	final void setFileContent(String fileName, ContentType contentType)
	{
		setEncodedContent(fileName, null, contentType, -1);
	}

	final void setTextContent(String bodyText, TextEncoding encoding, String mediaType)
	{
		if (StringHelper.isNullOrEmpty(mediaType))
		{
			mediaType = MediaTypeNames.Text.PLAIN;
		}
		setEncodedContent(bodyText, encoding, new ContentType(mediaType), -1);
	}

	void setEncodedContent(String bodyText, TextEncoding encoding, ContentType contentType, int transferEncoding)
	{
		if (bodyText == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		if (contentType == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}

		if (getContent().getContent() != null)
		{
			getContent().getContent().dispose();
		}

		if (encoding == null)
		{
			encoding = getEncodingFor(bodyText, contentType);
		}

		contentType.setCharSet(encoding.getCharsetName());
		byte[] decodedData = encoding.getBytes(bodyText);
		MemoryStream memstream = new MemoryStream(decodedData);
		getContent().setContentAndType(memstream, contentType);
		if (transferEncoding != -1)
		{
			getContent().setTransferEncoding(transferEncoding);
		}
		else
		{
			getContent().setTransferEncoding(MimeHeaderCodec.isMultiByteEncoding(encoding) ? 1 : 0);
		}
	}

	protected static Charset getEncodingFromContent(String contentString, ContentType contentType)
	{
		TextEncoding bodyEncoding = getEncodingFor(contentString, contentType);
		return CharsetResolver.getCharset(bodyEncoding);
	}

	static TextEncoding getEncodingFor(String content, ContentType contentType)
	{
		if (contentType != null && contentType.getCharSet() != null)
		{
			TextEncoding[] encodings = new TextEncoding[] { null };
			boolean notFound = !CodePage.tryGetEncoding(contentType.getCharSet(), encodings);
			TextEncoding result = encodings[0];

			if (notFound)
			{
				return TextEncoding.getDefault();
			}
			else
			{
				return result;
			}
		}
		if (MimeHeaderCodec.isSevenBitHeader(content, false))
		{
			return TextEncoding.getAscii();
		}
		else
		{
			return EncodingHelper.getEncodingByName(MimeHeaderCodec.defaultCharsetName);
		}
	}

	// -------------------------------------------------------------------------

	final void setRawContent(byte[] data)
	{
		if (getContent().getContent() != null)
		{
			getContent().getContent().dispose();
		}
		ContentType contentType = new ContentType(DefaultMediaTypes.BINARY);
		contentType.setName(StringDecoder.decode(new byte[] { }));

		getContent().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] { })));
		getContent().getContentDisposition().setFileName(StringDecoder.decode(new byte[] { }));
		MemoryStream memstream = new MemoryStream(data);
		getContent().setContentAndType(memstream, contentType);
		getContent().setTransferEncoding(1);
	}

	void resetContent()
	{
		getContent().rewind();
	}

	abstract MapiAttachment createMapiAttachment(int contentId, int majorVersion, int minorVersion, boolean isOutlook);

	/// <summary> Releases all resources used by the attachment.</summary>
	@Override
	public final void dispose()
	{
		dispose(true);
		GarbageCollector.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		dispose();
	}

	/// <param name="disposing">true if disposing</param>
	protected void dispose(boolean disposing)
	{
		if (disposing && !disposed)
		{
			disposed = true;
			getContent().dispose();
			setContent((AttachmentContent)null);
		}
	}
}

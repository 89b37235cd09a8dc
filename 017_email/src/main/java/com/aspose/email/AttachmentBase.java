package com.aspose.email;

import com.aspose.email.internal.io.AsyncWriter;
import com.aspose.email.internal.io.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.DateTimeValue;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Base for mail attachments. All content and header state lives in the wrapped MimePart, and the
 * accessors below delegate to it. After dispose, raw content access throws
 * ObjectDisposedException.
 */
public abstract class AttachmentBase implements IDisposable
{
	/**
	 * Set only by dispose(true). getRawStream, setStream, writeRawContent and writeContent check
	 * it before touching content.
	 */
	boolean disposed = false;

	MimePart part = new MimePart();

	int transferEncoding = -1;

	/**
	 * Initializes a new instance of the AttachmentBase class.
	*/

	AttachmentBase()
	{
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a MIME message part.
	 * @param part
	*/

	AttachmentBase(MimePart part)
	{
	    // A null part is rejected, so the field initialised above is only ever replaced by a real
	    // part.
	    if (part == null)
	    {
	        throw new ArgumentNullException("part");
	    }

	    this.part = part;
	}

	/**
	 * Initializes a new instance of the AttachmentBase class.
	 * @param contentStream
	 * @param contentName
	 * @param contentMediaType
	*/

	AttachmentBase(Stream contentStream, String contentName, String contentMediaType)
	{
	    part.setContentNamed(contentStream, contentName, contentMediaType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a file.
	 * @param fileName
	*/

	protected AttachmentBase(String fileName)
	{
	    // StringArrayUtil.EMPTY is a String, so this call binds to the media-type overload of
	    // setContentFromFile.
	    setContentFromFile(fileName, StringArrayUtil.EMPTY);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a file with specified content type.
	 * @param fileName
	 * @param mediaType
	*/

	protected AttachmentBase(String fileName, String mediaType)
	{
	    setContentFromFile(fileName, mediaType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a file with specified content type.
	 * @param fileName
	 * @param contentType
	*/

	protected AttachmentBase(String fileName, ContentType contentType)
	{
	    setContentFromFile(fileName, contentType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream.
	 * @param contentStream
	*/

	protected AttachmentBase(InputStream contentStream)
	{
	    this(Stream.fromJava(contentStream));
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream.
	 * @param contentStream
	*/

	AttachmentBase(Stream contentStream)
	{
	    part.setContent(contentStream);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream with specified content type.
	 * @param contentStream
	 * @param mediaType
	*/

	protected AttachmentBase(InputStream contentStream, String mediaType)
	{
	    this(Stream.fromJava(contentStream), mediaType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream with specified content type.
	 * @param contentStream
	 * @param contentMediaType
	*/

	AttachmentBase(Stream contentStream, String contentMediaType)
	{
	    part.setContentNamed(contentStream, null, contentMediaType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream with specified content type.
	 * @param contentStream
	 * @param contentType
	*/

	protected AttachmentBase(InputStream contentStream, ContentType contentType)
	{
	    this(Stream.fromJava(contentStream), contentType);
	}

	/**
	 * Initializes a new instance of the AttachmentBase class from a stream with specified content type.
	 * @param contentStream
	 * @param contentType
	*/

	AttachmentBase(Stream contentStream, ContentType contentType)
	{
	    part.setContentWithType(contentStream, contentType);
	}

	/**
	 * Returns the part's content as it stands. It is neither reset nor rewound here, so the
	 * position is wherever the last reader left it.
	 */
	Stream getRawStream()
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    return part.getContent();
	}

	/**
	 * Gets the content stream for this attachment.
	*/

	public InputStream getContentStream()
	{
	    return Stream.toJava(this.getRawStream());
	}

	void setStream(Stream value)
	{
	    // The disposed check comes first, so a disposed attachment throws ObjectDisposedException
	    // even when value is null.
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    if (value == null)
	    {
	        throw new ArgumentNullException("value", "The content stream of attachment can not be null.");
	    }

	    part.setContent(value);
	}

	/**
	 * Sets the content stream for this attachment.
	*/

	public void setContentStream(InputStream value)
	{
	    this.setStream(Stream.fromJava(value));
	}

	/**
	 * Gets the unique MIME part identifier of this Attachment instance.
	*/

	public String getContentId()
	{
	    // Calling this getter has a side effect. When no identifier is stored, a new GUID is
	    // generated and stored in bracketed form through setContentId.
	    String contentId = part.getStoredValue();

	    if (StringArrayUtil.isNullOrEmpty(contentId))
	    {
	        // no identifier yet: generate and store a new one
	        String str = Guid.newGuid().toString();
	        setContentId(str);
	        return str;
	    }

	    // need to do this to strip the stored value from the bracketing '<', '>' chars...
	    if (contentId.length() >= 2 && contentId.charAt(0) == '<' && contentId.charAt(contentId.length() - 1) == '>')
	    {
	        // Takes length-2 characters from index 1. For example, "<x1>" (4 characters) yields
	        // the 2 characters "x1".
	        contentId = StringArrayUtil.substring(contentId, 1,contentId.length() - 2);
	    }

	    return contentId;
	}

	/**
	 * Sets the unique MIME part identifier of this Attachment instance.
	*/

	public void setContentId(String value)
	{
	    // Null or empty clears the identifier. A value with no brackets is stored wrapped, so
	    // "abc" becomes "<abc>". A value that both starts with '<' and ends with '>' is stored
	    // unchanged. Any other use of '<' or '>' throws.
	    if (StringArrayUtil.isNullOrEmpty(value))
	    {
	        part.setStoredValue((String)null);
	    }
	    else
	    {
	        if (StringArrayUtil.indexOfAny(value, new char[]{'<', '>'}) == -1)
	        {
	            part.setStoredValue(StringArrayUtil.concatAll(new String[] {"<", value , ">"}));
	        }
	        else
	        {
	            if (StringArrayUtil.startsWith(value, "<") && StringArrayUtil.endsWith(value, ">"))
	            {
	                part.setStoredValue(value);
	            }
	            else
	            {
	                throw new ArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.", "value");
	            }
	        }
	    }
	}

	/**
	 * Gets the ContentType of this Attachment instance.
	*/

	public ContentType getContentType()
	{
	    return part.getContentType();
	}

	/**
	 * Sets the ContentType of this Attachment instance.
	*/

	public void setContentType(ContentType value)
	{
	    part.setContentType(value);
	}

	/**
	 * Gets the content transfer encoding for this Attachment instance.
	*/

	public int getTransferEncoding()
	{
	    return part.getTransferEncoding();
	}

	/**
	 * Sets the content transfer encoding for this Attachment instance.
	*/

	public void setTransferEncoding(int value)
	{
	    part.setTransferEncoding(value);
	}

	/// <summary>
	/// Parses the stored date value of the part; returns null when it cannot be parsed.
	/// </summary>
	DateTimeValue parseDate()
	{
	    // The single-element array serves as an out parameter. Its content is ignored unless
	    // tryParse reports success.
	    DateTimeValue[] parsed = {null};
	    boolean success = DateTimeValue.tryParse(part.getAltStoredValue(), 0, parsed);
	    DateTimeValue retVal = parsed[0];
	    if (success)
	    {
	        return retVal;
	    }

	    return null;
	}

	/// <summary>
	/// Stores the specified date in the part, or clears it when the date is null.
	/// </summary>
	/// <param name="date"></param>
	void setDate(DateTimeValue date)
	{
	    // A null date clears the stored value. Otherwise the format depends on whether the date
	    // carries a time zone.
	    part.setAltStoredValue(date == null ? null : (date.hasTimeZone() ? date.formatWithTimeZone() : date.formatWithoutTimeZone()));
	}

	MimePart getPart()
	{
	    return this.part;
	}

	/**
	 * Writes the raw body of this attachment to the specified Stream.
	 * @param stream
	 * @deprecated
	*/

	@Deprecated
	void writeRawContent(Stream stream)
	{
	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    // Content is reset before copying and rewound to 0 afterwards, so repeated writes and
	    // later readers see the whole content.
	    part.resetContent();

	    Stream stream2 = part.getContent();
	    byte[] chunk = new byte[1024];

	    int bytesRead = 0;

	    // Copies in 1024-byte chunks until read returns 0 or less.
	    while ((bytesRead = stream2.read(chunk, 0, chunk.length)) > 0)
	    {
	        stream.write(chunk, 0, bytesRead);
	    }

	    stream2.seek(0, 0);
	}

	/**
	 * Writes the raw body of this attachment to the specified Stream.
	 * @param stream
	*/

	public void saveRawContent(final OutputStream stream)
	{
	    // The Java OutputStream is adapted to the internal Stream, and writeRawContent runs
	    // against it.
	    AsyncWriter.write(new StreamWriteCallback(stream) {
	                @Override
	                public void writeTo(Stream baseStream)
	                {
	                    AttachmentBase.this.writeRawContent(baseStream);
	                }
	            });
	}

	/// <summary>
	/// Writes this attachment to the specified Stream.
	/// </summary>
	/// <param name="stream">Stream to write content into.</param>
	void writeContent(Stream stream)
	{
	    if (stream == null)
	    {
	        throw new ArgumentNullException("stream");
	    }

	    if (disposed)
	    {
	        throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
	    }

	    part.resetContent();

	    byte[] buffer = new byte[512];
	    int charsRead = 0;

	    // skip a 128-byte header when one is detected at the start of the content
	    byte[] peekbuf = new byte[128];
	    // Peeks at the first 128 bytes. If RtfCodec.isPhotoshopJpeg accepts them, output starts at
	    // byte 128; otherwise it starts at 0. A shorter read leaves the rest of peekbuf zeroed.
	    part.getContent().read(peekbuf, 0, peekbuf.length);
	    if (RtfCodec.isPhotoshopJpeg(peekbuf))
	    {
	        part.getContent().seek(128, 0);
	    }
	    else
	    {
	        part.getContent().seek(0, 0);
	    }

	    while ((charsRead = part.getContent().read(buffer, 0, buffer.length)) > 0)
	    {
	        stream.write(buffer, 0, charsRead);
	    }

	    // Rewinds so the next reader of the part starts at the beginning.
	    part.getContent().seek(0, 0);
	}

	/**
	 * Writes this attachment to the specified Stream.
	 * @param stream
	*/

	public void save(final OutputStream stream)
	{
	    AsyncWriter.write(new StreamWriteCallback(stream) {
	                @Override
	                public void writeTo(Stream baseStream)
	                {
	                    AttachmentBase.this.writeContent(baseStream);
	                }
	            });
	}

	/**
	 * Writes this attachment to the specified file name.
	 * @param fileName
	*/

	public void save(String fileName)
	{
	    // Both null and empty names raise ArgumentException here, not ArgumentNullException.
	    if (StringArrayUtil.isNullOrEmpty(fileName))
	    {
	        throw new ArgumentException("fileName");
	    }

	    Stream stream = new FileStream(fileName, 2);

	    // The file stream is disposed even when writeContent throws.
	    try
	    {
	        writeContent(stream);
	    }
	    finally
	    {
	        if (stream != null)
	        {
	            stream.dispose();
	        }
	    }
	}

	/**
	 * Releases all resources used by this attachment.
	*/

	@Override
	public void dispose()
	{
	    dispose(true);
	}

	/**
	 * A null name throws ArgumentNullException and an empty name throws ArgumentException. The
	 * opened file stream is handed to the part and is not closed in this method.
	 */
	void setContentFromFile(String fileName, ContentType contentType)
	{
	    if (fileName == null)
	    {
	        throw new ArgumentNullException("fileName");
	    }

	    if (StringArrayUtil.areEqual(fileName, StringArrayUtil.EMPTY))
	    {
	        throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}), "fileName");
	    }

	    Stream fs = new FileStream(fileName, 3, 1, 1);
	    part.setContentWithType(fs, contentType);
	}

	void setContentFromFile(String fileName, String mediaType)
	{
	    if (fileName == null)
	    {
	        throw new ArgumentNullException("fileName");
	    }

	    if (StringArrayUtil.areEqual(fileName, StringArrayUtil.EMPTY))
	    {
	        throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"fileName"}), "fileName");
	    }

	    Stream fs = new FileStream(fileName, 3, 1, 1);
	    part.setContentNamed(fs, null, mediaType);
	}

	/// <summary>
	/// Sets the 'attachment' part content from the specified String.
	/// This is the referred to as the 'content text' of the MIME part.
	/// </summary>
	/// <param name="contentString">Text content to store in part.</param>
	/// <param name="contentType">ContentType of the attachment being set.</param>
	void setContentFromString3(String contentString, ContentType contentType)
	{
	    // A null encoding makes setContent resolve one from the text and content type. A transfer
	    // encoding of -1 makes it pick one from the encoding.
	    setContent(contentString, null, contentType, -1);
	}

	/// <summary>
	/// Sets the 'attachment' part content from the specified String coded with the specified encoding.
	/// This is the referred to as the 'content text' of the MIME part.
	/// </summary>
	/// <param name="contentString">Text content to store in part.</param>
	/// <param name="enc">Encoding of string to store in part.</param>
	/// <param name="contentType">Media type of attachment to set</param>
	void setContentFromString2(String contentString, CodePage enc, String contentType)
	{
	    // A null or empty media type falls back to "text/plain".
	    if (StringArrayUtil.isNullOrEmpty(contentType))
	    {
	        contentType = "text/plain";
	    }

	    setContent(contentString, enc, new ContentType(contentType), -1);
	}

	/**
	 * Order: close the old content, resolve the encoding, stamp its charset on contentType, encode
	 * the text, then store it and choose the transfer encoding. Null text or a null content type
	 * throws before anything is changed.
	 */
	void setContent(String contentString, CodePage enc, ContentType contentType, int transferEncoding)
	{
	    if (contentString == null)
	    {
	        throw new ArgumentNullException("contentString");
	    }

	    if (contentType == null)
	    {
	        throw new ArgumentNullException("contentType");
	    }

	    if (this.part.getContent() != null)
	    {
	        this.part.getContent().close();
	    }

	    ContentType type = contentType;

	    if (enc == null)
	    {
	        enc = resolveEncoding(contentString, contentType);
	    }

	    // type is the caller's ContentType object, so the caller's instance gets this charset.
	    type.setCharSet (enc.getCharsetName());
	    contentType = type;

	    byte[] arrMessage = enc.getBytes(contentString);

	    part.setContentWithType(new MemoryStream(arrMessage), contentType);

	    // -1 means automatic: 1 when MailHeader.isSupportedEncoding accepts the encoding,
	    // otherwise 0.
	    if (transferEncoding != -1)
	    {
	        part.setTransferEncoding(transferEncoding);
	    }
	    else
	    {
	        part.setTransferEncoding(MailHeader.isSupportedEncoding(enc) ? 1 : 0);
	    }
	}

	protected void setContentFromString(String contentString, Charset encoding, ContentType contentType, int te)
	{
	    this.setContent(contentString, CodePage.fromCharset(encoding), contentType, te);
	}

	/**
	 * Without a charset, ASCII is chosen when the text is ASCII-foldable, otherwise UTF-8. A
	 * charset that CharsetLookup does not recognise falls back to CodePage.getDefault().
	 */
	static CodePage resolveEncoding(String contentString, ContentType contentType)
	{
	    CodePage actualEnc = null;
	    if (contentType == null || contentType.getCharSet() == null)
	    {
	        if (MailHeader.isAsciiFoldable(contentString, false))
	        {
	            actualEnc = CodePage.getAscii();
	        }
	        else
	        {
	            actualEnc = CodePage.forName("utf-8");
	        }
	    }
	    else
	    {
	        // The single-element array serves as an out parameter for tryGetEncoding.
	        CodePage[] found = {actualEnc};
	        boolean success = CharsetLookup.tryGetEncoding(contentType.getCharSet(), found);
	        actualEnc = found[0];
	        if (!success)
	        {
	            actualEnc = CodePage.getDefault();
	        }
	    }

	    return actualEnc;
	}

	/**
	 * This method is provided only for custom Attachment implementations.
	 * See the constructors for AttachmentBase implementations that support
	 * the setting of encoding to the content of an attachment instance.
	 * Returns the encoding settings for the contentString argument, based on the contentType param.
	 * @param contentString
	 * @param contentType
	 * @return
	*/

	protected static Charset getEncodingFromContent(String contentString, ContentType contentType)
	{
	    // Same resolution as resolveEncoding, returned as a java.nio Charset for subclasses.
	    return CodePage.toCharset(AttachmentBase.resolveEncoding(contentString, contentType));
	}

	/**
	 * Replaces any existing content with data as "application/ms-tnef" named "winmail.dat".
	 * Transfer encoding 4 is set explicitly rather than derived.
	 */
	void setTnefData(byte[] data)
	{
	    if (part.getContent() != null)
	    {
	        part.getContent().close();
	    }

	    ContentType contentType = new ContentType("application/ms-tnef");
	    contentType.setName("winmail.dat");
	    part.setContentWithType(new MemoryStream(data), contentType);

	    part.setTransferEncoding(4);
	}

	void resetStream()
	{
	    part.resetContent();
	}

	abstract MapiAttachment toMapiAttachment(int encodingType, int storage, int embeddedSaveOptions, boolean enableUtf8);

	/**
	 * Acts only when disposing is true and only once. Later calls do nothing. The part is disposed
	 * together with its content.
	 */
	protected void dispose(boolean disposing)
	{
	    if (disposing)
	    {
	        if (!disposed)
	        {
	            disposed = true;
	            part.dispose();
	        }
	    }
	}
}

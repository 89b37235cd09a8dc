package com.aspose.email;

import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Represents an email attachment.
 * 
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{

	private static final DayNameTable mediaTypeTable = new DayNameTable(
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}));
	protected boolean isUri;
	private final ObjectIdentifier objectId = new ObjectIdentifier();
	private String rawName;
	private Encoding nameEncoding;
	private Encoding preferredEncoding;

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param fileName
	 *            File name and location that contain the attachment. Setting
	 *            the value can change the {@link #getName()},
	 *            {@link #getContentDisposition()} and {@link #getContentType()}
	 *            name.
	 */
	public Attachment(String fileName)
	{
		super(fileName);
		// Get the file name and extension.
		setName(PathUtils.getFileName(fileName));

		ensureFileName();
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param fileName
	 *            File name and location that contain the attachment. Setting
	 *            the value can change the {@link #getName()},
	 *            {@link #getContentDisposition()} and {@link #getContentType()}
	 *            name.
	 * @param mediaType
	 *            The MIME content type in the MIME content type header for the
	 *            attachment.
	 */
	public Attachment(String fileName, String mediaType)
	{
		super(fileName, mediaType);
		// Get the file name and extension.
		setName(PathUtils.getFileName(fileName));
		ensureFileName();
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param fileName
	 *            File name and location that contain the attachment. Setting
	 *            the value can change the {@link #getName()},
	 *            {@link #getContentDisposition()} and {@link #getContentType()}
	 *            name.
	 * @param contentType
	 *            The MIME content-type header information for the attachment.
	 */
	public Attachment(String fileName, ContentType contentType)
	{
		super(fileName, contentType);

		if (contentType != null)
		{
			if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
				nameEncoding = TextEncodingUtils.getEncodingByName(contentType.getCharSet());
			// Get the file name and extension.
			setName(StringHelper.isNullOrEmpty(contentType.getName())
					? PathUtils.getFileName(fileName) : contentType.getName());
		}
		ensureFileName();
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param contentStream
	 *            The {@link InputStream} containing the content for this
	 *            attachment.
	 * @param name
	 *            The file name, without path information, for the stream
	 *            content.
	 */
	public Attachment(InputStream contentStream, String name)
	{
		this(Stream.fromJava(contentStream), name);
	}

	Attachment(Stream contentStream, String name)
	{
		super(contentStream, null, null);
		setName(name);
		ensureFileName();
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param contentStream
	 *            The {@link InputStream} containing the content for this
	 *            attachment.
	 * @param name
	 *            The file name, without path information, for the stream
	 *            content.
	 * @param mediaType
	 *            The MIME content type in the MIME content type header for the
	 *            attachment.
	 */
	public Attachment(InputStream contentStream, String name, String mediaType)
	{
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	Attachment(Stream contentStream, String name, String mediaType)
	{
		super(contentStream, null, mediaType);
		// Get the file name and extension.
		if (name != null)
			setName((mediaType != null && StringHelper.startsWith(mediaType,
					ResourceStringReader.decodeString(new byte[]{}), (short) 5))
									? StringHelper.replace(name,
											ResourceStringReader.decodeString(new byte[]{}),
											ResourceStringReader.decodeString(new byte[]{}))
									: name);

		ensureFileName();
		if (getMimePart().getContentType() == null)
			getMimePart().setContentType(new ContentType(mediaType));
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param contentStream
	 *            The {@link InputStream} containing the content for this
	 *            attachment.
	 * @param contentType
	 *            The {@link ContentType} for the attachment.
	 */
	public Attachment(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	Attachment(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
		ensureFileName();
	}

	Attachment()
	{
		ensureFileName();
	}

	Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation,
			String contentId)
	{
		if (contentType != null)
			getMimePart().setContentAndType(content, contentType);
		else
		{
			getMimePart().setContentAndName(content, null, null);
			// Set the name.
			setName(name);
		}

		// Set the name.
		if (StringHelper.isNullOrEmpty(getName()))
			setName(name);

		// Set the ContentID and ContentLocation.
		if (!StringHelper.isNullOrEmpty(contentId))
			setContentId(contentId);
		if (!StringHelper.isNullOrEmpty(contentLocation))
			getMimePart().setContentLocation(contentLocation);

		// Ensure the ContentDisposition has a FileName.
		ensureFileName();
	}

	/**
	 * Initializes a new instance of the {@link Attachment} class.
	 * 
	 * @param part
	 *            An instance of the {@link MimePartContent} class.
	 */
	Attachment(MimePartContent part)
	{
		if (part == null)
			throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		setMimePart(part);
		ensureFileName();
	}

	/**
	 * Check TNEF attachment.
	 * 
	 * @return True if attachment contains TNEF data.
	 */
	public final boolean isTnef()
	{
		return TnefDocument.isTnefAttachment(getMimePart());
	}

	/**
	 * Indicates if attachment is embedded message. Definition based on
	 * attachment content type media type.
	 * 
	 * @return True if attachment is embedded message.
	 */
	public final boolean isEmbeddedMessage()
	{
		return getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(),
				ResourceStringReader.decodeString(new byte[]{}), (short) 5);
	}

	/**
	 * Gets the file name for this attachment. Using the {@link #setName}
	 * property, it is also possible to change the file name of the attachment.
	 */
	@Override
	public final String getName()
	{
		String s = readContentText();
		if (s == null)
			s = getRawFileName();

		String name = s;
		return (AbstractNameHelper.containsEncodedWord(name))
				? AbstractNameHelper.decodeEncodedWords(name) : name;
	}

	/**
	 * Sets the file name for this attachment.
	 * 
	 * @param value
	 *            The file name for this attachment.
	 */
	@Override
	public final void setName(String value)
	{
		applyName(value);
	}

	/**
	 * Gets the encoding for the filename of the attachment.
	 */
	public final Charset getNameEncoding()
	{
		return CharsetResolver.resolveCharset(computeUniqueId());
	}

	Encoding computeUniqueId()
	{
		String s = readContentText();
		if (s == null)
			s = getFileNameFromParameters();

		String name = s;

		if (AbstractNameHelper.containsEncodedWord(name))
		{
			// Get the encoding from the encoded words.
			nameEncoding = AbstractNameHelper.parseCharsetFromWord(name);
		}
		return nameEncoding;
	}

	/**
	 * Sets the encoding for the filename of the attachment.
	 * 
	 * @param value
	 *            The encoding of the filename of the attachment.
	 */
	public final void setNameEncoding(Charset value)
	{
		updateNameEncoding(Encoding.fromCharset(value));
	}

	void updateNameEncoding(Encoding encoding)
	{
		nameEncoding = encoding;
		// Update the name using the new encoding.
		applyName(getName());
	}

	/**
	 * Gets the MIME content-disposition header information for the attachment.
	 */
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition disposition = getMimePart().getContentDisposition();
		if (disposition == null)
		{
			disposition = new ContentDisposition();
			getMimePart().setContentDisposition(disposition);
		}
		return disposition;
	}

	/**
	 * Gets a value indicating whether this attachment is contained within the
	 * message.
	 * 
	 * @return <code>true</code> if attachment has an associated URI;
	 *         <code>false</code> if the attachment is contained within the
	 *         message.
	 */
	public final boolean isUri()
	{
		return isUri;
	}

	final ObjectIdentifier hasContent()
	{
		return objectId;
	}

	final String readContentText()
	{
		return rawName;
	}

	final void setRawName(String rawName)
	{
		this.rawName = rawName;
	}

	/**
	 * Gets preferred text encoding.
	 */
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.resolveCharset(buildHeaderText());
	}

	Encoding buildHeaderText()
	{
		Encoding encoding = this.preferredEncoding;
		if (encoding == null)
			encoding = nameEncoding;
		return encoding;
	}

	/**
	 * Sets preferred text encoding.
	 */
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setPreferredEncoding(Encoding.fromCharset(value));
	}

	void setPreferredEncoding(Encoding encoding)
	{
		this.preferredEncoding = encoding;
	}

	/**
	 * Creates an {@link Attachment} from a string
	 * <code>content</code> and names the attachment according to
	 * <code>name</code>.
	 * 
	 * @param content
	 *            The content of the attachment.
	 * @param name
	 *            The file name to attach.
	 * @return An {@link Attachment} with the
	 *         specified file name
	 */
	public static Attachment createAttachmentFromString(String content, String name)
	{
		Attachment attachment = new Attachment();
		// Set the content.
		attachment.setTextContent(content, null, StringHelper.EMPTY);

		// Set the file name.
		attachment.setName(name);

		return attachment;
	}

	/**
	 * Creates an {@link Attachment} from a string
	 * <code>content</code>, names the attachment according to
	 * <code>name</code> and sets the associated
	 * <code>contentEncoding</code>.
	 * 
	 * @param content
	 *            The content of the attachment.
	 * @param name
	 *            The file name to attach.
	 * @param contentEncoding
	 *            The encoding to be used with this attachment, when building the
	 *            MIME message.
	 * @param mediaType
	 *            The MIME media type.
	 * @return An {@link Attachment} with the
	 *         specified file name
	 */
	public static Attachment createAttachmentFromString(String content, String name,
			Charset contentEncoding, String mediaType)
	{
		return createWithEncoding(content, name,
				Encoding.fromCharset(contentEncoding), mediaType);
	}

	static Attachment createWithEncoding(String stringToAttach, String attachFileName,
			Encoding contentEncoding, String contentType)
	{
		Attachment attachment = new Attachment();

		// Set the encoding.
		attachment.setTextContent(stringToAttach, contentEncoding, contentType);

		// Set the file name.
		attachment.setName(attachFileName);

		return attachment;
	}

	/**
	 * Creates an {@link Attachment} from a string
	 * <code>content</code>. The ContentType is used to identify the
	 * charset and file name.
	 * 
	 * @param content
	 *            The contents of the attachment.
	 * @param contentType
	 *            The ContentType information for this attachment.
	 * @return An {@link Attachment}.
	 */
	public static Attachment createAttachmentFromString(String content,
			ContentType contentType)
	{
		Attachment attachment = new Attachment();

		// Set the encoding.
		attachment.setContentFromString(content, contentType);

		// Set the file name.
		attachment.setName(contentType.getName());

		return attachment;
	}

	final Attachment copy()
	{
		Attachment attachment = new Attachment();
		attachment.nameEncoding = nameEncoding;
		attachment.setMimePart(getMimePart().copy());
		attachment.setEmptyContent(isEmptyContent());
		attachment.contentIndex = this.contentIndex;

		return attachment;
	}

	/*
	 * Create  Attachment value Part 
	 */
	final EncodedAttachmentValue createPart()
	{
		EncodedAttachmentValue val = null;
		if (isUri)
		{
			ReferenceAttachment attachment = TypeHelper.cast(this, ReferenceAttachment.class);
			if (attachment.getReference() != null)
			{
				val = new EncodedAttachmentValue(attachment.getReference());
				val.getProperties()
						.add(new EncodedStringProperty(
								ResourceStringReader.decodeString(new byte[]{}),
								ResourceStringReader.decodeString(new byte[]{})));
				if (getMimePart() != null && getMimePart().getContentType() != null
						&& !StringHelper.isNullOrEmpty(getMimePart().getContentType().getMediaType()))
					val.getProperties().add(new HtmlTypeProperty(
							getMimePart().getContentType().getMediaType()));
			}
		}
		else
		{
			if (getMimePart().getContentStream() == null)
				return null;

			byte[] buf = new byte[(int) getMimePart().getContentStream().getLength()];
			getMimePart().getContentStream().read(buf, 0, buf.length);

			byte[] bytes = new byte[(int) getMimePart().getContentStream().getLength()];
			ArrayUtil.copy(Array.boxing(buf), 0, Array.boxing(bytes), 0, buf.length);
			val = new EncodedAttachmentValue(bytes);
			val.getProperties().add(new EncodedStringProperty(
					ResourceStringReader.decodeString(new byte[]{}),
					getName()));
		}

		return val;
	}

	@Override
	MapiAttachment createMapiAttachment(int attachmentPriorityLevel, int method, int renderingPosition, boolean hasBlankName)
	{
		MapiAttachment mapiAttachment;
		if (getContentType() != null && StringHelper.startsWith(getContentType().getMediaType(),
				ResourceStringReader.decodeString(new byte[]{}),
				(short) 5))
		{
			MailMessage mailMessage = MailMessage.loadFromStreamDefault(getStream());
			mapiAttachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(mailMessage),
					renderingPosition, attachmentPriorityLevel, hasBlankName);
		}
		else
		{
			MemoryStream content = new MemoryStream();

			try
			{
				copyContentFrom(content);
				byte[] data = content.toArray();
				mapiAttachment = new MapiAttachment(getName(), data, renderingPosition, attachmentPriorityLevel,
						hasBlankName, method);
			}
			finally
			{
				if (content != null)
					content.dispose();
			}
		}

		// PR_ATTACH_MIME_TAG
		if (getContentType() != null
				&& !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
			mapiAttachment.setStringWithCodePage(0x370E001EL, getContentType().getMediaType(),
					attachmentPriorityLevel);

		String mimeTag = this.getMimePart().getHeaders()
				.get_Item(KnownHeaders.getNameById(5));
		if (!StringHelper.isNullOrEmpty(mimeTag))
		{
			String mimeTag1 = StringHelper.trimEnd(
					StringHelper.trimStart(mimeTag, new char[]{}), new char[]{});
			if (mimeTag1.length() > 0)
			{
				mapiAttachment.setString(0x3712001EL, mimeTag1);
				if (this.getContentDisposition() != null && this.getContentDisposition().getInline())
				{
					mapiAttachment.setLongProperty(0x37140003L, 4L);
				}
			}
		}

		// PidTagAttachSize property
		mapiAttachment.setLongProperty(0x0E200003L,
				mapiAttachment.getProperties().containsKey(0x0E200003L)
						? mapiAttachment.getPropertyCount() : mapiAttachment.getPropertyCount() + 4);

		return mapiAttachment;
	}

	private String getFileNameFromParameters()
	{
		ContentDisposition disposition = getMimePart().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
			return disposition.getParameters()
					.get_Item(ResourceStringReader.decodeString(new byte[]{}));
		// Get the File Name paramater
		ContentType contentType = getMimePart().getContentType();
		if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
			// Get the File Name paramater
			return contentType.getParameters()
					.get_Item(ResourceStringReader.decodeString(new byte[]{}));

		return StringHelper.EMPTY;
	}

	private String getRawFileName()
	{
		if (getMimePart().getContentDisposition() != null
				&& !StringHelper.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
			// Set the file name
			return getMimePart().getContentDisposition().getFileName();

		if (getMimePart().getContentType() != null
				&& !StringHelper.isNullOrEmpty(getMimePart().getContentType().getName()))
			// Set the file name
			return getMimePart().getContentType().getName();

		return StringHelper.EMPTY;
	}

	private void applyName(String value)
	{
		if (!StringHelper.isNullOrEmpty(value) && !AbstractNameHelper.isAsciiText(value, true))
		{
			// Fall back to the default encoding when no name encoding is set.
			Encoding nameEncoding = this.nameEncoding;
			if (nameEncoding == null)
				nameEncoding = TextEncodingUtils
						.getEncodingByName(AbstractNameHelper.emptyString);

			// Encode the value using the Encoding.
			Encoding encodingOfString = nameEncoding;
			value = AbstractNameHelper.encodeEncodedWords(value, encodingOfString,
					AbstractNameHelper.isWideEncoding(encodingOfString));
		}

		ContentType contentType = getMimePart().getContentType();

		// Set the ContentDisposition Filename, if it exists.
		if (getMimePart().getContentDisposition() != null && !StringHelper
				.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
		{
			// Set the filenames.
			getMimePart().getContentDisposition().setFileName(value);
			// Set the Name type paramater
			if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
				contentType.setName(value);
		}
		else // Set the File Name paramater
		{
			// If the Content type does not exist, write a default.
			if (contentType == null)
			{
				getMimePart()
						.setContentType(new ContentType(
								ResourceStringReader.decodeString(new byte[]{})));
				contentType = getMimePart().getContentType();
			}
			// Set the File Name paramater
			contentType.setName(value);

			setRawName((String) null);
		}
	}

	private void ensureFileName()
	{
		// Set the Content-Disposition header.
		if (getMimePart() != null && getMimePart().getContentDisposition() == null)
			getMimePart().setContentDisposition(new ContentDisposition());

		// If a Name already exists ensure the ContentDisposition has a
		// FileName.
		if (!StringHelper.isNullOrEmpty(getName()) && getMimePart() != null
				&& StringHelper.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
			getMimePart().getContentDisposition().setFileName(getName());
	}

	final String generateFileName(int count)
	{
		// Attempts to create a default file name for an attachment.

		String name = null;

		if (getMimePart() != null && getMimePart().getContentType() != null
				&& !StringHelper.isNullOrEmpty(getMimePart().getContentType().getMediaType()))
		{
			String contentId = getHeaders().get_Item(ResourceStringReader.decodeString(new byte[]{}));

			if (!StringHelper.isNullOrEmpty(contentId))
			{
				name = StringHelper.replaceChar(contentId, '"', '_');
			}
			else
			{
				name = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]
				{ count });
			}

			switch (mediaTypeTable.indexOf(StringHelper.toLower(getMimePart().getContentType().getMediaType())))
			{
				case 0:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				case 1:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				case 2:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				case 3:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				case 4:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				case 5:
					name = ResourceStringReader.decodeString(new byte[]{});
					break;
				case 6:
					name += ResourceStringReader.decodeString(new byte[]{});
					break;
				default:
					return null;
			}
		}
		return name;
	}

}

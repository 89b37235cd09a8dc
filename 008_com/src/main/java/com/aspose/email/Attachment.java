/*
 * Wraps a MIME part as a mail attachment and keeps its file name in step between the
 * Content-Disposition filename and the Content-Type name parameter. Constructors load content from
 * a path, stream, URI or existing part, set the name, and then call ensureContentDisposition so a
 * disposition header exists and carries that name. setName goes through setNameInternal, which
 * encodes non-ASCII names as encoded words with nameEncoding, so an encoding only affects names
 * set after it. getName reads rawName first, then the headers. createMapiAttachment turns the part
 * into a MAPI attachment, either parsing it as a nested message or copying its bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Represents a Mail message attachment.
 * 
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{
	/**
	 * Read by generateContentId; when zero, no bytes are built from it and the decoded default id
	 * is returned.
	 */
	int contentIdSeed = 0;

	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

	/**
	 * Charset used by setNameInternal to encode non-ASCII names and the fallback of
	 * resolvePreferredEncoding; resolveNameEncoding overwrites it when the stored name is an
	 * encoded word.
	 */
	private EncodingProvider nameEncoding;
	
	/**
	 * Takes precedence over nameEncoding in resolvePreferredEncoding; null means fall back.
	 */
	private EncodingProvider preferredEncoding;
	
	private boolean nameFromDisposition;
		
	/**
	 * True only for attachments built from a ContentReference, whose content is then the URI text
	 * rather than file data; toMimePart branches on it.
	 */
	private boolean fromUri;

	/**
	 * When non-null, getName and resolveNameEncoding use it before any header; setNameInternal
	 * clears it when it writes the name into Content-Type.
	 */
	private String rawName;

	public Attachment(String fileName) {
        super(fileName);
        // The name is the last path segment of fileName, so a path ending in "docs/report.pdf"
        // gives "report.pdf".
        this.setName(PathHelper.getFileName(fileName));
        ensureContentDisposition();
    }

    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        this.setName(PathHelper.getFileName(fileName));
        ensureContentDisposition();
    }

    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        // A null contentType skips naming, leaving only the disposition step.
        if (contentType != null)
        {
            if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
            {
                // Set before setName so setNameInternal encodes a non-ASCII name with the content
                // type's own charset.
                this.nameEncoding = EncodingUtils.getEncoding(contentType.getCharSet());
            }

            String name = StringHelper.isNullOrEmpty(contentType.getName())
                    ? PathHelper.getFileName(fileName)
                    : contentType.getName();

            this.setName(name);
        }
        ensureContentDisposition();
    }

    public Attachment(InputStream contentStream, String name) {
        this(Stream.fromJava(contentStream), name);
    }

	Attachment(Stream contentStream, String name) {
        // No content type is passed, so the part's headers come from the base class and setName
        // may have to create a Content-Type.
        super(contentStream, null, null);
		this.setName(name);
		ensureContentDisposition();
	}

	public Attachment(URI uri, String name, String mediaType) {
		this(ContentReference.fromUri(uri), name, mediaType);
	}

	Attachment(ContentReference uri, String name, String mediaType) {
		// The URI's string form becomes the content bytes in the default encoding; a null
		// reference passes a null stream. fromUri is assigned only after the chained constructor
		// has finished, so ensureContentDisposition ran before the flag was set.
		this(uri == null ? null : new MemoryStream(EncodingProvider.getDefault().getBytes(uri.toString())), name, mediaType);
        this.fromUri = true;
	}

    public Attachment(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    Attachment(Stream contentStream, String name, String mediaType) {
        super(contentStream, null, mediaType);

        // The name is rewritten by the replace call only when mediaType matches a fixed value
        // under comparison mode 5; any other media type keeps the name unchanged.
        if (name != null) {
            name = (mediaType != null
                    && StringHelper.equals(mediaType,
                    StringDecoder.decode(new byte[]{}), (short) 5))
                    ? StringHelper.replace(name,
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}))
                    : name;

            this.setName(name);
        }

        ensureContentDisposition();

        // A Content-Type built from mediaType is added only when the base constructor left none,
        // so a type already set, for example by setName, is kept.
        if (this.getPart().getContentType() == null)
        {
            this.getPart().setContentType(new ContentType(mediaType));
        }
    }

    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }
	Attachment(Stream contentStream, ContentType contentType) {
		super(contentStream, contentType);
		ensureContentDisposition();
	}

	Attachment()
	{
		ensureContentDisposition();
	}

	Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId)
	{
		// With a contentType the name comes from its headers and the name argument is used only if
		// that yields an empty name; without one the name is set directly.
		if (contentType != null)
		{
			part.setContent(content, contentType);
		}
		else
		{
			part.setContent(content, null, null);
			this.setName(name);
		}

		if (StringHelper.isNullOrEmpty(this.getName()))
		{
			this.setName(name);
		}

		// Content-ID and Content-Location are applied only when non-empty, so the part's existing
		// values are otherwise kept.
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			this.setContentId(contentId);
		}

		if (!StringHelper.isNullOrEmpty(contentLocation))
		{
			this.getPart().setContentLocation(contentLocation);
		}

		ensureContentDisposition();
	}

	Attachment(MimePart part)
	{
		super(part);
		ensureContentDisposition();
	}

	public final boolean isEmbeddedMessage()
	{
		// Uses the same media-type test as createMapiAttachment, which parses such content as a
		// nested message.
		return getContentType() != null
				&&
				StringHelper.equals(getContentType().getMediaType(),
						StringDecoder.decode(new byte[]{}), (short) 5);
	}

	/**
	 * Gets name of attached file.
	 */
	@Override
	public final String getName()
	{
		// rawName wins even over an existing header value; encoded words are decoded so callers
		// get readable text.
		String name = this.getRawName();
		if (name == null)
		{
			name = this.getDisplayName();
		}

		return MimeHeaderBase.containsEncodedWord(name)
				? MimeHeaderBase.decodeEncodedWords(name)
				: name;
	}

	/**
	 * Sets name of attached file.
	 */
	@Override
	public final void setName(String value)
	{
		setNameInternal(value);
	}

	/**
	 * Gets or sets the encoding used to represent name property.
	 */
	public final Charset getNameEncoding()
	{
		return EncodingProvider.toCharset(resolveNameEncoding());
	}

	EncodingProvider resolveNameEncoding()
	{
		// Reads the raw parameter rather than the parsed filename so that encoded-word syntax is
		// still visible for charset detection.
		String name = this.getRawName();
		if (name == null)
		{
			name = this.getNameParameter();
		}

		if (MimeHeaderBase.containsEncodedWord(name))
		{
			// Has the side effect of replacing nameEncoding; if the name is not an encoded word,
			// the stored field, which may be null, is returned unchanged.
			this.nameEncoding = MimeHeaderBase.getCharsetOfEncodedWord(name);
		}

		return this.nameEncoding;
	}

	public final void setNameEncoding(Charset value)
	{
		applyNameEncoding(EncodingProvider.fromCharset(value));
	}

	void applyNameEncoding(EncodingProvider e)
	{

		// The field is assigned before the current decoded name is set again, so the name is
		// re-encoded with the new charset.
		nameEncoding = e;
		setNameInternal(this.getName());
	}

	// ====================================================================
	// Attachment Public Methods

	/**
	 * Gets the content-disposition header field.
	 */
	public final ContentDisposition getContentDisposition()
	{
		// Creates and attaches an empty disposition when none exists, so the getter never returns
		// null but may change the part.
		ContentDisposition dis = getPart().getContentDisposition();
		if (dis == null)
		{
			dis = new ContentDisposition();
			getPart().setContentDisposition(dis);
		}

		return dis;
	}

	final void setNameFromDisposition(boolean v)
	{
		this.nameFromDisposition = v;
	}

	public final boolean isUri()
	{
		return this.fromUri;
	}

	// ====================================================================
	// Attachment Internal Properties

	final ObjectIdentifier getObjectIdentifier()
	{
		return this.objectIdentifier;
	}

	final String getRawName()
	{
		return this.rawName;
	}

	final void setRawName(String v)
	{
		this.rawName = v;
	}
	
	@Override
	public final Charset getPreferredTextEncoding() {
		return EncodingProvider.toCharset(resolvePreferredEncoding());
	}

	EncodingProvider resolvePreferredEncoding() {
		// May return null when neither encoding has been set.
		return preferredEncoding != null ? preferredEncoding : nameEncoding;
	}
	
	@Override
	public final void setPreferredTextEncoding(Charset value) {
		setPreferredEncoding(EncodingProvider.fromCharset(value));
	}
	
	void setPreferredEncoding(EncodingProvider v) {
		preferredEncoding = v;
	}
		
	// ====================================================================
	// Attachment Public Methods

	/**
	 * Construct a MailAttachment from a string content.
	 *
	 * @param content
	 *            Content of the attached string.
	 * @param name
	 *            Name of the attached string.
	 *
	 * @return Return new Attachment from string content.
	 */
	public static Attachment createAttachmentFromString(String content, String name) {
		Attachment attachment = new Attachment();
		// Content is set before the name so that setNameInternal sees the headers that
		// setTextContent produced.
		attachment.setTextContent(content, null, StringHelper.empty);
		attachment.setName(name);

		return attachment;
	}

	/**
	 * * Construct a MailAttachment from a string content.
	 *
	 * @param content
	 *            Content of the attached string.
	 * @param name
	 *            Name of the attached string.
	 * @param contentEncoding
	 *            The encoding of the string.
	 * @param mediaType
	 *            String to provide media type.
	 *
	 * @return Return new Attachment from string content.
	 *
	 */
	public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding,
			String mediaType) {
		return createFromStringWithName(content, name, EncodingProvider.fromCharset(contentEncoding), mediaType);
	}
	
	static Attachment createFromStringWithName(String content, String name, EncodingProvider contentEncoding,
			String mediaType) {
		Attachment attachment = new Attachment();
		attachment.setTextContent(content, contentEncoding, mediaType);
		attachment.setName(name);

		return attachment;
	}

	/**
	 * Construct a MailAttachment from a string content.
	 *
	 * @param content
	 *            string to be attached
	 * @param contentType
	 *            ContentType to provide MediaType and encoding of string.
	 */
	public static Attachment createAttachmentFromString(String content, ContentType contentType) {
		Attachment attachment = new Attachment();
		// contentType must be non-null because its name is read after the content is set.
		attachment.setStringContent(content, contentType);
		attachment.setName(contentType.getName());

		return attachment;
	}

	final Attachment duplicate()
	{
		// Only nameEncoding, a copy of the part and position carry over; rawName,
		// preferredEncoding, fromUri and contentIdSeed start at their defaults. The empty
		// disposition made by the constructor belongs to a part that is then replaced.
		Attachment d = new Attachment();
		d.nameEncoding = this.nameEncoding;
		d.part = this.part.copy();
		d.position = this.position;
		return d;
	}

	final EncodedAttachmentProperty toMimePart()
	{

		// Returns null when the part has no content; otherwise the stream is expected to be a
		// MemoryStream.
		if (getPart().getContentStream() == null)
		 {
			return null;
		}

		byte[] content = ((MemoryStream)getPart().getContentStream()).toArray();
		// mimePart is a separate copy of the bytes, so the non-URI property does not share the
		// array taken from the stream.
		byte[] mimePart = new byte[content.length];
		ArrayHelper.copy(Array.boxing(content), 0, Array.boxing(mimePart), 0, content.length);

		EncodedAttachmentProperty property = null;
		// URI attachments decode the stored bytes back into the URI text and emit a reference with
		// the media type; others emit the raw bytes with the decoded name.
		if (this.fromUri)
		{
			property = new EncodedAttachmentProperty(new ContentReference(EncodingProvider.getDefault().getString(content), 0));
			property.getProperties().add(new StringPropertyValue2(
					StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{})));
			property.getProperties().add(new MediaTypePropertyValue(getPart().getContentType().getMediaType()));
		}
		else
		{
			property = new EncodedAttachmentProperty(mimePart);

			property.getProperties().add(new StringPropertyValue2(
					StringDecoder.decode(new byte[]{}),
					this.getName()));
		}

		return property;
	}

	@Override
	MapiAttachment createMapiAttachment(int recipientInstanceKeyGenerator, int generator, int generator2, boolean rawEquivelant)
	{
		MapiAttachment attachment = null;
		if (getContentType() != null
				&&
				StringHelper.equals(getContentType().getMediaType(),
						StringDecoder.decode(new byte[]{}), (short) 5))
		{
			// Nested messages are parsed from the stream and converted to a MapiMessage, so
			// malformed content fails here rather than being copied.
			MailMessage emailMessage = MailMessage.loadMessageUnmetered(getStream());
			attachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(emailMessage), generator2, recipientInstanceKeyGenerator, rawEquivelant);
		}
		else
		{
			// Other content is written into a memory stream whose bytes are copied into the
			// attachment; the finally block disposes the stream even if the copy throws.
			MemoryStream memoryStream = new MemoryStream();
			try
			{
				writeContentTo(memoryStream);
				attachment = new MapiAttachment(getName(), memoryStream.toArray(), generator2, recipientInstanceKeyGenerator, rawEquivelant, generator);
			}
			finally
			{
				if (memoryStream != null)
				{
					memoryStream.dispose();
				}
			}
		}

		// attachment MIME tag
		if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
		{
			// The media-type property is written only when a non-empty media type exists.
			attachment.setProperty(923664414L, getContentType().getMediaType(), recipientInstanceKeyGenerator);
		}
		String contentId = this.part.getHeaders().get_Item(HeaderNames.getName(5));
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			// The Content-ID header is trimmed at both ends, and both id properties are set only
			// when something is left after trimming.
			String formatedContentId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
			if (formatedContentId.length() > 0)
			{
				// attachment content id and attachment flags
				attachment.setProperty(923926558L, formatedContentId);
				attachment.setProperty(924057603L, 4L);

			}
		}

		// attachment number
		int propertiesSize = attachment.getPropertiesSize();
		// When the property is not yet present, 4 is added to account for its own addition; for
		// example a size of 120 without it stores 124, while a size of 120 with it already present
		// stores 120.
		if (!attachment.getProperties().containsKey(236978179L))
		{
			propertiesSize = propertiesSize + 4;
		}
		attachment.setProperty(236978179L, propertiesSize);


		return attachment;
	}

	// ====================================================================
	// Attachment Protected Methods

	/**
	 * Generates a new content-id for the attachment.
	 * 
	 * @return Returns the generated content-id.
	 */
	@Override
	protected String generateContentId()
	{
		String contentId = StringDecoder.decode(new byte[]{});
		// The seed is split big-endian into four bytes: moveBits runs 24, 16, 8, 0, so a seed of
		// 0x01020304 gives bytes 01, 02, 03, 04.
		if (contentIdSeed != 0)
		{
			byte bContentId[] = new byte[4];
			for (int i = 0; i < 4; i++)
			{
				int moveBits = (8 * (4 - (i + 1)));
				bContentId[i] = (byte) ((contentIdSeed & (0xFF << moveBits)) >> moveBits);
			}
			byte[] b = new byte[] { };
			int j = 0;

			// Fills b by cycling j through the four seed bytes, skipping zero bytes so that those
			// positions keep their initial value.
			for (int i = 0; i < b.length; i++)
			{
				if (bContentId[j] != 0)
				{
					b[i] = bContentId[j];
				}
				j++;

				if (j == 4)
				{
					j = 0;
				}
			}

			contentId = new ByteBlob(b).toString();
		}

		return contentId;
	}

	/**
	 * Resolves file name to use and indicates whether it is from content
	 * disposition. Without opening the stream if possible.
	 * 
	 */
	private String resolveFileName(boolean[] fromDisposition)
	{

		// Disposition filename first, with the flag set to true, then the Content-Type name with
		// the flag false, else empty; setNameInternal uses only the flag.
		ContentDisposition disposition = getPart().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
		{
			fromDisposition[0] = true;
			return disposition.getFileName();
		}

		fromDisposition[0] = false;
		ContentType contentType = getPart().getContentType();
		if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
		{
			return contentType.getName();
		}

		return StringHelper.empty;
	}


	private String getNameParameter()
	{
		// Same precedence as resolveFileName, but returns the raw parameter value from each
		// header's parameter table rather than the parsed name.
		ContentDisposition disposition = getPart().getContentDisposition();
		if (disposition != null && !StringHelper.isNullOrEmpty(disposition.getFileName()))
		{
			return disposition.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		}

		ContentType contentType = getPart().getContentType();
		if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
		{
			return contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		}

		return StringHelper.empty;
	}

	private String getDisplayName()
	{

		// Same precedence as resolveFileName, returning the parsed values; getName uses this when
		// rawName is null.
		if (getPart().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName()))
		{
			return getPart().getContentDisposition().getFileName();
		}

		if (getPart().getContentType() != null && !StringHelper.isNullOrEmpty(getPart().getContentType().getName()))
		{
			return getPart().getContentType().getName();
		}

		return StringHelper.empty;
	}

	private void setNameInternal(String v)
	{
		boolean[] fromDisposition = new boolean[1];
		resolveFileName(fromDisposition);

		// Null, empty or ASCII names are stored as given; others become encoded words using
		// nameEncoding, or the default encoding when it is null.
		if (!StringHelper.isNullOrEmpty(v) && !MimeHeaderBase.isAsciiText(v, true))
		{
			EncodingProvider e = nameEncoding != null
					? nameEncoding
					: EncodingUtils.getEncoding(MimeHeaderBase.empty);
			v = MimeHeaderBase.encodeEncodedWord(v, e, MimeHeaderBase.isMultiByteEncoding(e));
		}

		ContentType contentType = getPart().getContentType();
		// If the name already lives in the disposition it is written there, and into Content-Type
		// only when that already carries a name, so no name parameter is added to the type.
		if (fromDisposition[0])
		{
			getPart().getContentDisposition().setFileName(v);
			if(contentType != null && !StringHelper.isNullOrEmpty(contentType.getName()))
			{
				contentType.setName(v);
			}
		}
		else
		{
			// Otherwise the name goes into Content-Type, which is created first if missing;
			// rawName is cleared so getName reads the new header value.
			if (contentType == null)
			{
				getPart().setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
				contentType = getPart().getContentType();
			}

			contentType.setName(v);
			setRawName((String) null);
		}
	}

	private void ensureContentDisposition()
	{
		// The disposition header is created when missing, and its filename is filled from getName
		// only when empty, so an existing filename is never overwritten here.
		if (getPart() != null && getPart().getContentDisposition() == null)
		{
			getPart().setContentDisposition(new ContentDisposition());
		}

		if(!StringHelper.isNullOrEmpty(getName()))
		{
			if(getPart() != null && StringHelper.isNullOrEmpty(this.getPart().getContentDisposition().getFileName()))
			{
				getPart().getContentDisposition().setFileName(getName());
			}
		}
	}

	static String buildNumberedName(java.lang.String fileName, int number)
	{
		// Null input gives null; otherwise the number is formatted once and the lowercased name is
		// looked up in keywords.
		if (fileName == null) {
			return null;
		}

		String number_part = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] { number });

		// Each recognised index builds a new name from the formatted number and a fixed piece,
		// except index 6, which ignores the number; an unrecognised name yields null.
		switch (keywords.getIndex(StringHelper.toLower(fileName)))
		{
			case 7:
				fileName = StringHelper.concat(number_part, StringDecoder.decode(new byte[]{}));
				break;

			case 5:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			case 3:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			case 6:
				fileName = StringDecoder.decode(new byte[]{});
				break;

			case 2:
				fileName = StringHelper.concat(
						new String[] { });
				break;

			case 4:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			case 8:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			case 0:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			case 1:
				fileName = StringHelper.concat(
						new String[] { number_part, StringDecoder.decode(new byte[]{}) });
				break;

			default:
				fileName = null;
				break;
		}

		return fileName;
	}

	/**
	 * Table of nine lowercase names whose indices drive the switch in buildNumberedName.
	 */
	private static final CategoryMapping keywords = new CategoryMapping(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(
					new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[] { }));
}

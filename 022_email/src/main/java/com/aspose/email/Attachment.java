package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Represents an email attachment. Provides methods and properties to manage an email attachment.
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
	private TextEncoding storedNameEncoding;
	private TextEncoding storedPreferredEncoding;
	protected boolean isUri;

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from given file.
	 *
	 * @param fileName A string that contains the name and extension of the file to be attached.
	 */
	public Attachment(String fileName) {
		super(fileName);
		setName(PathUtil.getFileName(fileName));
		ensureContentDisposition();

	}

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from given file.
	 *
	 * @param fileName A string that contains the name and extension of the file to be attached.
	 * @param mediaType A string that identifies the Multipurpose Internet Mail Extension (MIME) type.
	 */
	public Attachment(String fileName, String mediaType) {
		super(fileName, mediaType);
		setName(PathUtil.getFileName(fileName));
		ensureContentDisposition();

	}

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from the file and content-type property.
	 *
	 * @param fileName A string that contains the path and name of the file to be attached.
	 * @param contentType ContentType containing charset information.
	 */
	public Attachment(String fileName, ContentType contentType) {
		super(fileName, contentType);
		if (contentType != null) {
			if (!StringUtil.isNullOrEmpty(contentType.getCharSet())) {
				this.storedNameEncoding = CodePages.encodingByName(contentType.getCharSet());
			}
			setName(StringUtil.isNullOrEmpty(contentType.getName()) ? PathUtil.getFileName(fileName) :
					contentType.getName());
		}
		ensureContentDisposition();

	}

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from given {@link java.io.InputStream} and file name.
	 *
	 * @param contentStream File contents as a {@link java.io.InputStream}.
	 * @param name A string that contains the name of the attachment.
	 */
	public Attachment(InputStream contentStream, String name) {
		this(Stream.fromJava(contentStream), name);
	}

	Attachment(Stream content, String name) {
		super(content, null, null);
		setName(name);
		ensureContentDisposition();

	}

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from given {@link java.io.InputStream}, file name and media type.
	 *
	 * @param contentStream File contents as a {@link java.io.InputStream}.
	 * @param name A string that contains the name of the attachment.
	 * @param mediaType A string that identifies the Multipurpose Internet Mail Extension (MIME) type.
	 */
	public Attachment(InputStream contentStream, String name, String mediaType) {
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	Attachment(Stream content, String file, String mediaType) {
		super(content, null, mediaType);
		if (file != null) {
			String tempVar = StringUtil.replace(file, zbny.a(new byte[]{}), zbny.a(new byte[]{}));

			setName(mediaType != null && StringUtil.regionMatches(mediaType, zbny.a(new byte[]{}), (short) 5) ? tempVar :
					file);
		}
		ensureContentDisposition();

		if (getData().getContentType() == null) {
			getData().setContentType(new ContentType(mediaType));
		}
	}

	/**
	 * Creates an instance of {@link com.aspose.email.Attachment} from given {@link java.io.InputStream} and mime type properties.
	 *
	 * @param contentStream File contents as a {@link java.io.InputStream}.
	 * @param contentType Contains Multipurpose Internet Mail Extension (MIME) type and file name.
	 */
	public Attachment(InputStream contentStream, ContentType contentType) {
		this(Stream.fromJava(contentStream), contentType);

	}

	Attachment(Stream content, ContentType contentType) {
		super(content, contentType);
		ensureContentDisposition();

	}

	Attachment(){
		ensureContentDisposition();
	}

	Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String
			contentId) {

		if (contentType != null) {
			getData().setContentWithType(content, contentType);
		} else {
			getData().setContentWithTypeAndName(content, null, null);
			setName(name);
		}

		if (StringUtil.isNullOrEmpty(getName())) {
			setName(name);
		}

		if (!StringUtil.isNullOrEmpty(contentId)) {
			setContentId(contentId);
		}
		if (!StringUtil.isNullOrEmpty(contentLocation)) {
			getData().setContentLocation(contentLocation);
		}

		ensureContentDisposition();

	}

	Attachment(MimePartData part) {
		if (part == null) {
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}

		setData(part);
		ensureContentDisposition();
	}


	/**
	 * Gets a flag indicating whether this attachment is a TNEF attachment.
	 */
	public final boolean isTnef() {
		return TnefContainer.isTnefAttachment(getData());
	}

	/**
	 * Gets a value indicating whether this Attachment represents an embedded message.
	 */
	public final boolean isEmbeddedMessage() {
		return getContentType() != null && StringUtil.regionMatches(getContentType().getMediaType(),
				zbny.a(new byte[]{}),
				(short)5);

	}

	/**
	 * Gets a value that indicates the name of the MIME content type of the attachment.
	 */
	@Override
	public final String getName() {
		String value = readContentString();
		if (value == null) {
			value = getFallbackName();
		}

		// decode encoded words in the name
		String result = value;
		return MimeHeaderCodec.containsEncodedWords(result) ? MimeHeaderCodec.decodeMimeWords(result) : result;
	}


	@Override
	public final void setName(String value) {
		applyName(value);

	}

	/**
	 * Gets encoding of attachment name
	 */
	public final Charset getNameEncoding() {
		return CharsetResolver.resolveCharset(computeUniqueId());
	}

	/*
	 * Gets the encoding of the attachment name
	 */
	TextEncoding computeUniqueId() {
		String nameValue = readContentString();
		if (nameValue == null) {
			nameValue = getNameParameter();
		}

		// Generate information about encoding current name
		String nameResult = nameValue;

		if (MimeHeaderCodec.containsEncodedWords(nameResult)) {
			this.storedNameEncoding = MimeHeaderCodec.getCharsetFromEncodedWord(nameResult);
		}
		return this.storedNameEncoding;
	}

	/**
	 * Sets encoding of attachment name
	 */
	public final void setNameEncoding(Charset value) {
		setStoredNameEncoding(TextEncoding.fromCharset(value));
	}

	/**
	 * Sets encoding of attachment name
	 */
	void setStoredNameEncoding(TextEncoding value) {
		this.storedNameEncoding = value;
		setName(this.getName());
	}

	/**
	 * A ContentDisposition instance for this attachment.
	 */
	public final ContentDisposition getContentDisposition() {
		ContentDisposition localContentDisposition = getData().getContentDisposition();
		if (localContentDisposition == null) {
			localContentDisposition = new ContentDisposition();
			getData().setContentDisposition(localContentDisposition);
		}
		return localContentDisposition;
	}

	/**
	 * Gets a value indicating whether this {@link com.aspose.email.Attachment} is a URI-based attachment.
	 */
	public final boolean isUri() {
		return isUri;
	}

	final ObjectIdentifier hasContentData() {
		return objectIdentifier;
	}

	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

	final String readContentString() {
		return rawName;
	}

	private String rawName;

	final void setRawName(String g) {
		rawName = g;
	}


	/**
	 * IPreferredTextEncodingProvider implementation
	 * <p>
	 * Gets preferred text encoding of the attachment; falls back to the name encoding when it is not set.
	 */
	@Override
	public final Charset getPreferredTextEncoding() {
		return CharsetResolver.resolveCharset(toDescriptorString());
	}

	TextEncoding toDescriptorString() {

		TextEncoding descriptorString = this.storedPreferredEncoding;
		if (descriptorString == null) {
			descriptorString = this.storedNameEncoding;
		}
		return descriptorString;
	}


	/**
	 * IPreferredTextEncodingProvider implementation
	 * <p>
	 * Sets preferred text encoding of the attachment.
	 * It is used prior to {@link com.aspose.email.IAttachment#getNameEncoding()}.
	 */
	@Override
	public final void setPreferredTextEncoding(Charset value) {
		setStoredPreferredEncoding(TextEncoding.fromCharset(value));
	}

	/**
	 * Sets preferred text encoding of the attachment.
	 * It is used prior to {@link com.aspose.email.IAttachment#getNameEncoding()}.
	 */
	void setStoredPreferredEncoding(TextEncoding value) {
		this.storedPreferredEncoding = value;
	}


	/**
	 * Creates an Attachment from target string content.
	 *
	 * @param content Content.
	 * @param name Name.
	 * @return An Attachment instance.
	 */
	public static Attachment createAttachmentFromString(String content, String name) {
		Attachment attachment = new Attachment();
		attachment.setText(content, null, StringUtil.EMPTY);
		attachment.setName(name);
		return attachment;
	}


	/**
	 * Creates an Attachment from target string content.
	 * @param content Attachment content string
	 * @param name Attachment name
	 * @param contentEncoding Content encoding
	 * @param mediaType Content media type
	 * @return An Attachment instance.
	 */
	public static com.aspose.email.Attachment createAttachmentFromString(String content, String name, java.nio.charset.Charset
																				 contentEncoding, String mediaType) {
		return createFromStringWithEncoding(content, name, TextEncoding.fromCharset(contentEncoding), mediaType);
	}

	static com.aspose.email.Attachment createFromStringWithEncoding(String content, String name,
																	TextEncoding contentEncoding, String mediaType) {
		Attachment attachment = new Attachment();
		attachment.setText(content, contentEncoding, mediaType);
		attachment.setName(name);
		return attachment;
	}

	/**
	 * Creates an Attachment from target string content with content type.
	 *
	 * @param content Content string.
	 * @param contentType Content-type.
	 * @return An Attachment instance.
	 */
	public static Attachment createAttachmentFromString(String content, ContentType contentType) {
		Attachment attachment = new Attachment();
		attachment.setTextContent(content, contentType);
		attachment.setName(contentType.getName());
		return attachment;
	}

	/**
	 * Creates a copy of current attachment
	 *
	 * @return Attachment copy of current attachment
	 */
	final Attachment deepCopy() {
		Attachment attachment = new Attachment();
		attachment.storedNameEncoding = this.storedNameEncoding;

		attachment.setData(this.getData().deepCopy());
		attachment.setEmptyContent(this.isEmptyContent());
		attachment.index = this.index;
		return attachment;
	}

	final ItemImportance toContentBytes() {
		ItemImportance attachmentData = null;
		if (this.isUri) {
			ReferenceAttachment refAttach = TypeCaster.cast(this, ReferenceAttachment.class);
			if (refAttach.getReferenceValue() != null) {
				attachmentData = new ItemImportance(refAttach.getReferenceValue());
				attachmentData.getProperties().addProperty(new EncodedStringItem(zbny.a(new byte[]{}), zbny.a(new byte[]{})));
				if (this.getData() != null && this.getData().getContentType() != null && !StringUtil.isNullOrEmpty(this
						.getData().getContentType().getMediaType())) {
					attachmentData.getProperties().addProperty(new ContentTypeProperty(this.getData()
							.getContentType().getMediaType()));
				}
			}
		} else {
			if (getData().getContent() == null) {
				return null;
			}

			byte[] buffer = new byte[(int) getData().getContent().getLength()];
			getData().getContent().read(buffer, 0, buffer.length);
			byte buf[] = new byte[(int) getData().getContent().getLength()];
			ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(buf), 0, buffer.length);

			attachmentData = new ItemImportance(buf);

			attachmentData.getProperties().addProperty(new EncodedStringItem(zbny.a(new byte[]{}), this.getName()));

		}
		return attachmentData;
	}


	@Override
	MapiAttachment createMapiAttachment(int index, int contentLocation, int cntId, boolean isTnef) {
		MapiAttachment attach;

		// When it's a message attachment
		if (this.getContentType() != null
				&& StringUtil.regionMatches(this.getContentType().getMediaType(), zbny.a(new byte[]{}), (short)5)) {
			MailMessage attachedMessage = MailMessage.loadUnmetered(this.getStream());
			attach = new MapiAttachment(this.getName(), MapiMessage.fromMailMessage(attachedMessage), cntId, index,
					isTnef);
		} else {
			MemoryStream stream = new MemoryStream();

			try {
				this.writeTo(stream);
				attach = new MapiAttachment(this.getName(), stream.toArray(), cntId, index, isTnef,
						contentLocation);
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
		}

		//add mime type only in case it's not empty
		if (this.getContentType() != null && !StringUtil.isNullOrEmpty(this.getContentType().getMediaType())) {
			attach.setProperty(923664414L, this.getContentType().getMediaType(), index);
		}

		//add content disposition
		String contentDisp = this.getData().getHeaders().get_Item(KnownHeaderNames.get(5));
		if (!StringUtil.isNullOrEmpty(contentDisp)) {
			contentDisp = StringUtil.trim(contentDisp, new char[]{});
			contentDisp = StringUtil.trimEnd(contentDisp, new char[]{});
			if (contentDisp.length() > 0) {
				//add content disposition
				attach.setProperty(923926558L, contentDisp);
				//mark inline attachment
				if (this.getContentDisposition() != null && this.getContentDisposition().getInline()) {
					attach.setProperty(924057603L, 4L);
				}
			}
		}

		//adding size after all properties are set
		attach.setProperty(236978179L,
				attach.getProperties().containsKey(236978179L) ?
						attach.getPropertyByteSize() :
						attach.getPropertyByteSize() + 4);

		return attach;
	}

	private String getNameParameter() {
		ContentDisposition disposition = getData().getContentDisposition();
		if (disposition != null && !StringUtil.isNullOrEmpty(disposition.getFileName())) {
			String name = disposition.getParameters().get_Item(zbny.a(new byte[]{}));
			return name;
		}

		ContentType contentType = getData().getContentType();
		if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getName())) {
			String name = contentType.getParameters().get_Item(zbny.a(new byte[]{}));
			return name;
		}

		return StringUtil.EMPTY;
	}

	private String getFallbackName() {
		if (getData().getContentDisposition() != null && !StringUtil.isNullOrEmpty(getData()
				.getContentDisposition().getFileName())) {
			return getData().getContentDisposition().getFileName();
		}
		if (getData().getContentType() != null && !StringUtil.isNullOrEmpty(getData().getContentType()
				.getName())) {
			return getData().getContentType().getName();
		}

		return StringUtil.EMPTY;
	}

	private void applyName(String value) {
		// If name contains non-ASCII characters and it is not encoded yet - then encode it
		// with the name encoding (if it is specified) or the default charset
		if (!StringUtil.isNullOrEmpty(value) && !MimeHeaderCodec.isAsciiText(value, true)) {
			TextEncoding encoding = this.storedNameEncoding != null ? this.storedNameEncoding
					: CodePages.encodingByName(MimeHeaderCodec.DEFAULT_CHARSET);
			value = MimeHeaderCodec.encodeMimeWords(value, encoding, MimeHeaderCodec.isUnicodeEncoding(encoding));
		}
		// Set content type name
		ContentType contentType = getData().getContentType();

		// If content-disposition header present then first set the value
		// to this header
		if (getData().getContentDisposition() != null && !StringUtil.isNullOrEmpty(getData()
				.getContentDisposition().getFileName())) {
			getData().getContentDisposition().setFileName(value);
			// If content-type header present then sync content-type name
			// with content-disposition filename
			if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getName())) {
				contentType.setName(value);
			}
		} else {
			if (contentType == null) {
				getData().setContentType(new ContentType(zbny.a(new byte[]{})));
				contentType = getData().getContentType();
			}
			contentType.setName(value);
			setRawName(null);
		}
	}

	private void ensureContentDisposition() {
		if (getData() != null && getData().getContentDisposition() == null) {
			getData().setContentDisposition(new ContentDisposition());
		}
		if (!StringUtil.isNullOrEmpty(getName()) && getData() != null && StringUtil.isNullOrEmpty(getData()
				.getContentDisposition().getFileName())) {
			getData().getContentDisposition().setFileName(getName());
		}
	}

	private static final ColorIndex mediaTypeIndexer = new ColorIndex(zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}),
			zbny.a(new byte[]{}), zbny.a(new byte[]{}),
			zbny.a(new byte[]{}));

	final String buildHeaderName(int index) {
		if (this.getData() == null || this.getData().getContentType() == null || StringUtil.isNullOrEmpty(this.getData().getContentType().getMediaType())) {
			return null;
		}

		String headerName = this.getHeaders().get_Item(zbny.a(new byte[]{}));
		headerName = !StringUtil.isNullOrEmpty(headerName) ? StringUtil.replaceChar(headerName, '"', '_') :
				StringUtil.format(zbny.a(new byte[]{}), new Object[]{index});
		switch (mediaTypeIndexer.indexOf(StringUtil.toLowerCase(this.getData().getContentType().getMediaType()))) {
			case 0:
				headerName = StringUtil.concat(new String[]{headerName, zbny.a(new byte[]{})});
				break;
			case 1:
				headerName = StringUtil.concat(new String[]{headerName, zbny.a(new byte[]{})});
				break;
			case 2:
				headerName = StringUtil.concat(new String[]{headerName, zbny.a(new byte[]{})});
				break;
			case 3:
				headerName = StringUtil.concat(new String[]{headerName, zbny.a(new byte[]{})});
				break;
			case 4:
				headerName = StringUtil.concat(new String[]{headerName, zbny.a(new byte[]{})});
				break;
			case 5:
				headerName = zbny.a(new byte[]{});
				break;
			case 6:
				headerName = StringUtil.concat(headerName, zbny.a(new byte[]{}));
				break;
			default:
				headerName = null;
		}
		return headerName;
	}
}

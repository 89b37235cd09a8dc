/*
 * Holds one mail attachment's content and headers, and moves that content in from streams, files
 * or text and out to streams or files. Nearly every accessor forwards to a single AttachmentData
 * held in data. Each constructor first runs the no-argument constructor to create that object,
 * then loads content into it. Content reads and writes check the disposed flag, and dispose
 * releases the data object and sets it to null, so nothing that goes through getData2 works
 * afterwards. getUniqueId builds a GUID once, from a descriptor of the content or else from
 * sourceIndex, and caches it.
 */
package com.aspose.email;

import com.aspose.email.internal.bridge.SaveAction;
import com.aspose.email.internal.bridge.SaveRunner;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.core.Nullable;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.core.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.hashing.StreamHasher;
import com.aspose.email.internal.text.TextBuilder;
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

public abstract class AttachmentBase implements IDisposable, Closeable {
	/**
	 * Kept on this object rather than in the data object, and touched only by its two accessors.
	 */
	private String contentLocation;
	/**
	 * Backing store for content, headers, type, transfer encoding and link text; dispose(boolean)
	 * sets it to null.
	 */
	private AttachmentData data;
	/**
	 * Flag returned by isEmptyContent whenever its media-type test does not hold.
	 */
	private boolean emptyContent;
	/**
	 * -1 means no position is assigned; setStream resets it to -1 each time the content is
	 * replaced.
	 */
	int index = -1;

	/**
	 * Once set by dispose(boolean), getStream, setStream and copyFrom throw
	 * ObjectDisposedException.
	 */
	boolean disposed;
	/**
	 * Stamped by AttachmentCollection from its running counter; computeUniqueId falls back to it
	 * when there is no content data.
	 */
	Integer sourceIndex;

	/**
	 * Lazily filled cache for getUniqueId.
	 */
	private String uniqueId;

	/**
	 * Every other constructor chains here first, so data exists before any content is loaded into
	 * it.
	 */
	protected AttachmentBase() {
		setData(new AttachmentData());
	}

	protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	protected AttachmentBase(Stream contentStream, String name, String mediaType) {
		this();

		getData2().setContent(contentStream, name, mediaType);
	}

	/**
	 * An empty media type fails the non-empty test in loadFromFileAndMediaType, so the file is
	 * always copied into memory rather than parsed as a message.
	 */
	protected AttachmentBase(String fileName) {
		this();
		loadFromFileAndMediaType(fileName, StringUtil.EMPTY);
	}

	protected AttachmentBase(String fileName, String mediaType) {
		this();
		loadFromFileAndMediaType(fileName, mediaType);
	}

	protected AttachmentBase(String fileName, ContentType contentType) {
		this();
		loadFromFile(fileName, contentType);
	}

	protected AttachmentBase(InputStream contentStream) {
		this(Stream.fromJava(contentStream));
	}

	/**
	 * Replaces the content without giving a name or media type.
	 */
	AttachmentBase(Stream contentStream) {
		this();

		getData2().replaceContent(contentStream);
	}

	protected AttachmentBase(InputStream contentStream, String mediaType) {
		this(Stream.fromJava(contentStream), mediaType);
	}

	AttachmentBase(Stream contentStream, String mediaType) {
		this();

		// The name is passed as null, so only the media type describes the content.
		getData2().setContent(contentStream, null, mediaType);
	}

	protected AttachmentBase(InputStream contentStream, ContentType contentType) {
		this(Stream.fromJava(contentStream), contentType);
	}

	AttachmentBase(Stream contentStream, ContentType contentType) {
		this();

		getData2().setContent(contentStream, contentType);
	}

	/**
	 * Wraps the current content as a Java InputStream; after dispose, getStream throws instead.
	 */
	public final InputStream getContentStream() {
		return Stream.toJava(getStream(), true);
	}

	Stream getStream() {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		return getData2().getContent();
	}

	public final void setContentStream(InputStream value) {
		setStream(Stream.fromJava(value));
	}

	/**
	 * Checks the disposed flag before the null argument, so a disposed object reports disposal
	 * even when passed null.
	 */
	void setStream(Stream stream) {
		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		getData2().replaceContent(stream);
		index = -1;
	}

	/**
	 * Values of at least two characters that start with '<' and end with '>' lose their outer
	 * brackets; null, empty and unbracketed values come back as stored.
	 */
	public final String getContentId() {
		final String s = getData2().getContentId();
		if (!StringUtil.isNullOrEmpty(s) && s.length() >= 2 && s.charAt(0) == '<' && s.charAt(s.length() - 1) == '>')
			return StringUtil.substring(s, 1, s.length() - 2);

		return s;
	}

	/**
	 * Null or empty clears the id. Otherwise every '<' and '>' inside the value becomes '_' before
	 * one pair of brackets is added, so 'a<b' is stored as '<a_b>' and getContentId strips exactly
	 * that outer pair.
	 */
	public final void setContentId(String value) {
		if (StringUtil.isNullOrEmpty(value))
			getData2().setContentId(null);
		else {
			String s = StringUtil.trim(value, new char[] {});
			s = StringUtil.replace(s, '<', '_');
			s = StringUtil.replace(s, '>', '_');

			getData2().setContentId(StringUtil.concat(new String[] { "<", s, ">" }));
		}
	}

	public HeaderCollection getHeaders() {
		return getData2().getHeaders();
	}

	public final ContentType getContentType() {
		return getData2().getContentType();
	}

	public final void setContentType(ContentType value) {
		getData2().setContentType(value);
	}

	public final int getTransferEncoding() {
		return getData2().getTransferEncoding();
	}

	public final void setTransferEncoding(int value) {
		getData2().setTransferEncoding(value);
	}

	/**
	 * Reparses the link text on every call and returns null when parsing fails, so callers must
	 * check for null.
	 */
	final TextValue getEncodingInfo() {
		final TextValue[] textValues = { null };
		final int failed = !TextValue.tryParse(getData2().getLinkText(), 0, textValues) ? 1 : 0;
		final TextValue textValue = textValues[0];

		if (failed != 0)
			return null;
		return textValue;
	}

	/**
	 * Stores the full form when the value has one, otherwise its plain text; null clears the link
	 * text.
	 */
	final void setEncodingInfo(TextValue textValue) {
		if (textValue != null)
			getData2().setLinkText(textValue.hasFullForm() ? textValue.getFullForm() : textValue.getText());
		else
			getData2().setLinkText(null);
	}

	final String getContentLocation() {
		return contentLocation;
	}

	final void setContentLocation(String contentLocation) {
		this.contentLocation = contentLocation;
	}

	/**
	 * Returns null after dispose.
	 */
	final AttachmentData getData2() {
		return data;
	}

	final void setData(AttachmentData data) {
		this.data = data;
	}

	/**
	 * Reports empty when the media type matches a fixed name and the content is missing or zero
	 * length; in every other case the stored flag decides.
	 */
	final boolean isEmptyContent() {
		if (getContentType() != null && getContentType().getMediaType() != null
				&& StringUtil.sameText(getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) && (getData2().getContent() == null || getData2().getContent().getLength() == 0))
			return true;
		else
			return emptyContent;
	}

	final void setEmptyContent(boolean emptyContent) {
		this.emptyContent = emptyContent;
	}

	/**
	 * A null result leaves the cache empty, so the id is computed again on the next call, once
	 * content or sourceIndex may have been set.
	 */
	public final String getUniqueId() {
		if (StringUtil.isNullOrEmpty(uniqueId))
			uniqueId = computeUniqueId();

		return uniqueId;
	}

	/**
	 * Copies this attachment's content into the given stream; the argument is checked before the
	 * disposed flag.
	 */
	void copyFrom(Stream stream) {
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (disposed)
			throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());

		getData2().resetContent();

		final byte[] header = new byte[128];

		// The count actually read is not checked, so content shorter than 128 bytes leaves the
		// tail of the buffer zero.
		getData2().getContent().read(header, 0, 128);

		// A recognized 128-byte header is skipped when copying
		final boolean validHeader = StringCodec.isValidHeader(header);
		getData2().getContent().seek(validHeader ? 128 : 0, 0);
		StreamUtils.copyStream(getData2().getContent(), stream);
		// Rewinds so the next reader sees the whole content again, including any skipped header.
		getData2().getContent().seek(0, 0);
	}

	public void save(OutputStream stream) {
		// Hands writeTo to SaveRunner as the action to run against the caller's output stream.
		SaveRunner.run(new SaveAction(stream) {
			@Override
			public void execute(Stream stream) {
				writeTo(stream);
			}
		});
	}

	/**
	 * The metered operation is counted only after copyFrom returns; if it throws, nothing is
	 * counted.
	 */
	void writeTo(Stream stream) {
		copyFrom(stream);

		if (LicenseManager.isMetered())
			Metered.countOperation();
	}

	/**
	 * Null or empty names throw ArgumentException. The file stream is disposed in finally even
	 * when writing fails. In metered mode both the operation (in writeTo) and the stream are
	 * counted.
	 */
	public void save(String fileName) {
		if (StringUtil.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		final FileStream stream = new FileStream(fileName, 2, 2);
		try {
			writeTo(stream);

			if (LicenseManager.isMetered())
				Metered.countStream(stream);
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * If the content type's media type matches a fixed name, the file is loaded as a MailMessage
	 * and re-saved as EML into memory; otherwise the open file stream itself becomes the content.
	 */
	private void loadFromFile(String fileName, ContentType contentType) {
		if (fileName == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (StringUtil.equal(fileName, StringUtil.EMPTY))
			throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), StringDecoder.decode(new byte[] {}));

		if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getMediaType()) && StringUtil.equal(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)) {
			final MemoryStream stream = new MemoryStream();
			final MailMessage message = MailMessage.load(fileName);
			message.saveEml(stream);

			getData2().setContent(stream, contentType);
		} else {
			// This stream is handed to the data object and not disposed here, so the file stays
			// open for as long as it is the content.
			final FileStream fileStream = new FileStream(fileName, 3, 1, 1);
			getData2().setContent(fileStream, contentType);

			if (LicenseManager.isMetered())
				Metered.countStream(fileStream);
			if (LicenseManager.isMetered())
				Metered.countOperation();
		}
	}

	/**
	 * Like loadFromFile but takes a media type string. The non-message branch copies the file into
	 * memory and closes the file in finally, so the attachment holds no open file.
	 */
	private void loadFromFileAndMediaType(String fileName, String mediaType) {
		if (fileName == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (StringUtil.equal(fileName, StringUtil.EMPTY))
			throw new ArgumentException(StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), StringDecoder.decode(new byte[] {}));

		if (!StringUtil.isNullOrEmpty(mediaType) && StringUtil.equal(mediaType, StringDecoder.decode(new byte[] {}), (short) 5)) {
			final MemoryStream stream = new MemoryStream();
			final MailMessage message = MailMessage.load(fileName);
			message.saveEml(stream);

			getData2().setContent(stream, null, mediaType);
		} else {
			final FileStream fileStream = new FileStream(fileName, 3, 1, 1);
			try {
				final MemoryStream memoryStream = new MemoryStream();

				StreamUtils.copyStream(fileStream, memoryStream);
				getData2().setContent(memoryStream, null, mediaType);

				if (LicenseManager.isMetered())
					Metered.countStream(fileStream);
			} finally {
				if (fileStream != null)
					fileStream.dispose();
			}
		}
	}

	final void setTextContent(String text, ContentType contentType) {
		// A transfer encoding of -1 makes storeText choose one from the text encoding.
		storeText(text, null, contentType, -1);
	}

	final void setText(String text, TextEncoding encoding, String mediaType) {
		// Null or empty media types default to plain text.
		if (StringUtil.isNullOrEmpty(mediaType))
			mediaType = MediaTypeNames.Text.PLAIN;

		storeText(text, encoding, new ContentType(mediaType), -1);
	}

	/**
	 * Text and contentType must be non-null. Any previous content is disposed first. The chosen
	 * encoding's charset name is written into the caller's contentType object itself.
	 */
	void storeText(String text, TextEncoding encoding, ContentType contentType, int transferEncoding) {
		if (text == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (contentType == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (getData2().getContent() != null)
			getData2().getContent().dispose();

		// With no explicit encoding, detectEncoding picks one from the declared charset or from
		// the text.
		if (encoding == null)
			encoding = detectEncoding(text, contentType);

		contentType.setCharSet(encoding.getCharsetName());
		byte[] bytes = encoding.getBytes(text);

		getData2().setContent(new MemoryStream(bytes), contentType);

		// An explicit transfer encoding wins; otherwise Unicode encodings get 1 and all others get
		// 0.
		if (transferEncoding != -1)
			getData2().setTransferEncoding(transferEncoding);
		else
			getData2().setTransferEncoding(EncodingHelper.isUnicodeEncoding(encoding) ? 1 : 0);
	}

	protected static Charset getEncodingFromContent(final String contentString, ContentType contentType) {
		return CharsetResolver.resolveCharset(detectEncoding(contentString, contentType));
	}

	/**
	 * A declared charset is looked up by name, and an unknown name gives the fallback encoding.
	 * Without a charset, text judged ASCII gets ASCII and anything else gets the encoding
	 * CodePages returns for EncodingHelper.EMPTY. For example, charset null with text "abc" yields
	 * ASCII.
	 */
	static TextEncoding detectEncoding(final String text, ContentType contentType) {
		TextEncoding encoding;
		if (contentType != null && contentType.getCharSet() != null) {
			final TextEncoding[] encodings = { null };
			final int failed = !EncodingInfo.tryGetEncodingByName(contentType.getCharSet(), encodings) ? 1 : 0;
			encoding = encodings[0];

			if (failed != 0)
				encoding = TextEncoding.getFallback();
		} else if (EncodingHelper.isAsciiText(text, false))
			encoding = TextEncoding.getAscii();
		else
			encoding = CodePages.encodingByName(EncodingHelper.EMPTY);

		return encoding;
	}

	/**
	 * Disposes the old content, then stores the bytes under a fixed type, name, disposition and
	 * file name with transfer encoding 1.
	 */
	final void setBinaryContent(byte[] bytes) {
		if (getData2().getContent() != null)
			getData2().getContent().dispose();

		final ContentType contentType = new ContentType(TnefContainer.empty);
		contentType.setName(StringDecoder.decode(new byte[] {}));
		getData2().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));

		getData2().getContentDisposition().setFileName(StringDecoder.decode(new byte[] {}));
		getData2().setContent(new MemoryStream(bytes), contentType);
		getData2().setTransferEncoding(1);
	}

	void flush() {
		getData2().resetContent();
	}

	/**
	 * Each subclass supplies its own conversion to a MapiAttachment.
	 */
	abstract MapiAttachment createMapiAttachment(int attachmentType, int mapiType, int dataSize, boolean isInline);

	/**
	 * Returns null when there is neither content data nor sourceIndex. With content data the
	 * descriptor string is the source; otherwise the source is a fixed prefix followed by the
	 * index text. The GUID is generated from a fixed namespace GUID and that source.
	 */
	private String computeUniqueId() {
		if (!hasContentData() && sourceIndex == null)
			return null;

		final String source;
		if (hasContentData()) {
			source = toDescriptorString();
		} else {
			source = StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), Int32Parser.toText(sourceIndex) });
		}

		final Guid namespaceId = new Guid(StringDecoder.decode(new byte[] {}));
		return GuidGenerator.create(namespaceId, source).toString();
	}

	private boolean hasContentData() {
		// True if any one holds: a non-empty stream, a content type with non-empty text, parsable
		// link text with text, or a content id. getStream throws after dispose, so this cannot run
		// on a disposed attachment.
		return (getStream() != null && getStream().getLength() > 0) || (getContentType() != null && !StringUtil.isNullOrEmpty(getContentType().toString())) || (getEncodingInfo() != null && !StringUtil.isNullOrEmpty(getEncodingInfo().getText())) || !StringUtil.isNullOrEmpty(getContentId());
	}

	/**
	 * Hashes the content and returns the hash as Base64. A seekable stream is hashed from position
	 * 0 and its old position is restored in finally; a non-seekable one is hashed from wherever it
	 * stands. Returns null when the stream is missing or unreadable, or when hashing throws.
	 */
	private String readContentString() {
		if (getStream() != null && getStream().canRead()) {
			Nullable savedPosition = new Nullable<>();
			if (getStream().canSeek()) {
				savedPosition = new Nullable<>(Long.valueOf(getStream().getPosition()));
				getStream().setPosition(0);
			}

			try {
				final StreamHasher pool = StreamHasher.create();
				try {
					return Base64.encode(pool.computeHash(getStream()));
				} finally {
					if (pool != null)
						pool.dispose();
				}

			} catch (RuntimeException e) {
				// content that cannot be hashed yields no string
			} finally {
				if (savedPosition.hasValue())
					getStream().setPosition((Long) savedPosition.getValue());
			}
		}

		return null;
	}

	/**
	 * Joins the runtime type name with the content hash, content type text, link text and content
	 * id, each present part preceded by a fixed separator, so attachments with equal parts give
	 * equal strings.
	 */
	private String toDescriptorString() {
		final TextBuilder builder = new TextBuilder();
		builder.append(ObjectUtils.getType(this).getFullName());

		final String content = readContentString();
		if (content != null) {
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(content);
		}

		if (getContentType() != null) {
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(getContentType().toString());
		}

		if (getEncodingInfo() != null && !StringUtil.isNullOrEmpty(getEncodingInfo().getText())) {
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(getEncodingInfo().getText());
		}

		if (!StringUtil.isNullOrEmpty(getContentId())) {
			builder.append(StringDecoder.decode(new byte[] {}));
			builder.append(getContentId());
		}

		return builder.toString();
	}

	@Override
	public final void dispose() {
		dispose(true);
		ObjectDisposer.markDisposed(this);
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Acts only on the first call with disposing true; repeat calls and calls with false do
	 * nothing.
	 */
	protected void dispose(boolean disposing) {
		if (disposing && !disposed) {
			disposed = true;
			getData2().dispose();
			setData(null);
		}
	}
}

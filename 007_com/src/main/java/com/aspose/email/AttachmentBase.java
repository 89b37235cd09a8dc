/*
 * Holds one MIME attachment's body in a MimeBody and exposes its stream, content id, headers,
 * content type, transfer encoding and date through that object. Constructors and private setters
 * fill the body from streams, files, strings or bytes. When the media type matches a fixed
 * pattern, the source is first loaded as a MailMessage and rewritten as EML into memory. Text
 * setters choose a charset and transfer encoding before storing the encoded bytes. Saving copies
 * the body out, skipping a recognized 128-byte header, and after dispose the body is released and
 * stream access throws ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AttachmentBase implements IDisposable {

	/**
	 * Set by dispose(true); getStream, setStream and writeContentTo check it before touching the
	 * body.
	 */
	boolean isDisposed;

	private boolean loaded;

	/**
	 * Starts as an empty MimeBody so every constructor can fill it in place; dispose sets it to
	 * null.
	 */
	MimeBody content = new MimeBody();

	int contentIndex = -1;

	protected AttachmentBase() {

	}

	/**
	 * Adopts an existing body in place of the default one; null is rejected so the getters always
	 * start from a body.
	 */
	AttachmentBase(MimeBody content) {
		if (content == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.content = content;
	}

	protected AttachmentBase(Stream contentStream, String name, String mediaType) {
		if (!StringHelper.isNullOrEmpty(mediaType) && StringHelper.matches(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
			// Embedded messages are re-serialized into a memory stream
			MemoryStream ms = new MemoryStream();
			MailMessage message;
			// Parses the whole stream as a message, so the stored body is the rewritten EML rather
			// than the caller's bytes.
			message = MailMessage.loadFromStream(contentStream);
			message.writeEml(ms);

			this.content.setContentNamed(ms, name, mediaType);
			return;
		}
		// Any other or missing media type keeps the caller's stream as the body.
		this.content.setContentNamed(contentStream, name, mediaType);
	}

	protected AttachmentBase(String fileName) {
		this.setContentFromPath(fileName, StringHelper.EMPTY);
	}

	protected AttachmentBase(String fileName, String mediaType) {
		this.setContentFromPath(fileName, mediaType);
	}

	protected AttachmentBase(String fileName, ContentType contentType) {
		this.setContentFromFile(fileName, contentType);
	}

	/**
	 * The InputStream overloads below wrap their argument with Stream.fromJava and delegate to
	 * these Stream versions.
	 */
	AttachmentBase(Stream contentStream) {
		this.content.setContent(contentStream);
	}

	protected AttachmentBase(InputStream contentStream) {
		this(Stream.fromJava(contentStream));
	}

	AttachmentBase(Stream contentStream, String mediaType) {
		this.content.setContentNamed(contentStream, null, mediaType);
	}

	protected AttachmentBase(InputStream contentStream, String mediaType) {
		this(Stream.fromJava(contentStream), mediaType);
	}

	AttachmentBase(Stream contentStream, ContentType attachmentContentType) {
		this.content.setContentWithType(contentStream, attachmentContentType);
	}

	protected AttachmentBase(InputStream contentStream, ContentType attachmentContentType) {
		this(Stream.fromJava(contentStream), attachmentContentType);
	}

	Stream getStream() {
		if (this.isDisposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					TypeInfo.of(this).getFullName());
		}
		return this.content.getContent();
	}

	public InputStream getContentStream() {
		return Stream.toJava(this.getStream(), true);
	}

	/**
	 * Replaces the body stream; a null value or a disposed attachment is rejected before the body
	 * changes.
	 */
	void setStream(Stream value) {
		if (this.isDisposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					TypeInfo.of(this).getFullName());
		}
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		this.content.setContent(value);
	}

	public void setContentStream(InputStream value) {
		this.setStream(Stream.fromJava(value));
	}

	protected java.lang.String generateContentId() {
		return Guid.newGuid().toString();
	}

	/**
	 * Assigns an id lazily: when none is stored, one comes from generateContentId and is stored,
	 * so repeated calls return the same value. A stored id wrapped in angle brackets is returned
	 * without them.
	 */
	public String getContentId() {
		String empty = this.content.getContentId();
		if (StringHelper.isNullOrEmpty(empty)) {
			String newValue = this.generateContentId();
			setContentId(newValue);
			return newValue;
		}

		if (empty.length() >= 2 && empty.charAt(0) == '<' && empty.charAt(empty.length() - 1) == '>') {
			return StringHelper.substring(empty, 1, empty.length() - 2);
		}

		return empty;
	}

	/**
	 * Null or empty clears the id. A value containing any character of the search set is kept as
	 * is only if it already starts with '<' and ends with '>', otherwise ArgumentException; any
	 * other value is wrapped, so 'logo1' is stored as '<logo1>'.
	 */
	public void setContentId(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			this.content.setContentId(null);
		} else if (StringHelper.indexOfAny(value, new char[]{}) != -1) {
			if (StringHelper.startsWith(value, "<") && StringHelper.endsWith(value, ">")) {
				this.content.setContentId(value);
			} else {
				throw new ArgumentException("The ContentID cannot contain a '&lt;' or '&gt;' character.", StringDecoder.decode(new byte[]{}));
			}
		} else {
			this.content.setContentId(StringHelper.concat(new String[]{"<", value, ">"}));
		}
	}

	public HeaderCollection getHeaders() {
		return this.content.getHeaders();
	}

	public ContentType getContentType() {
		return this.content.getContentType();
	}

	public void setContentType(ContentType value) {
		this.content.setContentType(value);
	}

	public int getTransferEncoding() {
		return this.content.getTransferEncoding();
	}

	public void setTransferEncoding(int value) {
		this.content.setTransferEncoding(value);
	}

	/**
	 * Returns null when the stored date string is missing or tryParse fails, rather than throwing.
	 */
	DateTime getParsedDate() {
		DateTime[] result = {null};
		boolean dateParsed = DateTime.tryParse(this.content.getDate(), 0, result);
		if (dateParsed) {
			return result[0];
		}
		return null;
	}

	void setParsedDate(DateTime value) {
		// Null clears the date; UTC values are written with toUtcString and others with
		// toLocalString.
		this.content.setDate(value == null ? null : (value.isUtc() ? value.toUtcString() : value.toLocalString()));
	}

	MimeBody getContentInfo() {
		return this.content;
	}

	boolean isLoaded() {

		return this.loaded;
	}

	void setLoaded(boolean value) {

		this.loaded = value;
	}

	/**
	 * A null target is rejected before the disposed check, so it fails the same way on a disposed
	 * attachment.
	 */
	void writeContentTo(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (this.isDisposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					TypeInfo.of(this).getFullName());
		}
		// Rewinds the body so the 128-byte probe reads from its start.
		content.resetContent();
		// Skip a leading 128-byte header when one is recognized
		byte[] tmpMatcher = new byte[128];
		content.getContent().read(tmpMatcher, 0, tmpMatcher.length);
		// The probe read moved the position, so it is set explicitly: to 128 when the header is
		// recognized, otherwise back to 0.
		content.getContent().seek(MailTextCodec.isValidHeader(tmpMatcher) ? 128 : 0, 0);

		StreamCopier.copy(content.getContent(), stream);
		// Rewinds after copying so later reads or saves see the whole body again.
		content.getContent().seek(0, 0);
	}

	/**
	 * Saves the attachment content to the specified stream.
	 * 
	 * @param file The output stream.
	 */
	public void save(OutputStream file) {

		TaskRunner.run(new AttachmentSaveAction(this, file));

	}

	/**
	 * A null or empty name throws; the file stream is disposed in finally even if writing or usage
	 * reporting fails.
	 */
	public void save(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		FileStream fStream1 = new FileStream(fileName, 2);
		try {

			writeContentTo(fStream1);
			Metered.reportUsage(fStream1);

		} finally {
			fStream1.dispose();
		}

	}

	/**
	 * Disposes the object.
	 */
	@Override
	public void dispose() {
		this.dispose(true);
	}

	/**
	 * Unlike setContentFromPath, the opened FileStream itself becomes the body and is not disposed
	 * here, so the body keeps holding the file handle.
	 */
	private void setContentFromFile(String fileName, ContentType myContentType) {
		if (fileName == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(fileName, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}
		if (myContentType != null && !StringHelper.isNullOrEmpty(myContentType.getMediaType()) && StringHelper.matches(myContentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
			MemoryStream ms = new MemoryStream();
			MailMessage message;
			message = MailMessage.load(fileName);
			message.writeEml(ms);

			this.content.setContentWithType(ms, myContentType);
		} else {
			FileStream s = new FileStream(fileName, 3, 1, 1);
			this.content.setContentWithType(s, myContentType);
			Metered.reportUsage(s);

		}
	}

	/**
	 * Copies the file into a MemoryStream and disposes the file in finally, so the body no longer
	 * depends on the file once this returns.
	 */
	private void setContentFromPath(String fileName, String mediaType) {

		if (fileName == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.areEqual(fileName, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.isNullOrEmpty(mediaType) && StringHelper.matches(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
			MemoryStream ms = new MemoryStream();
			MailMessage message;
			message = MailMessage.load(fileName);
			message.writeEml(ms);

			this.content.setContentNamed(ms, null, mediaType);
		} else {
			FileStream s = new FileStream(fileName, 3, 1, 1);

			// prepare to copy the stream
			try {
				MemoryStream ms = new MemoryStream();
				StreamCopier.copy(s, ms);

				this.content.setContentNamed(ms, null, mediaType);
				Metered.reportUsage(s);
			} finally {
				s.dispose();
			}
		}
	}

	/**
	 * Passes no encoding and -1 so both the charset and the transfer encoding are derived.
	 */
	void setTextContent(String text, ContentType contentType) {
		setEncodedTextContent(text, null, contentType, -1);
	}

	/**
	 * An empty media type falls back to text/plain before the ContentType is built.
	 */
	void setTextContentWithCharset(String text, TextEncoding encoding, String mediaType) {
		if (StringHelper.isNullOrEmpty(mediaType)) {
			mediaType = MediaTypeNames.Text.PLAIN;
		}

		setEncodedTextContent(text, encoding, new ContentType(mediaType), -1);
	}

	/**
	 * Requires non-null text and content type. Disposes the previous body stream, derives an
	 * encoding when none is given, and writes its charset name onto the passed ContentType, so the
	 * caller's object changes. A transferEncoding of -1 means choose: 1 for encodings
	 * MimeEntity.isUnicodeEncoding accepts, otherwise 0.
	 */
	void setEncodedTextContent(String text, TextEncoding encoding, ContentType contentType, int transferEncoding) {
		if (text == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (contentType == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (content.getContent() != null) {
			content.getContent().dispose();
		}

		if (encoding == null) {
			encoding = getEncodingFor(text, contentType);
		}

		contentType.setCharSet(encoding.getCharsetName());
		byte[] byteBody = encoding.getBytes(text);
		content.setContentWithType(new MemoryStream(byteBody), contentType);
		if (transferEncoding != -1) {
			content.setTransferEncoding(transferEncoding);
		} else {
			content.setTransferEncoding(MimeEntity.isUnicodeEncoding(encoding) ? 1 : 0);
		}
	}

	protected void setContentFromString(String text, Charset charset, ContentType contentType, int transferEncoding) {
		setEncodedTextContent(text, TextEncoding.fromCharset(charset), contentType, transferEncoding);
	}

	/**
	 * A declared charset is looked up by name and falls back to the default encoding when unknown.
	 * With no content type or charset, text passing MimeEntity.isSevenBitText gets ASCII and other
	 * text gets what EncodingResolver returns for MimeEntity.emptyValue; for example 'hello' with
	 * no charset yields ASCII.
	 */
	static TextEncoding getEncodingFor(String text, ContentType contentType) {
		TextEncoding enc = null;
		if (contentType != null && contentType.getCharSet() != null) {
			TextEncoding[] cPage = {null};
			boolean charSetfound = CodePage.tryGetEncodingByName(contentType.getCharSet(), cPage);
			enc = cPage[0];
			if (!charSetfound) {
				enc = TextEncoding.getDefault();
			}
		} else {
			enc = MimeEntity.isSevenBitText(text, false) ? TextEncoding.getAscii() : EncodingResolver.resolve(MimeEntity.emptyValue);
		}
		return enc;
	}

	protected static Charset getEncodingFromContent(String text, ContentType contentType) {
		return TextEncoding.toCharset(getEncodingFor(text, contentType));
	}

	/**
	 * Disposes any previous body, then stores the bytes under MsgDocument.attachmentMediaType with
	 * a fresh content disposition and file name, using transfer encoding 1.
	 */
	void setContentFromBytes(byte[] fileContentBytes) {
		if (this.content.getContent() != null) {
			this.content.getContent().dispose();
		}

		ContentType type = new ContentType(MsgDocument.attachmentMediaType);
		type.setName(StringDecoder.decode(new byte[]{}));

		this.content.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
		this.content.getContentDisposition().setFileName(StringDecoder.decode(new byte[]{}));

		MemoryStream stream = new MemoryStream(fileContentBytes);

		this.content.setContentWithType(stream, type);
		this.content.setTransferEncoding(1);
	}

	void reset() {
		this.content.resetContent();
	}

	abstract MapiAttachment createMapiAttachment(int i, int base64, int quotedPrintable, boolean of);

	/**
	 * Acts only on the first call with disposing true: the body is disposed and dropped, and
	 * isDisposed makes later stream operations throw.
	 */
	protected void dispose(boolean disposing) {
		if (disposing && !this.isDisposed) {
			this.isDisposed = true;
			this.content.dispose();
			this.content = null;
		}
	}

}

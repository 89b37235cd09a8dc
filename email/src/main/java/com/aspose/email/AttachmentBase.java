/*
 * Holds one attachment's content inside a MimePart and exposes the content stream, content id,
 * headers, content type and transfer encoding through it. Constructors load content from a stream,
 * from a file path or from text, and every one chains to the no-argument constructor, so the
 * MimePart exists before content is set. save copies the content to a stream or file. getUniqueId
 * hashes the content and metadata into a cached identifier. After dispose the MimePart is released
 * and set to null, and the stream accessors then throw ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.core.NullableValue;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hashing.ContentHasher;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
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
import com.aspose.email.ms.System.StringComparison;

public abstract class AttachmentBase implements IDisposable, Closeable {
    boolean disposed;

    /**
     * A value of -1 means no size is cached; setStream sets it back to -1 so a replaced stream is
     * not reported with the old size.
     */
    int cachedSize = -1;

    /**
     * Null until a collection stamps it. computeUniqueId falls back to this number when the
     * attachment has no data to describe.
     */
    Integer index;

    /**
     * Filled lazily by getUniqueId. A null result from computeUniqueId leaves it empty, so the id
     * is computed again on the next call.
     */
    private String cachedUniqueId;

    private String location;

    private MimePart data;

    /**
     * Returned as-is by isEmpty, except when the media type matches the checked prefix and the
     * content is missing or has zero length.
     */
    private boolean empty;
    
    protected AttachmentBase() {
        setData(new MimePart());
    }

    protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
    	this(Stream.fromJava(contentStream), name, mediaType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        this();
        getData2().setContentWithName(contentStream, name, mediaType);
    }

    protected AttachmentBase(String fileName) {
        this();
        loadFromPath(fileName, StringHelper.EMPTY);
    }

    protected AttachmentBase(String fileName, String mediaType) {
        this();
        this.loadFromPath(fileName, mediaType);
    }

    protected AttachmentBase(String fileName, ContentType contentType) {
        this();
        loadFromFile(fileName, contentType);
    }

    protected AttachmentBase(InputStream contentStream) {
    	this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream) {
        this();
        getData2().setContent(contentStream);
    }

    protected AttachmentBase(InputStream contentStream, String mediaType) {
    	this(Stream.fromJava(contentStream), mediaType);
    }

    AttachmentBase(Stream contentStream, String mediaType) {
        this();
        getData2().setContentWithName(contentStream, (String) null, mediaType);
    }

    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
    	this(Stream.fromJava(contentStream), contentType);
    }

    AttachmentBase(Stream contentStream, ContentType contentType) {
        this();
        getData2().setContentWithType(contentStream, contentType);
    }

    public final InputStream getContentStream() {
    	return Stream.toJava(getStream(), true);
    }

    Stream getStream() {
        // This check must come first, because dispose sets the MimePart to null and getData2 would
        // then return null.
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        return getData2().getContent();
    }

    /** The content stream, as MessageUtils names it. */
    final Stream getInternalStream() {
        return getStream();
    }

    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    void setStream(Stream stream) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        // The disposed check runs before the null check, so a disposed attachment reports
        // ObjectDisposedException even when it is given null.
        if (stream == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}),
                    ByteStringHelper.decode(new byte[]{}));
        }
        getData2().setContent(stream);
        cachedSize = -1;
    }

    public final String getContentId() {
        String s = getData2().getContentId();

        // Only an id stored with '<' first and '>' last loses its brackets, which setContentId
        // adds. Any other stored form, including null, is returned unchanged.
        if (!StringHelper.isNullOrEmpty(s) && s.length() >= 2 && s.charAt(0) == '<' && s.charAt(s.length() - 1) == '>') {
            return StringHelper.substring(s, 1, s.length() - 2);
        }
        return s;
    }

    public final void setContentId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getData2().setContentId((String) null);
        } else {
            // An angle bracket inside the value is replaced by '_' so it cannot clash with the
            // wrapping brackets; for example "a<b>" is stored as "<a_b_>".
            String s = StringHelper.replace(StringHelper.replace(StringHelper.trim(value, new char[] {}), '<', '_'), '>', '_');
            getData2().setContentId(StringHelper.concat(new String[] { "<", s, ">" }));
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

    final RequestContext getFileInfo() {
        // The one-element array serves as an out parameter for tryCreate. When the stored content
        // location cannot be parsed, the method returns null rather than throwing.
        RequestContext[] fi = new RequestContext[] { null };
        boolean success = RequestContext.tryCreate(getData2().getContentLocation(), 0, fi);

        if (!success) {
            return null;
        }
        return fi[0];
    }

    final void setFileInfo(RequestContext info) {
        if (info != null) {
            // An absolute location keeps its original string; a relative one keeps only its path.
            // A null info clears the content location.
            getData2().setContentLocation(info.isAbsolute() ? info.getOriginalString() : info.getPath());
        } else {
            getData2().setContentLocation((String) null);
        }
    }

    final String getLocation() {
        return location;
    }

    final void setLocation(String location) {
        this.location = location;
    }

    final MimePart getData2() {
        return data;
    }

    final void setData(MimePart data) {
        this.data = data;
    }

    /**
     * Gets a value indicating whether this instance is empty.
     *
     * @return true if this instance is empty; otherwise, false.
     */
    final boolean isEmpty() {
        // When the content type or media type is missing, or the media type does not start with
        // the checked prefix, only the stored flag decides the result.
        if (getContentType() == null || getContentType().getMediaType() == null
            || !StringHelper.startsWith(getContentType().getMediaType(), ByteStringHelper.decode(new byte[]{})))
           {
            return empty;
        }

        // For a matching media type, missing or zero-length content counts as empty even if the
        // flag is false.
        if (getData2().getContent() == null || getData2().getContent().getLength() == 0) {
            return true;
        }

        return empty;
    }

    final void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * Returns deterministic unique identifier for this Attachment
     * obtained using uniqueness of data it contains or index. This
     * function can be used when unique and deterministic
     * identificators for Attachment are required.
     *
     * @return unique identifier for this instance
     */
    public final String getUniqueId() {
        if (StringHelper.isNullOrEmpty(cachedUniqueId)) {
            cachedUniqueId = computeUniqueId();
        }
        return cachedUniqueId;
    }

    void copyStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }

        // The first 128 bytes are read and checked with RtfConverter.isValidHeader. If they form a
        // valid header, copying starts at offset 128; otherwise it starts at 0.
        getData2().reset();
        byte[] peekFirst128Bytes = new byte[128];
        getData2().getContent().read(peekFirst128Bytes, 0, 128);

        getData2().getContent()
            .seek(RtfConverter.isValidHeader(peekFirst128Bytes) ? 128 : 0, 0);

        StreamCopier.copy(getData2().getContent(), stream);

        // Seeking back to 0 afterwards lets later reads and saves start from the beginning of the
        // content.
        getData2().getContent().seek(0, 0);
    }

    public void save(OutputStream stream) {
        // The Java stream is handed to DeferredWriter with a callback, and that callback performs
        // the actual copy through saveTo.
        DeferredWriter.execute(new StreamCallback(stream) {
            @Override
            public void write(Stream stream) {
                AttachmentBase.this.saveTo(stream);
            }
        });
    }

    void saveTo(Stream stream) {
        copyStream(stream);
        
		// Each save reports one metered unit, but only when a license is set.
		if (LicenseManager.isLicensed()) Metered.reportSingleUnit();
    }

    public void save(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
    	
        // The file stream is disposed in the finally block even if the copy throws. Its usage is
        // reported in addition to the single unit that saveTo reports.
        FileStream stream = new FileStream(fileName, 2, 2);
        try {
	        saveTo(stream);
	        
			if (LicenseManager.isLicensed()) Metered.reportStreamUsage(stream);
        } finally {
			if (stream != null) {
				stream.dispose();
			}
        }
    }

    /**
     * A null path throws ArgumentNullException and an empty path throws ArgumentException.
     */
    private void loadFromFile(String s, ContentType type) {
        if (s == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(s, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                new Object[] { }),
                ByteStringHelper.decode(new byte[]{}));
        }

        // For the matched media type, compared without regard to case, the file is loaded as a
        // MailMessage and re-saved as EML into memory, and that becomes the content.
        if (type != null && !StringHelper.isNullOrEmpty(type.getMediaType()) && (StringHelper.areEqualUsing(type.getMediaType(),
                ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))) {
            MemoryStream innerMessageStream = new MemoryStream();
            MailMessage message = MailMessage.load(s);
            message.saveEml(innerMessageStream);
            getData2().setContentWithType(innerMessageStream, type);
        } else
        {
			// In this branch the open FileStream itself becomes the content and is not disposed
			// here.
			FileStream fileStream = new FileStream(s, 3, 1, 1);
            getData2().setContentWithType(fileStream, type);
			    
	        if (LicenseManager.isLicensed()) Metered.reportStreamUsage(fileStream);

            if (LicenseManager.isLicensed()) Metered.reportSingleUnit();
        }
    }

    private void loadFromPath(String s, String s1) {
        if (s == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(s, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
                new Object[] { }),
                ByteStringHelper.decode(new byte[]{}));
        }

        // This uses the same message re-save path as loadFromFile, but the media type is given as
        // a string and compared with comparison mode 5.
        if (!StringHelper.isNullOrEmpty(s1) && (StringHelper.areEqualUsing(s1, ByteStringHelper.decode(new byte[]{}),
            ((short) (5))))) {
            MemoryStream innerMessageStream = new MemoryStream();
            MailMessage message = MailMessage.load(s);
            message.saveEml(innerMessageStream);
            getData2().setContentWithName(innerMessageStream, (String) null, s1);
        } else {
            // Unlike loadFromFile, the file is copied into a MemoryStream and disposed in finally,
            // so the attachment does not keep the file open.
            FileStream fs = new FileStream(s, 3, 1, 1);
            try {
                MemoryStream memoryStream = new MemoryStream();
                StreamCopier.copy(fs, memoryStream);

                getData2().setContentWithName(memoryStream, (String) null, s1);

                if (LicenseManager.isLicensed()) Metered.reportStreamUsage(fs);
            } finally {
				if (fs != null) {
					fs.dispose();
				}
			}
		}
	}

    final void setText(String s, ContentType type) {
        // A null encoding and a transfer encoding of -1 make setTextContent derive both values.
        setTextContent(s, null, type, -1);
    }

    final void setTextWithCharset(String s, Encodings encoding, String s1) {
        // A null or empty media type string falls back to text/plain.
        if (StringHelper.isNullOrEmpty(s1)) {
            s1 = MediaTypeNames.Text.PLAIN;
        }
        setTextContent(s, encoding, new ContentType(s1), -1);
    }

    void setTextContent(String s, Encodings encoding, ContentType type, int transferEncoding) {
        if (s == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }
        if (type == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // The previous content stream is disposed before being replaced, so its resources are
        // released.
        if (getData2().getContent() != null) {
            getData2().getContent().dispose();
        }

        if (encoding == null) {
            encoding = detectEncoding(s, type);
        }
        // The charset is written into the passed ContentType, so the caller's object is changed as
        // well.
        type.setCharSet(encoding.getCharsetName());

        byte[] buf = encoding.getBytes(s);
        getData2().setContentWithType(new MemoryStream(buf), type);

        // A value of -1 means choose automatically: 1 when HeaderValueCodec.isSpecialCharset says
        // so for the encoding, otherwise 0.
        if (transferEncoding != -1) {
            getData2().setTransferEncoding(transferEncoding);
        } else {
            getData2().setTransferEncoding(
                HeaderValueCodec.isSpecialCharset(encoding) ? 1 : 0);
        }
    }

    /**
     * Gets preferred encoding of the attachment's content string. If content
     * type has charset parameter, corresponding encoding is returned;
     * otherwise, encoding is computed considering the content
     * string itself.
     */
    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return CharsetResolver.getCharset(detectEncoding(contentString, contentType));
    }

    static Encodings detectEncoding(String s, ContentType type) {
        Encodings enc = null;

        // With no charset parameter, pure ASCII text gets ASCII and any other text gets the
        // encoding named by HeaderValueCodec.fallbackCharsetName.
        if (type == null || type.getCharSet() == null) {

            /*
             * Content type hasnt charset parameter, so we try to detect
             * guess
             */
            if (HeaderValueCodec.isAsciiText(s, false)) {
                enc = Encodings.getAscii(); // US-ASCII covers all values
            } else {
                enc = EncodingHelper.getEncodingByName(HeaderValueCodec.fallbackCharsetName);
            }
        } else {
            // The array is an out parameter for tryGetEncodingByName. An unrecognized charset name
            // yields Encodings.getDefault() instead of an error.
            Encodings[] encodings = { enc };

            if (!CodePageInfo.tryGetEncodingByName(type.getCharSet(), encodings)) {
                enc = Encodings.getDefault();
            } else {
                enc = encodings[0];
            }
        }

        return enc;
    }

    /**
     * Sets the bytes.
     */
    final void setBytes(byte[] bs) {
        // The old content is disposed. The bytes become the new content with the TNEF media type,
        // a fixed type name and disposition file name, and Base64 transfer encoding.
        if (getData2().getContent() != null) {
            getData2().getContent().dispose();
        }
        ContentType type = new ContentType(TnefMessage.tnefMediaType);
        type.setName(ByteStringHelper.decode(new byte[]{}));
        getData2().setContentDisposition(new ContentDisposition(ByteStringHelper.decode(new byte[]{})));
        getData2().getContentDisposition().setFileName(ByteStringHelper.decode(new byte[]{}));
        getData2().setContentWithType(new MemoryStream(bs), type);
        getData2().setTransferEncoding(TransferEncoding.Base64);
    }

    void reset() {
        getData2().reset();
    }

    /**
     * Each concrete attachment type supplies its own conversion to a MapiAttachment.
     */
    abstract MapiAttachment createMapi(int sourceCode, int type, int mode, boolean saveXmlProps);

    private String computeUniqueId() {
        // With no data and no collection index there is nothing to build an id from, so the result
        // is null.
        if (!hasData() && index == null) {
            return null;
        }

        String contentDescription = null;
        if (hasData()) {
            contentDescription = buildDescription();
        } else {
            contentDescription = StringHelper.concat(
                new String[] { ByteStringHelper.decode(new byte[]{}), NumberFormatter.format(index) });
        }

        // The description text is turned into an id by UuidGenerator.fromName under a fixed
        // GuidGenerator namespace, so the same description gives the same id.
        String uniqueId = com.aspose.email.UuidGenerator
            .fromName(new GuidGenerator(ByteStringHelper.decode(new byte[]{})),
                contentDescription)
            .toString();

        return uniqueId;
    }

    private boolean hasData() {
        // Any one of these is enough: a non-empty stream, a content type with non-empty text, a
        // file path, or a content id. Calling getStream here throws once the attachment is
        // disposed.
        return (getStream() != null && getStream().getLength() > 0)
            || (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().toString()))
            || (getFileInfo() != null && !StringHelper.isNullOrEmpty(getFileInfo().getPath()) || !StringHelper
                .isNullOrEmpty(getContentId()));
    }

    private String readContentString() {
        if (getStream() != null && getStream().canRead()) {
            NullableValue savedPosition = new NullableValue();
            // The position is saved only for seekable streams. The stream is rewound so the hash
            // covers all of the content, and the finally block restores the saved position.
            if (getStream().canSeek()) {
                savedPosition = new NullableValue(getStream().getPosition());
                getStream().setPosition(0);
            }

            try {
                ContentHasher unpacker = ContentHasher.create();
				try {
					byte[] bytes = unpacker.computeHash(getStream());
					return ByteStringConverter.fromBytes(bytes);
				} finally {
					if (unpacker != null) {
						unpacker.dispose();
					}
				}
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (savedPosition.hasValue()) {
                    getStream().setPosition(((Number) savedPosition.getValue()).longValue());
                }
            }
        }
        return null;
    }

    private String buildDescription() {
        TextBuffer buffer = new TextBuffer();
        // The parts are appended in a fixed order: type name, content hash, content type, file
        // path and content id, each after its own label. Changing the order or a label changes
        // every generated id.
        buffer.append(NullSafeEquality.typeOf(this).getName());
        String bytesString = readContentString();
        if (bytesString != null) {
            buffer.append(ByteStringHelper.decode(new byte[]{}));
            buffer.append(bytesString);
        }

        if (getContentType() != null) {
            buffer.append(ByteStringHelper.decode(new byte[]{}));
            buffer.append(getContentType().toString());
        }

        if ((getFileInfo() != null) && !StringHelper.isNullOrEmpty(getFileInfo().getPath())) {
            buffer.append(ByteStringHelper.decode(new byte[]{}));
            buffer.append(getFileInfo().getPath());
        }

        if (!StringHelper.isNullOrEmpty(getContentId())) {
            buffer.append(ByteStringHelper.decode(new byte[]{}));
            buffer.append(getContentId());
        }

        return buffer.toString();
    }

    public final void dispose() {
        dispose(true);
        // Finalization is suppressed once disposal has already run.
        DisposeHelper.suppressFinalize(this);
    }

	public void close() {
		dispose();
	}

    protected void dispose(boolean disposing) {
        // Disposal runs only once. The flag is set before the MimePart is disposed and set to
        // null, so a second call does nothing.
        if (disposing && !disposed) {
            disposed = true;
            getData2().dispose();

            setData((MimePart) null);
        }
    }
}

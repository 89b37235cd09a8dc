/*
 * Base class for an email attachment: it wraps one MimePartContent that holds the content stream,
 * content type, content id, transfer encoding and headers, and most accessors delegate to it.
 * Constructors fill that part from a stream, a file path or, for certain media types, a message
 * loaded from the file and re-serialized as EML. Text content is turned into bytes with an
 * explicit or detected encoding, and the charset is stamped on the content type. Saving copies the
 * stream out and rewinds it afterwards. A name-based UUID is built lazily from the type name,
 * hex-encoded content and header values, or from the collection-assigned index when there is no
 * content. Disposal releases the mime part and makes the stream accessors throw.
 */
package com.aspose.email;

import com.aspose.email.internal.buffers.StreamBuffer;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.core.Nullable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.streaming.StreamFlusher;
import com.aspose.email.internal.streaming.StreamWriteAction;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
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
    boolean m_bDisposed;
    /**
     * Content index, -1 when none; setStream resets it to -1 whenever the content stream is
     * replaced.
     */
    int m_iContentIndex = -1;

    /**
     * Position stamp assigned by AttachmentCollection on insert or replace; computeUniqueId falls
     * back to it when the attachment has no content.
     */
    Integer m_nIndex;
    private String m_sUniqueId;
    private MimePartContent m_mimePart;
    /**
     * Held apart from the mime part's own content location, which is what getContentUri and
     * setContentUri read and write.
     */
    private String m_sContentLocation;
    private boolean m_bEmpty;

    protected AttachmentBase() {
        setMimePart(new MimePartContent());
    }

    protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        this();
        getMimePart().setContentAndName(contentStream, name, mediaType);
    }

    /**
     * No media type is given, so loadFromPath takes its file-copy branch.
     */
    protected AttachmentBase(String fileName) {
        this();
        loadFromPath(fileName, StringHelper.EMPTY);
    }

    protected AttachmentBase(String fileName, String mediaType) {
        this();
        loadFromPath(fileName, mediaType);
    }

    protected AttachmentBase(String fileName, ContentType contentType) {
        this();
        loadContent(fileName, contentType);
    }

    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream stream) {
        this();
        getMimePart().setContentStream(stream);
    }

    protected AttachmentBase(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AttachmentBase(Stream stream, String mediaType) {
        this();
        getMimePart().setContentAndName(stream, null, mediaType);
    }

    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AttachmentBase(Stream stream, ContentType contentType) {
        this();
        getMimePart().setContentAndType(stream, contentType);
    }

    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }

    /**
     * Every stream access goes through here so that use after dispose fails with
     * ObjectDisposedException instead of reaching the released mime part.
     */
    Stream getStream() {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        return getMimePart().getContentStream();
    }

    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    void setStream(Stream value) {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        // A null stream is rejected, so clearing content must go through clearContent or the text
        // and byte setters.
        if (value == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }
        getMimePart().setContentStream(value);
        m_iContentIndex = -1;
    }

    public final String getContentId() {
        String contentId;
        contentId = getMimePart().getContentId();
        if (StringHelper.isNullOrEmpty(contentId) == false) {
            if ((contentId.length() >= 2) && (contentId.charAt(0) == '<') && (contentId.charAt(contentId.length() - 1) == '>'))
            {
                // Applied only when the stored id has at least two characters and starts with '<'
                // and ends with '>', the wrapping that setContentId adds; a lone "<" or an
                // unbracketed id is returned unchanged.
                contentId = StringHelper.substring(contentId, 1, contentId.length() - 2);
            }
        }
        return contentId;
    }

    public final void setContentId(String value) {
        if (StringHelper.isNullOrEmpty(value))
        {
            // A null or empty value removes the Content-ID instead of storing empty brackets.
            getMimePart().setContentId((String)null);
        }
        else
        {
            value = StringHelper.trim(value, new char[]{});
            // Brackets inside the value become underscores so the only angle brackets are the ones
            // added below; for example "a<b" is stored as "<a_b>".
            value = StringHelper.replace(value, '<', '_');
            value = StringHelper.replace(value, '>', '_');
            getMimePart().setContentId(StringHelper.concat(new String[]{"<", value, ">"}));
        }
    }

    public HeaderCollection getHeaders() {
        return getMimePart().getHeaders();
    }

    public final ContentType getContentType() {
        return getMimePart().getContentType();
    }

    public final void setContentType(ContentType value) {
        getMimePart().setContentType(value);
    }

    public final int getTransferEncoding() {
        return getMimePart().getTransferEncoding();
    }

    public final void setTransferEncoding(int value) {
        getMimePart().setTransferEncoding(value);
    }

    final Uri getContentUri() {
        Uri[] contentUri = new Uri[] { null };
        // A location that fails to parse gives null rather than an exception.
        boolean boolValue = !Uri.tryParse(getMimePart().getContentLocation(), 0, contentUri);

        Uri uri = contentUri[0];
        if (boolValue) {
            return null;
        }

        return uri;
    }

    final void setContentUri(Uri value) {
        if (value != null) {
            // Absolute URIs are stored in absolute form and relative ones in relative form, so a
            // relative location stays relative.
            getMimePart().setContentLocation((value.isAbsolute()) ? value.getAbsoluteForm() : value.getRelativeForm());
        }
        else {
            getMimePart().setContentLocation((String)null);
        }
    }

    final String getContentLocation() {
        return m_sContentLocation;
    }

    final void setContentLocation(String value) {
        m_sContentLocation = value;
    }

    final MimePartContent getMimePart() {
        return m_mimePart;
    }

    final void setMimePart(MimePartContent value) {
        m_mimePart = value;
    }

    final boolean isEmptyContent() {
        // For one fixed media type, a missing or zero-length stream counts as empty whatever the
        // flag says; in every other case the flag set by setEmptyContent decides.
        if (getContentType() != null && getContentType().getMediaType() != null && StringHelper.areEqual(getContentType().getMediaType(), zbpi.a(new byte[]{})))
        {
            if (getMimePart().getContentStream() == null || getMimePart().getContentStream().getLength() == 0)
            {
                return true;
            }
        }
        return m_bEmpty;
    }

    final void setEmptyContent(boolean value) {
        m_bEmpty = value;
    }

    public final String getUniqueId() {
        // Cached after first success; because computeUniqueId can return null, the computation is
        // retried on each call until it yields a value.
        if (StringHelper.isNullOrEmpty(m_sUniqueId)) {
            m_sUniqueId = computeUniqueId();
        }
        return m_sUniqueId;
    }

    void copyContentFrom(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }

        // Rewound first so the leading-block check below always sees the start of the content.
        getMimePart().rewind();

        byte[] signature = new byte[128];
        // The read may return fewer than 128 bytes on short content; the rest of the array stays
        // zero when the check runs.
        getMimePart().getContentStream().read(signature, 0, signature.length);

        // skip a 128-byte leading block when it is recognised
        getMimePart().getContentStream().seek((MimeTextUtils.isValidHeader(signature)) ? 128 : 0, 0);
        StreamCopier.copy(getMimePart().getContentStream(), stream);
        // Left at position 0 so a later read or save starts from the beginning.
        getMimePart().getContentStream().seek(0, 0);
    }

    public void save(OutputStream stream) {
        // StreamFlusher adapts the Java OutputStream to a Stream and calls write with it, so both
        // save overloads share writeContent.
        StreamFlusher.flush(new StreamWriteAction(stream) {
            @Override
            public void write(Stream stream) {
                writeContent(stream);
            }
        });
    }

    void writeContent(Stream stream) {
        // The transaction is recorded only after the copy completes; an exception from the copy
        // skips it.
        copyContentFrom(stream);
        if (LicenseState.isLicensed()) {
            Metered.recordTransaction();
        }
    }

    public void save(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zbpi.a(new byte[]{}));
        }

        // The file stream is disposed in the finally block even when writing fails.
        FileStream fileStream = new FileStream(fileName, 2, 2);
        try {
            writeContent(fileStream);
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(fileStream);
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    private void loadContent(String fileName, ContentType contentType) {
        if (fileName == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringHelper.isEqual(fileName, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[0]), zbpi.a(new byte[]{}));
        }
        // Media types with a fixed prefix (compared in mode 5) are loaded as a MailMessage and
        // re-serialized as EML into memory instead of being read as raw bytes.
        if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getMediaType()) && StringHelper.isPrefixMatch(contentType
                .getMediaType(), zbpi.a(new byte[]{}), (short) 5))
        {
            MemoryStream ms = new MemoryStream();
            MailMessage
                    .load(fileName)
                    .writeEml(ms);
            getMimePart().setContentAndType(ms, contentType);
        } else {
            // Unlike loadFromPath, the open file stream itself is handed to the mime part and not
            // disposed here, so the file stays open until the attachment is disposed.
            FileStream fileStream = new FileStream(fileName, 3, 1, 1);
            getMimePart().setContentAndType(fileStream, contentType);
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(fileStream);
            }
            if (LicenseState.isLicensed()) {
                Metered.recordTransaction();
            }
        }
    }

    private void loadFromPath(String fileName, String contentType) {
        if (fileName == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringHelper.isEqual(fileName, StringHelper.EMPTY)) {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[0]), zbpi.a(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(contentType) && StringHelper.isPrefixMatch(contentType, zbpi.a(new byte[]{}), (short) 5))
        {
            MemoryStream ms = new MemoryStream();
            MailMessage
                    .load(fileName)
                    .writeEml(ms);
            getMimePart().setContentAndName(ms, null, contentType);
        } else {
            // The file is copied into a MemoryStream and then closed, so the attachment does not
            // keep the file open.
            FileStream fileStream = new FileStream(fileName, 3, 1, 1);
            try {
                MemoryStream ms = new MemoryStream();
                StreamCopier.copy(fileStream, ms);
                getMimePart().setContentAndName(ms, null, contentType);
                if (LicenseState.isLicensed()) {
                    Metered.recordStreamBytes(fileStream);
                }
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        }
    }

    final void setContentFromString(String contentString, ContentType contentType) {
        setTextWithEncoding(contentString, null, contentType, -1);
    }

    final void setTextContent(String text, Encoding bodyEncoding, String mediaSubtype) {
        if (StringHelper.isNullOrEmpty(mediaSubtype)) {
            mediaSubtype = MediaTypeNames.Text.PLAIN;
        }
        setTextWithEncoding(text, bodyEncoding, new ContentType(mediaSubtype), -1);
    }

    /**
     * Both text and contentType must be non-null, and the old content stream is disposed before
     * the new one is built. The caller's contentType is changed by setting its charset. A
     * transferEncoding of -1 picks a value from the encoding: 0 for non-wide encodings and 1 for
     * wide ones.
     */
    void setTextWithEncoding(String text, Encoding bodyEncoding, ContentType contentType, int transferEncoding) {
        if (text == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (contentType == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (getMimePart().getContentStream() != null) {
            getMimePart().getContentStream().dispose();
        }

        if (bodyEncoding == null) {
            bodyEncoding = detectEncoding(text, contentType);
        }

        // The charset recorded on the content type always matches the encoding used for the bytes
        // below.
        contentType.setCharSet(bodyEncoding.getBodyName());

        byte[] bodyContent = bodyEncoding.encode(text);

        getMimePart().setContentAndType(new MemoryStream(bodyContent), contentType);

        if (transferEncoding != -1) {
            getMimePart().setTransferEncoding(transferEncoding);
        } else
            getMimePart().setTransferEncoding((!zasa.isWideEncoding(bodyEncoding)) ? 0
                    : 1);
    }

    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        Encoding contentEncoding = detectEncoding(contentString, contentType);
        return CharsetResolver.resolveCharset(contentEncoding);
    }

    /**
     * When a charset is present, it is looked up by name and UTF-8 is used if the name is unknown.
     * With no content type or no charset, ASCII is chosen for pure-ASCII text, and otherwise the
     * encoding TextEncodingUtils returns for a fixed name.
     */
    static Encoding detectEncoding(String contentString, ContentType contentType) {
        Encoding encoding = null;
        if (contentType != null && contentType.getCharSet() != null) {
            Encoding[] encodingHolder = new Encoding[] { null };
            boolean boolValue = !CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), encodingHolder);
            encoding = encodingHolder[0];
            if (boolValue) {
                encoding = Encoding.getUTF8();
            }
        } else {
            encoding = (zasa.isAsciiText(contentString, false)) ? Encoding
                    .getASCII() : TextEncodingUtils.getEncodingByName(zasa.emptyString);
        }
        return encoding;
    }

    /**
     * Replaces the content with the given bytes in memory, disposing the old stream first. The
     * content type, disposition and file name are set to fixed values, and transfer encoding is
     * forced to 1.
     */
    final void setContentBytes(byte[] value) {
        if (getMimePart().getContentStream() != null) {
            getMimePart().getContentStream().dispose();
        }
        ContentType contentType = new ContentType(TnefDocument.EMPTY);
        contentType.setName(zbpi.a(new byte[]{}));
        getMimePart().setContentDisposition(new ContentDisposition(zbpi.a(new byte[]{})));
        getMimePart().getContentDisposition().setFileName(zbpi.a(new byte[]{}));
        getMimePart().setContentAndType(new MemoryStream(value), contentType);
        getMimePart().setTransferEncoding(1);
    }

    void clearContent() {
        getMimePart().rewind();
    }

    abstract MapiAttachment createMapiAttachment(int node, int offset, int propTag, boolean utf816Bit);

    /**
     * Get unique ID for the attachment.
     * 
     * @return String
     */
    private String computeUniqueId() {
        // With no content and no collection index there is nothing stable to derive an id from, so
        // null is returned and getUniqueId will retry later.
        if (!hasContent() && m_nIndex == null) {
            return null;
        }

        String headerText = (hasContent()) ? buildHeaderText() :
                StringHelper.concat(new String[]{zbpi.a(new byte[]{}), Formatter.formatInt(m_nIndex.intValue())});

        // The id is a name-based UUID, so equal header text always yields the same id.
        return UuidFactory.generateFromName(new EnvironmentInfo(zbpi.a(new byte[]{})), headerText)
                .toString();
    }

    private boolean hasContent() {
        // Calls getStream, so it throws after disposal. Any one of a non-empty stream, a content
        // type, a relative URI or a content id counts as content.
        return (getStream() != null && getStream().getLength() > 0) ||
                (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().toString())) ||
                (getContentUri() != null && !StringHelper.isNullOrEmpty(getContentUri().getRelativeForm())) ||
                !StringHelper.isNullOrEmpty(getContentId());
    }

    /**
     * Hex-encodes the whole stream for hashing. A seekable stream is read from position 0 and then
     * returned to its old position. A non-seekable one is read from where it stands and is left
     * consumed. Any RuntimeException while reading gives null.
     */
    private String readContentText() {
        if (getStream() == null || !getStream().canRead()) {
            return null;
        }

        String result;
        Nullable<Long> bpos = new Nullable<Long>();
        if (getStream().canSeek()) {
            bpos = new Nullable<Long>(getStream().getPosition());
            getStream().setPosition(0);
        }

        try {
            StreamBuffer buffer = StreamBuffer.obtain();
            try {
                result = HexParser.toHex(buffer.readAll(getStream()));
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        } catch (RuntimeException ex) {
            return null;
        } finally {
            if (bpos.hasValue()) {
                getStream().setPosition(bpos.getValue());
            }
        }

        return result;
    }

    private String buildHeaderText() {
        TextBuilder result = new TextBuilder();
        // The runtime type name starts the text, so subclasses with identical content still get
        // different ids.
        result.append(ArrayComparer.getType(this).getFullName());

        String text = readContentText();
        if (text != null) {
            // Each optional part is preceded by a fixed separator, and missing parts are skipped
            // entirely.
            result.append(zbpi.a(new byte[]{}));
            result.append(text);
        }

        if (getContentType() != null) {
            result.append(zbpi.a(new byte[]{}));
            result.append(getContentType().toString());
        }

        if (getContentUri() != null && !StringHelper.isNullOrEmpty(getContentUri().getRelativeForm())) {
            result.append(zbpi.a(new byte[]{}));
            result.append(getContentUri().getRelativeForm());
        }

        if (!StringHelper.isNullOrEmpty(getContentId())) {
            result.append(zbpi.a(new byte[]{}));
            result.append(getContentId());
        }

        return result.toString();
    }

    /**
     * Releases all resources used by the {@link AttachmentBase}.
     */
    @Override
    public final void dispose() {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Releases all resources used by the {@link AttachmentBase}.
     *
     * @param disposing <b>true</b> to release both managed and unmanaged resources; <b>false</b> to release only unmanaged
     *                  resources.
     */
    protected void dispose(boolean disposing) {
        // Runs only once and only when disposing is true; dispose(false) releases nothing.
        if (disposing && !m_bDisposed) {
            m_bDisposed = true;
            getMimePart().dispose();
            setMimePart((MimePartContent)null);
        }
    }

}
